/*
 * RecyclerView adapter for system message rows, each with a button that opens the shared web
 * screen. Each holder gets its views from ButterKnife in its constructor, and onBindViewHolder
 * only attaches the button click.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonWebActivity;

public class MessageSystemViewAdapter extends RecyclerView.Adapter {

    private Activity context;

    public MessageSystemViewAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_system_message, null);
        return new MessageSystemViewHolder(convertView);
    }

    // Bind Data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageSystemViewHolder messageSystemViewHolder = (MessageSystemViewHolder) holder;
        // Each bind sets a new listener, replacing the one from the row's earlier use, and it
        // starts CommonWebActivity with no extras.
        messageSystemViewHolder.btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpItent.jump(context, CommonWebActivity.class);

            }
        });

    }

    class MessageSystemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_info)
        LinearLayout flInfo;
        @BindView(R.id.bt_more)
        Button btMore;

        public MessageSystemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Reporting zero rows means RecyclerView never calls onCreateViewHolder or
        // onBindViewHolder here, so the list stays empty.
        return 0;
    }
}
