/*
 * Shows one room's detail page: the room id from the intent goes to a presenter, which calls back
 * reloadRoomDetail, reloadHotImages and reloadRecommend to fill the photo strip, info rows,
 * amenity grid, notice texts, prices, a six-month price calendar and an AMap marker. A scroll
 * listener fades in the top bar as the page scrolls. Calendar taps go through selectCalendar,
 * which keeps up to two endpoint days in calendarDayBeans, marks the range inside
 * calendarMonthBeans and sums totalPrice; the pay button hands those dates, the serialized detail
 * and totalPrice to the order screen. The favourite button follows STCollectionManager through a
 * listener registered in initListener and removed in onDestroy.
 */
package com.caldemex.sthotel.activity.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.activity.home.ic.IRoomDetail;
import com.caldemex.sthotel.activity.home.presenter.IRoomDetailPresenter;
import com.caldemex.sthotel.activity.order.view.OrderCreateActivity;
import com.caldemex.sthotel.adapter.CommonImageViewAdapter;
import com.caldemex.sthotel.adapter.HomeHistoryAdapterView;
import com.caldemex.sthotel.adapter.RoomDetailAnmensAdapter;
import com.caldemex.sthotel.adapter.RoomDetailCalendarAdapter;
import com.caldemex.sthotel.adapter.RoomDetailCalendarItemAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CalendarDayBean;
import com.caldemex.sthotel.bean.CalendarMonthBean;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.bean.ScheduleCalendarBean;
import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.manager.listener.prsenter.STCollectionManager;
import com.caldemex.sthotel.utils.CalendarUtil;
import com.caldemex.sthotel.utils.NumberUtil;
import com.caldemex.sthotel.views.MyGridView;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;
import com.caldemex.sthotel.views.ObservableScrollView.ScrollViewListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves three roles: the presenter's view (IRoomDetail), the click handler for the page's
 * buttons, and the page listener of the month ViewPager.
 */
