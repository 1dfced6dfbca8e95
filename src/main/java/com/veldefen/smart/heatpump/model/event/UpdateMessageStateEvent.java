/*
 * Event pairing a message's long id with its new integer status, both set through the constructor.
 */
package com.veldefen.smart.heatpump.model.event;

/**
 * 修改消息中心消息状态时发起的通知事件
 */

public class UpdateMessageStateEvent {

  public UpdateMessageStateEvent(long id, int status) {
    this.id = id;
    this.status = status;
  }

  public long id;

  public int status;
}
