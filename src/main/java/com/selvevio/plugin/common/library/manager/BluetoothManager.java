package com.selvevio.plugin.common.library.manager;

import android.bluetooth.BluetoothAdapter;

/**
 * The phone's Bluetooth, for the door opener.
 */
public class BluetoothManager {

    private BluetoothManager() {
    }

    /**
     * False also when the phone has no Bluetooth.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks Bluetooth to turn on (it finishes turning on a moment later). True when it is on or
     * the request was taken; false without Bluetooth or when refused.
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.isEnabled() || adapter.enable();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }
}
