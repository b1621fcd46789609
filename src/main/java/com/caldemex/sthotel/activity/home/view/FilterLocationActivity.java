/*
 * Lets the user pick one district tag from a single-choice list and returns it to the caller.
 * initView shows a list holding only the fixed first row. initData fetches district names off the
 * main thread, appends them, then checks the row that matches the incoming "Tag" extra. The item
 * listener sends the picked row back and closes the screen. The adapter wraps the same tags list
 * that the fetch callback and the click handler read, so row positions equal list indices.
 */
package com.caldemex.sthotel.activity.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.TagDistrictBean;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置区域标签选择：收到当前标签"Tag"，选中后以结果码1000带回"Tag"（"不限"为空串）
 */
public class FilterLocationActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvTags;

    /**
     * Backs the adapter directly, so names are added to this list and then announced with
     * notifyDataSetChanged.
     */
    private List<String> tags = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_location);
        ((TextView) findViewById(R.id.tv_title)).setText("位置区域");
        lvTags = (ListView) findViewById(R.id.lv_tags);
        tags.add("不限");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, tags);
        lvTags.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // the adapter may be changed; bindToLifecycle ties the subscription to this activity.
        RetrofitHelper.getApiService().tagDistrict()
                .compose(this.<BasicResponse<List<TagDistrictBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<TagDistrictBean>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<TagDistrictBean>> response) {
                        for (TagDistrictBean tagDistrictBean : response.getData()) {
                            tags.add(tagDistrictBean.getName());
                        }
                        adapter.notifyDataSetChanged();
                        String currentTag = getIntent().getStringExtra("Tag");
                        // An unknown, empty or missing tag gives indexOf -1, which max turns into
                        // row 0; with rows [不限, A, B] and Tag "B", row 2 is checked.
                        lvTags.setItemChecked(Math.max(0, tags.indexOf(currentTag)), true);
                    }
                });
    }

    @Override
    protected void initListener() {
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Any row but the first returns its own name, e.g. row 2 in [不限, A, B] returns
                // "B".
                intent.putExtra("Tag", position == 0 ? "" : tags.get(position));
                setResult(1000, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Applies the closing transition to every finish call, including the one made after an item is
     * picked.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_house_scale_max, R.anim.slide_out_bottom);
    }
}
