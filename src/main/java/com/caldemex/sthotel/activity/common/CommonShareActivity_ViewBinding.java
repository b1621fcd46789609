/*
 * Butter Knife view binding for CommonShareActivity that assigns each @BindView field from the
 * activity's view tree and sets them back to null on unbind. Every lookup is required, so the
 * layout must contain all nine ids with matching view types.
 */
package com.caldemex.sthotel.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caldemex.sthotel.R;

public class CommonShareActivity_ViewBinding implements Unbinder {
  private CommonShareActivity target;

  @UiThread
  public CommonShareActivity_ViewBinding(CommonShareActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonShareActivity_ViewBinding(CommonShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is absent or its view has
    // another type. A layout change therefore fails here at bind time.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.rvLogo = Utils.findRequiredViewAsType(source, R.id.rv_logo, "field 'rvLogo'", RoundedImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
    target.flShareQq = Utils.findRequiredViewAsType(source, R.id.fl_share_qq, "field 'flShareQq'", FrameLayout.class);
    target.flShareWx = Utils.findRequiredViewAsType(source, R.id.fl_share_wx, "field 'flShareWx'", FrameLayout.class);
    target.flShareSina = Utils.findRequiredViewAsType(source, R.id.fl_share_sina, "field 'flShareSina'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above.
    this.target = null;

    // Dropping these references lets the views be garbage collected once the activity no longer
    // uses them.
    target.ibBack = null;
    target.tvTitle = null;
    target.flNav = null;
    target.rvLogo = null;
    target.tvRoomTitle = null;
    target.tvRoomDesc = null;
    target.flShareQq = null;
    target.flShareWx = null;
    target.flShareSina = null;
  }
}
