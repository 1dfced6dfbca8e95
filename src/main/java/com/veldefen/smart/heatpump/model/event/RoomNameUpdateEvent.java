package com.veldefen.smart.heatpump.model.event;

/**
 * 更新房间名称时的通知事件
 */

public class RoomNameUpdateEvent {

}
