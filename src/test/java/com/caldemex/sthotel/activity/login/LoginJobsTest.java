/*
 * Robolectric tests of the login jobs, each begun from the login landing screen against the test
 * server. They cover password login by button and by keyboard, SMS login through the keypad,
 * registration, the agreement page, password reset, social login and the signed-in start. The
 * static helpers drive screens by typing, tapping and waiting. until() alternates main-looper
 * idling with real sleeps so background requests can finish. opens() takes the next started intent
 * and builds that screen, so a flow moves from screen to screen as the system would. The social
 * user is set through a system property that is cleared after each test.
 */
package com.caldemex.sthotel.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonWebActivity;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.activity.launch.view.LaunchActivity;
import com.caldemex.sthotel.activity.login.view.ForgetPwdActivity;
import com.caldemex.sthotel.activity.login.view.LoginActivity;
import com.caldemex.sthotel.activity.login.view.LoginBindPhoneActivity;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.activity.login.view.PhoneCodeInputLoginActivity;
import com.caldemex.sthotel.activity.login.view.PhoneCodeLoginActivity;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the login screens, each from the login landing screen, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void startServer() {
        // The server must be running before any screen sends a request.
        TestServer.start();
    }

    @After
    public void clearSocialUser() {
        // Clears the property so a social user set in one test does not reach the next.
        System.clearProperty("umeng.user");
    }

    // ---- helpers shared with LoginRulesTest

    /** Lets io work and what it posts to the main thread run until the condition holds (10 s at most). */
    static void until(Callable<Boolean> condition) {
        until(condition, "condition not reached");
    }

    /**
     * Runs up to 200 rounds of idle, check and 50 ms sleep, about 10 s in all. Exceptions from the
     * condition or the sleep become unchecked. A timeout fails with the latest toast text to show
     * what the screen reported.
     */
    static void until(Callable<Boolean> condition, String failure) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail(failure + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void untilToast(final String text) {
        // Only the latest toast counts, so a matching toast that was already replaced does not
        // satisfy the wait.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()), "no toast " + text);
    }

    /** Waits for the next activity the app starts, checks its class and opens it as the system would. */
    static <T extends Activity> T opens(Class<T> screen) {
        // peek waits without taking the intent; the get that follows takes it, so the next wait
        // sees the next start.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Same wait and class check as opens(), but the screen is not built.
     */
    static void waitForNextStart(Class<?> screen) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a new landing screen, clicks the button and returns the screen it opens.
     */
    static <T extends Activity> T fromLanding(int button, Class<T> screen) {
        Robolectric.buildActivity(LoginMainActivity.class).setup().get().findViewById(button).performClick();
        return opens(screen);
    }

    /**
     * setText notifies the field's text watchers but sends no key events.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static void tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    /** Taps the on-screen keypad's digit buttons. */
    static void keypad(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each button id is looked up by the name bt_ plus the digit, so '7' gives bt_7. A
            // digit with no such button yields id 0, and findViewById then returns null.
            tap(screen, screen.getResources().getIdentifier("bt_" + digit, "id", screen.getPackageName()));
        }
    }

    /** Password login on the password screen, typed and sent with the login button. */
    static void passwordLogin(String mobile, String password) {
        LoginActivity login = fromLanding(R.id.bt_pwd_login, LoginActivity.class);
        type(login, R.id.ev_phone, mobile);
        type(login, R.id.ev_pwd, password);
        // The tap only sends the request; callers wait for the outcome themselves.
        tap(login, R.id.bt_register);
    }

    /** Fills the registration screen up to the code; the server's SMS gives the code. */
    static LoginBindPhoneActivity registrationWithCode(String mobile) {
        LoginBindPhoneActivity register = fromLanding(R.id.tv_register, LoginBindPhoneActivity.class);
        type(register, R.id.ev_phone, mobile);
        tap(register, R.id.bt_get_code);
        untilToast("验证码已经发送成功，请您注意查收！");
        // The code is read from the test server for this mobile, once the send toast confirms the
        // SMS went out.
        type(register, R.id.ev_code, TestServer.smsCode(mobile));
        return register;
    }

    // ---- jobs

    @Test
    public void passwordLoginSavesTokenLoadsCustomerAndOpensMainAlone() {
        // A server-side login with the same details runs first; its token is discarded.
        TestServer.login("13570010001", "pass0001");
        passwordLogin("13570010001", "pass0001");
        waitForNextStart(MainActivity.class);
        // A successful login stores a non-empty token, marks the manager logged in and loads the
        // customer and the image settings.
        assertFalse(SharePreUtil.getInstance().getString(Constants.TokenKey).isEmpty());
        assertTrue(STManager.getInstance().getLogin());
        assertEquals("13570010001", STManager.getInstance().getCustomerBean().getMobile());
        assertNotNull(STManager.getInstance().getImageUrlBean());
        // Every activity the app tracks must be finishing, so main is left alone on the stack.
        for (Activity screen : com.caldemex.sthotel.base.App.getInstance().activitys) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void keyboardGoAlsoLogsIn() {
        TestServer.login("13570010002", "pass0002");
        LoginActivity login = fromLanding(R.id.bt_pwd_login, LoginActivity.class);
        type(login, R.id.ev_phone, "13570010002");
        type(login, R.id.ev_pwd, "pass0002");
        ((TextView) login.findViewById(R.id.ev_pwd)).onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForNextStart(MainActivity.class);
    }

    @Test
    public void smsLoginByKeypadOpensMain() {
        TestServer.login("13570010003", "pass0003");
        PhoneCodeLoginActivity phone = fromLanding(R.id.bt_code_login, PhoneCodeLoginActivity.class);
        keypad(phone, "13570010003");
        tap(phone, R.id.bt_submit);
        // Submitting the number opens the code screen, where the SMS code also goes in through the
        // keypad.
        PhoneCodeInputLoginActivity code = opens(PhoneCodeInputLoginActivity.class);
        keypad(code, TestServer.smsCode("13570010003"));
        tap(code, R.id.bt_submit);
        waitForNextStart(MainActivity.class);
        assertEquals("13570010003", STManager.getInstance().getCustomerBean().getMobile());
    }

    @Test
    public void registrationCountsDownNeedsAgreementThenTheNewPasswordLogsIn() {
        LoginBindPhoneActivity register = registrationWithCode("13570010004");
        TextView getCode = register.findViewById(R.id.bt_get_code);
        // Right after the send, the code button shows 60s and is disabled.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        type(register, R.id.ev_pwd, "newpass04");
        // Register stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.bt_register).isEnabled());
        tap(register, R.id.rb_select);
        tap(register, R.id.bt_register);
        untilToast("注册成功");
        // 1.5 s of main-looper time lets the delayed jump to the password screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitForNextStart(LoginActivity.class);

        passwordLogin("13570010004", "newpass04");
        waitForNextStart(MainActivity.class);
    }

    @Test
    public void agreementLinkOpensItsTextInTheWebScreen() {
        tap(fromLanding(R.id.tv_register, LoginBindPhoneActivity.class), R.id.tv_user_agent);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The title extra must be the agreement name, and the content extra must not be empty.
        assertEquals("《用户注册协议》", web.getStringExtra(JumpUtil.WEB_TITLE));
        assertFalse(web.getStringExtra(JumpUtil.WEB_CONTENT).isEmpty());
        // Building the web screen from that intent checks that it opens without error.
        Robolectric.buildActivity(CommonWebActivity.class, web).setup();
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() {
        TestServer.login("13570010005", "oldpass05");
        tap(fromLanding(R.id.bt_pwd_login, LoginActivity.class), R.id.bt_forget_pwd);
        ForgetPwdActivity forget = opens(ForgetPwdActivity.class);
        type(forget, R.id.ev_phone, "13570010005");
        tap(forget, R.id.bt_get_code);
        untilToast("验证码已经发送成功，请您注意查收！");
        type(forget, R.id.ev_code, TestServer.smsCode("13570010005"));
        type(forget, R.id.ev_pwd, "newpass05");
        type(forget, R.id.ev_down_pwd, "newpass05");
        tap(forget, R.id.bt_submit);
        untilToast("重置成功");
        // The delay lets the screen finish itself after the reset succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(forget.isFinishing());

        // The old password must now fail with the error toast, while the new one opens main.
        passwordLogin("13570010005", "oldpass05");
        untilToast("手机号或密码错误");
        passwordLogin("13570010005", "newpass05");
        waitForNextStart(MainActivity.class);
    }

    @Test
    public void socialLoginGoesOnToBindAPhoneOrShowsTheError() {
        LoginActivity login = fromLanding(R.id.bt_pwd_login, LoginActivity.class);
        // With a social user set, WeChat login goes on to phone binding.
        System.setProperty("umeng.user", "uid=wx01;name=Ann");
        tap(login, R.id.im_wechat_login);
        waitForNextStart(LoginBindPhoneActivity.class);

        // Without a social user, QQ login shows an error toast naming QQ and starts no screen.
        System.clearProperty("umeng.user");
        tap(login, R.id.ib_qq_login);
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("QQ"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void signedInStartOpensMainAndARefusedTokenLeadsBackToLogin() {
        // Guide done, a token from a server login stored, the manager marked logged in and all
        // permissions granted: the launch has to go straight to main.
        SharePreUtil.getInstance().putBoolean("hotel_guide", true);
        SharePreUtil.getInstance().putString(Constants.TokenKey, TestServer.login("13570010006", "pass0006"));
        STManager.getInstance().setLogin(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each round also advances main-looper time by 100 ms, so delayed posts run.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A token the server refuses sends the launch back to the login landing and clears the
        // logged-in flag.
        SharePreUtil.getInstance().putString(Constants.TokenKey, "refused");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(STManager.getInstance().getLogin());
    }
}
