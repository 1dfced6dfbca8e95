/*
 * Returns a per-install device id: a random UUID is made on the first call and saved under
 * device_uuid, and every call returns that UUID's MD5 hex string.
 */
package com.veldefen.smart.heatpump.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.UUID;

public class DeviceUtils {

    public static String getDeviceId(){
        String deviceUuid = SPStaticUtils.getString("device_uuid", "");
        if(TextUtils.isEmpty(deviceUuid)){
            deviceUuid = UUID.randomUUID().toString();
            SPStaticUtils.put("device_uuid", deviceUuid);
        }
        return EncryptUtils.encryptMD5ToString(deviceUuid);
    }

}
