/*
 * Unchecked exception whose message is always the fixed RESULT_MESSAGE; it has no error code.
 */
package com.veldefen.smart.retrofit.model.exception;

public class RefreshTokenExpiredException extends RuntimeException {

    public static final String RESULT_MESSAGE = "Session过期，请重新登录";

    public RefreshTokenExpiredException() {
        super(RESULT_MESSAGE);
    }

}
