package com.welvetec.opendoor.v4;

import com.welvetec.opendoor.AppContextHolder;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.bean.CardBatch;
import com.welvetec.opendoor.blue.BleManager;
import com.welvetec.opendoor.server.ServiceFactory;
import com.welvetec.opendoor.v4.operation.Operation;
import com.welvetec.sqldatabase.OpendoorRFCardLogManager;
import com.welvetec.statistics.StatisticsHelper;

/**
 * Runs one operation over a connection to one door (the V4 flow): connect, send the operation's
 * frames, pass the door's answers back, and disconnect when the operation is done. A stopped
 * manager reports nothing more.
 */
final class OpenDoorManager {
    private static final String TAG = "BleOpendoorHelper";

    /**
     * Keep the connection after the operation (for a follow-up operation on the same door).
     */
    static final int MODE_KEEP_CONNECTION = 1;

    interface ManagerCallback {
        /**
         * The session with the door is over (the operation ended or the door went away).
         */
        void onFinished();

        /**
         * The door disconnected before the operation was done.
         */
        void onDisconnected();
    }

    private final ManagerCallback callback;
    private DeviceInfo device;
    private UserInfo userInfo;
    private Operation operation;
    private BleManager bleManager;
    private int mode;
    private volatile boolean stopped;

    OpenDoorManager(ManagerCallback callback) {
        this.callback = callback;
    }

    void setDevice(DeviceInfo device) {
        this.device = device;
    }

    void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    void setOperation(Operation operation) {
        this.operation = operation;
    }

    void setBleManager(BleManager bleManager) {
        this.bleManager = bleManager;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void stop() {
        stopped = true;
    }

    /**
     * False when the connection cannot be started (no session, no address).
     */
    boolean start() {
        if (stopped || bleManager == null || bleManager.isClosed() || device == null || operation == null) {
            return false;
        }
        if (operation instanceof com.welvetec.opendoor.v4.operation.OpenDoorOperation) {
            StatisticsHelper.getInstance().recordTimeCost(StatisticsHelper.OpenDoorsection.BLE_CONNECT_DEVICE);
        }
        Logger2.log(TAG, "connect " + device + " for user "
                + (userInfo == null ? null : userInfo.getOuter_app_user_id()));
        return bleManager.connect(device.getAddress(), new BleManager.GattListener() {
            @Override
            public void onReady() {
                if (!stopped) {
                    bleManager.write(operation.start());
                }
            }

            @Override
            public void onData(byte[] data) {
                if (stopped) {
                    return;
                }
                byte[] next = operation.receive(data);
                if (next != null) {
                    bleManager.write(next);
                }
                if (operation.isFinished()) {
                    if (mode != MODE_KEEP_CONNECTION) {
                        bleManager.disconnect();
                    }
                    callback.onFinished();
                }
            }

            @Override
            public void onDisconnected() {
                if (stopped) {
                    return;
                }
                if (operation.isFinished()) {
                    callback.onFinished();
                } else {
                    callback.onDisconnected();
                }
            }
        });
    }

    /**
     * Keeps the written card as a card log of the door and sends the pending logs to the server.
     */
    void upload(CardBatch cardBatch) {
        if (cardBatch == null) {
            return;
        }
        OpendoorRFCardLogManager.getInstance().insertOpendoorRFCardLogs(cardBatch.toCardLogs());
        if (cardBatch.getAppUserId() != null && AppContextHolder.context != null) {
            ServiceFactory.getInstance().postUserLogToServer(AppContextHolder.context, cardBatch.getAppUserId());
        }
    }
}
