/*
 * Forwards an NFC result carried in the "pages_bundle" extra to an inspection screen. It reads the
 * flag, data and source strings from that bundle. It continues only when the flag is non-empty,
 * and the source string picks which of two actions to launch. The new intent is limited to this
 * app's package and carries the data as "nfcResult". Any missing piece makes it return without
 * launching anything.
 */
package com.calsalia.property.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

public class PageService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("PageService", "onStartCommand");
        forwardNfcResult(intent);
        // Forwarding runs on every start, before the default return value is computed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 转发nfc结果
     */
    private void forwardNfcResult(Intent intent) {
        if (intent == null) {
            return;
        }

        // Absent when the service was started without the bundle; a null intent is also possible
        // on a system restart.
        Bundle bundle = intent.getBundleExtra("pages_bundle");
        if (bundle == null) {
            return;
        }
        String flagAction = bundle.getString("page_flag");
        String nfcResult = bundle.getString("page_data");
        String from = bundle.getString("from");

        // The flag only gates the launch; its text is not otherwise used.
        if (!TextUtils.isEmpty(flagAction)) {
            Intent pageIntent = new Intent();
            // Restricts resolution to activities of this app's package.
            pageIntent.setPackage(getPackageName());
            pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Null when "page_data" is missing; the extra is still added, and the receiver reads
            // null.
            pageIntent.putExtra("nfcResult", nfcResult);

            // Calling equals on the constant makes a null "from" fall through to the final else.
            if ("nfc_new_fm_inspection".equals(from)) {
                pageIntent.setAction("com.calsalia.property.plugin.action_new_inspection");
            } else if ("nfc_old_fm_inspection".equals(from)) {
                pageIntent.setAction("com.calsalia.property.plugin.action_inspection");
            } else {
                // An unknown or absent source launches nothing, even though the flag was set.
                return;
            }

            this.startActivity(pageIntent);
        }
    }
}
