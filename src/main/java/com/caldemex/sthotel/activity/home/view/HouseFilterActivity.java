/*
 * Shows a paged list of rooms filtered by the district and theme passed in the launching Intent, a
 * search keyword, a sort order, a district tag and custom filter values chosen on other screens.
 * Every query goes through request, which updates the shared customFilter map from current state
 * and sends it to roomApp. Its type argument decides which spinner is closed afterwards: 0 the
 * full loading view, 1 pull-to-refresh, 2 load-more. The page field is the shared cursor: new
 * queries from the UI set it to 1 first, load-more advances it, and onSuccess replaces the list on
 * page 1 and appends on later pages. Picker screens return through onActivityResult under request
 * codes 1000 and 2000.
 */
package com.caldemex.sthotel.activity.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasePage;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.CommonHouseViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseFilterActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_theme_name)
    TextView tvThemeName;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.ev_search_key)
    EditText evSearchKey;

    @BindView(R.id.fl_map)
    FrameLayout flMap;
    @BindView(R.id.iv_filter_arrow_time)
    ImageView ivFilterArrowTime;
    @BindView(R.id.fl_filter_time)
    FrameLayout flFilterTime;
    @BindView(R.id.iv_filter_arrow_location)
    ImageView ivFilterArrowLocation;
    @BindView(R.id.fl_filter_location)
    FrameLayout flFilterLocation;
    @BindView(R.id.iv_filter_arrow_condition)
    ImageView ivFilterArrowCondition;
    @BindView(R.id.fl_filter_condition)
    FrameLayout flFilterCondition;
    @BindView(R.id.iv_filter_arrow_customer)
    ImageView ivFilterArrowCustomer;
    @BindView(R.id.fl_filter_customer)
    FrameLayout flFilterCustomer;

    @BindView(R.id.rcy_rooms)
    RecyclerView rcyRooms;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;

    @BindView(R.id.ll_filter_view)
    LinearLayout llFilterView;
    @BindView(R.id.fl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.fl_place_mask)
    FrameLayout flPlaceMask;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    /**
     * Rows the adapter shows. The page-1 response replaces it and later pages are appended, and
     * roomCollectionListener scans it to find rows whose saved state changed.
     */
    public List<RoomDetail> list=new ArrayList<>();
    private CommonHouseViewAdapter houseViewAdapter;

    /**
     * 1-based page sent as paging.number. New queries reset it to 1, load-more increments it, and
     * a failed load-more decrements it.
     */
    private int page = 1;
    /**
     * District tag last returned by the location picker. It is handed back to the picker as "Tag"
     * and kept when the custom filter screen replaces customFilter.
     */
    private String currentTag="";
    /**
     * Sort key sent as roomSort. An empty value means request drops the key from the query.
     */
    private String roomSort="";

    /**
     * Query parameters for roomApp, changed in place by request and onActivityResult. Keys set
     * there, such as districtTag and custom filter values, stay for later requests until the
     * custom filter result replaces the whole map.
     */
    private Map<String,String> customFilter = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_house_filter);
        ButterKnife.bind(this);
        // Hidden until a successful response supplies a total.
        tvRoomNumber.setVisibility(View.GONE);
        // onActivityResult reads this shared map after the custom filter screen returns. A fresh
        // map here means values from an earlier visit are not picked up.
        STManager.getInstance().filterMap = new HashMap<>();
    }

    @Override
    protected void initData() {

        houseViewAdapter = new CommonHouseViewAdapter(this);

        rcyRooms.setLayoutManager(new LinearLayoutManager(this));
        rcyRooms.setAdapter(houseViewAdapter);

        String cityName = getIntent().getStringExtra("CityName");
        tvThemeName.setText(cityName);

        // The first load is posted to run on the main thread 300 ms later instead of inline, using
        // the full loading view (type 0).
        tv01.postDelayed(new Runnable() {
            @Override
            public void run() {
                request(0);
            }
        },300);
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so onSuccess replaces the list and clears
                // the no-more-data state.
                page = 1;
                request(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request, so onSuccess appends this page's rows to the
                // current list; a failed request steps it back.
                page++;
                request(2);
            }
        });

        evSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                // Only the keyboard's search action starts a query. Other actions return false, so
                // normal editor handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The focused view's window token is needed to close the keyboard.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    handled =true;
                    page = 1;
                    request(0);
                }
                return handled;
            }
        });

        // Gaining or losing focus closes the sort panel if it is open.
        evSearchKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFilterHidden();
            }
        });

        // Removed again in onDestroy, so the shared PresentManager stops calling this listener
        // once the activity is gone.
        PresentManager.getInstance().addRoomCollectionListener(roomCollectionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PresentManager.getInstance().removeRoomCollectionListener(roomCollectionListener);
    }

    /**
     * Runs when a room's saved state changes. roomId is parsed as an integer and every row with
     * that id is redrawn; if rows 2 and 5 both have id 42, notifyCollection runs for index 2 and
     * for index 5.
     */
    private RoomCollectionListener roomCollectionListener=new RoomCollectionListener() {
        @Override
        public void changeStatus(Boolean isCollection, String roomId) {

            if (list!=null){
                for (int i = 0; i <list.size(); i++) {

                    RoomDetail roomDetail=list.get(i);
                    if (roomDetail.getId()==Integer.valueOf(roomId).intValue()){
                        houseViewAdapter.notifyCollection(i);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.fl_map:

                setFilterHidden();
                JumpItent.jump(this, MapFilterActivity.class);
                break;
            case R.id.fl_filter_time:

                setFilterHidden();
                break;
            case R.id.fl_filter_location:

                setFilterHidden();
                Bundle bundle=new Bundle();
                bundle.putString("Tag",currentTag);
                // Opens the location picker with the current tag under request code 2000. A result
                // code of 1000 carries the new tag back.
                JumpItent.jump(this, FilterLocationActivity.class,bundle,2000);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);
                break;
            case R.id.fl_filter_condition:

                setFilterShow();
                break;
            case R.id.fl_filter_customer:

                // Request code 1000: on result code 1000, the custom filter values are read from
                // STManager's filterMap.
                JumpItent.jump(this, FilterCustomActivity.class,1000);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_house_scale_min);

                setFilterHidden();
                break;
            // Each of the four sort options closes the panel, highlights itself, stores its sort
            // key and reloads from page 1. tv_01 clears the sort, so request drops roomSort from
            // the query.
            case R.id.tv_01:
                setFilterHidden();
                setFilterItemSelect((TextView)view);
                roomSort="";
                page = 1;
                request(0);
                break;
            case R.id.tv_02:
                setFilterHidden();
                setFilterItemSelect((TextView)view);
                page = 1;
                roomSort="PRICE_DESC";
                request(0);
                break;
            case R.id.tv_03:
                setFilterHidden();
                setFilterItemSelect((TextView)view);
                page = 1;
                roomSort="PRICE_ASC";
                request(0);
                break;
            case R.id.tv_04:
                setFilterHidden();
                setFilterItemSelect((TextView)view);
                page = 1;
                roomSort="ROOM_DATE";
                request(0);
                break;
            // Tapping the area outside the panel closes it.
            case R.id.fl_place_mask:
                setFilterHidden();
                break;
            default:
                break;
        }
    }

    /**
     * 取消 筛选
     */
    private void setFilterHidden(){
        // Acts only while the mask is visible, so setFilterShow always takes its hide branch here.
        // Callers can run this at any time without opening the panel.
        if (rlMask.getVisibility()==View.VISIBLE) {
            setFilterShow();
        }
    }

    /**
     * Toggles the sort panel. When the mask is gone, it is shown and the fade-in and slide-down
     * animations start; otherwise the fade-out and slide-up animations start.
     */
    private void setFilterShow(){
        if (rlMask.getVisibility()==View.GONE){
            rlMask.setVisibility(View.VISIBLE);
            Animation alpha_in = AnimationUtils.loadAnimation(this, R.anim.anim_house_filter_alpha_show);
            rlMask.startAnimation(alpha_in);
            Animation to_down = AnimationUtils.loadAnimation(this, R.anim.anim_house_filter_to_down);
            llFilterView.startAnimation(to_down);
        }else {
            Animation alpha_out = AnimationUtils.loadAnimation(this, R.anim.anim_house_filter_alpha_hidden);
            rlMask.startAnimation(alpha_out);
            Animation to_up = AnimationUtils.loadAnimation(this, R.anim.anim_house_filter_to_up);
            llFilterView.startAnimation(to_up);

            // Setting GONE is delayed 250 ms. Hiding the mask at once would cut off the closing
            // animations.
            flBack.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlMask.setVisibility(View.GONE);
                }
            },250);
        }
    }

    /**
     * Resets all four sort labels to the unselected color, then gives the tapped label the
     * selected color, so only one is marked at a time.
     */
    private void setFilterItemSelect(TextView textView){

        tv01.setTextColor(Color.parseColor("#666666"));
        tv02.setTextColor(Color.parseColor("#666666"));
        tv03.setTextColor(Color.parseColor("#666666"));
        tv04.setTextColor(Color.parseColor("#666666"));
        textView.setTextColor(Color.parseColor("#AA1D54"));
    }

    /**
     * Builds the query from current state and loads one page. Type 0 shows and later hides the
     * full loading view, type 1 closes pull-to-refresh, and type 2 closes load-more.
     */
    private void request(final int type){

        if (type==0){

            showLoading();
        }

        // Page size is fixed at 10. It must match the less-than-10 check that ends load-more
        // below.
        customFilter.put("paging.number",""+page);
        customFilter.put("paging.size","10");

        // Empty search text removes name, so clearing the box and searching again drops the
        // keyword.
        if (evSearchKey.getText().toString().length()>0){

            customFilter.put("name",evSearchKey.getText().toString());
        }else {
            customFilter.remove("name");
        }

        // district and theme come from the launching Intent and are added again on every call.
        // This also restores them after onActivityResult replaces the map.
        if (getIntent().getExtras().containsKey("AreaCode")) {
            String areaCode = getIntent().getStringExtra("AreaCode");
            if (areaCode!=null){
                customFilter.put("district",areaCode);
            }
        }

        if (getIntent().getExtras().containsKey("theme")) {
            String themeName = getIntent().getStringExtra("theme");
            if (themeName!=null){
                customFilter.put("theme",themeName);
            }
        }

        if (roomSort.length()>0){

            customFilter.put("roomSort",roomSort);
        }else {
            customFilter.remove("roomSort");
        }

        IdeaApiService apiService = RetrofitHelper.getApiService();
        // bindToLifecycle ties the subscription to the activity's lifecycle. The call runs on the
        // io scheduler, and callbacks run on the main thread, where views are touched.
        apiService.roomApp(customFilter)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<BasePage<RoomDetail>>>() {
                    @Override
                    public void onSuccess(BasicResponse<BasePage<RoomDetail>> basePageBasicResponse) {
                        if (basePageBasicResponse.isSuccess()) {


                            tvRoomNumber.setVisibility(View.VISIBLE);
                            // Shows the server's total count of matches followed by a unit suffix,
                            // not the number of rows loaded so far.
                            tvRoomNumber.setText(""+basePageBasicResponse.getData().getTotal()+"套");

                            // Page 1 replaces the list with the response's rows; later pages are
                            // appended to it.
                            if (page==1){

                                list = basePageBasicResponse.getData().getData();
                            }else {
                                list.addAll(basePageBasicResponse.getData().getData());
                            }

                            houseViewAdapter.notifyData(list);

                            if (type==1){

                                refreshLayout.finishRefresh(500);
                                refreshLayout.resetNoMoreData();
                            }else if (type==2){

                                // A page shorter than the 10 requested marks the end. For example,
                                // 7 rows on page 3 calls finishLoadMoreWithNoMoreData, and
                                // load-more stops asking for further pages.
                                if (basePageBasicResponse.getData().getData().size() < 10)
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                else
                                    refreshLayout.finishLoadMore(500);
                            }else {
                                hiddenLoading();
                                // A new query starts paging again.
                                refreshLayout.resetNoMoreData();
                            }

                            // With no rows, the empty view replaces the refresh layout. A later
                            // non-empty result swaps them back.
                            if((list==null) || (list.size()==0)){

                                llEmptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }else {
                                llEmptyView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A response not marked as success is handled as a failure with the
                            // server's message.
                            onFail(basePageBasicResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);

                        // Each failure path closes whichever spinner this call's type opened.
                        if (type==1){

                            refreshLayout.finishRefresh(false);
                        }else if (type==2){

                            // The failed page is asked for again on the next load-more.
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }else {
                            hiddenLoading();
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        super.onException(reason);

                        // Exceptions reported by DefaultObserver are handled the same way as
                        // onFail, including stepping page back after a failed load-more.
                        if (type==1){

                            refreshLayout.finishRefresh(false);
                        }else if (type==2){

                            page--;
                            refreshLayout.finishLoadMore(false);
                        }else {
                            hiddenLoading();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Custom filter screen (request code 1000) returned with result code 1000.
        if (requestCode==1000){
            if (resultCode==1000){

                page = 1;
                // A new map drops every earlier key. name and roomSort are rebuilt in request,
                // and the chosen districtTag is kept.
                customFilter = new HashMap<>();
                customFilter.put("districtTag",currentTag);
                // Values are read from the shared map that initView reset.
                Map<String,String> param = STManager.getInstance().filterMap;

                // keep only the non-empty custom filter values
                for (String key:param.keySet()){

                    if (param.get(key).length()>0)
                        customFilter.put(key,param.get(key));
                }

                request(0);
            }
        }else if (requestCode==2000){
            if (resultCode==1000){

                page = 1;
                String tag = data.getExtras().getString("Tag");
                currentTag = tag;
                customFilter.put("districtTag",tag);
                request(0);
            }
        }
    }
}
