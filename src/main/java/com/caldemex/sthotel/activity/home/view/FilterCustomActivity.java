/*
 * Lets the user edit a room search filter that lives in the shared STManager filterMap. The filter
 * covers a price range, guest count, bed, bedroom and toilet counts, a lease type, room types and
 * amenities. setDefaultValue reads the map into fields and redraws the controls. Each control
 * handler then changes its field and calls saveFilter, which writes the fields back, so the map
 * follows each edit without a separate save step. Room types and amenities past the first four are
 * opened in FilterAmensMoreActivity with request code 1000. On return the screen reloads from the
 * map.
 */
package com.caldemex.sthotel.activity.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.dpxlibrary.utils.StringUtils;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.views.SeekBar.OnRangeChangedListener;
import com.caldemex.sthotel.views.SeekBar.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are a working copy of the filter. saveFilter writes them all to filterMap
 * together, so a field changed without a following saveFilter is overwritten by the next
 * setDefaultValue.
 */
public class FilterCustomActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.fl_people_reduce)
    FrameLayout flPeopleReduce;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.fl_people_add)
    FrameLayout flPeopleAdd;
    @BindView(R.id.ll_lease_type)
    LinearLayout llLeaseType;
    @BindView(R.id.ll_room_type)
    LinearLayout llRoomType;
    @BindView(R.id.ll_scan_room_type_more)
    LinearLayout llScanRoomTypeMore;
    @BindView(R.id.fl_bed_reduce)
    FrameLayout flBedReduce;
    @BindView(R.id.tv_bed_number)
    TextView tvBedNumber;
    @BindView(R.id.fl_bed_add)
    FrameLayout flBedAdd;
    @BindView(R.id.fl_room_bed_reduce)
    FrameLayout flRoomBedReduce;
    @BindView(R.id.tv_bed_room_number)
    TextView tvBedRoomNumber;
    @BindView(R.id.fl_room_bed_add)
    FrameLayout flRoomBedAdd;
    @BindView(R.id.fl_toilet_reduce)
    FrameLayout flToiletReduce;
    @BindView(R.id.tv_toilet_number)
    TextView tvToiletNumber;
    @BindView(R.id.fl_toilet_add)
    FrameLayout flToiletAdd;
    @BindView(R.id.ll_amen_type)
    LinearLayout llAmenType;
    @BindView(R.id.ll_scan_amen_more)
    LinearLayout llScanAmenMore;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.fl_start_filter)
    FrameLayout flStartFilter;

    /**
     * Price bounds taken from the range bar. Together, 0 and 1200 mean no price limit, and
     * saveFilter then removes the price keys.
     */
    private int minPrice;
    private int maxPrice;
    private int peopleNumber;
    /**
     * Lease type code: 1 for the first tile, 0 for the second, and 2 for none. saveFilter never
     * writes the value 2.
     */
    private Integer inherited = 2;
    /**
     * Selected room-type values, compared with HouseTypeBean.getValue() and saved under the key
     * houseTypes.
     */
    private List<String> houseTypes = new ArrayList<>();
    /**
     * Selected amenity values, compared with AmenitiesBean.getValue() and saved under the key
     * amenities.
     */
    private List<String> amens = new ArrayList<>();
    /**
     * The +/- handlers keep these counts within 1 to 20. Values loaded from the map are taken as
     * stored, with no clamping.
     */
    private int bedNumber;
    private int roomBedNumber;
    private int toiletNumber;

    /**
     * Makes the right-hand title text visible; onClick uses it as the reset control.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_custom);
        ButterKnife.bind(this);
        tvRight.setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
    }

    /**
     * Sets the title and reset labels, then fills every control from the current filterMap.
     */
    @Override
    protected void initData() {
        tvTitle.setText("筛选条件");
        tvRight.setText("重置");
        setDefaultValue();
    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(this);
        // isFromUser is not checked, so each change the bar reports is saved.
        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float lowerValue, float upperValue, boolean isFromUser) {
                // The casts truncate, so a lower value of 349.8 is stored as 349.
                minPrice = (int) lowerValue;
                maxPrice = (int) upperValue;
                saveFilter();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    /**
     * Routes clicks by view id. Each add or reduce case moves one counter by one within 1 to 20
     * and saves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_bed_add:
                setBedNumberChange(true);
                break;
            case R.id.fl_bed_reduce:
                setBedNumberChange(false);
                break;
            case R.id.fl_people_add:
                setPeopleNumberChange(true);
                break;
            case R.id.fl_people_reduce:
                setPeopleNumberChange(false);
                break;
            case R.id.fl_room_bed_add:
                setRoomBedNumberChange(true);
                break;
            case R.id.fl_room_bed_reduce:
                setRoomBedNumberChange(false);
                break;
            // Finishes with result code 1000. filterMap already holds every edit, so nothing more
            // is written here.
            case R.id.fl_start_filter:
                setResult(1000);
                finish();
                break;
            case R.id.fl_toilet_add:
                setToiletNumberChange(true);
                break;
            case R.id.fl_toilet_reduce:
                setToiletNumberChange(false);
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_scan_amen_more:
                // Both "more" rows open FilterAmensMoreActivity: type 1 from the amenities row and
                // type 2 from the room-type row. Request code 1000 makes onActivityResult reload
                // the screen on return.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                JumpItent.jump(this, FilterAmensMoreActivity.class, bundle, 1000);
                break;
            case R.id.ll_scan_room_type_more:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                JumpItent.jump(this, FilterAmensMoreActivity.class, bundle2, 1000);
                break;
            case R.id.tv_right:
                // Reset replaces the shared map with an empty one, which drops every key.
                // setDefaultValue then falls back to defaults: price 0 to 1200, one guest, all
                // counts at 1, no lease type and empty lists.
                STManager.getInstance().filterMap = new HashMap<>();
                setDefaultValue();
                break;
        }
    }

    /**
     * Loads each field from filterMap, or uses a default when its key is absent, then redraws the
     * controls. Integer.valueOf throws NumberFormatException if a stored value is not a decimal
     * integer.
     */
    private void setDefaultValue() {
        Map<String, String> filter = STManager.getInstance().filterMap;
        // The stored price is used only when both keys exist; if only one is present, both fall
        // back to 0 and 1200.
        if (filter.containsKey("startPrice") && filter.containsKey("endPrice")) {
            minPrice = Integer.valueOf(filter.get("startPrice"));
            maxPrice = Integer.valueOf(filter.get("endPrice"));
        } else {
            minPrice = 0;
            maxPrice = 1200;
        }

        if (filter.containsKey("suitable")) {
            peopleNumber = Integer.valueOf(filter.get("suitable"));
        } else {
            peopleNumber = 1;
        }

        // With no stored key, no lease type is chosen.
        if (filter.containsKey("inherited")) {
            inherited = Integer.valueOf(filter.get("inherited"));
        } else {
            inherited = 2;
        }

        if (filter.containsKey("houseTypes")) {
            String houseTypeStr = filter.get("houseTypes");
            // Lists are stored comma-joined and split back here. An empty stored string splits
            // into one "", which is dropped.
            houseTypes = new ArrayList<>(Arrays.asList(houseTypeStr.split(",")));
            houseTypes.remove("");
        } else {
            houseTypes = new ArrayList<>();
        }

        if (filter.containsKey("bedroomCount")) {
            roomBedNumber = Integer.valueOf(filter.get("bedroomCount"));
        } else {
            roomBedNumber = 1;
        }

        if (filter.containsKey("toiletCount")) {
            toiletNumber = Integer.valueOf(filter.get("toiletCount"));
        } else {
            toiletNumber = 1;
        }


        if (filter.containsKey("bed")) {
            bedNumber = Integer.valueOf(filter.get("bed"));
        } else {
            bedNumber = 1;
        }

        if (filter.containsKey("amenities")) {
            String amenitieStr = filter.get("amenities");
            amens = new ArrayList<>(Arrays.asList(amenitieStr.split(",")));
            amens.remove("");
        } else {
            amens = new ArrayList<>();
        }

        // The redraw runs after every field is set, because the three add methods read inherited,
        // houseTypes and amens to mark selections.
        sbRange.setProgress(minPrice, maxPrice);
        tvPeopleNumber.setText(peopleNumber + " 位房客");
        tvBedNumber.setText(bedNumber+"");
        tvBedRoomNumber.setText(roomBedNumber+"");
        tvToiletNumber.setText(toiletNumber+"");
        addHouseType();
        addRoomType();
        addAmensType();
    }


    /**
     * Writes the fields back to filterMap. The guest count, bed, bedroom and toilet counts and
     * both lists are written even at their defaults, so after any edit those keys are present.
     */
    private void saveFilter() {
        Map<String, String> filter = STManager.getInstance().filterMap;
        // The default range 0–1200 removes the price keys, so the full range adds nothing to
        // the query.
        if (!(minPrice == 0 && maxPrice == 1200)) {
            filter.put("startPrice", minPrice + "");
            filter.put("endPrice", maxPrice + "");
        } else {
            filter.remove("startPrice");
            filter.remove("endPrice");
        }
        filter.put("suitable", peopleNumber + "");

        // This key is only ever put, never removed here. Once a lease type is chosen, the key
        // stays until reset replaces the map.
        if (inherited != 2) {
            filter.put("inherited", inherited + "");
        }
        filter.put("houseTypes", StringUtils.stringForList(houseTypes));
        filter.put("amenities", StringUtils.stringForList(amens));


        filter.put("bedroomCount", roomBedNumber + "");
        filter.put("toiletCount", toiletNumber + "");
        filter.put("bed", bedNumber + "");
    }

    /**
     * Steps the guest count by one within 1 to 20. An add at 20 or a reduce at 1 changes nothing,
     * but the label is still rewritten and the map saved.
     */
    private void setPeopleNumberChange(boolean isAdd) {
        if (isAdd) {
            if (peopleNumber < 20) {
                peopleNumber++;
            }
        } else {
            if (peopleNumber > 1) {
                peopleNumber--;
            }
        }
        tvPeopleNumber.setText(peopleNumber + " 位房客");
        saveFilter();
    }

    /**
     * Same 1-to-20 stepping for the bed count.
     */
    private void setBedNumberChange(boolean isAdd) {
        if (isAdd) {
            if (bedNumber < 20) {
                bedNumber++;
            }
        } else {
            if (bedNumber > 1) {
                bedNumber--;
            }
        }
        tvBedNumber.setText(bedNumber+"");
        saveFilter();
    }

    /**
     * Same 1-to-20 stepping for the bedroom count, saved as bedroomCount.
     */
    private void setRoomBedNumberChange(boolean isAdd) {
        if (isAdd) {
            if (roomBedNumber < 20) {
                roomBedNumber++;
            }
        } else {
            if (roomBedNumber > 1) {
                roomBedNumber--;
            }
        }
        tvBedRoomNumber.setText(roomBedNumber+"");
        saveFilter();
    }

    /**
     * Same 1-to-20 stepping for the toilet count, saved as toiletCount.
     */
    private void setToiletNumberChange(boolean isAdd) {
        if (isAdd) {
            if (toiletNumber < 20) {
                toiletNumber++;
            }
        } else {
            if (toiletNumber > 1) {
                toiletNumber--;
            }
        }
        tvToiletNumber.setText(toiletNumber+"");
        saveFilter();
    }

    /**
     * Rebuilds the two lease-type tiles from fixed label and icon arrays, which must keep the same
     * length and order. Tile 0 maps to inherited 1 and tile 1 to inherited 0. With inherited at 2,
     * no tile starts selected.
     */
    private void addHouseType() {
        // Views are cleared first because this method runs again on reset and on return from the
        // "more" screen; otherwise tiles would pile up.
        llLeaseType.removeAllViews();
        String[] strings = {"整套", "单间"};
        int[] ids = {R.mipmap.icon_package, R.mipmap.door};
        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];
            View view = getViewFromId(R.layout.item_custom_filter_house_type, null);
            // Weight 1 gives both tiles an equal share of the row's width.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView textView = view.findViewById(R.id.tv_house_type_title);
            textView.setText(s);
            ImageView imageView = view.findViewById(R.id.iv_house_type_logo);
            imageView.setImageResource(ids[i]);
            View bgView = view.findViewById(R.id.fl_house_type);
            llLeaseType.addView(view);
            if (inherited == 1 && i == 0) {
                view.setSelected(true);
            }
            if (inherited == 0 && i == 1) {
                view.setSelected(true);
            }
            // Copies the loop index into an effectively final local so the listener can read it.
            int finalI = i;
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the selected state of every tile's fl_house_type, then marks the
                    // clicked one. Clicking an already marked tile keeps it marked and saves
                    // again.
                    for (int i = 0; i < llLeaseType.getChildCount(); i++) {
                        View subView = llLeaseType.getChildAt(i).findViewById(R.id.fl_house_type);
                        subView.setSelected(false);
                    }

                    view.setSelected(true);
                    if (finalI == 1) {
                        inherited = 0;
                    } else {
                        inherited = 1;
                    }
                    saveFilter();

                }
            });

        }
    }

    /**
     * Lists at most four room types (indices 0–3). The "more" row is shown only when a fifth entry
     * exists and is hidden at four or fewer.
     */
    private void addRoomType() {
        // Cleared first, as in addHouseType, because this method runs on each reload.
        llRoomType.removeAllViews();
        List<CommonDictionary.HouseTypeBean> houseTypeBeans = STManager.getInstance().getCommonDictionary().getHouseType();
        if (houseTypeBeans.size() <= 4) {
            llScanRoomTypeMore.setVisibility(View.GONE);
        }
        for (int i = 0; i < houseTypeBeans.size(); i++) {
            if (i > 3) {
                llScanRoomTypeMore.setVisibility(View.VISIBLE);
                break;
            }
            CommonDictionary.HouseTypeBean houseTypeBean = houseTypeBeans.get(i);
            View view = getViewFromId(R.layout.item_custom_filter_amens, null);
            TextView title = view.findViewById(R.id.tv_amens_title);
            title.setText(houseTypeBean.getText());
            ImageView logo = view.findViewById(R.id.iv_amens_icon);
            ImageView ivStatus = view.findViewById(R.id.iv_select);
            View line = view.findViewById(R.id.v_line);
            // Hides the divider on the last row shown. That row is index 3 when the list is cut at
            // four, otherwise the true last index. For example, with 6 types, rows 0 to 3 show and
            // row 3 has no line; with 3 types, row 2 has no line.
            if (houseTypeBeans.size() > 4) {
                if (i == 3) {
                    line.setVisibility(View.GONE);
                }
            } else {
                if (i == houseTypeBeans.size() - 1) {
                    line.setVisibility(View.GONE);
                }
            }

            // Selection is restored by value. A value in houseTypes that is not among the first
            // four stays in the list but has no row here.
            if (houseTypes.contains(houseTypeBean.getValue())) {
                ivStatus.setSelected(true);
            }
            // The icon URL is ICON_BASE_URL, then "/", then the bean value, then "@3x.png".
            Glide.with(this).load(STManager.getInstance().getImageUrlBean().getICON_BASE_URL()
                    + "/" + houseTypeBean.getValue()
                    + "@3x.png").into(logo);
            // Toggles the check mark, then adds or removes this value and saves at once.
            // List.remove(Object) removes only the first equal entry.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivStatus.setSelected(!ivStatus.isSelected());
                    if (ivStatus.isSelected()) {
                        houseTypes.add(houseTypeBean.getValue());
                    } else {
                        houseTypes.remove(houseTypeBean.getValue());
                    }
                    saveFilter();
                }
            });
            llRoomType.addView(view);
        }
    }

    /**
     * Works like addRoomType but for amenities: it reads and writes amens and follows the same
     * four-row limit, divider and "more" row rules.
     */
    private void addAmensType() {
        List<CommonDictionary.AmenitiesBean> amenities = STManager.getInstance().getCommonDictionary().getAmenities();
        if (amenities.size() <= 4) {
            llScanAmenMore.setVisibility(View.GONE);
        }
        llAmenType.removeAllViews();
        for (int i =0;i< amenities.size();i++){
            if (i > 3){
                llScanAmenMore.setVisibility(View.VISIBLE);
                break;
            }
            CommonDictionary.AmenitiesBean amenitiesBean =  amenities.get(i);
            View view = getViewFromId(R.layout.item_custom_filter_amens, null);
            TextView title = view.findViewById(R.id.tv_amens_title);
            title.setText(amenitiesBean.getText());
            ImageView logo = view.findViewById(R.id.iv_amens_icon);
            ImageView ivStatus = view.findViewById(R.id.iv_select);
            View line = view.findViewById(R.id.v_line);
            if (amenities.size() > 4) {
                if (i == 3) {
                    line.setVisibility(View.GONE);
                }
            } else {
                if (i == amenities.size() - 1) {
                    line.setVisibility(View.GONE);
                }
            }

            // As with room types, a saved amenity beyond the first four stays in amens but has no
            // row here.
            if (amens.contains(amenitiesBean.getValue())) {
                ivStatus.setSelected(true);
            }
            Glide.with(this).load(STManager.getInstance().getImageUrlBean().getICON_BASE_URL()
                    + "/" + amenitiesBean.getValue()
                    + "@3x.png").into(logo);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivStatus.setSelected(!ivStatus.isSelected());
                    if (ivStatus.isSelected()) {
                        amens.add(amenitiesBean.getValue());
                    } else {
                        amens.remove(amenitiesBean.getValue());
                    }
                    saveFilter();
                }
            });
            llAmenType.addView(view);
        }
    }

    /**
     * Request code 1000 is used by both "more" rows. resultCode is not checked, so any return from
     * them reloads the screen from filterMap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            setDefaultValue();
        }
    }

    /**
     * Applies the exit transition after every finish call on this activity, including the
     * start-filter case.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_house_scale_max, R.anim.slide_out_bottom);
    }
}
