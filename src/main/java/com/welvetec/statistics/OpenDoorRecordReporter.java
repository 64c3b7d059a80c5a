package com.welvetec.statistics;

import com.welvetec.opendoor.AppContextHolder;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.server.ServiceFactory;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.sqldatabase.UserPasslogManager;

import java.util.ArrayList;

/**
 * Keeps the pass records of an attempt in the local pass log and sends the pending ones to the
 * door server, off the caller's thread.
 */
public final class OpenDoorRecordReporter {
    private static final String TAG = "QC202/OpenDoorRecordReporter";

    private OpenDoorRecordReporter() {
    }

    public static void report(final String mac, final String appUserId, final ArrayList<QDPassRecordEntity> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        Logger2.log(TAG, "report mac:" + mac + " records:" + records);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserPasslogManager.saveRecords(mac, records);
                if (appUserId != null && AppContextHolder.context != null) {
                    ServiceFactory.getInstance().postUserLogToServer(AppContextHolder.context, appUserId);
                }
            }
        });
    }
}
