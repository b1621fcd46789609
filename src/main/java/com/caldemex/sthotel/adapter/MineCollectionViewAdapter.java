/*
 * Lists saved rooms from the local Room records handed to notiData. Each bind writes the stored
 * title, price and subtitle as they are, loads the first image URL from the stored JSON array, and
 * opens the room's detail on tap. The views come from ButterKnife bindings made once per holder.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：本地收藏的房间，点击打开房间详情
 */
public class MineCollectionViewAdapter extends RecyclerView.Adapter {

    private Activity context;
    /**
     * Starts empty, so getItemCount is zero before notiData; getItemCount calls size on this list,
     * so notiData must not be given null.
     */
    private List<Room> list = new ArrayList<Room>();

    public MineCollectionViewAdapter(Activity context) {
        this.context = context;
    }

    public void notiData(List<Room> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_view_mine_collection, parent, false);
        return new MineCollectionViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineCollectionViewHolder mineCollectionViewHolder = (MineCollectionViewHolder) holder;
        final Room room = list.get(position);
        mineCollectionViewHolder.tvRoomTitle.setText(room.getTitle());
        mineCollectionViewHolder.tvRoomPrice.setText(room.getPrice());
        mineCollectionViewHolder.tvRoomDesc.setText(room.getSubtitle());
        // Images are stored as a JSON string array. Example: a stored ["a.jpg","b.jpg"] yields
        // a.jpg, while a null field or an empty array yields null.
        List<String> images = room.getImages() == null ? null : JSON.parseArray(room.getImages(), String.class);
        String image = images == null || images.isEmpty() ? null : images.get(0);
        // A null URL is still passed to Glide, so the request replaces whatever image the reused
        // row showed before.
        Glide.with(context).load(image).apply(GlideUtil.options()).into(mineCollectionViewHolder.ivRoom);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes to openRoom as a string.
                JumpUtil.openRoom(context, room.getId() + "");
            }
        });
    }

    class MineCollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_room)
        ImageView ivRoom;
        @BindView(R.id.tv_room_title)
        TextView tvRoomTitle;
        @BindView(R.id.tv_room_price)
        TextView tvRoomPrice;
        @BindView(R.id.tv_room_desc)
        TextView tvRoomDesc;

        public MineCollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
