/*
 * Runs device setup over the device's own network by opening a TCP socket to a fixed address. It
 * sends the home Wi-Fi credentials with a fresh random code, then polls the view model to bind the
 * device by that code while a progress bar fills. initData builds connectionManager, and
 * loadDataAsync dereferences it, so initData has to run first. loadDataAsync then starts a
 * three-minute timeout, the progress animation and the first connect. Main-looper handlers hold
 * every timer: connect retry, bind polling, MAC-list query and timeout. releaseResources clears
 * them all and drops the socket.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.utils.netmonitor.WifiNetworkEventListener;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceConfigProgressBinding;
import com.veldefen.smart.heatpump.model.bean.HomeWifiBean;
import com.veldefen.smart.heatpump.service.UpdateDeviceSpaceService;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.config.APDeviceConfigProgressViewModel;
import com.veldefen.smart.retrofit.model.exception.ServerHttpException;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The WifiNetworkEventListener callbacks below only log and do not affect the setup flow.
 */
public class APDeviceConfigProgressActivity extends BaseVMActivity<APDeviceConfigProgressViewModel, ActivityDeviceConfigProgressBinding> implements WifiNetworkEventListener {

    /**
     * Created in initConnectManager and set to null in releaseResources, which is why the retry
     * handler checks it for null.
     */
    private IConnectionManager connectionManager;
    //wifi相关信息
    private String ssid;
    private String pwd;
    private String productId;
    private String productImageUrl;
    /**
     * Replaced on every successful connection by a dashless UUID, so this initial value is only
     * what startQueryBindResult would send before any connection.
     */
    private String random = "a1b2c3";
    /**
     * Read from the "hot_name" extra and passed to both the bind query and the MAC-list query.
     */
    private String hotName;
    /**
     * Captured in onSubscribe so that onNext and releaseResources can stop the progress ticks.
     */
    private Disposable progressDisposable;
    /**
     * Holds only the three-minute timeout runnable; cleared on bind success and in
     * releaseResources.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private volatile int retryTimes = 0;
    /**
     * Each failed connect queues one message here after 3 s. It retries at most 10 times until a
     * success or disconnect resets retryTimes, so after 10 failures further messages do nothing.
     */
    private final Handler connectRetryHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(retryTimes<10){
                retryTimes++;
                // Skips the retry once resources are released or if a connection already came up.
                if(connectionManager!=null && !connectionManager.isConnect()){
                    LogUtils.d("connectRetryHandler retry again and retryTimes="+retryTimes);
                    connectionManager.connect();
                }
            }
        }
    };
    private SocketActionAdapter socketActionAdapter = new SocketActionAdapter(){
        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            LogUtils.d("onSocketConnectionSuccess info=:" + info.toString()+" and action="+action);
            LogUtils.d("onSocketConnectionSuccess this="+String.valueOf(this));
            // A new code per connection means a reconnect never resends an old code.
            random = UUID.randomUUID().toString().replaceAll("-","");
            LogUtils.d("random is :" + random);
            sendHomeWifi(random);
            // Drops any queued retry so it cannot call connect on the live connection.
            connectRetryHandler.removeCallbacksAndMessages(null);
            retryTimes = 0;
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            if (e != null) {
                LogUtils.e("异常断开(Disconnected with exception):" + e.getMessage());
            } else {
                LogUtils.e("正常断开(Disconnect Manually)");
            }
            // A disconnect also cancels pending retries and resets the counter, so nothing
            // reconnects after a disconnect.
            connectRetryHandler.removeCallbacksAndMessages(null);
            retryTimes = 0;
        }

        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            LogUtils.e("连接失败(Connecting Failed):" + e.getMessage());
            // The handler ignores what, so the value 1 only fills the message; the retry runs 3000
            // ms later.
            connectRetryHandler.sendEmptyMessageDelayed(1, 3*1000L);
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            LogUtils.d("onSocketReadResponse:"+new String(data.getBodyBytes(),Charset.forName("utf-8")));
            // The device's reply starts bind polling and, 5000 ms later, a MAC-list lookup by
            // hotName.
            if(!TextUtils.isEmpty(random)){
                startQueryBindResult();
                startQueryMacList(5*1000L);
            }
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
            LogUtils.d("onSocketWriteResponse:"+new String(data.parse(),Charset.forName("utf-8")));
            LogUtils.d("onSocketWriteResponse: this="+String.valueOf(this));
        }

        @Override
        public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
            LogUtils.d("onPulseSend:"+new String(data.parse(),Charset.forName("utf-8")));
        }
    };

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("connect_device"));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void initData() {
        super.initData();
        // Credentials come from shared preferences under these keys; sendHomeWifi forwards them
        // unchanged.
        ssid = SPStaticUtils.getString("home_wifi_ssid");
        pwd = SPStaticUtils.getString("home_wifi_pwd");
        if(getIntent()!=null){
            productId = getIntent().getStringExtra("product_id");
            productImageUrl = getIntent().getStringExtra("product_image_url");
            hotName = getIntent().getStringExtra("hot_name");
        }
        // Built here rather than in loadDataAsync, which calls isConnect on it without a null
        // check.
        initConnectManager();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: "wait" only closes the dialog, while "abandon" finishes, and
        // onDestroy then releases the socket and timers.
        new RxDialogSureCancel(this)
                .setTitle(LangUtils.getString("warning"))
                .setContent(LangUtils.getString("adding_device_tips"))
                .setCancel(LangUtils.getString("abandon"))
                .setSure(LangUtils.getString("wait"))
                .setSureListener((view, dialog) -> {
                    dialog.dismiss();
                })
                .setCancelListener((view, dialog) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures no handler or socket callback outlives the activity.
        releaseResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTips.setText(LangUtils.getString("keep_close_to_wifi"));
        viewBinding.tvStep1.setText(LangUtils.getString("preparing"));
        viewBinding.tvStep2.setText(LangUtils.getString("connecting"));
        viewBinding.tvStep3.setText(LangUtils.getString("binding"));
        Glide.with(this).load(productImageUrl).into(viewBinding.ivProduct);
        viewBinding.hProgressView.setStartColor(getResources().getColor(R.color.colorAccent));
        viewBinding.hProgressView.setEndColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // 3*60*1000 = 180000 ms; if neither success nor failure cancels it first, the timeout
        // failure screen opens.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(APDeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
                intent.putExtra("fail_info", LangUtils.getString("timeout"));
                intent.putExtra("product_image_url", productImageUrl);
                startActivity(intent);
                finish();
            }
        }, 3*60*1000L);
        startProgress();
        // Only one direct connect; later attempts come from onSocketConnectionFailed through
        // connectRetryHandler.
        if(!connectionManager.isConnect()){
            connectionManager.connect(); //连接服务器
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // An empty code ends in failure; a non-empty one restarts polling, which sends the field
        // random rather than s.
        viewModel.getRandomCodeLiveData().observe(this, s -> {
            if(TextUtils.isEmpty(s)){
                handleBindFailed(LangUtils.getString("random_code_illegal"));
                return;
            };
            startQueryBindResult();
        });
        viewModel.getRandomCodeFailedLiveData().observe(this, e -> {
            handleBindFailed(LangUtils.getString("random_code_illegal"));
        });
        viewModel.getBindSuccessLiveData().observe(this, s -> {
            // Stops polling and the timeout before navigating, so neither can open the failure
            // screen afterwards.
            bindHandler.removeCallbacksAndMessages(null);
            timeoutHandler.removeCallbacksAndMessages(null);
            Intent serviceIntent = new Intent(this,UpdateDeviceSpaceService.class);
            // The device id is the "id" field of s parsed as JSON; if parsing throws, the service
            // is skipped but navigation still happens.
            try{
                serviceIntent.putExtra("deviceId", JSONObject.parseObject(s).getString("id"));
                startService(serviceIntent);
            }catch(Exception e){}
            Intent intent = new Intent(this, DeviceBindSuccessActivity.class);
            intent.putExtra("device",s);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
            finish();
        });
        viewModel.getGetMacListSuccessLiveData().observe(this, s -> {
        });
        viewModel.getGetMacListFailedLiveData().observe(this, e -> {
            // The argument is in milliseconds, so this retries the lookup after 2 ms.
            if(e instanceof UnknownHostException){
                startQueryMacList(2);
                return;
            }
            // A server error code of 400 releases everything and opens the not-found screen; any
            // other error retries after 5 ms.
            if(e instanceof ServerHttpException && ((ServerHttpException) e).getErrorCode()==400){
                releaseResources();
                Intent notFoundIntent = new Intent(this,DeviceCodeNotFoundActivity.class);
                startActivity(notFoundIntent);
                finish();
            }else{
                //其他异常，可能需要重试
                startQueryMacList(5);
            }
        });
    }

    /**
     * The first bind query runs 3 s after this call. The handler then keeps repeating it every 3
     * s. A pending query of an earlier call is dropped, so only one polling chain runs.
     */
    private void startQueryBindResult(){
        // The message carries the value of random at call time, so a chain keeps querying with
        // that code even if random later changes.
        bindHandler.removeMessages(1);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = random;
        bindHandler.sendMessageDelayed(msg,3000);
    }

    private final Handler queryMacListHandler = new Handler(Looper.getMainLooper());

    private void startQueryMacList(long delayMillis){
        // Only the most recent request survives; an earlier pending lookup is cancelled.
        queryMacListHandler.removeCallbacksAndMessages(null);
        queryMacListHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.getMacListByCode(hotName);
            }
        },delayMillis);
    }


    private void startProgress(){
        // Ticks every 800 ms starting at 0; progress is tick+1, and disposal at tick 98 leaves the
        // bar at 99 after about 79 s, so this never sets 100.
        Observable.interval(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                progressDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                viewBinding.hProgressView.setProgress(aLong+1);
                if(98 == aLong)progressDisposable.dispose();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendHomeWifi(String randomCode){
        LogUtils.d("sendHomeWifi called and randomCode is:"+randomCode);
        // Off Wi-Fi, the Wi-Fi settings screen opens and nothing is sent, so no reply arrives and
        // polling never starts.
        if(!NetworkUtils.isWifiConnected()){
            LogUtils.e("network is not wifi, can't find device");
            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            return;
        }
        // Bundles the stored SSID and password, the code, and the value from getRegion().getC().
        HomeWifiBean bean = new HomeWifiBean(ssid, pwd, randomCode, getRegion().getC());
        connectionManager.send(bean);
    }



    /**
     * Never reset, so it counts queries across all polling chains; the 61st message fails with
     * timeout, which at 3 s apart is about 180 s.
     */
    private int bindQueryCount = 0;
    private Handler bindHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Each message carries the code, so the chain passes it on without reading the field.
            String randomCode = ((String) msg.obj);
            bindQueryCount++;
            if(bindQueryCount>60){
                bindHandler.removeCallbacksAndMessages(null);
                handleBindFailed(LangUtils.getString("timeout"));
                return;
            }
            viewModel.bindByRandomCode(randomCode, hotName);
            Message nextMsg = Message.obtain();
            nextMsg.what = 1;
            nextMsg.obj = randomCode;
            // Reschedules whatever the query's outcome; only bind success, the count limit or
            // releaseResources stops the chain.
            bindHandler.sendMessageDelayed(nextMsg,3000);
        }
    };

    /**
     * Does not release resources itself; the finish leads to onDestroy, which calls
     * releaseResources.
     */
    private void handleBindFailed(String failInfo){
        Intent intent = new Intent(APDeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
        intent.putExtra("fail_info", failInfo);
        intent.putExtra("product_image_url", productImageUrl);
        startActivity(intent);
        finish();
    }


    private void initConnectManager(){
        // The no-argument Handler binds to the looper of the thread calling this method, and
        // socket callbacks are posted there.
        final Handler handler = new Handler();
        // The address and port are fixed, so the phone must already be on the network where this
        // address is reachable.
        ConnectionInfo info = new ConnectionInfo("10.10.100.254", 8899);
        //configure
        OkSocketOptions.Builder okOptionsBuilder = new OkSocketOptions.Builder();
        // NoneReconnect turns off the library's own reconnecting, so connectRetryHandler does all
        // retries; each attempt gives up after 10 s.
        okOptionsBuilder             .setReconnectionManager(new NoneReconnect()).setConnectTimeoutSecond(10).setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
            @Override
            public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                handler.post(runnable);
            }
        });
        connectionManager = OkSocket.open(info).option(okOptionsBuilder.build());
        // Routes connect, read and write events to socketActionAdapter until releaseResources
        // unregisters it.
        connectionManager.registerReceiver(socketActionAdapter);
    }

    @Override
    public void onWifiDisconnected(WifiInfo wifi) {
        LogUtils.d("test111","onWifiDisconnected this="+this);
    }

    @Override
    public void onWifiConnected(WifiInfo wifi) {
        LogUtils.d("test111","onWifiConnected this="+this);
    }

    private void releaseResources(){
        // Setting the field to null makes a second call skip the disconnect and stops the retry
        // handler from reconnecting.
        if(connectionManager!=null){
            connectionManager.disconnect();
            connectionManager.unRegisterReceiver(socketActionAdapter);
            connectionManager = null;
        }
        // These handlers are initialised at construction, so the null checks always pass; every
        // pending timer and query is dropped.
        if(bindHandler!=null)bindHandler.removeCallbacksAndMessages(null);
        if(timeoutHandler!=null)timeoutHandler.removeCallbacksAndMessages(null);
        if(connectRetryHandler!=null)connectRetryHandler.removeCallbacksAndMessages(null);
        if(queryMacListHandler!=null)queryMacListHandler.removeCallbacksAndMessages(null);
        if(progressDisposable!=null)progressDisposable.dispose();
    }

}
