/*
 * Shows the activity_map_filter layout and nothing more. initData and initListener are empty, so
 * it loads no data and registers no listeners.
 */
package com.caldemex.sthotel.activity.home.view;

import android.os.Bundle;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

public class MapFilterActivity extends BaseActivity{

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_map_filter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
