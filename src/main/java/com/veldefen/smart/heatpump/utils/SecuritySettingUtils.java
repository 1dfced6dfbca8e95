package com.veldefen.smart.heatpump.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veldefen.smart.heatpump.model.bean.cache.UserCacheBean;
import com.veldefen.smart.heatpump.model.constant.SPConstant;
import com.veldefen.smart.heatpump.model.constant.SecurityMode;

/**
 * The signed-in user's security mode and gesture pattern, stored per user id. Only the SHA-256 of
 * a pattern is stored.
 */
public class SecuritySettingUtils {

    /**
     * Matches on name(), so renaming a SecurityMode constant makes users' stored modes read back
     * as SECURITY_MODE_NONE.
     */
    public static SecurityMode getCurrentSecurityMode() {
        String mode = SPStaticUtils.getString(userKey(SPConstant.CURRENT_USER_SECURITY_MODE), "");
        for (SecurityMode securityMode : SecurityMode.values()) {
            if (securityMode.name().equals(mode)) {
                return securityMode;
            }
        }
        // An unset or unrecognised stored value gives SECURITY_MODE_NONE rather than the exception
        // that valueOf would throw.
        return SecurityMode.SECURITY_MODE_NONE;
    }

    public static void setSecurityMode(SecurityMode securityMode) {
        SPStaticUtils.put(userKey(SPConstant.CURRENT_USER_SECURITY_MODE), securityMode.name());
    }

    /**
     * @param encodedPattern a pattern already passed through encodePatternCode
     */
    public static void setGesturePattern(String encodedPattern) {
        SPStaticUtils.put(userKey(SPConstant.CURRENT_USER_GESTURE_PATTERN), encodedPattern);
    }

    public static String encodePatternCode(String pattern) {
        return EncryptUtils.encryptSHA256ToString(pattern);
    }

    /**
     * @param pattern the pattern as drawn, not encoded
     */
    public static boolean verifyGestureCode(String pattern) {
        String saved = SPStaticUtils.getString(userKey(SPConstant.CURRENT_USER_GESTURE_PATTERN), "");
        // With no pattern saved, every attempt fails.
        return !saved.isEmpty() && saved.equals(encodePatternCode(pattern));
    }

    /**
     * The SPConstant keys are format strings filled with the current user id, read at each call,
     * so switching users switches settings.
     */
    private static String userKey(String format) {
        return String.format(format, UserCacheBean.UserInfoBean.getInstance().getUserId());
    }
}
