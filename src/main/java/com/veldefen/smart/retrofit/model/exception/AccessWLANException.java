/*
 * Unchecked exception with the fixed RESULT_MESSAGE and code ACCESS_WLAN_EXCEPTION_CODE;
 * BaseObserver treats it as a generic throwable and toasts it unless handleUncaughtException
 * returns true.
 */
package com.veldefen.smart.retrofit.model.exception;

import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;

public class AccessWLANException extends RuntimeException {

    public static final String RESULT_MESSAGE = "当前WLAN无法正常访问互联网";

    public AccessWLANException() {
        super(RESULT_MESSAGE);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.ACCESS_WLAN_EXCEPTION_CODE;
    }
}
