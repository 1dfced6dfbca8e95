/*
 * Event carrying the long id of the deleted house, set at construction.
 */
package com.veldefen.smart.heatpump.model.event;

/**
 * 删除房屋时的通知事件
 */

public class HouseDeletedEvent {

  public HouseDeletedEvent(long houseId) {
    this.houseId = houseId;
  }

  public long houseId;
}
