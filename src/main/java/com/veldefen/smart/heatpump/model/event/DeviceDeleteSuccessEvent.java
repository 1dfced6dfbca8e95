package com.veldefen.smart.heatpump.model.event;

/**
 * 设备删除成功的事件
 */

public class DeviceDeleteSuccessEvent {

}
