/*
 * Completes a phone-bound registration and is opened from LoginActivity after a third-party
 * authorization. Getting a code takes two requests. registerCheckmobile returns a validateKey that
 * is kept in a field, then sendmobile sends the code and starts a 60-second countdown on the
 * button. Registering sends the phone, validateKey, code and password, and on success returns to
 * LoginActivity. The register button follows the agreement toggle's selected state, the Go key
 * respects that state, and tapping the agreement text loads the protocol content into a web view.
 */
package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerCheckMobileBean;
import com.caldemex.sthotel.bean.CustomerSendMobileBean;
import com.caldemex.sthotel.bean.Protocol;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.rb_select)
    ImageButton rbSelect;
    @BindView(R.id.tv_user_agent)
    TextView tvUserAgent;
    @BindView(R.id.bt_register)
    Button btRegister;

    /**
     * Set from the registerCheckmobile response and sent with both sendmobile and register. It
     * keeps its initial value until that call succeeds, so registering without first requesting a
     * code sends the initial value.
     */
    private String validateKey = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The initial enabled state copies tvUserAgent's selected state; after that, rb_select
        // clicks drive it.
        btRegister.setEnabled(tvUserAgent.isSelected());
    }

    @Override
    protected void initListener() {
        // Only the back button gets this listener here. The other onClick cases need the listener
        // attached some other way, such as android:onClick in the layout.
        ibBack.setOnClickListener(this);
        evPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // Go submits only while register is enabled, so the keyboard cannot get past
                    // the agreement toggle. Otherwise the listener returns false and the default
                    // action runs.
                    if (btRegister.isEnabled()) {
                        onClickRegister();
                        handled = true;
                    }
                }
                return handled;
            }
        });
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
            case R.id.bt_register:
                onClickRegister();
                break;
            case R.id.rb_select:
                // Each click flips the toggle and mirrors it onto the register button; for
                // example, a selected toggle means an enabled register button.
                v.setSelected(!v.isSelected());
                btRegister.setEnabled(v.isSelected());
                break;
            case R.id.tv_user_agent:
                onClickUserAgent();
                break;
        }
    }

    /**
     * 点击了用户协议
     */
    private void onClickUserAgent() {
        // Fetches the agreement text and opens it in a web view titled with the agreement name. If
        // isSuccess is false, the server message is shown instead.
        RetrofitHelper.authApiService().protocol()
                .compose(this.<BasicResponse<Protocol>>bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<Protocol>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Protocol>>() {
                    @Override
                    public void onSuccess(BasicResponse<Protocol> response) {
                        if (response.isSuccess()) {
                            JumpUtil.openWebViewContent(LoginBindPhoneActivity.this, response.getData().getContent(), "《用户注册协议》");
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 点击发送验证码
     */
    private void onClickSendCode() {
        // Uses the same 11-character length check as login. The checkmobile call must succeed and
        // yield a validateKey before the code request is made, because requestGetCode sends that
        // key.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else {
            IdeaApiService ideaApi = RetrofitHelper.authApiService();
            ideaApi.registerCheckmobile(evPhone.getText().toString())
                    .compose(this.<BasicResponse<CustomerCheckMobileBean>>bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<CustomerCheckMobileBean>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<CustomerCheckMobileBean>>() {
                        @Override
                        public void onSuccess(BasicResponse<CustomerCheckMobileBean> response) {
                            if (response.isSuccess()) {
                                validateKey = response.getData().getValidateKey();
                                requestGetCode();
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 接口：发送验证码
     */
    private void requestGetCode() {
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("validateKey", validateKey);
        sendMap.put("mobile", evPhone.getText().toString());
        RetrofitHelper.authApiService().sendmobile(sendMap)
                .compose(this.<BasicResponse<CustomerSendMobileBean>>bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CustomerSendMobileBean>>applyProgressBar(LoginBindPhoneActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerSendMobileBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerSendMobileBean> response) {
                        // Any response that reaches onSuccess shows the sent message and starts
                        // the countdown, because isSuccess is not checked here.
                        showSnake("验证码已经发送成功，请您注意查收！");
                        startCodeTime(60);
                    }
                });
    }

    /**
     * 开始倒计时
     */
    private void startCodeTime(final int time) {
        // Each call disables the button, shows the remaining seconds and schedules itself one
        // second later with time - 1. The call with time 0 still shows 0s and restores the button
        // a second after that. Starting from 60, the button stays disabled for about 61 seconds
        // across 61 posts. The countdown text uses the dim13 size, and the restore switches back
        // to dim12.
        btGetCode.setEnabled(false);
        btGetCode.setTextColor(getResources().getColor(R.color.text_gray));
        btGetCode.setText(time + "s");
        btGetCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dim13));
        btGetCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                //这里做判断，如果大于0则一直回调此方法，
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
     * 点击 立即注册
     */
    private void onClickRegister() {
        // Checks run in order and stop at the first failure: an 11-character phone, a non-empty
        // code, then a password of 6 to 20 characters inclusive, so 5 or 21 characters fail. The
        // password message appends the field's hint text, so getHint().toString() needs a hint to
        // be set on that field.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else if (evCode.getText().toString().length() == 0) {
            showSnake("请输入手机验证码");
        } else if (evPwd.getText().toString().length() < 6 || evPwd.getText().toString().length() > 20) {
            showSnake("请设置登陆密码" + evPwd.getHint().toString());
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", evPhone.getText().toString());
            map.put("validateKey", validateKey);
            map.put("code", evCode.getText().toString());
            map.put("password", evPwd.getText().toString());
            RetrofitHelper.authApiService().register(map)
                    .compose(this.<BasicResponse<String>>bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<String>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<String>>() {
                        @Override
                        public void onSuccess(BasicResponse<String> response) {
                            if (response.isSuccess()) {
                                showSnake("注册成功");
                                // After success the snackbar stays up for 1.5 s, then
                                // LoginActivity opens and this activity finishes 300 ms later.
                                // Both delays are posted through evCode.
                                evCode.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        JumpItent.jump(LoginBindPhoneActivity.this, LoginActivity.class);
                                        evCode.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 300);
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
