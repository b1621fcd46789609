/*
 * Shows a strip of images from the URL list given to notifyData, loading each with Glide and the
 * shared options. Subclasses decide what a tap does by implementing onClickImages, which receives
 * the tapped row's index.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.utils.GlideUtil;

import java.util.List;

/**
 * A row of photos; tapping one hands its index to onClickImages.
 */
public abstract class CommonImageViewAdapter extends RecyclerView.Adapter {

    private Activity context;
    private List<String> imageUrls;

    public CommonImageViewAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_common_image, parent, false);
        return new CommonImageViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommonImageViewHolder imageViewHolder = (CommonImageViewHolder) holder;
        Glide.with(context).load(imageUrls.get(position)).apply(GlideUtil.options()).into(imageViewHolder.ivImage);
        // The listener captures the position from this bind; notifyData rebinds every row, so
        // after a new list the index matches imageUrls again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImages(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before notifyData is called, so an adapter with no list shows no rows.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void notifyData(List<String> imageUrls) {
        // The list is kept by reference, so changes made to it later show only after another
        // notify.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    /**
     * Called from the row's click listener on the main thread, with an index into the current URL
     * list.
     */
    public abstract void onClickImages(int index);

    class CommonImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public CommonImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
