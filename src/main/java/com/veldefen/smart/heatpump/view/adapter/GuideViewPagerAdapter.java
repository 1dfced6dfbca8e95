/*
 * Pages one guide fragment per entry in mGuideImages. Only the array's length is used here, and
 * each fragment receives its page position.
 */
package com.veldefen.smart.heatpump.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.view.fragment.GuideFragment;

public class GuideViewPagerAdapter extends FragmentPagerAdapter {

    private int[] mGuideImages = new int[]{
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3};

    public GuideViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // the position has to be set here.
        GuideFragment fragment = new GuideFragment();
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return mGuideImages.length;
    }
}
