package com.veldefen.smart.heatpump.model.event;

/**
 * 更新用户信息时的通知事件
 */

public class UserProfileUpdateEvent {

}
