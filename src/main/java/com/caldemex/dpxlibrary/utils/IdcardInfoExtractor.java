/*
 * Parses the ID number once in the constructor and stores the birth year, month, day and a gender
 * label for the getters.
 */
package com.caldemex.dpxlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证信息提取：从15位或18位身份证号中取出生日期和性别。
 * 号码不合规（位数、数字、日期不对）时年月日为0，性别为null。
 */
public class IdcardInfoExtractor {
    private int year;
    private int month;
    private int day;
    private String gender;

    public IdcardInfoExtractor(String idcard) {
        String birthday;
        char genderDigit;
        // 18 characters: seventeen digits, then a digit or X. The birth date is in characters 6 to
        // 13, and the gender digit is at index 16.
        if (idcard != null && idcard.matches("\\d{17}[\\dXx]")) {
            birthday = idcard.substring(6, 14);
            genderDigit = idcard.charAt(16);
        } else if (idcard != null && idcard.matches("\\d{15}")) {
            // A 15-digit number holds a two-digit year, which is read as 19xx; its gender digit is
            // the last character.
            birthday = "19" + idcard.substring(6, 12);
            genderDigit = idcard.charAt(14);
        } else {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as month 13, and every field then keeps its
        // default.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birthday);
        } catch (ParseException e) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // An odd digit gives 男 and an even digit gives 女; for example, 3 gives 男.
        gender = (genderDigit - '0') % 2 == 1 ? "男" : "女";
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getGender() {
        return gender;
    }
}
