/*
 * Starts and stops a non-connectable BLE advertisement with low latency and high power, carrying
 * the adapter's current name and the FFE0 service UUID. isSupported lets a caller check first,
 * because start throws IllegalStateException when the phone has no advertiser. A successful start
 * is reported through the public callback field, which must be set before start; a failed start is
 * only logged.
 */
package com.welvetec.opendoor.blue.advertiser;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.ParcelUuid;

import com.welvetec.opendoor.Logger2;

import java.util.UUID;

/**
 * Advertises the phone's Bluetooth name, which BleManager.setAdvertiserData set to the open
 * command, with the door service UUID, so doors nearby can read the command without a connection.
 */
public class BleAdvertiser {
    private static final String TAG = "QC202/BleAdvertiser";
    private static final ParcelUuid SERVICE_UUID = new ParcelUuid(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));

    public interface AdvertiserCallback {
        void onSuccess();
    }

    /**
     * Read when the system reports a successful start; while it is null a success goes unheard.
     */
    public AdvertiserCallback callback;
    private BluetoothLeAdvertiser advertiser;
    /**
     * The same instance goes to startAdvertising and stopAdvertising, because the system
     * identifies the advertisement by its callback.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            // The error code is only logged; the callback hears nothing, so a caller waiting for
            // onSuccess keeps waiting.
            Logger2.log(TAG, "advertise failed: " + errorCode);
        }
    };

    /**
     * True when Bluetooth is on and the phone can advertise.
     */
    public static boolean isSupported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // All four must hold: an adapter exists, it is on, it supports advertising and it returns
        // an advertiser.
        return adapter != null && adapter.isEnabled() && adapter.isMultipleAdvertisementSupported()
                && adapter.getBluetoothLeAdvertiser() != null;
    }

    public void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            throw new IllegalStateException("advertising unsupported");
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .addServiceUuid(SERVICE_UUID)
                .build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    public void stop() {
        // Does nothing before start or after a previous stop.
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
    }
}
