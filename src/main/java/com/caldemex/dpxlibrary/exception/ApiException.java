/*
 * Unchecked exception that carries the server's business error code along with its message, read
 * back through getCode.
 */
package com.caldemex.dpxlibrary.exception;

/**
 * 服务器返回的业务错误
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
