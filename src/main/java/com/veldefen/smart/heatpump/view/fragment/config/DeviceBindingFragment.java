/*
 * Drives the device binding step: it starts a simulated progress dial, then either binds a device
 * directly or asks to add it under the first cached gateway. The product key and device name come
 * from a view model shared with the host activity, while this fragment's own view model sends the
 * requests and reports back through live data. A bind success fills the dial, stops the ticker and
 * shows a dialog that opens the main screen and posts a DeviceBindSuccessEvent. Either failure
 * opens the config-failed screen with the error message.
 */
package com.veldefen.smart.heatpump.view.fragment.config;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSure;
import com.veldefen.smart.heatpump.databinding.FragmentDeviceBindingBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.config.DeviceConfigFailedActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.vm.DeviceBindViewModel;
import com.veldefen.smart.heatpump.vm.DeviceBindingViewModel;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DeviceBindingFragment extends BaseVMFragment<DeviceBindingViewModel, FragmentDeviceBindingBinding> {

    /**
     * Subscription of the progress ticker. It is assigned synchronously during subscribe in
     * startProgress, and disposed at tick 98, on bind success or in onDestroy.
     */
    private Disposable disposable;

    private DeviceBindViewModel deviceBindViewModel;

    @Override
    protected void initData() {
        super.initData();
        deviceBindViewModel = new ViewModelProvider(getActivity()).get(DeviceBindViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        startProgress();
        // When the shared view model has no product key, the add goes through the first cached
        // gateway; otherwise the stored key and name are bound directly.
        if (TextUtils.isEmpty(deviceBindViewModel.productKey)) {
            // 检测一个网关，需要将smartDevice绑定到网关下
            JSONObject gateway = UserCacheBean.DeviceListBean.getInstance().getFirstGateway();
            String productKey = gateway.getString("productKey");
            // Fixed fallback values are used when the cached gateway has no product key or no
            // device name.
            if (TextUtils.isEmpty(productKey)) {
                productKey = "tecv-gw-1";
            }
            String deviceName = gateway.getString("deviceName");
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "gw123";
            }
            viewModel.notifyAddSubDevice(productKey, deviceName);
        } else {
            viewModel.bindDevice(deviceBindViewModel.productKey, deviceBindViewModel.deviceName);
        }
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getBindDeviceFailedLiveData().observe(this, throwable -> {
            Intent intent = new Intent(getActivity(), DeviceConfigFailedActivity.class);
            intent.putExtra("fail_info", throwable.getMessage());
            startActivity(intent);
            getActivity().finish();
        });
        viewModel.getNotifyFailedLiveData().observe(this, throwable -> {
            Intent intent = new Intent(getActivity(), DeviceConfigFailedActivity.class);
            intent.putExtra("fail_info", throwable.getMessage());
            startActivity(intent);
            getActivity().finish();
        });
        viewModel.getBindDeviceSuccessLiveData().observe(this, s -> {
            viewBinding.dialProgressBar.setValue(100);
            // disposable is non-null here because startProgress assigns it before loadDataAsync
            // sends any request.
            disposable.dispose();
            new RxDialogSure(getActivity()).setTitle("完成").setContent("绑定成功", getContext()).setSureListener((view, dialog) -> {
                startActivity(VeldefenMainActivity.class);
                RxBus.get().post(new DeviceBindSuccessEvent());
                getActivity().finish();
            }).show();
        });
        // A successful notify hands its bind key on to startQueryBindDevice.
        viewModel.getNotifySuccessLiveData().observe(this, bindKey -> {
            startQueryBindDevice(bindKey);
        });
    }

    private void startProgress() {
        // Ticks every 300 ms on a background scheduler and switches to the main thread, because
        // each tick updates the dial.
        Observable.interval(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        LogUtils.d("startProgress onNext number=" + number);
                        // The dial shows the tick plus one: tick 0 shows 1 after 300 ms, and tick
                        // 98 shows 99 after about 29.7 s.
                        viewBinding.dialProgressBar.setValue(number + 1);
                        // Stopping at 99 leaves 100 for the bind success observer, so the dial
                        // only completes when binding succeeds.
                        if (98 == number) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void startQueryBindDevice(String bindKey) {
    }
}
