package com.veldefen.smart.heatpump.model.event;

/**
 * 更新房屋名称时的通知事件
 */

public class HouseNameUpdateEvent {

}
