/*
 * Shows a homestay booking screen and submits the booking. initData reads the launching intent's
 * extras: the room as JSON, the room id, start and end dates and the total price. reloadRoomDetail
 * uses them to fill in room, date, price and customer details. A guest list comes back from
 * OrderAddGuestActivity through onActivityResult into guestBeans, which the horizontal guest
 * adapter reads directly. Pressing pay posts the guests, dates and room id to the order-create
 * endpoint, and on success opens OrderPayActivity with the new order id. A scroll listener fades
 * in a second navigation bar as the page scrolls past the top title.
 */
package com.caldemex.sthotel.activity.order.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.CalendarUtil;
import com.caldemex.sthotel.utils.GlideUtil;
import com.caldemex.sthotel.views.FullLinearLayout;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;
import com.caldemex.sthotel.views.ObservableScrollView.ScrollViewListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:预订页面
 */
public class OrderCreateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.riv_logo)
    RoundedImageView rivLogo;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_room_start_date)
    TextView tvRoomStartDate;
    @BindView(R.id.tv_date_time)
    TextView tvDateTime;
    @BindView(R.id.tv_room_end_date)
    TextView tvRoomEndDate;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_house_number)
    TextView tvHouseNumber;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_sever_number)
    TextView tvSeverNumber;
    @BindView(R.id.fl_call)
    FrameLayout flCall;
    @BindView(R.id.tv_room_address)
    TextView tvRoomAddress;
    @BindView(R.id.tv_get_location)
    TextView tvGetLocation;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_add_guest)
    TextView tvAddGuest;
    @BindView(R.id.rcy_guest)
    RecyclerView rcyGuest;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.fl_go_pay)
    FrameLayout flGoPay;
    @BindView(R.id.sc_container)
    ObservableScrollView scContainer;
    @BindView(R.id.ib_back_02)
    ImageButton ibBack02;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.ll_sc_nav)
    LinearLayout llScNav;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;


    /**
     * Parsed from the "roomDetail" extra in initData. reloadRoomDetail and the map and pay steps
     * all assume it is non-null.
     */
    private RoomDetail roomDetail;

    private GuestItemViewAdapter guestItemViewAdapter;

    /**
     * Selected guests, read by GuestItemViewAdapter directly. onActivityResult replaces the whole
     * list, and the row delete buttons remove from it.
     */
    private List<GuestBean> guestBeans = new ArrayList<>();
    /**
     * Sent as "Room.id" when the order is created. It comes from its own extra, not from
     * roomDetail.
     */
    private String roomId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_create);
        ButterKnife.bind(this);
        guestItemViewAdapter = new GuestItemViewAdapter();
        // A horizontal layout shows the guest rows side by side.
        rcyGuest.setLayoutManager(new FullLinearLayout(this, LinearLayoutManager.HORIZONTAL));
        rcyGuest.setAdapter(guestItemViewAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String roomDetailStr = bundle.getString("roomDetail");
        // The room arrives as a JSON string and is parsed here. reloadRoomDetail must run after
        // this, because it dereferences roomDetail straight away.
        roomDetail = JSON.parseObject(roomDetailStr, RoomDetail.class);

        roomId = bundle.getString("roomId");
        reloadRoomDetail();
    }

    @Override
    protected void initListener() {
        // The second navigation bar starts fully hidden and only appears through the scroll
        // listener below.
        vSearch.getBackground().setAlpha(0);
        ibBack02.setImageAlpha(0);
        tvTitle.setAlpha(0);
        llScNav.setVisibility(View.GONE);
        scContainer.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Negative offsets, such as overscroll at the top, reset the bar to hidden.
                if (y < 0) {
                    vSearch.getBackground().setAlpha(0);
                    llScNav.setVisibility(View.GONE);
                    ibBack02.setImageAlpha(0);
                    tvTitle.setAlpha(0);
                } else {
                    int navHeight = flNav.getHeight();
                    int topDp = tvTopTitle.getMaxHeight();
                    // The threshold is the top title's max height plus 50. The bar starts to show
                    // once the scroll offset reaches it.
                    topDp += 50;
                    if (y >= topDp) {
                        llScNav.setVisibility(View.VISIBLE);
                        vSearch.getBackground().setAlpha(0);
                        int chA = y - topDp;
                        // Fade progress within the nav height, scaled to 0–255. Example: topDp
                        // 150, navHeight 100, y 200 gives chA 50 and alpha (int)(0.5 × 255) = 127.
                        int alpha = (int) (new Float(chA) / new Float(navHeight) * 255f);
                        // Within one nav height of the threshold the bar is partly faded. Past it,
                        // the bar is fully opaque.
                        if (chA < navHeight) {
                            vSearch.getBackground().setAlpha(alpha);
                            flNav.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                            ibBack02.setImageAlpha(alpha);
                            tvTitle.setAlpha(new Float(chA) / new Float(navHeight));
                        } else {
                            // If navHeight is 0 the view has not been measured yet. chA ≥ 0 then
                            // always lands in this branch, and only a near-transparent background
                            // is set.
                            if (navHeight > 0) {
                                flNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                ibBack02.setImageAlpha(255);
                                tvTitle.setAlpha(1);
                                vSearch.getBackground().setAlpha(255);
                            } else {
                                flNav.setBackgroundColor(Color.argb(1, 255, 255, 255));
                            }
                        }
                    } else {
                        // Above the threshold the bar is hidden again, so scrolling back up
                        // reverses the fade.
                        vSearch.getBackground().setAlpha(0);
                        llScNav.setVisibility(View.GONE);
                        ibBack02.setImageAlpha(0);
                        tvTitle.setAlpha(0);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
            // Both back buttons, in the header and in the faded-in bar, leave the screen.
            case R.id.ib_back_02:
                onBackPressed();
                break;
            case R.id.fl_call:
                JumpUtil.onClickCallServer(this);
                break;
            case R.id.fl_go_pay:
                requestCreateOrder();
                break;
            case R.id.tv_add_guest:
                // Request code 1000 is matched in onActivityResult to take the chosen guests back.
                JumpItent.jump(this, OrderAddGuestActivity.class, 1000);
                break;
            case R.id.tv_get_location:
                if (roomDetail != null) {
                    // The building's longitude and latitude are passed to the map screen.
                    JumpUtil.openMapViewContent(this, roomDetail.getHouse().getBuilding().getLongitude(), roomDetail.getHouse().getBuilding().getLatitude());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with request 1000 counts as a guest selection. Any other result
        // leaves the list unchanged.
        if (requestCode == 1000 && resultCode == 200) {
            String guestStr = data.getExtras().getString("guests");
            // The returned "guests" JSON array replaces the list wholesale. A full refresh is
            // needed because the adapter now reads a different list object.
            guestBeans = JSON.parseArray(guestStr, GuestBean.class);
            guestItemViewAdapter.notifyDataSetChanged();
        }
    }

    private void reloadRoomDetail() {
        Bundle bundle = getIntent().getExtras();
        // The first image, if any, becomes the logo. An empty image list leaves the placeholder
        // untouched.
        if (roomDetail.getImageUrls().size() > 0) {
            Glide.with(this).load(roomDetail.getImageUrls().get(0)).apply(GlideUtil.options()).into(rivLogo);
        }

        // If the "totalPrice" extra is missing, this defaults to 0.
        float totalPrice = bundle.getFloat("totalPrice", 0);

        tvRoomName.setText(roomDetail.getHouse().getName() + "-" + roomDetail.getName());
        tvRoomNumber.setText("房源编号: " + roomDetail.getId());
        Date startDate = DateUtils.StrToDate(bundle.getString("startDate"));
        Date endDate = DateUtils.StrToDate(bundle.getString("endDate"));
        tvRoomStartDate.setText("周" + CalendarUtil.geWeekStr(startDate) + ", " + CalendarUtil.getDay(startDate) + " " + CalendarUtil.geMonthEnStr(startDate));
        tvRoomEndDate.setText("周" + CalendarUtil.geWeekStr(endDate) + ", " + CalendarUtil.getDay(endDate) + " " + CalendarUtil.geMonthEnStr(endDate));
        // Whole nights between the dates, by integer division of milliseconds by one day. Example:
        // 2 days apart gives 172800000 / 86400000 = 2, shown as "2N".
        long time = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
        tvDateTime.setText(time + "N");

        tvPeopleNumber.setText(roomDetail.getSuitable() + "");
        tvHouseNumber.setText(roomDetail.getHouse().getBedroomCount() + " 间");
        tvPrice.setText("¥" + totalPrice);
        tvSeverNumber.setText("400-000-0000");
        tvRoomAddress.setText(roomDetail.getHouse().getAddress());
        tvDeposit.setText("¥" + roomDetail.getDeposit());
        tvRoomPrice.setText("¥" + totalPrice);
        // The name and phone come from the shared manager's current customer, not from the intent.
        CustomerBean customerBean = STManager.getInstance().getCustomerBean();
        tvCustomerName.setText(customerBean.getName());
        tvCustomerPhone.setText(customerBean.getMobile());
        // The amount to pay is deposit plus total price. Example: deposit 200 and total 598.0
        // gives "¥798.0". The same sum is sent on to the pay screen.
        tvPayPrice.setText("¥" + (roomDetail.getDeposit() + totalPrice));

    }

    private void requestCreateOrder() {
        String guest = "";
        // With no guests, nothing is sent and a snackbar asks for a guest to be added.
        if (guestBeans.size() == 0) {
            showSnake("请添加入住人");
        } else {
            for (GuestBean guestBean : guestBeans) {
                // Builds a string with a leading comma, such as ids 3 and 7 giving ",3,7".
                // substring(1) below strips the first comma to get "3,7".
                guest = guest + "," + guestBean.getId();
            }
            final Bundle bundle = getIntent().getExtras();

            final String startDate = bundle.getString("startDate");
            final String endDate = bundle.getString("endDate");

            IdeaApiService ideaApiService = RetrofitHelper.getApiService();
            Map<String, String> map = new HashMap<>();
            map.put("guests", guest.substring(1));
            map.put("startDate", bundle.getString("startDate"));
            map.put("endDate", endDate);
            map.put("Room.id", roomId);

            // The request is tied to the activity lifecycle and shows a progress bar. It runs on
            // an io thread, and the callbacks run on the main thread.
            ideaApiService.orderHomestayCreate(map).compose(this.bindToLifecycle())
                    .compose(ProgressUtils.applyProgressBar(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BasicResponse<java.lang.Number>>() {
                        @Override
                        public void onSuccess(BasicResponse<Number> info) {
                            // A response can arrive and still report failure. In that case its
                            // message is shown and the screen stays.
                            if (info.isSuccess()) {
                                String roomDetailStr = bundle.getString("roomDetail");
                                float totalPrice = bundle.getFloat("totalPrice", 0);

                                Bundle payBundle = new Bundle();
                                payBundle.putString("startDate", startDate);
                                payBundle.putString("endDate", endDate);
                                payBundle.putString("roomDetail", roomDetailStr);
                                // The response data is the new order id as a Number, passed on as
                                // a string.
                                payBundle.putString("orderId", info.getData().toString());
                                payBundle.putString("payPrice", "¥" + (roomDetail.getDeposit() + totalPrice));
                                payBundle.putString("type", "1");
                                JumpItent.jump(OrderCreateActivity.this, OrderPayActivity.class, true, payBundle);
                            } else {
                                showSnake(info.getMessage());
                            }
                        }

                        @Override
                        public void onException(ExceptionReason reason) {
                            // Default error handling runs only if the stay is at most 5 days.
                            // Otherwise checkTime shows its own message.
                            if (checkTime(startDate, endDate)) {
                                super.onException(reason);
                            }
                        }
                    });
        }
    }

    /**
     * Returns false when the stay is longer than 5 days, and schedules a snackbar saying so.
     */
    private boolean checkTime(String startDate, String endDate) {
        boolean isCheckTimeSuccess = true;
        Date starTime = DateUtils.StrToDate(startDate);
        Date endTime = DateUtils.StrToDate(endDate);
        // abs makes the check the same whichever date comes first. Example: 6 days is 518400000
        // ms, over the 432000000 ms limit.
        long dateTime = Math.abs(endTime.getTime() - starTime.getTime());
        if (dateTime > (1000 * 60 * 60 * 24) * 5) {
            // The message is posted 500 ms later on flGoPay's handler, not shown at once.
            flGoPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSnake("预订时间最多为5天");
                }
            }, 500);
            isCheckTimeSuccess = false;
        }
        return isCheckTimeSuccess;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The list of selected guests, each with a delete button. It reads and changes the outer
     * guestBeans.
     */
    class GuestItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getViewFromId(R.layout.item_order_create_guest_view, null);
            return new GuestItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The list is read by position at bind time. The delete listener keeps this guestBean
            // and not the position.
            final GuestBean guestBean = guestBeans.get(position);
            GuestItemViewHolder guestItemViewHolder = (GuestItemViewHolder) holder;
            guestItemViewHolder.tvGuestName.setText(guestBean.getName() == null ? "" : guestBean.getName());
            guestItemViewHolder.tvGuestPhone.setText(guestBean.getMobile() == null ? "" : guestBean.getMobile());
            guestItemViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position goes stale once earlier items are removed
                    int adapterPosition = holder.getAdapterPosition();
                    // Removes by object, so the right guest goes even after earlier rows were
                    // deleted.
                    guestBeans.remove(guestBean);
                    notifyItemRemoved(adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows.
            return guestBeans == null ? 0 : guestBeans.size();
        }

        class GuestItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_guest_name)
            TextView tvGuestName;
            @BindView(R.id.tv_guest_phone)
            TextView tvGuestPhone;
            @BindView(R.id.btn_delete)
            Button btnDelete;
            @BindView(R.id.v_place)
            View vPlace;

            public GuestItemViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields from the row view through the matching binding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
