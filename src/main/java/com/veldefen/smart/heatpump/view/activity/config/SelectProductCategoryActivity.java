/*
 * Lets the user start adding a device in one of three ways: pick a product category from a
 * two-column grid, scan a QR code, or run a Bluetooth scan. loadDataAsync asks the view model for
 * the category sections, and initObserver puts each list it emits into the adapter. An item
 * decoration strips the vertical spacing from header rows. The scan and Bluetooth entries first
 * show an explanation dialog when a permission is missing, then call the app's PermissionUtils
 * wrapper. On grant, the next screen starts and this activity finishes; on denial, a dialog offers
 * to open the app's system settings page.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivitySelectProductCategoryBinding;
import com.veldefen.smart.heatpump.model.bean.JsonSectionEntity;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.ProductCategoryAdapter;
import com.veldefen.smart.heatpump.view.widget.GridSpaceItemDecoration;
import com.veldefen.smart.heatpump.vm.config.SelectProductCategoryViewModel;

/**
 * 产品品类选择
 */
public class SelectProductCategoryActivity  extends BaseVMActivity<SelectProductCategoryViewModel, ActivitySelectProductCategoryBinding> {

    /**
     * Created with a null list plus a header layout and an item layout. The item decoration and
     * the click listener read rows from it by position, and initObserver replaces its contents on
     * every emission.
     */
    private final ProductCategoryAdapter productCategoryAdapter = new ProductCategoryAdapter(R.layout.item_product_category_header, R.layout.item_product_category,null);
    @Override
    protected void setActionBar() {
        super.setActionBar();
        // The title text, like the other LangUtils calls here, is looked up by key so it follows
        // the app's language setting.
        centerTitleView.setText(LangUtils.getString("add_device"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        viewBinding.recyclerView.setAdapter(productCategoryAdapter);
        // The 8 dp gap is converted to pixels for the screen density, for example 16 px at a
        // density of 2.
        final GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ConvertUtils.dp2px(8),false){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view that is being removed can report NO_POSITION here; it keeps the offsets
                // set above.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) return;
                JsonSectionEntity jsonSectionEntity = productCategoryAdapter.getItem(pos);
                // Header rows keep the horizontal offsets set by the parent decoration but lose
                // the top and bottom gap, so section titles sit flush against the cells around
                // them.
                if(jsonSectionEntity.isHeader()){
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        };
        gridSpaceItemDecoration.setEndFromSize(0);
        viewBinding.recyclerView.addItemDecoration(gridSpaceItemDecoration);
        // Tapping a row reads the integer "id" from its JSON entity and opens the device-category
        // screen with it as the "category_id" extra. A null item, or an item without an entity, is
        // ignored.
        productCategoryAdapter.setOnItemClickListener((adapter, view, i) -> {
            JsonSectionEntity item = productCategoryAdapter.getItem(i);
            if(item == null ) return;
            if(item.entity == null) return;
            int id = item.entity.getIntValue("id");
            Intent intent = new Intent(this, SelectDeviceCategoryActivity.class);
            intent.putExtra("category_id",id);
            startActivity(intent);
        });

        // The config-type strip is found by id instead of through viewBinding. Its three labels
        // are localized here, and at the end of initView the manual option is drawn in the
        // selected colour and icon.
        View view = findViewById(R.id.config_type_layout);
        ((TextView)view.findViewById(R.id.tv_manual_config)).setText(LangUtils.getString("add_manually"));
        ((TextView)view.findViewById(R.id.tv_scan_config)).setText(LangUtils.getString("scan"));
        ((TextView)view.findViewById(R.id.tv_ble_config)).setText(LangUtils.getString("add_auto"));
        // If the camera permission is already held, requestCamera runs directly. Otherwise the
        // user must first confirm a dialog that cannot be dismissed, and cancelling it leaves them
        // on this screen.
        view.findViewById(R.id.ll_add_by_scan).setOnClickListener(view1 -> {
            if(!PermissionUtils.isGranted(Manifest.permission.CAMERA)){
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                rxDialogSureCancel.setCancelableEx(false);
                rxDialogSureCancel.setTitle("申请相机权限");
                rxDialogSureCancel.setSure("允许");
                rxDialogSureCancel.setContent("需要访问相机扫描设备机身的 MAC二维码，开始配网，是否允许？");
                rxDialogSureCancel.setCancelListener((view2, dialog) -> {
                });
                rxDialogSureCancel.setSureListener((view2, dialog) -> requestCamera());
                rxDialogSureCancel.show();
            }else{
                //直接进入配网流程，后续还需再判断一次权限，但是此时就可以进扫码页面了
                requestCamera();
            }
        });
        view.findViewById(R.id.ll_add_by_ble).setOnClickListener(view1 -> {
            // API 31 is where BLUETOOTH_SCAN becomes a runtime permission. Only that permission is
            // checked before deciding whether to explain, while requestScan asks for three
            // Bluetooth permissions together.
            if(android.os.Build.VERSION.SDK_INT >= 31){
                if(!PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN)){
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                    rxDialogSureCancel.setCancelableEx(false);
                    rxDialogSureCancel.setTitle("申请蓝牙权限");
                    rxDialogSureCancel.setSure("允许");
                    rxDialogSureCancel.setContent("需要访问蓝牙进行设备搜索和网络配置，是否允许？");
                    rxDialogSureCancel.setCancelListener((view2, dialog) -> {
                    });
                    rxDialogSureCancel.setSureListener((view2, dialog) -> requestScan());
                    rxDialogSureCancel.show();
                } else {
                    requestScan();
                }
            } else {
                // Below SDK 31 the scan needs fine location, so the explanation dialog shows here
                // only while it is missing.
                if(!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                    rxDialogSureCancel.setCancelableEx(false);
                    rxDialogSureCancel.setTitle("申请蓝牙权限");
                    rxDialogSureCancel.setSure("允许");
                    rxDialogSureCancel.setContent("需要访问蓝牙进行设备搜索和网络配置，是否允许？");
                    rxDialogSureCancel.setCancelListener((view2, dialog) -> {
                    });
                    rxDialogSureCancel.setSureListener((view2, dialog) -> requestLoc());
                    rxDialogSureCancel.show();
                } else {
                    requestLoc();
                }
            }

        });
        //默认先选中手动配网
        ((TextView)view.findViewById(R.id.tv_manual_config)).setTextColor(getResources().getColor(R.color.font_color_f39800));
        ((ImageView)view.findViewById(R.id.iv_manual_config)).setImageResource(R.drawable.ic_add_manual_selected);
    }

    /**
     * 申请位置权限
     */
    private void requestLoc() {
        // Reached from the Bluetooth entry below API 31, which has already shown its own dialog if
        // fine location was missing. A user without the permission therefore confirms a second,
        // location-specific dialog before the system prompt appears.
        if(!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
            rxDialogSureCancel.setCancelableEx(false);
            rxDialogSureCancel.setTitle("申请位置权限");
            rxDialogSureCancel.setSure("允许");
            rxDialogSureCancel.setContent("需要定位权限辅助扫描周边设备，以便完成配网，是否允许？");
            rxDialogSureCancel.setCancelListener((view, dialog) -> {

            });
            rxDialogSureCancel.setSureListener((view, dialog) -> requestLocation());
            rxDialogSureCancel.show();
        }else{
            requestLocation();
        }
    }

    /**
     * On grant, opens VeldefenQRActivity with a QR config built by QrManager as
     * "extra_this_config", turns off the transition animation, and finishes so that Back does not
     * return here. On denial, a dialog offers to open this app's details page in system settings.
     */
    private void requestCamera(){
        com.veldefen.smart.heatpump.utils.PermissionUtils.requestPermission(this,Manifest.permission.CAMERA,isGranted -> {
            if (isGranted){
                Intent intent = new Intent(this, VeldefenQRActivity.class);
                intent.putExtra("extra_this_config", QrManager.getInstance().buildQrConfig(this));
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }else{
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                rxDialogSureCancel.setTitle(String.format(LangUtils.getString("enable_app_permission"),LangUtils.getString("permission_camera")));
                rxDialogSureCancel.setSure(LangUtils.getString("to_set_permission"));
                rxDialogSureCancel.setContent(LangUtils.getString("request_camera_permission"));
                rxDialogSureCancel.setSureListener((view, dialog) -> {
                    Intent intent = new Intent();
                    // NEW_TASK is added because the settings page is started as a separate system
                    // screen, not as part of this app's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uri.fromParts builds a "package:" URI from this app's package name, which is
                    // the form the application-details settings action uses to pick the app.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                });
                rxDialogSureCancel.show();
            }
        });
    }

    /**
     * Asks for BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE in one request and gets a
     * single boolean back. On grant it opens BleDeviceScanActivity with no animation and finishes;
     * on denial it offers the settings page. It is only called on API 31 and above.
     */
    private void requestScan(){
        com.veldefen.smart.heatpump.utils.PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE},
                new com.veldefen.smart.heatpump.utils.PermissionUtils.PermissionCallback() {
                    @Override
                    public void call(boolean isGranted) {
                        if (isGranted){
                            //直接进入扫描
                            startActivity(new Intent(SelectProductCategoryActivity.this, BleDeviceScanActivity.class));
                            overridePendingTransition(0, 0);
                            finish();
                        }else{
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(SelectProductCategoryActivity.this);
                            rxDialogSureCancel.setTitle(String.format(LangUtils.getString("enable_app_permission"),
                                    LangUtils.getString("permission_ble")));
                            rxDialogSureCancel.setSure(LangUtils.getString("to_set_permission"));
                            rxDialogSureCancel.setContent(LangUtils.getString("request_ble_permission"));
                            rxDialogSureCancel.setSureListener((view, dialog) -> {
                                // The dialog is closed before settings opens, so it is not still
                                // showing when the user comes back.
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            });
                            rxDialogSureCancel.show();
                        }
                    }
                });

    }

    /**
     * 请求蓝牙 SDK<31 位置信息权限
     */
    private void requestLocation(){
        // Follows the same grant and denial paths as requestScan, but for ACCESS_FINE_LOCATION
        // alone, the permission this screen uses for Bluetooth scanning below API 31.
        com.veldefen.smart.heatpump.utils.PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,new com.veldefen.smart.heatpump.utils.PermissionUtils.PermissionCallback() {
            @Override
            public void call(boolean isGranted) {
                if (isGranted){
                    //直接进入扫描
                    startActivity(new Intent(SelectProductCategoryActivity.this, BleDeviceScanActivity.class));
                    overridePendingTransition(0, 0);
                    finish();
                }else{
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(SelectProductCategoryActivity.this);
                    rxDialogSureCancel.setTitle(String.format(LangUtils.getString("enable_app_permission"),
                            LangUtils.getString("permission_location")));
                    rxDialogSureCancel.setSure(LangUtils.getString("to_set_permission"));
                    rxDialogSureCancel.setContent(LangUtils.getString("request_location_permission"));
                    rxDialogSureCancel.setSureListener((view, dialog) -> {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    });
                    rxDialogSureCancel.show();
                }
            }
        });
    }


    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Only starts the fetch; the sections arrive later through the LiveData observed in
        // initObserver.
        viewModel.getProductCategoryData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // With this activity as the lifecycle owner, lists are delivered only while it is started.
        // setNewInstance swaps in the whole list, so each emission replaces the grid's contents
        // rather than adding to them.
        viewModel.getProductCategoryLiveData().observe(this,jsonSectionEntities -> {
            productCategoryAdapter.setNewInstance(jsonSectionEntities);
        });
    }
}
