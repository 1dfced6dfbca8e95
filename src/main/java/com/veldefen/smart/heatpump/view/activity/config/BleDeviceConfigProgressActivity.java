/*
 * Sends the home Wi-Fi credentials to a device over Bluetooth LE, then polls the server until the
 * device is bound. loadDataAsync connects to the BleDevice passed in the intent, arms a 200-second
 * overall timeout and starts a progress bar; connectRetryHandler retries a failed connect. After
 * connecting, the MTU is raised and a length-prefixed JSON packet is written, holding the SSID,
 * password, a fresh random code and the region. A successful write starts bindHandler, which asks
 * the view model to bind by that code every 3 seconds. Bind success cancels the timers, starts
 * UpdateDeviceSpaceService and opens the success screen, while the timeout, connect-retry
 * exhaustion, MTU failure and bind-poll timeout open DeviceConfigFailedActivity.
 */
package com.veldefen.smart.heatpump.view.activity.config;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.heatpump.databinding.ActivityBleDeviceConfigProgressBinding;
import com.veldefen.smart.heatpump.service.UpdateDeviceSpaceService;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.vm.config.BleDeviceConfigProgressViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleDeviceConfigProgressActivity extends BaseVMActivity<BleDeviceConfigProgressViewModel, ActivityBleDeviceConfigProgressBinding> {
    private String ssid;
    private String pwd;

    private BleDevice bleDevice;
    private String productId;
    private String productImageUrl;
    /**
     * This is the bind code. sendData replaces the initial value with a 32-character hex string
     * from a random UUID before building the packet, and bindHandler polls with that same value.
     */
    private String random = "a1b2c3";

    /**
     * The GATT service and writable characteristic that receive the credential packet.
     */
    private String serviceUuid = "0000fee7-0000-1000-8000-00805f9b34fb";
    private String writeCharacteristicUuid = "0000fed5-0000-1000-8000-00805f9b34fb";


    /**
     * Holds only the 200-second overall timeout posted in loadDataAsync.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());


    /**
     * Counts reconnect attempts; onConnectSuccess resets it.
     */
    private volatile int retryTimes = 0;
    /**
     * Each onConnectFail posts here, allowing up to 10 reconnects before a location-permission
     * toast and the failure screen. Example: the 11th failure finds retryTimes at 10 and gives up.
     */
    private Handler connectRetryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (retryTimes < 10) {
                retryTimes++;
                connectBleDevice();
            } else {
                ToastUtils.showLong(String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_location")));
                retryTimes = 0;
                Intent intent = new Intent(BleDeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
                intent.putExtra("fail_info", LangUtils.getString("ble_connect_failed"));
                intent.putExtra("product_image_url", productImageUrl);
                startActivity(intent);
                finish();
            }
        }
    };


    private int bindQueryCount = 0;
    /**
     * A self-reposting polling loop. Each message raises bindQueryCount, queries the server with
     * the code in msg.obj and reposts itself 3000 ms later. The first query runs 3 s after the
     * write, and the 61st message, about 183 s after the write, ends polling with a timeout
     * failure.
     */
    private Handler bindHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String code = (String) msg.obj;
            bindQueryCount++;
            if (bindQueryCount > 60) {
                bindHandler.removeCallbacksAndMessages(null);
                handleBindFailed(LangUtils.getString("timeout"));
                return;
            }
            viewModel.bindByRandomCode(code, bleDevice.getName());
            Message nextMsg = Message.obtain();
            nextMsg.what = 1;
            nextMsg.obj = code;
            bindHandler.sendMessageDelayed(nextMsg, 3000);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the query flag and every handler's messages stops retries, polling and the
        // timeout from acting on a finished activity; BleManager is also disconnected and
        // destroyed.
        isQueryStarted = false;
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        if (null != bindHandler) {
            bindHandler.removeCallbacksAndMessages(null);
        }
        if (null != timeoutHandler) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (null != connectRetryHandler) {
            connectRetryHandler.removeCallbacksAndMessages(null);
        }
        if (null != progressDisposable) {
            progressDisposable.dispose();
        }
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText(LangUtils.getString("connect_device"));
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The credentials sent to the device are read from shared preferences under home_wifi_ssid
        // and home_wifi_pwd.
        ssid = SPStaticUtils.getString("home_wifi_ssid");
        pwd = SPStaticUtils.getString("home_wifi_pwd");

        try {
            productId = getIntent().getStringExtra("product_id");
        } catch (Exception e) {

        }

        try {
            productImageUrl = getIntent().getStringExtra("product_image_url");
        } catch (Exception e) {

        }

        try {
            bleDevice = getIntent().getParcelableExtra("ble_device");
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.tvTips.setText(LangUtils.getString("keep_close_to_wifi"));

        viewBinding.tvStep1.setText(LangUtils.getString("preparing"));
        viewBinding.tvStep2.setText(LangUtils.getString("connecting"));
        viewBinding.tvStep3.setText(LangUtils.getString("binding"));
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Without a ble_device extra no connection is attempted, and only the overall timeout ends
        // the screen.
        if (null != bleDevice) {
            connectBleDevice();
        }
        // Runs 200000 ms (200 s) after loading unless the bind-success observer removes it. It
        // does not depend on the bind polling, so it can end the screen while polling is still
        // running.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BleDeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
                intent.putExtra("fail_info", LangUtils.getString("timeout"));
                intent.putExtra("product_image_url", productImageUrl);
                startActivity(intent);
                finish();
            }
        }, 200000);
        startProgress();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // The view model emits the bound device's JSON here. Both the polling loop and the overall
        // timeout are cancelled first, so neither can open the failure screen afterwards.
        viewModel.getBindSuccessLiveData().observe(this, (deviceJson) -> {
            bindHandler.removeCallbacksAndMessages(null);
            timeoutHandler.removeCallbacksAndMessages(null);

            Intent updateDeviceSpaceServiceIntent = new Intent(this, UpdateDeviceSpaceService.class);
            // A parse exception only skips starting the service; the success screen opens either
            // way.
            try {
                JSONObject device = JSONObject.parseObject(deviceJson);
                String deviceId = device.getString("id");
                updateDeviceSpaceServiceIntent.putExtra("deviceId", deviceId);
                startService(updateDeviceSpaceServiceIntent);
            } catch (Exception e) {

            }
            Intent intent = new Intent(this, DeviceBindSuccessActivity.class);
            intent.putExtra("device", deviceJson);
            intent.putExtra("product_image_url", productImageUrl);
            startActivity(intent);
            finish();
        });
    }

    private void connectBleDevice() {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtils.d("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.e("onConnectFail:" + exception.getDescription());
                // Every connect failure goes through the retry handler rather than straight to the
                // failure screen.
                connectRetryHandler.sendEmptyMessage(1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                retryTimes = 0;
                // Success clears the retry count and any retry still queued.
                connectRetryHandler.removeCallbacksAndMessages(null);
                // The Wi-Fi data is sent only after the MTU change is confirmed; if the MTU
                // request fails, nothing is sent and the failure screen opens.
                BleManager.getInstance().setMtu(bleDevice, 240, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        LogUtils.d("onSetMTUFailure exception=" + exception.getDescription());
                        ToastUtils.showShort(exception.getDescription());
                        handleBindFailed(exception.getDescription());
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        LogUtils.d("onMtuChanged mtu=" + mtu);
                        sendData(gatt);
                    }
                });

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.d("onDisConnected");

            }
        });
    }


    // little-endian 4-byte encoding
    public static byte[] intToBytes(int value) {
        // Example: 300 (0x012C) becomes {0x2C, 0x01, 0x00, 0x00}, with the low byte stored first.
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[0] = (byte) (value & 0xFF);
        return bytes;
    }

    /**
     * Builds the credential packet. The code field takes the random field, which sendData has just
     * set to the same value passed as randomCode, and the region comes from getRegion().getC(). If
     * any put throws, it is logged and the later fields are left out.
     */
    private byte[] getHomeWifiData(String randomCode) {
        LogUtils.d("sendHomeWifi called and randomCode is:" + randomCode);
        JSONObject data = new JSONObject();
        try {
            data.put("ssid", ssid);
            data.put("pwd", pwd);
            data.put("code", random);
            data.put("c", getRegion().getC());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataStr = data.toString();

        // The header carries the UTF-8 byte count rather than the character count, so non-ASCII
        // SSIDs or passwords are measured correctly. Example: a 90-byte JSON gives a 94-byte
        // packet that starts 0x5A 0x00 0x00 0x00.
        int dataStrLen = dataStr.getBytes(StandardCharsets.UTF_8).length;

        // packet: 4-byte length header followed by the UTF-8 JSON payload
        byte[] bytesToSend = new byte[4 + dataStrLen];
        byte[] lengthBytesHeader = intToBytes(dataStrLen);
        System.arraycopy(lengthBytesHeader, 0, bytesToSend, 0, lengthBytesHeader.length);
        System.arraycopy(dataStr.getBytes(StandardCharsets.UTF_8), 0, bytesToSend, 4, dataStrLen);
        LogUtils.d("getHomeWifiData length:" + bytesToSend.length);
        return bytesToSend;
    }

    private void sendData(BluetoothGatt gatt) {
        gatt.getService(UUID.fromString(serviceUuid));
        // A fresh code is made for each send, so the server poll matches only this write.
        random = UUID.randomUUID().toString().replaceAll("-", "");
        // The false argument turns off FastBle's packet splitting, so the whole packet is handed
        // over as one write.
        BleManager.getInstance().write(bleDevice, serviceUuid, writeCharacteristicUuid, getHomeWifiData(random), false, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.d("onWriteSuccess:current=" + current + ",total=" + total);
                // startQueryBindResult guards itself, so a repeated success callback does not
                // start a second polling chain.
                startQueryBindResult();
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtils.e("onWriteFailure:" + exception.getDescription());
                ToastUtils.showShort(exception.getDescription());
            }
        });
    }

    private Disposable progressDisposable;
    /**
     * Advances the bar one step every 800 ms: tick n sets progress n+1, and tick 98 sets 99 and
     * disposes. The bar therefore stops at 99 after about 79 s, whatever the real state.
     */
    private void startProgress() {
        Observable.interval(40 * 20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        progressDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        viewBinding.hProgressView.setProgress(aLong + 1);
                        if (98 == aLong) {
                            progressDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Set once polling begins and cleared in onDestroy, so only one bindHandler chain runs per
     * screen.
     */
    private volatile boolean isQueryStarted = false;

    private void startQueryBindResult() {
        if (isQueryStarted) {
            return;
        }
        isQueryStarted = true;
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = random;
        bindHandler.sendMessageDelayed(msg, 3000);
    }

    /**
     * The shared failure exit for MTU failure and bind-poll timeout. It opens the failure screen
     * with the given reason and the product image, then closes this screen.
     */
    private void handleBindFailed(String failInfo) {
        Intent intent = new Intent(BleDeviceConfigProgressActivity.this, DeviceConfigFailedActivity.class);
        intent.putExtra("fail_info", failInfo);
        intent.putExtra("product_image_url", productImageUrl);
        startActivity(intent);
        finish();
    }

}
