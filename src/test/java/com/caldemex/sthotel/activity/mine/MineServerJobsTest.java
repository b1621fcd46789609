/*
 * Drives the profile screens end to end against the test server, each test as a newly registered
 * customer with a random mobile number. The @Before method starts the server, registers and logs
 * in, then stores the access token in shared preferences and marks the manager logged in, so every
 * screen built afterwards calls the server as that customer. Screens run under Robolectric while
 * network replies arrive off the main thread; await bridges the two by draining the main looper
 * and polling a condition. The test starts each following screen itself from the intent that was
 * queued, and it passes results between screens by hand.
 */
package com.caldemex.sthotel.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.activity.mine.view.AddCustomerActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationResultActivity;
import com.caldemex.sthotel.activity.mine.view.BecomeLandlordActivity;
import com.caldemex.sthotel.activity.mine.view.CustomerInfoActivity;
import com.caldemex.sthotel.activity.mine.view.CustomerListActivity;
import com.caldemex.sthotel.activity.mine.view.EditTextActivity;
import com.caldemex.sthotel.activity.mine.view.MineFragment;
import com.caldemex.sthotel.activity.mine.view.MyAccountActivity;
import com.caldemex.sthotel.activity.mine.view.MyBanksActivity;
import com.caldemex.sthotel.activity.mine.view.MyCollectionActivity;
import com.caldemex.sthotel.activity.mine.view.MyCouponActivity;
import com.caldemex.sthotel.activity.mine.view.ResetPwdActivity;
import com.caldemex.sthotel.activity.mine.view.SettingActivity;
import com.caldemex.sthotel.activity.mine.view.UserDetailActivity;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.testing.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import static com.caldemex.sthotel.activity.mine.MineRulesTest.pickImage;
import static com.caldemex.sthotel.activity.mine.MineRulesTest.text;
import static com.caldemex.sthotel.activity.mine.MineRulesTest.type;
import static com.caldemex.sthotel.activity.mine.MineScreensTest.confirmDialog;
import static com.caldemex.sthotel.activity.mine.MineScreensTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The mine jobs against stubs/server, each as a newly registered customer. */
@RunWith(RobolectricTestRunner.class)
public class MineServerJobsTest {

    /**
     * Registered number of the current test's customer; the default server name and the password
     * reset both read it.
     */
    private String mobile;

    @Before
    public void logIn() {
        TestServer.start();
        // nextInt(89999999) yields 0 to 89999998, so the suffix is always eight digits and the
        // number eleven, e.g. 0 gives 13910000000.
        mobile = "139" + (10000000 + new Random().nextInt(89999999));
        IdeaApiService auth = RetrofitHelper.authApiService();
        // Registration is a three-step exchange: the mobile check returns a validate key, which
        // must go with the mobile to the SMS send, and the code and password are then added to the
        // same map for register.
        String key = auth.registerCheckmobile(mobile).blockingFirst().getData().getValidateKey();
        Map<String, String> map = new HashMap<>();
        map.put("validateKey", key);
        map.put("mobile", mobile);
        auth.sendmobile(map).blockingFirst();
        // The SMS code is read back from the test server rather than from a phone, and it exists
        // only after sendmobile above.
        map.put("code", TestServer.smsCode(mobile));
        map.put("password", "mine123");
        auth.register(map).blockingFirst();
        // The token from logging in with the new password is stored where screens built later find
        // it, and the customer bean is cleared so no profile from an earlier test is reused.
        SharePreUtil.getInstance().putString(Constants.TokenKey, token("mine123"));
        STManager.getInstance().setLogin(true);
        STManager.getInstance().setCustomerBean(null);
    }

    /**
     * Password-grant OAuth login for this test's mobile, returning the access token; the password
     * test calls it with the new password and checks that the token is non-empty.
     */
    private String token(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("auth_type", "pwd");
        map.put("grant_type", "password");
        map.put("username", mobile);
        map.put("password", password);
        return RetrofitHelper.authApiService().oauthToken(map).blockingFirst().getData().getAccess_token();
    }

