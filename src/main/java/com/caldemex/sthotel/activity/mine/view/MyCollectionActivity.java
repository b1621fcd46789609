/*
 * Lists the rooms the user has saved as favourites. Layout and binding happen in initView, the
 * adapter is attached in initData, and every onResume reloads the rooms from STCollectionManager
 * into the adapter. The empty-state text is shown whenever that list is empty. The reload on
 * resume is what makes rooms unsaved on another screen disappear on return.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MineCollectionViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.manager.listener.prsenter.STCollectionManager;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initData and fed in onResume. onResume therefore depends on initData having run
     * first, or this field is still null.
     */
    private MineCollectionViewAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void initData() {
        // A RecyclerView draws nothing without a layout manager, so a vertical linear one is set
        // before the adapter.
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineCollectionViewAdapter(this);
        rcyList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 从详情页取消收藏后返回时重新读取
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The rooms are read again on each resume, not once at startup, so the list reflects
        // changes made while this screen was hidden.
        List<Room> rooms = STCollectionManager.getInstance().queryRooms();
        adapter.notiData(rooms);
        // An empty list shows tvEmpty; one or more rooms hide it with GONE, so it takes no space
        // above or below the list.
        tvEmpty.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the ib_back ID is handled; clicks from any other view fall through the switch with
        // no effect.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
