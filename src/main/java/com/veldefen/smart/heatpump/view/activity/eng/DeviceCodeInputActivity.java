/*
 * Lets an engineer register a device by entering a MAC code and an optional barcode, choosing a
 * product and a project, and submitting them through the view model. loadDataAsync asks the view
 * model for the project and product lists. The observers turn each returned JSON array string into
 * beans and bind them to the two spinners. Confirm reads the "id" of each selected bean and posts
 * all four values. The scan buttons fill either text field from a QR scan. A successful post
 * clears both fields and shows a dialog, while a failure only hides the loading dialog.
 */
package com.veldefen.smart.heatpump.view.activity.eng;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSure;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.databinding.ActivityDeviceCodeInputBinding;
import com.veldefen.smart.heatpump.model.bean.ProductBean;
import com.veldefen.smart.heatpump.model.bean.ProjectBean;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.activity.config.VeldefenQRActivityNoTabs;
import com.veldefen.smart.heatpump.vm.eng.DeviceCodeInputViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceCodeInputActivity extends BaseVMActivity<DeviceCodeInputViewModel, ActivityDeviceCodeInputBinding> {

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("input_euq"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvMacLabel.setText(LangUtils.getString("mac_code"));
        viewBinding.etMacInput.setInputHint(LangUtils.getString("mac_code_hint"));
        viewBinding.tvBarcodeLabel.setText(LangUtils.getString("bar_code"));
        viewBinding.etBarcodeInput.setInputHint(LangUtils.getString("mac_code_hint"));
        viewBinding.tvProductLabel.setText(LangUtils.getString("device_product"));
        viewBinding.tvProjectLabel.setText(LangUtils.getString("project"));
        viewBinding.btnConfirm.setText(LangUtils.getString("confirm"));
        // The type string passed here decides which field onScanSuccess writes to.
        viewBinding.etMacInput.setRightTextClickListener(view -> {
            startScanQRCode("mac");
        });
        viewBinding.etBarcodeInput.setRightTextClickListener(view -> {
            startScanQRCode("barcode");
        });

        viewBinding.btnConfirm.setOnClickListener(view -> {
            // Only the MAC is required, so an empty barcode is still posted as an empty string.
            if (TextUtils.isEmpty(viewBinding.etMacInput.getText().toString())) {
                ToastUtils.showShort(LangUtils.getString("mac_code_empty"));
                return;
            }
            String barcode = viewBinding.etBarcodeInput.getText().toString();
            String mac = viewBinding.etMacInput.getText().toString();
            // Both ids default to "" so the post can still go out without a selection.
            String productId = "";
            String projectId = "";
            // If the list has not loaded or is empty, getSelectedItem returns null and the access
            // throws. The catch then leaves the id as "".
            try {
                productId = ((ProductBean) viewBinding.spinnerProduct.getSelectedItem()).real.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                projectId = ((ProjectBean) viewBinding.spinnerProject.getSelectedItem()).real.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog stays up until one of the post result observers below dismisses it.
            showLoadingDialog();
            viewModel.postDeviceCode(barcode, mac, productId, projectId);

        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();

        // The two requests are independent, and each result is bound by its own observer, so their
        // arrival order does not matter.
        viewModel.getEngProjectList();
        viewModel.getEngProductList();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // products is a JSON array string, and each element is kept whole in the bean's real field
        // so that confirm can later read its "id". The spinner text comes from each bean's
        // toString(), via ArrayAdapter.
        viewModel.engProductListSuccessLiveData.observe(this, products -> {
            try {
                List<ProductBean> mList = new ArrayList<>();
                JSONArray jsonArray = JSONArray.parseArray(products);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ProductBean bean = new ProductBean();
                    bean.real = jo;
                    mList.add(bean);
                }

                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                viewBinding.spinnerProduct.setAdapter(arrayAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Mirrors the product observer, filling the project spinner with ProjectBean wrappers.
        viewModel.engProjectListSuccessLiveData.observe(this, list -> {
            try {
                List<ProjectBean> mList = new ArrayList<>();
                JSONArray jsonArray = JSONArray.parseArray(list);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ProjectBean bean = new ProjectBean();
                    bean.real = jo;
                    mList.add(bean);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mList);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                viewBinding.spinnerProject.setAdapter(arrayAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Both code fields are cleared so the next device can be entered, while the spinner
        // selections stay for a series of devices.
        viewModel.postDevCodeSuccessLiveData.observe(this,s -> {
            dismissLoadingDialog();
            viewBinding.etMacInput.setInput("");
            viewBinding.etBarcodeInput.setInput("");
            new RxDialogSure(this)
                    .setTitle(LangUtils.getString("tips"))
                    .setContent(LangUtils.getString("input_success"), this)
                    .setSure(LangUtils.getString("ok"))
                    .setSureListener((view, dialog) -> {
                        dialog.dismiss();
                    })
                    .show();

        });

        // The inputs are kept so the user can correct them and retry.
        viewModel.postDevCodeFailedLiveData.observe(this,errCode -> {
            dismissLoadingDialog();
        });

    }

    /**
     * type is "mac" or "barcode", and any other value makes a successful scan write nothing. The
     * options are reset with the application context before every scan.
     */
    private void startScanQRCode(String type) {
        QrManager.getInstance().resetOption(HeatPumpApplication.getInstance());
        QrManager.getInstance().startScan(DeviceCodeInputActivity.this, VeldefenQRActivityNoTabs.class, new QrManager.OnScanResultCallback() {

            @Override
            public void onScanSuccess(ScanResult result) {
                LogUtils.d("scanResult result=" + result.getContent());
                if ("mac".equals(type)) {
                    viewBinding.etMacInput.setInput(result.getContent());
                } else if ("barcode".equals(type)) {
                    viewBinding.etBarcodeInput.setInput(result.getContent());
                }
            }

            @Override
            public void onPermissionDenied() {
                // Offer to open the app's system settings page so the camera permission can be granted
                new RxDialogSureCancel(DeviceCodeInputActivity.this)
                        .setTitle(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_camera")))
                        .setSure(LangUtils.getString("to_set_permission"))
                        .setContent(LangUtils.getString("request_camera_permission"))
                        .setSureListener((view, dialog) -> {
                            Intent intent = new Intent();
                            // The flag lets the settings page start from this callback as its own
                            // task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        })
                        .show();

            }

            // The callback interface requires this method, and the skip action does nothing on
            // this screen.
            @Override
            public void onBtnSkipClicked() {
            }
        });
    }
}
