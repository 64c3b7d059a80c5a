/*
 * A started service that cannot be bound and relaunches the intent it receives as an activity. The
 * intent's "plugin_bundle" extra is merged into its top-level extras, and the intent is then
 * redirected to an action and started in a new task.
 */
package com.calsalia.property.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class LongForService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("LongForService", "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.e("LongForService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("LongForService", "onStartCommand");
        // Runs on every start command, before the default return value is computed.
        startCrmLogin(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startCrmLogin(Intent intent) {
        Log.e("LongForService", "initIntent");
        // The intent can be null when the system restarts the service after killing it.
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra("plugin_bundle");

        if (bundle == null) {
            return;
        }
        // Copies the nested entries to the top level so the target activity can read them
        // directly.
        intent.putExtras(bundle);
        intent.setAction("com.calsalia.property.moudle.crm_login_activity");
        // Clearing the component makes resolution go by the action alone; otherwise an explicit
        // component could still point at this service.
        intent.setComponent(null);
        // setFlags replaces any earlier flags, and NEW_TASK is required to start an activity from
        // a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }
}
