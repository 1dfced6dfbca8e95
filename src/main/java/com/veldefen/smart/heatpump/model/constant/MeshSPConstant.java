/*
 * Defines one constant preference key whose value is a dotted, package-style name.
 */
package com.veldefen.smart.heatpump.model.constant;

public class MeshSPConstant {

    public final static String KEY_LOCATION_IGNORE = "com.telink.bluetooth.light.KEY_LOCATION_IGNORE";

}
