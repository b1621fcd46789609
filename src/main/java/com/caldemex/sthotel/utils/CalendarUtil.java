package com.caldemex.sthotel.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date parts for the room calendar and the order screens. Months are 1-based; weeks start on Sunday.
 */
public class CalendarUtil {

    private static final String[] WEEK_STR = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] MONTH_EN_STR = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The first day of the month after the date's month.
     */
    public static Date getNextMonthDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Column (0 = Sunday) of the first day of the date's month.
     */
    public static int getFirstDayOfNumber(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String geWeekStr(Date date) {
        return WEEK_STR[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String geMonthEnStr(Date date) {
        return MONTH_EN_STR[getMonth(date) - 1];
    }
}
