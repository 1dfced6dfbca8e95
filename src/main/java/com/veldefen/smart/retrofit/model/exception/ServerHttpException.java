/*
 * Unchecked exception carrying a server error code and an extra JSON string; BaseObserver sends it
 * to handleServerHttpException before falling back to a toast.
 */
package com.veldefen.smart.retrofit.model.exception;

public class ServerHttpException extends RuntimeException {

    //错误码
    private int errorCode;

    //JSON
    private String external;

    public ServerHttpException(int errorCode, String errorMessage, String external) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.external = external;
    }

    /**
     * Without an external argument, external defaults to "{}", so readers get an empty JSON object
     * rather than null.
     */
    public ServerHttpException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.external = "{}";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExternal() {
        return external;
    }

    /**
     * Replaces the JSON string given at construction.
     */
    public void setExternal(String external) {
        this.external = external;
    }
}
