/*
 * Asks the door server, through OkHttpRequest2, which firmware each of a user's door devices
 * should run. For each device it stores the version under "firmware_version_" + mac and the
 * download URL under "firmware_url_" + mac in ConfigStore. checkVersion returns at once unless
 * AppInfo enables firmware upgrades and a user id is given. The answer comes later on the request
 * callback, and a failure is only logged.
 */
package com.welvetec.qdaccess.firmware;

import com.welvetec.opendoor.AppInfo;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.RequestCallback;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.opendoor.impl.OkHttpRequest2;
import com.welvetec.opendoor.json.GsonParser;
import com.welvetec.opendoor.server.model.BaseResponse;

import java.util.List;

/**
 * Asks the door server which firmware the user's doors should run and keeps the answer
 * ("firmware_version_" + mac) for the upgrade step. Runs only when the app enabled upgrades.
 */
public final class FirmwareVersionManager {
    private static final String TAG = "QC202/FirmwareVersionManager";

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, and class loading makes that thread-safe.
     */
    private static final class InstanceHolder {
        static final FirmwareVersionManager instance = new FirmwareVersionManager();
    }

    public static FirmwareVersionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The server's answer: the newest firmware per door.
     */
    public static class FirmwareResponse extends BaseResponse {
        public List<Firmware> data;
    }

    public static class Firmware {
        public String mac;
        public String version;
        public String url;
    }

    public void checkVersion(String appUserId) {
        if (!AppInfo.isFirmwareUpgradeEnable() || appUserId == null) {
            return;
        }
        new OkHttpRequest2().checkBrakeFirmwareVersion(appUserId, new RequestCallback() {
            @Override
            public void onSuccess(int code, byte[] body) {
                // The body bytes become a String in the platform's default charset before
                // GsonParser reads them.
                GsonParser.ParseResult<FirmwareResponse> result = GsonParser.fromJson(FirmwareResponse.class, new String(body));
                // When the flag is unset or the list is null, the values stored before stay
                // untouched.
                if (!result.isFlagSet() || result.getData().data == null) {
                    Logger2.log(TAG, "checkVersion error: " + result.getMessage());
                    return;
                }
                for (Firmware firmware : result.getData().data) {
                    // Entries without a mac or a version are skipped. A present entry stores its
                    // url even when that url is null.
                    if (firmware.mac != null && firmware.version != null) {
                        ConfigStore.getInstance().putString("firmware_version_" + firmware.mac, firmware.version);
                        ConfigStore.getInstance().putString("firmware_url_" + firmware.mac, firmware.url);
                    }
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                Logger2.log(TAG, "checkVersion fail", e);
            }
        });
    }
}
