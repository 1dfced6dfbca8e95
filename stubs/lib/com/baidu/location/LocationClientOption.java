// Stand-in for the Baidu location SDK (com.baidu.location): request options. The stand-in uses the
// scan span, the coordinate type and whether an address is wanted; the other settings change nothing.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    String coorType = "gcj02";
    boolean isNeedAddress;

    /**
     * Baidu also offers Battery_Saving and Device_Sensors; this stub offers only Hight_Accuracy.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * 0 gives one result a start; 1000 ms or more repeats results at that interval until stop.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setNeedDeviceDirect(boolean isNeedDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locSensitivity) {
    }
}
