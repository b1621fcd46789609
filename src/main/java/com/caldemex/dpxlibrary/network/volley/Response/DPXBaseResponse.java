package com.caldemex.dpxlibrary.network.volley.Response;

/**
 * Volley 回复的基类；请求失败时回调收到的就是它本身（空回复）
 */
public class DPXBaseResponse {
}
