/*
 * Launch screen activity that runs the base activity's creation and then shows the activity_launch
 * layout.
 */
package com.caldemex.dpxlibrary.activity;

import android.os.Bundle;

import com.caldemex.dpxlibrary.R;
import com.caldemex.dpxlibrary.base.DPXBaseActivity;

/**
 * 启动页
 */

public class LaunchActivity extends DPXBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
    }

}
