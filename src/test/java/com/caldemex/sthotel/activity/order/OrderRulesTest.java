/*
 * Checks the rules behind the order screens: the stay limit, paging and late replies in an order
 * list, the cancel reasons, WeChat answers that leave an order unpaid, and the panels of a stay in
 * progress. Most tests log in a new customer, the cancel dialog needs no login, and the last test
 * logs in a seeded customer. Helpers come from OrderTesting. RxJavaPlugins hooks are global, so
 * each one is installed only around the call it targets and removed right after.
 */
package com.caldemex.sthotel.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.order.view.OrderCreateActivity;
import com.caldemex.sthotel.activity.order.view.OrderDetailActivity;
import com.caldemex.sthotel.activity.order.view.OrderListFragment;
import com.caldemex.sthotel.activity.order.view.OrderPayActivity;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.views.CancelOrderDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.caldemex.sthotel.activity.order.OrderTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the order jobs: the stay limit, paging, cancel reasons, the unpaid answer, state panels. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void aStayOfMoreThanFiveNightsIsRefusedWithTheLimitMessage() throws Exception {
        // A six-night stay shows "6N". Instead of going through the picker, all of the customer's
        // guests are handed back as the picker's result JSON under "guests"; paying is then
        // refused with the limit toast, and the form stays open.
        logInNewCustomer();
        addGuest("陈二");
        int from = freeDays(6);
        OrderCreateActivity create = start(OrderCreateActivity.class, OrderJobsTest.createExtras(room(1), from, from + 6, 1608f));
        assertEquals("6N", text(create, R.id.tv_date_time));
        create.findViewById(R.id.tv_add_guest).performClick();
        Intent guests = new Intent().putExtra("guests", JSON.toJSONString(api().guestCustomer().blockingFirst().getData()));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, 200, guests);

        create.findViewById(R.id.fl_go_pay).performClick();
        awaitToast("预订时间最多为5天");
        assertFalse(create.isFinishing());
    }

    @Test
    public void loadMoreAsksAgainForAFailedPageEndsAfterAShortOneAndDropsAReplyAfterTheListCloses() throws Exception {
        logInNewCustomer();
        // Eleven orders on one guest, with the first argument cycling 7, 8, 9; the first load
        // shows ten of them, and the list fragment is added to a bare host activity.
        int guest = addGuest("冯一");
        for (int i = 0; i < 11; i++) {
            order(7 + i % 3, 1, guest);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment list = new OrderListFragment("1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.rcy_orders);
        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout);
        await(() -> rows.getAdapter().getItemCount() == 10);

        // While the assembly hook is set, every Observable built is swapped for one failing with
        // ConnectException. Only the load started inside autoLoadMore is affected, because the
        // hook is removed right after.
        Observable<?> offline = Observable.error(new ConnectException());
        RxJavaPlugins.setOnObservableAssembly(o -> offline);
        assertTrue(refresh.autoLoadMore());
        RxJavaPlugins.setOnObservableAssembly(null);
        // After the failure, load-more is still allowed and asks again for the same page, which
        // brings the eleventh row. That page is short, so a third load-more is refused.
        await(() -> !refresh.isLoading());
        assertTrue(refresh.autoLoadMore());
        await(() -> rows.getAdapter().getItemCount() == 11 && !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());

        // A refresh returns to the first ten rows, and the looper clock is advanced one second
        // before load-more is started again. That load is left in flight while the fragment is
        // removed. Errors reaching RxJava's global handler are collected, and after waiting for
        // the reply none may be there.
        assertTrue(refresh.autoRefresh());
        await(() -> rows.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadMore());
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(Arrays.asList(), crashes);
    }

    @Test
    public void cancelDialogShowsItsReasonsAndReportsTheChosenOne() {
        // The dialog is subclassed to record what onClickItem receives; it lists five reasons in a
        // fixed order.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        CancelOrderDialog dialog = new CancelOrderDialog(activity) {
            @Override
            public void onClickItem(String title, int index) {
                picked.add(title);
            }
        };
        dialog.show();
        LinearLayout causes = dialog.findViewById(R.id.ll_order_causes);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < causes.getChildCount(); i++) {
            shown.add(((TextView) causes.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(Arrays.asList("计划有变", "下错订单", "希望订一个不同的民宿", "找到一个更好的民宿", "其他原因"), shown);

        // Cancelling with no reason chosen shows a toast and keeps the dialog open. After choosing
        // index 1, "下错订单" is reported once and the dialog closes.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        causes.getChildAt(1).findViewById(R.id.tv_title).performClick();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("下错订单"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCancelledOrFailedWeChatPaymentLeavesTheOrderUnpaid() throws Exception {
        logInNewCustomer();
        OrderDetail order = order(10, 1, addGuest("褚三"));
        OrderPayActivity pay = start(OrderPayActivity.class, payExtras(order, "1"));
        // WeChat answers -2 and -1 neither open a screen nor close pay, and the order stays unpaid
        // on the server.
        pay.findViewById(R.id.fl_go_pay).performClick();
        awaitToast("支付失败");
        weChatAnswers(-2);
        weChatAnswers(-1);
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals("PENDING_PAYMENT", detail("" + order.getId()).getState());
    }

    /** A paid stay can't be made here (nothing marks an order paid), so this reads the seeded customer's waiting one. */
    @Test
    public void aWaitingStayShowsItsLockPasswordsAndChecksOutToAFinishedOrder() throws Exception {
        // Lists the first page of ten of this customer's progressing orders and keeps the last
        // PENDING_ENJOY one found; if there is none, waiting stays null and the next step fails.
        logIn("13800138000", "123456");
        Map<String, String> query = new HashMap<>();
        query.put("progressing", "1");
        query.put("paging.number", "1");
        query.put("paging.size", "10");
        OrderDetail waiting = null;
        for (OrderDetail order : api().orderHomestay(query).blockingFirst().getData().getData()) {
            if ("PENDING_ENJOY".equals(order.getState())) waiting = order;
        }
        Bundle extras = new Bundle();
        extras.putString("orderId", "" + waiting.getId());
        OrderDetailActivity detail = start(OrderDetailActivity.class, extras);
        await(() -> detail.orderDetail != null);
        // The wait-house panel is shown and the pay panel hidden; tapping the wait-house panel
        // opens the stay panel.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_wait_house).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_wait_pay).getVisibility());
        detail.findViewById(R.id.fl_wait_house).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_houseing).getVisibility());

        // Opening the lock shows one "name:password" line per lock, in the server's order, and
        // hides the stay panel.
        detail.findViewById(R.id.bt_open_lock).performClick();
        List<String> locks = new ArrayList<>();
        for (OrderDetail.LockDataBean lock : waiting.getLockData()) {
            locks.add(lock.getLockName() + ":" + lock.getPassword());
        }
        await(() -> String.join("\n", locks).equals(text(detail, R.id.tv_wait_house)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_houseing).getVisibility());

        // A newly started detail screen for the same order shows it as ENJOYING with the stay
        // panel. Checking out moves it to SUCCESS with a toast and hides the status panel.
        OrderDetailActivity staying = start(OrderDetailActivity.class, extras);
        await(() -> staying.orderDetail != null);
        assertEquals("ENJOYING", staying.orderDetail.getState());
        assertEquals(View.VISIBLE, staying.findViewById(R.id.ll_houseing).getVisibility());
        staying.findViewById(R.id.bt_check_out).performClick();
        await(() -> "SUCCESS".equals(staying.orderDetail.getState()));
        assertEquals("退房成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, staying.findViewById(R.id.fl_order_status).getVisibility());
    }
}
