/*
 * Retrofit response converter that parses each body twice with Gson. The first pass reads it as
 * BasicResponse to check the backend's success flag, and the second reads it into the requested
 * type. An unsuccessful body becomes an ApiException carrying the backend code and message, which
 * DefaultObserver passes to onFail.
 */
package com.caldemex.dpxlibrary.network.rxJava.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;
import com.caldemex.dpxlibrary.exception.ApiException;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class DPXGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    DPXGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }
    @Override
    public T convert(ResponseBody value) throws IOException {
        Logger.e("convert"+value.toString());

        // 解析我们的code，判断状态
        String response = value.string();
        try {
            BasicResponse basicResponse = gson.fromJson(response, BasicResponse.class);
            // Gson returns null for empty input, and that case is reported as a parse error
            // instead of a NullPointerException.
            if (basicResponse == null) {
                throw new JsonParseException("empty response body");
            }
            if (!basicResponse.isSuccess()) {
                // 如果不成功，返回我们的异常信息。
                throw new ApiException(basicResponse.getCode(), basicResponse.getMessage());
            }
            return gson.fromJson(response, type);
        } finally {
            // Closes the body on every path, including when an exception is thrown.
            value.close();
        }
    }
}
