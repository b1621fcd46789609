/*
 * Binds a collection row's image, title, price and subtitle views from the row's root into the
 * view holder, and nulls them on unbind. The holder's constructor triggers this through
 * ButterKnife.bind, so each holder keeps its own binding. A missing or mistyped id throws with the
 * field name.
 */
package com.caldemex.sthotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;

public class MineCollectionViewAdapter$MineCollectionViewHolder_ViewBinding implements Unbinder {
  private MineCollectionViewAdapter.MineCollectionViewHolder target;

  @UiThread
  public MineCollectionViewAdapter$MineCollectionViewHolder_ViewBinding(
      MineCollectionViewAdapter.MineCollectionViewHolder target, View source) {
    this.target = target;

    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionViewAdapter.MineCollectionViewHolder target = this.target;
    // Once target is null, unbind has already run; calling it again throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoom = null;
    target.tvRoomTitle = null;
    target.tvRoomPrice = null;
    target.tvRoomDesc = null;
  }
}
