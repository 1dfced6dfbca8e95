/*
 * Wraps the request body of one file part so that each chunk written to the network raises a
 * counter, which becomes overall progress. fileIndex and fileCount place this file within a
 * multi-file upload, so several instances share one 0..1 scale. Every call to writeTo starts a
 * fresh counter.
 */
package com.veldefen.smart.retrofit.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Reports upload progress (0..1 over all files) while the file part is written; the second value
 * turns true once the last byte of the last file is written.
 */
public class UploadRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final File file;
    private final int fileIndex;
    private final int fileCount;
    private final UploadProgressCallback callback;

    public UploadRequestBody(RequestBody requestBody, File file, int fileIndex, int fileCount, UploadProgressCallback callback) {
        this.requestBody = requestBody;
        this.file = file;
        this.fileIndex = fileIndex;
        this.fileCount = fileCount;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Progress is measured against the file's size on disk, not against the wrapped body's
        // contentLength.
        final long length = file.length();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // The second of 4 files (fileIndex 1) with 500 of 1000 bytes written gives (1 +
                // 0.5) / 4 = 0.375. An empty file counts as fully written, giving (fileIndex + 1)
                // / fileCount.
                float progress = (fileIndex + (length == 0 ? 1f : (float) written / length)) / fileCount;
                callback.progress(progress, written >= length && fileIndex == fileCount - 1);
            }
        });
        requestBody.writeTo(countingSink);
        // The buffered wrapper holds bytes back; without this flush the tail of the body might
        // never reach sink, and the last progress and the done flag would never be reported.
        countingSink.flush();
    }
}
