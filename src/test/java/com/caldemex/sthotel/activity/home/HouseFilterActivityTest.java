/*
 * Tests the city room list, HouseFilterActivity, against the test server: the sort panel, keyword
 * search, district tags, custom filter, paging and row taps. The helpers chain together. cityRooms
 * opens the list and waits for its count. The test builds a child filter screen from the intent
 * the list started. Inside reload, result hands that screen's outcome back through receiveResult,
 * and reload waits until the list field holds a new object. Assertions then read rooms.list, the
 * rows of the last answer.
 */
package com.caldemex.sthotel.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.caldemex.sthotel.activity.home.HomeTesting.await;
import static com.caldemex.sthotel.activity.home.HomeTesting.started;
import static com.caldemex.sthotel.activity.home.HomeTesting.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseFilterActivityTest {

    private static HouseFilterActivity cityRooms(String areaCode) {
        Bundle extras = new Bundle();
        extras.putString("CityName", "成都市");
        // Without an area code the list is not narrowed to a district, which the second test and
        // the paging part use to get every room.
        if (areaCode != null) {
            extras.putString("AreaCode", areaCode);
        }
        final HouseFilterActivity rooms = HomeTesting.open(HouseFilterActivity.class, extras);
        // The room count appears only once the first page has answered, so it marks the end of
        // loading.
        await(() -> rooms.findViewById(R.id.tv_room_number).isShown());
        return rooms;
    }

    /** Does what starts a request and waits for its answer. */
    private static void reload(final HouseFilterActivity rooms, Runnable action) {
        // The reference is compared, not the contents: an answer counts as arrived once the
        // activity stores a new list object, even one with the same rows.
        final List<RoomDetail> before = rooms.list;
        action.run();
        await(() -> rooms.list != before);
        // The extra 100 ms lets the main looper finish its work after the answer before the test
        // reads the screen.
        HomeTesting.settle(100);
    }

    /** Hands the finished screen's result back to the room list. */
    private static void result(HouseFilterActivity rooms, Activity screen) {
        assertTrue(screen.isFinishing());
        // Plays the part of onActivityResult: the list gets the child's own intent as the request,
        // then its result code and result data.
        shadowOf(rooms).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static FilterCustomActivity filterScreen(HouseFilterActivity rooms) {
        rooms.findViewById(R.id.fl_filter_customer).performClick();
        // The child is built from the intent the list started, so it gets exactly the extras the
        // list passed.
        return Robolectric.buildActivity(FilterCustomActivity.class, started(FilterCustomActivity.class)).setup().get();
    }

    @Test
    public void sortsKeywordDistrictTagPagingAndRowTap() throws Exception {
        HomeTesting.login();
        final HouseFilterActivity rooms = cityRooms("510100");
        // The test server holds six rooms for this area code.
        assertEquals("6套", ((TextView) rooms.findViewById(R.id.tv_room_number)).getText().toString());

        rooms.findViewById(R.id.fl_filter_condition).performClick();
        // fl_filter_condition opens the sort choices; tv_03 sorts by rising price, which is
        // checked over all six rooms.
        reload(rooms, () -> rooms.findViewById(R.id.tv_03).performClick());
        for (int i = 1; i < 6; i++) {
            assertTrue(rooms.list.get(i - 1).getPrice() <= rooms.list.get(i).getPrice());
        }
        float highest = rooms.list.get(5).getPrice();
        // tv_02 reverses the order, so the highest price from the rising sort now comes first.
        reload(rooms, () -> rooms.findViewById(R.id.tv_02).performClick());
        assertEquals(highest, rooms.list.get(0).getPrice(), 0);

        final EditText key = rooms.findViewById(R.id.ev_search_key);
        key.setText("春熙");
        key.requestFocus();
        // The search action is sent with the field focused, as a keyboard would send it.
        shadowOf(rooms).setCurrentFocus(key);
        reload(rooms, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(2, rooms.list.size());
        key.setText("");

        rooms.findViewById(R.id.fl_filter_location).performClick();
        final FilterLocationActivity tags = Robolectric.buildActivity(FilterLocationActivity.class, started(FilterLocationActivity.class)).setup().get();
        final ListView tagList = tags.findViewById(R.id.lv_tags);
        // Tags come from a request, so the wait is for rows beyond the first.
        await(() -> tagList.getCount() > 1);
        assertEquals("不限", tagList.getItemAtPosition(0));
        for (int i = 0; i < tagList.getCount(); i++) {
            if ("宽窄巷子".equals(tagList.getItemAtPosition(i))) {
                // The tag is found by its text rather than by a fixed position.
                shadowOf(tagList).performItemClick(i);
            }
        }
        reload(rooms, () -> result(rooms, tags));
        assertEquals(2, rooms.list.size());
        ((RecyclerView) rooms.findViewById(R.id.rcy_rooms)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(rooms.list.get(1).getId() + "", started(RoomDetailActivity.class).getStringExtra("roomId"));
        // the custom filter keeps the chosen tag
        final FilterCustomActivity custom = filterScreen(rooms);
        custom.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, custom));
        assertEquals(2, rooms.list.size());

        // without a district every room is listed, ten a page
        final HouseFilterActivity all = cityRooms(null);
        // A page holds ten rooms, so the list stops at ten until more is loaded.
        assertEquals(10, all.list.size());
        final SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        // a page refused by the server is asked for again by the next load-more
        java.lang.reflect.Field sort = HouseFilterActivity.class.getDeclaredField("roomSort");
        sort.setAccessible(true);
        // The private sort field is set to NONE for one load-more. Once the field is empty again,
        // the next load-more brings the list from 10 to 14, with nothing lost or doubled.
        sort.set(all, "NONE");
        assertTrue(refresh.autoLoadMore());
        await(() -> !refresh.isLoading());
        sort.set(all, "");
        assertTrue(refresh.autoLoadMore());
        await(() -> !refresh.isLoading());
        assertEquals(14, all.list.size());
        assertEquals("14套", ((TextView) all.findViewById(R.id.tv_room_number)).getText().toString());
        // after the last page, a new sort pages again
        reload(all, () -> all.findViewById(R.id.tv_01).performClick());
        assertTrue(refresh.autoLoadMore());
        await(() -> all.list.size() == 14 && !refresh.isLoading());
        assertTrue(refresh.autoRefresh());
        await(() -> all.list.size() == 10 && !refresh.isRefreshing());
    }

    @Test
    public void customFilterChoicesNarrowTheListAndResetClearsThem() {
        HomeTesting.login();
        final HouseFilterActivity rooms = cityRooms(null);
        final FilterCustomActivity custom = filterScreen(rooms);
        // the price range's right thumb dragged to the middle: 0..600
        android.view.View range = custom.findViewById(R.id.sb_range);
        // The range view gets an explicit 1000 by 100 size so that touch positions map onto its
        // values.
        HomeTesting.layout(range, 1000, 100);
        touch(range, MotionEvent.ACTION_DOWN, 990, 50);
        touch(range, MotionEvent.ACTION_MOVE, 500, 50);
        touch(range, MotionEvent.ACTION_UP, 500, 50);
        // Two adds from the default of one guest give three, so every listed room must suit at
        // least three.
        custom.findViewById(R.id.fl_people_add).performClick();
        custom.findViewById(R.id.fl_people_add).performClick();
        custom.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, custom));
        // The count under the price and guest filter is kept to show that the amenity narrows it
        // further.
        int priced = rooms.list.size();
        assertTrue(priced > 0);
        for (RoomDetail room : rooms.list) {
            assertTrue(room.getPrice() <= 600 && room.getSuitable() >= 3);
        }

        // an amenity chosen on the full list narrows further
        final FilterCustomActivity again = filterScreen(rooms);
        // The filter screen, opened again, shows the choices of the last run.
        assertEquals("3 位房客", ((TextView) again.findViewById(R.id.tv_people_number)).getText().toString());
        again.findViewById(R.id.ll_scan_amen_more).performClick();
        FilterAmensMoreActivity more = Robolectric.buildActivity(FilterAmensMoreActivity.class, started(FilterAmensMoreActivity.class)).setup().get();
        RecyclerView amens = more.findViewById(R.id.rcy_amens);
        assertEquals(12, amens.getAdapter().getItemCount());
        // A holder is created and bound to position 9 directly, so the click does not depend on
        // which rows the list has laid out; the later checks expect that row to be the elevator.
        RecyclerView.ViewHolder elevator = amens.getAdapter().createViewHolder(amens, 0);
        amens.getAdapter().bindViewHolder(elevator, 9);
        elevator.itemView.performClick();
        more.onBackPressed();
        // Robolectric does not route results between activities, so the 1000 answer, with no data,
        // is handed over by hand.
        shadowOf(again).receiveResult(more.getIntent(), 1000, null);
        again.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, again));
        assertTrue(rooms.list.size() < priced);
        for (RoomDetail room : rooms.list) {
            assertTrue(room.getAmenities().contains("elevator"));
        }

        // reset empties the filter, so the whole list is back
        final FilterCustomActivity reset = filterScreen(rooms);
        reset.findViewById(R.id.tv_right).performClick();
        // Reset puts the guest count back to one.
        assertEquals("1 位房客", ((TextView) reset.findViewById(R.id.tv_people_number)).getText().toString());
        reset.findViewById(R.id.fl_start_filter).performClick();
        reload(rooms, () -> result(rooms, reset));
        // With the filter empty, the list is back to a full first page of ten.
        assertEquals(10, rooms.list.size());
    }
}
