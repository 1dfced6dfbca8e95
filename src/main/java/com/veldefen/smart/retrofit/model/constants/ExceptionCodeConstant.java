/*
 * Numeric codes for client-side failures, returned by the getErrorCode methods of the exception
 * classes; APP_NO_NETWORK_CODE alone is negative.
 */
package com.veldefen.smart.retrofit.model.constants;

/**
 * 全局常量
 */
public interface ExceptionCodeConstant {

    int APP_INTERNAL_CAUGHT_EXCEPTION_CODE = 900000000;
    int APP_INTERNAL_UNCAUGHT_EXCEPTION_CODE = 900000001;
    int APP_NO_NETWORK_CODE = -1009;

    /**
     * 无法访问服务时的异常码
     */
    int SERVER_HOST_UNREACHABLE_EXCEPTION_CODE = 900000005;
    int ACCESS_WLAN_EXCEPTION_CODE = 900000006;
    int WEAK_NETWORK_EXCEPTION_CODE = 900000007;
}
