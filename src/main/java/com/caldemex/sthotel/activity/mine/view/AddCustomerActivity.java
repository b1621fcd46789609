/*
 * Collects a guest's real name, ID card number and phone, fills in birthday and sex from the ID
 * number as it is typed, and saves the guest through the guest API. initView caps ID input at 18
 * characters, and the text watcher from initListener parses each 15- or 18-character ID with
 * IdcardInfoExtractor. The save button calls requestSave, which checks the fields in order and
 * posts a map to ideaApiService.guest. A successful save sets result code 200 and leaves the
 * screen, so the caller can tell that a guest was added.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.caldemex.dpxlibrary.utils.IdcardInfoExtractor;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：添加入住人
 */

public class AddCustomerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_real_name)
    EditText tvRealName;
    @BindView(R.id.tv_id_card)
    EditText tvIdCard;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;

    /**
     * Replaced with a fresh extractor each time the ID text reaches a parsable length; it holds
     * the last parsed ID, or null before any has been parsed.
     */
    private IdcardInfoExtractor idcardInfoExtractor;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);

        tvTitle.setText("添加入住人");
        // An 18-character cap, the longer of the two lengths the watcher parses; longer pasted
        // text is cut to 18.
        tvIdCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        tvIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but parses only when the text is exactly 15 or 18 characters.
                // For example, typing the 18th digit triggers a parse, while 16 or 17 characters
                // leave the last shown birthday and sex unchanged.
                if (AddCustomerActivity.this.tvIdCard.getText().toString().length() == 18 || AddCustomerActivity.this.tvIdCard.getText().toString().length() == 15) {
                    idcardInfoExtractor = null;
                    idcardInfoExtractor = new IdcardInfoExtractor(AddCustomerActivity.this.tvIdCard.getText().toString());
                    System.out.println("出生日期:" + idcardInfoExtractor.getYear() + "-" +
                            idcardInfoExtractor.getMonth() + "-" + idcardInfoExtractor.getDay());
                    System.out.println("性别:" + idcardInfoExtractor.getGender());
                    // Birthday and sex are shown only when a gender was extracted; month and day
                    // are zero-padded with %02d, so month 3 and day 7 appear as -03-07.
                    if (idcardInfoExtractor.getGender() != null) {
                        tvUserBirthday.setText(idcardInfoExtractor.getYear()+"-"+String.format("%02d", idcardInfoExtractor.getMonth())+"-"+String.format("%02d",idcardInfoExtractor.getDay()));
                        tvSex.setText(idcardInfoExtractor.getGender());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.onBackPressed();

                break;
            case R.id.bt_register:

                requestSave();
                break;

        }
    }

    private void requestSave() {
        // Checks stop at the first failure and show one message, in this order: empty name, empty
        // ID, empty phone, then a phone length other than 11. The ID is checked only for being
        // empty.
        if (tvRealName.getText().toString().length() == 0) {
            showSnake("请填写真实姓名");
        } else if (tvIdCard.getText().toString().length() == 0) {
            showSnake("请填写身份证号");
        } else if (tvPhone.getText().toString().length() == 0) {
            showSnake("请填写手机号");
        } else if (tvPhone.getText().toString().length() != 11) {
            showSnake("请填写正确的手机号");
        } else {
            // The typed values are sent as they are, with certificateType fixed to IDCARD; the
            // birthday and sex derived from the ID are not part of the map.
            Map<String, String> map = new HashMap<>();
            map.put("name", tvRealName.getText().toString());
            map.put("certificateType", "IDCARD");
            map.put("certificateNumber", tvIdCard.getText().toString());
            map.put("mobile", tvPhone.getText().toString());
            IdeaApiService ideaApiService = RetrofitHelper.getApiService();
            // The request is bound to the activity lifecycle, shows a progress bar and runs on the
            // io scheduler, while results arrive on the main thread, where the observer updates
            // views.
            ideaApiService.guest(map).
                    compose(bindToLifecycle()).
                    compose(ProgressUtils.applyProgressBar(AddCustomerActivity.this)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DefaultObserver<BasicResponse<Number>>() {
                        @Override
                        public void onSuccess(BasicResponse<Number> guestBasicResponse) {
                            if (guestBasicResponse.isSuccess()) {
                                showSnake("保存成功");
                                // Result code 200 is set before leaving, so a caller that started
                                // this screen for a result receives 200.
                                AddCustomerActivity.this.setResult(200);
                                AddCustomerActivity.this.onBackPressed();
                            } else {
                                // On a response that is not a success, the server's message is
                                // shown and the screen stays open so the input can be corrected.
                                showSnake(guestBasicResponse.getMessage());
                            }
                        }
                    });
        }


    }
}
