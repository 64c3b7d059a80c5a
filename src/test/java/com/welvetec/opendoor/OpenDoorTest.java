/*
 * Exercises the door opening managers inside Robolectric against a simulated DoorLock and the
 * shadow Bluetooth stack. A test feeds the lock's advertisements to the scanner's registered
 * callbacks, and passes the phone's adapter name to the lock as its advertisement. Results are
 * collected from the manager callbacks. Other tests cover a missing Bluetooth service, a repeated
 * attempt, and a user with no doors. That user's failed attempt is stored in the local pass log
 * and posted to a local HTTP server. A scan that fails with a SecurityException must still report
 * that it finished. setUp puts the application into AppContextHolder.context before any manager is
 * created.
 */
package com.welvetec.opendoor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.welvetec.lockdevice.DoorLock;
import com.welvetec.opendoor.callback.ScanDeviceCallback;
import com.welvetec.opendoor.common.HandlerFactory;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.opendoor.server.ServiceFactory;
import com.welvetec.opendoor.v4.OpenDoorBundle;
import com.welvetec.opendoor.v4.OpenDoorCallback;
import com.welvetec.opendoor.v4.OpenDoorManagerV4;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.sqldatabase.DBManager;
import com.welvetec.statistics.StatisticsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OpenDoorTest {
    /**
     * The lock address is written without separators, and the same string serves as the DoorLock
     * MAC and the device bundle in openDoor.
     */
    private static final String LOCK_MAC = "A1B2C3D4E5F6";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppContextHolder.context is static, so it is set again before every test.
        AppContextHolder.context = app;
    }

    /**
     * The phone finds the lock, advertises the open command, and the lock's answer in its name
     * makes the attempt succeed.
     */
    @Test
    public void opensDoorThroughLockAdvertisement() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter must be enabled and report multiple advertisement support for the phone side
        // to scan and advertise.
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        // The lock is created for user 0x1234, the same user id passed to openDoor.
        DoorLock lock = new DoorLock(LOCK_MAC, 0x1234);

        List<QDAccessResult> results = openDoor(0x1234);

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s, in 20 ms steps, for the manager to register a scan callback. Before
        // that, hear would reach no callback and the lock's advertisement would be lost.
        while (shadowOf(scanner).getScanCallbacks().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Any remote device object will do as the sender of the lock's scan results.
        BluetoothDevice device = adapter.getRemoteDevice("11:22:33:44:55:66");
        // The first advertisement lets the phone find the lock, after which it advertises the open
        // command.
        hear(scanner, device, lock);

        // The phone's command is read from the adapter name, and the lock returns true when it
        // accepts it and opens.
        assertTrue(lock.onPhoneAdvertisement(adapter.getName()));
        // The second advertisement carries the lock's answer, which finishes the attempt.
        hear(scanner, device, lock);

        // The lock opened once, and the caller received exactly one result, OK.
        assertEquals(1, lock.getOpenCount());
        assertEquals(1, results.size());
        assertEquals(QDAccessResult.OK, results.get(0));
    }

    /**
     * The lock's answer to this phone follows another phone's in its name (8 characters after the
     * MAC): the attempt still succeeds.
     */
    @Test
    public void opensDoorWhenTheLockAnswersTwoPhones() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        DoorLock lock = new DoorLock(LOCK_MAC, 0x1234);
        List<QDAccessResult> results = openDoor(0x1234);
        // Runs the work queued on the manager's handler looper, so the scan callback is registered
        // without polling.
        shadowOf(HandlerFactory.getLooper()).idle();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        BluetoothDevice device = adapter.getRemoteDevice("11:22:33:44:55:66");
        // Uses the byte array overload so the next advertisement can be built by hand.
        hear(scanner, device, lock.advertisement());
        assertTrue(lock.onPhoneAdvertisement(adapter.getName()));
        // [101 refused, user 0x5678] for the other phone, then this phone's answer; sent as the name alone
        String name = lock.advertisedName();
        // Splits the lock's advertised name after its first 11 characters and inserts the other
        // phone's answer there, ahead of this phone's answer.
        name = name.substring(0, 11) + "ZXhW" + name.substring(11);
        // Builds one BLE advertising structure: a length byte counting the type byte and the name,
        // type 0x09 for a complete local name, then the name in ASCII. A 20 character name gives a
        // length byte of 21.
        hear(scanner, device, ((char) (name.length() + 1) + "\t" + name).getBytes(StandardCharsets.US_ASCII));

        // The interleaved answer must still produce exactly one OK result.
        assertEquals(Collections.singletonList(QDAccessResult.OK), results);
    }

    /**
     * A phone whose Bluetooth can't be set up gets ERROR_BLE_INIT_EXCEPTION at once.
     */
    @Test
    public void openWithoutBluetoothReportsTheFailure() {
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.BLUETOOTH_SERVICE);
        // With the Bluetooth service removed from the base context, the failure is reported before
        // openDoor returns.
        List<QDAccessResult> results = openDoor(0x1234);
        assertEquals(Collections.singletonList(QDAccessResult.ERROR_BLE_INIT_EXCEPTION), results);
    }

    /**
     * A second attempt within 3 s of the last one fails at once.
     */
    @Test
    public void repeatedOpenWithinThreeSecondsIsRefused() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OpenDoorManagerV4 manager = new OpenDoorManagerV4();
        manager.init(app);
        final List<QDAccessResult> results = new CopyOnWriteArrayList<>();
        OpenDoorCallBackImpl callback = new OpenDoorCallBackImpl() {
            @Override
            public void onOpenDoorResult(String mac, String appId, QDAccessResult result) {
                results.add(result);
            }

            @Override
            public void onOpenDoorSuc(String mac, byte[] data) {
            }

            @Override
            public void onOpenDoorFail(String mac, int errCode, String errDesc) {
            }
        };
        // The first call reports nothing synchronously, and the second call, made at once, is
        // refused with a result that is already in the list.
        manager.openDoor("", callback);
        assertTrue(results.isEmpty());
        manager.openDoor("", callback);
        assertEquals(1, results.size());
        assertEquals(QDAccessResult.ERROR_OPEN_DOOR_FREQUENTLY, results.get(0));
    }

    /**
     * A user with no doors gets ERROR_BLEDEVICE_NULL; the failed attempt is kept in the pass log
     * and sent to the door server, which marks it uploaded.
     */
    @Test
    public void failedAttemptIsKeptAndReported() throws Exception {
        final List<String> passLists = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the API URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets the same 200 JSON reply. Only the bodies posted to set_user_pass_list
        // are URL-decoded and recorded.
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/set_user_pass_list/")) {
                passLists.add(java.net.URLDecoder.decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "UTF-8"));
            }
            byte[] body = "{\"a\":0,\"b\":\"ok\",\"c\":{\"flag\":\"Y\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Host.API is shared beyond this test, so its URL is saved here and restored in finally.
        String apiUrl = BaseRequest.Host.API.getUrl();
        try {
            BaseRequest.Host.API.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
            ServiceFactory.getInstance().setSDKHostURL(BaseRequest.Host.API);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The shadow connectivity manager then reports no active network.
            shadowOf(cm).setActiveNetworkInfo(null);

            final List<Integer> failures = new CopyOnWriteArrayList<>();
            OpenDoorManager manager = new OpenDoorManager(app);
            // An empty door list for user-1 leaves nothing to open.
            manager.init(new ArrayList<String>(), "user-1");
            manager.openDoor("", new OpenDoorCallBackImpl() {
                @Override
                public void onOpenDoorSuc(String mac, byte[] data) {
                }

                @Override
                public void onOpenDoorFail(String mac, int errCode, String errDesc) {
                    failures.add(errCode);
                }
            });
            // The failure callback has run exactly once by the time openDoor returns.
            assertEquals(1, failures.size());
            assertEquals(QDAccessResult.ERROR_BLEDEVICE_NULL.getErrCode(), (int) failures.get(0));

            long end = System.currentTimeMillis() + 10000;
            // Polls the pass log every 50 ms for up to 10 s, until its single row is marked
            // uploaded by the background report.
            String[] row = passLog();
            while ((row == null || !"uploaded".equals(row[0])) && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                row = passLog();
            }
            assertEquals("uploaded", row[0]);
            assertEquals(String.valueOf(QDAccessResult.ERROR_BLEDEVICE_NULL.getErrCode()), row[1]);
            // The first recorded upload body must carry the same failure code as the log row.
            assertTrue(passLists.get(0).contains("\"pass_result_code\":" + QDAccessResult.ERROR_BLEDEVICE_NULL.getErrCode()));
        } finally {
            BaseRequest.Host.API.setUrl(apiUrl);
            server.stop(0);
        }
    }

    /**
     * A scan that the phone refuses to start (no Bluetooth permission) still ends for the caller.
     */
    @Test
    public void refusedScanStillFinishes() {
        // Only the Bluetooth service lookup throws; every other service is resolved by the wrapped
        // application.
        Context refused = new android.content.ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                if (Context.BLUETOOTH_SERVICE.equals(name)) {
                    throw new SecurityException("Need android.permission.BLUETOOTH_SCAN");
                }
                return super.getSystemService(name);
            }
        };
        final AtomicInteger finishes = new AtomicInteger();
        new OpenDoorManager(refused).scanDevice(1000, new ScanDeviceCallback() {
            @Override
            public void onScanResult(String name, int rssi) {
            }

            @Override
            public void onScanFinish() {
                finishes.incrementAndGet();
            }
        });
        // onScanFinish must have run exactly once, and synchronously, even though the scan never
        // started.
        assertEquals(1, finishes.get());
    }

    /**
     * Opens the lock LOCK_MAC as the given user; returns the results the caller receives.
     */
    private List<QDAccessResult> openDoor(long userId) {
        // A copy-on-write list tolerates results added from another thread while the test reads
        // it.
        final List<QDAccessResult> results = new CopyOnWriteArrayList<>();
        OpenDoorManagerV4 manager = new OpenDoorManagerV4();
        manager.init(app);
        // One device bundle for LOCK_MAC, with a keep time of 5000.
        manager.openDoor(new OpenDoorBundle.OpenDoorBundleBuilder().setAppUserId(userId).setOpenDoorKeepTime(5000).addDeviceBundle(LOCK_MAC).build(),
                new OpenDoorCallback() {
                    @Override
                    public void onOpenDoorResult(String openDoorId, String appId, QDAccessResult result) {
                        results.add(result);
                    }

                    @Override
                    public void onProgress(StatisticsHelper.OpenDoorsection openDoorsection) {
                    }

                    @Override
                    public void onOpenDoorRecords(String openDoorId, List<QDPassRecordEntity> recordList) {
                    }
                });
        // The list is returned while the attempt is still running and fills as results arrive.
        return results;
    }

    /**
     * The phone's scanner receives the lock's current advertisement.
     */
    private static void hear(BluetoothLeScanner scanner, BluetoothDevice device, DoorLock lock) {
        hear(scanner, device, lock.advertisement());
    }

    private static void hear(BluetoothLeScanner scanner, BluetoothDevice device, byte[] advertisement) {
        // Wraps the bytes as a scan record with RSSI -50 and timestamp 0, and delivers it to every
        // registered scan callback as an all-matches result.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -50, 0);
        for (android.bluetooth.le.ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * Status and result code of the only pass log row, or null.
     */
    private static String[] passLog() {
        try (Cursor c = DBManager.getInstance().rawQuery("select status, passresultcode from userpasslog")) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            // A second row in the pass log fails the test here rather than being ignored.
            assertEquals(1, c.getCount());
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Copies 4 KB chunks until read returns -1 at end of stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
