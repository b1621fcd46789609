/*
 * Converts Chinese text to pinyin with pinyin4j, in lower case, without tones, and with ü written
 * as v. ToPinyin converts the whole string in one call, while ToFirstChar looks up each char on
 * its own and keeps the first letter of that char's first reading.
 */
package com.caldemex.dpxlibrary.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：小写、无声调，非汉字原样保留
 */
public class PingYinUtil {

    /**
     * 全拼，多音字按词组读音，例如 "重庆" 得到 "chongqing"
     */
    public static String ToPinyin(String chinese) {
        try {
            return PinyinHelper.toHanYuPinyinString(chinese, format(), "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return chinese;
        }
    }

    /**
     * 每个字的拼音首字母，例如 "北京" 得到 "bj"
     */
    public static String ToFirstChar(String chinese) {
        StringBuilder first = new StringBuilder();
        // Each input char gives exactly one output char, so the result is as long as the input,
        // and a non-Chinese char stays as it is; for example, A北 gives Ab. Chars with several
        // readings use their first reading, not the reading the phrase calls for.
        for (char c : chinese.toCharArray()) {
            first.append(charPinyin(c).charAt(0));
        }
        return first.toString();
    }

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 gives nv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    private static String charPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format());
            // A null result means the char has no pinyin, as with digits or Latin letters.
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // 格式组合固定且合法
        }
        return String.valueOf(c);
    }
}
