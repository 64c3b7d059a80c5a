/*
 * Started service that forwards a plugin launch intent to the punch login screen and, when
 * destroyed, also stops the location service in the same package.
 */
package com.calsalia.punching.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class PunchService extends Service {

    /**
     * Returning null means the service cannot be bound and works only through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("QualityService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.e("QualityService", "onDestroy");
        Intent stopService = new Intent("com.calsalia.property.plugin.action_location");
        // Setting the package makes the intent explicit, which Android requires when stopping a
        // service by intent.
        stopService.setPackage(getPackageName());
        stopService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stopService(stopService);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("QualityService", "onStartCommand");
        launchPunchLogin(intent);
        // The default start mode can restart the service with a null intent, which
        // launchPunchLogin checks for.
        return super.onStartCommand(intent, flags, startId);
    }

    private void launchPunchLogin(Intent intent) {
        Log.e("QualityService", "initIntent");
        if (intent == null) {
            return;
        }

        Bundle checkBundle = intent.getBundleExtra("plugin_bundle");
        if (null == checkBundle) {
            return;
        }

        // The incoming intent itself is reused: its action is replaced and the plugin_bundle
        // contents are copied in as top-level extras. FLAG_ACTIVITY_NEW_TASK is needed because a
        // service context starts the activity.
        intent.setAction("com.calsalia.property.moudle.punch_login_activity");
        intent.putExtras(checkBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
