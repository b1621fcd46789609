/*
 * Robolectric tests that drive the password, SMS-code, registration and forgotten-password screens
 * with helpers from LoginJobsTest, checking the toast each bad input gives and that nothing
 * further follows. A local test server is started before every test. Some tests first add an
 * account with TestServer.login, or read back the SMS code the server issued, to reach the
 * server-side refusals. The refusedLocally helper checks that a refused tap started no request: it
 * compares the number of shown dialogs before and after.
 */
package com.caldemex.sthotel.activity.login;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.login.view.ForgetPwdActivity;
import com.caldemex.sthotel.activity.login.view.LoginActivity;
import com.caldemex.sthotel.activity.login.view.LoginBindPhoneActivity;
import com.caldemex.sthotel.activity.login.view.PhoneCodeInputLoginActivity;
import com.caldemex.sthotel.activity.login.view.PhoneCodeLoginActivity;
import com.caldemex.sthotel.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.caldemex.sthotel.activity.login.LoginJobsTest.fromLanding;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.keypad;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.opens;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.registrationWithCode;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.tap;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.type;
import static com.caldemex.sthotel.activity.login.LoginJobsTest.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The input checks and error paths that the login jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Runs before every test so that each screen's requests reach the test server, not the
     * network.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    /** Tapping shows the screen's own message and sends no request (each shows a progress dialog). */
    private static void refusedLocally(Activity screen, int button, String message) {
        // The count is taken before the tap because a request shows a progress dialog; an
        // unchanged count afterwards means none was sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(screen, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        try {
            // The pause, followed by draining the main looper, gives a background request time to
            // post its dialog; without it a late dialog would be missed and the check would pass
            // wrongly.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void passwordLoginNeedsElevenCharactersAndAPassword() {
        LoginActivity login = fromLanding(R.id.bt_pwd_login, LoginActivity.class);
        // Ten digits, one short of the eleven the screen wants, so the phone check fails before
        // the password is looked at.
        type(login, R.id.ev_phone, "1357001000");
        type(login, R.id.ev_pwd, "pass0001");
        refusedLocally(login, R.id.bt_register, "请输入正确的手机号");
        type(login, R.id.ev_phone, "13570010001");
        // The phone is now valid, so the empty password is the only failing field.
        type(login, R.id.ev_pwd, "");
        refusedLocally(login, R.id.bt_register, "请输入登陆密码");
    }

    @Test
    public void phoneKeypadStopsAtElevenDigitsAndDeletesBeforeTheCursor() {
        PhoneCodeLoginActivity phone = fromLanding(R.id.bt_code_login, PhoneCodeLoginActivity.class);
        EditText field = phone.findViewById(R.id.ev_phone);
        // The keypad enters "1357" and the cursor is put after "13"; delete removes the character
        // before the cursor, the "3", leaving "157".
        keypad(phone, "1357");
        field.setSelection(2);
        tap(phone, R.id.bt_delete);
        assertEquals("157", field.getText().toString());
        // The "3" goes back in at the cursor, restoring "1357", and the cursor is then moved to
        // the end so the next digits append.
        keypad(phone, "3");
        field.setSelection(4);
        keypad(phone, "0010099");
        assertEquals("13570010099", field.getText().toString());
        // A twelfth digit is refused with a format toast, and the field keeps its eleven digits.
        keypad(phone, "7");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("13570010099", field.getText().toString());
    }

    @Test
    public void smsLoginRefusesAnUnknownNumberAShortCodeAndAWrongCode() {
        PhoneCodeLoginActivity phone = fromLanding(R.id.bt_code_login, PhoneCodeLoginActivity.class);
        // This number has no account on the test server, so the server answers with the
        // not-registered toast and no screen opens.
        keypad(phone, "13570010098");
        tap(phone, R.id.bt_submit);
        untilToast("该手机号尚未注册");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Registering the number on the test server lets the next submit get past the account
        // check and send a code.
        TestServer.login("13570010007", "pass0007");
        EditText field = phone.findViewById(R.id.ev_phone);
        field.setText("13570010007");
        tap(phone, R.id.bt_submit);
        PhoneCodeInputLoginActivity code = opens(PhoneCodeInputLoginActivity.class);
        String sent = TestServer.smsCode("13570010007");
        // Picks a four-digit code that can't match the one sent: if the server sent "0000" the
        // test uses "1111", otherwise "0000".
        String wrong = sent.equals("0000") ? "1111" : "0000";
        // Only three digits are entered, so submitting is refused on the device before any
        // request.
        keypad(code, wrong.substring(0, 3));
        tap(code, R.id.bt_submit);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Enters the fourth digit plus a fifth, "9"; the fourth box shows the fourth digit, so a
        // fifth digit is dropped.
        keypad(code, wrong.substring(3) + "9");
        assertEquals(wrong.substring(3), ((TextView) code.findViewById(R.id.tv_four)).getText().toString());
        tap(code, R.id.bt_delete);
        // Delete empties the last box back to its "·" placeholder.
        assertEquals("·", ((TextView) code.findViewById(R.id.tv_four)).getText().toString());
        keypad(code, wrong.substring(3));
        tap(code, R.id.bt_submit);
        // All four digits are entered, so the wrong code reaches the server and is refused there;
        // no screen opens.
        untilToast("验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void registrationChecksItsFieldsAndRefusesARegisteredNumber() {
        // The number is registered first, so asking for a code for it gets the already-registered
        // toast.
        TestServer.login("13570010008", "pass0008");
        LoginBindPhoneActivity register = fromLanding(R.id.tv_register, LoginBindPhoneActivity.class);
        type(register, R.id.ev_phone, "13570010008");
        tap(register, R.id.bt_get_code);
        untilToast("该手机号已注册");

        // registrationWithCode gives a fresh registration screen for an unused number, with a code
        // already requested.
        register = registrationWithCode("13570010009");
        // Five characters, below the six-character minimum.
        type(register, R.id.ev_pwd, "12345");
        ((TextView) register.findViewById(R.id.ev_pwd)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // While rb_select is untapped, the GO action leaves the latest toast as the code-sent
        // message, so it showed no new toast.
        assertEquals("验证码已经发送成功，请您注意查收！", ShadowToast.getTextOfLatestToast());
        // Once rb_select is tapped, the same GO action checks the password length and refuses the
        // five characters.
        tap(register, R.id.rb_select);
        ((TextView) register.findViewById(R.id.ev_pwd)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请设置登陆密码(6-20位)", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one over the twenty-character maximum; the register button gives
        // the same toast.
        type(register, R.id.ev_pwd, "123456789012345678901");
        tap(register, R.id.bt_register);
        assertEquals("请设置登陆密码(6-20位)", ShadowToast.getTextOfLatestToast());
        // With the code field empty, registration is refused on the device without a request.
        type(register, R.id.ev_code, "");
        refusedLocally(register, R.id.bt_register, "请输入手机验证码");
    }

    @Test
    public void registrationCountdownEndsWithTheButtonBack() {
        LoginBindPhoneActivity register = registrationWithCode("13570010010");
        TextView getCode = register.findViewById(R.id.bt_get_code);
        // Thirty seconds in, the button reads "30s"; another 31 seconds, 61 in all, bring back its
        // label and enable it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", getCode.getText().toString());
        assertEquals(true, getCode.isEnabled());
    }

    @Test
    public void forgottenPasswordNeedsACodeAndTwoEqualPasswords() {
        ForgetPwdActivity forget = opensForget();
        type(forget, R.id.ev_phone, "13570010011");
        type(forget, R.id.ev_pwd, "newpass11");
        type(forget, R.id.ev_down_pwd, "newpass11");
        // Every field except the code is filled, so the missing code is what gets refused.
        refusedLocally(forget, R.id.bt_submit, "请输入验证码");
        type(forget, R.id.ev_code, "1234");
        // The code is filled now; the confirmation differs from the password by one character,
        // which is the only failure left.
        type(forget, R.id.ev_down_pwd, "newpass12");
        refusedLocally(forget, R.id.bt_submit, "确认密码输入不正确");
    }

    /**
     * Reaches the forgotten-password screen through the password-login screen's forgot button, the
     * way a user would.
     */
    private static ForgetPwdActivity opensForget() {
        tap(fromLanding(R.id.bt_pwd_login, LoginActivity.class), R.id.bt_forget_pwd);
        return opens(ForgetPwdActivity.class);
    }
}
