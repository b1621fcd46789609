/*
 * Covers two shared screens. The share test lets JumpUtil.openShare start the share screen from a
 * bare activity, relaunches CommonShareActivity with the captured intent, and reads the toast each
 * share button leaves. The navigation test starts CommonMapNavActivity with a destination under
 * lat and lng and a start point under JumpUtil's keys, then inspects the path of the navigation
 * instance.
 */
package com.caldemex.sthotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.caldemex.sthotel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    private Intent share(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.openShare(host, "西湖小屋-201", "湖景大床房", url, "", R.anim.slide_out_bottom);
        // Returns the intent openShare started, so each share screen is built from exactly what
        // the app would send.
        return shadowOf(host).getNextStartedActivity();
    }

    private String tapAndToast(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs any work the click posted before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareShowsTheRoomAndReportsEachPlatformsOutcome() {
        CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, share("https://www.baidu.com/")).setup().get();
        assertEquals("西湖小屋-201", ((TextView) activity.findViewById(R.id.tv_room_title)).getText().toString());
        assertEquals("湖景大床房", ((TextView) activity.findViewById(R.id.tv_room_desc)).getText().toString());
        assertEquals("分享成功", tapAndToast(activity, R.id.fl_share_qq));
        // Clearing the recorded toasts keeps the next assertion from seeing the previous button's
        // toast.
        ShadowToast.reset();
        assertEquals("分享成功", tapAndToast(activity, R.id.fl_share_wx));
        ShadowToast.reset();
        assertEquals("分享成功", tapAndToast(activity, R.id.fl_share_sina));

        // With an empty link, the test expects the failure toast instead of the success one.
        CommonShareActivity empty = Robolectric.buildActivity(CommonShareActivity.class, share("")).setup().get();
        assertEquals("分享失败", tapAndToast(empty, R.id.fl_share_qq));
        empty.findViewById(R.id.ib_back).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void navigationRunsFromTheDeviceToTheBuilding() {
        Bundle bundle = new Bundle();
        bundle.putString("lat", "30.25");
        bundle.putString("lng", "120.16");
        // The start point travels under JumpUtil's keys and the destination under plain lat and
        // lng, all as strings.
        bundle.putString(JumpUtil.MAP_S_LAT, "30.20");
        bundle.putString(JumpUtil.MAP_S_LONG, "120.10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonMapNavActivity.class).putExtras(bundle);
        Robolectric.buildActivity(CommonMapNavActivity.class, intent).setup();

        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(navi.isNavigating());
        AMapNaviPath path = navi.getNaviPath();
        // The coordinates are parsed from strings, so they are compared with a small tolerance.
        assertEquals(30.20, path.getStartPoint().getLatitude(), 1e-9);
        assertEquals(120.10, path.getStartPoint().getLongitude(), 1e-9);
        assertEquals(30.25, path.getEndPoint().getLatitude(), 1e-9);
        assertEquals(120.16, path.getEndPoint().getLongitude(), 1e-9);
    }
}
