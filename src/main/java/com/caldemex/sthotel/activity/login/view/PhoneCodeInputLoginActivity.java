/*
 * Runs the code-entry step of SMS login. A four-digit code is collected from an on-screen keypad
 * into currentStr and shown in four slot views, with the last-filled slot highlighted. The code is
 * submitted with the phone number and key from the launching intent as an OAuth password-grant
 * request. A successful token response saves the access token and login flag, then start() fetches
 * the common dictionary, the current customer and the settings one after another and caches each
 * in STManager. Only when the settings response succeeds does it open MainActivity and finish the
 * tracked activities that are not MainActivity.
 */
package com.caldemex.sthotel.activity.login.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.caldemex.sthotel.views.kshadow.v1.KShadowView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PhoneCodeInputLoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ib_back)
    ImageButton ibBack;

    /**
     * Each of the four code slots is a group of a text view, an inner frame, an outer frame and a
     * shadow view. The slot's members are always passed together, in that order, to setSelection
     * and setStatus.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ff_one)
    FrameLayout ffOne;
    @BindView(R.id.ff_sup_one)
    FrameLayout ffSupOne;
    @BindView(R.id.ksv_one)
    KShadowView ksvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ff_two)
    FrameLayout ffTwo;
    @BindView(R.id.ff_sup_two)
    FrameLayout ffSupTwo;
    @BindView(R.id.ksv_two)
    KShadowView ksvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ff_three)
    FrameLayout ffThree;
    @BindView(R.id.ff_sup_three)
    FrameLayout ffSupThree;
    @BindView(R.id.ksv_three)
    KShadowView ksvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ff_four)
    FrameLayout ffFour;
    @BindView(R.id.ff_sup_four)
    FrameLayout ffSupFour;
    @BindView(R.id.ksv_four)
    KShadowView ksvFour;

    /**
     * onClick picks the keypad action by view id: digit buttons append their label, bt_delete
     * removes the last digit and bt_submit starts login.
     */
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
    @BindView(R.id.tv_tip)
    TextView tvTip;


    /**
     * Read once from the intent extras and sent unchanged as username and sms_token; an absent
     * extra leaves the field null.
     */
    private String phone;
    private String validateKey;


    /**
     * Holds the digits typed so far. inputText keeps it at four characters or fewer, delete trims
     * one from the end, and submission needs exactly four. It starts empty, so length checks never
     * see null.
     */
    private String currentStr = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the activity's window and fails on any required view that is missing.
        setContentView(R.layout.activity_phone_code_input_login);
        ButterKnife.bind(this);

        phone = getIntent().getStringExtra("phone");
        validateKey = getIntent().getStringExtra("validateKey");
    }

    @Override
    protected void initData() {

        // The tip is parsed as HTML so that the text inside the font tag is drawn in the given
        // color.
        tvTip.setText(Html.fromHtml("验证通过即登录，首次登录即送<font color=\'#f68735\'>88元代金券</font>"));

    }

    @Override
    protected void initListener() {

        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Button extends TextView, so the cast holds and the button's label text is the
                // digit that gets appended.
                TextView textView = (TextView) view;
                inputText(textView.getText().toString());
                break;

            case R.id.bt_delete:
                // Delete on an empty code does nothing; otherwise the last digit is dropped and
                // the slots are redrawn, so "482" becomes "48".
                if (currentStr.length() > 0) {
                    currentStr = currentStr.substring(0, currentStr.length() - 1);
                    setLoginCodeColor();
                }
                break;
            case R.id.bt_submit:
                onClickLogin();
                break;
        }
    }

    private void inputText(String text) {
        // A fifth digit is ignored, so the code never grows past the four slots.
        if (currentStr.length() < 4) {
            currentStr = currentStr + text;
            setLoginCodeColor();
        }
    }

    /**
     * Only the slot at the new length and the slots after it are rewritten; earlier slots keep
     * their text. Example: "4821" after delete becomes "482", case 3 sets slot three to "2", slot
     * four to a dot and highlights slot three, while slots one and two still show "4" and "8".
     */
    private void setLoginCodeColor() {
        switch (currentStr.length()) {
            // An empty code shows dots in all slots and highlights none of them.
            case 0:
                tvOne.setText("·");
                tvTwo.setText("·");
                tvThree.setText("·");
                tvFour.setText("·");
                setStatus(false, ksvOne, ffSupOne, ffOne, tvOne);
                setStatus(false, ksvTwo, ffSupTwo, ffTwo, tvTwo);
                setStatus(false, ksvThree, ffSupThree, ffThree, tvThree);
                setStatus(false, ksvFour, ffSupFour, ffFour, tvFour);
                break;
            case 1:
                tvOne.setText(currentStr.substring(0, 1));
                tvTwo.setText("·");
                tvThree.setText("·");
                tvFour.setText("·");
                setSelection(ksvOne, ffSupOne, ffOne, tvOne);
                break;
            case 2:
                tvTwo.setText(currentStr.substring(1, 2));
                tvThree.setText("·");
                tvFour.setText("·");
                setSelection(ksvTwo, ffSupTwo, ffTwo, tvTwo);
                break;
            case 3:
                tvThree.setText(currentStr.substring(2, 3));
                tvFour.setText("·");
                setSelection(ksvThree, ffSupThree, ffThree, tvThree);
                break;
            case 4:
                tvFour.setText(currentStr.substring(3, 4));
                setSelection(ksvFour, ffSupFour, ffFour, tvFour);
                break;
        }
    }

    /**
     * All four slots are reset first, so exactly one slot, the one passed in, ends up highlighted.
     */
    private void setSelection(KShadowView shadowView, FrameLayout superFrameLayout, FrameLayout frameLayout, TextView textView) {
        setStatus(false, ksvOne, ffSupOne, ffOne, tvOne);
        setStatus(false, ksvTwo, ffSupTwo, ffTwo, tvTwo);
        setStatus(false, ksvThree, ffSupThree, ffThree, tvThree);
        setStatus(false, ksvFour, ffSupFour, ffFour, tvFour);
        setStatus(true, shadowView, superFrameLayout, frameLayout, textView);
    }

    @SuppressLint("ResourceAsColor")
    private void setStatus(Boolean status, KShadowView kShadowView, FrameLayout superFrameLayout, FrameLayout frameLayout, TextView textView) {
        // true gives the slot the blue outline, fill and text color; false gives the black outline
        // and fill and the dark text color.
        if (status) {
            superFrameLayout.setBackgroundResource(R.drawable.shape_corner_line_blue_code_login);
            frameLayout.setBackgroundResource(R.drawable.shape_corner_23_blue);
            textView.setTextColor(getResources().getColor(R.color.color_blue_407));
        } else {
            superFrameLayout.setBackgroundResource(R.drawable.shape_corner_line_black_code_login);
            frameLayout.setBackgroundResource(R.drawable.shape_corner_23_black);
            textView.setTextColor(getResources().getColor(R.color.color_293));
        }

    }

    private void onClickLogin() {

        // Any length other than four is rejected locally with a message, and no request is sent.
        if (currentStr.length() != 4) {
            showSnake("请输入正确的验证码");
            return;
        }

        // The typed code travels as the password and the phone as the username, with sms_token
        // carrying the key from the previous screen.
        Map<String, String> map = new HashMap<>();
        map.put("auth_type", "sms");
        map.put("grant_type", "password");
        map.put("sms_token", validateKey);
        map.put("username", phone);
        map.put("password", currentStr);
        RetrofitHelper.authApiService().oauthToken(map)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OauthToken>>() {
                    // Network work runs on the IO scheduler and this callback runs on the main
                    // thread, so it can show snackbars and start navigation.
                    @Override
                    public void onSuccess(BasicResponse<OauthToken> oauthTokenBasicResponse) {
                        // On a failed response only the server message is shown; the token is not
                        // saved and the entered code stays, so the user can submit again.
                        if (oauthTokenBasicResponse.isSuccess()) {
                            showSnake("登录成功");
                            // The token and login flag are stored before start() runs, so they are
                            // already set when the follow-up requests begin.
                            SharePreUtil.getInstance().putString(Constants.TokenKey, oauthTokenBasicResponse.getData().getAccess_token());
                            STManager.getInstance().setLogin(true);
                            start();

                        } else {
                            showSnake(oauthTokenBasicResponse.getMessage());

                        }
                    }
                });

    }

    // Loads dictionary, customer and settings in sequence, then opens the main screen
    private void start() {

        IdeaApiService ideaApiService = RetrofitHelper.getApiService();

        // Each flatMap issues the next request only after the previous response arrives, so the
        // three calls run strictly in sequence.
        ideaApiService.commonDictionary()
                .flatMap(new Function<BasicResponse<CommonDictionary>, ObservableSource<BasicResponse<CustomerBean>>>() {
                    @Override
                    public ObservableSource<BasicResponse<CustomerBean>> apply(BasicResponse<CommonDictionary> commonDictionaryBasicResponse)
                            throws Exception {

                        // A failed dictionary response only shows its message; the chain still
                        // goes on to request the customer.
                        if (commonDictionaryBasicResponse.isSuccess()) {
                            STManager.getInstance().setCommonDictionary(commonDictionaryBasicResponse.getData());


                            SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                        } else {
                            showSnake(commonDictionaryBasicResponse.getMessage());

                        }
                        return ideaApiService.customerMe();
                    }
                })
                .flatMap(new Function<BasicResponse<CustomerBean>, ObservableSource<BasicResponse<ImageUrlBean>>>() {
                    @Override
                    public ObservableSource<BasicResponse<ImageUrlBean>> apply(BasicResponse<CustomerBean> customerBeanBasicResponse)
                            throws Exception {
                        // As with the dictionary, a failed customer response is reported but does
                        // not stop the settings request.
                        if (customerBeanBasicResponse.isSuccess()) {
                            STManager.getInstance().setCustomerBean(customerBeanBasicResponse.getData());


                            SharePreUtil.getInstance().getBoolean("hotel_guide", false);
                        } else {
                            showSnake(customerBeanBasicResponse.getMessage());

                        }


                        return ideaApiService.setting();
                    }
                })
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ImageUrlBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ImageUrlBean> imageUrlBeanBasicResponse) {
                        // Navigation depends only on the settings response; earlier failures have
                        // already been shown but do not block it.
                        if (imageUrlBeanBasicResponse.isSuccess()) {
                            STManager.getInstance().setImageUrlBean(imageUrlBeanBasicResponse.getData());


                            JumpItent.jump(PhoneCodeInputLoginActivity.this, MainActivity.class);
                            // Finishing every listed activity that is not MainActivity also closes
                            // this screen, so the login flow is left behind MainActivity.
                            LinkedList<Activity> activitys = App.getInstance().activitys;
                            for (int i = 0; i < activitys.size(); i++) {
                                Activity activity = activitys.get(i);
                                if (!(activity instanceof MainActivity)) {
                                    activity.finish();
                                }
                            }
                        } else {
                            showSnake(imageUrlBeanBasicResponse.getMessage());
                        }
                    }
                });

    }
}
