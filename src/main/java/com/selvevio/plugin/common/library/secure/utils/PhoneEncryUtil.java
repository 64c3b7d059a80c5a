package com.selvevio.plugin.common.library.secure.utils;

import android.text.TextUtils;

import com.selvevio.sdk.utils.Md5Util;

/**
 * The phone number as the reports name the user: its MD5 (hex), so a report tells users apart
 * without carrying the number. Empty input gives "".
 */
public class PhoneEncryUtil {

    private PhoneEncryUtil() {
    }

    public static String encrypPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return Md5Util.md5(phone.trim());
    }
}
