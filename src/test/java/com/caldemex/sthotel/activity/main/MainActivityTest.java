/*
 * Robolectric tests of the main tabbed screen and of its update check against the test server.
 * Each test logs in through HomeTesting before building MainActivity, and waits on background work
 * with HomeTesting.await or settle. updateOffer finds the update dialog among all shown dialogs by
 * its title. Whether an update is offered depends on the installed versionName, which one test
 * lowers to make the server's version newer.
 */
package com.caldemex.sthotel.activity.main;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.HomeTesting;
import com.caldemex.sthotel.activity.home.view.HomeFragment;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.activity.mine.view.MineFragment;
import com.caldemex.sthotel.activity.order.view.OrderFragment;
import com.caldemex.sthotel.utils.Version.UpdateDownloadService;
import com.caldemex.sthotel.utils.Version.UpdateManager;
import com.caldemex.sthotel.views.AppUpdateProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first AlertDialog that is showing and titled with the new-version text, or null;
     * the isShowing check skips offers already dismissed.
     */
    private static AlertDialog updateOffer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && "检测到新版本".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragmentsAndTheShadowFollowsTheMineTab() {
        HomeTesting.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp);
        ViewGroup tabbar = main.findViewById(R.id.tabbar);
        View shadow = main.findViewById(R.id.v_bottom_shadow);
        // Both arrays are indexed by tab position, and only the mine tab at index 2 uses the fade
        // drawable under the tab bar.
        Class<?>[] shown = {HomeFragment.class, OrderFragment.class, MineFragment.class};
        int[] shadows = {R.drawable.shape_corner_top_shadow, R.drawable.shape_corner_top_shadow, R.drawable.shape_fade_f6_white};
        // Tab 0 is visited last, so the test also checks that going back to home restores its
        // fragment and its shadow.
        for (int tab : new int[]{1, 2, 0}) {
            tabbar.getChildAt(tab).performClick();
            HomeTesting.settle(200);
            // instantiateItem returns the fragment the adapter holds for that position, which must
            // be resumed once its tab is current.
            Fragment fragment = (Fragment) vp.getAdapter().instantiateItem(vp, tab);
            assertTrue(vp.getCurrentItem() == tab && shown[tab].isInstance(fragment) && fragment.isResumed());
            assertEquals(shadows[tab], shadowOf(shadow.getBackground()).getCreatedFromResId());
        }
        // The first back press shows the press-again toast rather than leaving the app.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOlderAppIsOfferedTheNewVersionAndItsDownload() {
        HomeTesting.login();
        Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed version name makes the version on the server count as newer, so
        // the offer appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.5";
        // Binding to the update service hands back the binder of a service created in the test;
        // Robolectric won't start a service for a bind on its own.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateDownloadService.class),
                Robolectric.setupService(UpdateDownloadService.class).onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTesting.await(() -> updateOffer() != null);
        AlertDialog offer = updateOffer();
        // A visible negative button means this offer can be declined.
        assertEquals(View.VISIBLE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(offer.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AppUpdateProgressDialog && progress.isShowing());
        // the stand-in server offers no package file: the download fails, says so and ends the app
        HomeTesting.await(() -> !progress.isShowing());
        assertEquals("下载失败，请确保网络连接正常", ShadowToast.getTextOfLatestToast());
        // Ending the app is checked through Robolectric's record of the process being killed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // a file that can be had is downloaded with its progress shown, then handed to the installer
        AppUpdateProgressDialog dialog = new AppUpdateProgressDialog(main);
        // This address on the test server does serve a file, so the download completes and reaches
        // the installer.
        UpdateManager.startUpdate(main, dialog, "http://127.0.0.1:8888/images/update.png");
        HomeTesting.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved in the external cache dir under the last part of its URL.
        assertTrue(new File(main.getExternalCacheDir(), "update.png").length() > 0);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void theCurrentVersionGetsNoOffer() {
        HomeTesting.login();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits two seconds so that an offer arriving late would be shown before the check.
        HomeTesting.settle(2000);
        assertNull(updateOffer());
    }
}
