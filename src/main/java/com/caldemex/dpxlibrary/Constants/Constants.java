package com.caldemex.dpxlibrary.Constants;

/**
 * 库的常量
 */
public class Constants {

    public static class key {
        /**
         * AES 密钥（16/24/32 个字符），由设置 dpx.aes.key 给出；未设置时回复按明文解析
         */
        public static String aseCode = System.getProperty("dpx.aes.key");
    }
}
