/*
 * Draws a vertical column of index labels from WORDS and reports which label the finger is over.
 * onDraw and onTouchEvent use the same layout math: each label takes a cell 40dp wide and 15dp
 * high, and the column is centred vertically in the measured height. Touch handling maps the
 * finger's y to a cell position and notifies the listener only when that position changes. Lifting
 * the finger clears the position, so the same label fires again on the next press. WORDS starts
 * empty, and nothing is drawn or reported until the caller assigns it.
 */
package com.caldemex.sthotel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldemex.dpxlibrary.utils.DisplayUtils;
import com.caldemex.sthotel.R;

/**
 * 快速索引条目
 */

public class QuickIndexView extends View {

    /**
     * Labels from top to bottom. Drawing and touch handling read the current array each time, so a
     * newly assigned array is used from the next draw or event.
     */
    public String[] WORDS = new String[]{};
    // 指定View的宽高
    private int cellWidth = DisplayUtils.dip2px(getContext(), 40);// 在宽度范围内单位像素
    private int cellHeight = DisplayUtils.dip2px(getContext(), 15);// 在高度范围内的单位像素
    private Paint paint;// 画笔
    /**
     * Cell last reported to the listener, or -1 after the finger is lifted.
     */
    private int curIndex = -1;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 创建画笔
        paint = new Paint();
        // 指定画笔的颜色
        paint.setColor(getResources().getColor(R.color.color_42));
        // 指定抗锯齿
        paint.setAntiAlias(true);
        // 指定文字的字体大小
        paint.setTextSize(DisplayUtils.dip2px(getContext(), 10));
    }

    /**
     * 依次绘制索引字母
     * <p>
     * 每个字母占用一块40X15的单位区域。
     * 这个字母在x坐标轴的位置是（单元格宽度 - 当前字母占屏幕的宽度）/2
     * 这个字母在y坐标轴的位置是起始高度加上单元格高度X字母的index
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 1、让整个的字母表中心总是竖直居中的
        int totalHeight = cellHeight * WORDS.length;
        // Example: 26 labels at 45px per cell span 1170px, so in a 1500px tall view the column
        // starts at (1500 - 1170) / 2 = 165.
        int startY = (getMeasuredHeight() - totalHeight) / 2;// 字母列表开始的高度
        for (int i = 0; i < WORDS.length; i++) {
            String word = WORDS[i];
            // 2、计算字母在水平方向的坐标，总是居中的。
            int measureTextWidth = (int) paint.measureText(word);// 当前字母占文字的宽度
            Rect bound=new Rect();
            paint.getTextBounds(word,0,word.length(),bound);
            // Centres the label inside the 40dp cell measured from the left edge, not across the
            // whole view width.
            int x = (cellWidth - measureTextWidth) / 2;
            // 3、计算字母在垂直方向的坐标；总是第一个在顶部开始排列的。
            int y = startY + (i + 1) * cellHeight;
            canvas.drawText(word, x, y, paint);
        }
    }

    // 触摸事件:按下，抬起，移动的监听
    public boolean onTouchEvent(MotionEvent event) {
        int totalHeight = cellHeight * WORDS.length;
        int startY = (getMeasuredHeight() - totalHeight) / 2;// 字母列表开始的高度
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 按下
            {
                int y = (int) event.getY() - startY;
                // Continuing the example, a touch at y = 300 gives (300 - 165) / 45 = 3, which is
                // the fourth label.
                int index = y / cellHeight;
                // Positions outside 0 to WORDS.length - 1 are ignored, so WORDS is never indexed
                // out of range.
                if (index >= 0 && index < WORDS.length) {
                    if (index != curIndex) {
                        curIndex = index;
                        // 处理切换之后的事件
                        if (indexChangeListener != null) {
                            indexChangeListener.onIndexChange(WORDS[curIndex], curIndex);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: // 抬起
                // Clearing the last cell lets the next press on the same label notify the listener
                // again.
                curIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE: // 移动
            {
                int y = (int) event.getY() - startY;
                // Same mapping as ACTION_DOWN, so a drag across the column reports each newly
                // entered label once.
                int index = y / cellHeight;
                if (index >= 0 && index < WORDS.length) {
                    if (index != curIndex) {
                        curIndex = index;
                        // 处理切换之后的事件
                        if (indexChangeListener != null) {
                            indexChangeListener.onIndexChange(WORDS[curIndex], curIndex);
                        }
                    }
                }

                break;
            }
        }
        return true;// 需要消费掉，告诉父控件我处理了触摸事件
    }

    //页面触摸事件
    private OnIndexChangeListener indexChangeListener;

    /**
     * May be null; touches then still update curIndex but notify no one.
     */
    public void setOnIndexChangeListener(OnIndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    // 1、设置触摸事件监听方法
    public interface OnIndexChangeListener {
        public void onIndexChange(String word, int index);
    }
}
