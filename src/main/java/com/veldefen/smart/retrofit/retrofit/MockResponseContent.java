package com.veldefen.smart.retrofit.retrofit;

import okhttp3.Request;

/**
 * Supplies the whole response body (the JSON envelope) for a request while mock mode is on.
 */
public abstract class MockResponseContent {

    /**
     * The returned text goes through EnvelopeConverterFactory like a server reply, so its code
     * decides success.
     */
    public abstract String getMockResponseContent(Request request);
}
