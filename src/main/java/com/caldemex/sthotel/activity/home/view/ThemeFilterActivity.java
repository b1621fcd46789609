/*
 * Lists rooms that match one theme, taken from the launching intent's theme extra, with an
 * optional name search, paging and an empty state. initData attaches the adapter and schedules the
 * first request. Pull-to-refresh, load-more and the keyboard's search action all go through
 * request, whose int argument (0 for the first load or a search, 1 for refresh, 2 for load more)
 * decides which progress UI to close. The page field counts the requested page and list holds the
 * rooms loaded so far; both are shared across these callbacks. A collection listener, registered
 * in initListener and removed in onDestroy, updates the favourite state of rooms already in the
 * list.
 */
package com.caldemex.sthotel.activity.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.CommonHouseViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThemeFilterActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rcy_rooms)
    RecyclerView rcyRooms;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.fl_map)
    FrameLayout flMap;
    private CommonHouseViewAdapter houseViewAdapter;
    /**
     * Replaced with the first page's list when page is 1, then appended to; the adapter and the
     * collection listener both read it.
     */
    public List<RoomDetail> list = new ArrayList<>();
    /**
     * Page number counted from 1 and sent as paging.number.
     */
    private int page = 1;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_theme_name)
    TextView tvThemeName;
    @BindView(R.id.ev_search_key)
    EditText evSearchKey;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_theme_filter);
        ButterKnife.bind(this);
        // Hidden until a successful response supplies the total count.
        tvRoomNumber.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        houseViewAdapter = new CommonHouseViewAdapter(this);
        rcyRooms.setLayoutManager(new LinearLayoutManager(this));
        rcyRooms.setAdapter(houseViewAdapter);
        // Posted with a 300 ms delay through the view's handler. Type 0 shows the loading dialog,
        // which the handlers hide again.
        tvRoomNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                request(0);
            }
        }, 300);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                request(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the call: from page 2 it asks for page 3, and a failure steps
                // it back to 2.
                page++;
                request(2);
            }
        });

        evSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isOk = false;
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the token of the window that currently has focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A search starts again from page 1 with type 0, so the loading dialog shows
                    // and the list is replaced.
                    page = 1;
                    request(0);
                    isOk = true;
                }
                return isOk;
            }
        });

        // Paired with the removal in onDestroy, so the manager stops calling this activity after
        // it is destroyed.
        PresentManager.getInstance().addRoomCollectionListener(roomCollectionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PresentManager.getInstance().removeRoomCollectionListener(roomCollectionListener);
    }

    /**
     * For each list entry whose id equals roomId parsed as an integer, asks the adapter to refresh
     * that position's collection state. A roomId that is not numeric makes Integer.valueOf throw.
     */
    private RoomCollectionListener roomCollectionListener = new RoomCollectionListener() {
        @Override
        public void changeStatus(Boolean isCollection, String roomId) {
            if(list!=null){
                for(int i=0;i<list.size();i++){
                    RoomDetail roomDetail=list.get(i);
                    if(roomDetail.getId()==Integer.valueOf(roomId)){
                        houseViewAdapter.notifyCollection(i);
                    }
                }
            }
        }
    };
    @Override
    public void onClick(View view) {
        // Only fl_back is handled, and it closes the screen the same way as the back key.
        switch (view.getId()) {
            case R.id.fl_back:
                onBackPressed();
                break;
        }
    }


    private void request(int type) {
        // Only type 0 shows the loading dialog, because refresh and load-more have their own
        // header and footer.
        if (type == 0) {
            showLoading();
        }
        String theme = getIntent().getStringExtra("theme");
        // Finds the theme's display name among the common dictionary's theme entries by value and
        // shows the first match. If none matches, the title keeps its current text.
        for (CommonDictionary.PhotoTypeBean photoTypeBean : STManager.getInstance().getCommonDictionary().getTheme()) {
            if (photoTypeBean.getValue().equals(theme)) {
                tvThemeName.setText(photoTypeBean.getText());
                break;
            }
        }
        // Sends the page number, a fixed page size of 10 (the same 10 that load-more checks
        // against) and the theme. The name is added only when the search box is not empty.
        Map<String, String> map = new ArrayMap<>();
        map.put("paging.number", page + "");
        map.put("paging.size", "10");
        map.put("theme", theme);
        if (evSearchKey.getText().toString().length() > 0) {
            map.put("name", evSearchKey.getText().toString());
        }
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.roomApp(map)
                .compose(this.<BasicResponse<BasePage<RoomDetail>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<BasePage<RoomDetail>>>() {
                    @Override
                    public void onSuccess(BasicResponse<BasePage<RoomDetail>> response) {
                        if (response.isSuccess()) {
                            tvRoomNumber.setVisibility(View.VISIBLE);
                            // The total count from the page wrapper followed by the 套 suffix: a
                            // total of 25 shows "25套".
                            tvRoomNumber.setText(response.getData().getTotal() + "套");
                            if (page == 1) {
                                list = response.getData().getData();
                            } else {
                                list.addAll(response.getData().getData());
                            }

                            houseViewAdapter.notifyData(list);

                            if (type == 1) {
                                refreshLayout.finishRefresh(500);
                                refreshLayout.resetNoMoreData();
                            } else if (type == 2) {
                                // A page shorter than 10 means the last page was reached. With 23
                                // rooms, page 3 returns 3 and load-more is switched off, while a
                                // full page leaves it on.
                                if (response.getData().getData().size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(500);
                                }
                            } else {
                                hiddenLoading();
                                // A new search starts paging again.
                                refreshLayout.resetNoMoreData();
                            }

                            // The empty state is decided only after a success. An empty or null
                            // list hides the refresh layout, and with it pull-to-refresh, until a
                            // later search returns rooms.
                            if (list != null && list.size() != 0) {
                                llEmptyView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                llEmptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            onFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        if(type == 1){
                            refreshLayout.finishRefresh(false);
                        }else if(type == 2){
                            // The failed page is asked for again on the next load-more.
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }else{
                            // A failed first load or search only hides the loading dialog; the
                            // list and empty state stay as they were.
                            hiddenLoading();
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        super.onException(reason);
                        if(type == 1){
                            refreshLayout.finishRefresh(false);
                        }else if(type == 2){
                            // Same step back as in onFail, so an exception during load-more also
                            // requests the same page again next time.
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }else{
                            hiddenLoading();
                        }
                    }
                });
    }


}
