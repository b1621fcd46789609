/*
 * Shows a titled page with the app's version name; the views are bound in initView, and the back
 * button is handled in onClick.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.utils.SystemUtil;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        // Appends the versionName of the PackageInfo that SystemUtil returns for this context.
        tvVersion.setText("版本号：" + SystemUtil.getPackageInfo(this).versionName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled; it behaves like the system back key.
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
