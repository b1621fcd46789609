package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * The launch screen opens this while the "hotel_guide" preference is false; here it only sets its
 * layout.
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

    }
}
