/*
 * Shows and edits the user's profile: avatar, name, job and introduction. Text fields are edited
 * in EditTextActivity, opened with a PageType name. The avatar is picked and cropped with
 * PictureSelector, uploaded as multipart, and then the full profile is fetched again. STManager
 * holds the shared CustomerBean. loadUserInfo reads it on every resume and after an upload, so
 * changes made elsewhere show up when this screen returns.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.GlideUtil;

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
 * 个人资料：头像、昵称、职业、简介
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_icon)
    RoundedImageView rivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up edits saved by EditTextActivity while this screen was
        // in the background.
        loadUserInfo();
    }

    private void loadUserInfo() {
        CustomerBean customerBean = STManager.getInstance().getCustomerBean();
        // With no cached customer, the views keep whatever they last showed; nothing is cleared.
        if (customerBean != null) {
            tvUserName.setText(customerBean.getName());
            tvJob.setText(customerBean.getJob());
            tvIntro.setText(customerBean.getIntro());
            // Appending the current time makes each load a distinct URL. Glide then does not reuse
            // a cached image, so a freshly uploaded avatar appears even when the server keeps the
            // same address.
            Glide.with(this).load(customerBean.getAvator() + "?time=" + System.currentTimeMillis()).apply(GlideUtil.options()).into(rivIcon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.rl_avatar:
                // The result arrives in onActivityResult under request code 188. That number has
                // to match the check there, or the picked image is ignored.
                PictureSelector.create(this)
                        .openGallery(1)
                        .selectionMode(1)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .forResult(188);
                break;
            case R.id.fl_name:
                onClickEdit(PageType.NickName);
                break;
            case R.id.fl_job:
                onClickEdit(PageType.Job);
                break;
            case R.id.fl_intro:
                onClickEdit(PageType.Intro);
                break;
        }
    }

    private void onClickEdit(PageType pageType) {
        Bundle bundle = new Bundle();
        // The enum constant's name is sent as a string. PageType.Job, for example, travels as
        // "Job" under the key "type".
        bundle.putString("type", pageType.name());
        JumpItent.jump(this, EditTextActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a successful result and the matching request code are needed. A cancelled picker or
        // another screen's result is skipped.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. Its crop path is uploaded, which exists
            // because cropping was turned on in the picker.
            if (selectList.size() > 0) {
                requestUploadAvator(selectList.get(0).getCutPath());
            }
        }
    }

    /**
     * 上传头像，成功后重新获取用户信息并通知刷新
     */
    private void requestUploadAvator(String path) {
        final IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        File file = new File(path);
        // The whole file is sent as the request body. The form part is named "file" and carries
        // the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ideaApiService.uploadAvator(body)
                .flatMap(new Function<BasicResponse<Boolean>, ObservableSource<BasicResponse<CustomerBean>>>() {
                    @Override
                    public ObservableSource<BasicResponse<CustomerBean>> apply(BasicResponse<Boolean> booleanBasicResponse) throws Exception {
                        return ideaApiService.customerMe();
                    }
                })
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CustomerBean>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerBean> response) {
                        // On success, the new profile replaces the cached one before
                        // PresentManager is asked to refresh and this screen redraws. Those
                        // readers therefore see the updated data, not the old bean.
                        if (response.isSuccess()) {
                            showSnake("头像修改成功");
                            STManager.getInstance().setCustomerBean(response.getData());
                            PresentManager.getInstance().refreshUserInfo();
                            loadUserInfo();
                        } else {
                            // A failure from customerMe shows the server's message to the user,
                            // and the cached profile is left unchanged.
                            showSnake(response.getMessage());
                        }
                    }
                });
    }
}
