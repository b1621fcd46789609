/*
 * Builds two IdeaApiService instances once, in a static initializer on first use of the class. One
 * is bound to the API server URL and the other to the login URL, and static getters hand them out.
 */
package com.caldemex.sthotel.network;

import com.caldemex.dpxlibrary.network.rxJava.Constants;
import com.caldemex.dpxlibrary.network.rxJava.IdeaApi;

/**
 * 服务器请求封装类
 */
public class RetrofitHelper {

    private static IdeaApiService mAuthApiService;
    private static IdeaApiService mIdeaApiService;

    static {
        mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, Constants.API_SERVER_URL);
        mAuthApiService =IdeaApi.getApiService(IdeaApiService.class, Constants.API_LOGIN_URL);
    }

    /**
     * Relative paths on this instance resolve against the login URL.
     */
    public static IdeaApiService authApiService() {
        return mAuthApiService;
    }

    public static IdeaApiService getApiService() {
        return mIdeaApiService;
    }

}
