/*
 * Response model extending BaseResponse with a string payload in data and an untyped value in
 * rawData, both exposed as plain getters and setters.
 */
package com.veldefen.smart.retrofit.model;

public class DataResponse extends BaseResponse {

    protected String data;

    protected Object rawData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }
}
