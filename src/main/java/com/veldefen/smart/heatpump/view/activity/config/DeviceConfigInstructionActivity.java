/*
 * Shows the product image and the hotspot-mode steps fetched for product_id. The next button stays
 * disabled until the confirmation box is ticked. The product id and image url read from the intent
 * feed the image, the instruction request and the extras passed to AutoConnectDeviceApActivity,
 * which this screen hands over to before closing.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceConfigInstructionBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.ProductGuideAdapter;
import com.veldefen.smart.heatpump.vm.config.ConnectDeviceApViewModel;

import java.util.ArrayList;

/**
 * The product's steps to put the device into hotspot mode; once the user confirms they are done,
 * the phone looks for the device's hotspot.
 */
public class DeviceConfigInstructionActivity extends BaseVMActivity<ConnectDeviceApViewModel, ActivityDeviceConfigInstructionBinding> {
    private String productId;
    private String productImageUrl;
    private ProductGuideAdapter guideAdapter;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("add_device"));
    }

    @Override
    protected void initData() {
        super.initData();
        productId = getIntent().getStringExtra("product_id");
        productImageUrl = getIntent().getStringExtra("product_image_url");
    }

    @Override
    protected void initView() {
        super.initView();
        Glide.with(this).load(productImageUrl).into(viewBinding.ivWaterTankPanel);
        // The adapter starts with an empty list; the steps arrive later through the observer set
        // in initObserver.
        guideAdapter = new ProductGuideAdapter(R.layout.item_product_guide, new ArrayList<>());
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(guideAdapter);
        viewBinding.btnNextStep.setText(LangUtils.getString("next"));
        // The button is disabled at start so the user has to tick the box, and unticking the box
        // disables it again.
        viewBinding.btnNextStep.setEnabled(false);
        viewBinding.cbConfirmOperation.setOnCheckedChangeListener((button, checked) -> viewBinding.btnNextStep.setEnabled(checked));
        viewBinding.btnNextStep.setOnClickListener(v -> {
            Intent intent = new Intent(this, AutoConnectDeviceApActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
            // finish drops this screen, so going back from the hotspot search does not return
            // here.
            finish();
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The result lands in the LiveData observed in initObserver.
        viewModel.getDeviceConfigInstruction(productId);
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // setNewInstance replaces the adapter's whole list with each fetched one.
        viewModel.getGetDeviceInstructionTextLiveData().observe(this, guideAdapter::setNewInstance);
    }
}
