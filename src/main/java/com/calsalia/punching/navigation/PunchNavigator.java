/*
 * Starts the two pages of the punching plug-in from any Context. The punching page gets today's
 * punch data as a Parcelable extra under the activity's key, and the record page needs no input.
 */
package com.calsalia.punching.navigation;

import android.content.Context;
import android.content.Intent;

import com.calsalia.punching.activity.PunchingActivity;
import com.calsalia.punching.activity.PunchingRecordActivity;
import com.calsalia.punching.bean.CheckInfoBean;

/**
 * Opens the punching plug-in's pages.
 */
public class PunchNavigator {

    /**
     * 打卡页, with today's punch info under PunchingActivity.INTENT_DATA
     */
    public static void openPunchingPage(Context context, CheckInfoBean.DataBean data) {
        Intent intent = new Intent(context, PunchingActivity.class);
        // DataBean is Parcelable, so it is parceled into the Intent, and the page reads it back
        // under the same key.
        intent.putExtra(PunchingActivity.INTENT_DATA, data);
        context.startActivity(intent);
    }

    /**
     * 打卡记录页
     */
    public static void openPunchingRecord(Context context) {
        // The record page is started with no extras, and it loads its own records.
        context.startActivity(new Intent(context, PunchingRecordActivity.class));
    }
}
