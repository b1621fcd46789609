// Stand-in for MZBannerView (com.zhouwei.mzbanner), not the real library.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of pages made by the holders; between start() and pause() it turns every 3 s. */
public class MZBannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean running;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Wrapping back to page 0 scrolls back across every page in this stub, while
            // MZBannerView's default loop mode keeps moving forward through an endless run of
            // pages.
            if (pages.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, 3000);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setPages(List<T> data, MZHolderCreator creator) {
        this.creator = creator;
        pages.clear();
        if (data != null) pages.addAll(data);
        viewPager.setAdapter(new Adapter());
    }

    /**
     * MZBannerView shows or hides its dot indicator here, but this stub has nothing to toggle.
     */
    public void setIndicatorVisible(boolean visible) {
        // no page indicator is drawn
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void start() {
        pause();
        running = true;
        postDelayed(turn, 3000);
    }

    public void pause() {
        running = false;
        removeCallbacks(turn);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
