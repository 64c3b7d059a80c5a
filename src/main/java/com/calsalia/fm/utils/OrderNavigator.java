package com.calsalia.fm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalia.fm.activity.FmMainListActivity;
import com.calsalia.fm.activity.FmMasterDataActivity;

/**
 * Opens the screen that the launch parameter ("plugin_param") asks for once FmLoginActivity has
 * signed the user in: the master-data action opens master data entry; an order id ("woid" or
 * "informid") opens that order's detail; any other action opens the work-order list.
 */
public class OrderNavigator {

    public static final String ACTION_MASTER_DATA = "com.calsalia.fm.plugin.action_fm_master_data";

    public static void startOrderAction(Context context, String action, String actionData) {
        if (context == null || action == null) {
            return;
        }
        if (ACTION_MASTER_DATA.equals(action)) {
            context.startActivity(new Intent(context, FmMasterDataActivity.class));
        } else if (!TextUtils.isEmpty(actionData)) {
            IntentNavigator.openJobDetail(context, actionData);
        } else {
            context.startActivity(new Intent(context, FmMainListActivity.class));
        }
    }
}
