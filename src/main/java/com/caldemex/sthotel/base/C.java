/*
 * Storage paths under the app's external files directory, plus a helper that creates a directory
 * tree if it is missing.
 */
package com.caldemex.sthotel.base;

import java.io.File;

/**
 * 文件目录
 */
public class C {

    /**
     * Built at class load from App.getInstance(), so App.onCreate must already have run.
     */
    public static String BasePath = App.getInstance().getExternalFilesDir(null) + "/sthotel/";
    public static String filePath = BasePath + "file/";

    public static void initFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
