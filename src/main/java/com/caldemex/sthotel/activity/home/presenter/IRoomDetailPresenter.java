/*
 * Loads everything a room detail screen shows through one sequential RxJava chain of four requests
 * and pushes the results into RoomDetailActivity. The room id from the two-argument install goes
 * into every request, and the intermediate results are kept in fields until the last request
 * succeeds. getData calls showLoading on the activity before it checks anything, so install must
 * come first. uninstall only drops the activity reference.
 */
package com.caldemex.sthotel.activity.home.presenter;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.base.Presenter;
import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.bean.ScheduleCalendarBean;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.CalendarUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class IRoomDetailPresenter implements Presenter<RoomDetailActivity> {


    private RoomDetailActivity roomDetailActivity;
    /**
     * Set only by the two-argument install. It is used as a query value and as the last path
     * segment of the room, calendar and recommend requests.
     */
    private String roomId;

    /**
     * Filled in order by the flatMap steps on the io thread and read by onSuccess on the main
     * thread.
     */
    private List<String> topHots = null;
    private RoomDetail currentRoom;
    private List<ScheduleCalendarBean> scheduleCalendarBeans;

    /**
     * Attaches the view through the one-argument install, then records which room to load. Callers
     * need this overload before getData.
     */
    public void install(RoomDetailActivity roomDetailActivity, String roomId) {
        this.install(roomDetailActivity);
        this.roomId = roomId;
    }


    @Override
    public void install(RoomDetailActivity roomDetailActivity) {
        this.roomDetailActivity = roomDetailActivity;
    }

    @Override
    public void getData() {

        // The loading indicator is hidden when the chain ends, whether it succeeds or fails.
        roomDetailActivity.showLoading();

        // The service is final so the anonymous flatMap functions can use it.
        final IdeaApiService ideaApiService = RetrofitHelper.getApiService();

        /**
         * 流程：
         * 1,获取热门小图，
         * 2,获取房间详情，
         * 3，获取这个房间的入住日历，
         * 4，获取推荐房间
         */

        ideaApiService.search(roomId, "INDOOR")//1
                .flatMap(new Function<BasicResponse<List<String>>, ObservableSource<BasicResponse<RoomDetail>>>() {
                    @Override
                    public ObservableSource<BasicResponse<RoomDetail>> apply(BasicResponse<List<String>> listBasicResponse) throws Exception {
                        topHots = listBasicResponse.getData();
                        return ideaApiService.room("room/" + roomId);//2
                    }
                })
                .flatMap(new Function<BasicResponse<RoomDetail>, ObservableSource<BasicResponse<List<ScheduleCalendarBean>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<ScheduleCalendarBean>>> apply(BasicResponse<RoomDetail> roomDetailBasicResponse) throws Exception {
                        currentRoom = roomDetailBasicResponse.getData();
                        // The calendar is asked for from the first day of the current month. The
                        // value is the year, a dash, the month padded by %02d (3 becomes 03, 11
                        // stays 11), then -01.
                        Date date = new Date();
                        return ideaApiService.scheduleCalendar(roomId, CalendarUtil.getYear(date) + "-" + String.format("%02d", CalendarUtil.getMonth(date)) + "-01");//3
                    }
                })
                .flatMap(new Function<BasicResponse<List<ScheduleCalendarBean>>, ObservableSource<BasicResponse<List<RoomDetail>>>>() {
                    @Override
                    public ObservableSource<BasicResponse<List<RoomDetail>>> apply(BasicResponse<List<ScheduleCalendarBean>> listBasicResponse) throws Exception {
                        scheduleCalendarBeans = listBasicResponse.getData();
                        // The recommend path is built like the room path, with the id appended as
                        // a segment.
                        return ideaApiService.roomRecommend("room/recommend/" + roomId);//4
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<List<RoomDetail>>>() {
                    // The top images are attached to the room before the null check, so this
                    // happens even when the activity has been detached. The recommend list comes
                    // straight from this last response.
                    @Override
                    public void onSuccess(BasicResponse<List<RoomDetail>> listBasicResponse) {
                        currentRoom.setImageUrls(topHots);
                        if (roomDetailActivity != null) {
                            roomDetailActivity.reloadHotImages(topHots);
                            roomDetailActivity.reloadRoomDetail(currentRoom, scheduleCalendarBeans);
                            roomDetailActivity.reloadRecommend(listBasicResponse.getData());
                            roomDetailActivity.hiddenLoading();
                        }
                    }

                    // On failure only the indicator is hidden. No error reaches the activity, and
                    // data from earlier steps is not delivered.
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        if (roomDetailActivity != null) {
                            roomDetailActivity.hiddenLoading();
                        }
                    }

                    // Exceptions get the same handling as onFail.
                    @Override
                    public void onException(ExceptionReason reason) {
                        super.onException(reason);
                        if (roomDetailActivity != null) {
                            roomDetailActivity.hiddenLoading();
                        }
                    }
                });

    }

    @Override
    public void uninstall() {
        // No subscription is held, so a running chain still completes; its callbacks skip the view
        // once this is null.
        roomDetailActivity = null;
    }
}
