// Stands in for RxPermissions (com.tbruyelle.rxpermissions3), not served here: the answer for one
// permission.
package com.tbruyelle.rxpermissions3;

/**
 * No equals or hashCode here, unlike RxPermissions.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /** True after a denial the user may still be asked again about; false after "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
