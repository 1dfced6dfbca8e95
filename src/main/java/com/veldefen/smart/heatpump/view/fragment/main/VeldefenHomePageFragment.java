/*
 * Runs the heat pump home screen: it loads the user's houses, rooms and devices through the view
 * model, and shows a date, weather for the located city and an unread-message badge. loadDataAsync
 * and pull-to-refresh call getHouseList. Its observer fixes the current house and, unless the
 * response is flagged onlyHouseList, requests rooms and devices. The room list builds one
 * DeviceListFragment page per room, and each page reloads its devices on selection, on a new
 * device list or on a WebSocket status push. RxBus events from other screens trigger the same
 * fetches, and the current house id and cached device list are shared through UserCacheBean
 * singletons. The fragment also drives QR-scan device binding, house creation and app update
 * downloads.
 */
package com.veldefen.smart.heatpump.view.fragment.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.veldefen.smart.baidu.BaiduLocUtils;
import com.veldefen.smart.base.utils.LangUtils;
import com.veldefen.smart.base.view.widget.dialog.RxDialogEditSureCancel;
import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.app.HeatPumpApplication;
import com.veldefen.smart.heatpump.databinding.FragmentHomePageVeldefenBinding;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.ConnectType;
import com.veldefen.smart.heatpump.model.event.AgreeInviteEvent;
import com.veldefen.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.veldefen.smart.heatpump.model.event.DeviceDeleteSuccessEvent;
import com.veldefen.smart.heatpump.model.event.HouseCreatedEvent;
import com.veldefen.smart.heatpump.model.event.HouseDeletedEvent;
import com.veldefen.smart.heatpump.model.event.HouseNameUpdateEvent;
import com.veldefen.smart.heatpump.model.event.MessageCenterActivityFinishEvent;
import com.veldefen.smart.heatpump.model.event.OnNotificationEvent;
import com.veldefen.smart.heatpump.model.event.OnNotificationOpenedEvent;
import com.veldefen.smart.heatpump.model.event.RoomCreatedEvent;
import com.veldefen.smart.heatpump.model.event.RoomDeletedEvent;
import com.veldefen.smart.heatpump.model.event.RoomNameUpdateEvent;
import com.veldefen.smart.heatpump.model.event.RoomOrderChangedEvent;
import com.veldefen.smart.heatpump.model.event.SwitchRoomEvent;
import com.veldefen.smart.heatpump.service.DownloadService;
import com.veldefen.smart.heatpump.service.WebSocketService;
import com.veldefen.smart.heatpump.utils.LogUtils;
import com.veldefen.smart.heatpump.utils.MapUtils;
import com.veldefen.smart.heatpump.view.activity.config.DeviceBindSuccessActivity;
import com.veldefen.smart.heatpump.view.activity.config.DeviceCodeNotFoundActivity;
import com.veldefen.smart.heatpump.view.activity.config.VeldefenQRActivityNoTabs;
import com.veldefen.smart.heatpump.view.activity.config.InputHomeWifiActivity;
import com.veldefen.smart.heatpump.view.activity.config.SelectProductCategoryActivity;
import com.veldefen.smart.heatpump.view.activity.house.HouseManagerActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginByOneClickActivity;
import com.veldefen.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.veldefen.smart.heatpump.view.activity.main.VeldefenMainActivity;
import com.veldefen.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.veldefen.smart.heatpump.view.activity.room.RoomManagerActivity;
import com.veldefen.smart.heatpump.view.adapter.RoomPagerAdapter;
import com.veldefen.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.veldefen.smart.heatpump.view.fragment.device.DeviceListFragment;
import com.veldefen.smart.heatpump.view.widget.dialog.AppUpdateDialog;
import com.veldefen.smart.heatpump.view.widget.dialog.HouseSelectDialog;
import com.veldefen.smart.heatpump.view.widget.dialog.MoreOperationDialog;
import com.veldefen.smart.heatpump.vm.main.VeldefenHomePageViewModel;
import com.veldefen.smart.retrofit.model.events.RefreshTokenExpiredEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The fragment registers itself with DownloadService, WebSocketService and RxBus, so each
 * registration made in onCreate or onResume must be undone in onStop or onDestroy.
 */
