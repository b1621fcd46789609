/*
 * Shows one page-by-page list of orders, filtered by orderType, and keeps it up to date. Orders
 * are fetched ten at a time; the first load and any refresh ask for page 1 and replace the list,
 * while load-more asks for the next page and appends it, with page recording the last page
 * requested. Cancelling an order from a list item sends a cancel request and, on success, asks
 * PresentManager to refresh orders; this fragment's own OrderListener, registered while its view
 * exists, reacts by reloading page 1. An empty result swaps the list for an empty-state view.
 */
package com.caldemex.sthotel.activity.order.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasePage;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.OrderItemViewAdapter;
import com.caldemex.sthotel.base.BaseFragment;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.manager.listener.ic.OrderListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */

@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.rcy_orders)
    RecyclerView rcyOrders;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shown instead of refreshLayout whenever the loaded list is null or empty.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    /**
     * Kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    private OrderItemViewAdapter adapter;

    private List<OrderDetail> orderList = new ArrayList<>();
    /**
     * Sent as the request's progressing parameter; stays empty unless the one-argument constructor
     * set it.
     */
    private String orderType = "";
    /**
     * Pages are 1-based. A refresh resets this to 1, and load-more increments it before the
     * request is sent and takes it back when the request fails.
     */
    private int page = 1;

    /**
     * Used when the system recreates the fragment, in which case orderType keeps its empty
     * default.
     */
    public OrderListFragment() {
    }

    /**
     * The type lives only in this field, not in the fragment's arguments.
     */
    public OrderListFragment(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Binding must run before initView, which uses rcyOrders straight away.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();

        initListener();

        return view;
    }

    @Override
    public void initView(View view) {
        // The cancel callback maps the item position back into orderList, so positions must match
        // the list the adapter was last given.
        adapter = new OrderItemViewAdapter(getActivity(), orderType) {
            @Override
            public void onClickCancelOrder(int position, String cancelReason) {
                OrderDetail orderDetail = orderList.get(position);
                requestCancelOrder("" + orderDetail.getId(), cancelReason);

            }
        };
        rcyOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyOrders.setAdapter(adapter);

        Logger.e("view.isHardwareAccelerated()" + view.isHardwareAccelerated());
    }

    @Override
    public void initData() {
        // State 0 is the first load: page is still 1, and neither the refresh nor the load-more
        // indicator is finished afterwards.
        requestOrder(0);
    }

    public void getData() {

    }

    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request because requestOrder reads page to choose the page
                // number.
                page = 1;
                requestOrder(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; for example page 2 becomes 3 and requestOrder asks
                // for page 3.
                page++;
                requestOrder(2);
            }
        });


        // Paired with removeOrderListener in onDestroyView, so the listener is only registered
        // while the view exists.
        PresentManager.getInstance().addOrderListener(orderListener);
    }

    /**
     * state is 0 for the first load, 1 for refresh and 2 for load-more; it only decides which
     * indicator to finish.
     */
    private void requestOrder(final int state) {
        // Snapshot of the page at send time, compared with page in the callbacks to tell whether a
        // reply is still current.
        final int number = page;
        Map<String, String> map = new HashMap<>();
        map.put("progressing", orderType);
        map.put("paging.number", "" + number);
        // Ten per page; the load-more branch below treats a shorter page as the last one.
        map.put("paging.size", "10");

        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.orderHomestay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A reply that comes after the views are unbound is dropped.
                .compose(this.<BasicResponse<BasePage<OrderDetail>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<BasicResponse<BasePage<OrderDetail>>>() {
                    @Override
                    public void onSuccess(BasicResponse<BasePage<OrderDetail>> data) {
                        if (data.isSuccess()) {
                            if (number == 1) {
                                // The response list itself becomes orderList, and later pages are
                                // appended to it. A later page asked for before a refresh is dropped.
                                orderList = data.getData().getData();
                            } else if (number == page) {
                                // Example: load-more asks for page 3, then a refresh sets page to
                                // 1; when page 3's reply arrives, number 3 is not page 1, so
                                // nothing is appended.
                                orderList.addAll(data.getData().getData());
                            }

                            // Called even when a stale page was dropped, so the adapter just gets
                            // the current list again.
                            adapter.notiData(orderList);

                            if (state == 1) {
                                // resetNoMoreData re-enables load-more in case an earlier short
                                // page had switched it off.
                                refreshLayout.finishRefresh(500);
                                refreshLayout.resetNoMoreData();
                            } else if (state == 2 ) {
                                // Example: a page with 7 items ends loading; a last page of
                                // exactly 10 leaves load-more on, and the next request, returning
                                // 0 items, ends it.
                                if (data.getData().getData().size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(500);
                                }
                            }

                            // While refreshLayout is gone it cannot be pulled, so the list returns
                            // only through another requestOrder call such as the order listener's
                            // refresh.
                            if (orderList == null || orderList.size() == 0) {
                                llEmptyView.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                llEmptyView.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }


                        } else {
                            // A reply that is not a success changes neither the list nor page.
                            showSnake(data.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (state == 2) {
                            // Only rolled back if no refresh has reset page meanwhile; for example
                            // a failed page 3 takes page from 3 back to 2.
                            if (number == page) {
                                page--;
                            }
                            // Ends the load-more indicator as failed so the user can try again.
                            refreshLayout.finishLoadMore(false);
                        }
                        // Passes the error on to DefaultObserver's own handling for every state.
                        super.onError(e);
                    }
                });
    }

    private void requestCancelOrder(String orderId, String cancelReason) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        // The reply is bound to the fragment lifecycle, and ProgressUtils.applyProgressBar is
        // composed with the activity around the request.
        apiService.orderHomeCancel(orderId, cancelReason)
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<Boolean>>applyProgressBar(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> data) {
                        if (data.isSuccess()) {
                            showSnake("订单取消成功");

                            // Goes through PresentManager rather than reloading directly, so every
                            // registered order listener, this fragment's included, reloads page 1.
                            PresentManager.getInstance().refreshOrder();
                        } else {
                            showSnake(data.getMessage());
                        }

                    }
                });
    }


    /**
     * Reloads as a refresh (state 1), so the refresh indicator is finished and no-more-data is
     * reset.
     */
    private OrderListener orderListener = new OrderListener() {
        @Override
        public void refreshOrder() {
            page = 1;
            requestOrder(1);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound views are null; the order request's DESTROY_VIEW binding keeps late
        // replies from touching them.
        unbinder.unbind();
        PresentManager.getInstance().removeOrderListener(orderListener);
    }
}
