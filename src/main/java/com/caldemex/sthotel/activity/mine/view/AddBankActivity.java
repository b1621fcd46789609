/*
 * Shows the add-bank-card screen: initView inflates the layout, binds the views and sets the
 * title, while initData and initListener do nothing.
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

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * 类描述：添加银行卡
 */

public class AddBankActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.bt_register)
    Button btRegister;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank);
        // Binding follows setContentView so the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        tvTitle.setText("添加银行卡");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; any other id, including bt_register, falls through
        // with no action.
        switch (v.getId()) {
            case R.id.ib_back:
                this.onBackPressed();
                break;
        }
    }
}
