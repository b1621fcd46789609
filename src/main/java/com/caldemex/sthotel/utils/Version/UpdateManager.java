/*
 * Downloads an update package through a bound UpdateDownloadService while a progress dialog shows
 * the percentage, then installs the downloaded file. Binding starts the flow; download callbacks
 * drive the dialog, unbind the service and either install or end the process.
 */
package com.caldemex.sthotel.utils.Version;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.widget.Toast;

import com.caldemex.sthotel.views.AppUpdateProgressDialog;

import java.io.File;

/**
 * 带进度条应用升级
 */
public class UpdateManager {

    /**
     * 绑定下载服务，下载安装包并安装
     */
    public static void startUpdate(Activity activity, final AppUpdateProgressDialog appUpdateProgressDialog, String aokUrl) {
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast expects the service's binder to be a DownloadBinder.
                UpdateDownloadService downloadService = ((UpdateDownloadService.DownloadBinder) service).getService();
                // Inside the nested callback, this would mean the callback, so the connection is
                // captured here for unbinding.
                final ServiceConnection connection = this;
                downloadService.downApk(aokUrl, new UpdateDownloadService.DownloadCallback() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onProgress(int progress) {
                        appUpdateProgressDialog.setProgress(progress);
                    }

                    @Override
                    public void onComplete(File file) {
                        // The dialog is hidden here rather than dismissed before the installer
                        // starts.
                        appUpdateProgressDialog.hide();
                        activity.unbindService(connection);
                        InstallUtil.installNormal(activity, file.getPath());
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        appUpdateProgressDialog.dismiss();
                        // Unbinds before the toast and before ending the app's own process.
                        activity.unbindService(connection);
                        Toast.makeText(activity, "下载失败，请确保网络连接正常", Toast.LENGTH_SHORT).show();
                        Process.killProcess(Process.myPid());
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Android calls this when the bound service's connection is lost, not after
                // unbindService.
                appUpdateProgressDialog.dismiss();
                Process.killProcess(Process.myPid());
            }
        };
        Intent intent = new Intent(activity, UpdateDownloadService.class);
        // BIND_AUTO_CREATE creates the service if needed. onServiceConnected runs later, so this
        // method returns before the download begins.
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

}
