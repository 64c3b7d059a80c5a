/*
 * String and resource helpers. The literal text "null" is treated like an empty value, and isUrl
 * and isPath build on that check. The class also reads string resources through ApplicationProxy's
 * context and turns a percentage string into a truncated integer passed to a callback.
 */
package com.selvevio.plugin.common.library.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.application.ApplicationProxy;

import java.io.File;

import rx.functions.Action1;

public class StringUtils {
    public static boolean isNull(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public static boolean isUrl(String value) {
        if (isNull(value)) return false;
        value = value.toLowerCase();
        return (value.startsWith("http") || value.startsWith("https"));
    }

    public static boolean isPath(String value) {
        if (isNull(value)) return false;
        File file = new File(value);
        // True only if something exists at that path on the device right now; the string's form
        // does not matter.
        return file.exists();
    }

    public static boolean NotPath(String filePath) {
        return !isPath(filePath);
    }
    public static String getString(@StringRes int resId) {
        // Returns an empty string instead of throwing when no application context is available
        // yet.
        if(ApplicationProxy.getSingleInstance().getContext()==null) {
            return "";
        }else{
            return ApplicationProxy.getSingleInstance().getContext()
                .getResources().getString(resId);
        }
    }

    /**
     * 将付款比例转换成整型值；原值如：18.72%
     *
     * @param sourceStr        原值
     * @param paymentRateBlock 返回值 如：18
     */
    public static void transformPaymentRate2Int(String sourceStr, Action1<Integer> paymentRateBlock) {
        // Null or empty input reports 0. Input without a trailing % returns without calling the
        // callback at all.
        if (!TextUtils.isEmpty(sourceStr)) {
            String lastChar = sourceStr.substring(
                    sourceStr.length() - 1);
            if (!"%".equals(lastChar)) {
                return;
            }
            sourceStr = sourceStr.substring(0,
                    sourceStr.length() - 1);
            // A bare "%" leaves an empty string here, so the callback is not called.
            if (!TextUtils.isEmpty(sourceStr)) {
                if (sourceStr.contains(".")) {
                    // Cuts the decimal part, for example "18.72" becomes "18". A negative value
                    // like "-3.5" becomes -3, truncating toward zero.
                    sourceStr = sourceStr.substring(0, sourceStr.indexOf("."));
                }
                int paymentRate = 0;
                try {
                    paymentRate = Integer.valueOf(sourceStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (paymentRateBlock != null) {
                    paymentRateBlock.call(paymentRate);
                }
            }
        } else {
            if (paymentRateBlock != null) {
                paymentRateBlock.call(0);
            }
        }
    }
}
