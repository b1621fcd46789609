/*
 * Password-reset screen: a phone number of 11 characters is first checked with checkmobile, whose
 * validateKey is kept in a field. sendmobile is then called with that key, and the code button
 * starts a 60 s countdown. On submit, the code, the password length (6 to 20) and the matching
 * confirmation are checked, and then the key, code, phone and new password go to forgetpwd. After
 * a successful reset the screen closes 1.5 s later. Submit uses whatever validateKey the last
 * check stored, so it stays null until a code has been requested.
 */
package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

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

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_code)
    EditText evCode;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.ev_pwd)
    EditText evPwd;
    @BindView(R.id.ev_down_pwd)
    EditText evDownPwd;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Set by the checkmobile response and sent with both the code request and the reset request.
     */
    private String validateKey;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd);
        // bind must follow setContentView, because it looks up the ids in the layout that call
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // This activity handles the back button's clicks; onClick picks the action by view id.
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_get_code:
                onClickSendCode();
                break;
            case R.id.bt_submit:
                onClickRequestResetPwd();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void onClickSendCode() {
        // Only the length is checked: exactly 11 characters passes, while 10 or 12 shows the
        // prompt and sends nothing.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else {
            RetrofitHelper
                    .authApiService()
                    .checkmobile(evPhone.getText().toString())
                    .compose(bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<CustomerCheckMobileBean>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<CustomerCheckMobileBean>>() {
                        @Override
                        public void onSuccess(BasicResponse<CustomerCheckMobileBean> response) {
                            // The key is stored before requestGetCode runs, because that method
                            // puts it into the send map.
                            validateKey = response.getData().getValidateKey();
                            requestGetCode();
                        }
                    });

        }
    }

    private void requestGetCode() {
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("validateKey", validateKey);
        sendMap.put("mobile", evPhone.getText().toString());
        RetrofitHelper
                .authApiService()
                .sendmobile(sendMap)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CustomerSendMobileBean>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerSendMobileBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerSendMobileBean> response) {
                        showSnake("验证码已经发送成功，请您注意查收！");
                        // Only a successful send starts the 60 s lock on the code button.
                        startCodeTime(60);
                    }
                });
    }

    /**
     * Counts down by posting itself again every second. For example, 60 shows "60s" and after 1 s
     * calls startCodeTime(59), and so on down to "0s". One second after "0s" the button is
     * re-enabled, so the lock lasts about 61 s in total.
     */
    private void startCodeTime(final int time) {
        btGetCode.setEnabled(false);
        btGetCode.setTextColor(getResources().getColor(R.color.text_gray));
        btGetCode.setText(time + "s");
        btGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dim13));
        // Posting on the button runs each tick on the UI thread, where the button may be changed.
        btGetCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restores the label, blue color and dim12 text size that the countdown replaced.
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

    /**
     * The checks run in this order, and only the first one that fails is shown.
     */
    private void onClickRequestResetPwd() {
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else if (evCode.getText().toString().length() == 0) {
            showSnake("请输入验证码");
        } else if (evPwd.getText().toString().length() < 6 || evPwd.getText().toString().length() > 20) {
            // The password field's hint text is added to the message to describe the expected
            // format.
            showSnake("请设置登陆密码" + evPwd.getHint().toString());
        } else if (!evPwd.getText().toString().equals(evDownPwd.getText().toString())) {
            showSnake("确认密码输入不正确");
        } else {
            Map<String, String> map = new HashMap<>();
            // Uses the key from the last checkmobile response on this screen.
            map.put("validateKey", validateKey);
            map.put("code", evCode.getText().toString());
            map.put("mobile", evPhone.getText().toString());
            map.put("newPassword", evPwd.getText().toString());
            RetrofitHelper
                    .authApiService()
                    .forgetpwd(map)
                    .compose(bindToLifecycle())
                    .compose(ProgressUtils.applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            // Unlike the code request, this response is checked for success before
                            // anything else happens.
                            if (response.isSuccess()) {
                                showSnake("重置成功");
                                // Returns after 1500 ms, so the success message stays visible
                                // until the screen closes.
                                evCode.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onBackPressed();
                                    }
                                }, 1500);
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        }
    }
}
