/*
 * Forwards the string array extra "params" from each received broadcast to the shared
 * AnalyticsTracker, after logging the broadcast action.
 */
package com.taldabex.guanjia.global.func.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.taldabex.guanjia.analytics.tag.AnalyticsTracker;

/**
 * 说明: 接收插件发来的统计广播
 */

public class UmengReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("umeng add for examplecorp", "onReceive " + intent.getAction());
        // This is null when the extra is absent, and it is passed on unchanged either way.
        String[] params = intent.getStringArrayExtra("params");
        AnalyticsTracker.getInstance().trackEventWithArgs(params);//公共埋点方法 串参
    }

}
