/*
 * The app's main tabbed screen: home, order and mine fragments sit in a NoScrollViewPager driven
 * by a JPTabBar whose titles and icons come from annotated static arrays. After setup, a delayed
 * request compares the installed version with the server's, and if it is older a dialog offers the
 * upgrade, which downloads an APK through UpdateManager behind a progress dialog. The back key
 * goes through a double-press exit guarded by a static flag that a timer resets after two seconds.
 * Selecting the order tab refreshes its data, and the bottom shadow changes with the selected tab.
 */
package com.caldemex.sthotel.activity.main.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.NoScrollViewPager;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.HomeFragment;
import com.caldemex.sthotel.activity.message.view.MessageFragment;
import com.caldemex.sthotel.activity.mine.view.MineFragment;
import com.caldemex.sthotel.activity.order.view.OrderFragment;
import com.caldemex.sthotel.adapter.ViewPagerAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CheckAppVersion;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.SystemUtil;
import com.caldemex.sthotel.utils.Version.UpdateManager;
import com.caldemex.sthotel.views.AppUpdateProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements OnTabSelectListener {


    /**
     * These three arrays are parallel by index and must match fgList's order: home, order, mine.
     */
    @Titles
    private static final String[] mTitles = {"首页", "订单", "我的"};

    @SeleIcons
    private static final int[] mSelectIcons = {R.mipmap.home_02, R.mipmap.order_02, R.mipmap.my_02};

    @NorIcons
    private static final int[] mNormalIcon = {R.mipmap.home_01, R.mipmap.order_01, R.mipmap.my_01};




    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;

    /**
     * List position is the tab index: 0 home, 1 order, 2 mine; onTabSelect casts index 1 to
     * OrderFragment, so reordering breaks that cast.
     */
    private List<Fragment> fgList = new ArrayList<Fragment>();

    /**
     * Volatile because the Timer thread resets it while the UI thread reads it.
     */
    private static volatile Boolean isExit = false;

    @BindView(R.id.v_bottom_shadow)
    View vBottomShadow;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //首页
        HomeFragment homeFragment = new HomeFragment();
        //订单
        OrderFragment orderFragment = new OrderFragment();
        //消息
        new MessageFragment();
        //我的
        MineFragment mineFragment = new MineFragment();

        fgList.add(homeFragment);
        fgList.add(orderFragment);
        fgList.add(mineFragment);

        vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fgList));
        // The limit equals the page count (3), so every fragment is kept alive and switching tabs
        // does not recreate them.
        vp.setOffscreenPageLimit(fgList.size());
        // Links the tab bar to the pager so selecting a tab switches pages.
        tabbar.setContainer(vp);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //获取app更新信息
        vp.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClickCheckUpdate();
            }
        }, 500L);
    }


    @Override
    protected void initListener() {
        tabbar.setTabListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the double-press exit instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
        }
        return false;
    }


    private void onClickCheckUpdate() {
        PackageInfo packageInfo = SystemUtil.getPackageInfo(this);
        IdeaApiService ideaApiService = RetrofitHelper.authApiService();
        ideaApiService.checkAndroidVersion(packageInfo.versionName)
                .compose(this.<BasicResponse<CheckAppVersion>>bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CheckAppVersion>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CheckAppVersion>>() {

                    @Override
                    public void onSuccess(final BasicResponse<CheckAppVersion> response) {
                        if (response.isSuccess()) {
                            // Only a negative comparison, meaning the server reports a newer
                            // version, opens the dialog; zero or positive does nothing.
                            int result = SystemUtil.compareVersion(packageInfo.versionName, response.getData().getUpgradeVersion());
                            if (result < 0) {
                                //弹框介绍内容
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("检测到新版本")
                                        .setMessage(response.getData().getUpgradeDesc())
                                        .setPositiveButton("马上升级", null);
                                if (!response.getData().isUpgradeForce()) {
                                    dialogBuilder.setNegativeButton("取消", null);
                                }
                                // A forced upgrade gets no cancel button and cannot be dismissed
                                // with back or an outside tap.
                                dialogBuilder.setCancelable(!response.getData().isUpgradeForce());

                                final AlertDialog dialog = dialogBuilder.create();
                                // Dialog buttons exist only after show, which is why coloring and
                                // the click listener follow this call.
                                dialog.show();
                                //设置对话框按钮字体的颜色
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_4e));//取消
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_6a));//升级
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each click starts a download; only a non-forced upgrade
                                        // closes the dialog afterwards.
                                        updateApkUrl(response.getData().getDowloadUrl());
                                        if (!response.getData().isUpgradeForce()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        } else {
                            showSnake(response.getMessage());
                        }

                    }
                });

    }


    /**
     * 校验下载地址，显示进度框并开始下载更新
     */
    private void updateApkUrl(String dowloadUrl) {
        // Only a URL ending in ".apk" is accepted; anything else shows an error and no download
        // starts.
        if (!dowloadUrl.endsWith(".apk")) {
            showSnake("下载失败：文件下载地址错误");
            return;
        }
        final AppUpdateProgressDialog appUpdateProgressDialog = new AppUpdateProgressDialog(this);//dialog显示进度条
        appUpdateProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {


            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The first back press (repeat count 0) is consumed with a toast so the progress
                // dialog stays up; other keys fall through to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    Toast.makeText(MainActivity.this, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                    return true;
                }

                return false;
            }
        });
        appUpdateProgressDialog.show();
        UpdateManager.startUpdate(this, appUpdateProgressDialog, dowloadUrl);
    }


    /**
     * 监听退出键（双击退出）
     */
    private void exitBy2Click() {
        // First press sets the flag and schedules its reset; a second press within two seconds
        // finds it true and exits.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            //利用timer延时任务，两秒后执行TimerTask任务
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // The timer is cancelled after its single run so its thread does not linger.
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标识

        } else {
            // Sends the user to the home screen before System.exit ends the whole process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }


    @Override
    public void onTabSelect(int index) {
        // Each visit to the order tab reloads its data.
        if (index == 1) {//更新订单
            ((OrderFragment) fgList.get(index)).getData();
        }

        // The mine tab uses a fade shadow; every other tab uses the rounded top shadow.
        if (index == 2) {
            vBottomShadow.setBackgroundResource(R.drawable.shape_fade_f6_white);
        } else {
            vBottomShadow.setBackgroundResource(R.drawable.shape_corner_top_shadow);
        }
    }

    @Override
    public boolean onInterruptSelect(int index) {
        // Returning false lets every tab selection go ahead.
        return false;
    }





}
