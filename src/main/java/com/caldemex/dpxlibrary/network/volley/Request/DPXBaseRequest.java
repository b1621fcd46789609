package com.caldemex.dpxlibrary.network.volley.Request;

import org.json.JSONObject;

/**
 * Volley 请求的基类：子类放在名称含 "Request" 的包中，
 * 回复解析到把类名中的 "Request" 换成 "Response" 的类（DPXBaseResponse 的子类）
 */
public abstract class DPXBaseRequest {

    /**
     * 请求地址
     */
    public abstract String postUrl();

    /**
     * 以 JSON 提交的参数
     */
    public abstract JSONObject postParams();
}
