/*
 * Shrinks ViewPager pages vertically as they move away from the centre position.
 */
package com.caldemex.sthotel.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 页面 scaleY 缩放效果
 */
public class MzScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if(position < -1){
            page.setScaleY(MIN_SCALE);
        }else if(position <= 1){ // [-1,1]
            // Worked examples: position 0 gives 1.0, position 0.1 gives 0.9, and position 0.5
            // gives max(0.8, 0.5) = 0.8. The height therefore stops shrinking once a page is 0.2
            // off centre.
            float  scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleY(scaleFactor );
        }else{
            page.setScaleY(MIN_SCALE);
        }

    }
}
