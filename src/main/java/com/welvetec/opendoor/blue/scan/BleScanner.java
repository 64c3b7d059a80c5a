/*
 * Runs one timed Bluetooth LE scan at a time for the whole process and reports each advertisement
 * as a ScanResult of name, signal and address. startScan first stops any running scan, which
 * finishes that scan's listener. It then starts an unfiltered scan and posts finishTask on the
 * main thread to stop after the timeout. Every started scan with a listener ends in one
 * onScanFinish: on the timeout, on an explicit stopScan, when replaced by a new scan, or at once
 * without Bluetooth. Both public methods are synchronized on the singleton.
 */
package com.welvetec.opendoor.blue.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvetec.opendoor.Logger2;

/**
 * Scans for Bluetooth LE devices for a given time and reports every advertisement.
 */
public final class BleScanner {
    private static final String TAG = "QC202/BleScanner";

    /**
     * Raw advertisement of a device: its name in the scan record (may be null), signal and record
     * bytes.
     */
    public interface ScanCallback {
        void onScanResult(BluetoothDevice device, String name, int rssi, byte[] records);
    }

    public interface ScanListener {
        void onScanResult(ScanResult result);

        void onScanFinish();
    }

    private static final class InstanceHolder {
        /**
         * Created on the first getInstance; class initialization keeps this thread-safe without
         * locking.
         */
        static final BleScanner instance = new BleScanner();
    }

    public static BleScanner getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Bound to the main looper, so the timeout stop runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private android.bluetooth.le.ScanCallback leCallback;
    private ScanListener listener;
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    /**
     * Starts a scan of timeout milliseconds; a running scan is stopped (and finished) first.
     * Without Bluetooth the scan finishes at once.
     */
    public synchronized void startScan(Context context, int timeout, final ScanListener scanListener) {
        // The previous listener gets onScanFinish here, before the new scan's results begin.
        stopScan();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Bluetooth that is off counts as unavailable, like a missing adapter.
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            Logger2.log(TAG, "bluetooth unavailable");
            // The listener is not stored, so it finishes here exactly once and stopScan will not
            // finish it again.
            if (scanListener != null) {
                scanListener.onScanFinish();
            }
            return;
        }
        listener = scanListener;
        leCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                ScanRecord record = result.getScanRecord();
                // Falls back to the device's own name when the record has none; the name can still
                // be null.
                String name = record != null && record.getDeviceName() != null
                        ? record.getDeviceName() : result.getDevice().getName();
                if (scanListener != null) {
                    // A device advertising repeatedly gives one result per advertisement; results
                    // compare equal by address, so a Set keeps one per device.
                    scanListener.onScanResult(new ScanResult(name, result.getRssi(), result.getDevice().getAddress()));
                }
            }
        };
        scanner.startScan(leCallback);
        // The timeout is in milliseconds: 5000 stops the scan and finishes the listener five
        // seconds later.
        handler.postDelayed(finishTask, timeout);
    }

    public synchronized void stopScan() {
        // Removing the pending timeout keeps an old finishTask from cutting a later scan short.
        handler.removeCallbacks(finishTask);
        if (scanner != null && leCallback != null) {
            scanner.stopScan(leCallback);
        }
        scanner = null;
        leCallback = null;
        ScanListener finished = listener;
        // Cleared before the call, so the finish fires only once even if onScanFinish starts a new
        // scan.
        listener = null;
        if (finished != null) {
            finished.onScanFinish();
        }
    }
}
