/*
 * Shared request constants: the "HttpLog" log tag, also used by BaseObserver, and two Content-Type
 * values, JSON and form-urlencoded.
 */
package com.veldefen.smart.retrofit.model.constants;

/**
 * @Description: 全局网络请求常量
 */
public interface HttpConstant {

    String HTTP_LOG_TAG = "HttpLog";

    String CONTENT_TYPE_JSON = "application/json";

    String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
}
