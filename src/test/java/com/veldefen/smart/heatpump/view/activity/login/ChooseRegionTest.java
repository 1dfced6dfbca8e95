/*
 * Tests the region list screen against CloudTestCase's server, where two region rows load with
 * China at index 0. Each test taps a row and leaves with back, then checks the saved region, its
 * server URLs, the Retrofit base URL and whether the language switched to Chinese. The switch to
 * Chinese needs the supported-language list to have loaded, which is why the first test waits for
 * the text LiveData as well as the rows.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.retrofit.retrofit.RetrofitManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseRegionTest extends CloudTestCase {

    @Test
    public void choosingChinaSwitchesServerRegionAndChineseTexts() throws Exception {
        RegionListActivity activity = Robolectric.buildActivity(RegionListActivity.class).setup().get();
        // Waiting for the text LiveData as well means the Chinese pack is ready before the tap;
        // without it the language stays English, as the last test shows.
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2
                && activity.viewModel.langTextLiveData.getValue() != null);

        clickRow(activity.viewBinding.rv, 0);
        activity.onBackPressed();

        RegionRespBean.CountryList region = LanguageUtil.getRegion();
        assertEquals("CN", region.getCountryCode());
        // The saved region carries this server's base and WebSocket URLs, and the shared Retrofit
        // client now points at the same base URL.
        assertEquals(server.baseUrl(), region.getBaseUrl());
        assertEquals(server.wssUrl(), region.getWss());
        assertTrue(RetrofitManager.getInstance().getBaseUrl().startsWith(server.baseUrl()));
        assertTrue(LanguageUtil.isZhRegion());
        assertEquals("zh-CN_中文_1.0.0", SPStaticUtils.getString("current_language"));
        assertEquals("登录", LangUtils.getString("sign_in"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithoutChoosingKeepsTheSavedRegion() throws Exception {
        RegionListActivity activity = Robolectric.buildActivity(RegionListActivity.class).setup().get();
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2);

        // After tapping row 1 and leaving, the region is still EU and the texts are still English,
        // as they were before the screen opened.
        clickRow(activity.viewBinding.rv, 1);
        activity.onBackPressed();

        assertEquals("EU", LanguageUtil.getRegion().getCountryCode());
        assertEquals("en_English_1.0.0", SPStaticUtils.getString("current_language"));
        assertEquals("Sign in", LangUtils.getString("sign_in"));
    }

    @Test
    public void choosingChinaBeforeItsLanguageIsKnownKeepsTheLanguage() throws Exception {
        // With the supported-language request dropped, China is still saved as the region, but the
        // language and its texts stay English.
        server.drop(HttpPathConstant.getSupportLang);
        RegionListActivity activity = Robolectric.buildActivity(RegionListActivity.class).setup().get();
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2);

        clickRow(activity.viewBinding.rv, 0);
        activity.onBackPressed();

        assertEquals("CN", LanguageUtil.getRegion().getCountryCode());
        assertEquals("en_English_1.0.0", SPStaticUtils.getString("current_language"));
        assertEquals("Sign in", LangUtils.getString("sign_in"));
    }
}
