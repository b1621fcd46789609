package com.caldemex.dpxlibrary.network.rxJava;

import retrofit2.Retrofit;

/**
 * 网络请求入口
 */
public class IdeaApi {

    public static <T> T getApiService(Class<T> service, String url) {
        Retrofit retrofit = RetrofitManager.getRetrofitBuilder(url).build();
        return retrofit.create(service);
    }

}
