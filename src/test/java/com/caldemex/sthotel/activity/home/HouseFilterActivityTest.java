package com.caldemex.sthotel.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.FilterAmensMoreActivity;
import com.caldemex.sthotel.activity.home.view.FilterCustomActivity;
import com.caldemex.sthotel.activity.home.view.FilterLocationActivity;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.views.SeekBar.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.caldemex.sthotel.activity.home.HomeTesting.await;
import static com.caldemex.sthotel.activity.home.HomeTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseFilterActivityTest {

    private static HouseFilterActivity cityRooms(String areaCode) {
        Bundle extras = new Bundle();
        extras.putString("CityName", "成都市");
        if (areaCode != null) {
            extras.putString("AreaCode", areaCode);
        }
        return HomeTesting.open(HouseFilterActivity.class, extras);
    }

    /** Waits for the answer to a request that was just made. */
    private static void reload(final HouseFilterActivity rooms, Runnable action) {
        final List<RoomDetail> before = rooms.list;
        action.run();
        await(() -> rooms.list != before);
        HomeTesting.settle(100);
    }

    private static List<Float> prices(HouseFilterActivity rooms) {
        List<Float> prices = new ArrayList<>();
        for (RoomDetail room : rooms.list) {
            prices.add(room.getPrice());
        }
        return prices;
    }

    /** The chosen screen's result, as finish() leaves it, handed back to the room list. */
    private static void result(HouseFilterActivity rooms, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(rooms).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void sortsKeywordDistrictTagPagingAndRowTap() {
        HomeTesting.login();
        final HouseFilterActivity rooms = cityRooms("510100");
        await(() -> rooms.findViewById(R.id.tv_room_number).getVisibility() == android.view.View.VISIBLE);
        assertEquals("6套", ((TextView) rooms.findViewById(R.id.tv_room_number)).getText().toString());

        rooms.findViewById(R.id.fl_filter_condition).performClick();
        reload(rooms, () -> rooms.findViewById(R.id.tv_03).performClick());
        List<Float> ascending = prices(rooms);
        assertEquals(6, ascending.size());
        for (int i = 1; i < ascending.size(); i++) {
            assertTrue(ascending.get(i - 1) <= ascending.get(i));
        }
        reload(rooms, () -> rooms.findViewById(R.id.tv_02).performClick());
        assertEquals(ascending.get(5), prices(rooms).get(0));

        final EditText key = rooms.findViewById(R.id.ev_search_key);
        key.setText("春熙");
        key.requestFocus();
        shadowOf(rooms).setCurrentFocus(key);
        reload(rooms, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(2, rooms.list.size());
        key.setText("");

        rooms.findViewById(R.id.fl_filter_location).performClick();
        Intent toTags = started(FilterLocationActivity.class);
        assertEquals("", toTags.getStringExtra("Tag"));
        FilterLocationActivity tags = Robolectric.buildActivity(FilterLocationActivity.class, toTags).setup().get();
        final ListView tagList = tags.findViewById(R.id.lv_tags);
        await(() -> tagList.getCount() > 1);
        assertEquals("不限", tagList.getItemAtPosition(0));
        int wide = -1;
        for (int i = 0; i < tagList.getCount(); i++) {
            if ("宽窄巷子".equals(tagList.getItemAtPosition(i))) {
                wide = i;
            }
        }
        shadowOf(tagList).performItemClick(wide);
        reload(rooms, () -> result(rooms, tags));
        assertEquals(2, rooms.list.size());
        assertEquals("宽窄巷子", shadowOf(tags).getResultIntent().getStringExtra("Tag"));

        RecyclerView list = rooms.findViewById(R.id.rcy_rooms);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(rooms.list.get(1).getId() + "", started(RoomDetailActivity.class).getStringExtra("roomId"));

        // without a district every room is listed, ten a page
        final HouseFilterActivity all = cityRooms(null);
        await(() -> all.list.size() == 10);
        final SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        await(() -> all.list.size() == 14 && !refresh.isLoading());
        assertEquals("14套", ((TextView) all.findViewById(R.id.tv_room_number)).getText().toString());
        assertTrue(refresh.autoRefresh());
        await(() -> all.list.size() == 10 && !refresh.isRefreshing());
    }

    @Test
    public void customFilterChoicesNarrowTheListAndResetClearsThem() {
        HomeTesting.login();
        final HouseFilterActivity rooms = cityRooms(null);
        await(() -> rooms.list.size() == 10);
        rooms.findViewById(R.id.fl_filter_customer).performClick();
        final FilterCustomActivity custom = Robolectric.buildActivity(FilterCustomActivity.class, started(FilterCustomActivity.class)).setup().get();

        // price 0..about 600 by dragging the right thumb to the middle
        RangeSeekBar range = custom.findViewById(R.id.sb_range);
        HomeTesting.layout(range, 1000, 100);
        HomeTesting.touch(range, android.view.MotionEvent.ACTION_DOWN, 990, 50);
        HomeTesting.touch(range, android.view.MotionEvent.ACTION_MOVE, 500, 50);
        HomeTesting.touch(range, android.view.MotionEvent.ACTION_UP, 500, 50);
        custom.findViewById(R.id.fl_people_add).performClick();
        custom.findViewById(R.id.fl_people_add).performClick();
        assertEquals("3 位房客", ((TextView) custom.findViewById(R.id.tv_people_number)).getText().toString());
        custom.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, custom));
        assertTrue(rooms.list.size() > 0);
        for (RoomDetail room : rooms.list) {
            assertTrue(room.getPrice() <= 600 && room.getSuitable() >= 3);
        }
        int priced = rooms.list.size();

        // amenities chosen on the full list come back to the filter screen and narrow further
        rooms.findViewById(R.id.fl_filter_customer).performClick();
        final FilterCustomActivity again = Robolectric.buildActivity(FilterCustomActivity.class, started(FilterCustomActivity.class)).setup().get();
        assertEquals("3 位房客", ((TextView) again.findViewById(R.id.tv_people_number)).getText().toString());
        again.findViewById(R.id.ll_scan_amen_more).performClick();
        Intent toMore = started(FilterAmensMoreActivity.class);
        assertEquals(1, toMore.getIntExtra("type", 0));
        FilterAmensMoreActivity more = Robolectric.buildActivity(FilterAmensMoreActivity.class, toMore).setup().get();
        RecyclerView amens = more.findViewById(R.id.rcy_amens);
        assertEquals(STManager.getInstance().getCommonDictionary().getAmenities().size(), amens.getAdapter().getItemCount());
        RecyclerView.ViewHolder elevator = amens.getAdapter().createViewHolder(amens, 0);
        amens.getAdapter().bindViewHolder(elevator, 9);
        elevator.itemView.performClick();
        more.onBackPressed();
        shadowOf(again).receiveResult(toMore, shadowOf(more).getResultCode(), null);
        again.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, again));
        assertTrue(rooms.list.size() < priced);
        for (RoomDetail room : rooms.list) {
            assertTrue(room.getAmenities().contains("elevator"));
        }

        // reset empties the filter, so the whole list is back
        rooms.findViewById(R.id.fl_filter_customer).performClick();
        final FilterCustomActivity reset = Robolectric.buildActivity(FilterCustomActivity.class, started(FilterCustomActivity.class)).setup().get();
        reset.findViewById(R.id.tv_right).performClick();
        assertEquals("1 位房客", ((TextView) reset.findViewById(R.id.tv_people_number)).getText().toString());
        reset.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, reset));
        assertEquals(10, rooms.list.size());
    }
}
