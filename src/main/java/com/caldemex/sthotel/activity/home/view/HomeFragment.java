/*
 * Runs the hotel app's home screen: it binds its views, hands itself to a presenter, and fills a
 * top banner, a hot-city strip and grid, a theme banner and a recent-history strip when the
 * presenter calls the reload methods back. Pull-to-refresh asks the presenter for all data again.
 * Scrolling fades the search bar from transparent with white text to opaque white with grey text.
 * Setup order matters: views are bound, then adapters and listeners are created in initView, then
 * initData requests data, so callbacks always find their adapters. onDestroyView reverses the
 * bindings and listener registrations.
 */
package com.caldemex.sthotel.activity.home.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.ic.IHomeFragment;
import com.caldemex.sthotel.activity.home.presenter.IHomePresenter;
import com.caldemex.sthotel.adapter.HomeCitiesTextAdapter;
import com.caldemex.sthotel.adapter.HomeCitiesViewAdapter;
import com.caldemex.sthotel.adapter.HomeHistoryAdapterView;
import com.caldemex.sthotel.adapter.HomeThemeMenuAdapter;
import com.caldemex.sthotel.adapter.HomeTopBannerHolder;
import com.caldemex.sthotel.base.BaseFragment;
import com.caldemex.sthotel.bean.HotCityBean;
import com.caldemex.sthotel.bean.HotImage;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;
import com.caldemex.sthotel.views.ObservableScrollView.ScrollViewListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */

