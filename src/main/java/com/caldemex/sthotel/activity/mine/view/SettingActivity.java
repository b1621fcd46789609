/*
 * Settings screen that sends each row tap to another screen or to a local action: clearing picture
 * caches, checking for an app update, or logging out. A version check sends the installed version
 * name to the API, compares it with the server's upgrade version, and offers to download when it
 * is newer. The download URL must end in ".apk" before a progress dialog opens and UpdateManager
 * starts. Logout clears the login flag, opens the login screen and finishes every tracked activity
 * that is not a LoginMainActivity.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.base.App;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CheckAppVersion;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.GlideCacheUtil;
import com.caldemex.sthotel.utils.SystemUtil;
import com.caldemex.sthotel.utils.Version.UpdateManager;
import com.caldemex.sthotel.views.AppUpdateProgressDialog;
import com.caldemex.sthotel.views.YXAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These views are injected by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.fl_reset_pwd)
    FrameLayout flResetPwd;
    @BindView(R.id.fl_feedback)
    FrameLayout flFeedback;
    @BindView(R.id.fl_clean)
    FrameLayout flClean;
    @BindView(R.id.fl_about)
    FrameLayout flAbout;
    @BindView(R.id.fl_login_out)
    FrameLayout flLoginOut;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Each case matches a bound view id; ids not listed here are ignored.
        switch (v.getId()){
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.fl_about:
                JumpItent.jump(SettingActivity.this,AboutUsActivity.class);
                break;
            case R.id.fl_clean:
                onClickClean();
                break;
            case R.id.fl_feedback:
                JumpItent.jump(SettingActivity.this,FeedbackActivity.class);
                break;
            case R.id.fl_login_out:
                onClickLoginOut();
                break;
            case R.id.fl_reset_pwd:
                JumpItent.jump(SettingActivity.this,ResetPwdActivity.class);
                break;
            case R.id.ll_check_update:
                onClickCheckUpdate();
                break;
        }
    }

    private void onClickClean(){
        // Clearing only starts from onClickDone, so cancelling or dismissing leaves the caches
        // untouched.
        YXAlertView alertView  = new YXAlertView(SettingActivity.this,"清除后，图片视频等多媒体消息需要重新下载查看，确定清除?", new YXAlertView.OnClickListener() {
            @Override
            public void onClickDone() {
                startCleanCache();
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onViewDismiss() {

            }
        });
        alertView.setTitle("温馨提醒");
        alertView.show();
    }

    private void startCleanCache(){
        showLoading();
        //清除 图片裁剪后的缓存
        PictureFileUtils.deleteCacheDirFile(SettingActivity.this);
        //清除图片缓存
        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
        // The loading view is hidden, and success reported, after a fixed 2000 ms delay. This is
        // not tied to either clear call finishing.
        flClean.postDelayed(new Runnable() {
            @Override
            public void run() {
                hiddenLoading();
                showSnake("清除缓存成功");
            }
        },2000);
    }

    private void onClickCheckUpdate(){
        // packageInfo is read once and then captured by the observer below, which uses its
        // versionName again for the comparison.
        PackageInfo packageInfo  =SystemUtil.getPackageInfo(SettingActivity.this);
        IdeaApiService ideaApiService = RetrofitHelper.authApiService();
        // The request is bound to the activity lifecycle. It runs on the io scheduler, and its
        // result is delivered on the main thread so onSuccess can show dialogs and snackbars.
        ideaApiService.checkAndroidVersion(packageInfo.versionName)
                .compose(this.<BasicResponse<CheckAppVersion>>bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CheckAppVersion>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CheckAppVersion>>() {
                    @Override
                    public void onSuccess(final BasicResponse<CheckAppVersion> checkAppVersionBasicResponse) {
                        if (checkAppVersionBasicResponse.isSuccess()){
                            // Only a negative result opens the upgrade dialog; zero or positive is
                            // reported as already up to date.
                            int result = SystemUtil.compareVersion(packageInfo.versionName,checkAppVersionBasicResponse.getData().getUpgradeVersion());
                            if(result<0){
                                AlertDialog alertDialog = new AlertDialog.Builder(SettingActivity.this)
                                        .setTitle("检测到新版本")
                                        .setMessage(checkAppVersionBasicResponse.getData().getUpgradeDesc())
                                        .setPositiveButton("马上升级", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                updateApkUrl(checkAppVersionBasicResponse.getData().getDowloadUrl());
                                            }
                                        }).setNegativeButton("取消",null).create();
                                alertDialog.show();
                                // Button colours are set after show(), since AlertDialog buttons
                                // are not available before the dialog is shown.
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_6a));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_4e));
                            }else {
                                showSnake("当前已是最新版本");
                            }
                        }else {
                            // A response that is not a success shows the server's message instead
                            // of comparing versions.
                            showSnake(checkAppVersionBasicResponse.getMessage());
                        }
                    }
                });
    }

    private void updateApkUrl(String url){
        // This is a plain suffix check, so a URL like ".../app.apk?v=2" is rejected with the
        // download-error message.
        if(!url.endsWith(".apk")){
            showSnake("下载失败：文件下载地址错误");
        }else {
            AppUpdateProgressDialog dialog = new AppUpdateProgressDialog(this);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A back press with repeat count 0 is consumed and only shows a toast, so the
                    // dialog stays open while the download runs.
                    if(keyCode ==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
                        Toast.makeText(SettingActivity.this,"正在下载请稍后",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }
            });
            // The dialog is shown first and then passed to UpdateManager.startUpdate with the URL.
            dialog.show();
            UpdateManager.startUpdate(SettingActivity.this,dialog,url);
        }

    }

    private void onClickLoginOut(){
        YXAlertView alertView = new YXAlertView(SettingActivity.this, "确认退出登录?", new YXAlertView.OnClickListener() {
            @Override
            public void onClickDone() {
                // The login flag is cleared before navigating, so the login screen starts in a
                // logged-out state.
                STManager.getInstance().setLogin(false);
                showSnake("退出登录成功");
                JumpItent.jump(SettingActivity.this,LoginMainActivity.class);
                // The loop walks App's activity list by index and finishes every entry except
                // LoginMainActivity instances, including this activity, so only the login screen
                // remains.
                LinkedList<Activity> list = App.getInstance().activitys;
                for(int i=0;i<list.size();i++){
                    Activity activity = list.get(i);
                    if (!(activity instanceof LoginMainActivity)){
                        activity.finish();
                    }
                }
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onViewDismiss() {

            }
        });
        alertView.show();
    }
}
