/*
 * Integer codes for a reply decision: 1 agrees, 2 rejects.
 */
package com.veldefen.smart.heatpump.model.bean;

public interface ReplyStatus {
    int REPLY_AGREE = 1;
    int REPLY_REJECT = 2;
}
