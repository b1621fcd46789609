/*
 * Base for screens. On create it registers the activity in App's list and then runs the subclass
 * hooks initView, initData and initListener, in that order. On destroy it dismisses any loading
 * dialog and unregisters. It also offers a toast helper that posts to the UI thread and a progress
 * dialog that is built on first use.
 */
package com.caldemex.sthotel.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.caldemex.dpxlibrary.base.DPXBaseActivity;

/**
 * 所有页面的基类：依次调用initView、initData、initListener
 */
public abstract class BaseActivity extends DPXBaseActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the hooks run, so App.onTokenInvalid can finish this activity even
        // while it is still setting up.
        App.getInstance().activitys.add(this);
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so a showing dialog is not left on a window that is going
        // away.
        hiddenLoading();
        App.getInstance().activitys.remove(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 可在任意线程调用
     */
    public void showSnake(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showLoading() {
        // Built once and reused; later calls only show the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hiddenLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public View getViewFromId(int layoutResId, ViewGroup root) {
        // With a non-null root, the layout is attached to root and root is returned, not the
        // inflated view.
        return LayoutInflater.from(this).inflate(layoutResId, root);
    }
}
