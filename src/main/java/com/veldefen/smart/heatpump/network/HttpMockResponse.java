/*
 * Serves canned responses for mocked requests, chosen by exact match of the request's encoded
 * path, so query strings play no part. Each matched path reads a JSON asset as text, except the
 * random-code path, which builds a fresh random value. buildDataResponse wraps the result in an
 * envelope with code 200 and msg success, and unmatched paths get the same envelope with an empty
 * object. Because data is put as a String, it is serialized as a quoted JSON string inside the
 * envelope, not as a nested object.
 */
package com.veldefen.smart.heatpump.network;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.retrofit.retrofit.MockResponseContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Request;

import timber.log.Timber;

public class HttpMockResponse extends MockResponseContent {
    @Override
    public String getMockResponseContent(Request request) {
        if (request.url().encodedPath().equals(HttpPathConstant.getHouseListUrl)) {
            return buildDataResponse(getDataFromAsset("house_list_mock.json"));
        } else if (request.url().encodedPath().equals(HttpPathConstant.getRoomListUrl)) {
            return buildDataResponse(getDataFromAsset("room_list_mock.json"));
        } else if (request.url().encodedPath().equals(HttpPathConstant.deviceListUrl)) {
            return buildDataResponse(getDataFromAsset("device_list_mock.json"));
        } else if (request.url().encodedPath().equals(HttpPathConstant.deviceModelListUrl)) {
            return buildDataResponse(getDataFromAsset("device_model_list_mock.json"));
        } else if (request.url().encodedPath().equals(HttpPathConstant.getRandomCodeUrl)) {
            JSONObject result = new JSONObject();
            // A UUID has 36 characters; removing its four hyphens leaves 32 hex digits.
            result.put("random", UUID.randomUUID().toString().replaceAll("-", ""));
            return buildDataResponse(result.toJSONString());
        } else if (request.url().encodedPath().equals(HttpPathConstant.getDeviceCategoryUrl)) {
            return buildDataResponse(getDataFromAsset("device_category_mock.json"));
        } else {
            return buildEmptyDataResponse();
        }
    }

    private String buildEmptyDataResponse() {
        JSONObject dataResponse = new JSONObject();
        try {
            dataResponse.put("code", 200);
            dataResponse.put("msg", "success");
            // The empty payload is likewise the two-character string {} rather than a nested
            // object.
            dataResponse.put("data", "{}");
        } catch (Exception e) {
            Timber.e(e);
        }
        return dataResponse.toString();
    }

    private String buildDataResponse(String data) {
        JSONObject dataResponse = new JSONObject();
        try {
            dataResponse.put("code", 200);
            dataResponse.put("msg", "success");
            dataResponse.put("data", data);
        } catch (Exception e) {
            Timber.e(e);
        }
        return dataResponse.toString();
    }

    private String getDataFromAsset(String fileName) {
        StringBuilder buf = new StringBuilder();
        AssetManager assetManager = HeatPumpApplication.getInstance().getAssets();
        // Lines are joined without separators; an IOException is only printed, and the text read
        // so far, possibly empty, is returned.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf.toString();
    }
}
