/*
 * Shows one saved guest and lets the user edit and save them, or delete them after a confirmation,
 * all against the server path guest/{guestId} built from the guestId intent extra. initData loads
 * the guest into guestBean, and reloadGuestView copies it into the form, deriving the birthday and
 * sex from the ID number. Saving validates the form before sending. A successful save or delete
 * sets result code 200 and finishes, so the calling screen can reload. Every request runs on the
 * io scheduler and delivers its response on the main thread, where views may be touched.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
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
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.views.YXAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_id_card)
    EditText evIdCard;
    @BindView(R.id.ev_user_phone)
    EditText evUserPhone;
    @BindView(R.id.tv_user_birthday)
    TextView tvUserBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.bt_delete)
    Button btDelete;

    /**
     * Holds the last guest loaded by requestGuestInfo; reloadGuestView reads it right after it is
     * assigned.
     */
    private GuestBean guestBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_info);
        ButterKnife.bind(this);
        tvTitle.setText("入住人信息");
    }

    @Override
    protected void initData() {
        requestGuestInfo();
    }

    @Override
    protected void initListener() {
        // The right-hand title action is the save trigger: onClick routes it to
        // requestGuestUpdate.
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                requestGuestUpdate();
                break;
            case R.id.bt_delete:
                onClickDeleteCustomer();
                break;
        }
    }

    private void requestGuestInfo() {
        // Requires the starting intent to carry extras with a guestId string. The id is appended
        // to form the relative path, e.g. guestId 42 gives guest/42.
        String guestId = getIntent().getExtras().getString("guestId");
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.guestInfo("guest/" + guestId)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<GuestBean>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<GuestBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<GuestBean> customerBeanBasicResponse) {
                        // A response that arrives but reports failure shows the server's message
                        // and leaves guestBean and the form unchanged.
                        if (customerBeanBasicResponse.isSuccess()) {
                            guestBean = customerBeanBasicResponse.getData();
                            reloadGuestView();
                        } else {
                            showSnake(customerBeanBasicResponse.getMessage());
                        }
                    }
                });
    }

    private void requestGuestUpdate() {
        String guestId = getIntent().getExtras().getString("guestId");
        // Checks run in order and stop at the first failure, so only one message shows: name, then
        // ID number, then phone presence, then phone length.
        if (evName.getText().toString().length() == 0) {
            showSnake("请填写真实姓名");
        } else if (evIdCard.getText().toString().length() == 0) {
            showSnake("请填写身份证号");
        } else if (evUserPhone.getText().toString().length() == 0) {
            showSnake("请填写手机号");
        } else if (evUserPhone.getText().toString().length() != 11) {
            showSnake("请填写正确的手机号");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", evName.getText().toString());
            // The certificate type is always sent as IDCARD, which matches reloadGuestView parsing
            // the number as an ID card.
            map.put("certificateType", "IDCARD");
            map.put("certificateNumber", evIdCard.getText().toString());
            map.put("mobile", evUserPhone.getText().toString());

            IdeaApiService ideaApiService = RetrofitHelper.getApiService();
            ideaApiService.guestUpdate("guest/" + guestId, map)
                    .compose(bindToLifecycle())
                    .compose(ProgressUtils.<BasicResponse<Number>>applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<Number>>() {
                        @Override
                        public void onSuccess(BasicResponse<Number> response) {
                            if (response.isSuccess()) {
                                showSnake("保存成功");
                                // CustomerListActivity checks for result code 200 in
                                // onActivityResult before it reloads its list.
                                setResult(200);
                                finish();
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        }
    }

    private void onClickDeleteCustomer() {
        // Deletion happens only from the dialog's confirm callback; cancel and dismiss have empty
        // bodies, so the guest stays untouched.
        YXAlertView alertView = new YXAlertView(this, "是否删除该入住人的信息？", new YXAlertView.OnClickListener() {
            @Override
            public void onClickDone() {
                requestGuestDelete();
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onViewDismiss() {

            }
        });
        alertView.show();
    }

    private void requestGuestDelete() {
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        // The path uses the intent extra, like the update, so delete works before guestInfo succeeds.
        ideaApiService.guestDelete("guest/" + getIntent().getExtras().getString("guestId"))
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<Number>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Number>>() {
                    @Override
                    public void onSuccess(BasicResponse<Number> response) {
                        if (response.isSuccess()) {
                            showSnake("删除成功");
                            setResult(200);
                            finish();
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }

    private void reloadGuestView() {
        evName.setText(guestBean.getName());
        evUserPhone.setText(guestBean.getMobile());
        evIdCard.setText(guestBean.getCertificateNumber());

        // Birthday and sex are not fields of guestBean here; both are derived from the certificate
        // number.
        IdcardInfoExtractor idcardInfoExtractor = new IdcardInfoExtractor(guestBean.getCertificateNumber());
        // Month and day are zero-padded to two digits, so year 1990, month 3, day 7 shows as
        // 1990-03-07.
        tvUserBirthday.setText(idcardInfoExtractor.getYear() + "-" + String.format("%02d", idcardInfoExtractor.getMonth()) + "-" + String.format("%02d", idcardInfoExtractor.getDay()));

        tvSex.setText(idcardInfoExtractor.getGender());
    }
}
