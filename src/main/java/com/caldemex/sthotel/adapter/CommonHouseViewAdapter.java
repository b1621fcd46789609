/*
 * Shows room cards in a recycler view from a list handed to notifyData. Each bind fills the image,
 * title, a short feature line and the price from a RoomDetail. It marks the heart from the room
 * ids stored in STCollectionManager and opens the room on tap. Subclasses change only the item
 * layout, through layoutId.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.listener.prsenter.STCollectionManager;
import com.caldemex.sthotel.utils.GlideUtil;
import com.caldemex.sthotel.utils.NumberUtil;

import java.util.List;

/**
 * 房源列表：图片、名称、户型、价格与收藏状态，点击打开房间详情
 */
public class CommonHouseViewAdapter extends RecyclerView.Adapter<CommonHouseViewAdapter.HouseViewHolder> {
    protected Activity context;
    /**
     * Read on each onCreateViewHolder call, so a subclass must set it in its constructor, before
     * the first row is created.
     */
    protected int layoutId = R.layout.item_view_common_house;
    private List<RoomDetail> roomDetails;

    public CommonHouseViewAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row; passing null shows no rows.
     */
    public void notifyData(List<RoomDetail> roomDetails) {
        this.roomDetails = roomDetails;
        notifyDataSetChanged();
    }

    /**
     * 收藏状态改变后刷新该行
     */
    public void notifyCollection(int position) {
        // Rebinding the row reads the collection ids again, so the heart follows the new state.
        notifyItemChanged(position);
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        final RoomDetail roomDetail = roomDetails.get(position);
        // Only the first image is loaded, and only when the list has one.
        if (roomDetail.getImageUrls() != null && roomDetail.getImageUrls().size() > 0) {
            Glide.with(context).load(roomDetail.getImageUrls().get(0)).apply(GlideUtil.options()).into(holder.ivLogo);
        }
        holder.tvTitle.setText(roomDetail.getHouse().getName() + "-" + roomDetail.getName());
        // Example: 2 bedrooms, 1 bed and room for 4 gives 实拍·2居·1床·4人. A part that is zero or
        // missing is left out, so when all are missing the line is just 实拍.
        String desc = "实拍";
        if (roomDetail.getHouse().getBedroomCount() > 0) {
            desc += "·" + roomDetail.getHouse().getBedroomCount() + "居";
        }
        if (roomDetail.getBed() != null && roomDetail.getBed().size() > 0) {
            desc += "·" + roomDetail.getBed().size() + "床";
        }
        if (roomDetail.getSuitable() > 0) {
            desc += "·" + roomDetail.getSuitable() + "人";
        }
        holder.tvDesc.setText(desc);
        holder.tvPrice.setText("¥" + NumberUtil.formatString(roomDetail.getPrice()) + "起/晚");
        // The collection holds room ids as strings, so the numeric id is turned into a string
        // before the lookup.
        holder.ivFav.setSelected(STCollectionManager.getInstance().queryRoomIds().contains(roomDetail.getId() + ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.openRoom(context, roomDetail.getId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until notifyData supplies a list.
        return roomDetails == null ? 0 : roomDetails.size();
    }

    class HouseViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        ImageView ivFav;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvPrice;

        HouseViewHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            ivFav = (ImageView) itemView.findViewById(R.id.iv_fav);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