    /**
     * Polls for up to 1000 rounds with a 20 ms sleep in each, so roughly 20 s plus work time. Each
     * round first idles the main looper so that callbacks posted from network threads run; without
     * this, a condition on views would never change. On timeout the latest toast goes into the
     * failure message as a hint of what the screen last reported.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out, last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Passes only when the newest toast equals the text exactly; an older toast with the same text
     * would satisfy it at once, which is why submitIdentity resets toasts first.
     */
    private static void awaitToast(String toast) throws Exception {
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Takes the next started activity from the application's queue, so each call consumes one
     * intent. It asserts that the intent targets cls, then creates and sets up that activity with
     * the same intent so that the activity reads its extras.
     */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fetches the profile synchronously and stores it in the manager, so screens created
     * afterwards see current server values, e.g. the verified state after an identity upload.
     */
    private static void reloadCustomer() {
        STManager.getInstance().setCustomerBean(RetrofitHelper.getApiService().customerMe().blockingFirst().getData());
    }

    @Test
    public void profileRefreshesFromTheServerOpensEachRowAndShowsASavedName() throws Exception {
        // The mine tab fragment is found among the main activity's fragments, and its
        // pull-to-refresh fetches the profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = fragment;
        }
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        ((SmartRefreshLayout) mine.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The server's default name is "用户" plus the last four digits of the mobile: substring(7)
        // of 13912345678 gives "5678".
        String serverName = "用户" + mobile.substring(7);
        await(() -> serverName.equals(name.getText().toString()));
        assertTrue(STManager.getInstance().getCustomerBean().getAvator().endsWith("/images/avatar.png"));

        int[] rows = {R.id.iv_setting, R.id.ll_account, R.id.ll_coupon, R.id.ll_my_bank_card, R.id.ll_my_collection,
                R.id.fl_become_landlord, R.id.ll_people_customer, R.id.ll_authentication};
        Class<?>[] screens = {SettingActivity.class, MyAccountActivity.class, MyCouponActivity.class, MyBanksActivity.class,
                MyCollectionActivity.class, BecomeLandlordActivity.class, CustomerListActivity.class, AuthenticationActivity.class};
        // rows and screens are parallel arrays: the row id at index i must open the activity at
        // the same index.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), opens(main, rows[i]));
        }
        // The call row asks for confirmation first, and a dial intent is started only after
        // confirming.
        main.findViewById(R.id.ll_call_server).performClick();
        confirmDialog();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The detail screen shows the same name, and its name row opens an editor seeded with it.
        main.findViewById(R.id.rl_user_detail).performClick();
        UserDetailActivity detail = next(UserDetailActivity.class);
        assertEquals(serverName, text(detail, R.id.tv_user_name));
        detail.findViewById(R.id.fl_name).performClick();
        EditTextActivity edit = next(EditTextActivity.class);
        assertEquals(serverName, text(edit, R.id.ev_user_name));
        type(edit, R.id.ev_user_name, "小明");
        edit.findViewById(R.id.tv_right).performClick();
        // The saved name must reach the tab's name view captured before editing, which shows that
        // the change flows back to the already-open mine screen; the editor is finishing by then.
        await(() -> "小明".equals(name.getText().toString()));
        assertTrue(edit.isFinishing());
        // The job row reuses the same editor, told apart by its "type" extra.
        detail.findViewById(R.id.fl_job).performClick();
        assertEquals("Job", shadowOf(detail).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void jobAndIntroAreSavedAndShownOnTheProfile() throws Exception {
        // logIn left the manager's customer empty, so it is filled before the detail screen is
        // built.
        reloadCustomer();
        ActivityController<UserDetailActivity> detail = Robolectric.buildActivity(UserDetailActivity.class).setup();
        int[] rows = {R.id.fl_job, R.id.fl_intro};
        String[] texts = {"教师", "喜欢安静的房间"};
        // The job and intro rows share the editor; each pass waits until the editor finishes
        // before the next row is opened.
        for (int i = 0; i < rows.length; i++) {
            detail.get().findViewById(rows[i]).performClick();
            EditTextActivity edit = next(EditTextActivity.class);
            type(edit, R.id.ev_user_name, texts[i]);
            edit.findViewById(R.id.tv_right).performClick();
            await(edit::isFinishing);
        }
        // Pausing and resuming the detail screen makes it show the saved values without rebuilding
        // it.
        detail.pause().resume();
        assertEquals("教师", text(detail.get(), R.id.tv_job));
        assertEquals("喜欢安静的房间", text(detail.get(), R.id.tv_intro));
    }

    @Test
    public void userDetailUploadsAPickedAvatar() throws Exception {
        reloadCustomer();
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        // The avatar row leads to an image pick; the upload counts as done once the stored avatar
        // URL points under /uploads/ instead of at the default image.
        detail.findViewById(R.id.rl_avatar).performClick();
        pickImage(detail, "avatar.png");
        await(() -> STManager.getInstance().getCustomerBean().getAvator().contains("/uploads/"));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the identity form with a name, the given ID number and front and back images, submits
     * it, and returns the result screen. That screen is built after reloadCustomer so it reflects
     * the server's verdict. Toasts are reset before submitting so a success toast from an earlier
     * call cannot end the wait early.
     */
    private Activity submitIdentity(String number) throws Exception {
        Activity form = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        type(form, R.id.ev_name, "王五");
        type(form, R.id.ev_id_card, number);
        form.findViewById(R.id.ll_add_front).performClick();
        pickImage(form, "front.png");
        form.findViewById(R.id.ll_add_back).performClick();
        pickImage(form, "back.png");
        ShadowToast.reset();
        form.findViewById(R.id.bt_submit).performClick();
        awaitToast("提交身份认证申请成功");
        reloadCustomer();
        return Robolectric.buildActivity(AuthenticationResultActivity.class).setup().get();
    }

    @Test
    public void identityIsUploadedAndTheResultShowsTheServersState() throws Exception {
        // The two numbers differ only in the last character. The first leaves the server's
        // verified state at FAIL and shows the failure panel, whose right action reopens the form;
        // the second shows the success panel.
        Activity failed = submitIdentity("110105194912310021");
        assertEquals("FAIL", STManager.getInstance().getCustomerBean().getVerified());
        assertTrue(failed.findViewById(R.id.ll_certification_fail).isShown());
        assertEquals(AuthenticationActivity.class.getName(), opens(failed, R.id.tv_right));

        Activity verified = submitIdentity("11010519491231002X");
        assertTrue(verified.findViewById(R.id.ll_certification_success).isShown());
    }

    @Test
    public void guestsAreAddedViewedChangedAndDeleted() throws Exception {
        // A new customer's list holds a single row, and clicking it opens the add screen. The
        // intent is peeked before next consumes it, because receiveResult must be given the intent
        // that was started for result.
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent addIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity add = next(AddCustomerActivity.class);
        type(add, R.id.tv_real_name, "赵六");
        type(add, R.id.tv_id_card, "11010519491231002X");
        type(add, R.id.tv_phone, "13700137000");
        add.findViewById(R.id.bt_register).performClick();
        await(add::isFinishing);
        // The add screen's result is not delivered to the list automatically, so it is passed by
        // hand with the add screen's result code; the list then shows two rows, with the new guest
        // first.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("赵六", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent infoIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity info = next(CustomerInfoActivity.class);
        // Waits until the info screen has loaded the guest; birthday and sex were never typed on
        // the add screen, so they come from the saved guest.
        await(() -> "13700137000".equals(text(info, R.id.ev_user_phone)));
        assertEquals("1949-12-31 女", text(info, R.id.tv_user_birthday) + " " + text(info, R.id.tv_sex));
        type(info, R.id.ev_user_phone, "13700137001");
        info.findViewById(R.id.tv_right).performClick();
        await(info::isFinishing);
        // Saving returns result code 200, and the server then reports the new mobile as the first
        // guest's.
        assertEquals(200, shadowOf(info).getResultCode());
        assertEquals("13700137001", RetrofitHelper.getApiService().guestCustomer().blockingFirst().getData().get(0).getMobile());

        // A TestScheduler holds all io work, so the reopened info screen cannot load its guest,
        // and delete is clicked and confirmed before that load. The screen must not finish before
        // confirmation. triggerActions then runs the held work, and the reset in finally gives
        // later tests the real io scheduler again.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Activity again;
        try {
            again = Robolectric.buildActivity(CustomerInfoActivity.class, infoIntent).setup().get();
            again.findViewById(R.id.bt_delete).performClick();
            assertFalse(again.isFinishing());
            confirmDialog(); // before the guest has loaded
            io.triggerActions();
        } finally {
            RxJavaPlugins.reset();
        }
        await(again::isFinishing);
        // Handing the 200 result back makes the list reload, and it drops back to the single row
        // it started with.
        shadowOf(list).receiveResult(infoIntent, 200, null);
        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void passwordIsChangedWithTheServersCode() throws Exception {
        // The code button sends an SMS code to the entered number and is disabled after a
        // successful send. The code is read from the test server, and success is proved by getting
        // a token with the new password.
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.ev_phone, mobile);
        reset.findViewById(R.id.bt_get_code).performClick();
        awaitToast("验证码已经发送成功，请您注意查收！");
        assertFalse(reset.findViewById(R.id.bt_get_code).isEnabled());
        type(reset, R.id.ev_code, TestServer.smsCode(mobile));
        type(reset, R.id.ev_pwd, "newpwd88");
        type(reset, R.id.ev_confirm_pwd, "newpwd88");
        reset.findViewById(R.id.bt_submit).performClick();
        awaitToast("密码修改成功");
        assertTrue(token("newpwd88").length() > 0);
    }
}
