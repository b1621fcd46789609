/*
 * Builds a Retrofit builder whose OkHttp client uses one timeout for connect, read and write, adds
 * a bearer token from SharedPreferences to each request, parses bodies with
 * DPXGsonConverterFactory and returns RxJava 2 types. The caller still has to call build.
 */
package com.caldemex.dpxlibrary.network.rxJava;

import android.text.TextUtils;

import com.caldemex.dpxlibrary.network.rxJava.converter.DPXGsonConverterFactory;
import com.caldemex.dpxlibrary.utils.SharePreUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit配置：超时、登录令牌、数据解析
 */
public class RetrofitManager {

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constants.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read on every request rather than when the client is built, so a token
                        // saved after login applies to later calls without a rebuild; SharePreUtil
                        // returns an empty string when none is stored, and then no header is
                        // added.
                        String token = SharePreUtil.getInstance().getString(Constants.TokenKey);
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            // Example: a token abc becomes the header Authorization: Bearer abc;
                            // header replaces any Authorization value already on the request.
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(DPXGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
