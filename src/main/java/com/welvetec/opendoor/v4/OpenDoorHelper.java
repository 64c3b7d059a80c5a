/*
 * Drives one Bluetooth LE session at a time, to open a door, read or write a card, or run a
 * standalone card operation. Each public entry point calls startSession, which resets per-session
 * state, registers a Bluetooth state receiver, replaces the BleManager, advertiser and
 * OpenDoorManager, and starts or requests a scan. Scan results are matched against the configured
 * device list by a mac parsed from the advertised name. For door opening the phone may advertise a
 * request and read the reply from later results, and the first strong enough result schedules a
 * ConnectTask. Timeouts, adapter changes and manager callbacks report errors to the callback for
 * the current opType.
 */
package com.welvetec.opendoor.v4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;

import com.welvetec.opendoor.AppInfo;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.common.AdvertiserDataBuilder;
import com.welvetec.opendoor.common.HandlerFactory;
import com.welvetec.opendoor.bean.CardBatch;
import com.welvetec.opendoor.bean.Contants;
import com.welvetec.opendoor.blue.BleManager;
import com.welvetec.opendoor.blue.BlueBroadcastReceiver;
import com.welvetec.opendoor.blue.advertiser.BleAdvertiser;
import com.welvetec.opendoor.blue.scan.BleScanner.ScanCallback;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.stats.ReadCardCallbackStats;
import com.welvetec.opendoor.callback.stats.WriteCardCallbackStats;
import com.welvetec.opendoor.v4.operation.Operation;
import com.welvetec.opendoor.v4.operation.OpenDoorOperation;
import com.welvetec.opendoor.v4.operation.ReadCardOperation;
import com.welvetec.opendoor.v4.operation.StandaloneCardOperation;
import com.welvetec.opendoor.v4.operation.WriteCardOperation;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.StatisticsHelper.OpenDoorsection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;

@RequiresApi(api = 18)
public final class OpenDoorHelper {

