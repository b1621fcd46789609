/*
 * Shows the withdrawal screen: initView sets the layout, binds the back button and title by id,
 * and sets the title text. The click handler sends the back button to onBackPressed.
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

/**
 * 提现
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; tvTitle is null until this call.
        ButterKnife.bind(this);
        tvTitle.setText("提现");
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
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
