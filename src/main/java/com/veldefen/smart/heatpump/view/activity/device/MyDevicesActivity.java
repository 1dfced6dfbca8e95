/*
 * Lists the user's devices. loadDataAsync asks the view model for the list, initObserver puts each
 * emitted list into MyDevicesAdapter, and tapping a row opens MyDeviceDetailActivity for that
 * device.
 */
package com.veldefen.smart.heatpump.view.activity.device;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityMyDevicesBinding;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.MyDevicesAdapter;
import com.veldefen.smart.heatpump.vm.device.MyDevicesViewModel;

import java.util.Map;

/**
 * 我的设备列表
 */
public class MyDevicesActivity extends BaseVMActivity<MyDevicesViewModel, ActivityMyDevicesBinding> {

    /**
     * Starts with a null list and is filled only by the LiveData observer in initObserver.
     */
    private MyDevicesAdapter myDevicesAdapter = new MyDevicesAdapter(R.layout.item_my_device,null);

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("我的设备");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(myDevicesAdapter);

        // Only the row's "deviceId" is passed, as "device_id". The detail screen looks the device
        // up again in the cached device list, so an id missing from that cache yields no details
        // there.
        myDevicesAdapter.setOnItemClickListener((adapter, view, position) -> {
            Map item = myDevicesAdapter.getItem(position);
            Intent intent = new Intent(this, MyDeviceDetailActivity.class);
            intent.putExtra("device_id", MapUtils.getString("deviceId",item));
            startActivity(intent);
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getDeviceList();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // setNewInstance replaces the whole list each time the LiveData emits, rather than adding
        // to it.
        viewModel.getDeviceListLiveData().observe(this,devices->{
            myDevicesAdapter.setNewInstance(devices);
        });
    }



}
