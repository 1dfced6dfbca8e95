/*
 * Lists the user's devices across houses and opens one. HomeCloud provides the server and the
 * owner's first house with a living room. The test adds a second house, Cabin, places one device
 * in each house and caches the houses. It then fills the device list cache for the first house
 * with a real getDeviceList call, because the detail screen reads that cache. MyDevicesActivity
 * must list both devices, and a tap on the first must open MyDeviceDetailActivity with that
 * device's id and rows for name, house and product name.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.home.HomeCloud;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.view.adapter.SimpleLabelAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import cloud.HouseData;
import io.reactivex.rxjava3.schedulers.Schedulers;

import static com.veldefen.smart.heatpump.CloudTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30: the devices of every house of the user, and one device's details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesJobTest {

    private HomeCloud cloud;

    @Before
    public void setUp() throws Exception {
        // A new HomeCloud is made for each test and shut down in tearDown.
        cloud = new HomeCloud();
    }

    @After
    public void tearDown() throws Exception {
        cloud.shutdown();
    }

    @Test
    public void listMyDevicesAndOpenOne() throws Exception {
        HouseData.House cabin = cloud.houses.addHouse(cloud.server.state.nextId(), "Cabin", cloud.owner.userId);
        // hp1 sits in the living room of the first house; its productName is set so that the
        // detail screen's product row can be checked.
        cloud.devices.addDevice("hp1", "Heat pump", cloud.home.id, cloud.livingRoom.id, 1).productName = "Air source heat pump";
        // hp2 goes into Cabin with room id 0.
        cloud.devices.addDevice("hp2", "Sauna pump", cabin.id, 0, 1);
        // The houses are cached before any screen opens.
        cloud.cacheHouses();
        // the home page's cache of the current house's devices, which the detail screen reads
        UserCacheBean.DeviceListBean.getInstance().setDeviceList(HttpDataRepo.getDeviceList(cloud.home.id)
                .subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS).values().get(0).getData());

        MyDevicesActivity list = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        RecyclerView recyclerView = list.viewBinding.recyclerView;
        // Two rows appear, hp1 from the first house and hp2 from Cabin, so the list is not limited
        // to the current house.
        waitFor(() -> recyclerView.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout at 1000×2000 creates the holders
        // that findViewHolderForAdapterPosition needs.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 2000);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("hp1", opened.getStringExtra("device_id"));
        // The detail screen gets the same intent that the list started, which carries device_id
        // hp1.
        MyDeviceDetailActivity detail = Robolectric.buildActivity(MyDeviceDetailActivity.class, opened).setup().get();
        SimpleLabelAdapter rows = (SimpleLabelAdapter) ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter();
        // Row 0 holds the device name, row 1 the house name and row 3 the product name; row 2 is
        // not checked.
        assertEquals("Heat pump", rows.getData().get(0).get("label_value"));
        assertEquals("Home", rows.getData().get(1).get("label_value"));
        assertEquals("Air source heat pump", rows.getData().get(3).get("label_value"));
    }
}
