package com.veldefen.smart.heatpump.view.fragment.main;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.veldefen.smart.heatpump.databinding.FragmentScenePageBinding;
import com.veldefen.smart.heatpump.view.adapter.ScenePagePagerAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.main.ScenePageViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class ScenePageFragment extends BaseVMFragment<ScenePageViewModel, FragmentScenePageBinding> {

    ScenePagePagerAdapter scenePagePagerAdapter = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ImmersionBar.with(this)
                .titleBar(view)
                .statusBarDarkFont(true)
                .init();

        // Only the visible tab is resumed. The offscreen limit of 3 keeps
        // up to three pages on each side alive, so tabs keep their state when switching.
        scenePagePagerAdapter = new ScenePagePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.setAdapter(scenePagePagerAdapter);
        // The tab layout must be bound after the adapter is set, because it builds its tabs from
        // the pager's adapter.
        viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
    }

}
