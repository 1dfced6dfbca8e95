package com.veldefen.smart.heatpump.model.event;

/**
 * 创建房间时的通知事件
 */

public class RoomCreatedEvent {

}
