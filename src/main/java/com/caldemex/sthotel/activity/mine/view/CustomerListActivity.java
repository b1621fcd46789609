/*
 * Lists the user's saved guests in a vertical RecyclerView. initData sets up the adapter and
 * triggers the first load. requestGuests fetches the list and hands it to the adapter with one
 * extra entry appended. When a screen started with request code 1000 returns result 200, as
 * CustomerInfoActivity does after a save or delete, the list is fetched again.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MineCustomerViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    private MineCustomerViewAdapter adapter;
    /**
     * Replaced wholesale by each successful fetch instead of being cleared and refilled, so the
     * initial empty list is only a starting value.
     */
    private List<GuestBean> list = new ArrayList<GuestBean>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_list);
        ButterKnife.bind(this);
        tvTitle.setText("常用入住人");
    }

    @Override
    protected void initData() {
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        // Long clicks are overridden with an empty body, so they do nothing on this screen.
        adapter = new MineCustomerViewAdapter(this) {
            @Override
            public void onLongClick(final int position) {
            }
        };
        rcyList.setAdapter(adapter);

        requestGuests();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled return or any other request code leaves the current
        // list as it is.
        if (requestCode == 1000 && resultCode == 200) {
            requestGuests();
        }
    }

    private void requestGuests() {
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.guestCustomer()
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<List<GuestBean>>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<GuestBean>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<GuestBean>> listBasicResponse) {
                        if (listBasicResponse.isSuccess()) {
                            // The response's own list object becomes the field, and the add below
                            // changes that same list.
                            list = listBasicResponse.getData();
                            // A placeholder GuestBean with id -1 goes after the real guests, so
                            // three guests from the server give the adapter four items, the last
                            // one being the placeholder.
                            GuestBean bean = new GuestBean();
                            bean.setId(-1);
                            list.add(bean);
                            adapter.notiData(list);
                        } else {
                            showSnake(listBasicResponse.getMessage());
                        }
                    }
                });
    }
}
