/*
 * Single shared instance that asks for an NFC read by sending a broadcast. Receivers can match the
 * action string, the "NFCReadOperation" value in the "action" extra, and the caller's "from" tag.
 * With a null context, it only logs an error and sends nothing.
 */
package com.calsalia.fm.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NfcBroadcaster {

    private final static NfcBroadcaster instance = new NfcBroadcaster();

    private NfcBroadcaster() {}

    public static NfcBroadcaster getInstance() {
        return instance;
    }

    /**
     * 发送读取NFC的广播
     */
    public void sendReadNfc(Context context, String from) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.taldabex.guanjia.PluginAction");
            intent.putExtra("action", "NFCReadOperation");
            intent.putExtra("from", from);
            context.sendBroadcast(intent);
        } else {
            Log.e("NFCUtils", "readNFC context is null");
        }

    }
}
