/*
 * Reports a device's location to the server. The deviceId comes from the start intent. If fine
 * location permission is granted, a Baidu location is fetched and sent together with that id
 * through updateDeviceSpace. Location and upload failures share one counter and retry after 4
 * seconds; on the fifth failure a fallback payload holding only the id and a fixed adcode is sent
 * instead. The service stops itself after either payload succeeds or the fallback fails. Each
 * start command cancels pending retries and resets the counter, and onDestroy cancels pending
 * retries.
 */
package com.veldefen.smart.heatpump.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.veldefen.smart.baidu.BaiduLocUtils;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.retrofit.model.BaseObserver;
import com.veldefen.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UpdateDeviceSpaceService extends Service {

    /**
     * Overwritten by each start command; callbacks still in flight read the latest value.
     */
    private String deviceId;
    /**
     * The number of failures that switches to the fallback payload. With retryMax 5, failures 1 to
     * 4 schedule a retry, and failure 5 sends the fallback.
     */
    final int retryMax = 5;
    /**
     * Retries are posted here so that removeCallbacksAndMessages(null) can cancel all of them at
     * once.
     */
    private Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the location-failure and upload-failure paths.
     */
    private volatile int retryCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("UpdateDeviceSpaceService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("UpdateDeviceSpaceService onStartCommand");
        try {
            // With a null intent this throws, and the catch stops the service.
            deviceId = intent.getStringExtra("deviceId");
        } catch (Exception e) {
            // A sticky restart brings no intent, so there is no device to report.
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // Cancels retries still queued from an earlier start, so two retry chains cannot run for
        // one deviceId.
        retryHandler.removeCallbacksAndMessages(null);
        retryCount = 0;
        updateDeviceSpace();
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateDeviceSpace(){
        LogUtils.d("updateDeviceSpace called and retryCount="+retryCount);
        // Without the permission nothing is requested or sent, and this code does not stop the
        // service.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BaiduLocUtils.getInstance().startLocation(new BaiduLocUtils.LocationCallback() {
                @Override
                public void locationSuccess(BDLocation location, String desc) {
                    LogUtils.d("UpdateDeviceSpaceService locationSuccess location="+location);
                    // fastjson's toJSON turns the BDLocation bean's readable properties into a
                    // JSONObject, and the id is added on top.
                    JSONObject jsonObject = (JSONObject) JSONObject.toJSON(location);
                    jsonObject.put("deviceId", deviceId);

                    HttpDataRepo.updateDeviceSpace(jsonObject)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new BaseObserver<DataResponse>() {
                                @Override
                                public void onNext(DataResponse o) {
                                    // Success resets the counter and drops queued retries before
                                    // stopping.
                                    retryCount = 0;
                                    retryHandler.removeCallbacksAndMessages(null);
                                    stopSelf();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // For example, after four earlier failures the count becomes
                                    // 5, which is not below retryMax, so the fallback is sent.
                                    retryCount++;
                                    if (retryCount<retryMax){
                                        retryHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateDeviceSpace();
                                            }
                                        }, 4000);
                                    }else {
                                        // The fallback holds only the id and an address object
                                        // carrying the constant adcode below.
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("deviceId", deviceId);
                                        JSONObject address = new JSONObject();
                                        address.put("adcode", "440113");
                                        jsonObject.put("address", address);

                                        HttpDataRepo.updateDeviceSpace(jsonObject)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeWith(new BaseObserver<DataResponse>() {
                                                    @Override
                                                    public void onNext(DataResponse o) {
                                                        retryCount = 0;
                                                        retryHandler.removeCallbacksAndMessages(null);
                                                        stopSelf();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A failed fallback is not retried; the service just
                                                        // stops.
                                                        stopSelf();
                                                    }
                                                });
                                    }
                                }
                            });

                    // Location updates stop as soon as the upload is issued, without waiting for
                    // its result. A later retry starts a new location request.
                    BaiduLocUtils.getInstance().stopLocation();
                }

                @Override
                public void locationFailed(int errorCode, String reason) {
                    LogUtils.e("locationFailed:" + reason);
                    // Same counting as upload failures, so failures of both kinds together make up
                    // the five attempts.
                    retryCount++;
                    if (retryCount<retryMax){
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateDeviceSpace();
                            }
                        }, 4000);
                    }else {
                        // Same fallback payload as in the upload-failure path.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("deviceId", deviceId);
                        JSONObject address = new JSONObject();
                        address.put("adcode", "440113");
                        jsonObject.put("address", address);

                        HttpDataRepo.updateDeviceSpace(jsonObject)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<DataResponse>() {
                                    @Override
                                    public void onNext(DataResponse o) {
                                        retryCount = 0;
                                        retryHandler.removeCallbacksAndMessages(null);
                                        stopSelf();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed fallback ends the service here as well.
                                        stopSelf();
                                    }
                                });
                    }
                }
            }, HeatPumpApplication.getInstance());
        }
    }
}
