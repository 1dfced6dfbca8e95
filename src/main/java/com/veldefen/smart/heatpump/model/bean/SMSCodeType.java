/*
 * Integer codes for SMS verification purposes, from -1 for unknown through 4.
 */
package com.veldefen.smart.heatpump.model.bean;

public interface SMSCodeType {
    int SMS_TYPE_UNKNOWN = -1;
    int SMS_LOGIN = 0;
    int SMS_REGISTER = 1;
    int SMS_FORGET_PASSWORD = 2;
    int SMS_DELETE_ACCOUNT= 3;
    int SMS_CHANGE_PHONE_OR_EMAIL = 4;
}
