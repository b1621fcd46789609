/*
 * Shows the customer's guests from the list handed to notiData; one row can act as an add button.
 * A tap opens either the add-guest screen or the guest's info screen, both with request code 1000,
 * so the calling activity can reload on return. A long press hands the row's current position to
 * onLongClick, which is empty here and can be overridden by a subclass.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.mine.view.AddCustomerActivity;
import com.caldemex.sthotel.activity.mine.view.CustomerInfoActivity;
import com.caldemex.sthotel.bean.GuestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用入住人列表。id为-1的一行是"添加入住人"。
 */
public class MineCustomerViewAdapter extends RecyclerView.Adapter {

    private Activity context;
    /**
     * Starts empty, so the count is zero before notiData runs; getItemCount reads size, so null
     * must not be passed in.
     */
    private List<GuestBean> list = new ArrayList<GuestBean>();

    public MineCustomerViewAdapter(Activity context) {
        this.context = context;
    }

    public void notiData(List<GuestBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position at press time, which can be RecyclerView.NO_POSITION if the
     * row is being removed.
     */
    public void onLongClick(int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_mine_customer, parent, false);
        return new MineCustomerViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MineCustomerViewHolder mineCustomerViewHolder = (MineCustomerViewHolder) holder;
        final GuestBean guestBean = list.get(position);
        final boolean isAdd = guestBean.getId() == -1;
        // Both views are set on every bind because holders are reused: a reused add row must show
        // its info block again.
        mineCustomerViewHolder.llInfo.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        mineCustomerViewHolder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        mineCustomerViewHolder.tvName.setText(guestBean.getName());
        mineCustomerViewHolder.tvPhone.setText(guestBean.getMobile());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    JumpItent.jump(context, AddCustomerActivity.class, 1000);
                } else {
                    Bundle bundle = new Bundle();
                    // The guest id is sent as a string under guestId; for example, id 42 becomes
                    // "42".
                    bundle.putString("guestId", String.valueOf(guestBean.getId()));
                    JumpItent.jump(context, CustomerInfoActivity.class, bundle, 1000);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at press time rather than taken from the bind, so it
                // stays right after rows move.
                MineCustomerViewAdapter.this.onLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so the plain click listener does not
                // fire as well.
                return true;
            }
        });
    }

    class MineCustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_add)
        TextView tvAdd;

        public MineCustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
