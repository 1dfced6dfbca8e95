package com.veldefen.smart.heatpump.view.fragment.config;

import androidx.lifecycle.ViewModelProvider;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.FragmentBleDeviceScanningBinding;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.BleDeviceScanViewModel;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * The radar while a BLE scan runs; a scan that ends with nothing found gives way to
 * NoDeviceScannedFragment.
 */
public class BleDeviceScanningFragment extends BaseVMFragment<BaseViewModel, FragmentBleDeviceScanningBinding> {

    @Override
    protected void initObserver() {
        super.initObserver();
        // Scoped to the activity, so this is the same scan model instance that other fragments of
        // this activity get. A null list is ignored; only an empty one swaps the screen.
        new ViewModelProvider(requireActivity()).get(BleDeviceScanViewModel.class).getScanResultListLiveData().observe(this, list -> {
            // Committed, not run at once: the scan can end while the holder is changing.
            if (list != null && list.isEmpty() && isAdded()) {
                getParentFragmentManager().beginTransaction().replace(R.id.fl_fragment_holder, new NoDeviceScannedFragment()).commit();
            }
        });
    }
}
