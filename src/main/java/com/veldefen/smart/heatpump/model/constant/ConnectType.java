/*
 * Maps each device connection method to a fixed integer code, read back through getType.
 */
package com.veldefen.smart.heatpump.model.constant;

public enum ConnectType {
  WIFI(1), GPRS(2), ETHERNET(3), ZIGBEE(4), BLUETOOTH(5), BLE_WIFI(6);

  private int type;

  ConnectType(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }


}
