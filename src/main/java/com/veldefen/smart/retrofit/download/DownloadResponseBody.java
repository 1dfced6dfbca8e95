/*
 * Wraps a response body so that reading its source counts the bytes and passes the running total,
 * together with contentLength, to the callback. The content type and the length come straight from
 * the wrapped body.
 */
package com.veldefen.smart.retrofit.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the bytes read so far, and the body's length, as the body is consumed.
 */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final DownloadProgressCallback callback;
    /**
     * Created on the first source() call and reused after that, so every read goes through one
     * counter; a new wrapper on each call would restart totalRead at 0.
     */
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadProgressCallback callback) {
        this.responseBody = responseBody;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long totalRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A read of -1 marks the end of the stream and reports nothing. contentLength
                    // is -1 when the length is unknown and is passed on as it is.
                    if (read != -1) {
                        totalRead += read;
                        // Reads of 8192 and then 4096 bytes from a 12288-byte body report (8192,
                        // 12288) and then (12288, 12288). The callback runs on the reading thread.
                        callback.progress(totalRead, contentLength());
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
