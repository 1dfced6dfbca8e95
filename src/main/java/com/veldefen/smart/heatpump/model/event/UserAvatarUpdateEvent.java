package com.veldefen.smart.heatpump.model.event;

/**
 * 更新用户头像时的通知事件
 */

public class UserAvatarUpdateEvent {

}
