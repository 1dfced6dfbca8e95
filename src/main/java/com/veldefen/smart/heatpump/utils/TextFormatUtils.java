package com.veldefen.smart.heatpump.utils;

import android.text.TextUtils;

/**
 * Masks account data for display; null or empty input gives "".
 */
public class TextFormatUtils {

    /**
     * Keeps the first 3 and last 4 digits, e.g. 13800001234 gives 138****1234; shorter numbers
     * are returned as they are.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Below 8 characters, the kept 3 and 4 would cover everything. At 8, 12345678 gives
        // 123****5678, hiding one digit.
        if (phoneNumber.length() < 8) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
    }

    /**
     * Keeps the first 2 characters of the name and the whole domain, e.g. alice@mail.com gives
     * al****@mail.com.
     */
    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        int at = email.indexOf('@');
        if (at < 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
    }
}
