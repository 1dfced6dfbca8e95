/*
 * Unchecked exception with the fixed RESULT_MESSAGE and code
 * SERVER_HOST_UNREACHABLE_EXCEPTION_CODE; BaseObserver handles it as a generic throwable.
 */
package com.veldefen.smart.retrofit.model.exception;

import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;

public class ServerHostUnreachableException extends RuntimeException {

    public static final String RESULT_MESSAGE = "无法访问服务，请确认网络是否正常";

    public ServerHostUnreachableException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.SERVER_HOST_UNREACHABLE_EXCEPTION_CODE;
    }
}
