/*
 * Runs on the helper's handler once a scan result picks a device, and prepares and starts the
 * connection to it. It gives the device and user to the helper's operation and OpenDoorManager,
 * then acts by session type: door opening remembers the device and stores it as JSON, a standalone
 * card session does nothing extra, and card reading or writing checks the device's stored version
 * for card support. An unsupported device is reported to the card callback that is set, and the
 * session ends; otherwise the manager is started, and if that fails, scanning resumes and another
 * connect attempt is allowed.
 */
package com.welvetec.opendoor.v4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.device.DeviceRepository;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.opendoor.bean.Contants;
import com.welvetec.opendoor.v4.OpenDoorHelper.OpType;
import com.welvetec.qdaccess.QDAccessResult;

final class ConnectTask implements Runnable {

    final OpenDoorHelper helper;
    final DeviceInfo device;

    ConnectTask(OpenDoorHelper helper, DeviceInfo device) {
        this.helper = helper;
        this.device = device;

    }

    @Override
    public void run() {
        Logger2.log("BleOpendoorHelper", "connectDevice...");

        helper.operation.setDevice(device);
        helper.operation.setUserInfo(helper.userInfo);

        helper.openDoorManager.setDevice(device);
        helper.openDoorManager.setUserInfo(helper.userInfo);

        if (helper.opType == OpType.OPENDOOR) {
            // 开门设备
            Gson gson = new Gson();
            // The device is saved as JSON under "last_device" and kept as connectedDevice, which
            // the manager callbacks in OpenDoorHelper read for the mac they report.
            String result = gson.toJson(device);
            helper.connectedDevice = device;
            // 最后操作设备
            ConfigStore.getInstance().putString("last_device", result);
        } else if (helper.opType == OpType.STANDALONE_CARD) {
            // do nothing
        } else {
            String userId = helper.userInfo.getOuter_app_user_id();
            String macAddress = device.getMac();
            // Only card read and write sessions reach here. A missing or unrecognised version
            // leaves supportWriteCard false, so the card operation is refused.
            String version = DeviceRepository.getInstance()
                    .getDeviceVersion(userId, macAddress);
            Logger2.log("BleOpendoorHelper", "version == " + version);

            boolean supportWriteCard = false;
            if (!TextUtils.isEmpty(version)) {
                Contants.DeviceEdition edition = Contants.DeviceEdition.getEdition(version);
                if (edition != null) {
                    supportWriteCard = edition.isSupportWrtieCard();
                }
            }

            if (!supportWriteCard) {
                // The write callback is checked before the read one. Only the callback that is set
                // is told; it is cleared so it fires once, and the session is torn down without
                // starting the manager.
                if (helper.writeCardCallback != null) {
                    helper.writeCardCallback.onWriteCardAck(QDAccessResult.WRITE_CARD_UNSUPPORT, "");
                    helper.writeCardCallback = null;
                    helper.stopAdvertising();
                    helper.stopScanning();
                    helper.bleManager.close();
                    return;
                }
                if (helper.readCardCallback != null) {
                    helper.readCardCallback.onReadCardResult(QDAccessResult.WRITE_CARD_UNSUPPORT, "");
                    helper.readCardCallback = null;
                    helper.stopAdvertising();
                    helper.stopScanning();
                    helper.bleManager.close();
                    return;
                }
            }
        }

        helper.openDoorManager.setOperation(helper.operation);
        helper.openDoorManager.setBleManager(helper.bleManager);
        // When start() returns false, scanning resumes and connectAttempted is cleared, so the
        // next strong enough scan result can schedule a new ConnectTask.
        if (!helper.openDoorManager.start()) {
            helper.scanControl.resume();
            helper.connectAttempted.set(false);
        }
    }

}
