/*
 * Event subclass with two private string fields, kickTime and kickUserAgent, and no methods of its
 * own.
 */
package com.veldefen.smart.retrofit.model.events;

public class AccountKickedOutEvent extends BaseEvent {
    private String kickTime;

    private String kickUserAgent;
}
