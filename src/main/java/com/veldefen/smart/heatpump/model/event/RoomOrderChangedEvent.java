package com.veldefen.smart.heatpump.model.event;

/**
 * 房间排列变化事件
 */

public class RoomOrderChangedEvent {

}
