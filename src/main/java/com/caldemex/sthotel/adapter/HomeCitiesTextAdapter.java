/*
 * Shows up to ten hot cities as text cells, and tapping a cell opens the filtered listing for that
 * city. The list arrives through the constructor or notiData, which swaps the reference and
 * redraws. getCount caps the rows at ten, and getView builds each row with its own click handler.
 * Index 9 is handled apart in both drawing and clicking: it becomes a link to the full city
 * search.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.CitySearchActivity;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.bean.HotCityBean;

import java.util.List;

public class HomeCitiesTextAdapter extends BaseAdapter {
    private final Activity context;
    private List<HotCityBean> listItem;

    public HomeCitiesTextAdapter(Activity context, List<HotCityBean> listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next redraw.
     */
    public void notiData(List<HotCityBean> listItem) {
        this.listItem = listItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at ten: 14 cities give 10 rows and 3 cities give 3, so a position is never
        // above 9.
        return listItem.size()<=10?listItem.size():10;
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

        HomeCitiesTextViewHolder holder = new HomeCitiesTextViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_city_title, null);

        final HotCityBean hotCityBean = listItem.get(position);

        holder.textView = (TextView) view.findViewById(R.id.tv_title);

        // With ten or more cities, the last visible slot shows an underlined blue label instead of
        // the tenth city's name.
        if (position == 9) {
            holder.textView.setText(Html.fromHtml("<u>更多</u>"));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_blue_407));
        } else {
            holder.textView.setText(listItem.get(position).getName());
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_293));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same index test as the label picks the target, so the label cell opens the
                // city search and every other cell opens the filter screen.
                if (position == 9) {
                    JumpItent.jump(context, CitySearchActivity.class);
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putString("CityName",hotCityBean.getName());
                    // The "" prefix turns the code into text for the bundle, for example 310000
                    // becomes "310000".
                    bundle.putString("AreaCode",""+hotCityBean.getCode());
                    JumpItent.jump(context, HouseFilterActivity.class,bundle);
                }
            }
        });

        return view;
    }

    class HomeCitiesTextViewHolder {
        public TextView textView = null;
    }
}
