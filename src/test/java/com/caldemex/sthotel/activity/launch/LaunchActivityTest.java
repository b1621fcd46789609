/*
 * Robolectric tests of the start-up path. Once granted location, storage and phone-state
 * permissions, the launch screen prepares local storage. After a delay it starts the guide on a
 * first start, or the login landing once the hotel_guide flag is set. The guide's start button
 * sets that flag and opens the landing, whose buttons open the password, code and registration
 * screens. Further tests cover a denied permission and the first back press.
 */
package com.caldemex.sthotel.activity.launch;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.launch.view.LaunchActivity;
import com.caldemex.sthotel.activity.login.view.GuideActivity;
import com.caldemex.sthotel.activity.login.view.LoginActivity;
import com.caldemex.sthotel.activity.login.view.LoginBindPhoneActivity;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.activity.login.view.PhoneCodeLoginActivity;
import com.caldemex.sthotel.base.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The five permissions granted together when a test lets the launch proceed; the denial test
     * passes the same array back.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * When asked, grants the permissions, then starts the launch screen and runs 4 s of
     * main-looper time for its delayed jump. Returns the class name of the next started activity,
     * or null if none was started.
     */
    private String launchAndWait(boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the class the click started. If nothing was started, the call throws
     * NullPointerException.
     */
    private String clickAndNext(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartPreparesStorageThenGuideLeadsToLoginLanding() throws Exception {
        assertEquals(GuideActivity.class.getName(), launchAndWait(true));
        // A first start must create data.db under C.BasePath.
        assertTrue(new File(C.BasePath + "data.db").exists());
        // only the app's own user may read or write its files
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get(C.filePath))));
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(Paths.get(C.BasePath + "data.db"))));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginMainActivity.class.getName(), clickAndNext(guide, R.id.bt_start));
        assertTrue(guide.isFinishing());
        // The guide click stores the flag that sends later starts straight to the landing.
        assertTrue(SharePreUtil.getInstance().getBoolean("hotel_guide", false));
    }

    @Test
    public void laterStartOpensLoginLandingWhoseButtonsOpenTheirScreens() {
        // Setting the flag by hand stands for a guide already seen.
        SharePreUtil.getInstance().putBoolean("hotel_guide", true);
        assertEquals(LoginMainActivity.class.getName(), launchAndWait(true));

        LoginMainActivity landing = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), clickAndNext(landing, R.id.bt_pwd_login));
        assertEquals(PhoneCodeLoginActivity.class.getName(), clickAndNext(landing, R.id.bt_code_login));
        assertEquals(LoginBindPhoneActivity.class.getName(), clickAndNext(landing, R.id.tv_register));
    }

    @Test
    public void deniedPermissionKeepsTheSplash() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Request code 100 with the first permission denied; the other four entries are 0, which
        // is PERMISSION_GRANTED.
        launch.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("权限不通过!", ShadowToast.getTextOfLatestToast());
        // only the permission request was started, no next screen
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(launch).getNextStartedActivity().getAction());
        // The second read is null because the permission request was the only start.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void firstBackPressAsksForASecond() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A single back press only shows the toast asking for a second press.
        launch.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
