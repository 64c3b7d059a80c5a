/*
 * Builds a cookie string for H5 pages: the phone is Base64-encoded and one random letter or digit
 * is inserted, then it is packed with the app key and user id into JSON, which is Base64-encoded
 * again.
 */
package com.selvevio.plugin.encrypt.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.encrypt.bean.CookieBean;

import java.nio.charset.Charset;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;

/**
 * H5页面通信加密工具
 */
public class H5EncryptUtils {


    public static String createCookie(String appKey, String userId, String userPhone) {
        if (TextUtils.isEmpty(userPhone))
            return "";

        //生成随机数，随机数的范围限制为[0, 62)
        int index = new Random().nextInt(62);
        Base64 base64 = new Base64();
        byte[] encodeBase64 = base64.encode(userPhone.getBytes(Charset.forName("UTF-8")));
        String encodeStr = new String(encodeBase64, Charset.forName("UTF-8")).trim();

        StringBuilder mpStr = new StringBuilder();
        // An encoded phone shorter than 7 characters leaves mp empty. Otherwise one of the 62
        // characters is spliced in at index 7; for example, an 11-digit number encodes to 16
        // characters, so mp has 17.
        if (!TextUtils.isEmpty(encodeStr) && encodeStr.length() >= 7 && index >= 0 && index < 62) {
            mpStr.append(encodeStr.substring(0, 7));
            mpStr.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(index));
            mpStr.append(encodeStr.substring(7, encodeStr.length()));
        }

        CookieBean cookieBean = new CookieBean();
        cookieBean.setAid(appKey);
        cookieBean.setMid(userId);
        cookieBean.setMp(mpStr.toString());

        // appKey and userId go in unchanged, and the JSON reuses the same encoder as the phone.
        String jsonStr = JSON.toJSONString(cookieBean);
        byte[] cookieByteArr = base64.encode(jsonStr.getBytes(Charset.forName("UTF-8")));
        String result = new String(cookieByteArr, Charset.forName("UTF-8")).trim();

        return result;
    }
}
