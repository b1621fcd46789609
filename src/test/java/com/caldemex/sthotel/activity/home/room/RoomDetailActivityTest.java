/*
 * Robolectric tests of the room detail screen, run against the local test server. setUp starts the
 * server, stores a login token and loads the dictionary and image settings into the shared manager
 * before any screen opens. Each test first fetches its expected values from the API. It then opens
 * the screen through open(), which waits until the async loads have filled the calendar pager and
 * the recommendation list. Last, it compares the visible views and the intents that were started.
 * The calendar helpers turn a LocalDate into a month page of the pager, a grid slot and that day's
 * bean, so taps and selection checks are written in dates rather than grid cells.
 */
package com.caldemex.sthotel.activity.home.room;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.utils.SharePreUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonMapActivity;
import com.caldemex.sthotel.activity.common.CommonWebActivity;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.activity.home.view.AmenitiesActivity;
import com.caldemex.sthotel.activity.home.view.RecommendActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.activity.order.view.OrderCreateActivity;
import com.caldemex.sthotel.bean.CalendarDayBean;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.bean.ScheduleCalendarBean;
import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.RoomCollectionListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.manager.listener.prsenter.STCollectionManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.testing.TestServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's simulated Android, so views, toasts, dialogs and started intents are
 * inspected through shadows instead of a device.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDetailActivityTest {

    /**
     * The reference date for every calendar calculation: page offsets in page(), past-day checks
     * and all stay dates are relative to it.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Set in setUp. Tests call it with blockingFirst to fetch the data the screen is expected to
     * show.
     */
    private IdeaApiService api;

    @Before
    public void setUp() {
        // The server has to be running before the login and the API calls that follow.
        TestServer.start();
        // Stores a token from a test login under the shared token key before the client is built
        // and before any screen opens.
        SharePreUtil.getInstance().putString(Constants.TokenKey, TestServer.login("13966000601", "room123456"));
        api = RetrofitHelper.getApiService();
        // blockingFirst waits for the first response, so the dictionary and image settings are
        // both in the manager before a test opens a screen.
        STManager.getInstance().setCommonDictionary(api.commonDictionary().blockingFirst().getData());
        STManager.getInstance().setImageUrlBean(api.setting().blockingFirst().getData());
    }

    /**
     * Polls the condition for up to 500 rounds. Each round is a real 20 ms sleep, which lets
     * background network threads progress, plus 20 ms of main-looper time, which runs what they
     * posted. That is about 10 s of sleeping in all.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Final check so a timeout fails the test instead of returning quietly. It also passes at
        // once if the condition already held.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the screen with the room id as a string extra and waits for two async results: the
     * calendar pager has an adapter and the recommendation list is not empty. A room with no
     * recommendations would make this time out.
     */
    private RoomDetailActivity open(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("roomId", roomId);
        // setup() runs create, start, resume and visible, so the views exist before waitFor reads
        // them.
        final RoomDetailActivity activity = Robolectric.buildActivity(RoomDetailActivity.class, intent).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp_calendar)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.rcy_history)).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Reads a TextView's current text as a String; the id has to name a TextView or the cast
     * fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if the click
     * started none. Each call takes that intent off the shadow's queue.
     */
    private static Intent tapAndNext(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clears earlier toasts first, so a click that shows no toast returns null rather than stale
     * text. idle() runs the posted toast work.
     */
    private static String tapAndToast(android.app.Activity activity, int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- the calendar as the user sees it: one GridView page per month

    private GridView page(RoomDetailActivity activity, LocalDate day) {
        // Jumps to the day's month. The index is the month count from today's month: today in
        // month 11 of year Y and a day in month 2 of year Y+1 gives 12 + 2 - 11 = 3.
        ViewPager pager = activity.findViewById(R.id.vp_calendar);
        pager.setCurrentItem((day.getYear() - today.getYear()) * 12 + day.getMonthValue() - today.getMonthValue(), false);
        // Idling lets the pager lay out its pages after the jump, which is made without smooth
        // scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring months as children, so the grid is found by the month
        // reported by its day-1 bean rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (cell(grid, 1).getMonth() == day.getMonthValue()) return grid;
        }
        throw new AssertionError("no page for " + day);
    }

    /**
     * Linear scan for the slot of a day of this month. Only beans whose getCalendar() is true can
     * match; the layout test shows that the slot after the last day is not flagged.
     */
    private static int position(GridView grid, int day) {
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            CalendarDayBean bean = (CalendarDayBean) grid.getAdapter().getItem(p);
            if (bean.getCalendar() && bean.getDay() == day) return p;
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Throws AssertionError through position() if the day is not in the grid.
     */
    private static CalendarDayBean cell(GridView grid, int day) {
        return (CalendarDayBean) grid.getAdapter().getItem(position(grid, day));
    }

    private void tap(RoomDetailActivity activity, LocalDate day) {
        GridView grid = page(activity, day);
        // Asks the adapter for a new cell view with no convertView and clicks its fl_bg child, so
        // the click goes through whatever listener getView attaches to that cell.
        grid.getAdapter().getView(position(grid, day.getDayOfMonth()), null, grid).findViewById(R.id.fl_bg).performClick();
    }

    private boolean selected(RoomDetailActivity activity, LocalDate day) {
        // page() moves the pager to the day's month first, then selection is read from that day's
        // bean.
        return cell(page(activity, day), day.getDayOfMonth()).getSelect();
    }

    /**
     * Maps each date to its price from room 1's schedule, starting at the first of the current
     * month. A date that repeats in the response keeps the later price.
     */
    private Map<LocalDate, Float> prices() {
        Map<LocalDate, Float> prices = new HashMap<>();
        for (ScheduleCalendarBean bean : api.scheduleCalendar("1", today.withDayOfMonth(1).toString()).blockingFirst().getData()) {
            // The key is parsed from the ISO date text in the bean's pk, so it equals the
            // LocalDate values the tests compute.
            prices.put(LocalDate.parse(bean.getPk().getDate()), bean.getPrice());
        }
        return prices;
    }

    @Test
    public void detailShowsTheRoomItsPhotosAmenitiesAndRecommendations() {
        // The room, its INDOOR photos found by search, and the recommendations are fetched before
        // the screen opens, as expected values.
        RoomDetail room = api.room("room/1").blockingFirst().getData();
        int photos = api.search("1", "INDOOR").blockingFirst().getData().size();
        List<RoomDetail> recommended = api.roomRecommend("room/recommend/1").blockingFirst().getData();
        RoomDetailActivity activity = open("1");

        // The title is the house name and the room name joined by a dash.
        assertEquals(room.getHouse().getName() + "-" + room.getName(), text(activity, R.id.tv_room_name));
        // The header texts follow isInherited, the suitable count and the number of beds.
        assertEquals(room.isInherited() ? "整租" : "不整租", text(activity, R.id.tv_room_left_title));
        assertEquals("可住" + room.getSuitable() + "人", text(activity, R.id.tv_room_center_title));
        assertEquals("共" + room.getBed().size() + "张", text(activity, R.id.tv_room_right_title));
        // Only the endings of the two notice lines are checked, so their leading text may change
        // freely.
        assertTrue(text(activity, R.id.tv_left_noti_house).endsWith("卫生间数：" + room.getHouse().getToiletCount() + "个"));
        assertTrue(text(activity, R.id.tv_right_noti_house).endsWith("电梯：" + room.getHouse().getElevatorCount() + "个"));
        assertEquals("线上收取" + room.getDeposit() + "元押金", text(activity, R.id.tv_deposit));
        // Opening the screen puts this room first in the manager's history list.
        assertEquals(room.getId(), STManager.getInstance().getHistoryRoomDetail().get(0).getId());

        RecyclerView images = activity.findViewById(R.id.rcy_images);
        assertEquals(photos, images.getAdapter().getItemCount());
        // Clicking the first photo must show a preview dialog. It is dismissed so it does not stay
        // open for the steps after.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.dismiss();

        // six amenities on the page, all of them behind "view all"
        assertEquals("查看全部" + room.getAmenities().size() + "项", text(activity, R.id.tv_amens_number));
        // The detail grid shows exactly six, so this check requires the room to have at least six
        // amenities. The full count appears only on the separate screen.
        assertEquals(6, ((GridView) activity.findViewById(R.id.gl_amens)).getAdapter().getCount());
        Intent all = tapAndNext(activity, R.id.ll_scan_anmens_more);
        assertEquals(AmenitiesActivity.class.getName(), all.getComponent().getClassName());
        // The started intent is built into a real activity to check that its grid lists every
        // amenity.
        AmenitiesActivity amenities = Robolectric.buildActivity(AmenitiesActivity.class, all).setup().get();
        assertEquals(room.getAmenities().size(), ((GridView) amenities.findViewById(R.id.gl_amens)).getAdapter().getCount());
        amenities.findViewById(R.id.ib_back).performClick();
        // Back on the amenities screen finishes it.
        assertTrue(amenities.isFinishing());

        RecyclerView recommend = activity.findViewById(R.id.rcy_history);
        assertEquals(recommended.size(), recommend.getAdapter().getItemCount());
        // A recommendation item opens another detail screen. Its roomId extra is the numeric id
        // turned into text, which is what appending "" does here.
        recommend.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(recommended.get(0).getId() + "", other.getStringExtra("roomId"));
        // View-more opens the recommendation list and passes this room's id along.
        Intent more = tapAndNext(activity, R.id.ll_scan_house_more);
        assertEquals(RecommendActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("roomId"));
    }

    @Test
    public void aRoomThatCannotBeLoadedClosesTheLoadingDialog() {
        // Room 999 is expected to fail to load, so open() is not used: it would wait for a
        // calendar and recommendations.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class).putExtra("roomId", "999");
        Robolectric.buildActivity(RoomDetailActivity.class, intent).setup();
        // Right after setup, the latest dialog must be the ProgressDialog. The test then waits for
        // the failed request to dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof android.app.ProgressDialog);
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void twoDaysOfTheCalendarBookTheStayForTheNightsPrices() {
        // Prices are fetched before the screen opens, to compute the expected total.
        Map<LocalDate, Float> prices = prices();
        RoomDetailActivity activity = open("1");
        // Check in tomorrow and check out three days from now: a stay of two nights, the check-in
        // day and the day after it.
        LocalDate in = today.plusDays(1);
        LocalDate out = today.plusDays(3);

        // With no date chosen, pay shows the first prompt; with only a check-in date, it shows the
        // second.
        assertEquals("请选择预定日期", tapAndToast(activity, R.id.fl_start_pay));
        tap(activity, in);
        assertEquals("请选择离店日期", tapAndToast(activity, R.id.fl_start_pay));
        tap(activity, out);
        // Every day from check-in through check-out is marked; the day after check-out is not.
        assertTrue(selected(activity, in) && selected(activity, in.plusDays(1)) && selected(activity, out));
        assertFalse(selected(activity, out.plusDays(1)));

        Intent order = tapAndNext(activity, R.id.fl_start_pay);
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        Bundle extras = order.getExtras();
        assertEquals(in.toString(), extras.getString("startDate"));
        assertEquals(out.toString(), extras.getString("endDate"));
        assertEquals("1", extras.getString("roomId"));
        // The roomDetail extra is the room as a JSON string, and parsing it back must give id 1.
        assertEquals(1, JSON.parseObject(extras.getString("roomDetail"), RoomDetail.class).getId());
        // The total is the sum of the two night prices, without the check-out day: nights priced
        // 120 and 150 give 270.
        assertEquals(prices.get(in) + prices.get(in.plusDays(1)), extras.getFloat("totalPrice"), 0.001f);
    }

    @Test
    public void calendarHasSixMonthPagesLaidOutByWeekday() {
        RoomDetailActivity activity = open("1");
        ViewPager pager = activity.findViewById(R.id.vp_calendar);
        // Six month pages, with the current month first.
        assertEquals(6, pager.getAdapter().getCount());
        // The header here is compared with a zero-padded month.
        assertEquals(String.format("%d年%02d月", today.getYear(), today.getMonthValue()), text(activity, R.id.tv_current_date));

        // Back on the first page stays at page 0.
        activity.findViewById(R.id.fl_back_calendar).performClick();
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < 6; i++) {
            LocalDate first = today.withDayOfMonth(1).plusMonths(i);
            GridView grid = page(activity, first);
            // Day 1 sits in its weekday column with Sunday first. getValue gives Monday 1 through
            // Sunday 7, and % 7 maps Sunday to 0, so a month that starts on a Wednesday puts day 1
            // at slot 3.
            assertEquals(first.getDayOfWeek().getValue() % 7, position(grid, 1));
            // The days fill consecutive slots: a 31-day month spans 30 slots from day 1 to day 31.
            assertEquals(first.lengthOfMonth() - 1, position(grid, first.lengthOfMonth()) - position(grid, 1));
            // The slot after the last day is padding. This requires the grid to have at least one
            // slot beyond the month's last day.
            assertFalse(((CalendarDayBean) grid.getAdapter().getItem(position(grid, first.lengthOfMonth()) + 1)).getCalendar());
            for (int day = 1; day <= first.lengthOfMonth(); day++) {
                // getLast marks exactly the days before today; today itself is not marked.
                assertEquals(first.withDayOfMonth(day).isBefore(today), cell(grid, day).getLast());
            }
        }
        // From page 4, forward reaches page 5, five months after today; a second forward stays on
        // page 5.
        pager.setCurrentItem(4, false);
        activity.findViewById(R.id.fl_forward_calendar).performClick();
        LocalDate last = today.plusMonths(5);
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", text(activity, R.id.tv_current_date));
        activity.findViewById(R.id.fl_forward_calendar).performClick();
        assertEquals(5, pager.getCurrentItem());
    }

    @Test
    public void onlyPricedDaysFromTodayCanBeChosenAndAThirdTapStartsAgain() {
        // The loaded room is reloaded below with a made-up schedule, so the prices and the gaps
        // are known.
        RoomDetail room = api.room("room/1").blockingFirst().getData();
        RoomDetailActivity activity = open("1");
        List<Map<String, Object>> schedule = new ArrayList<>();
        // The schedule runs from yesterday to six days ahead, with day 3 left out. Yesterday costs
        // 50 and day d costs 100 * d, so today is priced 0 and day 1 costs 100.
        for (int d = -1; d <= 6; d++) {
            if (d != 3) schedule.add(day(today.plusDays(d), d < 0 ? 50 : 100 * d));
        }
        // The maps become ScheduleCalendarBean objects by serializing them to JSON and parsing
        // them back with Gson.
        activity.reloadRoomDetail(room, new Gson().<List<ScheduleCalendarBean>>fromJson(new Gson().toJson(schedule),
                new TypeToken<List<ScheduleCalendarBean>>() {
                }.getType()));

        // A day with no schedule entry can't be picked.
        tap(activity, today.plusDays(3));
        assertFalse(selected(activity, today.plusDays(3)));
        // Yesterday is on the current month's page only when today is not the 1st; otherwise this
        // check is skipped.
        if (today.getDayOfMonth() > 1) {
            tap(activity, today.minusDays(1));
            assertFalse(selected(activity, today.minusDays(1)));
        }
        assertEquals("请选择预定日期", tapAndToast(activity, R.id.fl_start_pay));

        // chosen from the later day back; the unpriced day inside the stay is neither chosen nor charged
        tap(activity, today.plusDays(4));
        tap(activity, today.plusDays(1));
        // The later day was tapped first, yet the stay still runs from +1 to +4.
        assertTrue(selected(activity, today.plusDays(1)) && selected(activity, today.plusDays(2)) && selected(activity, today.plusDays(4)));
        assertFalse(selected(activity, today.plusDays(3)));
        Bundle stay = tapAndNext(activity, R.id.fl_start_pay).getExtras();
        assertEquals(today.plusDays(1).toString(), stay.getString("startDate"));
        assertEquals(today.plusDays(4).toString(), stay.getString("endDate"));
        // 300 is the nights at +1 and +2, priced 100 and 200. +3 has no entry and adds nothing,
        // and check-out at +4 is not charged.
        assertEquals(300f, stay.getFloat("totalPrice"), 0.001f);

        // A tap after a complete stay starts over: +5 becomes the only chosen day and the old
        // range is cleared, so pay asks for the check-out again.
        tap(activity, today.plusDays(5));
        assertTrue(selected(activity, today.plusDays(5)));
        assertFalse(selected(activity, today.plusDays(1)) || selected(activity, today.plusDays(4)));
        assertEquals("请选择离店日期", tapAndToast(activity, R.id.fl_start_pay));

        // tapping the start again takes it back; the next tap is a new start
        tap(activity, today.plusDays(5));
        // Tapping the lone start again unmarks it.
        assertFalse(selected(activity, today.plusDays(5)));
        // With no start left, +6 becomes a new start and +5 stays unmarked, so pay still asks for
        // the check-out.
        tap(activity, today.plusDays(6));
        assertFalse(selected(activity, today.plusDays(5)));
        assertEquals("请选择离店日期", tapAndToast(activity, R.id.fl_start_pay));
    }

    /**
     * Builds one schedule entry in the map shape that Gson turns into a ScheduleCalendarBean: a pk
     * object holding the ISO date, a price and the AVAILABLE state.
     */
    private static Map<String, Object> day(LocalDate date, float price) {
        Map<String, Object> pk = new HashMap<>();
        pk.put("date", date.toString());
        Map<String, Object> day = new HashMap<>();
        day.put("pk", pk);
        day.put("price", price);
        day.put("state", "AVAILABLE");
        return day;
    }

    @Test
    public void theHeartKeepsTheRoomAmongTheFavouritesAndTellsTheLists() {
        final List<String> told = new ArrayList<>();
        // Records each call as flag:roomId, so both the order and the values can be checked.
        RoomCollectionListener listener = new RoomCollectionListener() {
            @Override
            public void changeStatus(Boolean isCollection, String roomId) {
                told.add(isCollection + ":" + roomId);
            }
        };
        // Registered before the screen opens, so the first click is seen. It is removed at the end
        // of the test.
        PresentManager.getInstance().addRoomCollectionListener(listener);
        RoomDetailActivity activity = open("2");
        View heart = activity.findViewById(R.id.ib_fav);
        // Room 2 starts unmarked, which requires the collection store to hold no room 2 yet.
        assertFalse(heart.isSelected());

        heart.performClick();
        assertTrue(heart.isSelected());
        // The click stores the id and tells listeners true for room 2.
        assertTrue(STCollectionManager.getInstance().queryRoomIds().contains("2"));
        assertEquals("true:2", told.get(0));
        boolean kept = false;
        for (Room room : STCollectionManager.getInstance().queryRooms()) {
            // The stored room has to carry id 2 and the same title the screen shows.
            kept |= room.getId() == 2 && room.getTitle().equals(text(activity, R.id.tv_room_name));
        }
        assertTrue(kept);

        // a screen opened later reads the mark back from data.db; the first screen follows the change
        RoomDetailActivity again = open("2");
        // The second screen reads the saved mark. Its click then clears the mark on both screens
        // and in the store, and sends false.
        assertTrue(again.findViewById(R.id.ib_fav).isSelected());
        again.findViewById(R.id.ib_fav).performClick();
        assertFalse(again.findViewById(R.id.ib_fav).isSelected());
        assertFalse(heart.isSelected());
        assertFalse(STCollectionManager.getInstance().queryRoomIds().contains("2"));
        assertEquals("false:2", told.get(1));
        PresentManager.getInstance().removeRoomCollectionListener(listener);
    }

    @Test
    public void checkOutNoticeAndDescriptionOpenAsWebPages() throws Exception {
        RoomDetail room = api.room("room/1").blockingFirst().getData();
        RoomDetailActivity activity = open("1");

        // The check-out notice loads a bundled asset page.
        Intent notice = tapAndNext(activity, R.id.ll_scan_check_out_more);
        assertEquals(CommonWebActivity.class.getName(), notice.getComponent().getClassName());
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, notice).setup().get();
        assertEquals("退房须知", text(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/060305254867/060305254867.html", url);
        // The prefix is cut off because AssetManager.open takes a path relative to the assets
        // root; the open proves the file exists.
        assertNotNull(web.getAssets().open(url.substring("file:///android_asset/".length())));

        Intent description = tapAndNext(activity, R.id.ll_scan_desc_more);
        CommonWebActivity content = Robolectric.buildActivity(CommonWebActivity.class, description).setup().get();
        assertEquals("房屋描述", text(content, R.id.tv_title));
        // The description is loaded as HTML data with a base URL, so the check reads the last
        // loaded data rather than a URL.
        String data = shadowOf((WebView) content.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains(room.getDescription()));
    }

    @Test
    public void mapsMarkTheBuilding() {
        RoomDetail room = api.room("room/1").blockingFirst().getData();
        // The expected point is parsed from the building's latitude and longitude strings.
        LatLng building = new LatLng(Double.parseDouble(room.getHouse().getBuilding().getLatitude()),
                Double.parseDouble(room.getHouse().getBuilding().getLongitude()));
        RoomDetailActivity activity = open("1");
        // The map fragment embedded in the detail screen must carry a marker at the building.
        assertMarker(building, (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map));

        Intent map = tapAndNext(activity, R.id.fl_map_placeholder);
        assertEquals(CommonMapActivity.class.getName(), map.getComponent().getClassName());
        // Only the longitude extra is compared here; the marker and the camera target on the map
        // screen confirm the latitude.
        assertEquals(room.getHouse().getBuilding().getLongitude(), map.getStringExtra(JumpUtil.MAP_LONG));
        CommonMapActivity screen = Robolectric.buildActivity(CommonMapActivity.class, map).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
        assertMarker(building, fragment);
        assertEquals(building.latitude, fragment.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    /**
     * Compares the first screen marker on the fragment's map with the expected point, to within
     * 1e-9 degrees. It fails with an index error if the map has no marker.
     */
    private static void assertMarker(LatLng expected, SupportMapFragment fragment) {
        LatLng marker = fragment.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(expected.latitude, marker.latitude, 1e-9);
        assertEquals(expected.longitude, marker.longitude, 1e-9);
    }
}
