/*
 * Formats a price with at most two decimals: 12.345 gives 12.35, 12.50 gives 12.5, 3.0 gives 3.
 */
package com.caldemex.sthotel.utils;

import java.math.BigDecimal;

/**
 * 价格显示格式：最多两位小数，去掉末尾的0
 */
public class NumberUtil {

    public static String formatString(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
