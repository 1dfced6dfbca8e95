/*
 * Unchecked exception with a caller-given message and the fixed code
 * APP_INTERNAL_CAUGHT_EXCEPTION_CODE; BaseObserver routes it to handleAPPInternalException.
 */
package com.veldefen.smart.retrofit.model.exception;

import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;

public class APPInternalException extends RuntimeException {

    public APPInternalException(String errorMessage) {
        super(errorMessage);
    }

    public int getErrorCode() {
        return ExceptionCodeConstant.APP_INTERNAL_CAUGHT_EXCEPTION_CODE;
    }
}
