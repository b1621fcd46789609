/*
 * Draws the day cells of a room-price calendar from a list of CalendarDayBean entries and reports
 * taps on bookable days to the subclass through onClickCalendar. Each getView call reads the
 * bean's flags afresh, so a subclass changes those flags and then calls updateItem to redraw the
 * grid.
 */
package com.caldemex.sthotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.bean.CalendarDayBean;

import java.util.List;

public abstract class RoomDetailCalendarItemAdapter<T> extends BaseAdapter {
    private final Context context;
    public int currentIndex = 0;
    private List<T> listItem;

    public RoomDetailCalendarItemAdapter(Context context, List<T> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    /**
     * Redraws every cell, so the bean flags must already hold their new values.
     */
    public void updateItem(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return listItem == null ? 0 : listItem.size();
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
        CalendarDayViewHolder holder = new CalendarDayViewHolder();

        View view = LayoutInflater.from(context).inflate(R.layout.item_view_room_detail_calendar_day, null);

        holder.tvDayTitle = view.findViewById(R.id.tv_day_title);
        holder.tvDayPrice = view.findViewById(R.id.tv_day_price);
        holder.flBg = view.findViewById(R.id.fl_bg);

        // Each element is cast to CalendarDayBean whatever T is, so the list must hold those
        // beans.
        final CalendarDayBean dayBean = (CalendarDayBean) listItem.get(position);
        // Cells whose calendar flag is false stay blank but still take up a slot in the grid.
        if (!dayBean.getCalendar()) {
            holder.tvDayPrice.setVisibility(View.GONE);
            holder.tvDayTitle.setVisibility(View.GONE);
        } else {
            holder.tvDayPrice.setVisibility(View.VISIBLE);
            holder.tvDayTitle.setVisibility(View.VISIBLE);
            holder.tvDayTitle.setText(dayBean.getDay() + "");
            holder.tvDayPrice.setText(dayBean.getPrice() + "");
            // Days flagged as last are drawn in gray and ignore taps; all other days use the
            // normal text color.
            if (dayBean.getLast()) {
                holder.tvDayTitle.setTextColor(context.getResources().getColor(R.color.gray_9));
                holder.tvDayPrice.setTextColor(context.getResources().getColor(R.color.gray_9));

            } else {
                holder.tvDayTitle.setTextColor(context.getResources().getColor(R.color.color_293));
                holder.tvDayPrice.setTextColor(context.getResources().getColor(R.color.color_293));

            }
            // Selection is shown only through the frame's selected state.
            holder.flBg.setSelected(dayBean.getSelect());

        }


        holder.flBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only on a calendar day that is not flagged last and has a non-empty
                // real price. A day whose realPrice is null or "" ignores taps even if a displayed
                // price is shown.
                if (dayBean.getCalendar()) {
                    if (!dayBean.getLast()) {
                        if (dayBean.getRealPrice() != null && dayBean.getRealPrice().length() > 0) {
                            onClickCalendar(position);
                        }
                    }
                }
            }
        });
        return view;
    }

    public abstract void onClickCalendar(int position);

    class CalendarDayViewHolder {
        FrameLayout flBg = null;
        TextView tvDayTitle = null;
        TextView tvDayPrice = null;

    }

}
