package com.veldefen.smart.retrofit.model.events;

/**
 * Base of the events the network layer posts on RxBus.
 */
public class BaseEvent {
}
