/*
 * A login screen that takes an 11-digit phone number typed on its own on-screen digit buttons,
 * then requests a verification code for it. The input field's system keyboard is suppressed, so
 * digits arrive through onClick, which inserts or deletes at the cursor position. Submitting
 * chains two requests: checkmobile returns a validateKey kept in a field, then requestGetCode
 * sends that key with the number to sendmobile. On success the number and key are passed in a
 * Bundle to PhoneCodeInputLoginActivity. Because requestGetCode runs only from checkmobile's
 * success handler, the key is always set before the second request is built.
 */
package com.caldemex.sthotel.activity.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerCheckMobileBean;
import com.caldemex.sthotel.bean.CustomerSendMobileBean;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PhoneCodeLoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.bt_1)
    Button bt1;
    @BindView(R.id.bt_2)
    Button bt2;
    @BindView(R.id.bt_3)
    Button bt3;
    @BindView(R.id.bt_4)
    Button bt4;
    @BindView(R.id.bt_5)
    Button bt5;
    @BindView(R.id.bt_6)
    Button bt6;
    @BindView(R.id.bt_7)
    Button bt7;
    @BindView(R.id.bt_8)
    Button bt8;
    @BindView(R.id.bt_9)
    Button bt9;
    @BindView(R.id.bt_delete)
    ImageButton btDelete;
    @BindView(R.id.bt_0)
    Button bt0;
    @BindView(R.id.bt_submit)
    ImageButton btSubmit;

    /**
     * Null until a checkmobile response succeeds; then it is read by requestGetCode both for the
     * request body and for the Bundle passed to the next screen.
     */
    private String validateKey;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_code_login);
        // Binding must follow setContentView so the @BindView ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Focusing the field no longer opens the system keyboard, so the keypad buttons are the
        // intended way to edit the number, while the cursor can still be placed by touch.
        evPhone.setShowSoftInputOnFocus(false);
    }

    @Override
    protected void initListener() {
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The get-code and submit buttons both start the same two-step check-then-send
            // sequence.
            case R.id.bt_get_code:
                onClickSendCode();
                break;
            case R.id.bt_submit:
                onClickSendCode();
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.bt_0:
            case R.id.bt_1:
            case R.id.bt_2:
            case R.id.bt_3:
            case R.id.bt_4:
            case R.id.bt_5:
            case R.id.bt_6:
            case R.id.bt_7:
            case R.id.bt_8:
            case R.id.bt_9:
                // A digit button's label is the text inserted, so pressing bt_7 inserts "7" at the
                // cursor.
                TextView textView = (TextView) v;
                inputText(textView.getText().toString());
                break;
            case R.id.bt_delete:
                // Removes the one character before the cursor; with the cursor at 0 nothing
                // happens even if text exists. Example: "1385" with the cursor at 3 runs delete(2,
                // 3) and leaves "135".
                if (evPhone.getText().length() > 0 && evPhone.getSelectionStart() > 0) {
                    int index = evPhone.getSelectionStart();
                    Editable editable = evPhone.getText();
                    editable.delete(index - 1, index);
                }
        }

    }

    /**
     * 1、先校验手机号并获得 validateKey
     * 2、再请求发送验证码
     */
    private void onClickSendCode() {
        // Only the length is checked here, so any 11 characters pass this gate.
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else {
            // The call is tied to the activity lifecycle, shows a progress bar, runs on the io
            // scheduler and delivers its result on the main thread so views can be touched.
            RetrofitHelper.authApiService().checkmobile(evPhone.getText().toString())
                    .compose(bindToLifecycle())
                    .compose(ProgressUtils.applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<CustomerCheckMobileBean>>() {
                        @Override
                        public void onSuccess(BasicResponse<CustomerCheckMobileBean> response) {
                            // If reading the data or key throws, the error is logged and no code
                            // request is sent.
                            try {
                                validateKey = response.getData().getValidateKey();
                                requestGetCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 请求发送验证码
     */
    private void requestGetCode() {
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("validateKey", validateKey);
        sendMap.put("mobile", evPhone.getText().toString());
        RetrofitHelper.authApiService().sendmobile(sendMap)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerSendMobileBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerSendMobileBean> response) {
                        // A response that is not successful shows the server's message and stays
                        // on this screen.
                        if (response.isSuccess()) {
                            showSnake("验证码已经发送成功，请您注意查收！");
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", evPhone.getText().toString());
                            bundle.putString("validateKey", validateKey);
                            JumpItent.jump(PhoneCodeLoginActivity.this, PhoneCodeInputLoginActivity.class, bundle);
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }


    /**
     * 输入文本
     */
    private void inputText(String text) {
        // Caps the number at 11 characters: at length 10 one more digit is inserted, at 11 the
        // press is rejected with a message.
        if (evPhone.getText().length() >= 11) {
            showSnake("手机号码格式不正确");
        } else {
            // Inserts at the cursor rather than appending, so a digit can be added in the middle
            // of the number.
            int index = evPhone.getSelectionStart();
            Editable editable = evPhone.getText();
            editable.insert(index, text);
        }
    }
}
