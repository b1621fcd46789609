/*
 * Shows the payment page for a room order from its intent extras, lets the user pick WeChat or
 * Alipay, and runs the WeChat payment flow. initView binds the views and preselects WeChat, and
 * initData parses the "roomDetail" JSON, dates and price from the extras to fill the header, price
 * and night count. Tapping fl_go_pay asks orderHomestayPay for signed prepay fields, copies them
 * into a WeChat PayReq, and registers a static listener on WXPayEntryActivity. When that listener
 * reports the success status, the activity either returns result code 200 or opens
 * OrderPaySuccessActivity with the same extras. Back presses go through a confirm dialog.
 */
package com.caldemex.sthotel.activity.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.DateUtils;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.OrderPay;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.CalendarUtil;
import com.caldemex.sthotel.utils.GlideUtil;
import com.caldemex.sthotel.views.YXAlertView;
import com.caldemex.sthotel.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed from the "roomDetail" extra in initData and read only there.
     */
    private RoomDetail roomDetail;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.riv_logo)
    RoundedImageView rivLogo;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_start_date)
    TextView tvRoomStartDate;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_room_end_date)
    TextView tvRoomEndDate;
    @BindView(R.id.ib_wx)
    ImageButton ibWx;
    @BindView(R.id.fl_wx)
    FrameLayout flWx;
    @BindView(R.id.ib_ali)
    ImageButton ibAli;
    @BindView(R.id.fl_ali)
    FrameLayout flAli;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.fl_go_pay)
    FrameLayout flGoPay;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        // 初始化微信支付选中
        setSelect(ibWx);
    }

    @Override
    protected void initData() {
        // The extras must carry payPrice, roomDetail as JSON, startDate and endDate; orderId and
        // an optional type are read later. A missing bundle makes the getString calls throw
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String payPrice = bundle.getString("payPrice");
        String roomDetailStr = bundle.getString("roomDetail");
        roomDetail = JSON.parseObject(roomDetailStr, RoomDetail.class);

        // Guards against a null or empty image list; in that case the logo keeps whatever the
        // layout shows.
        if (roomDetail.getImageUrls() != null && roomDetail.getImageUrls().size() > 0)
            Glide.with(this).load(roomDetail.getImageUrls().get(0)).apply(GlideUtil.options()).into(rivLogo);

        // Label is the house name and the room name joined by a hyphen.
        tvRoomName.setText(roomDetail.getHouse().getName() + "-" + roomDetail.getName());

        Date startDate = DateUtils.StrToDate(bundle.getString("startDate"));
        Date endDate = DateUtils.StrToDate(bundle.getString("endDate"));

        // Each date line is assembled from CalendarUtil pieces: a week prefix, the day, then the
        // month.
        tvRoomStartDate.setText("周" + CalendarUtil.geWeekStr(startDate) + ", " + CalendarUtil.getDay(startDate) + " " + CalendarUtil.geMonthEnStr(startDate));
        tvRoomEndDate.setText("周" + CalendarUtil.geWeekStr(endDate) + ", " + CalendarUtil.getDay(endDate) + " " + CalendarUtil.geMonthEnStr(endDate));
        tvPayPrice.setText(payPrice);

        // Integer division truncates to whole days. For example, 172,800,000 ms between the dates
        // divided by 86,400,000 gives 2, shown as "2N"; a 36-hour gap shows "1N".
        long day = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000);
        tvDateTime.setText(day + "N");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.fl_wx:
                setSelect(ibWx);
                break;
            case R.id.fl_ali:
                setSelect(ibAli);
                break;
            case R.id.fl_go_pay:
                onClickPay();
                break;
        }
    }

    /**
     * Clears both buttons before selecting one, so at most one is selected. That selected state is
     * the only record of the chosen method that onClickPay reads.
     */
    private void setSelect(ImageButton imageButton) {
        ibAli.setSelected(false);
        ibWx.setSelected(false);
        imageButton.setSelected(true);
    }

    /**
     * Alipay only shows a message and never calls the server. If neither button is selected,
     * nothing happens.
     */
    private void onClickPay() {
        if (ibAli.isSelected()) {
            showSnake("暂不支持支付宝支付");
        } else if (ibWx.isSelected()) {
            requestWxChatPay();
        }
    }


    private void requestWxChatPay() {

        String orderId = getIntent().getExtras().getString("orderId");

        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the callback can touch views. The subscription is tied to the activity lifecycle and
        // shows a progress bar while pending.
        ideaApiService.orderHomestayPay(orderId)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OrderPay>>() {
                    @Override
                    public void onSuccess(BasicResponse<OrderPay> response) {
                        // Only a response flagged as success goes on to the WeChat step; otherwise
                        // the server's message is shown.
                        if (response.isSuccess())
                            createPaySignSuccess(response.getData());
                        else showSnake(response.getMessage());
                    }
                });
    }

    /**
     * Each PayReq field is taken unchanged from the server's OrderPay response.
     */
    public void createPaySignSuccess(OrderPay orderPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = orderPay.getAppId();
        req.partnerId = orderPay.getPartnerId();
        req.prepayId = orderPay.getPrepayId();
        req.nonceStr = orderPay.getNonceStr();
        req.timeStamp = orderPay.getTimeStamp();
        req.packageValue = orderPay.getPackageValue();
        req.sign = orderPay.getSign();
        req.extData = "app data";
        // sendReq returns false when the request could not be handed to WeChat. The failure
        // message is shown, but the listener below is still registered.
        boolean result = api.sendReq(req);

        if (!result) {
            showSnake("支付失败");
        }


        // The payment outcome arrives through WXPayEntryActivity rather than this activity, so the
        // result is delivered via this static listener.
        WXPayEntryActivity.setOnRespListener(new WXPayEntryActivity.OnRespListener() {
            @Override
            public void onResp(String status) {

                // Only this exact status string acts; any other status leaves the user on this
                // page.
                if ("支付成功".equals(status)) {
                    Bundle bundle = getIntent().getExtras();

                    // A "type" of 0 returns to the caller with result code 200. Any other value,
                    // or no type, opens the success page with the same bundle so it gets payPrice
                    // and orderId. A non-numeric type makes Integer.valueOf throw
                    // NumberFormatException.
                    if (bundle.containsKey("type") && Integer.valueOf(bundle.getString("type")) == 0) {
                        setResult(200);
                        finish();
                    } else {
                        JumpItent.jump(OrderPayActivity.this, OrderPaySuccessActivity.class, true, bundle);

                    }

                }

            }
        });
    }


    @Override
    public void onBackPressed() {
        // Both the hardware back key and ib_back reach this dialog. The done button does nothing
        // here, so only the cancel button leaves the page.
        YXAlertView alertView = new YXAlertView(this, "确定取消支付此订单？", new YXAlertView.OnClickListener() {
            @Override
            public void onClickDone() {

            }

            @Override
            public void onClickCancel() {
                // Calls the superclass version directly; calling this.onBackPressed would only
                // open the dialog again.
                OrderPayActivity.super.onBackPressed();
            }

            @Override
            public void onViewDismiss() {

            }
        });
        alertView.setDoneText("继续支付");
        alertView.setCancelText("取消支付");
        alertView.show();
    }
}
