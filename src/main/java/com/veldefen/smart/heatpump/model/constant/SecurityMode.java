/*
 * Four security modes with no fields, so only their names and ordinals tell them apart.
 */
package com.veldefen.smart.heatpump.model.constant;

public enum SecurityMode {

  SECURITY_MODE_NONE,

  SECURITY_MODE_GESTURE,

  SECURITY_MODE_FINGER,

  SECURITY_MODE_FACE_ID
}
