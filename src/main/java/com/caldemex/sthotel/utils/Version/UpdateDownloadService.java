/*
 * Downloads a file over HTTP into the app's cache and reports through a DownloadCallback. A bound
 * client gets the service from DownloadBinder.getService and calls downApk. onPrepare runs at once
 * on the caller's thread, and the transfer runs on a new thread. onProgress, onComplete and onFail
 * are posted to the main looper through the shared handler, so they run in posting order.
 */
package com.caldemex.sthotel.utils.Version;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安装包下载服务：绑定后调用downApk下载，进度与结果在主线程回调
 */
public class UpdateDownloadService extends Service {
    /**
     * Tied to the main looper so the callbacks can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public void downApk(final String url, final DownloadCallback callback) {
        callback.onPrepare();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses external cache storage when it is available and the internal cache
                // otherwise.
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                // The file is named after the last URL segment, so ".../app-2.apk" is saved as
                // "app-2.apk" and replaces any file of that name.
                final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 becomes an exception, so it reaches onFail with a
                    // message such as "HTTP 404".
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length, which keeps progress at 0 below.
                    long total = connection.getContentLength();
                    long current = 0;
                    int lastProgress = -1;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                        current += length;
                        // The percentage comes from bytes received so far: 4096 of 8192 gives 50.
                        // Only changed values are posted, so the callback gets about one call per
                        // percent rather than one per 8 KB chunk.
                        final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(file);
                        }
                    });
                } catch (final Exception e) {
                    // e.getMessage() can be null for some exceptions, so onFail may receive null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    public class DownloadBinder extends Binder {
        public UpdateDownloadService getService() {
            return UpdateDownloadService.this;
        }
    }

    public interface DownloadCallback {
        void onPrepare();

        void onProgress(int progress);

        void onComplete(File file);

        void onFail(String errorInfo);
    }
}
