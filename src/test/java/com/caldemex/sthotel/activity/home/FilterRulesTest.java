/*
 * Robolectric tests that seed STManager's shared filterMap, open a filter screen, check which
 * stored choices it shows, then press its controls and read the map back through STManager. Each
 * test calls HomeTesting.login first and assigns a fresh map, so every run starts from a known set
 * of keys.
 */
package com.caldemex.sthotel.activity.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.FilterAmensMoreActivity;
import com.caldemex.sthotel.activity.home.view.FilterCustomActivity;
import com.caldemex.sthotel.manager.STManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter keys that the filter screens read back from and write to STManager.filterMap. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    @Test
    public void theFilterScreenShowsStoredChoicesClampsCountersAndWritesEveryKey() {
        HomeTesting.login();
        Map<String, String> filter = new HashMap<>();
        filter.put("suitable", "4");
        filter.put("inherited", "0");
        filter.put("houseTypes", "VILLA");
        // The expected map still holds toiletCount 20 after the add click below, so 20 is the top
        // of that counter.
        filter.put("toiletCount", "20");
        STManager.getInstance().filterMap = filter;
        FilterCustomActivity custom = HomeTesting.open(FilterCustomActivity.class, null);
        assertEquals("4 位房客", ((TextView) custom.findViewById(R.id.tv_people_number)).getText().toString());
        ViewGroup lease = custom.findViewById(R.id.ll_lease_type);
        // An inherited value of "0" selects the second lease choice, not the first.
        assertTrue(lease.getChildAt(1).isSelected() && !lease.getChildAt(0).isSelected());
        ViewGroup types = custom.findViewById(R.id.ll_room_type);
        // VILLA is the third room type, the same index the full list marks in the next test.
        assertTrue(types.getChildAt(2).findViewById(R.id.iv_select).isSelected());

        custom.findViewById(R.id.fl_toilet_add).performClick();
        custom.findViewById(R.id.fl_bed_reduce).performClick();
        custom.findViewById(R.id.fl_room_bed_add).performClick();
        lease.getChildAt(0).findViewById(R.id.fl_house_type).performClick();
        types.getChildAt(0).performClick();
        // Copying into a TreeMap sorts the keys, so the string does not depend on HashMap order.
        // Traced clicks: toilet add leaves 20, bed reduce gives 1, room bed add gives bedroomCount
        // 2, the first lease choice sets inherited to 1, and the first room type is appended after
        // VILLA; amenities, never touched, is written empty.
        assertEquals("{amenities=, bed=1, bedroomCount=2, houseTypes=VILLA,APARTMENT, inherited=1, suitable=4, toiletCount=20}",
                new TreeMap<>(STManager.getInstance().filterMap).toString());
        // reset leaves no lease type chosen
        custom.findViewById(R.id.tv_right).performClick();
        // This click makes the screen write the map after the reset, and inherited must stay
        // absent.
        custom.findViewById(R.id.fl_people_add).performClick();
        assertFalse(lease.getChildAt(0).isSelected() || STManager.getInstance().filterMap.containsKey("inherited"));
    }

    @Test
    public void theFullRoomTypeListTogglesItsKeyResetRemovesItAndEveryExitAnswers1000() {
        HomeTesting.login();
        STManager.getInstance().filterMap = new HashMap<>();
        STManager.getInstance().filterMap.put("houseTypes", "VILLA");
        Bundle extras = new Bundle();
        // Type 2 makes the screen list room types: five rows, with VILLA marked again at position
        // 2.
        extras.putInt("type", 2);
        FilterAmensMoreActivity more = HomeTesting.open(FilterAmensMoreActivity.class, extras);
        RecyclerView rows = more.findViewById(R.id.rcy_amens);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_select).isSelected());
        // Adding position 3 and then removing VILLA leaves only INN in houseTypes.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("INN", STManager.getInstance().filterMap.get("houseTypes"));
        more.findViewById(R.id.tv_right).performClick();
        assertFalse(STManager.getInstance().filterMap.containsKey("houseTypes"));
        more.findViewById(R.id.ib_back).performClick();
        assertTrue(more.isFinishing());
        more.finish();
        // Leaving by back answers with result code 1000.
        assertEquals(1000, shadowOf(more).getResultCode());
    }
}
