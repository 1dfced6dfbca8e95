package com.veldefen.smart.heatpump.model.event;

/**
 * APP 进入前台时的通知事件
 */

public class AppEnterForegroundEvent {

}
