/*
 * Drives the first-run guide pager to its last page under Robolectric. It then checks that tapping
 * that page's background starts password sign-in and finishes the guide.
 */
package com.veldefen.smart.heatpump.view.activity.splash;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.activity.login.LoginByPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void theLastPageLeadsToPasswordSignIn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2);
        // Idling the paused main looper runs any work posted by the page change before the pager's
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children, so every child is searched and a
        // background is clicked only if it has a click listener. With three pages, item 2 current
        // and the default offscreen limit of one, pages 1 and 2 are present.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.bg_guide);
            if (page != null && page.hasOnClickListeners()) {
                page.performClick();
            }
        }

        assertEquals(LoginByPasswordActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
