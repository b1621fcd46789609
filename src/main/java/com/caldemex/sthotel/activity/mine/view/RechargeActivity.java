/*
 * Recharge screen: a grid shows fixed amounts through MineReChargePriceViewAdapter, and the three
 * option rows fl_wx, fl_ali and fl_bank act as a single-choice group through setSelect. The title
 * is set once the views are bound, and the amount grid is filled in initData.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MineReChargePriceViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ib_wx)
    ImageButton ibWx;
    @BindView(R.id.fl_wx)
    FrameLayout flWx;
    @BindView(R.id.ib_ali)
    ImageButton ibAli;
    @BindView(R.id.fl_ali)
    FrameLayout flAli;
    @BindView(R.id.ib_bank)
    ImageButton ibBank;
    @BindView(R.id.fl_bank)
    FrameLayout flBank;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.gv_prices)
    GridView gvPrices;
    private MineReChargePriceViewAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        tvTitle.setText("充值");
    }

    @Override
    protected void initData() {

        // Amounts are strings kept in display order. The list is copied into an ArrayList because
        // Arrays.asList returns a fixed-size list, so this copy can grow or shrink.
        List<String> priceList = new ArrayList<>(Arrays.asList("50", "100", "200", "300", "500", "1000"));

        // The adapter is subclassed inline to supply reloadRechagrePrice, which takes an amount as
        // a string such as "200".
        adapter = new MineReChargePriceViewAdapter(this, priceList) {
            @Override
            public void reloadRechagrePrice(String rechargePrice) {

            }
        };
        gvPrices.setAdapter(adapter);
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
            case R.id.fl_ali:
                // Tapping the row frame, not only its small button, changes the selection.
                setSelect(ibAli);
                break;
            case R.id.fl_wx:
                setSelect(ibWx);
                break;
            case R.id.fl_bank:
                setSelect(ibBank);
                break;
        }
    }

    /**
     * Clears all three selections before setting one, so at most one option stays selected; for
     * example, tapping fl_ali and then fl_wx leaves ibAli unselected and ibWx selected. Clearing
     * after setting would also unset the chosen button, since it is one of the three.
     */
    private void setSelect(ImageButton imageButton) {
        ibAli.setSelected(false);
        ibWx.setSelected(false);
        ibBank.setSelected(false);
        imageButton.setSelected(true);
    }
}
