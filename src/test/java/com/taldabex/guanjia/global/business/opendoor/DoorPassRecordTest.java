package com.taldabex.guanjia.global.business.opendoor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSONObject;
import com.selvevio.sdk.StubServerTestBase;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.taldabex.guanjia.login.activity.LoginActivity;
import com.welvetec.lockdevice.DoorLock;
import com.welvetec.opendoor.blue.BleManager;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.sqldatabase.DBManager;
import com.welvetec.statistics.StatisticsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static com.selvevio.sdk.BackEndTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A refused opening on the door page: the lock answers the phone's connection with its refusal and
 * its pass records; the page shows the failure, and the records go, as OpenDoorPresenter hands them
 * on, to the door server of the app's base-URL setting (gj.baseUrl, read when the app starts), which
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
    public void refusedOpeningShowsTheFailureAndItsPassRecordsReachTheDoorServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        // the east gate of 李工's project (doorUserId 30002) lets in 王主任 (30001) only
        DoorLock lock = new DoorLock(MAC, 30001);
        // the sdk's application, user database and http client are process-wide: point them at this test's
        ApplicationUtil.init(app);
        DbManager.getInstance("").clearInstance();
        EasyHttp.getInstance().setBaseUrl(server.url());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("Gj123456");
        login.findViewById(R.id.tv_login).performClick();
        // 李工's door limits replace what an earlier sign-in of the process left
        waitFor(() -> UserInfoUtils.getInstance().getUserDoorId() == 30002 && UserInfoUtils.getInstance().getRoomIds().contains(MAC));

        NewShortcutOpenDoorActivity page = Robolectric.buildActivity(NewShortcutOpenDoorActivity.class).setup().get();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        waitFor(() -> !shadowOf(scanner).getScanCallbacks().isEmpty());
        // the phone hears the lock, then connects to it (the system's part: the lock's service, its answers)
        BluetoothDevice device = adapter.getRemoteDevice("11:22:33:44:55:66");
        ScanResult heard = new ScanResult(device, ScanRecord.parseFromBytes(lock.advertisement()), -50, 0);
        for (android.bluetooth.le.ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
        }
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(lock.service());
        BluetoothGattCallback phone = shadowOf(gatt).getGattCallback();
        phone.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BluetoothGattCharacteristic characteristic = gatt.getService(BleManager.SERVICE_UUID).getCharacteristic(BleManager.CHARACTERISTIC_UUID);
        for (byte[] frame : lock.onFrame(shadowOf(gatt).getLatestWrittenBytes())) {
            characteristic.setValue(frame);
            phone.onCharacteristicChanged(gatt, characteristic);
        }

        TextView tip = page.findViewById(R.id.tv_home_opendoor_tip);
        waitFor(() -> app.getString(R.string.opendoor_failure).equals(tip.getText().toString()));
        waitFor(() -> "uploaded".equals(status()));
        List<JSONObject> kept = server.store().where("doorPassLogs", "mac", MAC);
        assertEquals("u1002", kept.get(0).getString("userId"));
        assertEquals(DoorLock.RESULT_DENIED, kept.get(0).getIntValue("pass_result_code"));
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

    @Test
    public void timeCostCommittedWhileAFullCacheUploadsStaysForTheNextUpload() throws Exception {
        StatisticsHelper helper = StatisticsHelper.getInstance();
        for (int i = 0; i < 50; i++) {
            helper.commitTimeCostRecord(MAC, 100, 0, "1");
        }
        // the server's answer waits for the helper until the next attempt is in: the full cache drops its oldest
        synchronized (helper) {
            helper.uploadCacheTimeCostRecord();
            helper.commitTimeCostRecord("E5D4C3B2A1D0", 100, 0, "1");
        }
        waitFor(() -> !ConfigStore.getInstance().getString("time_cost_records", "").contains(MAC));
        assertTrue(ConfigStore.getInstance().getString("time_cost_records", "").contains("E5D4C3B2A1D0"));
    }

    private static String status() {
        try (Cursor c = DBManager.getInstance().rawQueryWithArgs("select status from userpasslog where devicemac = ?",
                new String[]{MAC})) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
