/*
 * Exercises three views on their own, without an activity: the pinyin helpers, the letter index
 * bar and the two-thumb price range bar. The view tests size each view with HomeTesting.layout,
 * because touch positions only mean something after measure and layout. They then drive the views
 * with synthetic MotionEvents from HomeTesting.touch while a listener records what each view
 * reports.
 */
package com.caldemex.sthotel.activity.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.caldemex.dpxlibrary.utils.PingYinUtil;
import com.caldemex.sthotel.views.QuickIndexView;
import com.caldemex.sthotel.views.SeekBar.OnRangeChangedListener;
import com.caldemex.sthotel.views.SeekBar.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.caldemex.sthotel.activity.home.HomeTesting.layout;
import static com.caldemex.sthotel.activity.home.HomeTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules under the city picker and the custom filter: pinyin keys, the letter index bar, the price range bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewRulesTest {

    @Test
    public void pinyinGivesLowerCaseInitialsAndFullSpellingAndKeepsOtherCharacters() {
        // ToFirstChar gives one lower case initial per character.
        assertEquals("bj", PingYinUtil.ToFirstChar("北京"));
        assertEquals("S", PingYinUtil.ToFirstChar("上").toUpperCase());
        assertEquals("chongqing", PingYinUtil.ToPinyin("重庆"));
        // The ü sound is spelled with v.
        assertEquals("lvcheng", PingYinUtil.ToPinyin("绿城"));
        // Characters that have no pinyin, such as the digit, are kept as they are.
        assertEquals("3hao", PingYinUtil.ToPinyin("3号"));
    }

    @Test
    public void touchingADrawnLetterPicksThatLetter() {
        final QuickIndexView index = new QuickIndexView(RuntimeEnvironment.getApplication());
        index.WORDS = new String[]{"最近", "历史", "A", "B", "C"};
        layout(index, 80, 600);
        final List<Float> baselines = new ArrayList<>();
        // This Canvas only records the y of each drawText call, giving every word's baseline in
        // drawing order, so the touches below land where the letters are drawn.
        index.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                baselines.add(y);
            }
        });
        final List<String> picked = new ArrayList<>();
        index.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String word, int i) {
                picked.add(word);
            }
        });
        // just above each baseline is inside the glyph the user sees
        touch(index, MotionEvent.ACTION_DOWN, 20, baselines.get(3) - 2);
        touch(index, MotionEvent.ACTION_MOVE, 20, baselines.get(4) - 2);
        touch(index, MotionEvent.ACTION_UP, 20, baselines.get(4) - 2);
        touch(index, MotionEvent.ACTION_DOWN, 20, baselines.get(0) - 2);
        // The down on B and the move onto C each report a word; the up over C adds nothing, and a
        // new down reports the first word.
        assertEquals("[B, C, 最近]", picked.toString());
    }

    @Test
    public void rangeBarMovesTheNearerThumbOnlyForTouchesAndNeverCrossesThem() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), null);
        layout(bar, 1000, 100);
        final List<String> changes = new ArrayList<>();
        bar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float lowerValue, float upperValue, boolean isFromUser) {
                changes.add((int) lowerValue + "-" + (int) upperValue + (isFromUser ? "" : "?"));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // setProgress reports nothing: no recorded change carries the ? that marks a change not
        // made by the user.
        bar.setProgress(100, 800);
        // By the asserted values, x 500 means 600 on this bar, nearer the upper thumb at 800 than
        // the lower at 100, so the upper thumb moves.
        touch(bar, MotionEvent.ACTION_DOWN, 500, 50);
        // Dragging to 990 takes the upper thumb to 1200, the highest value any change reaches; the
        // up adds no change.
        touch(bar, MotionEvent.ACTION_MOVE, 990, 50);
        touch(bar, MotionEvent.ACTION_UP, 990, 50);
        touch(bar, MotionEvent.ACTION_DOWN, 10, 50);
        // The lower thumb, picked at x 10 and set to 0, is dragged far past the right edge but
        // stops at the upper thumb's 1200.
        touch(bar, MotionEvent.ACTION_MOVE, 1500, 50);
        assertEquals("[100-600, 100-1200, 0-1200, 1200-1200]", changes.toString());
    }
}
