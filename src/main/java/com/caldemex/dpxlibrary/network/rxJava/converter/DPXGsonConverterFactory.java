/*
 * Gives Retrofit a response body converter for every return type, and every converter this factory
 * creates shares one Gson instance.
 */
package com.caldemex.dpxlibrary.network.rxJava.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 使用DPXGsonResponseBodyConverter解析返回数据
 */
public class DPXGsonConverterFactory extends Converter.Factory {

    /**
     * Default Gson settings, created once for each factory.
     */
    private final Gson gson = new Gson();

    public static DPXGsonConverterFactory create() {
        return new DPXGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new DPXGsonResponseBodyConverter<>(gson, type);
    }
}
