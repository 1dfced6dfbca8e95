/*
 * Event carrying the integer id of a rejected invitation, passed to its constructor.
 */
package com.veldefen.smart.heatpump.model.event;

/**
 * 拒绝别人邀请时的通知事件
 */

public class RejectInviteEvent {

    public RejectInviteEvent(int id) {
        this.id = id;
    }

    public int id;
}
