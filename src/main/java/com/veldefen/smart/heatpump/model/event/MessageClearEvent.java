package com.veldefen.smart.heatpump.model.event;

/**
 * 消息清除通知事件
 */

public class MessageClearEvent {

}
