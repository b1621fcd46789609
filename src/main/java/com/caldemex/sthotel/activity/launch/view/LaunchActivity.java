/*
 * Splash screen: it goes full screen and logs the display size, then after 2 s asks for the
 * permissions it needs. Once they are granted, it creates the app folders, opens the database,
 * restricts file modes and calls start(). With a stored login, start() chains three requests
 * (dictionary, current customer, settings), and each one stores its data in STManager. startJump
 * then waits 1 s and, based on the "hotel_guide" preference and the login state, opens the guide,
 * login or main screen. On this screen the back key must be pressed twice within 2 s to leave the
 * app.
 */
package com.caldemex.sthotel.activity.launch.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.login.view.GuideActivity;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.base.App;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.base.C;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.bean.ImageUrlBean;
import com.caldemex.sthotel.manager.STDBManager;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.PermissionsUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity {

    /**
     * Static, so the double-back state is shared by all instances and stays set until the timer
     * clears it; volatile, as the timer thread clears it.
     */
    private static volatile Boolean isExit = false;

    /**
     * Location, storage and phone-state permissions, checked together in one request after the 2 s
     * splash delay.
     */
    private String[] permissionS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    PermissionsUtil.IPermissionsResult permissionsResult = new PermissionsUtil.IPermissionsResult() {
        @Override
        public void success() {
            // Both folders are created before the database is set up and before chmod runs,
            // because chmod on a path that does not exist only prints its error.
            C.initFile(C.BasePath);
            C.initFile(C.filePath);
            setPermission(C.filePath);
            // The database is opened after the folders exist; the chmod of data.db below runs once
            // the database has been set up.
            STDBManager.getInstance().initDB(App.getInstance());
            setPermission(C.filePath);
            // data.db lies directly under BasePath, so BasePath must end with a path separator for
            // this path to match the file.
            setPermission(C.BasePath + "data.db");
            start();
        }

        @Override
        public void fail() {
            // A refusal only shows a toast; start() is never reached and the splash stays on
            // screen.
            Toast.makeText(LaunchActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void initView(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_launch);
        // The metrics gathered here feed only the log lines at the end of this method.
        WindowManager wm = (WindowManager) this.
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // For example, 1080 px wide at density 3.0 gives 1080 / 3.0 = 360 dp; the cast truncates
        // any fraction.
        wm.getDefaultDisplay().getMetrics(dm);
        //屏幕宽度（像素）
        int width = dm.widthPixels;
        //屏幕高度（像素）
        int height = dm.heightPixels;
        //屏幕密度
        float density = dm.density;
        //屏幕密度DPI
        int densityDpi = dm.densityDpi;
        //屏幕宽度（dp）
        int screenWidth = (int) (width / density);
        //屏幕高度（dp）
        int screenHeight = (int) (height / density);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The check is posted on the decor view, so it runs on the UI thread 2000 ms after
        // initView, which keeps the splash visible for that long.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionsUtil.getInstance().chekPermissions(LaunchActivity.this, permissionS, permissionsResult);
            }
        }, 2000);
        // The tag h_bl groups these six values in the log.
        Log.d("h_bl", "屏幕宽度（像素）：" + width);
        Log.d("h_bl", "屏幕高度（像素）：" + height);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + screenWidth);
        Log.d("h_bl", "屏幕高度（dp）：" + screenHeight);
    }

    @Override
    protected void initData() {
    }


    private void start() {
        // Without a stored login, no request is made and the flow jumps straight on with isLogin
        // false.
        if (STManager.getInstance().getLogin()) {
            final IdeaApiService ideaApiService = RetrofitHelper.getApiService();
            // Each flatMap step returns the next request whether or not its own response
            // succeeded, so all three calls run in order. A failed step only shows its message.
            ideaApiService.commonDictionary()
                    .flatMap(new Function<BasicResponse<CommonDictionary>, ObservableSource<BasicResponse<CustomerBean>>>() {
                        @Override
                        public ObservableSource<BasicResponse<CustomerBean>> apply(BasicResponse<CommonDictionary> commonDictionaryBasicResponse) throws Exception {
                            // A successful dictionary response is stored for later screens before
                            // the customer request starts.
                            if (commonDictionaryBasicResponse.isSuccess()) {
                                STManager.getInstance().setCommonDictionary(commonDictionaryBasicResponse.getData());
                                SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                            } else {
                                showSnake(commonDictionaryBasicResponse.getMessage());
                            }
                            return ideaApiService.customerMe();
                        }
                    })
                    .flatMap(new Function<BasicResponse<CustomerBean>, ObservableSource<BasicResponse<ImageUrlBean>>>() {
                        @Override
                        public ObservableSource<BasicResponse<ImageUrlBean>> apply(BasicResponse<CustomerBean> customerBeanBasicResponse) throws Exception {
                            if (customerBeanBasicResponse.isSuccess()) {
                                // The current customer is saved in STManager, next to the
                                // dictionary from the step before.
                                STManager.getInstance().setCustomerBean(customerBeanBasicResponse.getData());

                                SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                            } else {
                                showSnake(customerBeanBasicResponse.getMessage());
                            }
                            return ideaApiService.setting();
                        }
                    })
                    .compose(bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<ImageUrlBean>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<ImageUrlBean>>() {
                        @Override
                        public void onSuccess(BasicResponse<ImageUrlBean> response) {
                            // Only a successful settings response leads on. On failure the message
                            // is shown and the screen stays, with no jump.
                            if (response.isSuccess()) {
                                STManager.getInstance().setImageUrlBean(response.getData());
                                // isLogin is true here because this branch runs only for a stored
                                // login.
                                startJump(true);
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        } else {
            // This path skips every request and goes to the guide or the login screen.
            startJump(false);
        }
    }

    private void startJump(final Boolean isLogin) {

        // The preference is read now, before the delay, and the runnable uses this captured value.
        final Boolean isGuideShow = SharePreUtil.getInstance().getBoolean("hotel_guide", false);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guide not yet seen leads to GuideActivity. Guide seen and logged in leads to
                // MainActivity. Guide seen but not logged in leads to LoginMainActivity.
                if (isGuideShow) {
                    if (isLogin) {
                        JumpItent.jump(LaunchActivity.this, MainActivity.class, true);
                    } else {
                        JumpItent.jump(LaunchActivity.this, LoginMainActivity.class, true);
                    }
                } else {
                    JumpItent.jump(LaunchActivity.this, GuideActivity.class, true);
                }
            }
        }, 1000);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is answered with false, and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }

        return false;
    }

    private void exitBy2Click() {
        // First press: set the flag, show a toast asking for a second press, and start a 2000 ms
        // timer that clears the flag again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // The timer cancels itself from inside its task, so its thread ends after this
                    // one run.
                    tExit.cancel();
                }
            }, 2000);

        } else {
            // A second press within 2 s brings the home screen to the front and then ends the
            // whole process with exit code 0.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        // The permission result is handed to PermissionsUtil, which was given permissionsResult
        // when the check started in initView.
        PermissionsUtil.getInstance().onRequestPermissionsResult(this,
                requestCode,
                permissions,
                grantResults);
    }

    /**
     * Runs chmod so that only the app's own user may read and write the path (and enter a
     * directory), waits for it and closes its streams; an IOException is only printed.
     */
    public static void setPermission(String filePath) {
        // A directory gets 700 and a file gets 600; a path that does not exist counts as a file.
        String[] command = {"chmod", new File(filePath).isDirectory() ? "700" : "600", filePath};
        try {
            Process process = Runtime.getRuntime().exec(command);
            // All three streams of the child process are closed, since it reads no input and its
            // output is not used.
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
