/*
 * Checks phone-number format by delegating to a library helper, and places direct calls to a
 * contact after first recording that contact through the contacts repository.
 */
package com.taldabex.guanjia.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.taldabex.guanjia.contact.cache.ContactsRepository;
import com.selvevio.sdk.database.bean.ContactsInfo;

/**
 * 通讯录拨号：号码校验；拨出的联系人记入常用联系人（通讯录页按拨打次数排序）。
 */
public class CallPhoneUtils {

    /**
     * 手机号或固话（含 400/800 服务号）。
     */
    public static boolean isPhoneNumber(String number) {
        // True if either library check accepts the string; the two checks are tried in this order
        // and the second runs only when the first fails.
        return com.selvevio.plugin.common.library.utils.CallPhoneUtils.isMobile(number)
                || com.selvevio.plugin.common.library.utils.CallPhoneUtils.isFixedPhone(number);
    }

    /**
     * 记一次常用联系人后直接拨出（调用方已取得 CALL_PHONE 权限）。
     *
     * @param source 拨号入口：-1 人员详情或搜索结果，0 常用联系人，1 项目人员
     */
    public static void callPhone(Context context, ContactsInfo contactsInfo, int source) {
        // A null context or contact, or an empty mobile number, returns silently: nothing is
        // recorded and no call is placed.
        if (context == null || contactsInfo == null || TextUtils.isEmpty(contactsInfo.getUserMobile())) {
            return;
        }
        // Recorded before dialing, so the contact counts even if the dial below finds no activity
        // to handle it.
        ContactsRepository.recordContact(contactsInfo);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactsInfo.getUserMobile().trim()));
        // NEW_TASK lets this start from a non-Activity context such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing dialer only prints the stack trace; the caller gets no return value or
            // exception.
            e.printStackTrace();
        }
    }
}
