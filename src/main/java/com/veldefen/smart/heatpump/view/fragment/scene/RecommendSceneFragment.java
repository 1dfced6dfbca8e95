/*
 * Renders a vertical list of scene items: when data loads it triggers the view model's
 * manual-scene request, and each list emitted by getSceneListLiveData replaces the contents of a
 * RecommendSceneAdapter on the binding's RecyclerView.
 */
package com.veldefen.smart.heatpump.view.fragment.scene;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentManualSceneBinding;
import com.veldefen.smart.heatpump.view.adapter.RecommendSceneAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.ManualSceneViewModel;

public class RecommendSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {
    /**
     * Created with a null list; the adapter is empty until a list is observed.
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
        // Nothing is returned here; the data arrives later via the LiveData, which also replays
        // its latest value when the observer starts.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // A new list replaces the old one entirely, so the screen always shows exactly the last
        // emission.
        viewModel.getSceneListLiveData().observe(this, list->{
            recommendSceneAdapter.setNewInstance(list);
        });
    }
}
