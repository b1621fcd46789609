/*
 * One month page of the room detail calendar: its year, its month and the list of day cells.
 */
package com.caldemex.sthotel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page of the room detail calendar: 42 day cells.
 */
public class CalendarMonthBean {

    private int year;
    private int month;
    /**
     * The getter returns this same list, so callers that edit the returned cells change the page's
     * cells.
     */
    private ArrayList<CalendarDayBean> calendarMonthBeans;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<CalendarDayBean> getCalendarMonthBeans() {
        return calendarMonthBeans;
    }

    public void setCalendarMonthBeans(ArrayList<CalendarDayBean> calendarMonthBeans) {
        this.calendarMonthBeans = calendarMonthBeans;
    }
}
