/*
 * Lists the customer's saved guests as a multi-select list and returns the selected ones to the
 * caller. Guests load from the guestCustomer API on start, and again after a guest is added; each
 * load replaces guestBeans and the list's adapter. On confirm, checked rows are mapped back to
 * guestBeans by index, so row order must match that list's order.
 */
package com.caldemex.sthotel.activity.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.mine.view.AddCustomerActivity;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.GuestBean;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择入住人: the customer's guests; the checked ones go back to the order as the "guests" JSON
 * array with result code 200.
 */
public class OrderAddGuestActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_guest)
    ListView lvGuest;

    /**
     * Holds the current guests in row order; it starts empty, so confirming before any load
     * returns an empty array.
     */
    private List<GuestBean> guestBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_add_guest);
        ButterKnife.bind(this);
        // Multiple choice mode is what lets isItemChecked report each row's checked state in the
        // confirm step.
        lvGuest.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initData() {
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
            case R.id.tv_add:
                // Request code 1000 is the one onActivityResult matches to reload the list after a
                // guest is added.
                JumpItent.jump(this, AddCustomerActivity.class, 1000);
                break;
            case R.id.tv_right:
                // Example: with three guests and rows 0 and 2 checked, the result is a JSON array
                // of the first and third guests. With none checked, it is an empty array, still
                // sent with code 200.
                List<GuestBean> checked = new ArrayList<>();
                for (int i = 0; i < guestBeans.size(); i++) {
                    if (lvGuest.isItemChecked(i)) checked.add(guestBeans.get(i));
                }
                Intent intent = new Intent();
                intent.putExtra("guests", JSON.toJSONString(checked));
                setResult(200, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A guest added in AddCustomerActivity (result 200) shows up after a reload.
        if (requestCode == 1000 && resultCode == 200) {
            requestGuests();
        }
    }

    private void requestGuests() {
        // The request is tied to the activity lifecycle and shows a progress bar. It runs on an io
        // thread and delivers on the main thread, where the list view may be touched.
        RetrofitHelper.getApiService().guestCustomer()
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<List<GuestBean>>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<GuestBean>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<GuestBean>> response) {
                        guestBeans = response.getData();
                        List<String> names = new ArrayList<>();
                        for (GuestBean guestBean : guestBeans) {
                            names.add(guestBean.getName() + "    " + guestBean.getMobile());
                        }
                        // Clearing the old checks before setting the new adapter stops a checked
                        // index from an earlier load from marking a different guest in the
                        // reloaded list.
                        lvGuest.clearChoices();
                        lvGuest.setAdapter(new ArrayAdapter<>(OrderAddGuestActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                    }
                });
    }
}
