/*
 * Share screen that shows a title, description and thumbnail taken from the starting intent, then
 * sends them as a web link to a chosen platform through the Umeng share SDK. initView inflates the
 * layout and binds the views. initData fills the views from the extras written by
 * JumpUtil.openShare. starShare rebuilds the shared link from the same extras when a button is
 * chosen. A loading indicator stays up during each share until the SDK reports success, failure or
 * cancel.
 */
package com.caldemex.sthotel.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.utils.GlideUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CommonShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.rv_logo)
    RoundedImageView rvLogo;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.tv_room_desc)
    TextView tvRoomDesc;
    @BindView(R.id.fl_share_qq)
    FrameLayout flShareQq;
    @BindView(R.id.fl_share_wx)
    FrameLayout flShareWx;
    @BindView(R.id.fl_share_sina)
    FrameLayout flShareSina;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a bundle such as the one JumpUtil.openShare builds.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(JumpUtil.SHARE_TITLE);
        String desc = bundle.getString(JumpUtil.SHARE_DESC);
        String image_url = bundle.getString(JumpUtil.SHARE_IMAGE_URL);
        Glide.with(this).load(image_url).apply(GlideUtil.options()).into(rvLogo);
        tvRoomTitle.setText(title);
        tvRoomDesc.setText(desc);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition only takes effect right after finish. The value -1, which
        // JumpUtil stores when no animation is given, keeps the default transition. Any other
        // value becomes the exit animation, with anim_house_scale_max as the enter animation.
        int inAnima = getIntent().getIntExtra(JumpUtil.WEB_DISMISS_ANIMATION, -1);
        if (inAnima != -1) {
            overridePendingTransition(R.anim.anim_house_scale_max, inAnima);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps view ids to share targets. The WeChat button shares to WEIXIN_CIRCLE rather than
        // WEIXIN.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.fl_share_qq:
                starShare(SHARE_MEDIA.QQ);
                break;
            case R.id.fl_share_sina:
                starShare(SHARE_MEDIA.SINA);
                break;
            case R.id.fl_share_wx:
                starShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void starShare(SHARE_MEDIA share_media) {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(JumpUtil.SHARE_TITLE);
        String desc = bundle.getString(JumpUtil.SHARE_DESC);
        String image_url = bundle.getString(JumpUtil.SHARE_IMAGE_URL);
        String url = bundle.getString(JumpUtil.SHARE_WEB_URL);
        UMImage image;
        // When the image URL is null, the launcher icon resource is used as the thumbnail.
        if (image_url != null) {
            image = new UMImage(this, image_url);
        } else {
            image = new UMImage(this, R.mipmap.ic_launcher_app);
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        // onStart shows the loading view. Each end state, whether success, failure or cancel,
        // hides it before showing its own snackbar message.
        new ShareAction(this).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        showLoading();
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        hiddenLoading();
                        showSnake("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        hiddenLoading();
                        showSnake("分享失败");
                    }


                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        hiddenLoading();
                        showSnake("取消分享");
                    }
                }).share();
    }
}
