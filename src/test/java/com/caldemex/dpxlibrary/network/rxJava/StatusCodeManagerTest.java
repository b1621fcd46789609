/*
 * Checks StatusCodeManager.checkResponseCode against sample HTTP codes. It must return true for
 * the informational and success codes tried and false for the errors tried. 404 and 503 must show
 * an alert with a message, while 402 must show none.
 */
package com.caldemex.dpxlibrary.network.rxJava;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusCodeManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the message of the latest alert dialog if it is still showing. Null means no dialog is
     * showing.
     */
    private String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void aClientErrorIsRefusedWithItsMessage() {
        assertFalse(StatusCodeManager.checkResponseCode(activity, 404));
        assertEquals("请求错误: 未找到", shownMessage());
    }

    @Test
    public void aServerErrorIsRefusedWithItsMessage() {
        assertFalse(StatusCodeManager.checkResponseCode(activity, 503));
        assertEquals("服务器错误: 服务不可用", shownMessage());
    }

    @Test
    public void informationalAndSuccessCodesPassSilently() {
        for (int code : new int[]{100, 101, 200, 201, 203, 204, 205, 206}) {
            assertTrue(String.valueOf(code), StatusCodeManager.checkResponseCode(activity, code));
        }
        // One check after the loop is enough, because a dialog shown for any of the codes would be
        // the latest one.
        assertNull(shownMessage());
    }

    @Test
    public void paymentRequiredIsRefusedWithoutAMessage() {
        // 402 is refused like the other client errors but shows no message.
        assertFalse(StatusCodeManager.checkResponseCode(activity, 402));
        assertNull(shownMessage());
    }
}
