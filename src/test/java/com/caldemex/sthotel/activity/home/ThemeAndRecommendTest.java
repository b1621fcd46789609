/*
 * Covers the theme room list, the recommended rooms of one room, and the map screen opened from
 * the city list. Expected counts are not fixed numbers. total and the recommend request ask the
 * API directly, so the assertions compare each screen with the server's own answer.
 */
package com.caldemex.sthotel.activity.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.activity.home.view.MapFilterActivity;
import com.caldemex.sthotel.activity.home.view.RecommendActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.activity.home.view.ThemeFilterActivity;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.caldemex.sthotel.activity.home.HomeTesting.await;
import static com.caldemex.sthotel.activity.home.HomeTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndRecommendTest {

    /**
     * Returns the total the server reports for a theme, narrowed by name when one is given; each
     * call is a blocking request on the test thread.
     */
    private static int total(String theme, String name) {
        Map<String, String> query = new HashMap<>();
        query.put("theme", theme);
        if (name != null) {
            query.put("name", name);
        }
        return RetrofitHelper.getApiService().roomApp(query).blockingFirst().getData().getTotal();
    }

    @Test
    public void themeListsItsRoomsAndSearchesAmongThem() {
        HomeTesting.login();
        Bundle extras = new Bundle();
        extras.putString("theme", "SCENIC");
        final ThemeFilterActivity theme = HomeTesting.open(ThemeFilterActivity.class, extras);
        final TextView number = theme.findViewById(R.id.tv_room_number);
        // The count becomes visible once the first answer is shown.
        await(() -> number.getVisibility() == View.VISIBLE);
        assertEquals("景区周边", ((TextView) theme.findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals(total("SCENIC", null) + "套", number.getText().toString());
        RecyclerView rooms = theme.findViewById(R.id.rcy_rooms);
        // The adapter holds as many rows as the server total, so the whole theme fits in the first
        // answer.
        assertEquals(total("SCENIC", null), rooms.getAdapter().getItemCount());

        SmartRefreshLayout refresh = theme.findViewById(R.id.refreshLayout);
        // A load-more is run to its end before the search starts.
        refresh.autoLoadMore();
        await(() -> !refresh.isLoading());
        EditText key = theme.findViewById(R.id.ev_search_key);
        key.setText("成都");
        key.requestFocus();
        shadowOf(theme).setCurrentFocus(key);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is done once the count text differs from the unfiltered total; this condition
        // asks the server again on each poll.
        await(() -> !number.getText().toString().equals(total("SCENIC", null) + "套"));
        assertEquals(total("SCENIC", "成都") + "套", number.getText().toString());
        assertEquals(total("SCENIC", "成都"), rooms.getAdapter().getItemCount());
        // autoLoadMore still starts a load after the search has narrowed the list.
        assertTrue(refresh.autoLoadMore());
        await(() -> !refresh.isLoading());
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row's id is taken from the activity's list and passed as a string.
        assertEquals(theme.list.get(0).getId() + "", started(RoomDetailActivity.class).getStringExtra("roomId"));
    }

    @Test
    public void recommendedRoomsOfARoomComeInOneList() {
        HomeTesting.login();
        // The expected size comes from the recommend request for room 3, the room the screen is
        // opened with.
        int expected = RetrofitHelper.getApiService().roomRecommend("room/recommend/3").blockingFirst().getData().size();
        Bundle extras = new Bundle();
        extras.putString("roomId", "3");
        RecommendActivity recommend = HomeTesting.open(RecommendActivity.class, extras);
        final RecyclerView rooms = recommend.findViewById(R.id.rcy_recommends);
        // Rows come from a request, so the wait is for the full expected count.
        await(() -> rooms.getAdapter().getItemCount() == expected);
        assertEquals("推荐房源", ((TextView) recommend.findViewById(R.id.tv_title)).getText().toString());
        final SmartRefreshLayout refresh = recommend.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> !refresh.isLoading());
        // Load-more adds nothing: the recommendations arrive as one list.
        assertEquals(expected, rooms.getAdapter().getItemCount());
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        started(RoomDetailActivity.class);
    }

    @Test
    public void mapFilterShowsItsScreen() {
        Bundle extras = new Bundle();
        extras.putString("CityName", "成都市");
        HomeTesting.open(HouseFilterActivity.class, extras).findViewById(R.id.fl_map).performClick();
        // The map screen is opened with the extras that the city list put in its intent.
        MapFilterActivity map = HomeTesting.open(MapFilterActivity.class, started(MapFilterActivity.class).getExtras());
        assertEquals(View.VISIBLE, map.getWindow().getDecorView().findViewById(android.R.id.content).getVisibility());
        // The content view holds exactly one child.
        assertEquals(1, ((android.view.ViewGroup) map.findViewById(android.R.id.content)).getChildCount());
    }
}
