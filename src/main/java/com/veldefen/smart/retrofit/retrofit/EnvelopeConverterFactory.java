/*
 * Retrofit asks this factory for converters. Result types other than DataResponse are declined, so
 * Retrofit's built-in handling takes them, for example the raw ResponseBody of a download. Every
 * request body is serialized with fastjson. The two token codes get their own exception types,
 * checked before the general non-200 case, so callers can tell an expired access token from an
 * expired refresh token.
 */
package com.veldefen.smart.retrofit.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.model.constants.HttpConstant;
import com.veldefen.smart.retrofit.model.constants.ServerExceptionCodeConstant;
import com.veldefen.smart.retrofit.model.exception.AccessTokenExpiredException;
import com.veldefen.smart.retrofit.model.exception.RefreshTokenExpiredException;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies go out as JSON. The envelope {code, msg, data} becomes a DataResponse when code is
 * 200, with data kept as text; any other code is thrown as the matching exception.
 */
public class EnvelopeConverterFactory extends Converter.Factory {

    private static final int SUCCESS_CODE = 200;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != DataResponse.class) {
            // Returning null tells Retrofit that this factory does not handle the type.
            return null;
        }
        // body.string() reads the whole body into memory as text before it is parsed.
        return (Converter<ResponseBody, DataResponse>) body -> toDataResponse(JSON.parseObject(body.string()));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Applies to every @Body parameter whatever its type; the Map of ApiService.post becomes a
        // JSON object.
        return value -> RequestBody.create(MediaType.parse(HttpConstant.CONTENT_TYPE_JSON), JSON.toJSONString(value));
    }

    private static DataResponse toDataResponse(JSONObject envelope) {
        // A missing code reads as 0, which ends in ServerHttpException(0, msg).
        int code = envelope.getIntValue("code");
        String msg = envelope.getString("msg");
        // The token codes are checked ahead of the generic branch so they raise their own
        // exceptions instead of ServerHttpException.
        if (code == ServerExceptionCodeConstant.ACCESS_TOKEN_INVALID) {
            throw new AccessTokenExpiredException();
        } else if (code == ServerExceptionCodeConstant.REFRESH_TOKEN_EXPIRE) {
            throw new RefreshTokenExpiredException();
        } else if (code != SUCCESS_CODE) {
            throw new ServerHttpException(code, msg);
        }
        // rawData keeps the parsed object. A string value becomes data as it is, and anything else
        // is serialized again, so {"type":1} becomes the text {"type":1}. A missing or null data
        // field leaves data unset.
        Object rawData = envelope.get("data");
        DataResponse response = new DataResponse();
        response.setCode(code);
        response.setMessage(msg);
        response.setRawData(rawData);
        if (rawData != null) {
            response.setData(rawData instanceof String ? (String) rawData : JSON.toJSONString(rawData));
        }
        return response;
    }
}
