/*
 * Lets the user pick a city from a grouped, searchable list and then opens HouseFilterActivity for
 * it. request() keeps the CITY-level districts, groups them under an upper-case first letter and
 * flattens them into cityListBeans: one top-nav row, then a header row and name rows for each
 * letter. orginBeans keeps that full list so the search box can filter it and restore it. The
 * index bar scrolls to header rows, and the top row shows up to ten hot cities plus the last three
 * picks. Name rows, hot cities and history entries all go through onClickCityItem, which saves the
 * history before navigating.
 */
package com.caldemex.sthotel.activity.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.PingYinUtil;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CityBean;
import com.caldemex.sthotel.bean.HotCityBean;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.GetLocationUtil;
import com.caldemex.sthotel.views.MyGridView;
import com.caldemex.sthotel.views.QuickIndexView;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CitySearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rcy_city)
    RecyclerView rcyCity;
    @BindView(R.id.ll_location_load)
    LinearLayout llLocationLoad;
    @BindView(R.id.ll_get_location)
    LinearLayout llGetLocation;
    @BindView(R.id.quickIndexView)
    QuickIndexView quickIndexView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.tv_loading_city_name)
    TextView tvLoadingCityName;

    /**
     * Set by a successful getLocation() fix and reset to null when locating fails.
     */
    AMapLocation currentLocation;
    /**
     * Row type codes, used both as CityListBean.type and as the RecyclerView view type, so each
     * row type maps to one layout and one holder class.
     */
    public int ADAPTER_TOP_NAV = 0;
    public int ADAPTER_CITY_NAME = 1;
    public int ADAPTER_CITY_GROUP = 2;
    private CityNameViewAdapter cityAdapter;
    /**
     * Full unfiltered row list built by request(); the search listener filters from it and copies
     * it back when the search text is empty.
     */
    private List<CityListBean> orginBeans = new ArrayList<>();
    /**
     * Rows the adapter shows; the search listener replaces this field with a new list on each
     * edit, so code must read the field rather than keep a reference to it.
     */
    private List<CityListBean> cityListBeans = new ArrayList<>();
    /**
     * The same list instance is handed to every CityHotViewAdapter, so refilling it in request()
     * is seen by a grid that is already bound.
     */
    private List<HotCityBean> hotCityBeans = new ArrayList<>();
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_search);
        ButterKnife.bind(this);

        cityAdapter = new CityNameViewAdapter();
        rcyCity.setLayoutManager(new LinearLayoutManager(this));
        rcyCity.setAdapter(cityAdapter);
    }

    @Override
    protected void initData() {
        request();
    }

    @Override
    protected void initListener() {
        // The fixed labels scroll to row 0, the top-nav row; a letter scrolls to the first header
        // row whose groupName equals it.
        quickIndexView.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String words, int index) {
                if ("最近".equals(words) || "热门".equals(words) || "历史".equals(words)) {
                    LinearLayoutManager llm = (LinearLayoutManager) rcyCity.getLayoutManager();
                    llm.scrollToPositionWithOffset(0, 0);
                    if (cpOverlay != null) {
                        cpOverlay.setVisibility(View.VISIBLE);
                        cpOverlay.setText(words);
                        // Removing the pending hide first restarts the 800 ms timer, so moving
                        // quickly along the bar keeps the overlay up until 800 ms after the last
                        // change.
                        cpOverlay.removeCallbacks(overTextRunable);
                        cpOverlay.postDelayed(overTextRunable, 800);
                    }
                } else {
                    // Linear scan for the matching header; while a search filter is active,
                    // cityListBeans holds only name rows, so no header matches and the list does
                    // not move.
                    for (int i = 0; i < cityListBeans.size(); i++) {
                        CityListBean cityListBean = cityListBeans.get(i);
                        if (cityListBean.type == ADAPTER_CITY_GROUP) {
                            if (words.equals(cityListBean.groupName)) {
                                LinearLayoutManager llm = (LinearLayoutManager) rcyCity.getLayoutManager();
                                llm.scrollToPositionWithOffset(i, 0);
                                if (cpOverlay != null) {
                                    cpOverlay.setVisibility(View.VISIBLE);
                                    cpOverlay.setText(words);
                                    cpOverlay.removeCallbacks(overTextRunable);
                                    cpOverlay.postDelayed(overTextRunable, 800);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String key = etSearch.getText().toString();
                List<CityListBean> listBeans = new ArrayList<>();
                for (int j = 0; j < orginBeans.size(); j++) {
                    CityListBean cityListBean = orginBeans.get(j);
                    if(cityListBean.type == ADAPTER_CITY_NAME){
                        CityBean cityBean = cityListBean.cityBean;
                        // Only name rows are filtered, by case-sensitive substring of name, pinyin
                        // or first letter; firstName is stored upper case, so a key "B" matches a
                        // B-group city by its letter. Every name row comes from a CITY entry that
                        // request() gave pinyin and firstName.
                        if(cityBean.getName().contains(key)||cityBean.getPinyin().contains(key)||cityBean.getFirstName().contains(key)) {
                            listBeans.add(new CityListBean(ADAPTER_CITY_NAME, cityBean));
                        }
                    }
                }
                // listBeans is a new list, so the clear() below empties it and not orginBeans.
                // With an empty key every name row matches, since any string contains "", and the
                // branch below swaps in the full list so the top-nav and header rows come back.
                cityListBeans = listBeans;
                if (key.length() == 0) {
                    cityListBeans.clear();
                    cityListBeans.addAll(orginBeans);
                }
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Hides and empties the index overlay; the index listener posts it with an 800 ms delay.
     */
    private Runnable overTextRunable = new Runnable() {
        @Override
        public void run() {
            if (cpOverlay != null) {
                cpOverlay.setVisibility(View.GONE);
                cpOverlay.setText("");
            }
        }
    };

    /**
     * One history entry, stored in a JSON array by saveCity() and read back by getHistoryCity();
     * the public fields and the no-argument constructor let fastjson write it and rebuild it.
     */
    public static class CitySaveBean {
        public String code;
        public String cityName;

        public CitySaveBean() {
        }

        public CitySaveBean(String code, String cityName) {
            this.code = code;
            this.cityName = cityName;
        }
    }

    /**
     * Plain String.compareTo order; for single upper-case letter keys this gives A to Z, so
     * headers and index letters come out alphabetically.
     */
    class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }

    /**
     * One list row; which field is set depends on type: neither for the top-nav row, groupName for
     * a header, cityBean for a city name.
     */
    class CityListBean {
        public int type;
        public CityBean cityBean;
        public String groupName;

        public CityListBean(int type, CityBean cityBean) {
            this.type = type;
            this.cityBean = cityBean;
        }

        public CityListBean(int type, String groupName) {
            this.type = type;
            this.groupName = groupName;
        }

        public CityListBean(int type) {
            this.type = type;
        }
    }

    /**
     * Reads the activity's cityListBeans field on every call, so after that field is changed or
     * replaced, notifyDataSetChanged() is needed for the view to follow.
     */
    class CityNameViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Grid adapter from the latest bind of the top-nav row; null until that row is first
         * bound, and replaced on each rebind.
         */
        public CityHotViewAdapter cityHotViewAdapter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for an unknown view type; getItemViewType returns only the three codes as
            // long as rows are built with them.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == ADAPTER_TOP_NAV) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_top_nav_search, parent, false);
                viewHolder = new CityTopNavViewHolder(view);
            } else if (viewType == ADAPTER_CITY_NAME) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_name_search, parent, false);
                viewHolder = new CityNameViewHolder(view);
            } else if (viewType == ADAPTER_CITY_GROUP) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_group_name_search, parent, false);
                viewHolder = new CityGroupViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return cityListBeans == null ? 0 : cityListBeans.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CityListBean cityListBean = cityListBeans.get(position);
            if (cityListBean.type == ADAPTER_TOP_NAV) {
                CityTopNavViewHolder topNavViewHolder = (CityTopNavViewHolder) holder;
                // A new grid adapter is made on each bind; it shares hotCityBeans, so it shows
                // whatever the hot-city request has loaded so far, capped at ten.
                cityHotViewAdapter = new CityHotViewAdapter(CitySearchActivity.this, hotCityBeans);
                topNavViewHolder.gvCities.setAdapter(cityHotViewAdapter);

                // History is re-read from preferences on every bind, which is how
                // notifyItemChanged(0) in onClickCityItem shows a new pick; removeAllViews keeps a
                // rebind from adding the entries twice.
                List<CitySaveBean> list = getHistoryCity();
                topNavViewHolder.llHistoryText.removeAllViews();
                if (list.size() == 0) {
                    topNavViewHolder.llHistory.setVisibility(View.GONE);
                } else {
                    topNavViewHolder .llHistory.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < list.size(); i++) {
                    final CitySaveBean citySaveBean = list.get(i);
                    View view = getViewFromId(R.layout.item_city_history_text, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_history_title);
                    textView.setText(citySaveBean.cityName);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickCityItem(citySaveBean.cityName, citySaveBean.code);
                        }
                    });
                    topNavViewHolder.llHistoryText.addView(view);
                }
            } else if (cityListBean.type == ADAPTER_CITY_NAME) {
                CityNameViewHolder cityNameViewHolder = (CityNameViewHolder) holder;
                cityNameViewHolder.tvCityName.setText(cityListBean.cityBean.getName());
            } else if (cityListBean.type == ADAPTER_CITY_GROUP) {
                CityGroupViewHolder cityGroupViewHolder = (CityGroupViewHolder) holder;
                cityGroupViewHolder.tvGroupName.setText(cityListBean.groupName);
            }
            // Attached to every row, but only city-name rows react; top-nav and header rows ignore
            // the click, and the history and hot-city entries inside the top row have their own
            // listeners.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cityListBean.type == ADAPTER_CITY_NAME) {
                        onClickCityItem(cityListBean.cityBean.getName(), (cityListBean.cityBean.getCode()) + "");
                    }
                }
            });
        }

        /**
         * Returning the row's type as the view type keeps the holder created in onCreateViewHolder
         * matching the cast in onBindViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            CityListBean cityListBean = cityListBeans.get(position);
            return cityListBean.type;
        }

        class CityTopNavViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_history_text)
            LinearLayout llHistoryText;
            @BindView(R.id.ll_history)
            LinearLayout llHistory;
            @BindView(R.id.gv_cities)
            MyGridView gvCities;


            public CityTopNavViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class CityGroupViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_group_name)
            TextView tvGroupName;

            public CityGroupViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class CityNameViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_city_name)
            TextView tvCityName;

            public CityNameViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Feeds the top row's hot-city grid from the shared hotCityBeans list; each cell opens its
     * city through onClickCityItem, as a name row does.
     */
    class CityHotViewAdapter extends BaseAdapter {
        private final Activity context;
        private List<HotCityBean> listItem;

        public CityHotViewAdapter(Activity context, List<HotCityBean> listItem){
            this.context = context;
            this.listItem = listItem;
        }

        @Override
        public int getCount() {
            // Caps the grid at ten cells: fourteen hot cities show ten, six show six.
            return (listItem.size() <= 10 ? listItem.size() : 10);
        }

        @Override
        public Object getItem(int position) {
            return listItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeCitiesTextViewHolder holder = new HomeCitiesTextViewHolder();

            final HotCityBean hotCityBean = listItem.get(position);

            View view = LayoutInflater.from(context).inflate(R.layout.item_city_hot_top_nav, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_title);
            holder.textView.setText(hotCityBean.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getCode() + "" gives the area code as a string, as in the name-row click.
                    onClickCityItem(hotCityBean.getName(), hotCityBean.getCode() + "");
                }
            });
            return view;
        }

        class HomeCitiesTextViewHolder{
            public TextView textView = null;
        }

    }

    /**
     * Common path for every city pick: the history is saved first, then row 0 is rebound so its
     * history strip shows the new order, and HouseFilterActivity is started with the name under
     * "CityName" and the code under "AreaCode".
     */
    private void onClickCityItem(String cityName, String areaCode) {//最近访问城市  城市搜索数据更改回调
        saveCity(cityName, areaCode);
        cityAdapter.notifyItemChanged(0);


        Bundle bundle = new Bundle();
        bundle.putString("CityName", cityName);
        bundle.putString("AreaCode", areaCode);
        JumpItent.jump(this, HouseFilterActivity.class, bundle);
    }

    /**
     * Keeps at most three picks, newest first, with no repeated names. From [A, B, C], picking B
     * gives [B, A, C] and picking D gives [D, A, B].
     */
    private void saveCity(String cityName, String areaCode) {
        List<CitySaveBean> list = getHistoryCity();
        for (int i = 0; i < list.size(); i++) {
            if (cityName.equals(list.get(i).cityName)) {
                // i-- after remove keeps the loop on the element that shifted into slot i, so
                // consecutive entries with the same name are all removed.
                list.remove(i);
                i--;
            }
        }
        list.add(0, new CitySaveBean(areaCode, cityName));
        if (list.size() > 3) {
            // Each removal at index 3 is followed by i--, so the loop keeps removing index 3 until
            // the size is 3.
            for (int i = 3; i < list.size(); i++) {
                list.remove(i);
                i--;
            }
        }
        // The whole list is written back as JSON under "CitySaveKey", the key getHistoryCity()
        // reads.
        SharePreUtil.getInstance().putString("CitySaveKey", JSON.toJSONString(list));
    }

    private List<CitySaveBean> getHistoryCity() {
        // A null or empty stored string means no history yet and yields an empty list; otherwise
        // the JSON array is parsed into CitySaveBean objects that saveCity() then edits in place.
        String cityStr = SharePreUtil.getInstance().getString("CitySaveKey");
        List<CitySaveBean> list;
        if (cityStr == null || cityStr.length() <= 0) {
            list = new ArrayList<CitySaveBean>();
        } else {
            list = JSON.parseArray(cityStr, CitySaveBean.class);
        }
        return list;
    }

    /**
     * Fetches all districts, builds the grouped rows and index letters inside flatMap on the main
     * thread, where the list and the index bar are read, then fetches hot cities on an io thread.
     * The adapter is refreshed only after the second request succeeds.
     */
    private void request() {
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.buildingAllDistrict()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BasicResponse<List<CityBean>>, ObservableSource<BasicResponse<List<HotCityBean>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<HotCityBean>>> apply(final BasicResponse<List<CityBean>> listBasicResponse) throws Exception {
                        Map<String, List<CityBean>> map = new HashMap<>();
                        // Builds a map from upper-case first letter to the CITY-level entries
                        // under it; other levels and empty names are skipped.
                        for (int i = 0; i < listBasicResponse.getData().size(); i++) {
                            CityBean cityBean = listBasicResponse.getData().get(i);
                            String firstName = cityBean.getName();
                            if ("CITY".equals(cityBean.getLevel()) && firstName.length() > 0) {
                                // Only the first character goes through ToFirstChar, and the
                                // result is upper-cased, so keys and the firstName used by search
                                // are upper case; pinyin of the whole name is stored for search
                                // too.
                                firstName = PingYinUtil.ToFirstChar(firstName.substring(0, 1)).toUpperCase();
                                cityBean.setFirstName(firstName);
                                cityBean.setPinyin(PingYinUtil.ToPinyin(cityBean.getName()));
                                if (map.containsKey(firstName)) {
                                    map.get(firstName).add(cityBean);
                                } else {
                                    List<CityBean> cityBeans = new ArrayList<>();
                                    cityBeans.add(cityBean);
                                    map.put(firstName, cityBeans);
                                }
                            }
                        }
                        // With no CITY entry the map stays empty and only the top-nav row is
                        // listed.
                        map = sortMapByKey(map);
                        cityListBeans.clear();
                        // The top-nav row goes first, at position 0, which the fixed index labels
                        // and notifyItemChanged(0) both rely on.
                        cityListBeans.add(new CityListBean(ADAPTER_TOP_NAV));
                        // After sortMapByKey a non-empty map is a TreeMap, so headers follow key
                        // order, A before B.
                        for (final String key : map.keySet()) {
                            cityListBeans.add(new CityListBean(ADAPTER_CITY_GROUP, key));
                            List<CityBean> cityBeans = map.get(key);

                            // Within a group, names are ordered by a China-locale Collator rather
                            // than by char value.
                            final Collator instance = Collator.getInstance(Locale.CHINA);
                            Collections.sort(cityBeans, (h1, h2)-> instance.compare(h1.getName(), h2.getName()));

                            for (int i = 0; i < cityBeans.size(); i++) {
                                cityListBeans.add(new CityListBean(ADAPTER_CITY_NAME, cityBeans.get(i)));
                            }

                        }

                        orginBeans.clear();
                        orginBeans.addAll(cityListBeans);

                        // The index labels are the two fixed ones followed by the sorted keys;
                        // with keys A, B and C the array has five entries: 最近, 历史, A, B, C.
                        String[] strings = map.keySet().toArray(new String[]{});
                        String[] words = new String[strings.length + 2];
                        words[0] = "最近";
                        words[1] = "历史";
                        for (int i = 0; i < strings.length; i++) {
                            words[i + 2] = strings[i];
                        }

                        // The new labels take effect when the bar redraws, which onSuccess
                        // requests with postInvalidate().
                        quickIndexView.WORDS = words;
                        // This code runs on the main thread because of the observeOn above; the
                        // hot-city call is moved back to an io thread.
                        return ideaApiService.commonHot().subscribeOn(Schedulers.io());
                    }
                })
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<List<HotCityBean>>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<HotCityBean>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<HotCityBean>> basicResponse) {
                        if (basicResponse.isSuccess()) {
                            hotCityBeans.clear();
                            hotCityBeans.addAll(basicResponse.getData());

                            quickIndexView.postInvalidate();
                            cityAdapter.notifyDataSetChanged();
                            if(cityAdapter.cityHotViewAdapter != null) {
                                cityAdapter.cityHotViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showSnake(basicResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 使用 Map按key进行排序
     */
    public Map<String, List<CityBean>> sortMapByKey(Map<String, List<CityBean>> map) {
        // Returns the input itself (null or empty) for null or empty input.
        if (map == null || map.isEmpty()) {
            return map;
        }

        // A TreeMap with MapKeyComparator keeps the keys in String order; putAll copies every
        // entry, and the city lists themselves are shared with the input map.
        Map<String, List<CityBean>> sortMap = new TreeMap<String, List<CityBean>>(new MapKeyComparator());

        sortMap.putAll(map);

        return sortMap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_get_location:
            case R.id.ll_loading_dialog:
                getLocation();
                break;
        }
    }

    /**
     * Switches to the loading view and shows a progress text; the callback then shows the found
     * city name and keeps the location, or shows a retry message and clears it.
     */
    public void getLocation() {
        llGetLocation.setVisibility(View.GONE);
        llLocationLoad.setVisibility(View.VISIBLE);
        tvLoadingCityName.setText("正在获取当前城市...");
        GetLocationUtil.getInstance(this, new GetLocationUtil.Call() {
            @Override
            public void callBack(AMapLocation aMapLocation) {
                tvLoadingCityName.setText(aMapLocation.getCity());
                currentLocation = aMapLocation;
            }

            @Override
            public void errorBack(AMapLocation aMapLocation) {
                tvLoadingCityName.setText("定位失败，点击重试");
                currentLocation = null;
            }
        });
    }
}
