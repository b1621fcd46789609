/*
 * Assigns each @BindView field of PhoneCodeInputLoginActivity its view from the layout by id, and
 * clears them again on unbind. This is the ButterKnife binding class that
 * ButterKnife.bind(activity) loads for this activity. The two-argument constructor does all the
 * lookups, and unbind nulls the same fields and then the stored target.
 */
package com.caldemex.sthotel.activity.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.views.kshadow.v1.KShadowView;

public class PhoneCodeInputLoginActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks bindings that were already
	 * released.
	 */
	private PhoneCodeInputLoginActivity target;

	/**
	 * Binding from an activity searches its whole window by starting at the decor view.
	 */
	@UiThread
	public PhoneCodeInputLoginActivity_ViewBinding(PhoneCodeInputLoginActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhoneCodeInputLoginActivity_ViewBinding(PhoneCodeInputLoginActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the field if the id is missing from the
		// layout or its view has a different type. Every binding is therefore checked when the
		// activity binds, not when a field is first used.
		target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
		target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
		target.ffOne = Utils.findRequiredViewAsType(source, R.id.ff_one, "field 'ffOne'", FrameLayout.class);
		target.ffSupOne = Utils.findRequiredViewAsType(source, R.id.ff_sup_one, "field 'ffSupOne'", FrameLayout.class);
		target.ksvOne = Utils.findRequiredViewAsType(source, R.id.ksv_one, "field 'ksvOne'", KShadowView.class);
		target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
		target.ffTwo = Utils.findRequiredViewAsType(source, R.id.ff_two, "field 'ffTwo'", FrameLayout.class);
		target.ffSupTwo = Utils.findRequiredViewAsType(source, R.id.ff_sup_two, "field 'ffSupTwo'", FrameLayout.class);
		target.ksvTwo = Utils.findRequiredViewAsType(source, R.id.ksv_two, "field 'ksvTwo'", KShadowView.class);
		target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
		target.ffThree = Utils.findRequiredViewAsType(source, R.id.ff_three, "field 'ffThree'", FrameLayout.class);
		target.ffSupThree = Utils.findRequiredViewAsType(source, R.id.ff_sup_three, "field 'ffSupThree'", FrameLayout.class);
		target.ksvThree = Utils.findRequiredViewAsType(source, R.id.ksv_three, "field 'ksvThree'", KShadowView.class);
		target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
		target.ffFour = Utils.findRequiredViewAsType(source, R.id.ff_four, "field 'ffFour'", FrameLayout.class);
		target.ffSupFour = Utils.findRequiredViewAsType(source, R.id.ff_sup_four, "field 'ffSupFour'", FrameLayout.class);
		target.ksvFour = Utils.findRequiredViewAsType(source, R.id.ksv_four, "field 'ksvFour'", KShadowView.class);
		target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt1'", Button.class);
		target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt2'", Button.class);
		target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt_3, "field 'bt3'", Button.class);
		target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt_4, "field 'bt4'", Button.class);
		target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt_5, "field 'bt5'", Button.class);
		target.bt6 = Utils.findRequiredViewAsType(source, R.id.bt_6, "field 'bt6'", Button.class);
		target.bt7 = Utils.findRequiredViewAsType(source, R.id.bt_7, "field 'bt7'", Button.class);
		target.bt8 = Utils.findRequiredViewAsType(source, R.id.bt_8, "field 'bt8'", Button.class);
		target.bt9 = Utils.findRequiredViewAsType(source, R.id.bt_9, "field 'bt9'", Button.class);
		// btDelete and btSubmit are bound as ImageButton, unlike the digit Buttons, so the
		// layout's views for these ids must be of that type.
		target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", ImageButton.class);
		target.bt0 = Utils.findRequiredViewAsType(source, R.id.bt_0, "field 'bt0'", Button.class);
		target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", ImageButton.class);
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PhoneCodeInputLoginActivity target = this.target;
		// A second unbind throws instead of passing silently, which shows unbalanced bind and
		// unbind calls.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The stored target is dropped first, so any later unbind call hits the check above.
		this.target = null;

		// After these assignments every bound field of the activity is null, and code that touches
		// the slot views or keypad after unbind would fail with NullPointerException.
		target.ibBack = null;
		target.tvOne = null;
		target.ffOne = null;
		target.ffSupOne = null;
		target.ksvOne = null;
		target.tvTwo = null;
		target.ffTwo = null;
		target.ffSupTwo = null;
		target.ksvTwo = null;
		target.tvThree = null;
		target.ffThree = null;
		target.ffSupThree = null;
		target.ksvThree = null;
		target.tvFour = null;
		target.ffFour = null;
		target.ffSupFour = null;
		target.ksvFour = null;
		target.bt1 = null;
		target.bt2 = null;
		target.bt3 = null;
		target.bt4 = null;
		target.bt5 = null;
		target.bt6 = null;
		target.bt7 = null;
		target.bt8 = null;
		target.bt9 = null;
		target.btDelete = null;
		target.bt0 = null;
		target.btSubmit = null;
		target.tvTip = null;
	}
}
