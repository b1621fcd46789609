/*
 * Hosts the order tabs: onCreateView inflates the layout, binds the views and builds a pager
 * holding two order lists, and onDestroyView unbinds them. Tabs and pages are kept in step both
 * ways. getData asks the shared presenter manager to refresh orders rather than calling the lists
 * directly.
 */
package com.caldemex.sthotel.activity.order.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.ViewPagerAdapter;
import com.caldemex.sthotel.base.BaseFragment;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单: one OrderListFragment per order state ("1" in progress, "0" finished), under tabs.
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding has to come before initView, which uses vpOrder and tabOrder.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderListFragment("1"));
        fragments.add(new OrderListFragment("0"));
        // The child fragment manager is used because the list fragments live inside this fragment.
        vpOrder.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // Swiping a page moves the tab indicator, and the next line makes picking a tab switch the
        // page.
        vpOrder.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabOrder));
        tabOrder.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpOrder));
    }

    @Override
    public void initData() {
    }

    /**
     * 更新订单: every order list reloads its first page.
     */
    public void getData() {
        PresentManager.getInstance().refreshOrder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the view fields once the view is gone; unbind throws if it is
        // called twice.
        unbinder.unbind();
    }
}
