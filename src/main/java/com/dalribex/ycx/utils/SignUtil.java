package com.dalribex.ycx.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing: sign = Base64(HMAC-SHA1(data, key)) over the exact data string sent, keyed with
 * the partner id the requests carry.
 */
public class SignUtil {

    private static final String PARTNER_KEY = "1000001";

    public static String dataDealWith(String data) {
        try {
            return getEncoder(HmacSHA1Encrypt(data, PARTNER_KEY));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(encryptKey.getBytes("UTF-8"), "HmacSHA1"));
        return mac.doFinal(encryptText.getBytes("UTF-8"));
    }

    public static String getEncoder(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String getDecoder(String data) throws UnsupportedEncodingException {
        return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
    }
}
