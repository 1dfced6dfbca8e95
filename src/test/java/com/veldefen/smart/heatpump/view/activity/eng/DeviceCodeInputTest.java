/*
 * Drives the device-code input screen against a cloud server started for each test, after signing
 * in through the engineering login screen. Each test builds the activity with Robolectric, fills
 * its input views and clicks confirm. It then checks the screen state and the device record the
 * server holds for the MAC. engLogin must run before the code screen is opened, because without it
 * the confirm request fails and the product spinner gets no adapter. The last test calls the
 * repository directly to check the engineering product list while a user token is set.
 */
package com.veldefen.smart.heatpump.view.activity.eng;


import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.repository.HttpDataRepo;
import com.veldefen.smart.heatpump.view.activity.config.ConfigTestSupport;
import com.veldefen.smart.retrofit.retrofit.RetrofitSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;
import cloud.DeviceConfigData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * J35: after the engineering login, a device's MAC and barcode are registered to a product of a
 * project.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCodeInputTest {
    /**
     * Created fresh in setUp and shut down in tearDown, so accounts, products and devices do not
     * carry over from one test to the next.
     */
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // Also clears the saved engineering session and seeds one engineering account, the project
        // North site and the product hp-100; the spinner and product assertions below depend on
        // these.
        server = EngTestSupport.startCloud();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Signs in with the seeded engineering account and returns only once the login activity is
     * finishing, which the login test treats as a successful sign-in.
     */
    private void engLogin() throws Exception {
        EngModeLoginActivity login = Robolectric.buildActivity(EngModeLoginActivity.class).setup().get();
        login.viewBinding.etAccountInput.setInput(EngTestSupport.ENG_ACCOUNT);
        login.viewBinding.etPwdInput.setInput(EngTestSupport.ENG_PASSWORD);
        login.viewBinding.btnLogin.performClick();
        CloudTestCase.waitFor(login::isFinishing);
    }

    /**
     * Returns only after both spinners have adapters, that is, once the product and project lists
     * have loaded; calling getSelectedItem before then would find no adapter.
     */
    private DeviceCodeInputActivity openWithLists() throws Exception {
        DeviceCodeInputActivity activity = Robolectric.buildActivity(DeviceCodeInputActivity.class).setup().get();
        CloudTestCase.waitFor(() -> activity.viewBinding.spinnerProduct.getAdapter() != null
                && activity.viewBinding.spinnerProject.getAdapter() != null);
        return activity;
    }

    @Test
    public void registersMacAndBarcodeToProductAndProject() throws Exception {
        engLogin();
        DeviceCodeInputActivity activity = openWithLists();
        // With one seeded product and one seeded project, the first entry of each spinner is the
        // selected one.
        assertEquals("Heat pump 100", activity.viewBinding.spinnerProduct.getSelectedItem().toString());
        assertEquals("North site", activity.viewBinding.spinnerProject.getSelectedItem().toString());

        activity.viewBinding.etMacInput.setInput("AA:BB:CC:00:00:01");
        activity.viewBinding.etBarcodeInput.setInput("WIFI-0001");
        activity.viewBinding.btnConfirm.performClick();
        // The MAC field emptying signals that registration succeeded and the form was reset; the
        // barcode field is checked afterwards for the same reset.
        CloudTestCase.waitFor(() -> activity.viewBinding.etMacInput.getText().isEmpty());

        // Reads the server's record for this MAC: its code must be the typed barcode and its
        // product the seeded hp-100.
        DeviceConfigData.Device device = ConfigTestSupport.device(server, "AA:BB:CC:00:00:01");
        assertEquals("WIFI-0001", device.code);
        assertEquals("hp-100", device.product.getString("id"));
        assertEquals("", activity.viewBinding.etBarcodeInput.getText());
    }

    @Test
    public void emptyMacIsRefusedBeforeAnyRequest() throws Exception {
        engLogin();
        DeviceCodeInputActivity activity = openWithLists();
        activity.viewBinding.etBarcodeInput.setInput("WIFI-0002");
        // There is no wait here, because the empty-MAC check must refuse at once: the toast is
        // already shown and neither result LiveData has a value.
        activity.viewBinding.btnConfirm.performClick();

        assertEquals(LangUtils.getString("mac_code_empty"), CloudTestCase.latestToast());
        assertNull(activity.viewModel.postDevCodeSuccessLiveData.getValue());
        assertNull(activity.viewModel.postDevCodeFailedLiveData.getValue());
    }

    @Test
    public void withoutEngineeringLoginNothingIsRegistered() throws Exception {
        // Opened without engLogin, so the confirm request is expected to fail and register
        // nothing.
        DeviceCodeInputActivity activity = Robolectric.buildActivity(DeviceCodeInputActivity.class).setup().get();
        activity.viewBinding.etMacInput.setInput("AA:BB:CC:00:00:03");
        activity.viewBinding.btnConfirm.performClick();
        // Waits for the failure value, then checks that the server has no device for this MAC and
        // that the product spinner never received a list.
        CloudTestCase.waitFor(() -> activity.viewModel.postDevCodeFailedLiveData.getValue() != null);

        assertNull(ConfigTestSupport.device(server, "AA:BB:CC:00:00:03"));
        assertNull(activity.viewBinding.spinnerProduct.getAdapter());
    }

    @Test
    public void engineeringRequestsCarryTheEngineeringTokenWhileAUserIsSignedIn() throws Exception {
        engLogin();
        // A user token is set on the shared Retrofit client after the engineering login; the
        // product list must still return hp-100 with this token in place.
        RetrofitSDK.getInstance().setAuthorization("Bearer user-token");
        // blockingFirst waits for the first emission on this thread; getData holds the product
        // list as a JSON array string.
        String products = HttpDataRepo.getEngProductList().blockingFirst().getData();
        assertNotNull(products);
        assertEquals("hp-100", com.alibaba.fastjson.JSONArray.parseArray(products).getJSONObject(0).getString("id"));
    }
}
