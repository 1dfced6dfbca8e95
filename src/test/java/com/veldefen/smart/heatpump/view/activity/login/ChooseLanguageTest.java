/*
 * Tests the language list screen against the server that CloudTestCase provides, where two
 * language rows load: Chinese at index 0 and English, checked, at index 1. Tapping a row requests
 * that language's text pack. Once the pack arrives, it is stored in preferences under a key, that
 * key becomes the current language, and LangUtils returns its texts. The last test has the server
 * drop the pack request, then checks that the saved language and the row checks are unchanged and
 * that the tap can be retried.
 */
package com.veldefen.smart.heatpump.view.activity.login;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.CloudTestCase;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChooseLanguageTest extends CloudTestCase {

    @Test
    public void choosingChineseLoadsAndKeepsItsPack() throws Exception {
        LanguageListActivity activity = Robolectric.buildActivity(LanguageListActivity.class).setup().get();
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2);

        clickRow(activity.viewBinding.rv, 0);
        // The Chinese pack's sign_in text coming back from LangUtils marks that the pack was
        // applied.
        waitFor(() -> "登录".equals(LangUtils.getString("sign_in")));

        // The key joins code, name and version with underscores, here zh-CN, 中文 and 1.0.0; the
        // same key also holds the pack's JSON.
        String spKey = "zh-CN_中文_1.0.0";
        assertEquals(spKey, SPStaticUtils.getString("current_language"));
        assertEquals("登录", JSONObject.parseObject(SPStaticUtils.getString(spKey)).getString("sign_in"));
        // The screen title is reread from the new pack, so it matches select_language in the
        // chosen language.
        assertEquals(LangUtils.getString("select_language"),
                ((TextView) activity.findViewById(R.id.base_center_title)).getText().toString());
    }

    @Test
    public void theCurrentLanguageIsCheckedAndTappingItSendsNothing() throws Exception {
        LanguageListActivity activity = Robolectric.buildActivity(LanguageListActivity.class).setup().get();
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2);
        JSONObject english = (JSONObject) ((BaseQuickAdapter<?, ?>) activity.viewBinding.rv.getAdapter()).getData().get(1);
        assertTrue(english.getBoolean("checked"));

        clickRow(activity.viewBinding.rv, 1);

        // Tapping the already checked row makes no pack request, so the text LiveData stays null
        // and the current language is unchanged.
        assertNull(activity.viewModel.langTextLiveData.getValue());
        assertEquals("en_English_1.0.0", SPStaticUtils.getString("current_language"));
    }

    @Test
    public void aPackThatDoesNotArriveLeavesTheLanguageAndItsRowAndCanBeTriedAgain() throws Exception {
        server.drop(HttpPathConstant.getLangText);
        LanguageListActivity activity = Robolectric.buildActivity(LanguageListActivity.class).setup().get();
        waitFor(() -> activity.viewBinding.rv.getAdapter().getItemCount() == 2);

        clickRow(activity.viewBinding.rv, 0);
        waitFor(() -> activity.viewModel.langTextFailedLiveData.getValue() != null);

        assertEquals("en_English_1.0.0", SPStaticUtils.getString("current_language"));
        List<?> rows = ((BaseQuickAdapter<?, ?>) activity.viewBinding.rv.getAdapter()).getData();
        // After the failed download, Chinese is still unchecked and English still checked.
        assertFalse(((JSONObject) rows.get(0)).getBoolean("checked"));
        assertTrue(((JSONObject) rows.get(1)).getBoolean("checked"));
        // The failure value is cleared first, so the wait below can only pass on a new failure
        // from the retried tap.
        activity.viewModel.langTextFailedLiveData.setValue(null);
        clickRow(activity.viewBinding.rv, 0);
        waitFor(() -> activity.viewModel.langTextFailedLiveData.getValue() != null);
    }
}
