/*
 * Handles sign-in by phone number and password, and hands off to third-party authorization,
 * password recovery and code-login screens. A password login posts an OAuth password grant. On
 * success it saves the access token to shared preferences, sets STManager's login flag and calls
 * start(). start() chains three requests whose results fill STManager before MainActivity opens.
 * initListener uses the fields that initView binds, so it relies on being called after initView.
 * Every request is tied to the activity lifecycle, shows a progress bar, runs on the IO scheduler
 * and delivers its result on the main thread.
 */
package com.caldemex.sthotel.activity.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.base.App;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.bean.ImageUrlBean;
import com.caldemex.sthotel.bean.OauthToken;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each view field below is filled by ButterKnife.bind in initView from the view with the
     * matching id, and is null until then.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_pwd)
    EditText evPwd;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.bt_forget_pwd)
    Button btForgetPwd;
    @BindView(R.id.btn_code_login)
    Button btnCodeLogin;
    @BindView(R.id.im_wechat_login)
    ImageButton imWechatLogin;
    @BindView(R.id.ib_xinlang_login)
    ImageButton ibXinlangLogin;
    @BindView(R.id.ib_qq_login)
    ImageButton ibQqLogin;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        ibBack.setOnClickListener(this);
        btForgetPwd.setOnClickListener(this);
        btnCodeLogin.setOnClickListener(this);
        // The keyboard's Go action in the password field submits the same way as the login button.
        // Any other action returns false, so its default handling still applies.
        evPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    onClickLogin();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views given this listener in initListener, or android:onClick in the layout, reach here.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            // The three social buttons differ only in the platform passed to onClickAuthLogin.
            case R.id.ib_qq_login:
                onClickAuthLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ib_xinlang_login:
                onClickAuthLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.im_wechat_login:
                onClickAuthLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.bt_forget_pwd:
                JumpItent.jump(LoginActivity.this, ForgetPwdActivity.class);
                break;
            case R.id.btn_code_login:
                JumpItent.jump(LoginActivity.this, PhoneCodeLoginActivity.class);
                break;
            // The bt_register id runs the password login here. Phone registration after a social
            // authorization happens in LoginBindPhoneActivity.
            case R.id.bt_register:
                onClickLogin();
                break;
        }
    }

    /**
     * Asks the Umeng SDK for the user's profile on the chosen platform. onStart shows the loading
     * indicator, and each of the three ending callbacks hides it, so any new outcome branch must
     * hide it as well. A completed authorization opens the phone-binding screen, and the returned
     * profile map is not passed on.
     */
    private void onClickAuthLogin(SHARE_MEDIA type) {
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                hiddenLoading();
                JumpItent.jump(LoginActivity.this, LoginBindPhoneActivity.class);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hiddenLoading();
                showSnake(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hiddenLoading();
                showSnake("授权已取消");
            }
        });
    }

    /**
     * Validates locally before any request. The phone text must be exactly 11 characters (length
     * only, no digit check) and the password must be non-empty. The first failing check shows its
     * message and nothing is sent; for example, a 10-character phone shows the phone error even
     * when the password is also empty.
     */
    private void onClickLogin() {
        if (evPhone.getText().toString().length() != 11) {
            showSnake("请输入正确的手机号");
        } else if (evPwd.getText().toString().length() == 0) {
            showSnake("请输入登陆密码");
        } else {
            // Form fields of the token request: the standard grant_type of password with the
            // username and password, plus auth_type set to pwd.
            Map<String, String> map = new HashMap<>();
            map.put("auth_type", "pwd");
            map.put("grant_type", "password");
            map.put("username", evPhone.getText().toString());
            map.put("password", evPwd.getText().toString());
            // bindToLifecycle ends the stream with the activity's lifecycle, so the observer is
            // not called on a screen that has gone away.
            RetrofitHelper.authApiService().oauthToken(map)
                    .compose(this.<BasicResponse<OauthToken>>bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<OauthToken>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<OauthToken>>() {
                        @Override
                        public void onSuccess(BasicResponse<OauthToken> response) {
                            // Only a response whose isSuccess is true stores the token. The token
                            // is saved and the login flag set before start() runs the post-login
                            // requests.
                            if (response.isSuccess()) {
                                showSnake("登录成功");
                                SharePreUtil.getInstance().putString(Constants.TokenKey, response.getData().getAccess_token());
                                STManager.getInstance().setLogin(true);
                                start();
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Runs three requests strictly in sequence through flatMap: the common dictionary, then the
     * current customer, then settings. A false isSuccess in the first two only shows its message,
     * and the chain still moves on, so MainActivity can open with that STManager value not set. An
     * error signal from any request skips the remaining ones and goes to the observer's error
     * handling. The lifecycle binding and the progress bar are applied after both flatMaps, so
     * they cover all three requests as one operation.
     */
    private void start() {
        /**
         * 请求通用字典
         */
        final IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.commonDictionary().
                flatMap(new Function<BasicResponse<CommonDictionary>, ObservableSource<BasicResponse<CustomerBean>>>() {
                    @Override
                    public ObservableSource<BasicResponse<CustomerBean>> apply(BasicResponse<CommonDictionary> commonDictionaryBasicResponse) throws Exception {
                        if (commonDictionaryBasicResponse.isSuccess()) {
                            STManager.getInstance().setCommonDictionary(commonDictionaryBasicResponse.getData());
                            SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                        } else {
                            showSnake(commonDictionaryBasicResponse.getMessage());
                        }
                        return ideaApiService.customerMe();
                    }
                }).flatMap(new Function<BasicResponse<CustomerBean>, ObservableSource<BasicResponse<ImageUrlBean>>>() {
            @Override
            public ObservableSource<BasicResponse<ImageUrlBean>> apply(BasicResponse<CustomerBean> customerBeanBasicResponse) throws Exception {
                if (customerBeanBasicResponse.isSuccess()) {
                    STManager.getInstance().setCustomerBean(customerBeanBasicResponse.getData());
                    SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                } else {
                    showSnake(customerBeanBasicResponse.getMessage());
                }
                return ideaApiService.setting();
            }
        }).
                compose(this.<BasicResponse<ImageUrlBean>>bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<ImageUrlBean>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ImageUrlBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ImageUrlBean> response) {
                        // On success MainActivity is started, then every activity in App's list
                        // that is not a MainActivity is finished, this one included, so only
                        // MainActivity instances remain from that list.
                        if (response.isSuccess()) {
                            STManager.getInstance().setImageUrlBean(response.getData());
                            JumpItent.jump(LoginActivity.this, MainActivity.class);
                            LinkedList<Activity> activitys = App.getInstance().activitys;
                            for (int i = 0; i < activitys.size(); i++) {
                                Activity activity = activitys.get(i);
                                if (!(activity instanceof MainActivity)) {
                                    activity.finish();
                                }
                            }
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }
}
