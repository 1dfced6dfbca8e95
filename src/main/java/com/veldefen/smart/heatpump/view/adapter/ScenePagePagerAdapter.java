/*
 * Supplies the scene page's three fragments and their fixed English tab titles by position.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldefen.smart.heatpump.view.fragment.scene.AutoSceneFragment;
import com.veldefen.smart.heatpump.view.fragment.scene.ManualSceneFragment;
import com.veldefen.smart.heatpump.view.fragment.scene.RecommendSceneFragment;

/**
 * The scene page's tabs: recommended, manual and automatic scenes.
 */
public class ScenePagePagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount comes from this array, so its length must match the positions getItem handles.
     */
    private static final String[] TITLES = {"Recommended", "Manual", "Automatic"};

    public ScenePagePagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new RecommendSceneFragment();
        }
        // Any position past 1 gives the automatic scenes fragment.
        return position == 1 ? new ManualSceneFragment() : new AutoSceneFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
