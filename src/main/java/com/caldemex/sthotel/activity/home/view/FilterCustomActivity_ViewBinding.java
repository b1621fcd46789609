/*
 * Connects FilterCustomActivity's @BindView fields to views found by id, and clears them again
 * later. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches a given root. Each lookup throws if the id is absent or the view is not of the
 * requested type. The error message names the field. unbind may succeed only once; a second call
 * throws IllegalStateException.
 */
package com.caldemex.sthotel.activity.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.SeekBar.RangeSeekBar;

public class FilterCustomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind. Null marks the bindings as already cleared.
   */
  private FilterCustomActivity target;

  @UiThread
  public FilterCustomActivity_ViewBinding(FilterCustomActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    // FilterCustomActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCustomActivity_ViewBinding(FilterCustomActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the listed class, and the quoted field name appears in the
    // error when it does not. A new @BindView field needs a matching line here and in unbind.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flNav = Utils.findRequiredViewAsType(source, R.id.fl_nav, "field 'flNav'", FrameLayout.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class);
    target.flPeopleReduce = Utils.findRequiredViewAsType(source, R.id.fl_people_reduce, "field 'flPeopleReduce'", FrameLayout.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.flPeopleAdd = Utils.findRequiredViewAsType(source, R.id.fl_people_add, "field 'flPeopleAdd'", FrameLayout.class);
    target.llLeaseType = Utils.findRequiredViewAsType(source, R.id.ll_lease_type, "field 'llLeaseType'", LinearLayout.class);
    target.llRoomType = Utils.findRequiredViewAsType(source, R.id.ll_room_type, "field 'llRoomType'", LinearLayout.class);
    target.llScanRoomTypeMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_room_type_more, "field 'llScanRoomTypeMore'", LinearLayout.class);
    target.flBedReduce = Utils.findRequiredViewAsType(source, R.id.fl_bed_reduce, "field 'flBedReduce'", FrameLayout.class);
    target.tvBedNumber = Utils.findRequiredViewAsType(source, R.id.tv_bed_number, "field 'tvBedNumber'", TextView.class);
    target.flBedAdd = Utils.findRequiredViewAsType(source, R.id.fl_bed_add, "field 'flBedAdd'", FrameLayout.class);
    target.flRoomBedReduce = Utils.findRequiredViewAsType(source, R.id.fl_room_bed_reduce, "field 'flRoomBedReduce'", FrameLayout.class);
    target.tvBedRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_bed_room_number, "field 'tvBedRoomNumber'", TextView.class);
    target.flRoomBedAdd = Utils.findRequiredViewAsType(source, R.id.fl_room_bed_add, "field 'flRoomBedAdd'", FrameLayout.class);
    target.flToiletReduce = Utils.findRequiredViewAsType(source, R.id.fl_toilet_reduce, "field 'flToiletReduce'", FrameLayout.class);
    target.tvToiletNumber = Utils.findRequiredViewAsType(source, R.id.tv_toilet_number, "field 'tvToiletNumber'", TextView.class);
    target.flToiletAdd = Utils.findRequiredViewAsType(source, R.id.fl_toilet_add, "field 'flToiletAdd'", FrameLayout.class);
    target.llAmenType = Utils.findRequiredViewAsType(source, R.id.ll_amen_type, "field 'llAmenType'", LinearLayout.class);
    target.llScanAmenMore = Utils.findRequiredViewAsType(source, R.id.ll_scan_amen_more, "field 'llScanAmenMore'", LinearLayout.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.flStartFilter = Utils.findRequiredViewAsType(source, R.id.fl_start_filter, "field 'flStartFilter'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCustomActivity target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind reaches the guard above.
    this.target = null;

    // Drops the activity's references to its views. The fields are null from here on, and code
    // that still uses them will throw NullPointerException.
    target.ibBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flNav = null;
    target.sbRange = null;
    target.flPeopleReduce = null;
    target.tvPeopleNumber = null;
    target.flPeopleAdd = null;
    target.llLeaseType = null;
    target.llRoomType = null;
    target.llScanRoomTypeMore = null;
    target.flBedReduce = null;
    target.tvBedNumber = null;
    target.flBedAdd = null;
    target.flRoomBedReduce = null;
    target.tvBedRoomNumber = null;
    target.flRoomBedAdd = null;
    target.flToiletReduce = null;
    target.tvToiletNumber = null;
    target.flToiletAdd = null;
    target.llAmenType = null;
    target.llScanAmenMore = null;
    target.tvRoomNumber = null;
    target.flStartFilter = null;
  }
}
