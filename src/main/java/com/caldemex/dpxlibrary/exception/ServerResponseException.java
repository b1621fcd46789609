/*
 * Checked exception whose message joins a server error code and reason, with a generic cause
 * attached.
 */
package com.caldemex.dpxlibrary.exception;

/**
 * 后台返回自定义错误
 */

public class ServerResponseException extends Exception {

    public ServerResponseException(int code, String message) {
        super("服务器响应失败，错误码："+code+"，错误原因"+message, new Throwable("Server error"));
    }

    public void postException(){


    }

}
