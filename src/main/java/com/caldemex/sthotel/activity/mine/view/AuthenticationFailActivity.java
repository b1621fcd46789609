/*
 * Shows the verification-failed layout; it binds no views, and its data and listener hooks do
 * nothing.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * 类描述：认证失败
 */

public class AuthenticationFailActivity extends BaseActivity{

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authen_fail);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
