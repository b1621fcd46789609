/*
 * RecyclerView adapter for the rows of a coupon list fragment, with a fixed count of ten. The type
 * given at construction picks the left-side artwork for every row. Holders bind their four views
 * through ButterKnife when they are created, and binding touches only the left frame.
 */
package com.caldemex.sthotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.mine.view.CouponItemFragment;

public class MineCouponViewAdapter extends RecyclerView.Adapter {

    private CouponItemFragment fragment;
    private final int type;

    public MineCouponViewAdapter(CouponItemFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflation goes through the fragment's activity, so rows can only be created while the
        // fragment is attached; a detached fragment returns null from getActivity.
        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_view_mine_coupon, null);
        return new MineCouponViewHolder(convertView);
    }

    // Bind Data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineCouponViewHolder mineCouponViewHolder = (MineCouponViewHolder) holder;

        // Type 0 gives all ten rows the usable background, while type 1 or any other value gives
        // them all the unusable one.
        if (type == 0) {
            mineCouponViewHolder.flLeft.setBackgroundResource(R.mipmap.coupon_usable_left);
        } else {
            mineCouponViewHolder.flLeft.setBackgroundResource(R.mipmap.coupon_unusable_left);
        }

    }

    class MineCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @BindView(R.id.tv_coupon_intro)
        TextView tvCouponIntro;
        @BindView(R.id.fl_left)
        FrameLayout flLeft;

        public MineCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return 10;
    }


}
