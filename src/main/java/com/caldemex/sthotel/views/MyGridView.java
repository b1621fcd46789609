/*
 * A GridView that measures to the full height of its content so it can sit inside a scrolling
 * parent.
 */
package com.caldemex.sthotel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可放在滚动容器中的GridView，高度展开显示全部条目
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and with AT_MOST the
        // grid takes the height of all its rows instead of scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
