/*
 * Shows the system-message list screen: initView inflates the layout, binds the views and sets the
 * title and a visible right-hand action label, initData attaches a vertical list backed by
 * MessageSystemViewAdapter, and initListener wires only the action label, whose click opens a
 * SystemMsgListPopupWindow.
 */
package com.caldemex.sthotel.activity.message.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.adapter.MessageSystemViewAdapter;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.views.SystemMsgListPopupWindow;

public class SystemListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;

    /**
     * Created in initData with this activity as its context; it stays null until then.
     */
    private MessageSystemViewAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_list);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout; initData and initListener use these fields and rely on this binding having run.
        ButterKnife.bind(this);

        tvTitle.setText("系统消息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("操作");
    }

    @Override
    protected void initData() {
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageSystemViewAdapter(this);
        rcyList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click on tv_right opens the action menu.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                showActionMenu(v);
                break;
        }

    }

    private void showActionMenu(View view) {
        // A new popup is built on every click, and two dimension resources, truncated from float
        // pixel values to int, are passed to showPopupWindow.
        SystemMsgListPopupWindow popupWindow = new SystemMsgListPopupWindow(this);
        popupWindow.showPopupWindow(
                (int) this.getResources().getDimension(R.dimen.dim261),
                (int) this.getResources().getDimension(R.dimen.dim85)
        );
    }
}
