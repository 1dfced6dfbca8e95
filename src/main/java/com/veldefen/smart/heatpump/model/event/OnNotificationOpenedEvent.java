package com.veldefen.smart.heatpump.model.event;

/**
 * 推送通知打开事件
 */

public class OnNotificationOpenedEvent {

  // 标题
  public String title;

  // 内容
  public String summary;

  // 扩展
  public String extraMap;
}
