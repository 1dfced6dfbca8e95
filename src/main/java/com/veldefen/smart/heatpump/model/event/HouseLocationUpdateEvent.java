package com.veldefen.smart.heatpump.model.event;

/**
 * 更新房屋位置时的通知事件
 */

public class HouseLocationUpdateEvent {

}
