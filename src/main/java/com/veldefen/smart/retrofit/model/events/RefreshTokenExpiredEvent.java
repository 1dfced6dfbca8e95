/*
 * Event subclass with no fields; its type alone carries the meaning.
 */
package com.veldefen.smart.retrofit.model.events;

public class RefreshTokenExpiredEvent extends BaseEvent {
}
