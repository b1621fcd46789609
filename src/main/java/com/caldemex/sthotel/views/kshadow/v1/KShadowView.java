/*
 * A plain FrameLayout with no behaviour of its own, built from XML through its two-argument
 * constructor.
 */
package com.caldemex.sthotel.views.kshadow.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的容器，阴影由布局中的背景给出
 */
public class KShadowView extends FrameLayout {

    public KShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
