/*
 * Lets the user tick room amenities (type extra 1) or house types (any other value) for a filter
 * kept in the shared STManager.filterMap. initView chooses the mode and title and creates the
 * adapter; initData copies that mode's dictionary entries and attaches the adapter;
 * setDefaultValue then loads the saved selection, so it needs the adapter from initView. Each row
 * tap toggles one value in the selection list and saveFilter writes the whole list back to
 * filterMap at once. The reset button removes the mode's key and reloads, and finish always
 * reports result code 1000.
 */
package com.caldemex.sthotel.activity.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caldemex.dpxlibrary.utils.StringUtils;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.manager.STManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FilterAmensMoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.rcy_amens)
    RecyclerView rcyAmens;

    private AmensViewAdapter adapter;
    //0 房型 1 房间设施
    private int type = 0;
    /**
     * amens and houseTypeBeans are the row sources; amenities and houseTypes hold the selected
     * value strings, which are what gets saved.
     */
    private List<CommonDictionary.AmenitiesBean> amens = new ArrayList<>();
    private List<CommonDictionary.HouseTypeBean> houseTypeBeans = new ArrayList<>();
    private List<String> houseTypes = new ArrayList<>();
    private List<String> amenities = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_amens_more);
        ButterKnife.bind(this);
        // A missing extra gives 0, which selects house-type mode.
        type = getIntent().getIntExtra("type",0);
        tvRight.setText("重置");
        tvRight.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyAmens.setLayoutManager(linearLayoutManager);
        adapter = new AmensViewAdapter();
        if (type == 1){
            tvTitle.setText("房间设施");
        }else{
            tvTitle.setText("房间类型");
        }
    }

    @Override
    protected void initData() {
        if (type == 1){
            amens.addAll(STManager.getInstance().getCommonDictionary().getAmenities());
        }else{
            houseTypeBeans.addAll(STManager.getInstance().getCommonDictionary().getHouseType());
        }
        // The adapter is attached only after the row list is filled, so the first count it reports
        // is complete.
        rcyAmens.setAdapter(adapter);
        setDefaultValue();
    }


    /**
     * Rebuilds the current mode's selection list from filterMap, e.g. "a,b" becomes ["a","b"]; an
     * absent or empty key gives an empty list. The result is wrapped in an ArrayList because the
     * Arrays.asList view cannot grow or shrink, and row taps add and remove values.
     */
    private void setDefaultValue() {
        // filterMap belongs to the STManager singleton, so changes made here stay there after this
        // screen finishes.
        Map<String,String> filter = STManager.getInstance().filterMap;
        if (type == 1) {  //房间设备
            if (filter.containsKey("amenities")) {
                String amenitieStr = filter.get("amenities");
                amenities = new ArrayList<>(Arrays.asList(amenitieStr.split(",")));
                amenities.remove("");
            }else{
                amenities = new ArrayList<>();
            }
        }else {
            if (filter.containsKey("houseTypes")) {
                String houseTypeStr = filter.get("houseTypes");
                houseTypes = new ArrayList<>(Arrays.asList(houseTypeStr.split(",")));
                houseTypes.remove("");
            }else{
                houseTypes = new ArrayList<>();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes only the current mode's key; setDefaultValue later reads the value back by splitting
     * it on commas.
     */
    private void saveFilter() {
        Map<String,String> filter = STManager.getInstance().filterMap;
        if (type == 1) {
            filter.put("amenities", StringUtils.stringForList(amenities));
        }else {
            filter.put("houseTypes", StringUtils.stringForList(houseTypes));
        }
    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Removing the key makes setDefaultValue build an empty list, which clears every
                // tick; the other mode's key is left alone.
                Map<String,String> filter = STManager.getInstance().filterMap;
                if (type == 1) {
                    filter.remove("amenities");
                }else{
                    filter.remove("houseTypes");
                }
                setDefaultValue();
                break;
        }
    }

    @Override
    public void finish() {
        // Set on every finish, whether from back or after edits, so the caller gets the same code
        // either way.
        setResult(1000);
        super.finish();
    }

    class AmensViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public int getItemCount() {
            // The row count follows the mode, matching the list that initData filled.
            if (type == 1){
                return amens != null ? amens.size() : 0 ;
            }
            return houseTypeBeans != null ? houseTypeBeans.size() : 0 ;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FilterAmensMoreActivity.this).inflate(R.layout.item_custom_filter_more_amens,null);
            return new AmensViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AmensViewHolder amensViewHolder = (AmensViewHolder)holder;
            if (type == 1){
                final CommonDictionary.AmenitiesBean amenitiesBean = amens.get(position);
                amensViewHolder.tvAmensTitle.setText(amenitiesBean.getText());
                Glide.with(FilterAmensMoreActivity.this).load(STManager.getInstance().getImageUrlBean().getICON_BASE_URL()+"/"+amenitiesBean.getValue()+"@3x.png").into(amensViewHolder.ivAmensIcon);
                // The divider shows on every row but the last: with 5 entries, positions 0 to 3
                // show it and position 4 hides it.
                if (position < (amens.size()-1)) {
                    amensViewHolder.vLine.setVisibility(View.VISIBLE);
                }else{
                    amensViewHolder.vLine.setVisibility(View.GONE);
                }
                // The bean's flag is rebuilt from the selection list on every bind, so recycled
                // rows and a reset show the list's state rather than a stale flag.
                if (amenities.contains(amenitiesBean.getValue())){
                    amenitiesBean.setSelect(true);
                }else{
                    amenitiesBean.setSelect(false);
                }
                amensViewHolder.ivSelect.setSelected(amenitiesBean.isSelect());
                amensViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is flipped first, and its new value decides whether the value
                        // is added to or removed from the list.
                        amenitiesBean.setSelect(!amenitiesBean.isSelect());
                        if (amenitiesBean.isSelect()){
                            amenities.add(amenitiesBean.getValue());
                        }else{
                            amenities.remove(amenitiesBean.getValue());
                        }
                        // Rebinding this row refreshes its tick from the list, and saveFilter
                        // stores the change at once, so no confirm step is needed.
                        notifyItemChanged(position);
                        saveFilter();
                    }
                });
            }else{
                // House-type rows mirror the amenity branch, using houseTypeBeans for the rows and
                // houseTypes for the selection.
                final CommonDictionary.HouseTypeBean houseTypeBean = houseTypeBeans.get(position);
                amensViewHolder.tvAmensTitle.setText(houseTypeBean.getText());
                Glide.with(FilterAmensMoreActivity.this).load(STManager.getInstance().getImageUrlBean().getICON_BASE_URL()+"/"+houseTypeBean.getValue()+"@3x.png").into(amensViewHolder.ivAmensIcon);
                if (position < (houseTypeBeans.size()-1)) {
                    amensViewHolder.vLine.setVisibility(View.VISIBLE);
                }else{
                    amensViewHolder.vLine.setVisibility(View.GONE);
                }
                // As in the amenity branch, the flag comes from the list so that a reset or a
                // recycled view stays correct.
                if (houseTypes.contains(houseTypeBean.getValue())){
                    houseTypeBean.setSelect(true);
                }else{
                    houseTypeBean.setSelect(false);
                }
                amensViewHolder.ivSelect.setSelected(houseTypeBean.getSelect());
                amensViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling here writes to houseTypes only, so the amenities key in
                        // filterMap is untouched in this mode.
                        houseTypeBean.setSelect(!houseTypeBean.getSelect());
                        if (houseTypeBean.getSelect()){
                            houseTypes.add(houseTypeBean.getValue());
                        }else{
                            houseTypes.remove(houseTypeBean.getValue());
                        }
                        notifyItemChanged(position);
                        saveFilter();
                    }
                });
            }
        }

        /**
         * Holds one row's views; ButterKnife.bind fills the four fields from the inflated row
         * through the matching generated binding.
         */
        class AmensViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.iv_amens_icon)
            ImageView ivAmensIcon;
            @BindView(R.id.tv_amens_title)
            TextView tvAmensTitle;
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.v_line)
            View vLine;

            public AmensViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
