/*
 * Event carrying one boolean flag; the constructor always overwrites the false default.
 */
package com.veldefen.smart.heatpump.model.event;

public class DeveloperModeEvent {

  public boolean enable = false;

  public DeveloperModeEvent(boolean enable) {
    this.enable = enable;
  }
}
