/*
 * Sends Volley POST requests built from a DPXBaseRequest and hands a parsed DPXBaseResponse to a
 * callback. The response class name is derived from the request class name. The "d" field is
 * AES-decrypted when possible and parsed with fastjson, taking only the first element when it is
 * an array. Any failure yields a plain DPXBaseResponse, so the callback runs on both the success
 * path and the error path. Each new request first cancels pending requests tagged with the
 * application context.
 */
package com.caldemex.dpxlibrary.network.volley;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.caldemex.dpxlibrary.Constants.Constants;
import com.caldemex.dpxlibrary.base.DPXApp;
import com.caldemex.dpxlibrary.network.encrypt.AES;
import com.caldemex.dpxlibrary.network.volley.Request.DPXBaseRequest;
import com.caldemex.dpxlibrary.network.volley.Response.DPXBaseResponse;
import com.caldemex.dpxlibrary.utils.Toastutils;

import java.util.Map;

import org.json.JSONObject;

public class NetUtil {

    /**
     * A static slot shared by every request; each response listener writes it and then passes it
     * straight to its callback.
     */
    private static DPXBaseResponse rsp = null;


    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 网络请求
     *
     * @param rq       DPXBaseRequest 对象
     * @param response DPXBackResponse 接口回调对象
     */
    public static void RequestNetWork(final DPXBaseRequest rq, final DPXBackResponse response) {

        Log.e("RequestNetWork", "" + isMainThread());


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, rq.postUrl(), rq.postParams(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject s) {
                String str = "";
                try {
                    // 响应类名由请求类名推出
                    String rspName = rq.getClass().getName().replaceAll("Request", "Response");
                    Log.e("onResponse", "" + isMainThread());
                    Class rspClass = Class.forName(rspName);
                    try {
                        str = s.getString("d");
                        // Decrypts with the shared key and drops the first 26 characters of the
                        // plaintext.
                        str = AES.decryptFromBase64(str, Constants.key.aseCode).substring(26);
                    } catch (Exception ea) {
                        // If reading, decryption or trimming fails, the raw "d" text is used
                        // instead; if even that fails, str stays empty.
                        try {
                            ea.printStackTrace();
                            str = s.getString("d");
                        } catch (Exception eaa) {
                            eaa.printStackTrace();
                        }

                    }
                    // An object is mapped directly; an array maps only its first element to the
                    // response class.
                    if (JSON.parse(str) instanceof Map) {
                        rsp = (DPXBaseResponse) JSON.parseObject(str, rspClass);
                    } else {
                        rsp = (DPXBaseResponse) JSON.parseObject(JSON.parseArray(str).get(0).toString(), rspClass);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Any failure, such as a missing response class, produces an empty response so
                    // that the callback still runs.
                    rsp = new DPXBaseResponse();
                }
                response.onResponse(rsp);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The callback gets an empty response before the failure toast is shown.
                response.onResponse(new DPXBaseResponse());
                Toastutils.show("网络请求失败",2);
                Log.e("请求失败", volleyError.toString());
            }
        });
        excuteRequest(request, DPXApp.getContext());
    }

    /**
     * 检查网络是否连接
     *
     * @param context context对象
     * @return 是否连接
     */
    public static boolean checkNetworkState(Context context) {

        boolean netstate = false;
        // A null context reports no network.
        if (context == null)
            return netstate;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            netstate = mNetworkInfo.isConnected();
        }
        return netstate;
    }

    protected static void excuteRequest(Request request, Context context) {
        // Cancelling by the same tag before adding means an earlier request still pending with
        // that tag is dropped and its callback will not run.
        RequestManager.cancelAll(context);
        RequestManager.addRequest(request, context);
    }

}
