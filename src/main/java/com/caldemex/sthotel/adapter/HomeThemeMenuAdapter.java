/*
 * Banner page holder that inflates one themed image page and loads a HotImage picture into it.
 * createView keeps the page's ImageView in a field, so on one instance onBind must follow
 * createView. onBind always draws the item's image URL into that kept view and ignores the
 * position.
 */
package com.caldemex.sthotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.bean.HotImage;
import com.caldemex.sthotel.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class HomeThemeMenuAdapter implements MZViewHolder<HotImage> {
    private ImageView logoImg;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_theme, null);
        logoImg = (ImageView) view.findViewById(R.id.iv_logo);

        return view;
    }

    @Override
    public void onBind(Context context, final int position, final HotImage hotImage) {
        // 数据绑定
        Glide.with(context).load(hotImage.getImageUrl()).apply(GlideUtil.options()).into(logoImg);
    }
}
