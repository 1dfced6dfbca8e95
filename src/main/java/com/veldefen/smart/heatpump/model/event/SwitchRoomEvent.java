/*
 * Event carrying the target room as an int position index rather than an id.
 */
package com.veldefen.smart.heatpump.model.event;

/**
 * 切换房间通知事件
 */

public class SwitchRoomEvent {

  public int roomPosition;

  public SwitchRoomEvent(int roomPosition) {
    this.roomPosition = roomPosition;
  }
}
