package com.veldefen.smart.heatpump.model.event;

import java.util.Map;

/**
 * 推送通知事件
 */

public class OnNotificationEvent {

  // 标题
  public String title;

  // 内容
  public String summary;

  // 扩展
  public Map<String, String> extraMap;

}
