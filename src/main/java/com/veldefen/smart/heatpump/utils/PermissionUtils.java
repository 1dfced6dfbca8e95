/*
 * Wraps RxPermissions so screens can request runtime permissions and get a callback, and checks
 * whether location services are on. There are two request styles. A PermissionCallback gets one
 * true or false for the whole set. A PermissionGrantedCallback is called only when every
 * permission is granted, and each denial shows a dialog instead. From that dialog the user can
 * request the single permission again, through the same path, or open the app's system settings
 * page.
 */
package com.veldefen.smart.heatpump.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.smart.base.view.widget.dialog.RxDialogSureCancel;
import com.veldefen.smart.heatpump.R;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class PermissionUtils {

    /**
     * Gets one combined result: true only if every requested permission was granted.
     */
    public interface PermissionCallback {
        void call(boolean allPermissionGranted);
    }


    /**
     * 需要申请的权限
     * @param perms
     * @param callback
     */
    public static void requestPermissions(final FragmentActivity activity, String[] perms, PermissionCallback callback){
        // A null or empty array does nothing, so the callback is not called at all. The same holds
        // for the other requestPermissions.
        if(null != perms && perms.length > 0){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true);
            rxPermissions
                    .request(perms)
                    .subscribe(granted -> {
                        if (granted) {
                            callback.call(true);
                        } else {
                            callback.call(false);
                        }
                    });
        }
    }

    /**
     * 需要申请的权限
     * @param permission
     * @param callback
     */
    public static void requestPermission(final FragmentActivity activity, String permission, PermissionGrantedCallback callback){
        // The deny dialog uses this overload to request one permission again. Success then calls
        // call() after just that one is granted.
        String[] perms = new String[]{
                permission
        };
        PermissionUtils.requestPermissions(activity, perms, callback);
    }

    /**
     * 需要申请的权限
     * @param permission
     * @param callback
     */
    public static void requestPermission(final FragmentActivity activity, String permission, PermissionCallback callback){
        String[] perms = new String[]{
                permission
        };
        PermissionUtils.requestPermissions(activity, perms, callback);
    }


    /**
     * 判断gps是否可用
     * @param context
     * @return
     */
    public static final boolean isGPSOpen(final Context context) {
        // Checks only the GPS provider, while isLocServiceEnable also accepts network location.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * Takes no argument because it runs only on full success.
     */
    public interface PermissionGrantedCallback{
        void call();
    }
    /**
     * Calls callback.call() once, when every permission is granted; denials never reach the
     * callback and only show a dialog.
     */
    public static void requestPermissions(final FragmentActivity activity, String[] perms, PermissionGrantedCallback callback){
        if(null != perms && perms.length > 0){
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true);
            // A one-element array lets the lambda change the count. requestEach emits one result
            // per permission, and call() runs when the count reaches perms.length; with 2 of 3
            // granted it never runs.
            final int[] grantedCount = {0};
            rxPermissions
                    .requestEach(perms)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            if (++grantedCount[0] == perms.length) {
                                callback.call();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            showAlertAfterDeny(activity, permission, callback);
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            showAllowPermissionByUser(activity, permission);
                        }
                    });
        }
    }

    /**
     * When user should allow permission by user
     * @param permission
     */
    private static void showAllowPermissionByUser(FragmentActivity activity, Permission permission){
        // Used when the system will no longer ask. Confirm opens the app's details page in system
        // settings. Neither button calls the caller's callback.
        RxDialogSureCancel permissionDialog = new RxDialogSureCancel(activity);
        permissionDialog.setIcon(R.drawable.icon_notify_alert);
        permissionDialog.setTitle(activity.getResources().getString(R.string.app_name));
        permissionDialog.setContent(activity.getResources().getString(R.string.request_permission_by_user, getPermissionName(permission)));
        permissionDialog.setSure(activity.getResources().getString(R.string.confirm));
        permissionDialog.setCancel(activity.getResources().getString(R.string.cancel));
        permissionDialog.setSureListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                //go to setting page
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                // Request code 1001 returns to the activity's onActivityResult. The permission is
                // not checked again here after the user returns.
                activity.startActivityForResult(intent, 1001);
            }
        });
        permissionDialog.setCancelListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
            }
        });
        permissionDialog.show();
    }

    /**
     * Used when the permission was denied but can still be asked for. Confirm requests only this
     * permission again with the same callback. call() then runs once that single permission is
     * granted, even if others from the first request were denied.
     */
    private static void showAlertAfterDeny(FragmentActivity activity, Permission permission, PermissionGrantedCallback callback){
        RxDialogSureCancel permissionDialog = new RxDialogSureCancel(activity);
        permissionDialog.setIcon(R.drawable.icon_notify_alert);
        permissionDialog.setTitle(activity.getResources().getString(R.string.app_name));
        // Same text as the settings dialog; only the confirm action differs.
        permissionDialog.setContent(activity.getResources().getString(R.string.request_permission_by_user, getPermissionName(permission)));
        permissionDialog.setSure(activity.getResources().getString(R.string.confirm));
        permissionDialog.setCancel(activity.getResources().getString(R.string.cancel));
        permissionDialog.setSureListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // ask for the permission again
                PermissionUtils.requestPermission(activity, permission.name, callback);
            }
        });
        permissionDialog.setCancelListener(new RxDialogSureCancel.OnClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
            }
        });
        permissionDialog.show();
    }

    /**
     * Maps a permission to a Chinese label for the dialog text, with both location permissions
     * sharing one label. Any permission not listed, such as WRITE_EXTERNAL_STORAGE, gives an empty
     * label.
     */
    private static String getPermissionName(Permission permission){
        String name = "";
        switch (permission.name){
            case Manifest.permission.READ_CONTACTS:
                name = "读取联系人权限";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                name = "获取手机状态权限";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                name = "读写手机存储权限";
                break;
            case Manifest.permission.CAMERA:
                name = "使用相机权限";
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                name = "获取位置信息权限";
                break;
        }
        return name;
    }

    // 判断定位服务是否开启
    public static boolean isLocServiceEnable(Context context) {
        // Either provider is enough, so network location alone gives true.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

}
