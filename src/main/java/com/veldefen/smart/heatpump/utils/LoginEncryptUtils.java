/*
 * Encrypts login credentials by joining them as username##password, RSA-encrypting the bytes with
 * the embedded public key using PKCS#1 padding, and returning the result as Base64 text.
 */
package com.veldefen.smart.heatpump.utils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

public class LoginEncryptUtils {

    private final static String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxEaKSL9hjA1Rqw9P0/ennOpneEFcQcNTrP5K5xDDsIcML9ajQu6xbizDvoO+Eld/eU0UebwnM+myicgIVpd50v20LBhHcAnZRGZwSX53U6d3U1bN/LFtwI7Fdr4XgyPdiNszzdypS9xGyKrfl/YLTF+JxaN3afQl1T/+rtjBmeQIDAQAB";

    public static String encryptPassword(String username, String password){
        String pwd = username + "##" + password;
        byte[] encryptedData = EncryptUtils.encryptRSA(pwd.getBytes(), EncodeUtils.base64Decode(pubKey),1024,"RSA/ECB/PKCS1Padding");
        return EncodeUtils.base64Encode2String(encryptedData);
    }
}
