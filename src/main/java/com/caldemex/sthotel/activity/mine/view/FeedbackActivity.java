/*
 * Collects feedback text and a phone number or email, and onClickSubmit validates both fields. A
 * valid submission only shows the loading indicator; after 2000 milliseconds it hides the
 * indicator and shows a thank-you message.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ev_content)
    EditText evContent;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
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
            case R.id.bt_submit:
                onClickSubmit();
                break;
        }
    }

    private void onClickSubmit() {
        // TextUtils.isEmpty treats null and zero-length text alike, so text made only of spaces
        // passes. Content is checked before contact, so a fully empty form reports the missing
        // content first.
        if (TextUtils.isEmpty(evContent.getText())) {
            showSnake("请输入反馈内容");
        } else if (TextUtils.isEmpty(evPhone.getText())) {
            showSnake("请填写您的手机或邮箱");
        } else {
            showLoading();
            // The callback is posted through evPhone's handler, so it runs on the main thread 2000
            // ms later, where hiding the loader and showing the message are allowed.
            evPhone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hiddenLoading();
                    showSnake("意见反馈成功，我们会尽快处理您的意见，请您耐心等待！");
                }
            }, 2000);
        }
    }
}
