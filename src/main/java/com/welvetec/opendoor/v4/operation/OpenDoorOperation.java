/*
 * Sends one open request when the door is ready, then turns the door's answers into callbacks. The
 * status frame gives the open result and each record frame adds a pass record. The end frame
 * finishes the exchange and hands over the collected records. Nothing is sent after the first
 * frame, since every branch of onResponse returns null.
 */
package com.welvetec.opendoor.v4.operation;

import com.welvetec.opendoor.AppInfo;
import com.welvetec.opendoor.v4.OpenDoorCallback;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the door: [0x01][user id 4][open time in 100 ms, 2]. The door answers [0x81][status],
 * then sends its pass records, one per frame [0x82][index 2][user id 4][time s 4][method][result],
 * and [0x83] when done.
 */
public class OpenDoorOperation extends Operation {
    public static final byte CMD = 0x01;

    private final int openDoorKeepTime;
    private OpenDoorCallback callback;
    private final List<QDPassRecordEntity> records = new ArrayList<>();

    /**
     * @param openDoorKeepTime how long the door stays open, in milliseconds (0: the door's own)
     */
    public OpenDoorOperation(int openDoorKeepTime) {
        this.openDoorKeepTime = openDoorKeepTime;
    }

    public void setCallback(OpenDoorCallback callback) {
        this.callback = callback;
    }

    @Override
    protected byte[] request() {
        if (callback != null) {
            callback.onProgress(StatisticsHelper.OpenDoorsection.BLE_SEND_DATA);
        }
        byte[] frame = new byte[7];
        frame[0] = CMD;
        // Without user info, the user id field is sent as zero.
        putInt(frame, 1, userInfo == null ? 0 : userInfo.getUserId());
        // Milliseconds become 100 ms steps, capped at 0xffff. For example, 5000 ms gives 50 =
        // 0x0032, so byte 5 is 0x00 and byte 6 is 0x32.
        int keep = Math.min(openDoorKeepTime / 100, 0xffff);
        frame[5] = (byte) (keep >> 8);
        frame[6] = (byte) keep;
        return frame;
    }

    @Override
    protected byte[] onResponse(byte[] frame) {
        switch (frame[0]) {
            case (byte) 0x81:
                // A status frame with no status byte counts as rejected.
                boolean ok = frame.length > 1 && frame[1] == STATUS_OK;
                if (callback != null) {
                    callback.onOpenDoorResult(mac(), AppInfo.getPassType(),
                            ok ? QDAccessResult.OK : QDAccessResult.ERROR_OPEN_DOOR_REJECTED);
                }
                break;
            case (byte) 0x82:
                // Record frames shorter than 13 bytes are dropped without notice.
                if (frame.length >= 13) {
                    QDPassRecordEntity record = new QDPassRecordEntity();
                    // The index is the two bytes after the command, high byte first: 0x01 0x02
                    // gives 258.
                    record.record_index = String.valueOf(((frame[1] & 0xff) << 8) | (frame[2] & 0xff));
                    record.app_user_id = String.valueOf(getInt(frame, 3));
                    record.create_time = String.valueOf(getInt(frame, 7));
                    record.passby_method = String.valueOf(frame[11] & 0xff);
                    record.pass_result_code = frame[12] & 0xff;
                    record.mac_addr = mac();
                    records.add(record);
                }
                break;
            case (byte) 0x83:
                finish();
                // No records callback is made when the door sent none. The list passed is a copy
                // of the collected records.
                if (callback != null && !records.isEmpty()) {
                    callback.onOpenDoorRecords(mac(), new ArrayList<>(records));
                }
                break;
            default:
                break;
        }
        return null;
    }
}
