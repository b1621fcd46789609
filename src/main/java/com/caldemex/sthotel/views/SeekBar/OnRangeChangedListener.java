package com.caldemex.sthotel.views.SeekBar;

/**
 * Touch start and stop report the thumb through isLeft; range changes carry both values and
 * whether a user touch caused them.
 */
public interface OnRangeChangedListener {
    /**
     * range changed callback
     * @param view RangeSeekBar
     * @param lowerValue min value
     * @param upperValue top value
     * @param isFromUser touch by user
     */
    void onRangeChanged(RangeSeekBar view, float lowerValue, float upperValue, boolean isFromUser);

    /**
     * call when touch down
     * @param isLeft left or right thumb was touch
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /**
     * call when touch up
     * @param isLeft left or right thumb was touch
     */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
