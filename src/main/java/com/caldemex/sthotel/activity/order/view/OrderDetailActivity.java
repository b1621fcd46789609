/*
 * Shows one homestay order, loaded by the "orderId" intent extra, and lets the user act on it
 * according to its state. requestDetail stores the server response in orderDetail and calls
 * reloadView, which fills either the cancelled-order layout or the normal layout, including the
 * embedded map and the fee rows. The click handlers for paying, cancelling, unlocking and checking
 * out each call the server. Pay, cancel and check-out end by calling requestDetail again, so the
 * screen redraws from fresh data. A location fix is fetched in parallel and kept in a field for
 * the navigation button. A scroll listener fades in a compact title bar once the top banner has
 * scrolled past.
 */
package com.caldemex.sthotel.activity.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.DateUtils;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.Toastutils;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonMapNavActivity;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.CalendarUtil;
import com.caldemex.sthotel.utils.GetLocationUtil;
import com.caldemex.sthotel.utils.GlideUtil;
import com.caldemex.sthotel.views.CancelOrderDialog;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;
import com.caldemex.sthotel.views.ObservableScrollView.ScrollViewListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_back_02)
    ImageButton ibBack02;
    @BindView(R.id.ib_back_cancel)
    ImageButton ibBackCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.ib_share_2)
    ImageButton ibShare2;
    @BindView(R.id.fl_top_view)
    FrameLayout flTopView;
    @BindView(R.id.fl_order_status)
    FrameLayout flOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.fl_go_pay)
    FrameLayout flGoPay;
    @BindView(R.id.fl_wait_house)
    FrameLayout flWaitHouse;
    @BindView(R.id.tv_wait_house)
    TextView tvWaitHouse;
    @BindView(R.id.bt_open_lock)
    Button btOpenLock;
    @BindView(R.id.ll_houseing)
    LinearLayout llHouseing;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_info)
    TextView tvHotelInfo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.fl_map_placeholder)
    FrameLayout flMapPlaceholder;
    @BindView(R.id.tv_check_in_name)
    TextView tvCheckInName;
    @BindView(R.id.tv_check_in_phone)
    TextView tvCheckInPhone;
    @BindView(R.id.tv_reservations_name)
    TextView tvReservationsName;
    @BindView(R.id.tv_reservations_phone)
    TextView tvReservationsPhone;
    @BindView(R.id.ll_bill_info)
    LinearLayout llBillInfo;
    @BindView(R.id.ll_charge_info)
    LinearLayout llChargeInfo;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ll_sc_nav)
    LinearLayout llScNav;
    @BindView(R.id.sc_container)
    ObservableScrollView scContainer;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.bt_cancel_order)
    Button btCancelOrder;
    @BindView(R.id.bt_check_out)
    Button btCheckOut;
    @BindView(R.id.fl_cancel_order)
    FrameLayout flCancelOrder;
    @BindView(R.id.rl_normal_order)
    RelativeLayout rlNormalOrder;
    @BindView(R.id.riv_logo_cancel)
    RoundedImageView rivLogoCancel;
    @BindView(R.id.tv_room_name_cancel)
    TextView tvRoomNameCancel;
    @BindView(R.id.tv_room_start_date_cancel)
    TextView tvRoomStartDateCancel;
    @BindView(R.id.tv_room_end_date_cancel)
    TextView tvRoomEndDateCancel;
    @BindView(R.id.tv_date_time_cancel)
    TextView tvDateTimeCancel;
    @BindView(R.id.tv_people_number_cancel)
    TextView tvPeopleNumberCancel;
    @BindView(R.id.tv_house_number_cancel)
    TextView tvHouseNumberCancel;
    @BindView(R.id.tv_room_price_cancel)
    TextView tvRoomPriceCancel;
    @BindView(R.id.tv_order_num_cancel)
    TextView tvOrderNumCancel;
    @BindView(R.id.tv_call_server_cancel)
    TextView tvCallServerCancel;
    @BindView(R.id.fl_re_buy_cancel)
    FrameLayout flReBuyCancel;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Created lazily by setUpMapIfNeeded on the first normal-view load and reused on every later
     * reload.
     */
    private AMap mMap;
    /**
     * Null until the first successful detail response. Every click handler that reads it assumes
     * the order has already loaded.
     */
    public OrderDetail orderDetail;

    /**
     * Binds the layout with ButterKnife before any bound view field is touched; the fields stay
     * null until bind runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        // Share buttons stay hidden until the order has loaded (see reloadNormalView).
        ibShare.setVisibility(View.GONE);
        ibShare2.setVisibility(View.GONE);
    }

    /**
     * Starts the location lookup and the detail request together; neither waits for the other, so
     * the location may arrive before or after the order.
     */
    @Override
    protected void initData() {
        getLocation();
        requestDetail();
    }

    /**
     * Starts the collapsed header fully transparent and hides the scrolling nav bar, matching the
     * state the scroll listener uses for offsets above the top banner.
     */
    @Override
    protected void initListener() {
        vSearch.getBackground().setAlpha(0);
        ibBack02.setImageAlpha(0);
        tvTitle.setAlpha(0);
        llScNav.setVisibility(View.GONE);
        // Maps the scroll offset to the header opacity: hidden above the banner, fading in over
        // the nav bar's height, then fully opaque.
        scContainer.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A negative offset, such as an overscroll bounce, is treated the same as being at
                // the top.
                if (y < 0) {
                    vSearch.getBackground().setAlpha(0);
                    llScNav.setVisibility(View.GONE);
                    ibBack02.setImageAlpha(0);
                    tvTitle.setAlpha(0);
                } else {
                    // Both heights are read on every scroll event, so they reflect the current
                    // layout rather than a cached measurement.
                    int height = flNav.getHeight();
                    int topHeight = flTopView.getHeight();
                    // The compact nav bar appears only after the whole top banner has scrolled out
                    // of view.
                    if (y >= topHeight) {
                        llScNav.setVisibility(View.VISIBLE);
                        vSearch.getBackground().setAlpha(0);
                        // Rebases y so that 0 means "banner just gone"; the fade runs over the
                        // next flNav height pixels.
                        y = y - topHeight;
                        // Example: topHeight 400, height 100, scroll 450 gives y 50 and progress
                        // 50 / 100 * 255 = 127, so the header is about half opaque.
                        int progress = (int) (new Float(y) / new Float(height) * 255);
                        // Inside the fade zone the background, back icon and title share one
                        // ratio; the title takes it as 0..1 (0.5 in the example above), the others
                        // as 0..255.
                        if (y < height) {
                            vSearch.getBackground().setAlpha(progress);
                            flNav.setBackgroundColor(Color.argb(progress, 255, 255, 255));
                            ibBack02.setImageAlpha(progress);
                            tvTitle.setAlpha(new Float(y) / new Float(height));
                        } else {
                            // Past the fade zone everything is fully opaque, but only when flNav
                            // has been measured; a zero height means the view has no size yet.
                            if (height > 0) {
                                flNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                ibBack02.setImageAlpha(255);
                                tvTitle.setAlpha(1);
                                vSearch.getBackground().setAlpha(255);
                            } else {
                                // With an unmeasured nav bar only the background is set, to a
                                // barely visible alpha of 1.
                                flNav.setBackgroundColor(Color.argb(1, 255, 255, 255));
                            }
                        }
                    } else {
                        vSearch.getBackground().setAlpha(0);
                        llScNav.setVisibility(View.GONE);
                        ibBack02.setImageAlpha(0);
                        tvTitle.setAlpha(0);
                    }
                }
            }
        });
    }

    /**
     * Last position reported by GetLocationUtil. It stays null until the first fix and is read
     * only by the map click.
     */
    private AMapLocation location = null;

    //获取位置信息
    private void getLocation() {
        // The success callback only stores the fix; a failure shows a toast and leaves the
        // previous value, possibly null.
        GetLocationUtil.getInstance(this, new GetLocationUtil.Call() {
            @Override
            public void callBack(AMapLocation location) {
                OrderDetailActivity.this.location = location;
            }

            @Override
            public void errorBack(AMapLocation location) {
                Toastutils.show("获取当前位置失败");
            }
        });
    }

    /**
     * Dispatches every clickable view of both the normal and cancelled layouts by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
            case R.id.ib_back_02:
                onBackPressed();
                break;
            case R.id.fl_map_placeholder:
                // A house with no building has no destination, as in addMarkersToMap.
                if (orderDetail.getRoom().getHouse().getBuilding() == null) {
                    return;
                }
                // Without a location fix the tap restarts the lookup and does nothing else, so the
                // user must tap again once a fix has arrived.
                if (location == null) {
                    getLocation();
                    return;
                }
                // Passes the building as the destination under "lat"/"lng" and the device position
                // as the start under the JumpUtil keys, all as strings.
                Bundle bundle = new Bundle();
                bundle.putString("lat", orderDetail.getRoom().getHouse().getBuilding().getLatitude());
                bundle.putString("lng", orderDetail.getRoom().getHouse().getBuilding().getLongitude());
                bundle.putString(JumpUtil.MAP_S_LONG, "" + location.getLongitude());
                bundle.putString(JumpUtil.MAP_S_LAT, "" + location.getLatitude());
                JumpItent.jump(this, CommonMapNavActivity.class, bundle);
                break;
            case R.id.ib_back_cancel:
                onBackPressed();
                break;
            case R.id.ib_share:
            case R.id.ib_share_2:
                // Sharing needs the room; the title is "house-room", and the image is the first
                // room image or an empty string when there are none.
                if (orderDetail.getRoom() != null) {
                    String image = "";
                    if (orderDetail.getRoom().getImageUrls() != null && orderDetail.getRoom().getImageUrls().size() > 0) {
                        image = orderDetail.getRoom().getImageUrls().get(0);
                    }
                    JumpUtil.openShare(this,
                            orderDetail.getRoom().getHouse().getName() + "-" + orderDetail.getRoom().getName(),
                            orderDetail.getRoom().getDescription(),
                            "https://www.baidu.com/",
                            image,
                            R.anim.slide_out_bottom
                    );

                    // Replaces the default activity transition with a slide-in from the bottom for
                    // the share screen.
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                }
                break;
            case R.id.tv_call_server_cancel:
                JumpUtil.onClickCallServer(this);
                break;
            case R.id.fl_go_pay:
                onClickPayOrder();
                break;
            case R.id.fl_re_buy_cancel:
                // Re-booking from a cancelled order opens the same room again by its id.
                JumpUtil.openRoom(this, "" + orderDetail.getRoom().getId());
                break;
            case R.id.fl_wait_house:
                // The panel toggles back to the in-stay panel only while its label still holds
                // this exact text; once requestGetPwd has replaced the label with lock passwords,
                // taps do nothing.
                if (tvWaitHouse.getText().toString().equals("确认入住")) {
                    flWaitHouse.setVisibility(View.GONE);
                    llHouseing.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_cancel_order:
                // The dialog's selected message becomes the cancellation reason; the item index is
                // ignored.
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(this) {
                    @Override
                    public void onClickItem(String msg, int index) {
                        requestCancelOrder(msg);
                    }
                };
                cancelOrderDialog.show();
                break;
            case R.id.bt_open_lock:
                requestGetPwd();
                break;
            case R.id.bt_check_out:
                RequestApplySettement();
                break;
        }
    }

    /**
     * Reloads the order when the pay screen, started with request code 1000 in onClickPayOrder,
     * returns result code 200; any other result leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200) {
            requestDetail();
        }
    }

    /**
     * Opens the pay screen with the stay dates, the room serialised to JSON, the order id and the
     * display price, and waits for its result under request code 1000.
     */
    private void onClickPayOrder() {
        // Both amounts go through Float.toString into BigDecimal, so the sum uses the short
        // decimal text rather than binary float arithmetic. The original amount is narrowed to
        // float first.
        BigDecimal depositAmount = new BigDecimal(Float.toString(orderDetail.getDepositAmount()));
        BigDecimal originalAmount = new BigDecimal(Float.toString((float) orderDetail.getOriginalAmount()));

        Bundle payBundle = new Bundle();
        payBundle.putString("startDate", orderDetail.getStartDate());
        payBundle.putString("endDate", orderDetail.getEndDate());
        payBundle.putString("roomDetail", JSON.toJSONString(orderDetail.getRoom()));
        payBundle.putString("orderId", "" + orderDetail.getId());
        // Example: deposit 500.0 and room fee 1280.5 become "500.0" + "1280.5" = 1780.5, giving
        // "¥1780.5".
        payBundle.putString("payPrice", "¥" + depositAmount.add(originalAmount).toString());
        payBundle.putString("type", "0");
        JumpItent.jump(this, OrderPayActivity.class, payBundle, 1000);
    }

    /**
     * Fetches the full order and redraws the screen; it is also the refresh step after paying,
     * cancelling and checking out.
     */
    private void requestDetail() {
        // Every request reads the id from the launching intent's extras, so the activity must be
        // started with an "orderId" string.
        String orderId = getIntent().getExtras().getString("orderId");
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        // Work runs on the RxJava io scheduler and results arrive on the Android main thread, so
        // onSuccess can update views directly. A failed response only shows its message and keeps
        // the old orderDetail.
        ideaApiService.appOrderHomeDetail("app/order/homestay/" + orderId)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OrderDetail>>() {
                    @Override
                    public void onSuccess(BasicResponse<OrderDetail> response) {
                        // Only a successful response replaces orderDetail, and reloadView runs
                        // after that assignment because it reads the new value.
                        if (response.isSuccess()) {
                            orderDetail = response.getData();
                            reloadView();
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the cancellation with the reason text chosen in CancelOrderDialog.
     */
    private void requestCancelOrder(String content) {
        String orderId = getIntent().getExtras().getString("orderId");
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        // The order id is concatenated with an empty string, so a missing extra is sent as the
        // text "null" instead of a null argument.
        ideaApiService.orderHomeCancel("" + orderId, content)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> response) {
                        if (response.isSuccess()) {
                            showSnake("订单取消成功");
                            requestDetail();
                            // After a cancel, the detail is reloaded and the shared PresentManager
                            // is also told to refresh orders, beyond this screen.
                            PresentManager.getInstance().refreshOrder();
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Asks the server for the lock password step. A successful reply only gates the display; the
     * passwords shown come from the already loaded orderDetail.
     */
    private void requestGetPwd() {
        String orderId = getIntent().getExtras().getString("orderId");
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.appOrderPwd("order/" + orderId + "/pwd")
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> response) {
                        // On success the wait panel replaces the in-stay panel and shows one
                        // "lockName:password" line per lock.
                        if (response.isSuccess()) {
                            flWaitHouse.setVisibility(View.VISIBLE);
                            llHouseing.setVisibility(View.GONE);
                            String pwdInfo = "";
                            // With no lock data the label is set to an empty string.
                            if (orderDetail.getLockData() != null) {
                                for (OrderDetail.LockDataBean lockDataBean : orderDetail.getLockData()) {
                                    pwdInfo += lockDataBean.getLockName() + ":" + lockDataBean.getPassword() + "\n";
                                }
                                // Removes the trailing newline; example: two locks build
                                // "a:x\nb:y\n", which becomes "a:x\nb:y". The length check keeps
                                // an empty lock list from cutting at index -1.
                                if (pwdInfo.length() > 0) {
                                    pwdInfo = pwdInfo.substring(0, pwdInfo.length() - 1);
                                }
                            }
                            tvWaitHouse.setText(pwdInfo);
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Requests check-out (settlement) for the order with a fixed text as the second argument, then
     * reloads the detail to show the new state.
     */
    private void RequestApplySettement() {
        String orderId = getIntent().getExtras().getString("orderId");
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.appOrderApplySettlement(orderId, "暂无")
                .compose(bindToLifecycle())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> response) {
                        if (response.isSuccess()) {
                            showSnake("退房成功");
                            requestDetail();
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Picks the layout from the order state: only "CANCELED" gets the cancelled view; every other
     * state goes to reloadNormalView.
     */
    private void reloadView() {
        if (orderDetail.getState().equals("CANCELED")) {
            reloadCancelView();
        } else {
            reloadNormalView();
        }
    }

    /**
     * Fills the cancelled-order card: first room image, name, dates, nights, guest and room
     * counts, total price and serial number.
     */
    private void reloadCancelView() {
        flCancelOrder.setVisibility(View.VISIBLE);
        rlNormalOrder.setVisibility(View.GONE);

        OrderDetail.RoomBean roomDetail = orderDetail.getRoom();

        // The image load is skipped when there are no images, so the view keeps whatever it
        // already shows.
        if (roomDetail.getImageUrls() != null && roomDetail.getImageUrls().size() > 0) {
            Glide.with(this)
                    .load(roomDetail.getImageUrls().get(0))
                    .apply(GlideUtil.options())
                    .into(rivLogoCancel);
        }

        // Uses the same "house-room" name format as the normal view and the share title.
        tvRoomNameCancel.setText(roomDetail.getHouse().getName() + "-" + roomDetail.getName());

        // Both dates are parsed from the order's date strings by DateUtils; the layout below
        // depends on the end date coming after the start date.
        Date startDate = DateUtils.StrToDate(orderDetail.getStartDate());
        Date endDate = DateUtils.StrToDate(orderDetail.getEndDate());

        tvRoomStartDateCancel.setText("周" + CalendarUtil.geWeekStr(startDate) + ", " + CalendarUtil.getDay(startDate) + " " + CalendarUtil.geMonthEnStr(startDate));
        tvRoomEndDateCancel.setText("周" + CalendarUtil.geWeekStr(endDate) + ", " + CalendarUtil.getDay(endDate) + " " + CalendarUtil.geMonthEnStr(endDate));

        // 入住天数
        long days = (endDate.getTime() - startDate.getTime()) / 86400000L;
        // Nights are whole days between the two dates, with integer division dropping any
        // remainder; example: a start on the 1st and an end on the 3rd at the same time give
        // 172800000 / 86400000 = 2.
        tvDateTimeCancel.setText("" + days + "N");
        tvPeopleNumberCancel.setText("" + roomDetail.getSuitable());
        tvHouseNumberCancel.setText(roomDetail.getHouse().getBedroomCount() + " 间");

        // The total is computed the same way as in onClickPayOrder, so the two displays agree.
        BigDecimal depositAmount = new BigDecimal(Float.toString(orderDetail.getDepositAmount()));
        BigDecimal originalAmount = new BigDecimal(Float.toString((float) orderDetail.getOriginalAmount()));
        tvRoomPriceCancel.setText("¥" + depositAmount.add(originalAmount).toString());
        tvOrderNumCancel.setText("订单编号：" + orderDetail.getSerialNo());
    }

    /**
     * Fills the normal-order layout and reveals the share buttons now that orderDetail holds a
     * room to share.
     */
    private void reloadNormalView() {
        flCancelOrder.setVisibility(View.GONE);
        rlNormalOrder.setVisibility(View.VISIBLE);
        ibShare.setVisibility(View.VISIBLE);
        ibShare2.setVisibility(View.VISIBLE);

        // Panels are shown or hidden per state; a finished order shows none of them. The other
        // states with no matching branch leave the visibility from the layout or the previous load.
        if (orderDetail.getState().equals("PENDING_PAYMENT")) {  //订单状态：PENDING_PAYMENT待支付；PENDING_ENJOY待入住；ENJOYING入住中；CANCELED 结束-取消；SUCCESS 结束-成功；JOYING 入住处理中；
            flOrderStatus.setVisibility(View.VISIBLE);
            llWaitPay.setVisibility(View.VISIBLE);
            flWaitHouse.setVisibility(View.GONE);
            llHouseing.setVisibility(View.GONE);

            tvOrderTip.setText("12点前未支付订单将被取消，您需要重新预订");

        } else if (orderDetail.getState().equals("CANCELED")) {

        } else if (orderDetail.getState().equals("SUCCESS")) {
            flOrderStatus.setVisibility(View.GONE);
        } else if (orderDetail.getState().equals("PENDING_ENJOY")) {
            flOrderStatus.setVisibility(View.VISIBLE);
            tvOrderTip.setText("您的预定已完成，请在预订日期入住");
            llWaitPay.setVisibility(View.GONE);
            flWaitHouse.setVisibility(View.VISIBLE);
        } else if (orderDetail.getState().equals("JOYING")) {
            flOrderStatus.setVisibility(View.VISIBLE);
            tvOrderTip.setText("您已入住，请注意退房日期");
            flWaitHouse.setVisibility(View.GONE);
            llHouseing.setVisibility(View.VISIBLE);
        } else if (orderDetail.getState().equals("ENJOYING")) {
            flOrderStatus.setVisibility(View.VISIBLE);
            tvOrderTip.setText("您已入住，请注意退房日期");
            flWaitHouse.setVisibility(View.GONE);
            llHouseing.setVisibility(View.VISIBLE);
        }

        // Looks up the display text for the state in the dictionary held by STManager. When
        // several entries match, the last one wins; with no match, the previous status text stays.
        List<CommonDictionary.OrderStateBean> orderStateBeans = STManager.getInstance().getCommonDictionary().getOrderState();
        for (CommonDictionary.OrderStateBean orderStateBean : orderStateBeans) {
            if (orderStateBean.getValue().equals(orderDetail.getState())) tvOrderStatus.setText(orderStateBean.getText());
        }

        tvOrderNum.setText("订单编号：" + orderDetail.getSerialNo());
        tvOrderTime.setText("订单时间：" + orderDetail.getCreated());
        tvHotelName.setText(orderDetail.getRoom().getHouse().getName() + "-" + orderDetail.getRoom().getName());

        String hotelInfo = "";
        // The room type text comes from isInherited, followed by the bedroom and parlor counts
        // converted with toChinese.
        if (orderDetail.getRoom().isInherited()) {
            hotelInfo += "整租";
        } else {
            hotelInfo += "单间";
        }
        hotelInfo += "   ";
        // Example: a bedroom count of 3 becomes "三" through toChinese, giving "三室".
        hotelInfo += toChinese("" + orderDetail.getRoom().getHouse().getBedroomCount()) + "室";
        hotelInfo += toChinese("" + orderDetail.getRoom().getHouse().getParlorCount()) + "厅";


        tvHotelInfo.setText(hotelInfo);

        Date startDate = DateUtils.StrToDate(orderDetail.getStartDate());
        Date endDate = DateUtils.StrToDate(orderDetail.getEndDate());

        // The start time is the month and day of the stay date plus the room's check-in hour,
        // followed by ":00".
        tvStartTime.setText(CalendarUtil.getMonth(startDate) + "月" + CalendarUtil.getDay(startDate) + "号" + orderDetail.getRoom().getCheckIn() + ":00");
        tvEndTime.setText(CalendarUtil.getMonth(endDate) + "月" + CalendarUtil.getDay(endDate) + "号" + orderDetail.getRoom().getCheckOut() + ":00");
        // 入住天数
        long days = (endDate.getTime() - startDate.getTime()) / 86400000L;
        // The nights count uses the same whole-day division as the cancelled view.
        tvTimeTotal.setText(days + "晚");

        // The map is created on the first normal load; later reloads reuse it and run setUpMap
        // again.
        setUpMapIfNeeded();
        tvUserAddress.setText(" " + orderDetail.getRoom().getHouse().getAddress());

        String guestName = "";
        String guestMobile = "";
        // Guests with a null name are skipped entirely, phone included. Each name and phone is
        // followed by four spaces, keeping both lines aligned by position.
        if (orderDetail.getGuestData() != null) {
            for (GuestBean guestBean : orderDetail.getGuestData()) {
                if (guestBean.getName() != null) {
                    guestName += guestBean.getName() + "    ";
                    guestMobile += guestBean.getMobile() + "    ";
                }
            }
        }

        tvCheckInName.setText(guestName);
        tvCheckInPhone.setText(guestMobile);


        // Without a named customer the reservation fields keep their previous text.
        if (orderDetail.getCustomer() != null && orderDetail.getCustomer().getName() != null) {
            tvReservationsName.setText(orderDetail.getCustomer().getName());
            tvReservationsPhone.setText(orderDetail.getCustomer().getMobile());
        }

        // Two rows are built from the same item layout, one for the room fee and one for the
        // deposit, each showing the raw amount followed by the yuan suffix.
        View orderPriceView = getViewFromId(R.layout.view_order_fee_item, null);
        TextView priceTitle = orderPriceView.findViewById(R.id.tv_title);
        TextView priceDesc = orderPriceView.findViewById(R.id.tv_desc);
        priceTitle.setText("房费");
        priceDesc.setText(orderDetail.getOriginalAmount() + "元");

        View orderDepostView = getViewFromId(R.layout.view_order_fee_item, null);
        TextView depositTitle = orderDepostView.findViewById(R.id.tv_title);
        TextView depositDesc = orderDepostView.findViewById(R.id.tv_desc);
        depositTitle.setText("押金");
        depositDesc.setText(orderDetail.getDepositAmount() + "元");

        // Clearing first keeps repeated reloads from stacking duplicate fee rows.
        llChargeInfo.removeAllViews();
        llChargeInfo.addView(orderPriceView);
        llChargeInfo.addView(orderDepostView);

        // The total uses the same string-based BigDecimal sum as the pay screen price.
        BigDecimal depositAmount = new BigDecimal(Float.toString(orderDetail.getDepositAmount()));
        BigDecimal originalAmount = new BigDecimal(Float.toString((float) orderDetail.getOriginalAmount()));
        tvTotalPrice.setText("¥" + depositAmount.add(originalAmount).toString());
    }

    //数字转化成汉字
    private String toChinese(String string) {
        // Converts a digit string into Chinese numerals, adding a place unit after every non-zero
        // digit except the last. The input must contain only the digits 0-9, since each character
        // is used as an array index.
        String[] numerals = {"零","一","二","三","四","五","六","七","八","九"};
        String[] units = {"十","百","千","万","十","百","千","亿","十","百","千"};
        String result = "";
        int n = string.length();
        for (int i = 0; i < n; i++) {
            // Subtracting '0' turns the character into its digit value, for example '7' gives 7.
            int num = string.charAt(i) - '0';
            // Example: "12" has n 2; i 0 adds "一" with units[0] "十", and i 1 adds "二", giving
            // "一十二".
            if (i != n - 1 && num != 0) {
                // units[n - 2 - i] picks the unit for the digit's place: index 0 is tens, 1 is
                // hundreds, and so on.
                result += numerals[num] + units[n - 2 - i];
            } else {
                // The last digit and any zero digit get no unit; example: "3" gives just "三".
                result += numerals[num];
            }
            System.out.println("  " + result);
        }
        System.out.println(result);
        return result;
    }

    /**
     * Adds the map fragment once, then configures the map on every call.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Initialisation can throw RemoteException; it is printed and the fragment is still
            // created.
            try {
                MapsInitializer.initialize(this);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            SupportMapFragment supportMapFragment = new SupportMapFragment();
            transaction.replace(R.id.map, supportMapFragment);
            transaction.commit();
            // The map handle is taken straight from the fragment after the transaction is
            // committed and kept in mMap for later reloads.
            mMap = supportMapFragment.getMap();
        }
        setUpMap();
    }

    private void setUpMap() {
        // 隐藏定位按钮
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 控制缩放比例控件（+、-）
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // Enabling the location layer makes the map start locating and show the device position.
        mMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        setupLocationStyle();
    }

    /**
     * Draws the device position with a custom icon, then places the house marker.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.navi_map_gps_locked));

        // 将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER keeps the camera from re-centring on the device,
        // so the camera move to the house below is not overridden.
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        addMarkersToMap();
    }

    /**
     * Places the house marker and moves the camera to it; nothing happens when the building or its
     * latitude is missing.
     */
    private void addMarkersToMap() {
        // Only the latitude is null-checked; the longitude string is parsed too, so both must hold
        // numeric text.
        if (orderDetail.getRoom().getHouse().getBuilding()!= null && orderDetail.getRoom().getHouse().getBuilding().getLatitude() != null) {
            String lng = orderDetail.getRoom().getHouse().getBuilding().getLongitude();
            String lat = orderDetail.getRoom().getHouse().getBuilding().getLatitude();
            // Coordinates arrive as strings and are parsed to doubles; LatLng takes latitude
            // first.
            LatLng latlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            BitmapDescriptor bitmapDescriptor =
                    BitmapDescriptorFactory.fromResource(R.mipmap.gps);
            // An anchor of 0.5f, 0.5f centres the icon on the coordinate instead of pinning it at
            // the bottom edge.
            MarkerOptions markerOption = new MarkerOptions().
                    icon(bitmapDescriptor).
                    anchor(0.5f, 0.5f).
                    position(latlng).
                    draggable(true);
            mMap.addMarker(markerOption);
            // Animates to zoom level 14 over 1000 ms with no completion callback.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
        }
    }

}