public class RoomDetailActivity extends BaseActivity implements IRoomDetail, View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.fl_map_placeholder)
    FrameLayout flMapPlaceholder;

    @BindView(R.id.rcy_history)
    RecyclerView rcyHistory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.rcy_images)
    RecyclerView rcyImages;
    @BindView(R.id.ib_fav)
    ImageButton ibFav;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_left_title)
    TextView tvRoomLeftTitle;
    @BindView(R.id.tv_room_left_desc)
    TextView tvRoomLeftDesc;
    @BindView(R.id.tv_room_center_title)
    TextView tvRoomCenterTitle;
    @BindView(R.id.tv_room_center_desc)
    TextView tvRoomCenterDesc;
    @BindView(R.id.tv_room_right_title)
    TextView tvRoomRightTitle;
    @BindView(R.id.tv_room_right_desc)
    TextView tvRoomRightDesc;
    @BindView(R.id.tv_room_desc)
    TextView tvRoomDesc;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.fl_forward_calendar)
    FrameLayout flForwardCalendar;
    @BindView(R.id.fl_back_calendar)
    FrameLayout flBackCalendar;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.vp_calendar)
    ViewPager vpCalendar;
    @BindView(R.id.sc_container)
    ObservableScrollView scContainer;
    @BindView(R.id.ll_scan_desc_more)
    LinearLayout llScanDescMore;
    @BindView(R.id.tv_amens_number)
    TextView tvAmensNumber;
    @BindView(R.id.gl_amens)
    MyGridView glAmens;
    @BindView(R.id.ll_scan_anmens_more)
    LinearLayout llScanAnmensMore;
    @BindView(R.id.tv_left_noti_time)
    TextView tvLeftNotiTime;
    @BindView(R.id.tv_right_noti_time)
    TextView tvRightNotiTime;
    @BindView(R.id.tv_left_noti_house)
    TextView tvLeftNotiHouse;
    @BindView(R.id.tv_right_noti_house)
    TextView tvRightNotiHouse;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.ll_room_left_info)
    LinearLayout llRoomLeftInfo;
    @BindView(R.id.ll_room_right_info)
    LinearLayout llRoomRightInfo;
    @BindView(R.id.ll_room_center_info)
    LinearLayout llRoomCenterInfo;
    @BindView(R.id.ll_scan_check_out_more)
    LinearLayout llScanCheckOutMore;
    @BindView(R.id.ll_scan_house_more)
    LinearLayout llScanHouseMore;
    /**
     * Horizontal photo strip; its click callback opens a full-screen preview from preViewMedias at
     * the tapped position.
     */
    private CommonImageViewAdapter imageViewAdapter;
    /**
     * Bound to this screen in initView with the room id and released in onDestroy.
     */
    private IRoomDetailPresenter iRoomDetailPresenter = new IRoomDetailPresenter();
    private HomeHistoryAdapterView adapterView;
    /**
     * One bean per calendar page, in page order, so a ViewPager position is also an index here;
     * initCalendar replaces the whole list, and selectCalendar, the forward button and
     * onPageSelected read it.
     */
    private ArrayList<CalendarMonthBean> calendarMonthBeans = new ArrayList<>();
    /**
     * Stays null until the presenter's first reloadRoomDetail, which is why most click cases check
     * it before acting.
     */
    private RoomDetail roomDetail;
    /**
     * Null until setUpMapIfNeeded creates the map fragment; after that the same map is reused.
     */
    private AMap mMap;
    /**
     * The endpoint days the user has tapped, in tap order rather than date order; selectCalendar
     * keeps at most two entries here.
     */
    private List<CalendarDayBean> calendarDayBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not be
        // found.
        setContentView(R.layout.activity_room_detail);
        ButterKnife.bind(this);
        String roomId = getIntent().getStringExtra("roomId");
        // The presenter gets the "roomId" extra here; the getData call in initData relies on that
        // id.
        iRoomDetailPresenter.install(this, roomId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyImages.setLayoutManager(linearLayoutManager);
        // The index handed to onClickImages is the strip position; it lines up with preViewMedias
        // because reloadHotImages builds that list from the same URLs in the same order.
        imageViewAdapter = new CommonImageViewAdapter(this) {
            @Override
            public void onClickImages(int index) {
                PictureSelector.create(RoomDetailActivity.this)
                        .themeStyle(R.style.preview_default_style) // xml设置主题
                        .openExternalPreview(index, preViewMedias); // 预览图片
            }
        };
        // The title starts empty and is only faded in by the scroll listener.
        tvTitle.setText("");
        rcyImages.setAdapter(imageViewAdapter);
        initRecommend();
        // Sharing is hidden even though onClick still has a share branch.
        ibShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        iRoomDetailPresenter.getData();
    }

    @Override
    protected void initListener() {
        // Registered here and removed in onDestroy so the manager stops calling back into a
        // destroyed screen.
        PresentManager.getInstance().addRoomCollectionListener(roomCollectionListener);
        // These three lines set the same look the scroll listener gives at the top of the page: a
        // transparent search background, a nav bar that ignores clicks, and a hidden title.
        vSearch.getBackground().setAlpha(0);
        flNav.setClickable(false);
        tvTitle.setAlpha(0);
        //随滚动渐显顶部导航栏
        scContainer.setScrollViewListener(new ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int ox, int oy) {
                    // A negative offset (over-scroll above the top) keeps the bar fully
                    // transparent.
                    if (y < 0) {
                        flNav.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        vSearch.getBackground().setAlpha(0);
                    } else {
                        int maxValue = flNav.getHeight();
                        // Alpha grows linearly with scroll up to the bar's height. Example: bar
                        // height 200, y = 50 gives 50 / 200 * 255 = 63.75, cast to 63.
                        int alp = (int) (new Float(y) / new Float(maxValue) * 255);
                        if (y < maxValue){
                            // The first half of the fade keeps the light icons and a non-clickable
                            // bar; past half the icons switch to the red variants. Example: height
                            // 200 means the switch happens at y = 100.
                            if (y < maxValue / 2) {
                                flNav.setClickable(false);
                                ibBack.setImageResource(R.mipmap.back_02);
                                ibFav.setImageResource(R.drawable.sel_collection_heart);
                            } else {
                                flNav.setClickable(true);
                                ibBack.setImageResource(R.mipmap.red_backspace_material);
                                ibFav.setImageResource(R.drawable.sel_collection_heart_red);
                            }
                            vSearch.getBackground().setAlpha(alp);
                            flNav.setBackgroundColor(Color.argb(alp, 255, 255, 255));
                            // Title alpha is the same fraction on a 0 to 1 scale, so the title and
                            // the bar fade together.
                            tvTitle.setAlpha((float) (alp * 1.0 / 255));
                        } else {
                            // Once the scroll passes the bar's height, everything is clamped to
                            // fully opaque; the icons keep whichever state was last set.
                            flNav.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            vSearch.getBackground().setAlpha(255);
                            tvTitle.setAlpha(1);
                        }
                    }
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Read once so the forward and back cases step relative to the page shown when the click
        // arrived.
        int index = vpCalendar.getCurrentItem();
        switch (v.getId()) {
            case R.id.ll_scan_desc_more:
                if (roomDetail != null) {
                    // The description is wrapped in a 15px paragraph and opened as web content;
                    // the transition override right after the launch sets the slide-in animation
                    // for the new screen.
                    JumpUtil.openWebViewContent(this, "<p style=\"font-size:15px\">" + roomDetail.getDescription() + "</p>", "房屋描述", R.anim.slide_out_bottom);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                }
                break;
            case R.id.ll_scan_anmens_more:
                if (roomDetail != null) {
                    Bundle bundle = new Bundle();
                    // Copied into an ArrayList because putStringArrayList only accepts that type.
                    bundle.putStringArrayList("amenities", new ArrayList<>(roomDetail.getAmenities()));
                    JumpItent.jump(this, AmenitiesActivity.class, bundle);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                }
                break;
            case R.id.fl_forward_calendar:
                // Steps forward only when a next month page exists; with six pages, index 5 stays
                // put.
                if (calendarMonthBeans.size() > index + 1) {
                    vpCalendar.setCurrentItem(index + 1);
                }
                break;
            case R.id.fl_back_calendar:
                if (index != 0) {
                    vpCalendar.setCurrentItem(index - 1);
                }
                break;
            case R.id.fl_map_placeholder:
                if (roomDetail != null) {
                    // The building's coordinates are passed longitude first, then latitude.
                    JumpUtil.openMapViewContent(this, roomDetail.getHouse().getBuilding().getLongitude(), roomDetail.getHouse().getBuilding().getLatitude());
                }
                break;
            case R.id.ll_scan_house_more:
                if (roomDetail != null) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the id into the String the extra expects.
                    bundle.putString("roomId", roomDetail.getId() + "");
                    JumpItent.jump(this, RecommendActivity.class, bundle);
                }
                break;
            case R.id.fl_start_pay:
                if (roomDetail != null) {
                    // Only the tapped endpoints are checked, and only those still flagged as
                    // selected are counted: none asks for a check-in date, one asks for a
                    // check-out date, two continue to the order screen.
                    List<CalendarDayBean> selectedBeans = new ArrayList<>();
                    for (CalendarDayBean calendarDayBean : calendarDayBeans) {
                        if (calendarDayBean.getSelect()) {
                            selectedBeans.add(calendarDayBean);
                        }
                    }
                    if (selectedBeans.size() == 0) {
                        showSnake("请选择预定日期");
                    } else if (selectedBeans.size() == 1) {
                        showSnake("请选择离店日期");
                    } else {
                        Bundle bundle = new Bundle();
                        if (calendarDayBeans.size() == 1) {
                            CalendarDayBean calendarDayBean = calendarDayBeans.get(0);
                            bundle.putString("startDate", calendarDayBean.getDateStr());
                            bundle.putString("endDate", calendarDayBean.getDateStr());
                        } else if (calendarDayBeans.size() == 2) {
                            CalendarDayBean maxDay, minDay;
                            if (calendarDayBeans.get(0).compare(calendarDayBeans.get(1)) > 0) {
                                maxDay = calendarDayBeans.get(0);
                                minDay = calendarDayBeans.get(1);
                            } else {
                                maxDay = calendarDayBeans.get(1);
                                minDay = calendarDayBeans.get(0);
                            }
                            bundle.putString("startDate", minDay.getDateStr());
                            bundle.putString("endDate", maxDay.getDateStr());
                        }
                        bundle.putString("roomId", roomDetail.getId() + "");
                        // The whole detail goes to the order screen as a fastjson string, along
                        // with the price summed by the last selectCalendar call.
                        bundle.putString("roomDetail", JSON.toJSONString(roomDetail));
                        bundle.putFloat("totalPrice", totalPrice);
                        JumpItent.jump(this, OrderCreateActivity.class, bundle);
                    }
                }
                break;
            case R.id.ll_scan_check_out_more:
                if (roomDetail != null) {
                    // Opens a check-out notice page bundled in the app's assets.
                    JumpUtil.openWebViewUrl(this, "file:///android_asset/060305254867/060305254867.html", "退房须知", R.anim.slide_out_bottom);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                }
                break;

            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_fav:
                if (roomDetail != null) {
                    // Builds the favourite's subtitle from "·" segments, each added only when its
                    // count is positive, then the address after three spaces. Example: 2 bedrooms,
                    // 3 beds and 4 guests give "实拍·2居·3床·4人".
                    String roomDetailName = "实拍";
                    if (roomDetail.getHouse().getBedroomCount() > 0) {
                        roomDetailName += "·" + roomDetail.getHouse().getBedroomCount() + "居";
                    }
                    if (roomDetail.getBed().size() > 0) {
                        roomDetailName += "·" + roomDetail.getBed().size() + "床";
                    }

                    if (roomDetail.getSuitable() > 0) {
                        roomDetailName += "·" + roomDetail.getSuitable() + "人";
                    }
                    if (roomDetail.getHouse().getAddress() != null) {
                        roomDetailName += "   " + roomDetail.getHouse().getAddress();
                    }
                    // Saves a snapshot of the room (id, house-room name, formatted price,
                    // subtitle, and amenities and image URLs as JSON) before toggling, so the
                    // favourites list can show it without this screen.
                    STCollectionManager.getInstance().updateRoom(new Room(roomDetail.getId(), roomDetail.getHouse().getName() + "-" + roomDetail.getName(), "¥" + NumberUtil.formatString(roomDetail.getPrice()), roomDetailName, JSON.toJSONString(roomDetail.getAmenities()), JSON.toJSONString(roomDetail.getImageUrls())));
                    // Requests the opposite of the button's current state; the button itself is
                    // updated later through roomCollectionListener and reloadCollectionStatus.
                    STCollectionManager.getInstance().collectionRoom(!ibFav.isSelected(), roomDetail.getId() + "");
                }
                break;
            case R.id.ib_share:
                if (roomDetail != null) {
                    String imgUrl = "";
                    // The first photo URL becomes the share image; with no photos an empty string
                    // is passed.
                    if (imagesUrls != null && imagesUrls.size() > 0) {
                        imgUrl = imagesUrls.get(0);
                    }
                    JumpUtil.openShare(this,
                            roomDetail.getHouse().getName() + "-" + roomDetail.getName(),
                            roomDetail.getDescription(),
                            "https://www.baidu.com/",
                            imgUrl,
                            R.anim.slide_out_bottom);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the collection listener registered in initListener.
        iRoomDetailPresenter.uninstall();
        PresentManager.getInstance().removeRoomCollectionListener(roomCollectionListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call creates the map; later resumes go straight to setUpMap, which reapplies
        // the settings and adds the room marker whenever detail has loaded.
        setUpMapIfNeeded();
    }

    /**
     * Reacts to any collection change, whichever room it concerns, by re-reading the full id list.
     */
    private RoomCollectionListener roomCollectionListener = new RoomCollectionListener() {
        @Override
        public void changeStatus(Boolean collection, String roomId) {
            reloadCollectionStatus();
        }
    };

    /**
     * Precondition: roomDetail must already be set, since its id is read without a null check. The
     * id is compared as a String against the stored ids.
     */
    private void reloadCollectionStatus() {
        List<String> roomIds = STCollectionManager.getInstance().queryRoomIds();
        ibFav.setSelected(roomIds.contains(roomDetail.getId() + ""));
    }

    /**
     * Kept for the share image; holds the same list object the presenter passed in.
     */
    private List<String> imagesUrls = new ArrayList<>();
    /**
     * Rebuilt alongside imagesUrls so preview indexes match strip positions.
     */
    private List<LocalMedia> preViewMedias = new ArrayList<>();

    @Override
    public void reloadHotImages(List<String> data) {
        imagesUrls = data;
        preViewMedias.clear();
        // Each URL becomes a LocalMedia whose path is the URL, the form the picture preview
        // accepts.
        for (String datum : data) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(datum);
            preViewMedias.add(localMedia);
        }
        imageViewAdapter.notifyData(data);
    }

    @Override
    public void reloadRoomDetail(RoomDetail data, List<ScheduleCalendarBean> scheduleCalendarBeans) {
        // Stored first so the click handlers and the map marker can use it once this returns.
        roomDetail = data;
        String suit = "可住" + data.getSuitable() + "人";
        tvRoomName.setText(data.getHouse().getName() + "-" + data.getName());
        // isInherited picks between the whole-rent and not-whole-rent labels.
        tvRoomLeftTitle.setText(data.isInherited() ? "整租" : "不整租");
        // Room counts joined with unit words, e.g. 2 bedrooms, 1 living room and 1 bathroom give
        // "2室1厅1卫".
        tvRoomLeftDesc.setText(data.getHouse().getBedroomCount() + "室" + data.getHouse().getParlorCount() +
                "厅" + data.getHouse().getToiletCount() + "卫");
        tvRoomCenterTitle.setText(suit);
        // Any kitchen count above zero shows the cooking text; zero shows the no-kitchen text.
        tvRoomCenterDesc.setText(data.getHouse().getKitchenCount() > 0 ? "独享整套房源\n可做饭" : "无厨房");
        tvRoomRightTitle.setText("共" + data.getBed().size() + "张");
        String bedText = "";
        // Bed names are joined with newlines and the leading one is stripped. Example: ["A", "B"]
        // builds "\nA\nB", which becomes "A\nB"; an empty list stays "".
        for (String s : data.getBed()) {
            bedText += "\n" + s;
        }
        if (bedText.length() > 0) bedText = bedText.substring(1);
        tvRoomRightDesc.setText(bedText);
        tvRoomDesc.setText(data.getDescription());
        tvLocationName.setText(data.getHouse().getAddress());
        List<CommonDictionary.AmenitiesBean> amenitiesBeans = new ArrayList<>();
        // Each amenity code is matched against the shared dictionary by value, keeping the room's
        // order, and the inner loop stops at the first match.
        for (String s : data.getAmenities()) {
            for (CommonDictionary.AmenitiesBean amenitiesBean : STManager.getInstance().getCommonDictionary().getAmenities()) {
                if (amenitiesBean.getValue().equals(s)) {
                    amenitiesBeans.add(amenitiesBean);
                    break;
                }
            }
            // At most six amenities are shown here; the count label reports them all.
            // Codes with no dictionary entry are skipped.
            if (amenitiesBeans.size() == 6) {
                break;
            }
        }
        List<CommonDictionary.OrientationBean> orientationBeans = STManager.getInstance().getCommonDictionary().getOrientation();
        String orientation = data.getOrientation();
        // The orientation code is replaced by its dictionary text when found; otherwise the raw
        // code is shown.
        for (CommonDictionary.OrientationBean orientationBean : orientationBeans) {
            if (orientationBean.getValue().equals(orientation)) {
                orientation = orientationBean.getText();
                break;
            }
        }
        List<CommonDictionary.FloorBean> floorBeans = STManager.getInstance().getCommonDictionary().getFloor();
        String floor = data.getHouse().getFloor();
        // The floor code is translated the same way, falling back to the raw value.
        for (CommonDictionary.FloorBean floorBean : floorBeans) {
            if (floorBean.getValue().equals(floor)) {
                floor = floorBean.getText();
                break;
            }
        }
        RoomDetailAnmensAdapter anmensAdapter = new RoomDetailAnmensAdapter(this, amenitiesBeans);
        glAmens.setAdapter(anmensAdapter);
        // The "see all" count uses the full amenity list, not the capped grid list.
        tvAmensNumber.setText("查看全部" + data.getAmenities().size() + "项");
        // Check-in hour shown as a grey label plus value, e.g. 14 becomes "14:00之后".
        tvLeftNotiTime.setText(Html.fromHtml(htmlForTip(new String[]{"入住时间："}, new String[]{data.getCheckIn() + ":00之后"})));
        tvRightNotiTime.setText(Html.fromHtml(htmlForTip(new String[]{"退房时间："}, new String[]{data.getCheckOut() + ":00之前"})));
        // Three grey labels paired with values one to one; the parking value is a fixed "1个".
        tvLeftNotiHouse.setText(Html.fromHtml(htmlForTip(new String[]{"房屋面积：", "停车位：", "卫生间数："}, new String[]{data.getArea() + "m²", "1个", data.getHouse().getToiletCount() + "个"})));
        tvRightNotiHouse.setText(Html.fromHtml(htmlForTip(new String[]{"楼层信息：", "房屋朝向：", "电梯："}, new String[]{floor, orientation, data.getHouse().getElevatorCount() + "个"})));
        tvDeposit.setText("线上收取" + data.getDeposit() + "元押金");
        // The same nightly starting price fills both the info row and the pay bar.
        tvRoomPrice.setText("¥" + NumberUtil.formatString(data.getPrice()) + "起/晚");
        tvPayPrice.setText("¥" + NumberUtil.formatString(data.getPrice()) + "起/晚");
        // The calendar is rebuilt on every detail load so the schedule prices and states are
        // applied to the day cells.
        initCalendar(scheduleCalendarBeans);
        // Records the room as the latest viewed detail in STManager.
        STManager.getInstance().setHistoryRoomDetail(data);
        // Called again now that coordinates exist, so the marker can be placed even if the map was
        // set up earlier in onResume.
        setUpMapIfNeeded();
        //收藏
        reloadCollectionStatus();


    }

    @Override
    public void reloadRecommend(List<RoomDetail> data) {
        // adapterView was created in initRecommend during initView, so it is ready before the
        // presenter delivers data.
        adapterView.notifyData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds HTML lines of a grey label followed by its value, one line per label. right must have
     * at least as many entries as left, since it is read with the same index.
     */
    private String htmlForTip(String[] left, String[] right) {
        String html = "";
        // Example: left {"a"} and right {"b"} give "<font color='#7F7F7F'>a</font>b<br>" before
        // the trailing break is dropped.
        for (int i = 0; i < left.length; i++) {
            html = html + "<font color='#7F7F7F'>" + left[i] + "</font>" + right[i] + "<br>";
        }
        // Drops the trailing "<br>", which is four characters. With an empty left array html is ""
        // and substring throws.
        html = html.substring(0, html.length() - 4);
        return html;
    }

    private void initRecommend() {
        // Sets up the horizontal recommendation list that reloadRecommend fills later.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyHistory.setLayoutManager(linearLayoutManager);
        adapterView = new HomeHistoryAdapterView(this);
        rcyHistory.setAdapter(adapterView);
    }

    /**
     * Builds six month pages starting from the current month. Each page is a 42-cell grid (6 weeks
     * × 7 days) backed by CalendarDayBeans, and each bean gets the schedule price and state for
     * its date.
     */
    private void initCalendar(List<ScheduleCalendarBean> scheduleCalendarBeans) {
        Date current = new Date();
        // The header shows the year and a two-digit month, e.g. month 3 becomes "03月".
        tvCurrentDate.setText(CalendarUtil.getYear(current) + "年" + String.format("%02d月", CalendarUtil.getMonth(current)));
        ArrayList<View> views = new ArrayList<>();
        // A fresh list replaces the old one, so selectCalendar and onPageSelected read only the
        // months built in this call.
        calendarMonthBeans = new ArrayList<>();
        // Shared by every page's adapter so a tap on any month can refresh all six grids.
        List<RoomDetailCalendarItemAdapter> itemAdapterList = new ArrayList<>();
        Date monthDate = new Date();
        for (int i = 0; i < 6; i++) {
            CalendarMonthBean monthBean = new CalendarMonthBean();
            ArrayList<CalendarDayBean> dates = new ArrayList<>();
            // Page 0 is the current month; each later page moves one month on from the previous
            // page.
            if (i != 0) {
                monthDate = CalendarUtil.getNextMonthDay(monthDate);
            }
            for (int j = 0; j < 7 * 6; j++) {
                CalendarDayBean calendarDayBean = new CalendarDayBean();
                // first is the grid offset of the month's day 1 and max its day count. Cells j in
                // [first, first + max) are real days. Example: first = 3, max = 30 makes cells 3
                // to 32 days 1 to 30 and leaves cells 0 to 2 and 33 to 41 blank.
                int first = CalendarUtil.getFirstDayOfNumber(monthDate);
                int max = CalendarUtil.getMonthDaysCount(CalendarUtil.getYear(monthDate), CalendarUtil.getMonth(monthDate));
                if (j >= first && j < max + first) {
                    calendarDayBean.setCalendar(true);
                    // The grid column doubles as the weekday index, 0 to 6.
                    calendarDayBean.setWeekDay(j % 7);
                    calendarDayBean.setYear(CalendarUtil.getYear(monthDate));
                    calendarDayBean.setMonth(CalendarUtil.getMonth(monthDate));
                    calendarDayBean.setDay(j - first + 1);
                    calendarDayBean.setSelect(false);
                    calendarDayBean.setPrice("");
                    // The key has the form year-MM-dd with a zero-padded month and day, and must
                    // match the schedule's date string exactly.
                    String dateStr = CalendarUtil.getYear(monthDate) + "-" + String.format("%02d", CalendarUtil.getMonth(monthDate)) + "-" + String.format("%02d", j - first + 1);
                    // If several schedule rows share the date, the last one wins. Days with no row
                    // keep the bean's initial realPrice, and selectCalendar only treats a day as
                    // selectable when that price is non-empty.
                    for (ScheduleCalendarBean scheduleCalendarBean : scheduleCalendarBeans) {
                        if (scheduleCalendarBean.getPk().getDate().equals(dateStr)) {
                            calendarDayBean.setRealPrice(scheduleCalendarBean.getPrice() + "");
                            calendarDayBean.setState(scheduleCalendarBean.getState());
                        }
                    }
                    // A day is marked past when it falls in the current month number and before
                    // today's day of the month.
                    if (CalendarUtil.getDay(new Date()) > calendarDayBean.getDay() && CalendarUtil.getMonth(new Date()) == calendarDayBean.getMonth()) {
                        calendarDayBean.setLast(true);
                    } else {
                        calendarDayBean.setLast(false);
                    }
                } else {
                    // Padding cells are only flagged as not part of the month; their other fields
                    // stay unset.
                    calendarDayBean.setCalendar(false);
                }
                dates.add(calendarDayBean);
            }

            monthBean.setYear(CalendarUtil.getYear(monthDate));
            monthBean.setMonth(CalendarUtil.getMonth(monthDate));
            monthBean.setCalendarMonthBeans(dates);
            calendarMonthBeans.add(monthBean);
            View itemView = getViewFromId(R.layout.item_view_room_detail_calendar, null);
            GridView gvCalendar = itemView.findViewById(R.id.gv_calendar);
            // A transparent selector removes the grid's default press highlight.
            gvCalendar.setSelector(new ColorDrawable(Color.TRANSPARENT));
            RoomDetailCalendarItemAdapter<CalendarDayBean> itemAdapter = new RoomDetailCalendarItemAdapter<CalendarDayBean>(this, dates) {
                @Override
                public void onClickCalendar(int index) {
                    // index is the grid position, which maps straight into this month's 42-entry
                    // dates list.
                    selectCalendar(dates.get(index));
                    // Selection can change days on any month, so every page's adapter is
                    // refreshed, not just the tapped one.
                    for (RoomDetailCalendarItemAdapter roomDetailCalendarItemAdapter : itemAdapterList) {
                        roomDetailCalendarItemAdapter.notifyDataSetChanged();
                    }
                }
            };
            itemAdapterList.add(itemAdapter);
            gvCalendar.setAdapter(itemAdapter);
            views.add(itemView);
        }
        // Views were added in month order, keeping ViewPager page i in line with
        // calendarMonthBeans index i.
        RoomDetailCalendarAdapter adapter = new RoomDetailCalendarAdapter(views);
        vpCalendar.setAdapter(adapter);
        vpCalendar.addOnPageChangeListener(this);
    }

    /**
     * Sum of the nightly prices for the current selection; reset at the start of every
     * selectCalendar call and passed to the order screen.
     */
    private float totalPrice = 0;

    /**
     * Handles one tap with calendarDayBeans as the state. With two endpoints already chosen, the
     * list is cleared and the tap starts a new selection. Tapping the lone existing endpoint
     * toggles it off and removes it. Otherwise the day is added as an endpoint: the first one
     * clears other selections and selects only itself, and the second selects the whole range.
     */
    private void selectCalendar(CalendarDayBean dayBean) {
        totalPrice = 0;

        // A third tap discards the old pair and falls through, so the tapped day becomes the new
        // first endpoint.
        if (calendarDayBeans.size() == 2) {
            calendarDayBeans.clear();
        } else if (calendarDayBeans.contains(dayBean)) {
            dayBean.setSelect(!dayBean.getSelect());
            if (dayBean.getSelect()) {
                totalPrice = Float.parseFloat(dayBean.getRealPrice());
            } else {
                calendarDayBeans.remove(dayBean);
            }
            return;
        }
        calendarDayBeans.add(dayBean);
        // With two endpoints the range is ordered by compare, whichever was tapped first.
        if (calendarDayBeans.size() == 2) {
            CalendarDayBean maxDay, minDay;
            if (calendarDayBeans.get(0).compare(calendarDayBeans.get(1)) > 0) {
                maxDay = calendarDayBeans.get(0);
                minDay = calendarDayBeans.get(1);
            } else {
                maxDay = calendarDayBeans.get(1);
                minDay = calendarDayBeans.get(0);
            }

            for (CalendarMonthBean calendarMonthBean : calendarMonthBeans) {
                for (CalendarDayBean calendarDayBean : calendarMonthBean.getCalendarMonthBeans()) {
                    // Only real, non-past days with a price change state; blanks, past days and
                    // unpriced days keep their flag.
                    if (calendarDayBean.getCalendar() && !calendarDayBean.getLast() && calendarDayBean.getRealPrice() != null && calendarDayBean.getRealPrice().length() > 0) {
                        // Both endpoints are inclusive for selection, so the check-out day is
                        // shown as selected too.
                        if ((calendarDayBean.compare(minDay) >= 0 && maxDay.compare(calendarDayBean) >= 0)) {
                            calendarDayBean.setSelect(true);
                        } else {
                            calendarDayBean.setSelect(false);
                        }
                        // The upper bound is strict, so the check-out night is not charged.
                        // Example: endpoints day 10 and day 12 priced 100, 120 and 130 select all
                        // three days and give 100 + 120 = 220.
                        if ((calendarDayBean.compare(minDay) >= 0 && maxDay.compare(calendarDayBean) > 0)) {
                            totalPrice += Float.parseFloat(calendarDayBean.getRealPrice());
                        }
                    }
                }
            }
        } else {
            // Single endpoint: every selectable day is cleared first, so an earlier range does not
            // stay highlighted.
            for (CalendarMonthBean calendarMonthBean : calendarMonthBeans) {
                for (CalendarDayBean calendarDayBean : calendarMonthBean.getCalendarMonthBeans()) {
                    if (calendarDayBean.getCalendar() && !calendarDayBean.getLast() && calendarDayBean.getRealPrice() != null && calendarDayBean.getRealPrice().length() > 0) {
                        calendarDayBean.setSelect(false);
                    }
                }
            }
            // The tapped day was just cleared if selectable, so this normally turns it on; its own
            // price becomes the total.
            dayBean.setSelect(!dayBean.getSelect());
            if (dayBean.getSelect()) {
                // Guarded because an unpriced day has a null or empty realPrice, which makes
                // parseFloat throw; the total then stays 0.
                try {
                    totalPrice = Float.parseFloat(dayBean.getRealPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    private void setUpMapIfNeeded() {
        // Only the first call builds the map. An initializer RemoteException is printed and setup
        // goes on.
        if (mMap == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            try {
                MapsInitializer.initialize(this);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            SupportMapFragment supportMapFragment = new SupportMapFragment();
            // The map fragment replaces whatever is in the R.id.map container, and the map is
            // taken from it right after the commit.
            transaction.replace(R.id.map, supportMapFragment);
            transaction.commit();
            mMap = supportMapFragment.getMap();
        }
        // Runs on every call, including when the map already existed.
        setUpMap();
    }

    private void setUpMap() {
        // Hides the built-in locate button and zoom controls, and turns on the user's location
        // layer.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏默认的定位按钮
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.setMyLocationEnabled(true);

        setupLocationStyle();//设置定位蓝点
    }

    /**
     * 设置定位蓝点
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.navi_map_gps_locked));//设置定位蓝点的icon图标方法，需要用到BitmapDescriptor类对象作为参数。
        // The no-center mode keeps the camera from being moved to the user's position, so it can
        // stay on the room marker.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//设置定位蓝点的定位模式
        mMap.setMyLocationStyle(myLocationStyle);
        mMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        // The marker is added after the location style so the camera move in addMarkersToMap has
        // the last word.
        addMarkersToMap();

    }

    private void addMarkersToMap() {
        //定位位置
        if (roomDetail != null && roomDetail.getHouse().getBuilding() != null && roomDetail.getHouse().getBuilding().getLatitude() != null){
            String lonStr = roomDetail.getHouse().getBuilding().getLongitude();
            String latStr = roomDetail.getHouse().getBuilding().getLatitude();
            // LatLng takes latitude first, so the two strings are swapped relative to how the
            // building stores them.
            LatLng latLng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lonStr));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.gps);
            MarkerOptions markerOption = new MarkerOptions().icon(bitmapDescriptor)
                    .anchor(0.5f, 0.5f).position(latLng).draggable(true);
            mMap.addMarker(markerOption);
            // Moves to the room at zoom 14 with a 1000 ms animation and no completion callback.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f), 1000, null);
        }


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check keeps a stale position from indexing past the current month list; the
        // header shows that page's year and month.
        if (calendarMonthBeans.size() > position) {
            CalendarMonthBean monthBean = calendarMonthBeans.get(position);
            tvCurrentDate.setText(monthBean.getYear() + "年" + monthBean.getMonth() + "月");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
