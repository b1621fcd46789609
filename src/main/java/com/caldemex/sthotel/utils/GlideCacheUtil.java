/*
 * Clears Glide's image caches through one lazily created shared instance: memory on the caller's
 * thread, disk on a new background thread.
 */
package com.caldemex.sthotel.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide图片缓存清理
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(final Context context) {
        Glide.get(context).clearMemory();
        // Glide clears memory on the main thread and the disk cache off it, hence the split
        // between the two calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
