/*
 * Supplies amenity rows for a list or grid. Each row shows the entry's text and an icon that Glide
 * loads from a URL built from the icon base URL held by the STManager singleton.
 */
package com.caldemex.sthotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.manager.STManager;

import java.util.List;

/**
 * Shows the amenities of the given list.
 */
public class RoomDetailAnmensAdapter extends BaseAdapter {
    private final Context context;
    public int currentIndex = 0;
    private List<CommonDictionary.AmenitiesBean> listItem;

    public RoomDetailAnmensAdapter(Context context, List<CommonDictionary.AmenitiesBean> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        // A null list is not handled here.
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder only groups this row's views locally; every call inflates a new row.
        AmenViewHolder holder = new AmenViewHolder();

        View view = LayoutInflater.from(context).inflate(R.layout.view_room_detail_amen_item, null);

        final CommonDictionary.AmenitiesBean amenitiesBean = listItem.get(position);

        holder.ivLogo = view.findViewById(R.id.iv_logo);
        holder.tvAnmenTitle = view.findViewById(R.id.tv_amens_title);
        holder.tvAnmenTitle.setText(amenitiesBean.getText());
        Glide.with(context).load(STManager.getInstance().getImageUrlBean().getICON_BASE_URL() + "/" + amenitiesBean.getValue() + "@3x.png").into(holder.ivLogo);

        return view;
    }

    class AmenViewHolder {
        public ImageView ivLogo = null;
        public TextView tvAnmenTitle = null;

    }

}
