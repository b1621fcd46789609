/*
 * Shows coupons on two swipeable pages, with a pair of tab labels above them. initData builds a
 * CouponItemFragment for arguments 0 and 1 and hands both to the ViewPager. Page changes and tab
 * clicks keep the selected tab and the visible page in step.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.ViewPagerAdapter;
import com.caldemex.sthotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：可用 / 不可用
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_usable)
    TextView tvUsable;
    @BindView(R.id.tv_unusable)
    TextView tvUnusable;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("我的优惠券");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The list order sets the page index: the fragment built with 0 lands at page 0 (usable
        // tab), and the one built with 1 at page 1 (unusable tab).
        fragments.add(new CouponItemFragment(0));
        fragments.add(new CouponItemFragment(1));
        vpCoupon.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // onPageSelected does not fire for the initial page, so the first tab is marked selected
        // by hand to match page 0.
        tvUsable.setSelected(true);
    }

    @Override
    protected void initListener() {
        vpCoupon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both labels are set on every change, so exactly one is selected. Landing on page
                // 1, for example, gives usable=false and unusable=true.
                tvUsable.setSelected(position == 0);
                tvUnusable.setSelected(position == 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_usable:
                // Tab clicks only move the pager; the selected state of the labels is updated by
                // the page listener that this move triggers.
                vpCoupon.setCurrentItem(0);
                break;
            case R.id.tv_unusable:
                vpCoupon.setCurrentItem(1);
                break;
        }
    }
}
