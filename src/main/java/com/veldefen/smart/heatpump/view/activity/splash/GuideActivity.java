/*
 * Shows the guide pages. The fragment adapter is created along with the activity object, and
 * initView attaches it to the pager from the layout.
 */
package com.veldefen.smart.heatpump.view.activity.splash;

import androidx.viewpager.widget.ViewPager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityGuideBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.GuideViewPagerAdapter;
import com.veldefen.smart.heatpump.vm.GuideViewModel;

/**
 * 引导页
 */
public class GuideActivity extends BaseVMActivity<GuideViewModel, ActivityGuideBinding> {

    private ViewPager viewPager;
    private GuideViewPagerAdapter guideViewPagerAdapter = new GuideViewPagerAdapter(getSupportFragmentManager());

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        viewPager = findViewById(R.id.view_pager);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(guideViewPagerAdapter);
    }
}
