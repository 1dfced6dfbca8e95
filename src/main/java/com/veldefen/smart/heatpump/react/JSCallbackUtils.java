/*
 * Maps a Throwable to a numeric error code and hands the code and the message to a React Native
 * failure callback.
 */
package com.veldefen.smart.heatpump.react;

import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;
import com.veldefen.smart.retrofit.model.exception.APPInternalException;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;
import com.facebook.react.bridge.Callback;

public class JSCallbackUtils {
    /**
     * 调用JS失败回调方法，回传错误码和错误消息
     *
     * @param errorCallback RN回调方法
     * @param error         异常
     */
    public static void invokeJSFailCallback(Callback errorCallback, Throwable error) {
        // Server and app exceptions carry their own codes; any other Throwable, such as a timeout,
        // falls back to the uncaught-exception code.
        int errorCode;
        if (error instanceof ServerHttpException) {
            errorCode = ((ServerHttpException) error).getErrorCode();
        } else if (error instanceof APPInternalException) {
            errorCode = ((APPInternalException) error).getErrorCode();
        } else {
            errorCode = ExceptionCodeConstant.APP_INTERNAL_UNCAUGHT_EXCEPTION_CODE;
        }

        // The message may be null.
        errorCallback.invoke(errorCode, error.getMessage());
    }
}
