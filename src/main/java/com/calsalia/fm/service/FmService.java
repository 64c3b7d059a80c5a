/*
 * Started service used as an entry point: each start command turns its incoming intent into a
 * launch of the FM login activity, carrying over the extras from the "plugin_bundle" bundle.
 * Destroying the service also stops the location service in the same package.
 */
package com.calsalia.fm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * FM调用启动服务
 */

public class FmService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start commands.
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

        //停掉地理位置服务
        Intent gis = new Intent("com.calsalia.property.plugin.action_location");
        // Setting the package makes the action-only intent explicit, which Android 5.0 and later
        // require for service calls.
        gis.setPackage(this.getPackageName());
        gis.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.stopService(gis);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("QualityService", "onStartCommand");

        //初始化
        launchLoginActivity(intent);

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 启动登录页
     */
    private void launchLoginActivity(Intent intent) {
        Log.e("QualityService", "initIntent");

        // The intent can be null when the system restarts a sticky service, which the default
        // onStartCommand return value allows.
        if (intent == null)
            return;

        //Bundle
        Bundle bundle = intent.getBundleExtra("plugin_bundle");
        if (bundle == null)
            return;

        //intent
        intent.putExtras(bundle);
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //启动登录页
        intent.setAction("com.calsalia.fm.moudle.fm_login_activity");
        startActivity(intent);
    }

}