    /**
     * Service filter handed to startScan, which drops it when the phone cannot advertise.
     */
    private static final UUID[] serviceUuids = {UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")};
    /**
     * Set by each public entry point after startSession returns. The scan, timeout and manager
     * callbacks read it to choose which callback gets a result.
     */
    OpType opType;
    BleManager bleManager;
    UserInfo userInfo;
    DeviceInfo connectedDevice;
    IReadCardCallback readCardCallback;
    IWriteCardCallback writeCardCallback;
    Operation operation;                    // 开门操作
    OpenDoorManager openDoorManager;        // 后网盒V4操作流程
    /**
     * Replaced by startSession every session. It records whether a listed device was seen, and
     * holds the too-far and unauthorized hints used to pick error codes.
     */
    private ScanState scanState = new ScanState();
    ScanControl scanControl = new ScanControl();
    /**
     * Device the last advertisement was sent for. A success read from an advertisement only counts
     * when the reporting device equals it.
     */
    private DeviceInfo advertisedDevice;
    /**
     * Set by the first scan result above minRssi in a session, so only one ConnectTask is
     * scheduled. startSession clears it, and so does ConnectTask when the manager fails to start.
     */
    AtomicBoolean connectAttempted = new AtomicBoolean(false);

    private Context context;
    private List<DeviceInfo> deviceList;

    public OpenDoorHelper(Context context) {
        this.context = context;
        deviceList = new ArrayList<>();
    }

    /**
     * Runs on HandlerFactory's looper and handles three delayed messages. 1001 is sent 5 s after
     * each scan start, 1003 10 s after startSession, and 10002 10 s after asking to enable
     * Bluetooth. ConnectTask and the scan start also run here.
     */
    private Handler timeoutHandler = new Handler(HandlerFactory.getLooper()) {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1001:
                    Logger2.log("BleOpendoorHelper", "scan_time_out");
                    stopAdvertising();
                    stopScanning();
                    // If scanControl has already handled the result, scanning and advertising
                    // stop, but no error is reported and the manager is not closed here.
                    if (scanControl.isHandled()) {
                        return;
                    }
                    if (opType == OpType.OPENDOOR) {
                        QDAccessResult error = QDAccessResult.ERROR_NO_FIND_DEVICE;
                        // A too-far hint takes precedence over unauthorized; with neither, the
                        // plain not-found error is sent.
                        if (scanState.isTooFar()) {
                            error = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                        } else if (scanState.isUnauthorized()) {
                            error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                        }
                        notifyOpenDoorResult("", error);
                    } else if (opType == OpType.READ_CARD) {
                        if (readCardCallback != null) {
                            QDAccessResult error = QDAccessResult.ERROR_BLE_SCAN_TIMEOUT;
                            if (scanState.isUnauthorized())
                                error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                            readCardCallback.onReadCardResult(error, "");
                        }
                    } else if (opType == OpType.WRITE_CARD) {
                        if (writeCardCallback != null) {
                            QDAccessResult error = QDAccessResult.ERROR_BLE_SCAN_TIMEOUT;
                            if (scanState.isUnauthorized())
                                error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                            writeCardCallback.onWriteCardAck(error, "");
                        }
                    } else if (opType == OpType.STANDALONE_CARD) {
                        if (operation != null) {
                            QDAccessResult error = QDAccessResult.ERROR_BLE_SCAN_TIMEOUT;
                            if (scanState.isUnauthorized())
                                error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                            ((StandaloneCardOperation) operation).notifyResult(error, 0);
                        }
                    }
                    break;
                case 1003:
                    Logger2.log("BleOpendoorHelper", "destory_time_out");
                    break;
                case 10002:
                    Logger2.log("BleOpendoorHelper", "ble_enable_time_out");
                    notifyOpenDoorResult("", QDAccessResult.ERROR_NO_BLUETOOTH_PREMISSION);
                    break;
                // Unknown codes return before the close below.
                default:
                    return;
            }
            // Every handled code ends by closing the BLE manager, including 1003, which otherwise
            // only logs.
            bleManager.close();
        }
    };
    private final BroadcastReceiver bluetoothReceiver = new BlueBroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger2.log("BleOpendoorHelper", "intent == null == null");
                return;
            }
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Bundle bundle = intent.getExtras();
            // The extras are read for every action, but EXTRA_STATE only matters for the
            // adapter-state case.
            int state = bundle.getInt(BluetoothAdapter.EXTRA_STATE);
            // actionStates maps the intent action to a case number; cases 1 to 4 only log.
            switch (actionStates.get(action).intValue()) {
                case 2:
                    Logger2.log("BleOpendoorHelper", device.getName() + " Device is now connected");
                    return;
                case 3:
                    Logger2.log("BleOpendoorHelper", device.getName() + " Device is about to disconnect");
                    return;
                case 4:
                    Logger2.log("BleOpendoorHelper", device.getName() + " Device is  disconnected");
                    return;
                case 1:
                    Logger2.log("BleOpendoorHelper", device.getName() + " Device found");
                    return;
                case 5:
                    // The adapter turning on cancels the enable timeout and starts the scan,
                    // unless the manager was closed meanwhile.
                    if (state == BluetoothAdapter.STATE_ON) {
                        Logger2.log("BleOpendoorHelper", " BluetoothAdapter.STATE_ON");
                        timeoutHandler.removeMessages(10002);
                        if (bleManager == null || bleManager.isClosed()) {
                            return;
                        }
                        startScan(serviceUuids);
                        return;
                    }
                    // The adapter turning off during an open session is reported as a missing
                    // Bluetooth permission; other states are ignored.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        Logger2.log("BleOpendoorHelper", " BluetoothAdapter.STATE_OFF");
                        if (bleManager == null || bleManager.isClosed()) {
                            return;
                        }
                        notifyOpenDoorResult("", QDAccessResult.ERROR_NO_BLUETOOTH_PREMISSION);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    private AtomicBoolean receiverRegistered = new AtomicBoolean();

    final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public final void onScanResult(BluetoothDevice device, String name, int rssi, byte[] records) {
            String localName = device.getName();
            // The reported name is cut to its first run of word, slash, plus or equals characters;
            // without a reported name, the system device name is used.
            if (name != null) {
                Pattern pattern = Pattern.compile("[_\\w\\d/\\+=]+");
                Matcher matcher = pattern.matcher(name);
                if (matcher.find()) {
                    localName = matcher.group();
                }
            }
            String mac = null;
            if (localName != null) {
                // A QD_ name carries the mac as plain text after the prefix. A name that starts
                // with QD but not QD_ skips its third character, and its next 8 Base64 characters
                // decode to 6 bytes, giving a 12-digit upper-case hex mac. Shorter names yield no
                // mac.
                if (localName.trim().matches("^QD_.+")) {
                    mac = localName.substring(3);
                } else if (localName.trim().matches("^QD.+")) {
                    String baseMac = localName.substring(3);
                    Logger2.log("BleOpendoorHelper", "getBluedeviceMac...baseMac:" + baseMac);
                    if (baseMac.length() >= 8) {
                        byte[] macBytes = Base64.decode(baseMac.substring(0, 8), Base64.NO_PADDING);
                        mac = new String(Hex.encodeHex(macBytes)).toUpperCase();
                    }
                }
            }

            // Advertisements with no mac are dropped before scanState is touched.
            if (TextUtils.isEmpty(mac)) {
                return;
            }

            scanState.setSeen(true);
            DeviceInfo found = null;
            // Only devices in the configured list are acted on; an unlisted device only marks the
            // scan as having seen something.
            for (DeviceInfo d : deviceList) {
                if (mac.equals(d.getMac())) {
                    found = d;
                    break;
                }
            }
            if (found == null) {
                return;
            }
            found.setAddress(device.getAddress());

            // The edition comes from the raw name, not the trimmed one. QD_ gives V1, other QD
            // names give V2, and anything else keeps the V1 default.
            Contants.DeviceEdition oldEdition = Contants.DeviceEdition.V1;
            if (name != null) {
                if (name.trim().matches("^QD_.+")) {
                    oldEdition = Contants.DeviceEdition.V1;
                } else if (name.trim().matches("^QD.+")) {
                    oldEdition = Contants.DeviceEdition.V2;
                }
            }
            found.setDeviceEdition(oldEdition);

            Logger2.log("BleOpendoorHelper", "onScanResult name :" + device.getName() + " rssi:" + rssi
                    + " mac = " + mac
                    + " version = " + found.getDeviceEdition());

            scanState.onDeviceFound();

            if (!scanControl.isStarted()) {
                scanControl.start();
            }

            // The do/while(false) lets each branch leave with break and still reach the connect
            // step below.
            do {
                // 需要广播
                if (opType == OpType.OPENDOOR) {
                    Logger2.log("BleOpendoorHelper", " mOpType == " + opType);
                    // Once armed after advertising, results are checked for the door's reply
                    // instead of advertising again.
                    if (scanControl.isConnecting()) {
                        boolean parseAdvertiserResult = false;
                        // The reply follows the 8 mac characters of a QD (not QD_) name and needs
                        // at least 4 more characters. For example, a 16-character suffix leaves 8
                        // reply characters.
                        if (!TextUtils.isEmpty(localName) && !localName.trim().matches("^QD_.+")) {
                            if (!TextUtils.isEmpty(localName) && localName.trim().matches("^QD.+")) {
                                String baseMac = localName.substring(3);
                                Logger2.log("BleOpendoorHelper", "getBluedeviceMac...baseMac:" + baseMac);
                                if (baseMac.length() >= 12) {
                                    parseAdvertiserResult = checkAdvertiserResult(baseMac.substring(8).getBytes());
                                }
                            }
                        }
                        Logger2.log("BleOpendoorHelper", "parseAdvertiserResult == " + parseAdvertiserResult);
                        // A success closes everything and marks scanControl complete, so the scan
                        // timeout and the manager's onFinished stay silent.
                        if (parseAdvertiserResult
                                && found.equals(advertisedDevice)) {
                            notifyOpenDoorResult(found.getMac(), QDAccessResult.OK);
                            stopScanning();
                            stopAdvertising();
                            scanControl.complete();
                            bleManager.close();
                        }
                        break;
                    }
                    // A signal equal to minRssi counts as too weak; for example, minRssi -70 with
                    // rssi -70 skips advertising.
                    if (rssi <= found.getMinRssi()) {
                        Logger2.log("BleOpendoorHelper", "rssi < minRssi ");
                        break;
                    }
                    String advertiserMac = found.getMac();
                    if (TextUtils.isEmpty(advertiserMac)) {
                        scanControl.arm();
                        break;
                    }

                    try {
                        // The advertisement is built from the target mac and user id and handed to
                        // the manager before the advertiser starts. advertisedDevice is set only
                        // after start returns.
                        if (BleAdvertiser.isSupported()) {
                            reportProgress(OpenDoorsection.BLE_SEND_ADVERTISER);

                            AdvertiserDataBuilder.init();
                            String advertiserInfo = AdvertiserDataBuilder.build(advertiserMac, userInfo.getUserId());
                            Logger2.log("BleOpendoorHelper",
                                    "openDoorWithAdvertiser name = " + advertiserInfo + " mac = " + advertiserMac);
                            bleManager.setAdvertiserData(advertiserInfo);
                            advertiser.callback = advertiserCallback;
                            advertiser.start();

                            advertisedDevice = found;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        Logger2.log("BleOpendoorHelper", e.getMessage());
                    }
                    scanControl.arm();
                    break;
                }
            } while (false);
            // Apart from the advertising branch, the first result above minRssi in a session
            // schedules one ConnectTask and cancels the scan timeout. Phones that can advertise
            // keep scanning and advertising and connect after 500 ms; others stop both and connect
            // at once.
            if (rssi > found.getMinRssi() && connectAttempted.compareAndSet(false, true)) {
                scanControl.pause();
                timeoutHandler.removeMessages(1001);
                int delay = 500;
                if (!BleAdvertiser.isSupported()) {
                    Logger2.log("BleOpendoorHelper", "kbtest stopScanBlue");
                    stopScanning();
                    stopAdvertising();
                    delay = 0;
                }
                Logger2.log("BleOpendoorHelper", "kbtest connectDevice");
                timeoutHandler.postDelayed(new ConnectTask(OpenDoorHelper.this, found), delay);
            }
        }
    };

    /**
     * Forwards to mCallback, which may be null. Once an OK result has been delivered, further
     * results are dropped; error results do not block later ones.
     */
    private OpenDoorCallback openDoorListener = new OpenDoorCallback() {
        @Override
        public final void onProgress(OpenDoorsection section) {
            if (mCallback != null) {
                mCallback.onProgress(section);
            }
        }

        @Override
        public final void onOpenDoorResult(String mac, String openDoorType, QDAccessResult result) {
            Logger2.log("BleOpendoorHelper", "onOpenDoorResult == " + result.getUserTips());
            if (scanState.isFinished()) {
                return;
            }
            if (mCallback != null) {
                mCallback.onOpenDoorResult(mac, openDoorType, result);
            }
            scanState.setFinished(result == QDAccessResult.OK);
        }

        @Override
        public final void onOpenDoorRecords(String mac, List<QDPassRecordEntity> records) {
            Logger2.log("BleOpendoorHelper", "onOpenDoorRecords mCallback == " + mCallback);
            if (mCallback != null) {
                mCallback.onOpenDoorRecords(mac, records);
            }
        }
    };
    /**
     * Set by the advertiser callback on success; it decides the openDoorType string sent with each
     * result.
     */
    private boolean advertised;
    private OpenDoorCallback mCallback;
    /**
     * Holds the open-door callback only across startSession, which moves it into mCallback and
     * clears it. Card sessions leave it null, so their mCallback becomes null.
     */
    private OpenDoorCallback pendingCallback;
    private BleAdvertiser.AdvertiserCallback advertiserCallback = new BleAdvertiser.AdvertiserCallback() {
        @Override
        public final void onSuccess() {
            Logger2.log("BleOpendoorHelper", "mOnAdvertiserCallback onSuccess");
            advertised = true;
        }
    };
    private BleAdvertiser advertiser;
    private OpenDoorsection lastProgress;

    /**
     * Resets all per-session fields and callbacks so nothing leaks from a previous call. Callers
     * must set their operation, and card callbacks, after this returns.
     */
    private void startSession() {
        Logger2.log("BleOpendoorHelper", "opendoor_test start");
        // 标志位状态初始化
        scanControl.reset();
        scanState = new ScanState();
        advertised = false;

        writeCardCallback = null;
        readCardCallback = null;
        mCallback = pendingCallback;
        pendingCallback = null;
        advertisedDevice = null;
        connectAttempted.set(false);

        // 蓝牙广播接收
        if (receiverRegistered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(this.bluetoothReceiver, filter);
        }

        // A manager still open from an earlier session is stopped and closed before it is
        // replaced.
        if (this.bleManager != null && !bleManager.isClosed()) {
            stopAdvertising();
            stopScanning();
            bleManager.close();
        }
        bleManager = new BleManager(context);
        // When 1003 fires it only logs and closes the manager; openDoor cancels it right after
        // this returns.
        timeoutHandler.removeMessages(1003);
        timeoutHandler.sendEmptyMessageDelayed(1003, 10000);

        advertiser = new BleAdvertiser();

        // The previous manager is stopped and set to mode 0 before a new one is built with these
        // callbacks.
        if (openDoorManager != null) {
            openDoorManager.stop();
            openDoorManager.setMode(0);
        }
        openDoorManager = new OpenDoorManager(new OpenDoorManager.ManagerCallback() {
            @Override
            public final void onFinished() {
                Logger2.log("BleOpendoorHelper", "opendoor_test end");
                unregisterReceiver();
                // Nothing is reported if the operation is still active or the scan path has
                // already finished the session.
                if ((operation != null
                            && operation.isActive())
                        || scanControl.isDone()) {
                    return;
                }

                QDAccessResult error = QDAccessResult.ERROR_NO_FIND_DEVICE;
                if (scanState.isUnauthorized()) {
                    error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                }

                if (opType == OpType.OPENDOOR) {
                    // A too-far hint becomes a timeout code specific to each type; for standalone
                    // cards, too far reports a null error.
                    error = scanState.isTooFar() ? QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT : error;
                    String mac = connectedDevice == null ? null : connectedDevice.getMac();
                    notifyOpenDoorResult(mac, error);
                } else if (opType == OpType.READ_CARD || opType == OpType.WRITE_CARD) {
                    if (writeCardCallback != null) {
                        error = scanState.isTooFar() ? QDAccessResult.WRITE_CARD_TIMEOUT : error;
                        writeCardCallback.onWriteCardAck(error, "");
                    } else if (readCardCallback != null) {
                        error = scanState.isTooFar() ? QDAccessResult.READ_CARD_RESULT_TIMEOUT : error;
                        readCardCallback.onReadCardResult(error, "");
                    }
                } else if (opType == OpType.STANDALONE_CARD) {
                    if (operation != null) {
                        error = scanState.isTooFar() ? null : error;
                        ((StandaloneCardOperation) operation).notifyResult(error, 0);
                    }
                }
            }

            @Override
            public final void onDisconnected() {
                // A disconnect is reported to whichever callback belongs to opType, then scanning
                // stops and the manager closes.
                if (opType == OpType.OPENDOOR) {
                    String mac = connectedDevice == null ? null : connectedDevice.getMac();
                    notifyOpenDoorResult(mac, QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE);
                } else if (opType == OpType.READ_CARD || opType == OpType.WRITE_CARD) {
                    if (writeCardCallback != null) {
                        writeCardCallback.onWriteCardAck(QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE, "");
                    } else if (readCardCallback != null) {
                        readCardCallback.onReadCardResult(QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE, "");
                    }
                } else if (opType == OpType.STANDALONE_CARD) {
                    if (operation != null) {
                        ((StandaloneCardOperation) operation).notifyResult(QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE, 0);
                    }
                }
                stopScanning();
                bleManager.close();
            }
        });

        // An init failure reports ERROR_BLE_INIT_EXCEPTION through the open-door path. An enabled
        // adapter scans at once; otherwise Bluetooth is switched on and the receiver's STATE_ON
        // starts the scan, with 10002 firing after 10 s if it never does.
        if (!this.bleManager.initialize()) {
            Logger2.log("BleOpendoorHelper", "initBluetoothLeDevice is null");
            notifyOpenDoorResult("", QDAccessResult.ERROR_BLE_INIT_EXCEPTION);
            bleManager.close();
        } else if (bleManager.checkEnabled()) {
            startScan(serviceUuids);
        } else {
            reportProgress(OpenDoorsection.BLE_OPEN);
            if (bleManager.enable()) {
                timeoutHandler.removeMessages(10002);
                timeoutHandler.sendEmptyMessageDelayed(10002, 10000);
            } else {
                notifyOpenDoorResult("", QDAccessResult.ERROR_NO_BLUETOOTH_PREMISSION);
                bleManager.close();
            }
        }
    }

    /**
     * 设置用户信息
     */
    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 配置设备列表
     */
    public final OpenDoorHelper setDeviceList(List<DeviceInfo> list) {
        deviceList = list;
        return this;
    }

    public final void openDoor(int mode, OpenDoorCallback callback) {
        Logger2.log("BleOpendoorHelper", "openDoor");
        // startSession takes the callback from pendingCallback, so its early errors reach the caller.
        this.pendingCallback = callback;
        startSession();

        // mCallback is set again and 1003 is cancelled, so a door session ends through the scan
        // timeout or the manager callbacks instead.
        this.mCallback = callback;
        timeoutHandler.removeMessages(1003);
        this.opType = OpType.OPENDOOR;
        scanState.setFinished(false);
        scanState.setSeen(false);
        operation = new OpenDoorOperation(mode);
        ((OpenDoorOperation) operation).setCallback(openDoorListener);

        this.bleManager.checkEnabled();
    }

    public final void writeCard(HashMap<String, String> cardData, int reserved, WriteCardCallbackStats callback) {
        // cardData must not be null; its size times reserved is the count recorded.
        AppInfo.recordWriteCount(cardData.size() * reserved);
        // startSession clears the card callbacks, so the write callback must be set after it.
        startSession();
        this.opType = OpType.WRITE_CARD;
        operation = new WriteCardOperation();
        this.writeCardCallback = callback;
        ((WriteCardOperation) operation).setCardData(cardData);
        ((WriteCardOperation) operation).setCallback(callback);
    }

    public final void uploadRecords() {
        // Uploads the write operation's card batch through the manager, but only while the BLE
        // manager is open.
        if (!bleManager.isClosed()
                && operation instanceof WriteCardOperation) {
            CardBatch cardBatch = ((WriteCardOperation) operation).getCardBatch();
            openDoorManager.upload(cardBatch);
        }
    }

    public final void readCard(int mode, ReadCardCallbackStats callback) {
        AppInfo.recordReadCount(mode);
        startSession();
        this.opType = OpType.READ_CARD;
        operation = new ReadCardOperation();
        this.readCardCallback = callback;
        ((ReadCardOperation) operation).setCallback(callback);
    }

    public final void startStandaloneCard(StandaloneCardOperation operation) {
        startSession();
        this.opType = OpType.STANDALONE_CARD;
        this.operation = operation;
    }

    /**
     * Cancels the running standalone card operation: it reports WRITE_CARD_CANCELED once and the
     * session closes.
     */
    public final void cancelStandaloneCard() {
        // Does nothing unless a standalone card session is current.
        if (opType == OpType.STANDALONE_CARD && operation instanceof StandaloneCardOperation) {
            StandaloneCardOperation standalone = (StandaloneCardOperation) operation;
            standalone.getBundle().setCanceled(true);
            standalone.notifyResult(QDAccessResult.WRITE_CARD_CANCELED, 0);
            stopAdvertising();
            stopScanning();
            bleManager.close();
        }
    }

    protected final void unregisterReceiver() {
        // compareAndSet pairs each unregister with one registration, so repeated calls do nothing.
        if (this.receiverRegistered.compareAndSet(true, false)) {
            context.unregisterReceiver(this.bluetoothReceiver);
        }
    }

    private void reportProgress(OpenDoorsection op) {
        // Forwards a section only when none is recorded in lastProgress or the new one comes later
        // in enum order.
        if (lastProgress == null
                || op.ordinal() > lastProgress.ordinal()) {
            openDoorListener.onProgress(op);
        }
    }

    private void startScan(final UUID[] uuids) {
        UUID[] filterUUIDArray = uuids;
        if (!BleAdvertiser.isSupported()) {
            // 设备不支持广播包时不按 UUID 过滤扫描
            filterUUIDArray = null;
        }

        final UUID[] scanUuidArray = filterUUIDArray;
        // The scan start runs on the handler's looper, and each start re-arms the 5 s scan timeout
        // 1001.
        timeoutHandler.post(new Runnable() {
            @Override
            public final void run() {
                Logger2.log("BleOpendoorHelper", "startScanBlue");
                reportProgress(OpenDoorsection.BLE_SCAN_DEVICE);
                bleManager.setScanCallback(scanCallback);
                boolean result = bleManager.startScan(scanUuidArray);
                Logger2.log("BleOpendoorHelper", "startScanBlue ...result:" + result);
                timeoutHandler.removeMessages(1001);
                timeoutHandler.sendEmptyMessageDelayed(1001, 5000);
            }
        });
    }

    final void stopAdvertising() {
        Logger2.log("BleOpendoorHelper", " stopAdvertiser...");
        // Stopping advertising also disconnects the BLE manager when one exists.
        this.advertiser.stop();
        if (bleManager != null) {
            bleManager.disconnect();
        }
    }

    final void stopScanning() {
        if (bleManager != null) {
            bleManager.setScanCallback(null);
            bleManager.stopScan();
        }
        Logger2.log("BleOpendoorHelper", "stopScanBlue ...");
    }

    private void notifyOpenDoorResult(String mac, QDAccessResult result) {
        // openDoorType is "6" once an advertisement has started successfully and "7" otherwise.
        // Every open-door result, errors included, passes through here.
        String advertisedType = "6";
        if (!advertised) {
            advertisedType = "7";
        }

        openDoorListener.onOpenDoorResult(mac, advertisedType, result);
    }

    /**
     * 检查广播包开门结果
     */
    private boolean checkAdvertiserResult(byte[] advertiserResult) {
        Logger2.log("BleOpendoorHelper", "parseAdvertiserResult...");
        boolean success = false;
        // The input is cut to whole 4-character Base64 groups; for example, 10 characters are read
        // as 2 groups. Each valid group decodes to 3 bytes: a result byte, then the low and next
        // byte of the user id.
        int length = advertiserResult.length / 4 * 4;
        int i = 0;
        while (i < length) {
            Logger2.log("BleOpendoorHelper", "data  = " + Arrays.toString(advertiserResult));
            byte[] byteRc = Base64.decode(advertiserResult, i, 4, Base64.NO_PADDING);
            Logger2.log("BleOpendoorHelper", "byteRc  = " + Arrays.toString(byteRc));
            if (byteRc.length != 3) {
                i += 4;
            } else {
                long userId = userInfo.getUserId();
                Logger2.log("BleOpendoorHelper", "result:" + byteRc[0]
                        + ",hash:" + String.format("%x", userId)
                        + ",byteRc:" + new String(Hex.encodeHex(byteRc)));
                // Example: user id 0x1A2B needs byteRc[1] == 0x2B and byteRc[2] == 0x1A. Groups
                // that decode to another length or another user are skipped.
                if ((userId & 255) != (byteRc[1] & 255) || ((userId >>> 8) & 255) != (byteRc[2] & 255)) {
                    i += 4;
                } else {
                    // 返回结果 113 或 116 视为成功
                    byte bLRc = byteRc[0];
                    // The first group matching this user ends the search, so later groups are
                    // never checked.
                    if (113 != bLRc && 116 != bLRc) {
                        break;
                    } else {
                        success = true;
                        break;
                    }

                }
            }
        }
        return success;
    }

    /**
     * Session kind. It selects the scan behaviour and which callback receives results and errors.
     */
    enum OpType {
        OPENDOOR,
        WRITE_CARD,
        READ_CARD,
        STANDALONE_CARD
    }
}
