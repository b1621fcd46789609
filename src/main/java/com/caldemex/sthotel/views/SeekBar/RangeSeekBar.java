/*
 * Draws a two-thumb price slider from 0 to 1200 and reports the chosen range. Values map to x
 * positions across the width, minus one thumb radius at each end. Touches map back to whole
 * values: the nearer thumb is picked on press and moved until release, and each move calls the
 * listener. setProgress sets both values from code without calling the listener.
 */
package com.caldemex.sthotel.views.SeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldemex.dpxlibrary.utils.DisplayUtils;
import com.caldemex.sthotel.R;

/**
 * 双滑块区间选择条，取值范围 0–1200（价格区间），滑块位置以整数上报
 */
public class RangeSeekBar extends View {
    private float min = 0;
    private float max = 1200;
    private float lowerValue = min;
    private float upperValue = max;
    private boolean touchLeft;
    /**
     * The radius also fixes the view's height at four radii and the inset of the track at both
     * ends.
     */
    private int thumbRadius = DisplayUtils.dip2px(getContext(), 12);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtils.dip2px(context, 12));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    /**
     * 设置两个滑块的值，不回调监听
     */
    public void setProgress(float lowerValue, float upperValue) {
        // Orders and clamps the pair: setProgress(900, 300) gives lower 300 and upper 900, and
        // setProgress(-50, 2000) gives 0 and 1200.
        this.lowerValue = Math.max(min, Math.min(lowerValue, upperValue));
        this.upperValue = Math.min(max, Math.max(lowerValue, upperValue));
        invalidate();
    }

    private float valueToX(float value) {
        // With a radius of 36 px and a width of 1000, the track spans 928 px, so 600 is drawn at
        // 36 + 0.5 × 928 = 500.
        return thumbRadius + (value - min) / (max - min) * (getWidth() - 2 * thumbRadius);
    }

    private float xToValue(float x) {
        // This is the inverse of valueToX, clamped to the range and rounded to a whole value. In
        // the example above, x = 500 gives 600 and x = 10 gives 0.
        float value = min + (x - thumbRadius) / (getWidth() - 2 * thumbRadius) * (max - min);
        return Math.round(Math.max(min, Math.min(max, value)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always four radii, whatever the parent asks: the labels sit near the top
        // and the track near the bottom.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), thumbRadius * 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs one radius above the bottom so the thumbs fit. The full track is drawn
        // gray, then the selected part and both thumbs in blue.
        float y = getHeight() - thumbRadius;
        float left = valueToX(lowerValue);
        float right = valueToX(upperValue);
        paint.setStrokeWidth(DisplayUtils.dip2px(getContext(), 2));
        paint.setColor(getResources().getColor(R.color.gray_9));
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(getResources().getColor(R.color.color_blue_407));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        paint.setColor(getResources().getColor(R.color.color_293));
        // The labels show the values cut to int. The upper label is right-aligned to the end of
        // the track.
        canvas.drawText("¥" + (int) lowerValue, thumbRadius, thumbRadius * 1.5f, paint);
        String upperText = "¥" + (int) upperValue;
        canvas.drawText(upperText, getWidth() - thumbRadius - paint.measureText(upperText), thumbRadius * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        // When the thumbs are apart and a press is equally far from both, the right thumb is
        // taken. With both at 500, a press at 400 takes the left thumb and one at 600 the right.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时离得近的滑块被拖动，重叠时往左按动左滑块
                touchLeft = Math.abs(value - lowerValue) < Math.abs(value - upperValue)
                        || (lowerValue == upperValue && value < lowerValue);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, touchLeft);
                }
                // A press moves the chosen thumb straight to the touched point, even without a
                // drag.
                moveThumb(value);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStopTrackingTouch(this, touchLeft);
                }
                break;
        }
        // Every event is consumed, so MOVE and UP keep arriving for this view.
        return true;
    }

    private void moveThumb(float value) {
        if (touchLeft) {
            // Thumbs may meet but never cross: with upper at 800, dragging the left thumb to 900
            // stops it at 800.
            lowerValue = Math.min(value, upperValue);
        } else {
            upperValue = Math.max(value, lowerValue);
        }
        invalidate();
        if (onRangeChangedListener != null) {
            // The last argument is always true here, marking a change made by touch.
            onRangeChangedListener.onRangeChanged(this, lowerValue, upperValue, true);
        }
    }
}
