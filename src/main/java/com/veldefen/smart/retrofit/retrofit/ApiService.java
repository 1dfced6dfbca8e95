package com.veldefen.smart.retrofit.retrofit;

import com.veldefen.smart.retrofit.download.DownloadProgressCallback;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * Generic calls; url is a path on the current base URL or an absolute URL.
 */
public interface ApiService {

    /**
     * params become the query string. Retrofit refuses a null map, so pass an empty one when there
     * are none.
     */
    @GET
    Observable<DataResponse> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The body is sent as JSON.
     */
    @POST
    Observable<DataResponse> post(@Url String url, @Body Map<String, Object> body, @HeaderMap Map<String, Object> headers);

    /**
     * Each part is one form field or file. params still go into the query string and headers as
     * given. Wrap a file part's body in UploadRequestBody to get progress.
     */
    @Multipart
    @POST
    Observable<DataResponse> upload(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers, @Part List<MultipartBody.Part> parts);

    /**
     * range is a Range header value such as "bytes=1024-"; the callback travels as the request's tag.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url, @QueryMap Map<String, Object> params, @Tag DownloadProgressCallback callback);
}
