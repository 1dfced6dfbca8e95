/*
 * Progress contract implemented by UploadCallback, whose instances RxUpload hands to
 * UploadRequestBody.
 */
package com.veldefen.smart.retrofit.upload;

public interface UploadProgressCallback {

    /**
     * 上传进度回调
     */
    void progress(float progress, boolean uploadStatus);

}
