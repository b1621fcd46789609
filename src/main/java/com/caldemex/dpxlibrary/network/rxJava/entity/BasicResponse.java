/*
 * Envelope with a status code, a message and a typed data payload; isSuccess compares the code
 * with Constants.ResponseSuccess, and any other code counts as failure.
 */
package com.caldemex.dpxlibrary.network.rxJava.entity;

import com.caldemex.dpxlibrary.network.rxJava.Constants;

/**
 * 服务器返回的统一格式
 */
public class BasicResponse<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == Constants.ResponseSuccess;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
