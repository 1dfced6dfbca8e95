// Stand-in for the Baidu location SDK (com.baidu.location): no GPS or network fix here; it reports the
// position a test or try sets with setCurrentPosition (locType 61), or a failed fix (62) while none is set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile BDLocation currentPosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * This stub ignores the context and never touches GPS or the network, while the Baidu client
     * needs the context to reach the platform's location services.
     */
    public LocationClient(Context context) {
    }

    /**
     * Where the phone is from now on (reported as a satellite fix, locType 61).
     */
    public static void setCurrentPosition(double latitude, double longitude, Address address) {
        currentPosition = new BDLocation(BDLocation.TypeGpsLocation, latitude, longitude, null, address);
    }

    public static void clearCurrentPosition() {
        currentPosition = null;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private void report() {
        BDLocation position = currentPosition;
        BDLocation location = position == null
                ? new BDLocation(BDLocation.TypeCriteriaException, 0, 0, option.coorType, null)
                : new BDLocation(position.getLocType(), position.getLatitude(), position.getLongitude(), option.coorType,
                option.isNeedAddress ? position.getAddress() : null);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(report, option.scanSpan);
        } else {
            started = false;
        }
    }
}
