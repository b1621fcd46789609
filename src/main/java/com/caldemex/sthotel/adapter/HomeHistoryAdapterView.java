/*
 * Reuses the room card binding and clicks unchanged, swapping only the item layout, which is set
 * before any row is inflated.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;

import com.caldemex.sthotel.R;

/**
 * 横向的房源卡片（最近浏览、推荐房源），行为同CommonHouseViewAdapter
 */
public class HomeHistoryAdapterView extends CommonHouseViewAdapter {

    public HomeHistoryAdapterView(Activity context) {
        super(context);
        layoutId = R.layout.item_view_home_history;
    }
}
