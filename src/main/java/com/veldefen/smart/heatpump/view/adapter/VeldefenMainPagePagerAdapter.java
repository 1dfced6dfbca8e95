/*
 * Supplies a new home or me fragment by position for the main screen's pager.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldefen.smart.heatpump.view.fragment.main.VeldefenHomePageFragment;
import com.veldefen.smart.heatpump.view.fragment.main.VeldefenMePageFragment;

/**
 * The main screen's two tabs: 0 home, 1 me.
 */
public class VeldefenMainPagePagerAdapter extends FragmentPagerAdapter {

    public VeldefenMainPagePagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the me page; getCount limits positions to 0 and 1.
        return position == 0 ? new VeldefenHomePageFragment() : new VeldefenMePageFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
