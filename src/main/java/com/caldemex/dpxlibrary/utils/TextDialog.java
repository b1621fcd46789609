/*
 * Keeps one static dialog holder that is replaced whenever a different Activity asks for it, and
 * shows an alert with only an OK button whose text is swapped on repeated calls.
 */
package com.caldemex.dpxlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 文字提示框：每个 Activity 一个，显示中再来的消息替换当前文字
 */
public class TextDialog {

    private static TextDialog instance;
    private final Activity activity;
    private AlertDialog dialog;

    private TextDialog(Activity activity) {
        this.activity = activity;
    }

    public static TextDialog getInstance(Activity activity) {
        // The check compares references, so a new instance of the same Activity class still gets a
        // fresh holder and dialog.
        if (instance == null || instance.activity != activity) {
            instance = new TextDialog(activity);
        }
        return instance;
    }

    public void showMessage(String message) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        } else {
            dialog.setMessage(message);
        }
        dialog.show();
    }
}
