package com.caldemex.sthotel.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of a list that sits inside a scroll view; the int is the orientation.
 */
public class FullLinearLayout extends LinearLayoutManager {

    public FullLinearLayout(Context context, int orientation) {
        super(context, orientation, false);
    }
}
