/*
 * Abstract list adapter for recharge amounts that draws up to ten price buttons and marks one of
 * them as selected. The selection is held in currentIndex. A button click calls notifySelectData,
 * which stores the index and redraws every row. getView then marks only the row whose position
 * equals that index. Subclasses must supply reloadRechagrePrice.
 */
package com.caldemex.sthotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.caldemex.sthotel.R;

import java.util.List;

public abstract class MineReChargePriceViewAdapter extends BaseAdapter {
    private final Context context;
    private List<String> listItem;
    /**
     * Starts at 0, so the first amount is selected before any tap; the field is public, so callers
     * can read or set it directly.
     */
    public int currentIndex = 0;

    public MineReChargePriceViewAdapter(Context context, List<String> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    public void notifySelectData(int index) {
        this.currentIndex = index;
        super.notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // Same cap as the city list: 12 amounts give 10 buttons.
        return listItem.size() <= 10 ? listItem.size() : 10;
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MineReChargePriceViewHolder holder = new MineReChargePriceViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_recharge_price, null);
        holder.priceBtn = (Button) view.findViewById(R.id.bt_price);
        String price = listItem.get(position);
        // Each amount gets the 元 suffix, so "50" is shown as "50元".
        holder.priceBtn.setText(price+"元");
        if (currentIndex == position) {
            holder.priceBtn.setSelected(true);
            holder.priceBtn.setTextColor(Color.parseColor("#6C9AF3"));
        } else {
            holder.priceBtn.setSelected(false);
            holder.priceBtn.setTextColor(Color.parseColor("#DEDEDE"));
        }

        holder.priceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping row 2 while row 0 is selected sets currentIndex to 2 and redraws, so row
                // 2 turns selected and blue and row 0 goes back to unselected grey.
                notifySelectData(position);
            }
        });
        return view;
    }

    public abstract void reloadRechagrePrice(String rechagrePrice);

    class MineReChargePriceViewHolder {
        public Button priceBtn = null;
    }


}
