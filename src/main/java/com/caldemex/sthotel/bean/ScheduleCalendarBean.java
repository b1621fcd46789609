package com.caldemex.sthotel.bean;

/**
 * 房间日历 (schedule/calendar): one room's price and state on one day; state is AVAILABLE or
 * BOOKED.
 */
public class ScheduleCalendarBean {
    private PkBean pk;
    private float price;
    private String state;

    public PkBean getPk() {
        return pk;
    }

    public float getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public static class PkBean {
        private int room;
        private String date;

        public String getDate() {
            return date;
        }
    }
}
