package com.welvetec.opendoor;

import com.welvetec.opendoor.config.ConfigStore;

/**
 * Facts about the app that uses the door SDK, and the SDK switches it sets.
 */
public final class AppInfo {
    /**
     * Pass type reported for a Bluetooth pass (the Wi-Fi path reports "1").
     */
    private static final String PASS_TYPE_BLUETOOTH = "7";

    private static boolean firmwareUpgradeEnable = false;

    private AppInfo() {
    }

    /**
     * The id of the integrating app: its package name.
     */
    public static String getAppId() {
        return AppContextHolder.context == null ? "" : AppContextHolder.context.getPackageName();
    }

    public static String getPassType() {
        return PASS_TYPE_BLUETOOTH;
    }

    public static void setFirmwareUpgradeEnable(boolean enable) {
        firmwareUpgradeEnable = enable;
    }

    public static boolean isFirmwareUpgradeEnable() {
        return firmwareUpgradeEnable;
    }

    /**
     * Counts the card entries written, kept across runs.
     */
    public static void recordWriteCount(int count) {
        ConfigStore store = ConfigStore.getInstance();
        store.putLong("write_card_count", store.getLong("write_card_count") + count);
    }

    /**
     * Counts the card reads, kept across runs.
     */
    public static void recordReadCount(int count) {
        ConfigStore store = ConfigStore.getInstance();
        store.putLong("read_card_count", store.getLong("read_card_count") + count);
    }
}
