/*
 * Defines callbacks for a file download: progress and pause report bytes so far against the total,
 * success passes the file, and failure passes the exception.
 */
package com.caldemex.sthotel.utils.DownLoad.download;

import java.io.File;

/**
 * 下载文件回调类
 */
public interface DownloadCallback {

    void onProgress(long currentLength, long totalLength);

    void onSuccess(File file);

    void onPause(long currentLength, long totalLength);

    void onFailure(Exception exception);

}
