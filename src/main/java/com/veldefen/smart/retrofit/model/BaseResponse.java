package com.veldefen.smart.retrofit.model;

/**
 * The server's envelope without its data: code (200 is success) and msg.
 */
public class BaseResponse {

    protected int code;

    /**
     * Filled from the envelope's msg field.
     */
    protected String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
