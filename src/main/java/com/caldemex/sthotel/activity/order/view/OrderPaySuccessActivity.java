/*
 * Confirmation page shown after a successful payment. It displays payPrice from the extras and,
 * unless the customer's verified status is "VERIFIED", offers a dialog leading to
 * AuthenticationActivity. btn_scan_order opens OrderDetailActivity with the same extras and the
 * same jump flag used elsewhere.
 */
package com.caldemex.sthotel.activity.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.mine.view.AuthenticationActivity;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.views.YXAlertView;

public class OrderPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_scan_order)
    Button btnScanOrder;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String payPrice = getIntent().getExtras().getString("payPrice");
        tvPrice.setText(payPrice);

        // The status comes from the customer bean held by the STManager singleton.
        if (!"VERIFIED".equals(STManager.getInstance().getCustomerBean().getVerified())) {
            String msg = "";
            // Traced by value: "FAIL" skips the first branch and, since it differs from
            // "UNVERIFIED", gets the retry message. Any other unverified value, including
            // "UNVERIFIED" or null, gets the first message.
            if (!"FAIL".equals(STManager.getInstance().getCustomerBean().getVerified()))
                msg = "您尚未进行身份认证、请前去认证";
            else if (!"UNVERIFIED".equals(STManager.getInstance().getCustomerBean().getVerified()))
                msg = "您的身份认证失败请重新认证";
            YXAlertView alertView = new YXAlertView(this, msg, new YXAlertView.OnClickListener() {
                @Override
                public void onClickDone() {
                    // The done button opens AuthenticationActivity; the cancel button does nothing
                    // in this code.
                    JumpItent.jump(OrderPaySuccessActivity.this, AuthenticationActivity.class);
                }

                @Override
                public void onClickCancel() {

                }

                @Override
                public void onViewDismiss() {

                }
            });
            alertView.setDoneText("立即认证");
            alertView.setCancelText("以后再说");
            alertView.show();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_scan_order:
                // Forwards the extras received from OrderPayActivity, including orderId, to the
                // order detail page.
                JumpItent.jump(this, OrderDetailActivity.class, true, getIntent().getExtras());
                break;
        }

    }
}
