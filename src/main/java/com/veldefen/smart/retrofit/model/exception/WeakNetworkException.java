/*
 * Unchecked exception with the fixed RESULT_MESSAGE and code WEAK_NETWORK_EXCEPTION_CODE;
 * BaseObserver handles it as a generic throwable.
 */
package com.veldefen.smart.retrofit.model.exception;

import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;

public class WeakNetworkException extends RuntimeException {

    public static final String RESULT_MESSAGE = "当前网络环境较差，请检查网络是否正常";

    public WeakNetworkException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.WEAK_NETWORK_EXCEPTION_CODE;
    }
}
