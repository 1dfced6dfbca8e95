/*
 * Shows the scene list as a vertical list: a manual-scene data request is made when the fragment
 * loads data, and each list the view model then publishes through getSceneListLiveData is pushed
 * into a RecommendSceneAdapter on the binding's RecyclerView.
 */
package com.veldefen.smart.heatpump.view.fragment.scene;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentManualSceneBinding;
import com.veldefen.smart.heatpump.view.adapter.RecommendSceneAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.ManualSceneViewModel;

public class AutoSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {
    /**
     * Built with a null list, so the screen stays empty until the observer below delivers the
     * first list.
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
        // The result comes back through the LiveData rather than as a return value; LiveData hands
        // its latest list to an active observer, so this works whether the observer is registered
        // before or after.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Each emission replaces the adapter's whole data set rather than appending to it.
        viewModel.getSceneListLiveData().observe(this, list->{
            recommendSceneAdapter.setNewInstance(list);
        });
    }
}
