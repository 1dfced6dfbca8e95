package com.veldefen.smart.heatpump.view.fragment.main;

import android.view.View;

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

        // The second argument is passed to the pager adapter as-is. The offscreen limit of 3 keeps
        // up to three pages on each side alive, so tabs keep their state when switching.
        scenePagePagerAdapter = new ScenePagePagerAdapter(getChildFragmentManager(), 1);
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.setAdapter(scenePagePagerAdapter);
        // The tab layout must be bound after the adapter is set, because it builds its tabs from
        // the pager's adapter.
        viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
    }

}
