package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;
import android.view.View;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * The launch screen opens this while the "hotel_guide" preference is false; leaving it sets the
 * preference and opens the login landing screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtil.getInstance().putBoolean("hotel_guide", true);
                JumpItent.jump(GuideActivity.this, LoginMainActivity.class, true);
            }
        });
    }
}
