package com.veldefen.smart.heatpump.model.event;

/**
 * 消息中心页面退出通知事件
 */

public class MessageCenterActivityFinishEvent {

}
