/*
 * Unchecked exception whose message is always the fixed RESULT_MESSAGE; it has no error code.
 */
package com.veldefen.smart.retrofit.model.exception;

public class AccessTokenExpiredException extends RuntimeException {

    public static final String RESULT_MESSAGE = "Session过期，重新刷新数据";

    public AccessTokenExpiredException() {
        super(RESULT_MESSAGE);
    }

}
