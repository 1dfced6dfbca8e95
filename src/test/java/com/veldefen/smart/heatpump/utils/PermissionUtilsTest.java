/*
 * Checks that PermissionUtils.requestPermissions calls its callback exactly once when it is asked
 * for two permissions that are both already granted. The permissions are granted before the
 * activity is built, the request is made, and then the main looper is drained so that any posted
 * callback runs before the count is checked.
 */
package com.veldefen.smart.heatpump.utils;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void severalGrantedPermissionsCallBackOnce() {
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The permissions are granted on the shadow application, so checks made through the
        // activity see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda change the count, because a captured local variable
        // must be effectively final.
        int[] calls = {0};

        PermissionUtils.requestPermissions(activity, location, () -> calls[0]++);
        // Drains the main looper so a callback posted from the request has run before the assert;
        // a callback that ran twice would leave 2.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls[0]);
    }
}
