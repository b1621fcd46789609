/*
 * Account screen whose onClick sends the recharge button to RechargeActivity, the withdrawal
 * button to WithdrawalActivity and the back button to the normal back behaviour.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bt_recharge)
    Button btRecharge;
    @BindView(R.id.bt_withdrawal)
    Button btWithdrawal;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; binding first would fail because the required views would be missing.
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        // Ids outside the three cases are ignored.
        switch (v.getId()) {
            case R.id.bt_recharge:
                JumpItent.jump(this, RechargeActivity.class);
                break;
            case R.id.bt_withdrawal:
                JumpItent.jump(this, WithdrawalActivity.class);
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
