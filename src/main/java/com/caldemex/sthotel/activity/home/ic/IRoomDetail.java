/*
 * Callbacks a room detail screen implements to receive its top images, the room with its schedule
 * calendar, and recommended rooms.
 */
package com.caldemex.sthotel.activity.home.ic;

import com.caldemex.sthotel.bean.RoomDetail;
import com.caldemex.sthotel.bean.ScheduleCalendarBean;

import java.util.List;

public interface IRoomDetail {

    void reloadHotImages(List<String> topHots);

    void reloadRoomDetail(RoomDetail roomDetail, List<ScheduleCalendarBean> calendarBeans);

    void reloadRecommend(List<RoomDetail> roomDetails);

}
