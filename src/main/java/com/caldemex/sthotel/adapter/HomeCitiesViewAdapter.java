/*
 * Shows city images in a RecyclerView, and each image opens the filtered listing for the city it
 * carries. Data arrives through notifyData after construction, and until then the count is zero.
 * Each holder gets its image view from ButterKnife when it is created. onBindViewHolder then loads
 * the picture with Glide and attaches the click.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.bean.HotImage;
import com.caldemex.sthotel.utils.GlideUtil;

import java.util.List;

public class HomeCitiesViewAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<HotImage> hotImages;

    public HomeCitiesViewAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_home_city, null);
        return new HomeCitiesViewAdapter.HomeCitiesViewHolder(convertView);
    }

    // Bind Data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomeCitiesViewAdapter.HomeCitiesViewHolder homeCitiesViewHolder = (HomeCitiesViewAdapter.HomeCitiesViewHolder) holder;

        // The entry is captured as final so the listener opens the city this row was bound to.
        final HotImage hotImage = hotImages.get(position);

        // GlideUtil.options supplies the shared request options, and Glide delivers the image into
        // rivLogo asynchronously.
        Glide.with(context).load(hotImage.getImageUrl()).apply(GlideUtil.options()).into(homeCitiesViewHolder.rivLogo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The city comes from the nested code object: its name becomes CityName, and its
                // code, made into text by the "" prefix, becomes AreaCode. These are the same keys
                // the text city list sends.
                bundle.putString("CityName", hotImage.getCode().getName());
                bundle.putString("AreaCode", "" + hotImage.getCode().getCode());
                JumpItent.jump(context, HouseFilterActivity.class, bundle);
            }
        });
    }

    class HomeCitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_logo)
        RoundedImageView rivLogo;

        public HomeCitiesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing is bound before notifyData runs.
        return hotImages == null ? 0 : hotImages.size();
    }

    public void notifyData(List<HotImage> cityImgList) {
        this.hotImages = cityImgList;
        notifyDataSetChanged();
    }
}
