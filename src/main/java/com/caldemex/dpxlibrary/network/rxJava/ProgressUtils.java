/*
 * Wraps an Observable so that a modal loading dialog appears when it is subscribed and closes when
 * it completes, errors or is disposed. Both dialog steps are posted to the Activity's UI thread,
 * because subscription and termination may happen on any scheduler.
 */
package com.caldemex.dpxlibrary.network.rxJava;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 请求时显示加载框，结束或取消时关闭；对话框只在主线程上操作
 */
public class ProgressUtils {

    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // One-slot array that lets the subscribe and finally callbacks share the dialog
                // reference from inside anonymous classes; each apply call gets its own slot.
                final ProgressDialog[] dialog = new ProgressDialog[1];
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A finishing Activity gets no dialog, so the slot stays null, and
                                // the dismiss step checks for that.
                                if (!activity.isFinishing()) {
                                    dialog[0] = ProgressDialog.show(activity, null, "加载中...");
                                }
                            }
                        });
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog[0] != null && dialog[0].isShowing()) {
                                    dialog[0].dismiss();
                                }
                            }
                        });
                    }
                });
            }
        };
    }
}
