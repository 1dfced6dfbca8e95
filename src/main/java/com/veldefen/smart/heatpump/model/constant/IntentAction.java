package com.veldefen.smart.heatpump.model.constant;

/**
 * Activity 之间和 Fragment 之间传递广播事件时所需的 Action 常量
 */

public interface IntentAction {

  /**
   * token 过期时跳转到登录界面
   */
  int ACTION_JUMP_TO_LOGIN_ACTIVITY = 0x1;

  /**
   * 退出房屋
   */
  int ACTION_QUIT_HOUSE = 0x2;

  /**
   * 绑定设备成功
   */
  int ACTION_BIND_DEVICE_SUCCESS = 0x3;
}
