/*
 * String tags naming the password flow: register, forgotten, or modify.
 */
package com.veldefen.smart.heatpump.model.bean;

public interface ResetPwdType {
    String REGISTER_SET_PASSWORD = "register_set_password";
    String FORGET_PASSWORD = "forget_password";
    String MODIFY_PASSWORD = "modify_password";
}
