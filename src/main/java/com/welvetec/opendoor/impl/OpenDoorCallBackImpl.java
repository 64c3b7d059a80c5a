/*
 * Supplies default behaviour for the open-door callback interface so that subclasses override only
 * what they need. Most hooks do nothing or just log. onSuccess forwards to onOpenDoorSuc.
 * retryOrFailure asks an optional ModeSelector, registered through registsSelectMode, whether to
 * retry, and otherwise reports onOpenDoorFail.
 */
package com.welvetec.opendoor.impl;

import android.bluetooth.BluetoothDevice;
import android.net.wifi.ScanResult;

import com.welvetec.opendoor.IOpenDoorCallback;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.ModeSelector;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.statistics.StatisticsHelper;

import java.util.List;

/**
 * 开门回调默认实现
 * @ClassName OpenDoorCallBackImpl
 */
public abstract class OpenDoorCallBackImpl implements IOpenDoorCallback {
    /** 日志标记 */
    private static final String TAG = "QC202/OpenDoorCallBackImpl";
    /** 模式选择 */
    private ModeSelector mSelector;

    @SuppressWarnings("deprecation")
    @Override
    public void onSuccess(String mac, byte[] versionInfo) {
        // The version info bytes become the data argument of onOpenDoorSuc, with the mac
        // unchanged.
        this.onOpenDoorSuc(mac, versionInfo);
    }

    @Override
    public void onSendUpdateFileFinish(boolean success) {

    }

    @Override
    public void onProgress(StatisticsHelper.OpenDoorsection section) {

    }

    @Override
    public void onRemoteBlueDisconection(String mac) {
        Logger2.log(TAG, "onRemoteBlueDisconection type:" + mac);
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onConnectDevice(boolean isConnected, String mac) {
        Logger2.log(TAG, "onConnectDevice ");
    }

    @Override
    public void onScanBlue(BluetoothDevice bluetoothDevice, int rssi, String mac) {
        Logger2.log(TAG, "onScanBlue ");
    }

    @Override
    public void onScanWifi(List<ScanResult> scanResultList) {
        Logger2.log(TAG, "onScanWifi ");
    }

    @Override
    public void onOpenBlueTimeOut() {
        Logger2.log(TAG, "onOpenBlueTimeOut ");
    }

    @Override
    public void onOpenScanTimeOut() {
        Logger2.log(TAG, "onOpenScanTimeOut ");
    }

    /**
     * This default is empty. TimingOpenDoorCallback calls it first in its override, so any work
     * added here also runs on that path.
     */
    @Override
    public void onOpenDoorResult(String type, String appId, QDAccessResult qdAccessResult) {

    }

    /**
     * 注册模式选择
     * @param modeSelector 模式选择器
     */
    public void registsSelectMode(ModeSelector modeSelector) {
        // Registration is optional, and a later call replaces the earlier selector. Without a
        // selector, retryOrFailure never retries.
        mSelector = modeSelector;
    }

    @Override
    public void retryOrFailure(String mac, int errCode, String errDesc) {

        Logger2.log(TAG, "OpenDoorCallBackImpl retryOrFailure" + " type:" + mac
                + ",errcode:" + errCode + ",reason:" + errDesc);
        boolean retry;
        if (mSelector != null) {
            // retry() is called once per failure. When it returns true, this method reports
            // nothing, so the failure is not passed on from here.
            retry = mSelector.retry();
        } else {
            retry = false;
        }

        Logger2.log(TAG, "OpenDoorCallBackImpl retry:" + retry);
        if (!retry) {
            onOpenDoorFail(mac, errCode, errDesc);
        }
    }
}
