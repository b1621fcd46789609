/*
 * Resets a password by SMS code in three network steps. Getting a code first calls checkmobile for
 * the typed number and stores the returned validateKey, then calls sendmobile with that key and
 * number and starts a 60-second button countdown. Submitting checks the inputs locally and sends
 * validateKey, code, mobile and newPassword to forgetpwd, so validateKey is the shared state that
 * ties the steps together. Each request is tied to the activity lifecycle and shows a progress bar
 * while it runs.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerCheckMobileBean;
import com.caldemex.sthotel.bean.CustomerSendMobileBean;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码界面
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;


    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_code)
    EditText evCode;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.ev_pwd)
    EditText evPwd;
    @BindView(R.id.ev_confirm_pwd)
    EditText evConfirmPwd;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Set from the checkmobile response and reused by sendmobile and forgetpwd; it is null until a
     * check succeeds.
     */
    private String validateKey;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        tvTitle.setText("修改密码");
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
            case R.id.bt_get_code:
                onClickSendCode();
                break;
            case R.id.bt_submit:
                onClickRequestResetPwd();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void onClickSendCode() {

        // Only the length is checked, so any 11-character text passes, digits or not; an empty or
        // 12-character entry shows the error.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else {

            // bindToLifecycle ends the subscription at the matching lifecycle event, so callbacks
            // do not reach a finished activity. Results are observed on the main thread because
            // they update views.
            RetrofitHelper.authApiService().checkmobile(evPhone.getText().toString()).
                    compose(bindToLifecycle()).compose(ProgressUtils.applyProgressBar(this)).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DefaultObserver<BasicResponse<CustomerCheckMobileBean>>() {
                        @Override
                        public void onSuccess(BasicResponse<CustomerCheckMobileBean> customerCheckMobileBeanBasicResponse) {
                            // The key must be stored before requestGetCode runs, because that
                            // method reads the field to build its request.
                            validateKey = customerCheckMobileBeanBasicResponse.getData().getValidateKey();

                            requestGetCode();
                        }
                    });
        }
    }

    /**
     * 请求获取验证码
     */
    private void requestGetCode() {
        Map<String, String> sendMap = new HashMap<>();
        // The mobile number is read again from the field, so it is the current text at the time of
        // this call.
        sendMap.put("validateKey", validateKey);
        sendMap.put("mobile", evPhone.getText().toString());

        RetrofitHelper.authApiService().sendmobile(sendMap).compose(bindToLifecycle()).compose(ProgressUtils.applyProgressBar(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerSendMobileBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerSendMobileBean> customerSendMobileBeanBasicResponse) {
                        showSnake("验证码已经发送成功，请您注意查收！");
                        // The countdown starts only after the send request succeeds, so a failed
                        // request leaves the button enabled.
                        startCodeTime(60);
                    }
                });
    }

    /**
     * 开始控制倒数时间
     *
     * @param time 剩余时间
     */
    private void startCodeTime(final int time) {

        // Each call shows the current count and schedules the next call one second later with time
        // one lower. Tracing from 60: the button shows 60s, 59s, ... 1s, 0s, and one second after
        // 0s the zero branch restores the label, colour, size and enabled state, about 61 seconds
        // in all.
        btGetCode.setEnabled(false);
        btGetCode.setTextColor(getResources().getColor(R.color.text_gray));
        btGetCode.setText(time + "s");
        btGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dim13));
        // postDelayed runs the runnable on the main thread through the button's handler, so it may
        // update the view.
        btGetCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time == 0) {
                    btGetCode.setText("获取验证码");
                    btGetCode.setEnabled(true);
                    btGetCode.setTextColor(getResources().getColor(R.color.color_blue_407));
                    btGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dim12));
                } else {
                    startCodeTime(time - 1);
                }
            }
        }, 1000);

    }

    private void onClickRequestResetPwd() {
        // The checks run in order, and only the first failure is reported: phone length, a
        // non-empty code, password length, then the confirmation match.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else if (evCode.getText().toString().length() == 0) {
            showSnake("请输入验证码");
        } else if (evPwd.getText().toString().length() < 6 || evPwd.getText().toString().length() > 20) {
            // Reached when the length is outside 6 to 20 inclusive, for example 5 or 21
            // characters; the message appends evPwd's hint, which must be set for getHint() to
            // return non-null.
            showSnake("请设置登陆密码" + evPwd.getHint().toString());
        } else if (!evPwd.getText().toString().equals(evConfirmPwd.getText().toString())) {
            showSnake("确认密码输入不正确");
        } else {
            Map<String, String> map = new HashMap<>();
            // validateKey comes from the last successful checkmobile; if none has run, the map
            // holds null for it.
            map.put("validateKey", validateKey);
            map.put("code", evCode.getText().toString());
            map.put("mobile", evPhone.getText().toString());
            map.put("newPassword", evPwd.getText().toString());

            RetrofitHelper.authApiService().forgetpwd(map)
                    .compose(bindToLifecycle()).compose(ProgressUtils.applyProgressBar(this))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse basicResponse) {
                            // A delivered response can still report failure; isSuccess separates a
                            // server-side rejection, whose message is shown, from a successful
                            // reset.
                            if (basicResponse.isSuccess()) {
                                showSnake("密码修改成功");
                                // Waits 1.5 s before leaving so the success message stays visible;
                                // posting on evCode runs on the main thread.
                                evCode.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onBackPressed();
                                    }
                                }, 1500);
                            } else {
                                showSnake(basicResponse.getMessage());
                            }
                        }
                    });

        }
    }
}
