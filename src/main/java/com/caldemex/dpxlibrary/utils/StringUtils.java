/*
 * Joins a list with commas: [a, b] gives a,b, and an empty list gives an empty string.
 */
package com.caldemex.dpxlibrary.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String stringForList(List<String> list) {
        return TextUtils.join(",", list);
    }
}
