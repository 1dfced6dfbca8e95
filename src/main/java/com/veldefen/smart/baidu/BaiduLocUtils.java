/*
 * Manages one shared location client and fans each result out to the callbacks waiting for it.
 * startLocation creates the client on first use and queues the caller's callback. It starts the
 * client only when no request is in flight; a caller that arrives while the status is LOCATING
 * simply joins the queue. The listener sorts each result by location type, reports success or
 * failure to every queued callback, and removes each callback once it has been told. The
 * turnOption methods rewrite the single cached option object and push it to the client when one
 * exists. stopLocation stops the client and discards all waiting callbacks.
 */
package com.veldefen.smart.baidu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 百度定位的管理器
 */

public class BaiduLocUtils {

    private final String TAG = BaiduLocUtils.class.getSimpleName();
    private static BaiduLocUtils sInstance;

    private LocationClient mLocationClient;
    private LocationClientOption mOption;

    /**
     * A copy-on-write list lets the listener remove callbacks while it is iterating, because the
     * loop walks a snapshot.
     */
    private CopyOnWriteArrayList<LocationCallback> mCallbackList = new CopyOnWriteArrayList<>();
    private boolean mIsTurnCity = true;
    /**
     * Only the LOCATING value is checked, in startLocation. The other values record the outcome
     * but block nothing.
     */
    private LocationStatus mLocationStatus = LocationStatus.NO_LOCATION;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized BaiduLocUtils getInstance() {
        if (sInstance == null) {
            synchronized (BaiduLocUtils.class) {
                if (sInstance == null) {
                    sInstance = new BaiduLocUtils();
                }
            }
        }
        return sInstance;
    }

    private BaiduLocUtils() {
    }

    /**
     * Reached from startLocation the first time. getDefaultLocationClientOption returns the cached
     * option, so any turnOption changes made earlier already apply.
     */
    private void init(Context context) {
        mLocationClient = new LocationClient(context);
        mLocationClient.setLocOption(getDefaultLocationClientOption());
        mLocationStatus = LocationStatus.NO_LOCATION;
    }

    public void startLocation(LocationCallback locationCallback, Application context) {
        handler.removeCallbacksAndMessages(null);

        if (mLocationClient == null) {
            init(context);
        }
        // While a request is in flight, a new caller is only queued. It receives the same result
        // as the callers already waiting.
        if (mLocationStatus == LocationStatus.LOCATING) {
            if (!mCallbackList.contains(locationCallback)) {
                mCallbackList.add(locationCallback);
            }
            return;
        }

        // contains stops the same callback being queued twice, which would otherwise notify it
        // twice for one result.
        if (!mCallbackList.contains(locationCallback)) {
            mCallbackList.add(locationCallback);
        }
        // After any result the status becomes LOCATION_SUCCESS or LOCATION_FAIL. The next call
        // then reaches this point again and re-registers the listener and restarts the client.
        mLocationStatus = LocationStatus.LOCATING;
        mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数
        mLocationClient.start();
    }

    /**
     * Removes one waiting callback only; the client keeps running even if the list becomes empty.
     */
    public synchronized void cancelSingleLocation(LocationCallback locationCallback) {
        if (mCallbackList != null && mCallbackList.size() > 0) {
            if (mCallbackList.contains(locationCallback)) {
                mCallbackList.remove(locationCallback);
            }
        }
    }

    public synchronized void stopLocation() {
        // Before the first startLocation there is no client, so there is nothing to stop.
        if (mLocationClient == null) {
            return;
        }

        try {
            mLocationClient.unRegisterLocationListener(mLocationListener);    //注销监听函数
            mLocationClient.stop();
        } catch (Exception e) {
        }
        // Callbacks still waiting at this point are dropped without being notified.
        mCallbackList.clear();
        // The client object is kept, so a later startLocation reuses it without calling init.
        mLocationStatus = LocationStatus.NO_LOCATION;
    }


    public enum LocationStatus {
        NO_LOCATION,
        LOCATING,
        LOCATION_SUCCESS,
        LOCATION_FAIL
    }

    public interface LocationCallback {
        /**
         * 定位成功
         */
        void locationSuccess(BDLocation location, String desc);

        /**
         * 定位失败
         */
        void locationFailed(int errorCode, String reason);
    }


    /**
     * Each result is classified once and delivered to every callback queued at that moment.
     */
    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer();
            boolean isSuc = false;
            // Failures that match no known type keep this code. The three recognised failure types
            // below use 2.
            int errCode = 1;

            // A null location counts as failure with errCode 1 and an empty reason; so does a type
            // that matches none of the branches below.
            if (location == null) {
                mLocationStatus = LocationStatus.LOCATION_FAIL;
            } else {
                // Three location types count as success. Three others are reported as failures
                // with code 2 and a description.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    isSuc = true;
                    sb.append("gps定位成功");
                } else if (location.getLocType() == 161) {
                    isSuc = true;
                    sb.append("网络定位成功");
                } else if (location.getLocType() == 66) {
                    isSuc = true;
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == 167) {
                    errCode = 2;
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == 63) {
                    errCode = 2;
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    errCode = 2;
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                mLocationStatus = isSuc ? LocationStatus.LOCATION_SUCCESS : LocationStatus.LOCATION_FAIL;
            }
            for (LocationCallback callback : mCallbackList) {
                if (isSuc) {
                    callback.locationSuccess(location, sb.toString());
                } else {
                    callback.locationFailed(errCode, sb.toString());
                }
                // Each callback hears exactly one result per startLocation. With a nonzero scan
                // span the client keeps producing results, and later ones reach only callbacks
                // added since.
                mCallbackList.remove(callback);
            }
        }
    };


    /**
     * 定义默认的定位参数
     */
    private LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached. The turnOption methods change this same object, so their settings
        // last until the next turnOption call.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            mOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            mOption.setScanSpan(1000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
            mOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1s1次频率输出GPS结果
            mOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationPoiList(false);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        }
        return mOption;
    }


    /**
     * 改变定位参数，用于地图上的连续定位
     */
    public void turnOptionForMap() {
        mIsTurnCity = false;
        // Going through the getter first makes sure mOption exists, so the direct mOption calls
        // that follow cannot be null. The scan span becomes 5000 here, compared with 1000 in the
        // default.
        getDefaultLocationClientOption().setScanSpan(5000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mOption.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedLocationDescribe(false);//可选，设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        mOption.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1s1次频率输出GPS结果
        mOption.setIsNeedLocationDescribe(false);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        mOption.setOpenAutoNotifyMode(60 * 1000, 200, 1);//设置低功耗智能定位，
        // Before the first startLocation there is no client yet; init then applies this option.
        if (mLocationClient != null) {
            mLocationClient.setLocOption(mOption);
        }
    }

    /**
     * 单次定位
     */
    public void turnOptionForCity() {
        mIsTurnCity = true;
        // The getter creates mOption if needed. Per the inline comment, a scan span of 0 means a
        // single fix, not continuous updates.
        getDefaultLocationClientOption().setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        mOption.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1s1次频率输出GPS结果
        mOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        // Before the first startLocation there is no client yet; init then applies this option.
        if (mLocationClient != null) {
            mLocationClient.setLocOption(mOption);
        }
    }

    public void turnForGps() {
        mIsTurnCity = false;
    }

}
