/*
 * Sets up order tests against a local test server and drives the order screens under Robolectric.
 * logIn must run first: it starts TestServer, stores the customer's token and fills STManager with
 * the customer and the common dictionary. Tests then create guests and orders through blocking API
 * calls, open screens with the pay extras, give WeChat's payment answer, and poll the main looper
 * until a condition holds. The static nextDay counter is shared by all tests in the JVM, so stays
 * never overlap.
 */
package com.caldemex.sthotel.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.testing.TestServer;
import com.caldemex.sthotel.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The order tests' customer, data and waits: each test logs in a newly registered customer. */
final class OrderTesting {
    /**
     * One generator for mobiles, certificate numbers and the first stay day.
     */
    private static final Random RANDOM = new Random();
    /** Stays of one run follow each other from a random day past the six months that the calendar shows. */
    private static int nextDay = 190 + RANDOM.nextInt(60);

    private OrderTesting() {
    }

    static IdeaApiService api() {
        return RetrofitHelper.getApiService();
    }

    static void logIn(String mobile, String password) {
        TestServer.start();
        // Each blocking call rethrows a request error, so a failed login stops the test here.
        SharePreUtil.getInstance().putString(Constants.TokenKey, TestServer.login(mobile, password));
        STManager.getInstance().setLogin(true);
        STManager.getInstance().setCustomerBean(api().customerMe().blockingFirst().getData());
        STManager.getInstance().setCommonDictionary(api().commonDictionary().blockingFirst().getData());
    }

    static String logInNewCustomer() {
        // nextInt(89999999) gives 0 to 89999998, so the suffix always has 8 digits and the mobile
        // 11, e.g. 13610000005.
        String mobile = "136" + (10000000 + RANDOM.nextInt(89999999));
        logIn(mobile, "order123");
        return mobile;
    }

    static int addGuest(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("certificateType", "IDCARD");
        // 14 fixed characters plus a 4-digit suffix from 1000 to 9999 make an 18-character number.
        map.put("certificateNumber", "11010119900101" + (1000 + RANDOM.nextInt(9000)));
        map.put("mobile", "135" + (10000000 + RANDOM.nextInt(89999999)));
        // The reply's data is the new guest's id.
        return api().guest(map).blockingFirst().getData().intValue();
    }

    /** The first of `nights` free days, as yyyy-MM-dd offsets from today. */
    static synchronized int freeDays(int nights) {
        // Leaves one unused day after each stay: with nextDay 200 and 3 nights, the stay is days
        // 200 to 203 and the next starts at 204. Synchronized because the counter is static and
        // shared.
        int day = nextDay;
        nextDay += nights + 1;
        return day;
    }

    static String day(int offset) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form the server gets.
        return LocalDate.now().plusDays(offset).toString();
    }

    static RoomDetail room(int id) {
        return api().room("room/" + id).blockingFirst().getData();
    }

    /** An order of the logged-in customer, made the way OrderCreateActivity makes it. */
    static OrderDetail order(int roomId, int nights, int guestId) {
        int from = freeDays(nights);
        Map<String, String> map = new HashMap<>();
        map.put("guests", "" + guestId);
        map.put("startDate", day(from));
        map.put("endDate", day(from + nights));
        map.put("Room.id", "" + roomId);
        // Creation answers only the order id, so a second request fetches the full order.
        return detail(api().orderHomestayCreate(map).blockingFirst().getData().toString());
    }

    static OrderDetail detail(String orderId) {
        return api().appOrderHomeDetail("app/order/homestay/" + orderId).blockingFirst().getData();
    }

    /** The extras that the pay screen gets from the order form. */
    static Bundle payExtras(OrderDetail order, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", order.getStartDate());
        bundle.putString("endDate", order.getEndDate());
        bundle.putString("roomDetail", JSON.toJSONString(order.getRoom()));
        bundle.putString("orderId", "" + order.getId());
        // The inner parentheses make this a numeric sum before the "¥" is joined, not two numbers
        // written side by side.
        bundle.putString("payPrice", "¥" + (order.getDepositAmount() + order.getOriginalAmount()));
        bundle.putString("type", type);
        return bundle;
    }

    /** WeChat's answer to a payment, which only a test can give: no WeChat app runs here. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Setup runs the activity's lifecycle, then onResp is called directly with the given code.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)).setup().get();
    }

    static Intent next(Activity from, Class<?> cls) {
        // This takes the intent off the queue, so a second call sees the next one. With none
        // queued it is null and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Null when no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    static void awaitToast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Up to 400 rounds of idling the main looper, which runs callbacks posted to it, with a 20
        // ms sleep between rounds: about 8 seconds before the test fails with the toast count and
        // the latest toast.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out; toasts: " + shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() + " " + ShadowToast.getTextOfLatestToast());
    }
}
