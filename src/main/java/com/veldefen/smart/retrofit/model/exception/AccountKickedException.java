/*
 * Unchecked exception with no message or fields; only its type distinguishes it.
 */
package com.veldefen.smart.retrofit.model.exception;

public class AccountKickedException extends RuntimeException {

}
