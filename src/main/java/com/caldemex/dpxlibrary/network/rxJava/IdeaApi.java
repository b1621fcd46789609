/*
 * Creates a Retrofit service implementation for a base URL, building a new Retrofit instance on
 * each call.
 */
package com.caldemex.dpxlibrary.network.rxJava;

/**
 * 网络请求入口
 */
public class IdeaApi {

    public static <T> T getApiService(Class<T> service, String url) {
        return RetrofitManager.getRetrofitBuilder(url).build().create(service);
    }

}
