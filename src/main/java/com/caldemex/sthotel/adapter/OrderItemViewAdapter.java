/*
 * Fills a RecyclerView with hotel orders, one row per OrderDetail, showing the order number, room
 * name, first image, amounts, stay dates with week days, the night count and a status label.
 * notiData swaps in the whole list and refreshes it. onCreateViewHolder inflates a row whose views
 * the holder binds through Butter Knife, and onBindViewHolder then fills the row and wires its
 * buttons. Status text comes from the order-state dictionary held by the STManager singleton, so
 * that dictionary must be loaded before rows are bound. Cancelling is left to subclasses through
 * onClickCancelOrder.
 */
package com.caldemex.sthotel.adapter;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.dpxlibrary.utils.DateUtils;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.activity.order.view.OrderDetailActivity;
import com.caldemex.sthotel.bean.CommonDictionary;
import com.caldemex.sthotel.bean.OrderDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.utils.CalendarUtil;
import com.caldemex.sthotel.utils.GlideUtil;
import com.caldemex.sthotel.views.CancelOrderDialog;

import java.util.Date;
import java.util.List;

public abstract class OrderItemViewAdapter extends RecyclerView.Adapter {

    /**
     * Used by every row for inflation, image loading, the cancel dialog and navigation.
     */
    private Activity activity;

    /**
     * Selects the status label style: "1" gives the rounded status background, and any other
     * value, null included, gives a transparent one.
     */
    private String type;

    private List<OrderDetail> orderDetails;

    public OrderItemViewAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * after the next refresh; null empties the adapter.
     */
    public void notiData(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false the RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_view_order, parent, false);
        return new OrderItemViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) holder;
        OrderDetail orderDetail = orderDetails.get(position);
        // Listeners are set again on every bind, replacing those left from the row's previous
        // order, and they capture this position and order.
        orderItemViewHolder.btCallServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.onClickCallServer(activity);
            }
        });
        orderItemViewHolder.btReBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.openRoom(activity, orderDetail.getRoom().getId() + "");
            }
        });
        orderItemViewHolder.btCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(activity) {
                    @Override
                    public void onClickItem(String msg, int index) {
                        // Hands the reason text picked in the dialog, plus the position captured
                        // at bind time, to the subclass.
                        onClickCancelOrder(position, msg);
                    }
                };
                cancelOrderDialog.show();

            }
        });
        orderItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order id goes to the detail screen as a string under the key "orderId".
                bundle.putString("orderId", orderDetail.getId() + "");
                JumpItent.jump(activity, OrderDetailActivity.class, bundle);
            }
        });
        orderItemViewHolder.tvOrderNum.setText("订单编号：" + orderDetail.getSerialNo());
        // Only the first image is loaded. With a null or empty list, the row's image is cleared.
        if (orderDetail.getImageUrls() != null && orderDetail.getImageUrls().size() > 0) {
            Glide.with(activity)
                    .load(orderDetail.getImageUrls().get(0))
                    .apply(GlideUtil.options())
                    .into(orderItemViewHolder.rivLogo);
        } else {
            Glide.with(activity).clear(orderItemViewHolder.rivLogo);
        }

        orderItemViewHolder.tvName.setText(orderDetail.getRoom().getHouse().getName() + "-" + orderDetail.getRoom().getName());
        // Formats with two decimals, so an amount of 199.5 shows as ¥199.50.
        orderItemViewHolder.tvPrice.setText("¥" + String.format("%.2f", orderDetail.getOriginalAmount()));
        orderItemViewHolder.tvStartTopTime.setText(orderDetail.getStartDate());
        orderItemViewHolder.tvEndTopTime.setText(orderDetail.getEndDate());
        // Both dates are parsed from the same strings shown above; the week-day lines then append
        // the room's check-in or check-out hour followed by ":00".
        Date startDate = DateUtils.StrToDate(orderDetail.getStartDate());
        Date endDate = DateUtils.StrToDate(orderDetail.getEndDate());
        orderItemViewHolder.tvStartBottomTime.setText("星期" + CalendarUtil.geWeekStr(startDate) + orderDetail.getRoom().getCheckIn() + ":00");
        orderItemViewHolder.tvEndBottomTime.setText("星期" + CalendarUtil.geWeekStr(endDate) + orderDetail.getRoom().getCheckOut() + ":00");
        // Whole days by integer division: dates 48 hours apart give 172800000 / 86400000 = 2
        // nights, and any leftover part of a day is dropped.
        long days = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
        orderItemViewHolder.tvTime.setText(days + "晚");

        List<CommonDictionary.OrderStateBean> orderStateBeans = STManager.getInstance().getCommonDictionary().getOrderState();
        // The first dictionary entry whose value matches the order state wins. If none matches,
        // the status text stays empty.
        orderItemViewHolder.btStatus.setText("");
        for (CommonDictionary.OrderStateBean orderStateBean : orderStateBeans) {
            if (orderStateBean.getValue().equals(orderDetail.getState())) {
                orderItemViewHolder.btStatus.setText(orderStateBean.getText());
                break;
            }
        }

        // Both buttons are hidden first because holders are reused; without this, a recycled row
        // could keep a button shown for another order's state.
        orderItemViewHolder.btReBuy.setVisibility(View.GONE);
        orderItemViewHolder.btCancelOrder.setVisibility(View.GONE);

        orderItemViewHolder.tvDiPost.setText("¥" + String.format("%.2f", orderDetail.getDepositAmount()));


        if ("1".equals(type)) {
            orderItemViewHolder.btStatus.setBackgroundResource(R.drawable.shape_corner_order_status);
        } else {
            orderItemViewHolder.btStatus.setBackgroundResource(R.color.transparent);
        }

        // Only a pending-payment order offers cancelling, and only a successful one offers
        // re-booking; a canceled or unmatched state leaves both buttons hidden.
        if (orderDetail.getState().equals("PENDING_PAYMENT")) {
            orderItemViewHolder.btCancelOrder.setVisibility(View.VISIBLE);
        } else if (orderDetail.getState().equals("CANCELED")) {

        } else if (orderDetail.getState().equals("SUCCESS")) {
            orderItemViewHolder.btReBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before notiData is called or after null is passed, so no row is bound
        // without data.
        return orderDetails == null ? 0 : orderDetails.size();
    }

    /**
     * Holds the views of one row in package-visible fields, which the generated binding class
     * fills.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.bt_status)
        TextView btStatus;
        @BindView(R.id.riv_logo)
        RoundedImageView rivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_dipost)
        TextView tvDiPost;
        @BindView(R.id.tv_start_top_time)
        TextView tvStartTopTime;
        @BindView(R.id.tv_start_bottom_time)
        TextView tvStartBottomTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_end_top_time)
        TextView tvEndTopTime;
        @BindView(R.id.tv_end_bottom_time)
        TextView tvEndBottomTime;
        @BindView(R.id.bt_re_buy)
        Button btReBuy;
        @BindView(R.id.bt_go_comment)
        Button btGoComment;
        @BindView(R.id.bt_cancel_order)
        Button btCancelOrder;
        @BindView(R.id.bt_call_server)
        Button btCallServer;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // Butter Knife fills the annotated fields through the matching generated binding
            // class, which throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Called after the user picks a reason in the cancel dialog; the subclass decides what
     * cancelling does with that position and reason.
     */
    public abstract void onClickCancelOrder(int position, String msg);
}
