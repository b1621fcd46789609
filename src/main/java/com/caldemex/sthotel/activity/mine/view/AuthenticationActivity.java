/*
 * Gathers a name, an ID number and cropped photos of both sides of an ID card, then submits them
 * for identity verification. Tapping either photo area records the side in isFront and opens the
 * picture selector; onActivityResult shows the cropped image in that side's view and stores its
 * path. startSubMit validates the inputs, then chains three calls: upload the front image, upload
 * the back image, then customerVerified with the typed name and ID. One result message is shown at
 * the end.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：认证
 */

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.ll_add_front)
    LinearLayout llAddFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.ll_add_back)
    LinearLayout llAddBack;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.ev_id_card)
    EditText evIdCard;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Records which side the next picked image belongs to; it is set just before the picker opens
     * and read when the picker's result comes back.
     */
    private Boolean isFront = true;
    /**
     * Cropped image path for each side; each stays empty until an image is picked, and startSubMit
     * refuses to submit while either is empty.
     */
    private String positivePath = "";
    private String backPath = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);

        tvTitle.setText("身份认证");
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
            case R.id.ll_add_front:
                // The side must be recorded before the picker launches, because the result
                // callback has no other way to know which view to fill.
                isFront = true;
                onClickInputCard();
                break;
            case R.id.ll_add_back:
                isFront = false;
                onClickInputCard();
                break;
            case R.id.bt_submit:

                startSubMit();
                break;


        }
    }

    /**
     * Request code 188 launched here is the code onActivityResult matches; compression and
     * free-style cropping are on, and the path of the cropped result is what gets stored.
     */
    private void onClickInputCard() {
        // single image from gallery or camera, cropped to ID card ratio
        PictureSelector.create(this)
                .openGallery(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(158, 100)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the previous image and
        // path for that side untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and an empty list changes nothing. The
                    // cropped path is what gets both displayed and stored.
                    if (selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        Glide.with(this).load(localMedia.getCutPath()).into(isFront ? ivIdCardFront : ivIdCardBack);
                        if (isFront) {
                            positivePath = localMedia.getCutPath();
                        } else {
                            backPath = localMedia.getCutPath();
                        }
                    }
                    break;
            }
        }
    }

    private void startSubMit() {
        // Checks stop at the first failure: an empty name or ID shows that field's hint text as
        // the message, followed by checks for a missing front or back image.
        if (evName.getText().toString().length() == 0) {

            showSnake(evName.getHint().toString());

        } else if (evIdCard.getText().toString().length() == 0) {

            showSnake(evIdCard.getHint().toString());
        } else if (positivePath.length() == 0) {

            showSnake("请上传身份证正面");
        } else if (backPath.length() == 0) {

            showSnake("请上传身份证背面");
        } else {

            IdeaApiService ideaApiService = RetrofitHelper.getApiService();

            // Each image is sent as a multipart part named file, carrying the file's own name and
            // typed multipart/form-data.
            final File positiveFile = new File(positivePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), positiveFile);
            MultipartBody.Part positiveBody = MultipartBody.Part.createFormData("file", positiveFile.getName(), requestFile);

            // flatMap starts the back upload only after the front upload emits, and
            // customerVerified only after the back upload emits; an error from any call ends the
            // chain and skips the later calls.
            ideaApiService.uploadCert(positiveBody, "CERT_POSITIVE").flatMap(new Function<BasicResponse<String>, ObservableSource<BasicResponse<String>>>() {
                @Override
                public ObservableSource<BasicResponse<String>> apply(BasicResponse<String> stringBasicResponse) throws Exception {
                    final File backFile = new File(backPath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), backFile);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", backFile.getName(), requestFile);

                    return ideaApiService.uploadCert(body, "CERT_BACK");
                }
            }).flatMap(new Function<BasicResponse<String>, ObservableSource<BasicResponse<Boolean>>>() {
                @Override
                public ObservableSource<BasicResponse<Boolean>> apply(BasicResponse<String> stringBasicResponse) throws Exception {
                    // Name and ID number are read from the fields when this step runs, after both
                    // uploads, not at the moment submit was tapped.
                    return ideaApiService.customerVerified(evName.getText().toString(), evIdCard.getText().toString());
                }
            }).
                    compose(bindToLifecycle()).
                    compose(ProgressUtils.applyProgressBar(AuthenticationActivity.this)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                        @Override
                        public void onSuccess(BasicResponse<Boolean> response) {
                            // Only the final verification response decides which message is shown;
                            // the screen stays open either way.
                            if (response.isSuccess()) {
                                showSnake("提交身份认证申请成功");
                            } else {
                                showSnake(response.getMessage());
                            }
                        }
                    });
        }
    }
}
