/*
 * Checks that the city option set on the location manager before its first start decides what the
 * first callback reports. Before each test, the private static sInstance field is set to null
 * through reflection, so getInstance builds a fresh manager. tearDown stops that manager, clears
 * the fake position on LocationClient and resets the field again. Callbacks arrive asynchronously,
 * so their results go into a list that waitFor polls.
 */
package com.veldefen.smart.baidu;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.veldefen.smart.heatpump.CloudTestCase.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaiduLocUtilsTest {

    /**
     * A new manager, as at the app's start; the one in use is process-wide, so other tests get a
     * new one too.
     */
    @Before
    public void newManager() throws Exception {
        // The name must match the private static field in BaiduLocUtils; if that field is renamed,
        // this line throws NoSuchFieldException.
        Field instance = BaiduLocUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // The running manager is stopped first and then dropped by newManager, so no instance is
        // left listening for later tests.
        BaiduLocUtils.getInstance().stopLocation();
        LocationClient.clearCurrentPosition();
        newManager();
    }

    @Test
    public void theCityOptionChosenBeforeTheFirstLocationIsUsed() throws Exception {
        // The fake position is in place before startLocation, so the first result is already
        // Berlin.
        LocationClient.setCurrentPosition(52.52, 13.4, new Address("Germany", "Berlin", "Berlin", "Mitte", "Unter den Linden", "11011"));
        List<String> cities = new ArrayList<>();

        // The option is set before startLocation, which is the order this test checks.
        BaiduLocUtils.getInstance().turnOptionForCity();
        BaiduLocUtils.getInstance().startLocation(new BaiduLocUtils.LocationCallback() {
            public void locationSuccess(BDLocation location, String desc) { cities.add(location.getAddress().getCity()); }
            // A failure adds "failed" plus its code. The assertion then shows that code instead of
            // the test timing out.
            public void locationFailed(int errorCode, String reason) { cities.add("failed " + errorCode); }
        }, RuntimeEnvironment.getApplication());
        // waitFor idles the main looper for up to 10 s, so a callback posted to the main thread
        // can run.
        waitFor(() -> !cities.isEmpty());

        assertEquals("Berlin", cities.get(0));
    }
}
