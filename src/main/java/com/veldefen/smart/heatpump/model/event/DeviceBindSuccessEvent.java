package com.veldefen.smart.heatpump.model.event;

/**
 * 设备绑定成功的事件
 */

public class DeviceBindSuccessEvent {

}
