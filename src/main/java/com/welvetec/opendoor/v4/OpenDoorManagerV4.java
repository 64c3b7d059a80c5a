/*
 * Routes door opening, card reads and writes, standalone card jobs and BLE scans to an
 * OpenDoorHelper and the shared BleScanner. init must run first, because it creates the helper
 * that every setter and operation calls; before that they fail with NullPointerException. Opening
 * a door loads the user and the device list into the helper, then starts the open, and results
 * come back through wrapper callbacks that drop repeats, throttle frequent attempts or report pass
 * records. The collecting scan fills an internal list, and getScanResults returns a copy of it.
 */
package com.welvetec.opendoor.v4;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.welvetec.opendoor.AppContextHolder;
import com.welvetec.opendoor.AppInfo;
import com.welvetec.opendoor.IQDAccessBusiness;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.blue.scan.BleScanner;
import com.welvetec.opendoor.blue.scan.ScanResult;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.ScanDeviceCallback;
import com.welvetec.opendoor.callback.stats.ReadCardCallbackStats;
import com.welvetec.opendoor.callback.stats.WriteCardCallbackStats;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.opendoor.v4.operation.StandaloneCardOperation;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.OpenDoorRecordReporter;
import com.welvetec.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class OpenDoorManagerV4 implements IQDAccessBusiness {

    private static final String TAG = "OpenDoorManagerV4";

    private Context mContext;
    private UserInfo mUserInfo;
    private OpenDoorHelper mBleOpendoorHelper;
    private List<ScanResult> mSyncScanResults;
    /**
     * True while a collecting scan runs, so only one collecting scan fills mSyncScanResults at a
     * time.
     */
    private AtomicBoolean mSyncScanState = new AtomicBoolean(false);
    private static final long MIN_OPENDOOR_INTERVAL = 3000;
    /**
     * Static, so the 3000 ms throttle in the deprecated openDoor is shared by every instance of
     * the manager.
     */
    private static long mLastOpenDoorTime;

    public void debugLog(boolean debug) {
        Logger2.debugEnabled = debug;
    }

    public void init(Context context) {
        this.mContext = context;
        mBleOpendoorHelper = new OpenDoorHelper(mContext);
        // The shared holder is filled only when empty, so the first context registered stays in
        // place.
        if (AppContextHolder.context == null) {
            AppContextHolder.context = context;
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        mBleOpendoorHelper.setUserInfo(userInfo);
        this.mUserInfo = userInfo;
    }

    @Override
    public void setDeviceList(List<DeviceInfo> deviceInfo) {
        mBleOpendoorHelper.setDeviceList(deviceInfo);
    }

    @Override
    public void setDeviceMacList(List<String> macList) {
        // Each MAC gets the default threshold, and duplicate MACs stay as separate entries. The
        // new list replaces the helper's earlier device list.
        List<DeviceInfo> deviceList = new ArrayList<>();
        for (String mac : macList) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setMac(mac);
            deviceInfo.setMinRssi(DeviceInfo.BLUETOOTH_DEFAULT_MIN_VALUE);
            deviceList.add(deviceInfo);
        }
        mBleOpendoorHelper.setDeviceList(deviceList);
    }

    public void startScan(int timeout) {
        // compareAndSet turns a second call during a running scan into a no-op, so the list is not
        // cleared mid-scan. The flag clears only in onScanFinish.
        if (mSyncScanState.compareAndSet(false, true)) {
            if (mSyncScanResults == null) {
                mSyncScanResults = new ArrayList<>();
            } else {
                mSyncScanResults.clear();
            }
            BleScanner.getInstance().startScan(mContext, timeout, new BleScanner.ScanListener() {
                @Override
                public void onScanResult(ScanResult sr) {
                    // indexOf uses ScanResult's equals. A repeat sighting overwrites the stored
                    // rssi instead of adding a second entry.
                    int index = mSyncScanResults.indexOf(sr);
                    if (index != -1) {
                        mSyncScanResults.get(index).rssi = sr.rssi;
                    } else {
                        mSyncScanResults.add(sr);
                    }
                }

                @Override
                public void onScanFinish() {
                    mSyncScanState.set(false);
                }
            });
        }
    }

    /**
     * Forwards each non-null result straight to the caller and keeps nothing. It does not check or
     * set mSyncScanState.
     */
    public void startScan(int timeout, final ScanDeviceCallback scanCallback) {
        BleScanner.getInstance().startScan(mContext, timeout, new BleScanner.ScanListener() {
            @Override
            public void onScanResult(ScanResult sr) {
                if (scanCallback != null && sr != null) {
                    scanCallback.onScanResult(sr.ssid, sr.rssi);
                }
            }

            @Override
            public void onScanFinish() {
                if (scanCallback != null) {
                    scanCallback.onScanFinish();
                }
            }
        });

    }

    public void stopScan() {
        BleScanner.getInstance().stopScan();
    }

    public List<ScanResult> getScanResults() {
        // The copy is a snapshot, so later scan updates do not show in it. The list exists only
        // after the first call to startScan(int).
        return new ArrayList<>(mSyncScanResults);
    }

    @Override
    public void writeCard(HashMap<String, String> openDoorIdMap, int writeMode, IWriteCardCallback writeCardCallback) {
        // The caller's callback is wrapped in a stats wrapper before it reaches the helper.
        // readCard below does the same.
        mBleOpendoorHelper.writeCard(openDoorIdMap, writeMode,
                new WriteCardCallbackStats(writeCardCallback));
    }

    @Override
    public void readCard(int readMode, IReadCardCallback readCardCallback) {
        mBleOpendoorHelper.readCard(readMode, new ReadCardCallbackStats(readCardCallback));
    }


    private void openDoor(int openDoorKeepTime, final OpenDoorCallback callback) {
        OpenDoorCallback openDoorCallback = new OpenDoorCallback() {
            // Only the first onOpenDoorResult reaches the caller, and any later results from the
            // helper are dropped. Progress and record callbacks always pass through.
            final AtomicBoolean reported = new AtomicBoolean(false);

            @Override
            public void onOpenDoorResult(String openDoorId, String appId, QDAccessResult result) {
                if (reported.compareAndSet(false, true)) {
                    callback.onOpenDoorResult(openDoorId, appId, result);
                }
            }

            @Override
            public void onProgress(StatisticsHelper.OpenDoorsection openDoorsection) {
                callback.onProgress(openDoorsection);
            }

            @Override
            public void onOpenDoorRecords(String record, List<QDPassRecordEntity> recordList) {
                callback.onOpenDoorRecords(record, recordList);
            }
        };
        mBleOpendoorHelper.openDoor(openDoorKeepTime, openDoorCallback);
    }

    public void openDoor(OpenDoorBundle openDoorBundle, OpenDoorCallback openDoorCallback) {
        long appUserId = openDoorBundle.getAppUserId();
        // The outer app id is the decimal string of the numeric id, so 42 becomes "42". The user
        // and the bundle's devices replace whatever was set before.
        UserInfo userInfo = new UserInfo(appUserId, String.valueOf(appUserId));
        setUserInfo(userInfo);
        setDeviceList(openDoorBundle.getOpenDoorDeviceInfo());
        openDoor(openDoorBundle.getOpenDoorKeepTime(), openDoorCallback);
    }

    @Override
    public void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback standaloneCardCallback) {
        Logger2.log(TAG, "executeStandaloneCard...bundle:" + bundle);
        // The device list is replaced by a single entry for the bundle's MAC at the default
        // threshold.
        setDeviceMacList(Arrays.asList(bundle.getMac()));
        StandaloneCardOperation operation = new StandaloneCardOperation(bundle, standaloneCardCallback);
        mBleOpendoorHelper.startStandaloneCard(operation);
    }

    @Override
    public void cancelWriteCard() {
        mBleOpendoorHelper.cancelStandaloneCard();
    }

    @Deprecated
    @Override
    public void openDoor(String mac, final OpenDoorCallBackImpl openDoorCallback) {
        // For example, if the last attempt was 1200 ms ago, 1200 < 3000, so the caller gets
        // ERROR_OPEN_DOOR_FREQUENTLY and the helper is never called.
        if (System.currentTimeMillis() - mLastOpenDoorTime < MIN_OPENDOOR_INTERVAL) {
            openDoorCallback.onOpenDoorResult("", AppInfo.getAppId(), QDAccessResult.ERROR_OPEN_DOOR_FREQUENTLY);
            return;
        }
        // The timestamp is set before the attempt, so attempts themselves are throttled. An OK
        // result refreshes it, and the window then counts from the success.
        mLastOpenDoorTime = System.currentTimeMillis();
        OpenDoorCallback helperCallback = new OpenDoorCallback() {
            @Override
            public void onOpenDoorResult(String openDoorId, String appId, QDAccessResult result) {
                if (QDAccessResult.OK == result) {
                    mLastOpenDoorTime = System.currentTimeMillis();
                }
                // The helper's appId is replaced by AppInfo.getAppId() before the result reaches
                // the caller.
                openDoorCallback.onOpenDoorResult(openDoorId, AppInfo.getAppId(), result);
            }

            @Override
            public void onProgress(StatisticsHelper.OpenDoorsection openDoorsection) {
                openDoorCallback.onProgress(openDoorsection);
            }

            @Override
            public void onOpenDoorRecords(String openDoorId, List<QDPassRecordEntity> recordList) {
                // Reads mUserInfo, so setUserInfo must have been called earlier. The cast means
                // recordList must be an ArrayList.
                OpenDoorRecordReporter.report(openDoorId, mUserInfo.getOuter_app_user_id(), (ArrayList) recordList);
            }
        };
        mBleOpendoorHelper.openDoor(0, helperCallback);
    }
}
