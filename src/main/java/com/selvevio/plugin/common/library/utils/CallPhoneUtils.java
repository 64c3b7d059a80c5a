package com.selvevio.plugin.common.library.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;

import java.util.regex.Pattern;

/**
 * 拨打电话：number checks and a confirm dialog that opens the dialer with the number.
 */
public class CallPhoneUtils {

    // 手机号：1 开头的 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 固话：区号(0 开头 3-4 位)可带 "-"，号码 7-8 位，可带分机；或无区号的 7-8 位
    private static final Pattern FIXED = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,4})?$");
    // 400/800 服务号
    private static final Pattern SERVICE = Pattern.compile("^[48]00-?\\d{3}-?\\d{4}$");

    private CallPhoneUtils() {
    }

    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isFixedPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String n = number.trim();
        return FIXED.matcher(n).matches() || SERVICE.matcher(n).matches();
    }

    /**
     * Asks before calling; on confirm the dialer opens with the number filled in. An empty
     * number shows nothing.
     */
    public static void showCallPhoneDialog(final Context context, final String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        DialogUtil.showConfirm(context, "拨打电话", number, "呼叫", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                callPhone(context, number);
            }
        });
    }

    private static void callPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
