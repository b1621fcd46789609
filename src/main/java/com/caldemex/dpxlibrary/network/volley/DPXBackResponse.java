/*
 * Callback that NetUtil invokes with the parsed response, or with an empty fallback.
 */
package com.caldemex.dpxlibrary.network.volley;

import com.caldemex.dpxlibrary.network.volley.Response.DPXBaseResponse;

/**
 * 响应请求的回调接口
 *
 */
public interface DPXBackResponse {
    void onResponse(DPXBaseResponse response);
}