public class HomeFragment extends BaseFragment implements IHomeFragment, View.OnClickListener {
    /**
     * The fields below are injected by ButterKnife.bind in onCreateView; they are null before that
     * call and must not be used after unbinder.unbind.
     */
    @BindView(R.id.mbv_top_banner)
    MZBannerView mbvTopBanner;
    @BindView(R.id.gv_cities)
    GridView gvCities;
    @BindView(R.id.mbv_theme_banner)
    MZBannerView mbvThemeBanner;
    @BindView(R.id.rcy_history)
    RecyclerView rcyHistory;
    @BindView(R.id.sc_container)
    ObservableScrollView scContainer;
    @BindView(R.id.fl_center_view)
    FrameLayout flCenterView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.fl_search_container)
    FrameLayout flSearchContainer;
    @BindView(R.id.v_search)
    View vSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_cities)
    RecyclerView rcyCities;

    Unbinder unbinder;
    /**
     * Starts empty so initTopBanner can set pages before data arrives; reloadHot swaps in the
     * presenter's list itself rather than copying it.
     */
    List<String> bannerList = new ArrayList<>();
    List<HotCityBean> cityList = new ArrayList<>();
    List<HotImage> cityImgList = new ArrayList<>();
    /**
     * Both the theme banner pages and its click listener read this list, so a clicked page index
     * maps to the same element that was shown.
     */
    List<HotImage> themeList = new ArrayList<>();
    List<RoomDetail> historyList = new ArrayList<>();
    //适配器
    private HomeCitiesViewAdapter citiesViewAdapter;

    private HomeCitiesTextAdapter homeCitiesTextAdapter;

    private HomeHistoryAdapterView homeHistoryAdapterView;

    private IHomePresenter iHomePresenter = new IHomePresenter();

    /**
     * Latest history snapshot from STManager; roomCollectionListener uses it to turn a room id
     * into a position in the history adapter.
     */
    private List<RoomDetail> list = new ArrayList<RoomDetail>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initData runs last because getData can lead to reload callbacks that need the adapters
        // created in initView.
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        // The presenter gets its view reference here, before any getData call.
        iHomePresenter.install(this);
        //顶部Banner初始化
        initTopBanner();
        initCities();
        initThemeMenu();
        //历史浏览集合
        initHistory();

        flSearchContainer.setOnClickListener(this);
        // Only pull-down is enabled; the spinner is closed by finishRefresh in reloadHotCity on
        // success or in onLoadError on failure.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                iHomePresenter.getData();
            }
        });
        //历史浏览监听
        STManager.getInstance().setHistoryListener(new STManager.RoomDetailListener() {
            @Override
            public void reloadHistory() {
                reloadMineHistory();
            }
        });
    }

    @Override
    public void initData() {
        //收藏监听
        PresentManager.getInstance().addRoomCollectionListener(roomCollectionListener);
        //请求数据
        iHomePresenter.getData();

        // Initial state matches scroll position 0: transparent bar and background, white hint
        // text.
        flCenterView.getBackground().setAlpha(0);
        flSearchContainer.setBackgroundColor(Color.argb(0, 255, 255, 255));
        vSearch.getBackground().setAlpha(0);
        tvSearch.setTextColor(Color.WHITE);
        scContainer.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x,
                                        int scrollY, int oldx, int oldy) {
                // Negative offsets, such as overscroll, keep the bar fully transparent.
                if (scrollY < 0) {
                    flCenterView.getBackground().setAlpha(0);
                    flSearchContainer.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    vSearch.getBackground().setAlpha(0);
                } else {
                    int height = flSearchContainer.getHeight();
                    if (scrollY < height) {
                        // Maps scrollY in [0, height) to an alpha of 0..254; for example height
                        // 200 and scrollY 100 give 0.5 * 255 = 127.
                        int progress = (int) (new Float(scrollY) / new Float(height) * 255);
                        flSearchContainer.setBackgroundColor(Color.argb(progress, 255, 255, 255));
                        flCenterView.getBackground().setAlpha(progress);
                        vSearch.getBackground().setAlpha(progress);

                        // The search icon switches to the grey one once the scroll passes half the
                        // bar height.
                        if (scrollY > height / 2) {
                            ivSearch.setBackgroundResource(R.mipmap.search_grey);
                        } else {
                            ivSearch.setBackgroundResource(R.mipmap.search_01);
                        }
                        // Interpolates one grey channel from 255 at progress 0 toward 91 (0x5b);
                        // for progress 127, 127 * 164 / 255 = 81 in integer division, so 255 - 81
                        // = 174, which is "ae".
                        String redC = Integer.toHexString(255 - progress * (255 - 91) / 255);
                        if (redC.length() == 1) {
                            redC = "0" + redC;
                        }

                        // Repeating the same byte for red, green and blue gives a grey such as
                        // #aeaeae.
                        String colorStr = "#" + redC + redC + redC;
                        System.out.print(colorStr);
                        tvSearch.setTextColor(Color.parseColor(colorStr));
                    } else {
                        // At or past the bar height everything is fully opaque, and the text gets
                        // #5b5b5b, the end point of the interpolation above.
                        flSearchContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        flCenterView.getBackground().setAlpha(255);
                        vSearch.getBackground().setAlpha(255);
                        ivSearch.setBackgroundResource(R.mipmap.search_grey);
                        tvSearch.setTextColor(Color.parseColor("#5b5b5b"));
                    }
                }
            }
        });
    }

    //顶部Banner初始化
    private void initTopBanner() {
        // The pages start from the empty bannerList; reloadHot later sets them again with real
        // data.
        mbvTopBanner.setPages(bannerList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new HomeTopBannerHolder();
            }
        });
    }

    private void initCities() {
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Lays the city images out as a horizontal strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyCities.setLayoutManager(linearLayoutManager);
        citiesViewAdapter = new HomeCitiesViewAdapter(getActivity());
        rcyCities.setAdapter(citiesViewAdapter);
        //热门城市网格初始化
        homeCitiesTextAdapter = new HomeCitiesTextAdapter(getActivity(), cityList);
        gvCities.setAdapter(homeCitiesTextAdapter);

    }

    //主题推荐
    private void initThemeMenu() {
        mbvThemeBanner.setIndicatorVisible(false);
        mbvThemeBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // i indexes themeList, which may hold repeated copies of the themes, so any copy
                // yields the same theme string for ThemeFilterActivity.
                HotImage hotImage = themeList.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("theme", hotImage.getTheme());
                JumpItent.jump(getActivity(), ThemeFilterActivity.class, bundle);
            }
        });
    }

    //最近浏览
    private void initHistory() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyHistory.setLayoutManager(linearLayoutManager);
        homeHistoryAdapterView = new HomeHistoryAdapterView(getActivity());
        rcyHistory.setAdapter(homeHistoryAdapterView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play stops while the fragment is paused, and onResume starts it again.
        mbvTopBanner.pause();
        mbvThemeBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mbvTopBanner.start();
        mbvThemeBanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, the presenter is released, and the collection listener added in
        // initData and the history listener set in initView are removed.
        unbinder.unbind();
        iHomePresenter.uninstall();
        PresentManager.getInstance().removeRoomCollectionListener(roomCollectionListener);
        STManager.getInstance().setHistoryListener(null);
    }

    /**
     * 给Theme Banner填充数据
     */
    @Override
    public void reloadThemeHouses(List<HotImage> themes) {
        if (themes != null) {
            themeList.clear();
            // With fewer than 3 themes the list is added three times, so 2 themes give 6 pages and
            // 1 gives 3; an empty input leaves the list empty.
            if (themes.size() < 3) {
                themeList.addAll(themes);
                themeList.addAll(themes);
            }
            themeList.addAll(themes);
            mbvThemeBanner.setPages(themeList, new MZHolderCreator<HomeThemeMenuAdapter>() {
                @Override
                public HomeThemeMenuAdapter createViewHolder() {
                    return new HomeThemeMenuAdapter();
                }
            });
            // The cast requires the pager's layout params to be MarginLayoutParams; the pager then
            // gets 45-pixel left and right margins.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mbvThemeBanner.getViewPager().getLayoutParams();
            layoutParams.setMargins(45, 0, 45, 0);
            mbvThemeBanner.getViewPager().setLayoutParams(layoutParams);
            mbvThemeBanner.start();
        }
    }

    /**
     * 加载顶部Banner信息
     */
    @Override
    public void reloadHot(List<String> data) {
        if (data != null) {
            // The reference is replaced rather than copied, so bannerList becomes the presenter's
            // own list.
            bannerList = data;
            mbvTopBanner.setPages(bannerList, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new HomeTopBannerHolder();
                }
            });
            mbvTopBanner.start();
        }
    }

    @Override
    public void reloadHotCityImg(List<HotImage> data) {
        // The list is cleared and refilled in place, then passed to the strip adapter.
        cityImgList.clear();
        cityImgList.addAll(data);
        citiesViewAdapter.notifyData(cityImgList);
    }

    @Override
    public void reloadHotCity(List<HotCityBean> data) {
        if (data != null) {
            cityList.clear();
            cityList.addAll(data);
            homeCitiesTextAdapter.notiData(cityList);
        }
        // History comes from STManager locally, so it is refreshed with the city data, and the
        // refresh spinner closes with a 500 ms delay.
        reloadMineHistory();
        refreshLayout.finishRefresh(500);
    }

    public void reloadMineHistory() {
        // A null or empty history hides the whole history section instead of showing an empty
        // strip.
        list = STManager.getInstance().getHistoryRoomDetail();
        if (list != null && list.size() > 0) {
            llHistory.setVisibility(View.VISIBLE);
            homeHistoryAdapterView.notifyData(list);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError(String message) {
        reloadMineHistory();
        // false marks the refresh as failed; the locally stored history is still shown.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_container:
                // Only the search container is registered with this listener, so this case handles
                // every click the method receives.
                JumpItent.jump(getActivity(), CitySearchActivity.class);
                break;
        }
    }

    /**
     * Registered in initData and removed in onDestroyView, so it only touches the history adapter
     * while the view exists.
     */
    private RoomCollectionListener roomCollectionListener = new RoomCollectionListener() {
        @Override
        public void changeStatus(Boolean isCollection, String roomId) {
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    RoomDetail roomDetail = list.get(i);
                    // roomId must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException; every matching position is reported, not just the
                    // first.
                    if (roomDetail.getId() == Integer.valueOf(roomId).intValue()) {
                        homeHistoryAdapterView.notifyCollection(i);
                    }
                }
            }
        }
    };
}
