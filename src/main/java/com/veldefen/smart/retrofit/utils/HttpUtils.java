/*
 * Builds OkHttp responses locally, without the network. One takes its JSON body from a pluggable
 * mock source. The other reports no network, with the app's error code and a localized message.
 * Both pass through buildLegalResponseParameter to fill the fields Response.Builder.build()
 * requires. Both report HTTP 200, so callers must read the body's code to tell them from a real
 * reply.
 */
package com.veldefen.smart.retrofit.utils;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.retrofit.R;
import com.veldefen.smart.retrofit.model.BaseResponse;
import com.veldefen.smart.retrofit.model.constants.ExceptionCodeConstant;
import com.veldefen.smart.retrofit.retrofit.MockResponseContent;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    /**
     * Set from outside; while it is null, every mock response body is {}.
     */
    public static MockResponseContent mockResponseContent;

    public static Response buildMockResponse(Request request){
        //Response Builder
        Response.Builder responseBuilder = new Response.Builder();
        //ResponseBody
        MediaType mediaType = MediaType.parse("application/json");
        String returnJson = mockResponseContent ==null? "{}" : mockResponseContent.getMockResponseContent(request);
        ResponseBody responseBody = ResponseBody.create(mediaType, returnJson);
        responseBuilder.body(responseBody);

        //BuildLegalResponseParameter
        responseBuilder = buildLegalResponseParameter(request, responseBuilder);
        return responseBuilder.build();
    }

    public static Response buildNoNetworkResponse(Request request){
        //Response Builder
        Response.Builder responseBuilder = new Response.Builder();
        //ResponseBody
        MediaType mediaType = MediaType.parse("application/json");
        NoNetworkResponse noNetworkResponse = NoNetworkResponse.newInstance();
        JSONObject jsonObject = new JSONObject();
        // code and msg are the JSON fields of the no-network body; the message is a string
        // resource read through RetrofitSDK's context.
        jsonObject.put("code",noNetworkResponse.getCode());
        jsonObject.put("msg",noNetworkResponse.getMessage());
        responseBuilder.body(ResponseBody.create(mediaType, jsonObject.toString()));
        //BuildLegalResponseParameter
        responseBuilder = buildLegalResponseParameter(request, responseBuilder);
        return responseBuilder.build();
    }

    private static Response.Builder buildLegalResponseParameter(Request request, Response.Builder responseBuilder){
        responseBuilder.request(request);
        responseBuilder.protocol(Protocol.HTTP_1_1);
        // build() throws unless request, protocol, a non-negative code and a non-null message are
        // all set; 200 makes the synthetic reply pass as a successful HTTP exchange.
        responseBuilder.code(200);
        responseBuilder.message("");
        return responseBuilder;
    }

    private static class NoNetworkResponse extends BaseResponse {

        public static NoNetworkResponse newInstance(){
            NoNetworkResponse noNetworkResponse = new NoNetworkResponse();
            noNetworkResponse.setCode(ExceptionCodeConstant.APP_NO_NETWORK_CODE);
            noNetworkResponse.setMessage(RetrofitSDK.getInstance().getSDKContext().getString(R.string.no_network_tips));
            return noNetworkResponse;
        }

    }

}
