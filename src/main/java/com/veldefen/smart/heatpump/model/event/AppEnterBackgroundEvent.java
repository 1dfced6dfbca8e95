package com.veldefen.smart.heatpump.model.event;

/**
 * APP 进入后台时的通知事件
 */

public class AppEnterBackgroundEvent {

}
