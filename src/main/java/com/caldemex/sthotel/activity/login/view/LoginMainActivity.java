/*
 * Entry screen that routes three buttons to the password login, code login and bind-phone screens;
 * it loads no data and sets up no listeners of its own.
 */
package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;
import android.view.View;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * 登录首页：密码登录、验证码登录、注册
 */
public class LoginMainActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_main);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts the screen that belongs to the clicked view's ID; any other ID does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pwd_login:
                JumpItent.jump(this, LoginActivity.class);
                break;
            case R.id.bt_code_login:
                JumpItent.jump(this, PhoneCodeLoginActivity.class);
                break;
            case R.id.tv_register:
                JumpItent.jump(this, LoginBindPhoneActivity.class);
                break;
        }
    }
}
