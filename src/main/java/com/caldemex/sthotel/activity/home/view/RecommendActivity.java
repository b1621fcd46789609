/*
 * Shows a list of rooms recommended for one room. The list is fetched from the room/recommend
 * endpoint and shown through CommonHouseViewAdapter. initView inflates and binds the layout,
 * initData attaches the adapter and makes the first request, and initListener sends
 * pull-to-refresh and load-more to the same request method. The int passed to request tells the
 * response handlers which refresh-layout animation to close: 0 for the first load, 1 for refresh,
 * 2 for load more. The page and list fields are shared between these callbacks.
 */
package com.caldemex.sthotel.activity.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.CommonHouseViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity {


    @BindView(R.id.rcy_recommends)
    RecyclerView rcyRecommends;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    private CommonHouseViewAdapter houseViewAdapter;
    /**
     * page starts at 1 and both listeners set it back to 1 before requesting, so onSuccess takes
     * the replace branch; the addAll branch runs only if page is changed elsewhere.
     */
    private int page=1;
    /**
     * Replaced by the response's own list on success, and the adapter is handed this same
     * reference.
     */
    private List<RoomDetail> list=new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        tvTitle.setText("推荐房源");
    }

    @Override
    protected void initData() {
        houseViewAdapter=new CommonHouseViewAdapter(this);
        rcyRecommends.setLayoutManager(new LinearLayoutManager(this));
        rcyRecommends.setAdapter(houseViewAdapter);
        // Type 0 marks the first load; neither handler touches the refresh layout for it.
        request(0);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                request(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Recommendations come as a single list, so loading more reloads it and ends paging
                page=1;
                request(2);
            }
        });
    }

    private void request(int type){
        IdeaApiService ideaApiService=RetrofitHelper.getApiService();
        // The room id comes from the launching intent's roomId extra; without it the request falls
        // back to room "1".
        String roomId=getIntent().getStringExtra("roomId");
        if(roomId==null){
            roomId="1";
        }
        // The id is appended to the path rather than sent as a parameter. bindToLifecycle ties the
        // subscription to this activity's lifecycle, the call runs on an io thread, and results
        // come back on the main thread so views can be updated.
        ideaApiService.roomRecommend("room/recommend/"+roomId)
                .compose(this.<BasicResponse<List<RoomDetail>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<RoomDetail>>>() {
                    @Override
                    public void onSuccess(BasicResponse<List<RoomDetail>> response) {
                        // A response that arrives but reports failure goes through onFail, so the
                        // refresh animations close the same way as for an error.
                        if(response.isSuccess()){
                            if(page==1){
                                list=response.getData();
                            }else{
                                list.addAll(response.getData());
                            }

                            houseViewAdapter.notifyData(list);

                            // finishRefresh(500) closes the header after a 500 ms delay.
                            // resetNoMoreData turns load-more back on after an earlier load-more
                            // switched it off.
                            if(type==1){
                                refreshLayout.finishRefresh(500);
                                refreshLayout.resetNoMoreData();
                            }else if(type==2){
                                // Load more always ends in the no-more-data state, so the footer
                                // stops offering more after the list is reloaded.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else{
                            onFail(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // Passing false marks the refresh or load-more as failed, so the header or
                        // footer closes without waiting for data.
                        if(type==1){
                            refreshLayout.finishRefresh(false);
                        }else if(type==2){
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onException(ExceptionReason reason) {
                        // Exceptions close the same animations as onFail, so a pull never stays
                        // open after a network error.
                        super.onException(reason);
                        if(type==1){
                            refreshLayout.finishRefresh(false);
                        }else if(type==2){
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }


}
