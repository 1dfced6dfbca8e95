package com.veldefen.smart.heatpump.model.event;

/**
 * 创建房屋时的通知事件
 */

public class HouseCreatedEvent {

}
