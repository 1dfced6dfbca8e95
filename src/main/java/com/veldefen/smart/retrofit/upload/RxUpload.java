/*
 * Uploads files as multipart form requests through RetrofitSDK's API service and delivers the
 * result to an UploadCallback on the Android main thread. The image path compresses the picture on
 * an io thread into a TEMP_ copy beside the original, builds the parts, then chains into the
 * upload call. The generic file path builds its parts on the calling thread and subscribes at
 * once. Each file part is wrapped in UploadRequestBody together with the caller's callback, so one
 * object gets both progress and result events.
 */
package com.veldefen.smart.retrofit.upload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.veldefen.smart.retrofit.model.DataResponse;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxUpload {

    //1024B=1KB
    private static final int KB_BYTE = 1024;

    /**
     * volatile so the double-checked lock in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile RxUpload instance;

    private Handler handler = null;

    private RxUpload(){
        // Bound to the main looper, so anything posted through getHandler runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public static RxUpload getInstance(){
        if(instance==null){
            synchronized (RxUpload.class){
                if(instance==null){
                    instance = new RxUpload();
                }
            }
        }
        return instance;
    }

    public Handler getHandler(){
        return handler;
    }

    /**
     * Does nothing, and never calls back, when imageFile is null or missing; maxLength is in KB
     * and only drives compression.
     */
    public void uploadImage(final HashMap<String, String> extraMap, final String serverUrl, final String fileTypeName, final String fileType, final String formName, final File imageFile, final int maxLength, final UploadCallback callback){
        if(imageFile != null && imageFile.exists()){
            Observable.create(new ObservableOnSubscribe<List<MultipartBody.Part>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MultipartBody.Part>> emitter) {
                    //压缩后同位置临时文件路径
                    String tempFilePath = getTempFilePath(imageFile);
                    //图片压缩
                    File file = imageCompress(imageFile, tempFilePath, maxLength);
                    //HttpMultiPartRequest
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // The media type is joined from the two names, e.g. "image" and "jpeg" give
                    // image/jpeg; the same pair is also sent as a plain form field below.
                    RequestBody uploadFileRequestBody = RequestBody.create(MediaType.parse(fileTypeName + "/" + fileType), file);
                    UploadRequestBody uploadFileRequestBodyWrapper = new UploadRequestBody(uploadFileRequestBody, file, 0, 1, callback);
                    //RequestParameter
                    if(extraMap!=null){
                        for (Map.Entry<String, String> entry : extraMap.entrySet()){
                            builder.addFormDataPart(entry.getKey(), entry.getValue());
                        }
                    }
                    builder.addFormDataPart(fileTypeName, fileType);
                    //Multipart
                    builder.addFormDataPart(formName, file.getName(), uploadFileRequestBodyWrapper);
                    // Emits the part list once: extra fields first, then the type field, then the
                    // file part.
                    emitter.onNext(builder.build().parts());
                    emitter.onComplete();
                }
            }).flatMap(new Function<List<MultipartBody.Part>, ObservableSource<DataResponse>>() {
                @Override
                public ObservableSource<DataResponse> apply(List<MultipartBody.Part> bodyPartList) throws Exception {
                    // Parameters and headers are sent as empty maps here, while uploadFile passes
                    // the caller's.
                    return RetrofitSDK.getInstance().getApiService().upload(serverUrl, new HashMap<String, Object>(), new HashMap<String, Object>(), bodyPartList);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new UploadCallback(){
                        @Override
                        public void onSubscribe(Disposable d) {
                            callback.onSubscribe(d);
                        }

                        @Override
                        public void onNext(DataResponse dataResponse){
                            // The temp copy is removed on onNext or onError rather than
                            // onComplete, each time after forwarding to the callback. When
                            // compression kept the original file, the same derived TEMP_ path is
                            // still passed to deleteFile.
                            callback.onNext(dataResponse);
                            //上传结束，删除临时文件
                            FileUtils.deleteFile(getTempFilePath(imageFile));
                        }

                        @Override
                        public void onError(Throwable e){
                            callback.onError(e);
                            //上传结束，删除临时文件
                            FileUtils.deleteFile(getTempFilePath(imageFile));
                        }

                        @Override
                        public void onComplete() {
                            callback.onComplete();
                        }

                        @Override
                        public void progress(float progress, boolean uploadStatus) {
                            // UploadRequestBody was built with the outer callback, not this
                            // wrapper, so progress it reports goes straight to that callback and
                            // does not pass through here.
                            callback.progress(progress,uploadStatus);
                        }
                    });
        }
    }

    /**
     * Sends the file unchanged, with no compression or temp copy, and only the network call runs
     * on io. The file part is always typed multipart/form-data, whatever fileType says.
     */
    public void uploadFile(String serverUrl, String fileTypeName, String fileType, String formName, Map<String,Object> parameterMap, Map<String,Object> headerMap, File uploadFile, boolean isThirdCloud, UploadCallback callback){
        if(uploadFile != null && uploadFile.exists()) {
            //HttpMultiPartRequest
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody uploadFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            UploadRequestBody uploadFileRequestBodyWrapper = new UploadRequestBody(uploadFileRequestBody, uploadFile, 0, 1, callback);
            builder.addFormDataPart(fileTypeName, fileType);
            //Multipart
            builder.addFormDataPart(formName, uploadFile.getName(), uploadFileRequestBodyWrapper);
            List<MultipartBody.Part> partList = builder.build().parts();

            if(partList != null && partList.size() > 0){
                // The caller's callback is the subscriber itself, so it gets onSubscribe, onNext,
                // onError and onComplete on the main thread.
                RetrofitSDK.getInstance().getApiService().upload(serverUrl, parameterMap, headerMap, partList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(callback);
            }
        }
    }

    /**
     * Returns the original file when it already fits within maxLength KB at quality 100. Otherwise
     * quality steps down by 10 until the JPEG fits, or down to quality 0, the smallest it gets.
     */
    private File imageCompress(File uploadFile, String tempFilePath, int maxLength){
        //1、获取并压缩图片
        Bitmap bitmap = ImageUtils.getBitmap(uploadFile.getPath(),720, 1280);
        //2、循环缩放图片质量
        int quality = 100;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Integer division floors the size, so with maxLength 200 anything under 205,824 bytes
        // passes; e.g. 205,823 bytes gives 200.
        if (outputStream.toByteArray().length / KB_BYTE <= maxLength) {
            return uploadFile;
        }
        //3、最大限度达到上述要求
        while (outputStream.toByteArray().length / KB_BYTE > maxLength && quality >= 0) {
            // reset clears the buffer so each pass measures a single encoding. The first pass
            // re-encodes at 100, then 90, 80 and on down to 0; after 0 quality drops to -10 and
            // the loop ends with whatever size that last encoding has.
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        }
        //4、保存压缩图文件
        FileUtils.saveFile(new ByteArrayInputStream(outputStream.toByteArray()), tempFilePath);
        // Once the loop has run, the returned file is always the TEMP_ copy, which uploadImage
        // deletes when the response or error arrives.
        return new File(tempFilePath);
    }

    private String getTempFilePath(File file){
        // e.g. /sdcard/DCIM/a.jpg gives /sdcard/DCIM/TEMP_a.jpg; saving and deleting both derive
        // the path here, so they match.
        return new StringBuffer().append(file.getParent()).append(File.separator).append("TEMP_").append(file.getName()).toString();
    }
}
