package com.selvevio.plugin.common.library.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Opens the basic-data screen, where the QR master data, facilities and meters of the projects
 * are downloaded for offline use. The FM screens send the user there when a scanned code is not
 * in the downloaded data. The screen belongs to another plug-in, so it is named, not imported.
 */
public class EntryNavigator {

    private static final String TAG = "EntryNavigator";

    static final String BASIC_DATA_ACTIVITY = "com.calsalia.property.business.basicdata.activity.BasicDataActivity";

    private EntryNavigator() {
    }

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, BASIC_DATA_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "basic data screen not declared", e);
        }
    }
}
