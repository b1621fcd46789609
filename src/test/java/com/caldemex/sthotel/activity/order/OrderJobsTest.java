/*
 * Walks the order screens against the test server as a newly logged-in customer: create an order
 * and pick its guests, pay, see success, list orders by state, view an order, navigate, share and
 * cancel. Screens are started with hand-built extras or from the intents they queue, and results
 * between screens are handed back with receiveResult. Login, seeding of guests and orders, reading
 * texts and waiting come from OrderTesting's static members. The @After hook clears the
 * amap.location property that the detail test sets, so later tests don't see that position.
 */
package com.caldemex.sthotel.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.SupportMapFragment;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonMapNavActivity;
import com.caldemex.sthotel.activity.common.CommonShareActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationActivity;
import com.caldemex.sthotel.activity.order.view.OrderAddGuestActivity;
import com.caldemex.sthotel.activity.order.view.OrderCreateActivity;
import com.caldemex.sthotel.activity.order.view.OrderDetailActivity;
import com.caldemex.sthotel.activity.order.view.OrderFragment;
import com.caldemex.sthotel.activity.order.view.OrderPayActivity;
import com.caldemex.sthotel.activity.order.view.OrderPaySuccessActivity;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.bean.RoomDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.caldemex.sthotel.activity.order.OrderTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs from their screens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The new customer's mobile, which the create and detail screens show as the booking phone.
     */
    private String mobile;

    @Before
    public void setUp() {
        mobile = logInNewCustomer();
    }

    @After
    public void forgetTheDevicePosition() {
        System.clearProperty("amap.location");
    }

    /** What the room's calendar sends to the order form. */
    static Bundle createExtras(RoomDetail room, int from, int to, float totalPrice) {
        // The room goes both as its id in text and as fastjson JSON of the whole object. The dates
        // are day(from) and day(to), so to minus from is the number of nights shown, e.g. 2 gives
        // "2N".
        Bundle bundle = new Bundle();
        bundle.putString("startDate", day(from));
        bundle.putString("endDate", day(to));
        bundle.putString("roomId", "" + room.getId());
        bundle.putString("roomDetail", JSON.toJSONString(room));
        bundle.putFloat("totalPrice", totalPrice);
        return bundle;
    }

    @Test
    public void createPicksTheCustomersGuestsAndOpensPayWithTheNewOrder() throws Exception {
        addGuest("王五");
        addGuest("赵六");
        RoomDetail room = room(2);
        int from = freeDays(2);
        // Two nights from the first of two free days. 536f is shown as "¥536.0" because a float
        // prints with its decimal, and the pay total is the deposit plus 536 in float, e.g. a
        // deposit of 200 gives "¥736.0".
        OrderCreateActivity create = start(OrderCreateActivity.class, createExtras(room, from, from + 2, 536f));
        assertEquals("2N", text(create, R.id.tv_date_time));
        assertEquals("¥536.0", text(create, R.id.tv_price));
        String total = "¥" + (room.getDeposit() + 536f);
        assertEquals(total, text(create, R.id.tv_pay_price));
        assertEquals(mobile, text(create, R.id.tv_customer_phone));

        // Paying with no guest is refused with a toast, and the form stays open.
        create.findViewById(R.id.fl_go_pay).performClick();
        assertEquals("请添加入住人", ShadowToast.getTextOfLatestToast());

        // The guest picker is started for result with request code 1000 and lists both seeded
        // guests once they load. Picking both and confirming returns 200 with the picked guests in
        // the result intent, which is handed back to the form.
        create.findViewById(R.id.tv_add_guest).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(1000, pick.requestCode);
        OrderAddGuestActivity picker = Robolectric.buildActivity(OrderAddGuestActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_guest);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        picker.findViewById(R.id.tv_right).performClick();
        assertEquals(200, shadowOf(picker).getResultCode());
        shadowOf(create).receiveResult(pick.intent, 200, shadowOf(picker).getResultIntent());

        RecyclerView guests = create.findViewById(R.id.rcy_guest);
        // Waits for the second guest row to exist before deleting the first, which leaves one
        // guest.
        await(() -> guests.findViewHolderForAdapterPosition(1) != null);
        guests.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(1, guests.getAdapter().getItemCount());

        // A valid form creates the order, finishes, and opens pay with the total as payPrice, type
        // "1" and the new order id. On the server the order holds only the guest that was not
        // deleted.
        create.findViewById(R.id.fl_go_pay).performClick();
        await(create::isFinishing);
        Intent pay = next(create, OrderPayActivity.class);
        assertEquals(total, pay.getStringExtra("payPrice"));
        assertEquals("1", pay.getStringExtra("type"));
        OrderDetail order = detail(pay.getStringExtra("orderId"));
        assertEquals("PENDING_PAYMENT", order.getState());
        assertEquals("赵六", order.getGuestData().get(0).getName());
        assertEquals(1, order.getGuestData().size());
    }

    @Test
    public void payHandsTheServersRequestToWeChatAndOpensSuccessOnlyWhenWeChatReportsIt() throws Exception {
        // A one-night order on which WeChat is preselected; choosing Alipay instead is refused
        // with a toast.
        OrderDetail order = order(3, 1, addGuest("孙七"));
        OrderPayActivity pay = start(OrderPayActivity.class, payExtras(order, "1"));
        assertTrue(pay.findViewById(R.id.ib_wx).isSelected());
        assertEquals("1N", text(pay, R.id.tv_date_time));

        pay.findViewById(R.id.fl_ali).performClick();
        pay.findViewById(R.id.fl_go_pay).performClick();
        assertEquals("暂不支持支付宝支付", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.fl_wx).performClick();
        // The first WeChat attempt ends with the failure toast, and the order stays unpaid on the
        // server. The success screen opens only when WeChat answers 0; it carries the same
        // payPrice, and pay finishes.
        pay.findViewById(R.id.fl_go_pay).performClick();
        awaitToast("支付失败");
        assertEquals("PENDING_PAYMENT", detail("" + order.getId()).getState());

        weChatAnswers(0);
        Intent success = next(pay, OrderPaySuccessActivity.class);
        assertEquals(payExtras(order, "1").getString("payPrice"), success.getStringExtra("payPrice"));
        assertTrue(pay.isFinishing());

        // On a fresh pay screen, back asks for confirmation in a dialog instead of leaving.
        OrderPayActivity again = start(OrderPayActivity.class, payExtras(order, "1"));
        again.onBackPressed();
        assertTrue(dialog().isShowing());
        assertEquals("确定取消支付此订单？", ((TextView) dialog().findViewById(R.id.text)).getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void paySuccessShowsThePriceAsksToVerifyAndOpensTheOrder() {
        OrderDetail order = order(4, 1, addGuest("周八"));
        // The success screen shows payPrice and, for this unverified customer, a dialog whose
        // confirm opens identity verification. Its scan button opens the order detail with the
        // order id and closes the success screen.
        OrderPaySuccessActivity success = start(OrderPaySuccessActivity.class, payExtras(order, "1"));
        assertEquals(payExtras(order, "1").getString("payPrice"), text(success, R.id.tv_price));
        assertEquals("您尚未进行身份认证、请前去认证", ((TextView) dialog().findViewById(R.id.text)).getText().toString());
        dialog().findViewById(R.id.done).performClick();
        next(success, AuthenticationActivity.class);

        success.findViewById(R.id.btn_scan_order).performClick();
        assertEquals("" + order.getId(), next(success, OrderDetailActivity.class).getStringExtra("orderId"));
        assertTrue(success.isFinishing());
    }

    @Test
    public void ordersTabListsByStateOpensARowAndCancelsFromTheRow() throws Exception {
        // A two-night order. The orders tab holds two child lists, running orders first and
        // finished ones second, and for a new customer the finished list shows its empty view.
        OrderDetail order = order(5, 2, addGuest("吴九"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderFragment orders = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) orders = (OrderFragment) fragment;
        }
        OrderFragment tab = orders;
        await(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        List<Fragment> lists = tab.getChildFragmentManager().getFragments();
        RecyclerView running = lists.get(0).getView().findViewById(R.id.rcy_orders);
        RecyclerView finished = lists.get(1).getView().findViewById(R.id.rcy_orders);
        await(() -> running.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, lists.get(1).getView().findViewById(R.id.ll_empty_view).getVisibility());

        View row = running.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the serial number, unpaid status "待支付" and nights as "2晚", and it has no
        // re-buy button.
        assertEquals("订单编号：" + order.getSerialNo(), ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.bt_status)).getText().toString());
        assertEquals("2晚", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.bt_re_buy).getVisibility());

        row.performClick();
        assertEquals("" + order.getId(), next(main, OrderDetailActivity.class).getStringExtra("orderId"));

        // Cancelling from the row needs a reason chosen in the dialog (the first one here). After
        // the success toast the order leaves the running list, appears in the finished one, and is
        // CANCELED on the server.
        row.findViewById(R.id.bt_cancel_order).performClick();
        ViewGroup causes = dialog().findViewById(R.id.ll_order_causes);
        causes.getChildAt(0).findViewById(R.id.tv_title).performClick();
        dialog().findViewById(R.id.tv_cancel).performClick();
        awaitToast("订单取消成功");
        await(() -> running.getAdapter().getItemCount() == 0 && finished.getAdapter().getItemCount() == 1);
        assertEquals("CANCELED", detail("" + order.getId()).getState());
    }

    @Test
    public void detailShowsTheOrderPaysAndNavigatesSharesAndCancels() throws Exception {
        // Latitude, longitude and city of the device position, used as the navigation start;
        // @After clears it.
        System.setProperty("amap.location", "30.60,104.00,成都市");
        OrderDetail order = order(6, 2, addGuest("郑十"));
        Bundle extras = new Bundle();
        extras.putString("orderId", "" + order.getId());
        OrderDetailActivity detail = start(OrderDetailActivity.class, extras);
        // orderDetail is set when the load completes, so waiting on it means the screen has data.
        await(() -> detail.orderDetail != null);
        assertEquals("订单编号：" + order.getSerialNo(), text(detail, R.id.tv_order_num));
        assertEquals("待支付", text(detail, R.id.tv_order_status));
        assertEquals("2晚", text(detail, R.id.tv_time_total));
        // The check-in name ends with four spaces, as the screen writes it.
        assertEquals("郑十    ", text(detail, R.id.tv_check_in_name));
        assertEquals(mobile, text(detail, R.id.tv_reservations_phone));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_charge_info)).getChildCount());
        // Deposit and room amount are added as decimals parsed from each float's shortest string,
        // so the expected total has no binary rounding artifacts; e.g. new
        // BigDecimal("0.1").add(new BigDecimal("0.2")) is exactly 0.3.
        String total = "¥" + new BigDecimal(Float.toString(order.getDepositAmount()))
                .add(new BigDecimal(Float.toString((float) order.getOriginalAmount())));
        assertEquals(total, text(detail, R.id.tv_total_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_wait_pay).getVisibility());
        SupportMapFragment map = (SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map);
        assertEquals(1, map.getMap().getMapScreenMarkers().size());

        // Paying from the detail screen starts pay for result with code 1000, and once WeChat
        // reports 0 pay sets 200 and finishes. Handing 200 back makes the detail screen reload,
        // which shows as orderDetail becoming a different object.
        detail.findViewById(R.id.fl_go_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1000, pay.requestCode);
        OrderPayActivity payActivity = Robolectric.buildActivity(OrderPayActivity.class, pay.intent).setup().get();
        payActivity.findViewById(R.id.fl_go_pay).performClick();
        awaitToast("支付失败");
        weChatAnswers(0);
        assertEquals(200, shadowOf(payActivity).getResultCode());
        assertTrue(payActivity.isFinishing());
        OrderDetail shown = detail.orderDetail;
        shadowOf(detail).receiveResult(pay.intent, 200, null);
        await(() -> detail.orderDetail != shown);

        // Navigation takes the destination latitude from the building and the start longitude from
        // the device position ("104.0" from 104.00). The queue is cleared before the second tap so
        // an older intent cannot be mistaken for a new one, and with the building removed the tap
        // starts nothing.
        detail.findViewById(R.id.fl_map_placeholder).performClick();
        Intent navi = next(detail, CommonMapNavActivity.class);
        assertEquals(order.getRoom().getHouse().getBuilding().getLatitude(), navi.getStringExtra("lat"));
        assertEquals("104.0", navi.getStringExtra("map_s_long"));
        detail.orderDetail.getRoom().getHouse().setBuilding(null);
        shadowOf(detail).clearNextStartedActivities();
        detail.findViewById(R.id.fl_map_placeholder).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The share title is the house name, "-", then the room name.
        detail.findViewById(R.id.ib_share).performClick();
        assertEquals(order.getRoom().getHouse().getName() + "-" + order.getRoom().getName(),
                next(detail, CommonShareActivity.class).getStringExtra("share_title"));

        // Cancelling with the fifth reason switches to the cancelled panel, which shows the same
        // total and serial; re-buy opens the room detail with the room's id.
        detail.findViewById(R.id.bt_cancel_order).performClick();
        ((ViewGroup) dialog().findViewById(R.id.ll_order_causes)).getChildAt(4).findViewById(R.id.tv_title).performClick();
        dialog().findViewById(R.id.tv_cancel).performClick();
        await(() -> detail.findViewById(R.id.fl_cancel_order).getVisibility() == View.VISIBLE);
        assertEquals(total, text(detail, R.id.tv_room_price_cancel));
        assertEquals("订单编号：" + order.getSerialNo(), text(detail, R.id.tv_order_num_cancel));
        detail.findViewById(R.id.fl_re_buy_cancel).performClick();
        assertEquals("" + order.getRoom().getId(), next(detail, RoomDetailActivity.class).getStringExtra("roomId"));
    }

    @Test
    public void callServiceConfirmsThenDials() {
        // Fixed days 50 to 51 are enough because no order is created. The call button asks for
        // confirmation, then dials the service number.
        RoomDetail room = room(2);
        OrderCreateActivity create = start(OrderCreateActivity.class, createExtras(room, 50, 51, 268f));
        create.findViewById(R.id.fl_call).performClick();
        dialog().findViewById(R.id.done).performClick();
        Intent dial = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
    }
}
