/*
 * Banner page holder whose items are plain image URLs. createView inflates the page and keeps its
 * ImageView. onBind then loads the given URL into that kept view with the shared Glide options, so
 * on one instance the two calls must come in that order.
 */
package com.caldemex.sthotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class HomeTopBannerHolder implements MZViewHolder<String> {
    ImageView hotImg;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_top_banner, null);
        hotImg = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String imageUrl) {
        // 数据绑定
        Glide.with(context).load(imageUrl).apply(GlideUtil.options()).into(hotImg);
    }
}
