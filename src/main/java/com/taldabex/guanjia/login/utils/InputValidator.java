/*
 * Static login form checks: a phone number must be non-empty, start with 1 and be 11 characters
 * after trimming; a password must be non-empty and at most 30 characters; the WithToast variants
 * apply the same rules but show a hint on failure.
 */
package com.taldabex.guanjia.login.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;

public class InputValidator {
    public static boolean isPhoneValid(CharSequence phoneNumber){
        // startsWith runs on the untrimmed text, so a leading space fails even when the trimmed
        // length is 11.
        return !TextUtils.isEmpty(phoneNumber.toString()) && phoneNumber.toString().startsWith("1") && phoneNumber.toString().trim().length() == 11;
    }

    public static boolean checkPhoneWithToast(Context context, CharSequence phoneNumber){
        if (TextUtils.isEmpty(phoneNumber.toString()) || !phoneNumber.toString().startsWith("1") || phoneNumber.toString().trim().length() != 11) {
            ToastUtils.showLongToast(context, AppContextUtils.getStringById(R.string.login_tip_phone));
            return false;
        }
        return true;
    }

    public static boolean isLoginInputValid(CharSequence account, CharSequence password){
        // The account is only tested for being non-empty; its length is not limited.
        return !TextUtils.isEmpty(account) && (!TextUtils.isEmpty(password) && password.length() <= 30);
    }

    public static boolean checkPasswordWithToast(Context context, CharSequence password){
        if (TextUtils.isEmpty(password) || password.length() > 30) {
            ToastUtils.showCustomToast(context, AppContextUtils.getStringById(R.string.login_tip_password));
            return false;
        }
        return true;
    }

}
