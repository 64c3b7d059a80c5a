/*
 * Listener for every stage of an open-door attempt: Bluetooth and Wi-Fi scan hits, connection and
 * disconnection, progress by section, timeouts while switching Bluetooth on or scanning, the
 * firmware update file transfer, and the outcome. The outcome comes as a QDAccessResult through
 * onOpenDoorResult, alongside the older success and failure methods; retryOrFailure carries a MAC,
 * an error code and a description.
 */
package com.welvetec.opendoor;

import android.bluetooth.BluetoothDevice;
import android.net.wifi.ScanResult;

import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.statistics.StatisticsHelper;

import java.util.List;

/**
 * Everything an open-door attempt reports, from scanning to the result.
 */
public interface IOpenDoorCallback {
    void onSuccess(String mac, byte[] versionInfo);

    /**
     * @deprecated use onOpenDoorResult
     */
    @Deprecated
    void onOpenDoorSuc(String mac, byte[] data);

    void onOpenDoorFail(String mac, int errCode, String errDesc);

    void onOpenDoorResult(String mac, String appId, QDAccessResult result);

    void onSendUpdateFileFinish(boolean success);

    void onProgress(StatisticsHelper.OpenDoorsection section);

    void onRemoteBlueDisconection(String mac);

    void onDisconnect();

    void onConnectDevice(boolean isConnected, String mac);

    void onScanBlue(BluetoothDevice bluetoothDevice, int rssi, String mac);

    void onScanWifi(List<ScanResult> scanResultList);

    void onOpenBlueTimeOut();

    void onOpenScanTimeOut();

    void retryOrFailure(String mac, int errCode, String errDesc);
}
