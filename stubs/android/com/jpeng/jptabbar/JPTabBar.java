// Stand-in for JPTabBar (com.jpeng.jptabbar), not the real library.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * A bottom tab bar: one tab per @Titles entry of the hosting Activity, with its @NorIcons and
 * @SeleIcons. A tap selects the tab and the page of the ViewPager given to setContainer.
 */
public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] selectIcons, normalIcons;
    private ViewPager pager;
    private OnTabSelectListener listener;
    private int selected = -1;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) readFields(c);
        for (int i = 0; i < titles.length; i++) addTab(context, i);
        show(0);
    }

    private void readFields(Object activity) {
        for (Field f : activity.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                if (f.isAnnotationPresent(Titles.class)) titles = (String[]) f.get(activity);
                if (f.isAnnotationPresent(SeleIcons.class)) selectIcons = (int[]) f.get(activity);
                if (f.isAnnotationPresent(NorIcons.class)) normalIcons = (int[]) f.get(activity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void addTab(Context context, final int index) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.addView(new ImageView(context));
        TextView title = new TextView(context);
        title.setText(titles[index]);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onInterruptSelect(index)) return;
                if (pager != null) pager.setCurrentItem(index, false);
                show(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void show(int index) {
        if (index == selected || index >= titles.length) return;
        boolean first = selected < 0;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int[] icons = i == index ? selectIcons : normalIcons;
            if (icons != null && i < icons.length) ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? Color.rgb(0xE3, 0x63, 0x17) : Color.GRAY);
            tab.setSelected(i == index);
        }
        if (!first && listener != null) listener.onTabSelect(index);
    }

    public void setContainer(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
