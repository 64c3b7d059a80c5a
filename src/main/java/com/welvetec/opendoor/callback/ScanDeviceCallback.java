/*
 * Receives each scanned device's name and signal strength, then the scan's end.
 */
package com.welvetec.opendoor.callback;

public interface ScanDeviceCallback {
    void onScanResult(String name, int rssi);

    void onScanFinish();
}
