package com.welvetec.opendoor.v4;

import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.StatisticsHelper;

import java.util.List;

/**
 * What a Bluetooth open-door attempt reports: its progress, the result and the pass records the
 * door sent back.
 */
public interface OpenDoorCallback {
    void onOpenDoorResult(String openDoorId, String appId, QDAccessResult result);

    void onProgress(StatisticsHelper.OpenDoorsection openDoorsection);

    void onOpenDoorRecords(String openDoorId, List<QDPassRecordEntity> recordList);
}
