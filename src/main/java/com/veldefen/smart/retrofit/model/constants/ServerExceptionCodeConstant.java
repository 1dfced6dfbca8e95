/*
 * Adds server status codes 401 and 402 to the inherited client codes.
 */
package com.veldefen.smart.retrofit.model.constants;

/**
 * 和服务端定义好的状态码，可以根据定义接着添加
 *
 */
public interface ServerExceptionCodeConstant extends ExceptionCodeConstant {

    int ACCESS_TOKEN_INVALID = 401;

    int REFRESH_TOKEN_EXPIRE = 402;
}
