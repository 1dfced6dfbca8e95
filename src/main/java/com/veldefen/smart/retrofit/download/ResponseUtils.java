/*
 * Singleton helper that writes an HTTP response body to a local file in one of two resumable ways.
 * download2LocalFile maps the still-missing region of the file into memory, starting at the
 * entity's current size, and copies the stream into it. download2LocalFile2 appends the stream at
 * the file's existing end and records the growing byte count on the entity after each chunk.
 */
package com.veldefen.smart.retrofit.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.ResponseBody;

public class ResponseUtils {

    private static ResponseUtils instance;

    private ResponseUtils() {
    }


    /**
     * Creates the instance on the first call; the second null check inside the class lock skips
     * creation if another thread already assigned it.
     */
    public static ResponseUtils get() {
        if (instance == null)
            synchronized (ResponseUtils.class) {
                if (instance == null)
                    instance = new ResponseUtils();
            }

        return instance;
    }

    public void download2LocalFile(ResponseBody response, File file, DownloadEntity download) throws IOException {
        FileChannel channelOut = null;
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;

        try {

            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            if (!file.exists())
                file.createNewFile();

            inputStream = response.byteStream();
            // Mode rwd makes each write to the file's content reach the storage device
            // synchronously.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();

            // Map only the region still to be written, starting at the already downloaded offset
            long contentSize ;
            // A total size of zero marks a fresh download, so the whole response length is mapped;
            // otherwise the response covers only the rest. Example: current size 1000 and response
            // length 3000 give contentSize 4000, and the map covers bytes 1000 to 3999.
            if(download.getTotalSize() == 0){
                contentSize = response.contentLength();
            } else {
                 contentSize = download.getCurrentSize() + response.contentLength();
            }
            // Mapping READ_WRITE beyond the end of the file extends the file to hold the region.
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, download.getCurrentSize(), contentSize - download.getCurrentSize());
            int len;
            byte[] buffer = new byte[1024*4];
            // Copies in 4 KB chunks, each put advancing the mapped buffer's position; the entity's
            // sizes are not updated here.
            while ((len = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }

        } catch (IOException e){
            throw e;
        } finally {
            if(inputStream != null)
                inputStream.close();

            if(channelOut != null)
                channelOut.close();

            if(randomAccessFile != null)
                randomAccessFile.close();
        }
    }

    public void download2LocalFile2(ResponseBody response, File file, DownloadEntity download) throws Exception {
        RandomAccessFile savedFile = null;
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        // The existing file length serves as both the resume offset and the starting byte count.
        long total = file.length();
        try {

            // Append to whatever was already saved
            savedFile = new RandomAccessFile(file, "rw");
            savedFile.seek(total);
            byte[] buffer = new byte[1024];
            inputStream = response.byteStream();
            bis = new BufferedInputStream(inputStream, 1024);

            int length;
            while ((length = bis.read(buffer))!= -1){
                savedFile.write(buffer, 0, length);
                total += length;
                // Example: with 5000 bytes already saved, a 1024-byte read sets the current size
                // to 6024.
                download.setCurrentSize(total);


            }

            savedFile.close();

            if(inputStream != null)
                inputStream.close();

            bis.close();

        } catch (Exception e){
            e.printStackTrace();
            // Any failure is printed and replaced by a plain Exception with a fixed message, so
            // the caller does not receive the original cause.
            throw new Exception("下载失败");
        } finally {
            if(savedFile != null)
                savedFile.close();

            if(inputStream != null)
                inputStream.close();

            if(bis != null)
                bis.close();

        }
    }




}
