/*
 * Parses yyyy-MM-dd text and returns null when parsing fails; the format stays lenient, so an
 * out-of-range month rolls over into the next year.
 */
package com.caldemex.dpxlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换
 */
public class DateUtils {

    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
