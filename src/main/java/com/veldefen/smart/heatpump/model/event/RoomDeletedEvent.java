package com.veldefen.smart.heatpump.model.event;

/**
 * 删除房间时的通知事件
 */

public class RoomDeletedEvent {

}
