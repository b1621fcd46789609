/*
 * Shows the message tab and opens the system message list when its row is tapped. onCreateView
 * binds the views and then wires the click; onDestroyView releases the binding.
 */
package com.caldemex.sthotel.activity.message.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseFragment;

/**
 * 消息：进入系统消息列表
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ll_system_msg)
    LinearLayout llSystemMsg;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound field.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must come before initView, which registers the listener on llSystemMsg.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        llSystemMsg.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls llSystemMsg so the fragment keeps no view after its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_system_msg:
                JumpItent.jump(getActivity(), SystemListActivity.class);
                break;
        }
    }
}
