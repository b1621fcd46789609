package com.caldemex.sthotel.bean;

/**
 * One cell of a month page in the room detail calendar.
 */
public class CalendarDayBean {

    private boolean calendar;
    private int weekDay;
    private int year;
    private int month;
    private int day;
    private boolean select;
    private String price;
    private String realPrice;
    private Object state;
    private boolean last;

    public boolean getCalendar() {
        return calendar;
    }

    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public boolean getLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * The day as yyyy-MM-dd, the form DateUtils.StrToDate reads on the order screens.
     */
    public String getDateStr() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * Greater than 0 when this day is later than other, 0 on the same day, less than 0 when earlier.
     */
    public int compare(CalendarDayBean other) {
        return (year * 10000 + month * 100 + day) - (other.year * 10000 + other.month * 100 + other.day);
    }
}
