package com.caldemex.sthotel.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.testing.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: a signed-in user with the dictionary and settings loaded, waiting, and following intents. */
public final class HomeTesting {

    public static final String MOBILE = "13700005501";

    /** Signs in as the home tests' own user and loads what sign-in loads (dictionary, image settings). */
    public static void login() {
        TestServer.start();
        SharePreUtil.getInstance().putString(Constants.TokenKey, TestServer.login(MOBILE, "home123"));
        IdeaApiService api = RetrofitHelper.getApiService();
        STManager.getInstance().setLogin(true);
        STManager.getInstance().setCommonDictionary(api.commonDictionary().blockingFirst().getData());
        STManager.getInstance().setImageUrlBean(api.setting().blockingFirst().getData());
    }

    /** Runs the main looper while the io threads work, until done holds (10 s at most). */
    public static void await(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (done.call()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Runs the main looper while the io threads work, for the given time. */
    public static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that was started last, checked to be cls. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
