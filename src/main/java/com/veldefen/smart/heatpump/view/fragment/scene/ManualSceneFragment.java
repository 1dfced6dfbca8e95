/*
 * Lists scenes in a vertical RecyclerView: loading data asks the view model for the manual scenes,
 * and every list it publishes on getSceneListLiveData becomes the data of a RecommendSceneAdapter.
 */
package com.veldefen.smart.heatpump.view.fragment.scene;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentManualSceneBinding;
import com.veldefen.smart.heatpump.view.adapter.RecommendSceneAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.ManualSceneViewModel;

public class ManualSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {
    /**
     * Starts with no items; rows appear only after the observer sets a list.
     */
    private RecommendSceneAdapter recommendSceneAdapter = new RecommendSceneAdapter(R.layout.item_scene_recommend, null);

    @Override
    protected void initView(View view) {
        super.initView(view);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(recommendSceneAdapter);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Fire-and-forget request; the outcome reaches the screen only through the observer
        // registered in initObserver.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Using the fragment as lifecycle owner means emissions arrive only while it is at least
        // started; each one replaces the full adapter list.
        viewModel.getSceneListLiveData().observe(this, list -> {
            recommendSceneAdapter.setNewInstance(list);
        });
    }
}
