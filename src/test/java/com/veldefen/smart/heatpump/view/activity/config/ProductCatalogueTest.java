/*
 * Walks the catalogue from category to model, using the two categories and three products that
 * ConfigTestSupport adds. Rows are found through each activity's viewBinding RecyclerView, and the
 * intent each click starts is fed to the next screen. A second test removes a row through
 * ProductCategoryAdapter and checks that the list is laid out again without it.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.heatpump.view.adapter.ProductCategoryAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: a product is picked from the catalogue (category, then model) and Wi-Fi setup follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ConfigTestSupport.startCloudSignedIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns null until the list has been laid out with a holder at that position, so waitFor
     * uses it as a readiness test.
     */
    private static RecyclerView.ViewHolder row(SelectProductCategoryActivity activity, int position) {
        return activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView.ViewHolder row(SelectDeviceCategoryActivity activity, int position) {
        return activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void categoryThenModelLeadsToWifiSetup() throws Exception {
        SelectProductCategoryActivity catalogue = Robolectric.buildActivity(SelectProductCategoryActivity.class).setup().get();
        ConfigTestSupport.waitFor(() -> row(catalogue, 1) != null, 100);
        // Both categories show: Heat pumps, and Air to water beneath it.
        assertEquals(2, catalogue.viewBinding.recyclerView.getAdapter().getItemCount());
        row(catalogue, 1).itemView.performClick();
        Intent models = shadowOf(catalogue).getNextStartedActivity();
        // Row 1 stands for the category with id 2, Air to water, the parent of all three products.
        assertEquals(2, models.getIntExtra("category_id", 0));

        SelectDeviceCategoryActivity modelList = Robolectric.buildActivity(SelectDeviceCategoryActivity.class, models).setup().get();
        // hp-100, hp-200 and hp-300 are all in category 2, so the model list has 3 rows; row 0 is
        // hp-100.
        ConfigTestSupport.waitFor(() -> modelList.viewBinding.recyclerView.getAdapter().getItemCount() == 3 && row(modelList, 0) != null, 100);
        row(modelList, 0).itemView.performClick();

        Intent wifi = shadowOf(modelList).getNextStartedActivity();
        assertEquals(InputHomeWifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("hp-100", wifi.getStringExtra("product_id"));
        // The expected value 1 is the connect type that hp-100 was added with, ConnectType.WIFI.
        assertEquals(1, wifi.getIntExtra("connect_type", -1));
    }

    @Test
    public void removingARowLaysTheCatalogueOutAgain() throws Exception {
        SelectProductCategoryActivity catalogue = Robolectric.buildActivity(SelectProductCategoryActivity.class).setup().get();
        ConfigTestSupport.waitFor(() -> row(catalogue, 1) != null, 100);
        ProductCategoryAdapter adapter = (ProductCategoryAdapter) catalogue.viewBinding.recyclerView.getAdapter();

        // removeAt(1) leaves one category row.
        adapter.removeAt(1);

        // The holder at position 1 disappears only after the list is laid out again, so this waits
        // for that pass.
        ConfigTestSupport.waitFor(() -> row(catalogue, 1) == null, 100);
        assertEquals(1, adapter.getItemCount());
    }
}
