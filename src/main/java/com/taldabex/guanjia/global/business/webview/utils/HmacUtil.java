/*
 * Signs a cookie value for the app's own pages: HMAC-SHA1 over the value's UTF-8 bytes, keyed with
 * the UTF-8 bytes of a string resource, returned as base64 with no line breaks.
 */
package com.taldabex.guanjia.global.business.webview.utils;

import android.util.Base64;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 自家 H5 页面的 cookie 签名：HMAC-SHA1(key, value) 的 base64。
 * key 是与页面服务端约定的签名密钥（资源 web_cookie_sign_key）。
 */
public class HmacUtil {

    private static final String HMAC_SHA1 = "HmacSHA1";

    public static String cookieHmacSha1ToBase64(String value)
            throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
        String key = GJApplicationUtils.getContext().getString(R.string.web_cookie_sign_key);
        if (value == null) {
            // A null value fails with SignatureException, which the caller must handle along with
            // the other checked exceptions.
            throw new SignatureException("nothing to sign");
        }
        Charset utf8 = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance(HMAC_SHA1);
        mac.init(new SecretKeySpec(key.getBytes(utf8), HMAC_SHA1));
        byte[] raw = mac.doFinal(value.getBytes(utf8));
        // SHA-1 yields 20 bytes, so the result is always 28 base64 characters ending in a single
        // '='.
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }
}
