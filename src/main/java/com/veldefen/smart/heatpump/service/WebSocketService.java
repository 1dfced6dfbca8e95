/*
 * Keeps one OkHttp WebSocket open to the saved region's server for the current user and passes
 * each text frame to registered listeners on the main thread. startService sends the cached user
 * id, and onStartCommand connects through connectWebSocketRaw unless isAlive is set. The inner
 * listener updates isAlive and mWebSocket as the socket opens, closes or fails. After a close or
 * failure it schedules a reconnect 10 seconds later, but only while at least one listener is
 * registered. onDestroy drops the socket, the static listener queue and every pending callback.
 */
package com.veldefen.smart.heatpump.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.utils.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketService extends Service {

    /**
     * Read from the start intent, where 0 means no user. A delayed reconnect uses whatever value
     * is stored here when it fires.
     */
    private long userId;      // 用户id
    /**
     * The open or still connecting socket; null once it failed or the server closes it.
     */
    private volatile WebSocket mWebSocket;
    /**
     * Static and volatile because OkHttp callbacks set it on a background thread while
     * onStartCommand and isAlive() read it elsewhere; it only becomes true in onOpen, so a
     * connection still being opened counts as not alive.
     */
    private static volatile boolean isAlive = false; // long web socket 是否存活
    /**
     * Created on the first connect and reused for every later socket.
     */
    private InnerWebSocketListener innerWebSocketListener;
    private OkHttpClient okHttpClient;
    /**
     * Static so screens can register before the service starts. The queue iterates in insertion
     * order and does not throw if a listener is added or removed during onMessage delivery.
     */
    private static ConcurrentLinkedQueue<WebSocketMessageListener> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Built on the thread that constructs the service, which for a Service is the main thread, so
     * delayed reconnects run there.
     */
    private Handler connectRetryHandler = new Handler();//重连Handler

    /**
     * Tied to the main looper so listeners run on the UI thread whichever OkHttp thread received
     * the frame.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("WebSocketService onCreate");

    }

    /**
     * The user id is read when this is called, so calling it before login sends 0, which
     * onStartCommand ignores.
     */
    public static void startService(Context context){
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra("userId", UserCacheBean.UserInfoBean.getInstance().getUserId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("WebSocketService onStartCommand");
        try{
            // When the system restarts the service the intent can be null, which makes
            // getLongExtra throw; the catch turns that into 0 so the start is ignored.
            userId = intent.getLongExtra("userId", 0);
        }catch (Exception e){
            LogUtils.e("onStartCommand intent.getLongExtra error:" + e.getMessage());
            userId = 0;
        }
        if(0 == userId){
            return super.onStartCommand(intent, flags, startId);
        }
        // Repeated starts while connected or still connecting do not open a second socket;
        // connectWebSocketRaw also checks for a pending handshake.
        if(!isAlive){
            LogUtils.d("onStartCommand but web socket is not alive");
            connectWebSocketRaw(userId);
        }
        return super.onStartCommand(intent,flags,startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWebSocket is null if no connection was made or the last one ended; the catch absorbs
        // that. cancel() runs first, so the close frame after it is not sent.
        try{
            mWebSocket.cancel();
            mWebSocket.close(1001, "客户端主动关闭连接");
        }catch (Exception e){
        }
        // With the static queue empty, a later onClosing or onFailure schedules no retry. Removing
        // the handler callbacks drops queued messages and pending reconnects.
        userId = 0;
        listeners.clear();
        isAlive = false;

        mainHandler.removeCallbacksAndMessages(null);
        connectRetryHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Builds the URL from the region's wss value plus "/" plus the user id, so user 42 gives
     * <wss>/42. mWebSocket is assigned as soon as the socket is requested, so the null check stops
     * a second socket while a handshake is still pending.
     */
    private void connectWebSocketRaw(long userId){
        LogUtils.d("connectWebSocketRaw");
        if(userId <= 0){
            return;
        }
        if(innerWebSocketListener == null){
            innerWebSocketListener = new InnerWebSocketListener();
        }
        if(okHttpClient == null){
            okHttpClient = new OkHttpClient.Builder()
                    .build();
        }
        if(!isAlive && mWebSocket == null){
            String wsUrl = LanguageUtil.getRegion().getWss() + "/" + userId;
            LogUtils.d("wsUrl=" + wsUrl);
            Request request = new Request.Builder()
                    .url(wsUrl)
                    .build();
            mWebSocket = okHttpClient.newWebSocket(request, innerWebSocketListener);
        }
    }

    /**
     * Runs on OkHttp's threads, which is why the shared fields are volatile and text frames are
     * re-posted to mainHandler.
     */
    private class InnerWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtils.d("onOpen:response=" + response.toString());
            // Removes any reconnect still queued from an earlier drop, so it does not fire once
            // this socket is up.
            isAlive = true;
            connectRetryHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Every registered listener gets the same text, in registration order, on the main thread.
         */
        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            LogUtils.d("onMessage text=" + text);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(listeners != null){
                        for (WebSocketMessageListener listener : listeners) {
                            listener.onMessage(text);
                        }
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString byteString) {
            LogUtils.d("onMessage byteString: " + byteString);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            LogUtils.d("onClosing: " + code + "/" + reason);
            // mWebSocket is cleared here, not in onClosed, so the delayed connectWebSocketRaw
            // passes its null check.
            isAlive = false;
            mWebSocket = null;
            if(listeners != null && listeners.size() > 0){
                connectRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectWebSocketRaw(userId);
                    }
                }, 10000);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            LogUtils.d("onClosed: " + code + "/" + reason);
            // Leaves mWebSocket and the retry to onClosing.
            isAlive = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtils.d("onFailure: " + t.getMessage());
            // Same rule as onClosing: with no listeners registered, the service stays disconnected
            // until the next onStartCommand.
            isAlive = false;
            mWebSocket = null;
            if(listeners != null && listeners.size() > 0){
                connectRetryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectWebSocketRaw(userId);
                    }
                }, 10000);
            }
        }
    }


    public interface WebSocketMessageListener {
        void onMessage(String text);
    }

    public static void addWebSocketMessageListener(WebSocketMessageListener listener) {
        // The contains check stops a listener from being added twice, which would make it receive
        // each message twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeWebSocketMessageListener(WebSocketMessageListener listener) {
        listeners.remove(listener);
    }

    public static boolean isAlive() {
        return isAlive;
    }

}
