/*
 * Exercises the city picker end to end. After logging in, the amap.location system property
 * supplies the located city, and the screen is opened through HomeTesting. Rows are read by
 * binding adapter positions directly and picked by clicking them, and started() returns the intent
 * each pick sent to HouseFilterActivity. A second screen then checks the kept history, the hot
 * cities and locating.
 */
package com.caldemex.sthotel.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.CitySearchActivity;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.views.QuickIndexView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.caldemex.sthotel.activity.home.HomeTesting.await;
import static com.caldemex.sthotel.activity.home.HomeTesting.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {

    private static View row(RecyclerView list, int i) {
        // Creates and binds a fresh holder for any adapter position, whether or not the
        // RecyclerView has laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The group letters and city names listed below the top row. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows of view type 0 are left out, and pick() counts one such row ahead of the
            // cities.
            if (list.getAdapter().getItemViewType(i) != 0) {
                texts.add(((TextView) row(list, i)).getText().toString());
            }
        }
        return texts;
    }

    private static String pick(RecyclerView list, String city) {
        // Adding one maps an index in rows() back to an adapter position: 北京市 at index 1 is
        // position 2.
        row(list, rows(list).indexOf(city) + 1).performClick();
        return started(HouseFilterActivity.class).getStringExtra("AreaCode");
    }

    @Test
    public void citiesGroupByInitialAndSearchPickAndLocate() {
        HomeTesting.login();
        // The property holds latitude, longitude and city name separated by commas, and it is
        // cleared near the end to make locating fail.
        System.setProperty("amap.location", "30.65,104.08,成都市");
        CitySearchActivity picker = HomeTesting.open(CitySearchActivity.class, null);
        final RecyclerView list = picker.findViewById(R.id.rcy_city);
        final QuickIndexView index = picker.findViewById(R.id.quickIndexView);
        // the rows are built off the main thread; the index words are set once they all stand
        await(() -> index.WORDS.length > 2);

        // groups in letter order, names under their initial; the index bar offers the same letters
        assertEquals(Arrays.asList("B", "北京市", "C", "成都市", "G", "广州市", "H", "杭州市", "L", "乐山市", "丽江市",
                "S", "三亚市", "上海市", "深圳市", "厦门市", "X", "西安市", "Z", "重庆市"), rows(list));
        // Two fixed entries come before the letters, so C is word 3.
        assertEquals("[最近, 历史, B, C, G, H, L, S, X, Z]", Arrays.toString(index.WORDS));
        // One index cell is 15 dp converted to pixels and rounded, for example 30 at density 2.
        int cell = (int) (15 * picker.getResources().getDisplayMetrics().density + 0.5f);
        // This y is the middle of the fourth of ten cells centred in the bar, which is word 3, C.
        HomeTesting.touch(index, MotionEvent.ACTION_DOWN, 10, (index.getHeight() - cell * 10) / 2 + cell * 3 + cell / 2);
        assertEquals("C", ((TextView) picker.findViewById(R.id.cp_overlay)).getText().toString());

        // search by pinyin or by name
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("chong");
        assertEquals(Arrays.asList("重庆市"), rows(list));
        // A single character matches every name that contains it.
        search.setText("州");
        assertEquals(Arrays.asList("广州市", "杭州市"), rows(list));
        search.setText("");

        // picked cities open their room list and are kept, the latest first, three at most
        assertEquals("510100", pick(list, "成都市"));
        // Five picks of four cities: duplicates are dropped and only the three latest are kept, so
        // 北京市 falls out and 成都市 moves up.
        pick(list, "北京市");
        pick(list, "西安市");
        pick(list, "成都市");
        pick(list, "上海市");
        CitySearchActivity again = HomeTesting.open(CitySearchActivity.class, null);
        final RecyclerView list2 = again.findViewById(R.id.rcy_city);
        // The header row holding the history and the hot cities is the first child once the list
        // is laid out.
        await(() -> list2.getChildAt(0) != null);
        View top = list2.getChildAt(0);
        LinearLayout history = top.findViewById(R.id.ll_history_text);
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            kept.add(((TextView) history.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("上海市", "成都市", "西安市"), kept);
        // The third history entry is 西安市, so its area code is expected.
        history.getChildAt(2).performClick();
        assertEquals("610100", started(HouseFilterActivity.class).getStringExtra("AreaCode"));
        GridView hot = top.findViewById(R.id.gv_cities);
        assertEquals(10, hot.getCount());
        hot.getAdapter().getView(3, null, hot).performClick();
        assertEquals("重庆市", started(HouseFilterActivity.class).getStringExtra("CityName"));

        // locating shows the city, a failed try offers a retry
        again.findViewById(R.id.ll_get_location).performClick();
        final TextView located = again.findViewById(R.id.tv_loading_city_name);
        await(() -> located.getText().toString().equals("成都市"));
        System.clearProperty("amap.location");
        // With the property cleared, tapping the retry area should end in the failure text.
        again.findViewById(R.id.ll_loading_dialog).performClick();
        await(() -> located.getText().toString().equals("定位失败，点击重试"));
    }
}
