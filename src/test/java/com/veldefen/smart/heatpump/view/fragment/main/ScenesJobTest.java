/*
 * Attaches ScenePageFragment to a bare FragmentActivity. It checks that its recommended, manual
 * and automatic scene tabs each show three items in their recycler view.
 */
package com.veldefen.smart.heatpump.view.fragment.main;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.fragment.scene.AutoSceneFragment;
import com.veldefen.smart.heatpump.view.fragment.scene.ManualSceneFragment;
import com.veldefen.smart.heatpump.view.fragment.scene.RecommendSceneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36: the scene page's tabs list the scenes shipped with the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesJobTest {

    @Test
    public void everySceneTabListsTheShippedScenes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScenePageFragment page = new ScenePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs posted work so the child tab fragments exist with filled
        // adapters before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        int tabs = 0;
        // The child manager may hold other fragments, so only the three scene tab types are
        // checked. The final count of 3 ensures three tabs were actually examined rather than the
        // loop passing over none.
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (tab instanceof RecommendSceneFragment || tab instanceof ManualSceneFragment || tab instanceof AutoSceneFragment) {
                RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
                assertEquals(3, list.getAdapter().getItemCount());
                tabs++;
            }
        }
        assertEquals(3, tabs);
    }
}
