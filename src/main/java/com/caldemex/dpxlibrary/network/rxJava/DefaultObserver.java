/*
 * Base RxJava observer for network calls that passes each emitted value to the subclass's
 * onSuccess and turns errors into user feedback. onError sorts the throwable by type. An HTTP 401
 * goes to the token-invalid path. Other HTTP errors, connection, timeout and parse failures become
 * an ExceptionReason that is shown as a toast on the top activity's UI thread. Backend error
 * exceptions go to onFail with their message, and anything else falls back to the unknown-error
 * toast. onFinish runs after both the success path and the error path.
 */
package com.caldemex.dpxlibrary.network.rxJava;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.caldemex.dpxlibrary.R;
import com.caldemex.dpxlibrary.base.DPXApp;
import com.caldemex.dpxlibrary.exception.ApiException;
import com.caldemex.dpxlibrary.exception.ServerResponseException;
import com.caldemex.dpxlibrary.utils.Toastutils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        // Each emitted value is treated as one finished request, so onFinish follows every
        // onSuccess call.
        onSuccess(response);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e("Retrofit", String.valueOf(e.getMessage()));
        if (e instanceof HttpException) {     //   HTTP错误

            HttpException httpException = (HttpException) e;
            // Only 401 is treated as an expired session; for example a 500 falls into BAD_NETWORK.
            if(httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                onTokenInvalid(httpException.message());
            }else {
                onException(ExceptionReason.BAD_NETWORK);
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof MalformedJsonException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);   //  解析错误
        } else if (e instanceof ServerResponseException) {     //后台错误
            // Both backend exception types reach onFail. Unlike onException, onFail runs on the
            // calling thread and is not posted to the UI thread.
            onFail(e.getMessage());

        } else if (e instanceof ApiException) {     //后台错误
            onFail(e.getMessage());
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        // Called right after dispatching, so it does not wait for the toasts posted to the UI
        // thread above.
        onFinish();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T response);

    public void onFail(String message){
        Toastutils.show(message);

    }

    private void onFinish(){

    }

    private void onTokenInvalid(String message){
        // Both the toast and the app-level token handler are posted to the top activity's UI
        // thread, whatever thread the error arrives on.
        DPXApp.getInstance().getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastutils.show("用户信息失效，请重新登陆");
                DPXApp.getInstance().onTokenInvalid();
            }
        });

    }

    /**
     * Categories of transport or parsing failure that onException turns into a short toast.
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * 请求异常
     *
     * @param reason
     */
    public void onException(final ExceptionReason reason) {
        // Each reason maps to a string resource; UNKNOWN_ERROR shares its branch with default.
        DPXApp.getInstance().getTopActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (reason) {
                    case CONNECT_ERROR:
                        Toastutils.show( R.string.connect_error, Toast.LENGTH_SHORT);
                        break;

                    case CONNECT_TIMEOUT:
                        Toastutils.show(R.string.connect_timeout, Toast.LENGTH_SHORT);
                        break;

                    case BAD_NETWORK:
                        Toastutils.show(R.string.bad_network, Toast.LENGTH_SHORT);
                        break;

                    case PARSE_ERROR:
                        Toastutils.show(R.string.parse_error, Toast.LENGTH_SHORT);
                        break;

                    case UNKNOWN_ERROR:
                    default:
                        Toastutils.show(R.string.unknown_error, Toast.LENGTH_SHORT);
                        break;
                }
            }
        });
    }

}
