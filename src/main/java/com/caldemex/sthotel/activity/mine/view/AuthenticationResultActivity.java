/*
 * Shows the user's identity verification status from the customer bean held by STManager, making
 * one of three status panels visible and offering re-verification after a failure. An unverified
 * user is sent straight to the verification form instead.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.manager.STManager;

/**
 * 类描述：认证
 */

public class AuthenticationResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ll_certification_success)
    LinearLayout llCertificationSuccess;
    @BindView(R.id.ll_certification_ing)
    LinearLayout llCertificationIng;
    @BindView(R.id.ll_certification_fail)
    LinearLayout llCertificationFail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authen_result);
        ButterKnife.bind(this);

        // The status comes from the customer bean held by STManager and is read once, at creation;
        // it is null without a bean. A later change appears only when this activity is created again.
        CustomerBean customerBean = STManager.getInstance().getCustomerBean();
        String veriftyResult = customerBean == null ? null : customerBean.getVerified();
        tvTitle.setText("我的认证");
        // Each comparison puts the constant first, so a null status matches no branch; a null or
        // unknown value leaves every panel as the layout sets it.
        if ("VERIFIED".equals(veriftyResult)) {
            llCertificationSuccess.setVisibility(View.VISIBLE);
        } else if ("FAIL".equals(veriftyResult)) {
            llCertificationFail.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            // Only the FAIL state shows the right-hand button and gives it a click listener.
            tvRight.setText("重新认证");
            tvRight.setOnClickListener(this);
        } else if ("AUTHENTICATING".equals(veriftyResult)) {
            llCertificationIng.setVisibility(View.VISIBLE);
        }else if ("UNVERIFIED".equals(veriftyResult)) {
            // An unverified user skips the result panels and is sent to AuthenticationActivity
            // through the jump overload that takes true, unlike the re-verify jump in onClick.
            JumpItent.jump(this,AuthenticationActivity.class,true);
        }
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
                this.onBackPressed();

                break;
            case R.id.tv_right:

                // Reached only through the right-hand button, which is wired only in the FAIL
                // state; it opens the verification form again.
                JumpItent.jump(this,AuthenticationActivity.class);
                break;


        }
    }
}
