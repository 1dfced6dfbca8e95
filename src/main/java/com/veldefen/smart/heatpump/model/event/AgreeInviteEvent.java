/*
 * Event carrying the integer id of an accepted invitation, given to its constructor.
 */
package com.veldefen.smart.heatpump.model.event;

/**
 * 同意别人邀请时的通知事件
 */

public class AgreeInviteEvent {

  public AgreeInviteEvent(int id) {
    this.id = id;
  }

  public int id;
}
