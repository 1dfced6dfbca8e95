package com.veldefen.smart.heatpump.model.event;

/**
 * 扫描添加设备通知事件
 */

public class ScanDeviceEvent {

}
