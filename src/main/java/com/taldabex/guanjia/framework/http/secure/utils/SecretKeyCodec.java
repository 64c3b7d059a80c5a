/*
 * Reversible text encoding of a key string for transport: decode(encode(k)) gives back k, and the
 * output has no line breaks.
 */
package com.taldabex.guanjia.framework.http.secure.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 密钥的传输编码：UTF-8 字节的 Base64（无换行）。
 */
public class SecretKeyCodec {

    public static String encode(String secretKey) throws UnsupportedEncodingException {
        return Base64.encodeToString(secretKey.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String decode(String encodedKey) throws UnsupportedEncodingException {
        return new String(Base64.decode(encodedKey, Base64.NO_WRAP), "UTF-8");
    }
}
