/*
 * Lists the user's houses and lets the user create a new one. The view model's house list reaches
 * the adapter through LiveData. Creating a house goes from an input dialog to the view model; on
 * success it posts HouseCreatedEvent and reloads the list. For its whole lifetime the activity is
 * registered on RxBus, so deletions, renames and location changes made on other screens also
 * trigger a reload. Tapping a row opens OneHouseManagerActivity for that house's id.
 */
package com.veldefen.smart.heatpump.view.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityHouseManagerBinding;
import com.veldefen.smart.heatpump.model.event.HouseCreatedEvent;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.model.event.HouseLocationUpdateEvent;
import com.veldefen.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.adapter.HouseManagerAdapter;
import com.veldefen.smart.heatpump.vm.house.HouseManagerViewModel;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

public class HouseManagerActivity extends BaseVMActivity<HouseManagerViewModel, ActivityHouseManagerBinding> {
    /**
     * Starts with null data; rows appear only when the house list LiveData emits, and each
     * emission replaces the whole list.
     */
    HouseManagerAdapter houseManagerAdapter = new HouseManagerAdapter(R.layout.item_house_manager, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must follow super.onCreate and pair with the unregister in onDestroy;
        // without it the @Subscribe handlers below never fire, and without the unregister the bus
        // would keep delivering to a destroyed activity.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        setDarkBar();
        centerTitleView.setText(LangUtils.getString("home_manager_title"));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.btnCreateHome.setText(LangUtils.getString("create_home"));
        // The bottom button reuses the title-bar handler and passes null as the view, which the
        // override only forwards to super.
        viewBinding.btnCreateHome.setOnClickListener(v -> onRightTitleClick(null));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(houseManagerAdapter);
        houseManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(HouseManagerActivity.this, OneHouseManagerActivity.class);
            // Each row is a map; its "houseId" entry is read as a long and handed to the next
            // screen under the same key.
            intent.putExtra("houseId", MapUtils.getLong("houseId", houseManagerAdapter.getItem(position)));
            startActivity(intent);
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        viewModel.getHouseList(false);
    }


    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getHouseListLiveData().observe(this, data -> houseManagerAdapter.setNewInstance(data));
        viewModel.getCreateHouseLiveData().observe(this, data -> {
            dismissLoadingDialog();
            RxBus.get().post(new HouseCreatedEvent());
            // The loading dialog is closed first, then the event lets other subscribed screens
            // refresh, then the list is fetched again; this path passes true, while every other
            // reload in this class passes false.
            viewModel.getHouseList(true);
        });
        // A failed create only closes the loading dialog; no message is shown from here.
        viewModel.getCreateHouseFailedLiveData().observe(this, e -> dismissLoadingDialog());
    }

    @Override
    protected void onRightTitleClick(TextView rightTitleView) {
        super.onRightTitleClick(rightTitleView);
        RxDialogEditSureCancel dialogEditSureCancel = new RxDialogEditSureCancel(HouseManagerActivity.this);
        dialogEditSureCancel.setTitle(LangUtils.getString("add_home"))
                .setInputHint(LangUtils.getString("add_home_hint"))
                .setInputMaxNum(30)
                .setSureListener((v, input, dialog) -> {
                    // TextUtils.isEmpty treats both null and "" as empty, so blank input shows a
                    // toast and returns before any request is made.
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showShort(LangUtils.getString("add_home_name_empty"));
                        return;
                    }
                    showLoadingDialog();
                    viewModel.createHouse(input);
                }).show();
    }


    /**
     * All three handlers ignore the event contents and refetch the whole list; the bus delivers
     * them on the main thread.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseDeletedEvent(HouseDeletedEvent event) {
        viewModel.getHouseList(false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseNameUpdateEvent(HouseNameUpdateEvent event) {
        viewModel.getHouseList(false);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseLocationUpdateEvent(HouseLocationUpdateEvent event) {
        viewModel.getHouseList(false);
    }



    /**
     * Returns false, so the base class does not use dark status bar text, which matches the
     * setDarkBar call in setActionBar.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }
}
