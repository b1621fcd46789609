/*
 * Drives the home page inside MainActivity against the test server. It checks that each section
 * fills from its request, and that taps on cities, tiles, theme banners and history rows start the
 * right screen with the right extras. It also checks that the search bar fades in with scrolling,
 * and that STManager's viewing history is shown, refreshed and kept after the page is destroyed.
 * The HomeTesting helpers wait for background answers by running the main looper, and read started
 * intents in the order the clicks produced them.
 */
package com.caldemex.sthotel.activity.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.caldemex.dpxlibrary.network.rxJava.entity.BasePage;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.home.view.CitySearchActivity;
import com.caldemex.sthotel.activity.home.view.HouseFilterActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.activity.home.view.ThemeFilterActivity;
import com.caldemex.sthotel.activity.main.view.MainActivity;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.views.ObservableScrollView.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static com.caldemex.sthotel.activity.home.HomeTesting.await;
import static com.caldemex.sthotel.activity.home.HomeTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsItsSectionsAndEachTapOpensItsScreen() {
        HomeTesting.login();
        Map<String, String> query = new HashMap<>();
        query.put("theme", "FAMILY");
        // FAMILY rooms are fetched straight from the API on the test thread, so the test holds
        // real rooms to put in the history.
        BasePage<RoomDetail> family = RetrofitHelper.getApiService().roomApp(query).blockingFirst().getData();
        // Stored before MainActivity is set up, which is why the history section starts with one
        // row.
        STManager.getInstance().setHistoryRoomDetail(family.getData().get(0));

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        final GridView grid = main.findViewById(R.id.gv_cities);
        // The city grid fills only after its request answers, so the other sections are checked
        // once it holds ten entries.
        await(() -> grid.getCount() == 10);
        RecyclerView tiles = main.findViewById(R.id.rcy_cities);
        RecyclerView history = main.findViewById(R.id.rcy_history);
        MZBannerView top = main.findViewById(R.id.mbv_top_banner);
        MZBannerView themes = main.findViewById(R.id.mbv_theme_banner);
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals(3, top.getViewPager().getAdapter().getCount());
        assertEquals(5, themes.getViewPager().getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_history).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());

        // getView builds a fresh cell for position 0 and clicks it; the first city passes both its
        // name and its area code to the room list.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent city = started(HouseFilterActivity.class);
        assertEquals("成都市", city.getStringExtra("CityName"));
        assertEquals("510100", city.getStringExtra("AreaCode"));
        // The last of the ten cells opens the city search instead of a city.
        grid.getAdapter().getView(9, null, grid).performClick();
        started(CitySearchActivity.class);
        // started consumes the next queued intent, so each click must be matched to its screen
        // before the next click.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("110100", started(HouseFilterActivity.class).getStringExtra("AreaCode"));
        themes.getViewPager().getChildAt(0).performClick();
        assertEquals("BUSINESS", started(ThemeFilterActivity.class).getStringExtra("theme"));
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(family.getData().get(0).getId() + "", started(RoomDetailActivity.class).getStringExtra("roomId"));

        // the search bar turns opaque as the page scrolls under it, and opens the city picker
        View bar = main.findViewById(R.id.fl_search_container);
        // At the top of the page the bar's colour is fully transparent.
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getAlpha());
        ((ObservableScrollView) main.findViewById(R.id.sc_container)).scrollTo(0, bar.getHeight() * 2);
        // Scrolled by twice the bar's height, the alpha has reached its full 255 and the search
        // text colour has changed too.
        assertEquals(255, ((ColorDrawable) bar.getBackground()).getAlpha());
        assertEquals(0xff5b5b5b, ((TextView) main.findViewById(R.id.tv_search)).getCurrentTextColor());
        bar.performClick();
        started(CitySearchActivity.class);

        // pull-to-refresh loads again and closes its indicator; a room viewed meanwhile joins the history
        STManager.getInstance().setHistoryRoomDetail(family.getData().get(1));
        final SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when it starts a refresh; once the indicator closes, the
        // history shows both rooms.
        assertTrue(refresh.autoRefresh());
        await(() -> !refresh.isRefreshing());
        assertEquals(2, history.getAdapter().getItemCount());

        // a room viewed after the home page is gone is kept for the next one
        screen.destroy();
        // With the page destroyed, the room just viewed is still stored and comes first in
        // STManager's history.
        STManager.getInstance().setHistoryRoomDetail(family.getData().get(0));
        assertEquals(family.getData().get(0).getId(), STManager.getInstance().getHistoryRoomDetail().get(0).getId());
    }
}