public class VeldefenHomePageFragment extends BaseVMFragment<VeldefenHomePageViewModel, FragmentHomePageVeldefenBinding>
        implements
        View.OnClickListener,
        DownloadService.OnDownloadListener,
        WebSocketService.WebSocketMessageListener {

    /**
     * Replaced by a new dialog on each qualifying update response; the download callbacks forward
     * progress to the latest one and dismiss it.
     */
    private AppUpdateDialog appUpdateDialog;

    /**
     * Built once by initHomeSelectDialog during initView. The house list observer and onClick use
     * it without a null check, so initView has to run before house data arrives.
     */
    private HouseSelectDialog houseSelectDialog;

    /**
     * Created lazily on the first tap of the add button and reused for later taps.
     */
    private MoreOperationDialog moreOperationDialog;

    /**
     * Stays null until the first room list arrives, which is why the device list observer and
     * onMessage check it before use.
     */
    private RoomPagerAdapter roomPagerAdapter;

    /**
     * Created on the first unread-count result and bound to the message icon, so later counts only
     * update the number.
     */
    private Badge badgeView;

    /**
     * Lets the first onResume skip the device fetch, because the house list observer already
     * requests devices after loadDataAsync. It is reset in onCreate, so a recreated fragment skips
     * again.
     */
    private volatile boolean firstResume = true;

    /**
     * Set only by a successful location fix. Pull-to-refresh refetches weather only when this is
     * non-empty.
     */
    private String locationCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before any @Subscribe handler can fire; onDestroy unregisters
        // it.
        RxBus.get().register(this);
        firstResume = true;
        // Lets an update download started from the update dialog report progress back to this
        // fragment.
        DownloadService.addOnDownloadListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Device reload needs a chosen house (id greater than 0). For example, the first display
        // skips the call, while returning from another screen with house 12 selected calls
        // getDeviceList(12).
        if (UserCacheBean.HouseListBean.getInstance().getCurrentHouseId() > 0) {
            if (!firstResume) {
                viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
            }
        }
        firstResume = false;

        // The listener is removed in onStop, so each resume re-adds it, but only when the cached
        // device list has at least one entry.
        if (UserCacheBean.DeviceListBean.getInstance().getDeviceList() != null
                && UserCacheBean.DeviceListBean.getInstance().getDeviceList().length() > 0) {
            WebSocketService.addWebSocketMessageListener(this);
            WebSocketService.startService(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Status pushes stop reaching this fragment while it is not visible; the service itself is
        // not stopped here.
        WebSocketService.removeWebSocketMessageListener(this);
    }

    @Override
    public void onDestroy() {
        // An open update dialog is closed before the fragment goes away.
        if (appUpdateDialog != null) {
            if (appUpdateDialog.isShowing()) {
                appUpdateDialog.dismiss();
                appUpdateDialog = null;
            }
        }
        super.onDestroy();
        // Undoes the three registrations made in onCreate and onResume.
        WebSocketService.removeWebSocketMessageListener(this);
        RxBus.get().unregister(this);
        DownloadService.removeOnDownloadListener(this);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // Passing false marks the response so its observer also loads rooms and devices for the
        // current house.
        viewModel.getHouseList(false);
        viewModel.getPluginLatestVersion();
        viewModel.getUnreadMessageCount();
        // Location is started only when fine location is already granted; no permission is
        // requested here, and without it weather stays empty.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            BaiduLocUtils.getInstance().startLocation(new BaiduLocUtils.LocationCallback() {
                @Override
                public void locationSuccess(BDLocation location, String desc) {
                    // Stopped on the first result, so one fix is taken per load.
                    BaiduLocUtils.getInstance().stopLocation();
                    // The city from the fix is both displayed and used as the weather query.
                    locationCity = location.getAddress().getCity();
                    viewBinding.tvLocation.setText(locationCity);
                    viewModel.getAreaWeather(locationCity);
                }

                @Override
                public void locationFailed(int errorCode, String reason) {
                    BaiduLocUtils.getInstance().stopLocation();
                }
            }, HeatPumpApplication.getInstance());
        }
    }

    private void setViewText() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Pads the title bar below the status bar and switches to dark status bar icons.
        ImmersionBar.with(this)
                .titleBar(viewBinding.llTitle)
                .statusBarDarkFont(true)
                .init();
        setDateView();
        initHomeSelectDialog();
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setAccentColor(getResources().getColor(R.color.font_color_primary));
        viewBinding.smartRefreshLayout.setRefreshHeader(classicsHeader);
        // Repeats loadDataAsync's requests without starting a new location fix. The spinner is
        // stopped by the house list observers on success, on an empty list and on failure.
        viewBinding.smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            viewModel.getHouseList(false);
            //check the app version
            viewModel.getPluginLatestVersion();
            //get unread message count
            viewModel.getUnreadMessageCount();
            // Weather is only fetched once a location fix has given the city.
            if(!TextUtils.isEmpty(locationCity)) {
                viewModel.getAreaWeather(locationCity);
            }
        });
        viewBinding.ivAdd.setOnClickListener((view_) -> {
            showMoreOperation();
        });

        viewBinding.ivMessage.setOnClickListener((View v) -> {
            startActivity(MessageCenterActivity.class);
        });

        // The selected state of ivRoomClose records the collapsed mode. Collapsing hides the tab
        // strip, shows the all-rooms button and the single-room frame, and jumps to page 0, whose
        // title the all-rooms button shows. Expanding reverses the visibility.
        viewBinding.flRoomClose.setOnClickListener((View view_) -> {
            boolean ifCloseViewShowed = viewBinding.ivRoomClose.isSelected();
            viewBinding.ivRoomClose.setSelected(!ifCloseViewShowed);
            viewBinding.smartTabLayout.setVisibility(ifCloseViewShowed ? View.VISIBLE : View.GONE);
            viewBinding.btAll.setVisibility(ifCloseViewShowed ? View.GONE : View.VISIBLE);
            viewBinding.flRoomSingle.setVisibility(ifCloseViewShowed ? View.GONE : View.VISIBLE);
            if (!ifCloseViewShowed) {
                viewBinding.viewPager.setCurrentItem(0);
            }
        });

        // The title, its expand arrow and the room settings frame share this class's onClick.
        viewBinding.tvTitle.setOnClickListener(this);
        viewBinding.ivTitleExpand.setOnClickListener(this);
        viewBinding.flRoomSettings.setOnClickListener(this);
        viewBinding.smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // The fragment for a page may not exist yet, in which case nothing is reloaded;
                // otherwise the selected room reloads its device list.
                DeviceListFragment fragment = roomPagerAdapter.getFragmentByPosition(position);
                if (fragment != null) {
                    fragment.getRoomDeviceList();
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Reads the fields from showapi_res_body.now. Each text field is written only when
        // non-empty. If a nested object such as now or aqiDetail is missing, the exception ends
        // the update, and fields set before it stay shown.
        viewModel.getGetAreaWeatherDataLiveData().observe(this, (String weatherData) -> {
            try {
                JSONObject weatherObj = JSONObject.parseObject(weatherData);
                JSONObject nowWeather = weatherObj.getJSONObject("showapi_res_body").getJSONObject("now");
                String temperature = nowWeather.getString("temperature");

                if (!TextUtils.isEmpty(temperature)) {
                    // Appends the unit, so a temperature of "12" shows as "12°C".
                    viewBinding.tvTemp.setText(temperature + "°C");
                }

                String weatherPic = nowWeather.getString("weather_pic");
                // weather_pic is handed to Glide as an image address for the weather icon.
                Glide.with(getContext()).load(weatherPic).into(viewBinding.ivTempIcon);

                String weatherDesc = nowWeather.getString("weather");
                if(!TextUtils.isEmpty(weatherDesc)) {
                    viewBinding.tvTempDesc.setText(weatherDesc);
                }

                // Air quality comes from the nested aqiDetail object, and the sd field is shown as
                // the humidity value unchanged.
                JSONObject aqiDetailObj = nowWeather.getJSONObject("aqiDetail");
                String airQualityDesc = aqiDetailObj.getString("quality");
                if(!TextUtils.isEmpty(airQualityDesc)) {
                    viewBinding.tvAirQualityDesc.setText(airQualityDesc);
                }
                String airHumidity = nowWeather.getString("sd");
                if(!TextUtils.isEmpty(airHumidity)) {
                    viewBinding.tvAirHumidityValue.setText(airHumidity);
                }

            } catch (Exception e) {

            }
        });

        // The response map carries the list under houseList and a boolean flag under
        // onlyHouseList.
        viewModel.getHouseListLiveData().observe(this, (Map<String, Object> response) -> {
            List<HashMap<String, Object>> houseList = (List<HashMap<String, Object>>) response.get("houseList");
            //避免重复获取设备信息
            boolean onlyHouseList = (boolean) response.get("onlyHouseList");
            if (houseList != null && houseList.size() > 0) {
                // The refresh spinner is stopped here and, with an empty list, in the else branch.
                viewBinding.smartRefreshLayout.finishRefresh();
                // The selector dialog always gets the fresh list before the check mark is set.
                houseSelectDialog.setData(houseList);
                long currentHouseId = UserCacheBean.HouseListBean.getInstance().getCurrentHouseId();
                // When no house is current (-1) or the cached one is gone, the first house's id is
                // written to preferences under a per-user key. For example, user 42 gives
                // userid_42_houseid. The lines after read the current house back from
                // UserCacheBean.
                if (-1 == currentHouseId || !UserCacheBean.HouseListBean.getInstance().ifHouseExist(currentHouseId)) {
                    SPStaticUtils.put(String.format("userid_%d_houseid", UserCacheBean.UserInfoBean.getInstance().getUserId()),
                            MapUtils.getLong("houseId", houseList.get(0)));
                }
                houseSelectDialog.setChecked(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
                viewBinding.tvTitle.setText(UserCacheBean.HouseListBean.getInstance().getCurrentHouseName());
                // Callers pass true after creating or renaming a house, accepting an invite, or
                // deleting a non-current house. In those cases rooms and devices are not
                // refetched.
                if (!onlyHouseList) {
                    viewModel.getRoomList();
                    viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
                }
            } else {
                viewBinding.smartRefreshLayout.finishRefresh();
                // Shows a toast asking the user to create a house; rooms and devices are not
                // requested.
                ToastUtils.showLong("家庭数据为空，请创建新的家庭");
            }
        });

        // Only the spinner is stopped; the previous house data stays on screen.
        viewModel.getHouseListFailedLiveData().observe(this, responseThrowable -> {
            viewBinding.smartRefreshLayout.finishRefresh();
        });

        // Keeps the page the user was on when it still exists. For example, if page 3 was shown
        // and the new list has 2 rooms, the index falls back to 0.
        viewModel.getRoomListLiveData().observe(this, (List<HashMap<String, Object>> roomList) -> {
            int currentPageIndex = viewBinding.viewPager.getCurrentItem();
            //防止缓存的页面索引超出范围
            if (currentPageIndex >= roomList.size()) {
                currentPageIndex = 0;
            }

            // On first use, the adapter is attached before setData, and then the tab strip is
            // bound to the pager. Only the visible page is resumed, while the offscreen limit
            // keeps built pages alive.
            if (null == roomPagerAdapter) {
                roomPagerAdapter = new RoomPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                viewBinding.viewPager.setOffscreenPageLimit(50);
                viewBinding.viewPager.setAdapter(roomPagerAdapter);
                roomPagerAdapter.setData(roomList);
                viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
                viewBinding.viewPager.setCurrentItem(currentPageIndex);
            } else {
                // Rebinding the tab strip refreshes its titles. Because setCurrentItem to the same
                // index does not dispatch onPageSelected, the current page is told to reload
                // explicitly.
                roomPagerAdapter.setData(roomList);
                viewBinding.smartTabLayout.setViewPager(viewBinding.viewPager);
                viewBinding.viewPager.setCurrentItem(currentPageIndex);
                if (null != roomPagerAdapter.getCurrentFragment()) {
                    roomPagerAdapter.getCurrentFragment().getRoomDeviceList();
                }
            }
            // The all-rooms button mirrors the title of page 0 and is marked selected.
            viewBinding.btAll.setText(roomPagerAdapter.getPageTitle(0));
            viewBinding.btAll.setSelected(true);
        });

        // A new device list reloads the visible room page first, then starts or detaches from the
        // WebSocket.
        viewModel.getDeviceListLiveData().observe(this, (List<HashMap<String, Object>> devices) -> {
            if (null != roomPagerAdapter && roomPagerAdapter.getCurrentFragment() != null) {
                roomPagerAdapter.getCurrentFragment().getRoomDeviceList();
            }

            if (devices != null && devices.size() > 0) {
                WebSocketService.addWebSocketMessageListener(this);
                WebSocketService.startService(getActivity());
            } else {
                // With no devices only the listener is removed; the service keeps running.
                WebSocketService.removeWebSocketMessageListener(this);
            }
        });

        // Closes the loading dialog opened in onCreateViewClick, then refetches only the house
        // list so the new house appears in the selector.
        viewModel.getCreateHouseLiveData().observe(this, (String responseStr) -> {
            ToastUtils.showShort("创建成功，可在首页查看新建家庭信息");
            dismissLoadingDialog();
            viewModel.getHouseList(true);
        });

        viewModel.getCreateHouseFailedLiveData().observe(this, responseThrowable -> {
            dismissLoadingDialog();
        });

        // An update dialog opens only when versionIdentify is greater than 7 and downUrl is a
        // non-empty URL according to RegexUtils. An isForce value of 1 makes the dialog
        // non-cancelable, and parse errors are only logged.
        viewModel.getGetAppLatestVersionLiveData().observe(this, (String responseStr) -> {
            try {
                JSONObject responseData = JSONObject.parseObject(responseStr);
                int versionIdentify = responseData.getIntValue("versionIdentify");
                if (7 < versionIdentify) {
                    String downUrl = responseData.getString("downUrl");
                    String versionNo = responseData.getString("versionNo");
                    String versionContent = responseData.getString("versionContent");
                    int isForce = responseData.getIntValue("isForce");
                    if (!TextUtils.isEmpty(downUrl) && RegexUtils.isURL(downUrl)) {
                        showAppUpdateDialog(downUrl, versionNo, versionContent, isForce == 1);
                    }
                } else {
                    LogUtils.d("APP是最新版本");
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        });

        // Handles the product looked up from a scanned code. GPRS devices keep the loading dialog
        // open and continue to findDeviceByDeviceKey using the code field. Every other connect
        // type closes the dialog and opens Wi-Fi entry with the product id, icon and connect type.
        viewModel.getDeviceDetailLiveData().observe(this, (String resData) -> {
            try {
                JSONObject resDataJSON = JSONObject.parseObject(resData);
                JSONObject productJSON = resDataJSON.getJSONObject("product");
                int connectType = productJSON.getIntValue("connectType");
                if (connectType == ConnectType.GPRS.getType()) {
                    //Cellular
                    String deviceKey = resDataJSON.getString("code");
                    //start api find device info
                    viewModel.findDeviceByDeviceKey(deviceKey);
                } else {
                    dismissLoadingDialog();
                    Intent intent = new Intent(getActivity(), InputHomeWifiActivity.class);
                    intent.putExtra("product_id", productJSON.getString("id"));
                    intent.putExtra("product_image_url", productJSON.getString("deviceIcon"));
                    intent.putExtra("connect_type", connectType);
                    startActivity(intent);
                }
            } catch (Exception e) {
                // Any parse failure, such as a missing product object, is treated as an unknown
                // code and opens the not-found screen.
                e.printStackTrace();
                dismissLoadingDialog();
                startActivity(new Intent(getActivity(), DeviceCodeNotFoundActivity.class));
            }
        });

        // A failed lookup leads to the same not-found screen as an unparsable response.
        viewModel.getDeviceDetailFailedLiveData().observe(this, responseThrowable -> {
            dismissLoadingDialog();
            startActivity(new Intent(getActivity(), DeviceCodeNotFoundActivity.class));
        });

        // A missing or empty bandUsers array binds directly. If the current user is in the array,
        // binding also happens directly. Otherwise a warning is shown first.
        viewModel.getFindDeviceLiveData().observe(this, (String resData) -> {
            try {
                JSONObject resDataJSON = JSONObject.parseObject(resData);
                JSONArray boundUsers = resDataJSON.getJSONArray("bandUsers");
                if (null != boundUsers && boundUsers.size() > 0) {
                    long userId = UserCacheBean.UserInfoBean.getInstance().getUserId();
                    // The loop stops at the first entry whose userId equals the logged-in user.
                    boolean isBound = false;
                    for (int i = 0; i < boundUsers.size(); i++) {
                        JSONObject user = boundUsers.getJSONObject(i);
                        // getLong returns a boxed Long, so a user entry without "userId" throws
                        // here and the catch closes the loading dialog.
                        if (userId == user.getLong("userId")) {
                            isBound = true;
                            break;
                        }
                    }
                    if (isBound) {
                        bindDevice(resDataJSON);
                    } else {
                        // The loading dialog is closed while the warning is up. Confirming reopens
                        // it and binds anyway, while cancelling leaves the device unbound.
                        dismissLoadingDialog();
                        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                        rxDialogSureCancel.setTitle(LangUtils.getString("warning"))
                                .setContent(LangUtils.getString("bound_by_other"))
                                .setSureListener(new RxDialogSureCancel.OnClickListener() {
                                    @Override
                                    public void onClick(View view, Dialog dialog) {
                                        dialog.dismiss();
                                        showLoadingDialog();
                                        bindDevice(resDataJSON);
                                    }
                                })
                                .show();
                    }
                } else {
                    bindDevice(resDataJSON);
                }
            } catch (Exception e) {
                // Any parse error only closes the loading dialog, without a message.
                dismissLoadingDialog();
            }
        });

        viewModel.getFindDeviceFailedLiveData().observe(this, responseThrowable -> {
            dismissLoadingDialog();
        });

        // After a room change succeeds, the current house's devices are reloaded, which refreshes
        // the visible page through the device list observer.
        viewModel.getUpdateDeviceRoomLiveData().observe(this, (String resData) -> {
            dismissLoadingDialog();
            //refresh current house device list
            viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
        });

        viewModel.getUpdateDeviceRoomFailedLiveData().observe(this, responseThrowable -> {
            dismissLoadingDialog();
        });

        viewModel.getGetUnreadMessageCount().observe(this, (Integer unreadMsgCount) -> {
            // Created on first use and bound to the message icon, so later counts just replace the
            // number.
            if(null == badgeView) {
                badgeView = new QBadgeView(getActivity()).bindTarget(viewBinding.ivMessage);
            }
            badgeView.setBadgeNumber(unreadMsgCount);
        });
    }

    /**
     * Closes the loading dialog and opens the bind success screen with a minimal device JSON of id
     * and deviceName. A missing productInfo is replaced by an empty object, so the product extras
     * become null instead of throwing.
     */
    final void bindDevice(JSONObject resDataJSON) {
        dismissLoadingDialog();
        JSONObject productInfo = resDataJSON.getJSONObject("productInfo");
        if (null == productInfo) {
            productInfo = new JSONObject();
        }
        JSONObject device = new JSONObject();
        device.put("id", resDataJSON.getString("id"));
        device.put("deviceName", resDataJSON.getString("deviceName"));
        Intent intent = new Intent(getActivity(), DeviceBindSuccessActivity.class);
        intent.putExtra("product_image_url", productInfo.getString("deviceIcon"));
        intent.putExtra("product_id", productInfo.getString("id"));
        intent.putExtra("device", device.toJSONString());
        startActivity(intent);
    }

    /**
     * Menu positions map to actions: 0 opens the product category picker, 1 starts a QR scan and 2
     * opens the one-click login screen. Any other position does nothing.
     */
    private void showMoreOperation() {
        if (null == moreOperationDialog) {
            moreOperationDialog = new MoreOperationDialog(getContext());
            moreOperationDialog.setCanceledOnTouchOutside(true);
            moreOperationDialog.setOnOperateItemClickedListener(new MoreOperationDialog.OnOperateItemClickedListener() {
                @Override
                public void onOperateItemClicked(HashMap<String, Object> item, int position) {
                    switch (position) {
                        case 0:
                            startActivity(SelectProductCategoryActivity.class);
                            break;
                        case 1:
                            startScanQRCodePre();
                            break;
                        case 2:
                            startActivity(LoginByOneClickActivity.class);
                            break;
                    }
                }
            });
        }
        // The popup is anchored to the add icon.
        moreOperationDialog.show(viewBinding.ivAdd);
    }

    private void initHomeSelectDialog() {
        // Guarded so repeated initView calls keep the first dialog and its listener.
        if (null == houseSelectDialog) {
            houseSelectDialog = new HouseSelectDialog(getContext());
            houseSelectDialog.setCanceledOnTouchOutside(true);
            houseSelectDialog.setOnItemClickListener(new HouseSelectDialog.OnItemClickListener() {
                @Override
                public void onItemClick(HashMap<String, Object> item, int position) {
                    houseSelectDialog.dismiss();
                    long houseId = MapUtils.getLong("houseId", item);
                    // Re-selecting the current house only dismisses the dialog. A different house
                    // becomes current, its name and check mark are updated, and its rooms and
                    // devices are loaded.
                    if (UserCacheBean.HouseListBean.getInstance().getCurrentHouseId() != houseId) {
                        UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(houseId);
                        houseSelectDialog.setChecked(houseId);
                        viewBinding.tvTitle.setText(UserCacheBean.HouseListBean.getInstance().getCurrentHouseName());
                        viewModel.getRoomList();
                        viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
                    }
                }

                @Override
                public void onManagerViewClick() {
                    startActivity(HouseManagerActivity.class);
                }

                @Override
                public void onCreateViewClick() {
                    // Input is capped at 6 characters with special characters filtered. An empty
                    // name or one matching an owned house is rejected with a toast before any
                    // request is made.
                    new RxDialogEditSureCancel(getActivity())
                            .setTitle("请输入新家庭名称")
                            .setInputMaxNum(6)
                            .filterSpecCharacter()
                            .setSureListener((View view, String result, Dialog dialog) -> {
                                if (TextUtils.isEmpty(result)) {
                                    ToastUtils.showShort("未输入家庭名称");
                                    return;
                                }
                                if (UserCacheBean.HouseListBean.getInstance().ifOwnerHouseNameExist(result)) {
                                    ToastUtils.showShort("已存在相同家庭名称");
                                    return;
                                }
                                // The loading dialog opened here is closed by the create-house
                                // success and failure observers.
                                showLoadingDialog();
                                viewModel.createHouse(result);
                            }).show();
                }
            });
        }
    }

    private void startScanQRCodePre() {
        // Without the camera permission the explanation dialog is
        // shown, and the actual request and denial are handled by the scanner through
        // onPermissionDenied.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            startScanQRCode();
        } else {
            // The explanation dialog cannot be dismissed by outside taps. Its cancel action does
            // nothing, and confirming goes straight to the scanner.
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
            rxDialogSureCancel
                    .setCancelableEx(false)
                    .setTitle("申请相机权限")
                    .setSure("允许")
                    .setContent("需要访问相机扫描设备机身的 MAC二维码，开始配网，是否允许？")
                    .setCancelListener((View view, Dialog dialog) -> {

                    })
                    .setSureListener((View view, Dialog dialog) -> {
                        startScanQRCode();
                    }).show();
        }
    }

    private void startScanQRCode() {
        // Scanner options are reset on the application context before every scan.
        QrManager.getInstance().resetOption(HeatPumpApplication.getInstance());
        QrManager.getInstance().startScan(getActivity(), VeldefenQRActivityNoTabs.class, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                LogUtils.d("scanResult result=" + result.getContent());
                try {
                    // The loading dialog stays open until the device detail observers handle the
                    // result of looking up the scanned content.
                    showLoadingDialog();
                    viewModel.getDetailByMac(result.getContent());
                } catch (Exception e) {
                    ToastUtils.showShort(LangUtils.getString("illegal_qr_code"));
                }
            }

            @Override
            public void onBtnSkipClicked() {
            }

            @Override
            public void onPermissionDenied() {
                // The localized permission name is inserted into the enable-permission template,
                // and the confirm action opens this app's system details page.
                String title = String.format(LangUtils.getString("enable_app_permission"), LangUtils.getString("permission_camera"));
                new RxDialogSureCancel(getActivity())
                        .setTitle(title)
                        .setSure(LangUtils.getString("to_set_permission"))
                        .setContent(LangUtils.getString("request_camera_permission"))
                        .setSureListener((View view, Dialog dialog) -> {
                            Intent intent = new Intent();
                            // NEW_TASK is set on the settings intent before it is started.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivity(intent);
                        }).show();
            }
        });
    }

    private void setDateView() {
        // The date is formatted once when the view is built, so it does not change while the view
        // stays alive.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        viewBinding.tvDate.setText(date);
    }


    @Override
    public void onClick(View v) {
        // The title and the expand arrow both open the house selector anchored under the title.
        switch (v.getId()) {
            case R.id.tv_title:
            case R.id.iv_title_expand:
                houseSelectDialog.show(viewBinding.tvTitle);
                break;
            case R.id.fl_room_settings:
                Intent roomManagerIntent = new Intent(getActivity(), RoomManagerActivity.class);
                // The room manager receives the current house id as a long extra named houseId.
                roomManagerIntent.putExtra("houseId", UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
                startActivity(roomManagerIntent);
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onDeviceBindSuccessEvent(DeviceBindSuccessEvent event) {
        // Binding or deleting a device reloads the current house's device list, which refreshes
        // the visible page through its observer.
        viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onDeviceDeleteSuccessEvent(DeviceDeleteSuccessEvent event) {
        viewModel.getDeviceList(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onSwitchRoomEvent(SwitchRoomEvent event) {
        // Jumps the pager to the room index carried by the event.
        viewBinding.viewPager.setCurrentItem(event.roomPosition);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseDeletedEvent(HouseDeletedEvent event) {
        // If the deleted house was current, the id is reset to -1 and a full reload (false) is
        // done. The observer then picks the first remaining house and loads its rooms and devices.
        // If another house was deleted, only the list is refreshed.
        if (UserCacheBean.HouseListBean.getInstance().getCurrentHouseId() == event.houseId) {
            UserCacheBean.HouseListBean.getInstance().setCurrentHouseId(-1);
            viewModel.getHouseList(false);
        } else {
            viewModel.getHouseList(true);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomCreatedEvent(RoomCreatedEvent event) {
        // Creating, renaming, deleting or reordering rooms all reload the room list, which
        // rebuilds the tabs and keeps the current page when it is in range.
        viewModel.getRoomList();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomNameUpdateEvent(RoomNameUpdateEvent event) {
        viewModel.getRoomList();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onAgreeInviteEvent(AgreeInviteEvent event) {
        viewModel.getHouseList(true);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomDeletedEvent(RoomDeletedEvent event) {
        viewModel.getRoomList();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseNameUpdateEvent(HouseNameUpdateEvent event) {
        viewModel.getHouseList(true);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHouseCreatedEvent(HouseCreatedEvent event) {
        viewModel.getHouseList(true);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRefreshTokenExpiredEvent(RefreshTokenExpiredEvent event) {
        LogUtils.d("HttpDataProxyHandler", "onRefreshTokenExpiredEvent called");
        // Closes every activity except the main one, opens password login, and then finishes the
        // main activity that hosts this fragment.
        ActivityUtils.finishOtherActivities(VeldefenMainActivity.class);
        startActivity(LoginByPasswordActivity.class);
        getActivity().finish();
    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onOnNotificationEvent(OnNotificationEvent event) {
        // Each notification-related event refetches the unread count so the badge stays current.
        viewModel.getUnreadMessageCount();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onRoomOrderChangedEvent(RoomOrderChangedEvent event) {
        viewModel.getRoomList();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onOnNotificationOpenedEvent(OnNotificationOpenedEvent event) {
        //点击推送通知时触发
        viewModel.getUnreadMessageCount();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onMessageCenterActivityFinishEvent(MessageCenterActivityFinishEvent event) {
        viewModel.getUnreadMessageCount();
    }


    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadProgress(int progress) {
        // Progress goes to the latest update dialog, if one was ever shown.
        if (null != appUpdateDialog) {
            appUpdateDialog.updateProgress(progress);
        }
    }

    @Override
    public void onDownloadComplete() {
        if (null != appUpdateDialog) {
            // The dialog is dismissed but kept referenced, and the next update response replaces
            // it.
            appUpdateDialog.dismiss();
        }
        ToastUtils.showShort("下载成功，请立即安装");
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        if (null != appUpdateDialog) {
            appUpdateDialog.dismiss();
        }
    }

    private void showAppUpdateDialog(String apkUrl, String version, String versionDesc, boolean forceUpdate) {
        // The update button starts DownloadService with the package address as apk_url. The dialog
        // is not dismissed on click, so it can show progress until the download completes or
        // fails.
        appUpdateDialog = new AppUpdateDialog(getActivity()).setUpdateListener(new AppUpdateDialog.OnClickListener() {
            @Override
            public void onClick(View view, Dialog dialog) {
                //start download
                Intent downloadIntent = new Intent(getActivity(), DownloadService.class);
                downloadIntent.putExtra("apk_url", apkUrl);
                getActivity().startService(downloadIntent);
            }
        }).setVersionNo(version)
                .setVersionContent(versionDesc);
        // A forced update cannot be dismissed with back or by touching outside.
        appUpdateDialog.setCancelable(!forceUpdate);
        appUpdateDialog.setCanceledOnTouchOutside(!forceUpdate);
        appUpdateDialog.show();
    }

    @Override
    public void onMessage(String message) {
        LogUtils.d("HomePageFragment received webSocket data:" + message);

        // updateDeviceStatus returning -1 means nothing is refreshed. Any other value reloads the
        // visible room page from the updated cache.
        if (-1 != UserCacheBean.DeviceListBean.getInstance().updateDeviceStatus(message)) {
            if (null != roomPagerAdapter && roomPagerAdapter.getCurrentFragment() != null) {
                roomPagerAdapter.getCurrentFragment().getRoomDeviceList();
            }
        }


    }
}
