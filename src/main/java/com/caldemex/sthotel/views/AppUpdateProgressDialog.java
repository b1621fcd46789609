/*
 * Shows a download percentage in a dialog that a touch outside does not close. setProgress updates
 * the bar and its text together.
 */
package com.caldemex.sthotel.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldemex.sthotel.R;

/**
 * 应用更新下载进度框
 */
public class AppUpdateProgressDialog extends Dialog {
    private ProgressBar pbProgress;
    private TextView tvProgress;

    public AppUpdateProgressDialog(Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_app_update_progress);
        setCanceledOnTouchOutside(false);
        pbProgress = findViewById(R.id.pb_progress);
        tvProgress = findViewById(R.id.tv_progress);
    }

    public void setProgress(int progress) {
        pbProgress.setProgress(progress);
        // For example, 42 sets the bar to 42 and the text to "42%". The bar's maximum comes from
        // the layout.
        tvProgress.setText(progress + "%");
    }
}
