package com.taldabex.guanjia.global.business.opendoor;

import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.selvevio.sdk.StubServerTestBase;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.sqldatabase.DBManager;
import com.welvetec.statistics.OpenDoorRecordReporter;
import com.welvetec.statistics.StatisticsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The pass records a lock gives the phone after an opening go, as OpenDoorPresenter hands them on,
 * to the door server of the app's base-URL setting (gj.baseUrl, read when the app starts), which
 * takes them: the SDK's pass log marks them uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DoorPassRecordTest extends StubServerTestBase {
    private static final String MAC = "D0A1B2C3D4E5";
    /** the SDK's pass log outlives the test in its class loader: the door tests that come later count its rows */
    @After
    public void forgetPassLog() {
        DBManager.getInstance().deleteWhere("userpasslog", "devicemac = ?", new String[]{MAC});
    }

    @Test
    public void passRecordsOfAnOpeningReachTheDoorServer() throws Exception {
        // 王主任 (doorUserId 30001) through the east gate of his project, over a connection
        QDPassRecordEntity record = new QDPassRecordEntity();
        record.record_index = "1";
        record.app_user_id = "30001";
        record.mac_addr = MAC;
        record.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        record.passby_method = "7";
        record.pass_result_code = 113;
        ArrayList<QDPassRecordEntity> records = new ArrayList<>();
        records.add(record);
        OpenDoorRecordReporter.report(record.mac_addr, "30001", records);

        waitFor(() -> "uploaded".equals(status()));
        List<JSONObject> kept = server.store().where("doorPassLogs", "mac", MAC);
        assertEquals("u1001", kept.get(0).getString("userId"));
        assertEquals(113, kept.get(0).getIntValue("pass_result_code"));
    }

    @Test
    public void timeCostsOfAnAttemptReachTheDoorServer() throws Exception {
        // an opening timed as TimingOpenDoorCallback times it, then the cached records go up
        StatisticsHelper.getInstance().startRecordTimeCost("30001");
        StatisticsHelper.getInstance().recordTimeCost(StatisticsHelper.OpenDoorsection.GET_DEVICE_LIST);
        StatisticsHelper.getInstance().commitTimeCostRecord(MAC, 100, 0, "1");
        StatisticsHelper.getInstance().uploadCacheTimeCostRecord();
        waitFor(() -> !server.store().where("doorTimeCosts", "mac", MAC).isEmpty());
    }

    private static String status() {
        try (Cursor c = DBManager.getInstance().rawQueryWithArgs("select status from userpasslog where devicemac = ?",
                new String[]{MAC})) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
