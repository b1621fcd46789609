/*
 * Connects the order row's view holder to the views of an inflated row layout. The constructor
 * looks up each view by id in the row and stores it in the matching holder field, and unbind later
 * drops those references. Construct it once per row, then call unbind at most once.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;

/**
 * Implements Unbinder, so callers can release all bound views with one call without knowing the
 * holder's fields.
 */
public class OrderItemViewAdapter$OrderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private OrderItemViewAdapter.OrderItemViewHolder target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy passed in as source.
   */
  @UiThread
  public OrderItemViewAdapter$OrderItemViewHolder_ViewBinding(
      OrderItemViewAdapter.OrderItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not of the given class, so a layout mismatch surfaces here rather than as a null
    // field later.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.btStatus = Utils.findRequiredViewAsType(source, R.id.bt_status, "field 'btStatus'", TextView.class);
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiPost = Utils.findRequiredViewAsType(source, R.id.tv_dipost, "field 'tvDiPost'", TextView.class);
    target.tvStartTopTime = Utils.findRequiredViewAsType(source, R.id.tv_start_top_time, "field 'tvStartTopTime'", TextView.class);
    target.tvStartBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_start_bottom_time, "field 'tvStartBottomTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEndTopTime = Utils.findRequiredViewAsType(source, R.id.tv_end_top_time, "field 'tvEndTopTime'", TextView.class);
    target.tvEndBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_end_bottom_time, "field 'tvEndBottomTime'", TextView.class);
    target.btReBuy = Utils.findRequiredViewAsType(source, R.id.bt_re_buy, "field 'btReBuy'", Button.class);
    target.btGoComment = Utils.findRequiredViewAsType(source, R.id.bt_go_comment, "field 'btGoComment'", Button.class);
    target.btCancelOrder = Utils.findRequiredViewAsType(source, R.id.bt_cancel_order, "field 'btCancelOrder'", Button.class);
    target.btCallServer = Utils.findRequiredViewAsType(source, R.id.bt_call_server, "field 'btCallServer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemViewAdapter.OrderItemViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row views be garbage-collected while the holder object lives
    // on; after this the fields read as null.
    target.tvOrderNum = null;
    target.btStatus = null;
    target.rivLogo = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDiPost = null;
    target.tvStartTopTime = null;
    target.tvStartBottomTime = null;
    target.tvTime = null;
    target.tvEndTopTime = null;
    target.tvEndBottomTime = null;
    target.btReBuy = null;
    target.btGoComment = null;
    target.btCancelOrder = null;
    target.btCallServer = null;
  }
}
