/*
 * Bank card list screen: a RecyclerView shows the rows that MineBankItemAdapter supplies, the add
 * button opens AddBankActivity and the back button closes the screen. The views are bound in
 * initView, and the list is wired in initData.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MineBankItemAdapter;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * 我的银行卡
 */
public class MyBanksActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.rcy_banks)
    RecyclerView rcyBanks;
    @BindView(R.id.ib_add_bank)
    ImageButton ibAddBank;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private MineBankItemAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_banks);
        ButterKnife.bind(this);
        // The title is set in code after binding, since tvTitle is null until ButterKnife.bind
        // returns.
        tvTitle.setText("我的银行卡");
    }


    @Override
    protected void initData() {
        // The adapter gets only this context; this activity passes it no card data.
        adapter = new MineBankItemAdapter(this);
        // A RecyclerView draws nothing until it has a layout manager; LinearLayoutManager lays the
        // rows out as a vertical list.
        rcyBanks.setLayoutManager(new LinearLayoutManager(this));
        rcyBanks.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_add_bank:
                JumpItent.jump(this, AddBankActivity.class);
                break;
            // Back is treated like the system back key.
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
