/*
 * Shows a coupon list whose adapter is chosen by type. onCreateView binds the RecyclerView and
 * installs a vertical list layout with that adapter; onDestroyView releases the binding.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MineCouponViewAdapter;
import com.caldemex.sthotel.base.BaseFragment;

/**
 * 优惠券列表，type 0 为可用，其他为不可用
 */
@SuppressLint("ValidFragment")
public class CouponItemFragment extends BaseFragment {
    @BindView(R.id.rcy_coupon)
    RecyclerView rcyCoupon;

    Unbinder unbinder;

    /**
     * Set only by the one-argument constructor; with the no-argument one, including when the
     * system recreates the fragment, it stays 0.
     */
    private int type;

    public CouponItemFragment() {
    }

    public CouponItemFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        rcyCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment and type; type is read here, so it must be set before
        // the view is created.
        rcyCoupon.setAdapter(new MineCouponViewAdapter(this, type));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcyCoupon after the view is destroyed.
        unbinder.unbind();
    }
}
