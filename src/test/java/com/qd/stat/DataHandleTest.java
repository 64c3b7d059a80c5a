package com.qd.stat;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;

import com.qd.stat.data.DataHandle;
import com.qd.stat.data.DataProxy;
import com.qd.stat.data.IDataHandle;
import com.qd.stat.sqlite.SQLiteHelper;
import com.qd.stat.utils.ConstantKt;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DataHandleTest {
    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<String> appKeys = new CopyOnWriteArrayList<>();

    @Before
    public void startCollector() throws Exception {
        // the statistics endpoint for this run, on loopback
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            appKeys.add(String.valueOf(exchange.getRequestHeaders().getFirst("AK")));
            bodies.add(read(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        ConstantKt.setUPLOAD_URL("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
    }

    @After
    public void stopCollector() {
        server.stop(0);
    }

    /**
     * Events go to EventInfoTable; an upload that is too big for one request goes out in halves
     * and every sent row is removed.
     */
    @Test
    public void recordedEventsAreUploadedInHalvesAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the handler QdStatistics.init builds, made here so no earlier test's context is reused
        IDataHandle handle = new DataProxy(new DataHandle(app, "guanjia_Android", "enterprise", "1")).get();
        Map<String, String> extra = new HashMap<>();
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 4096; i++) {
            big.append('x');
        }
        extra.put("detail", big.toString());
        // 40 events of about 4 KB: about 160 KB, over the 100 KB limit of one request
        for (int i = 0; i < 40; i++) {
            handle.onEvent("event_" + i, "area", "0", null, System.currentTimeMillis(), extra);
        }
        SQLiteHelper helper = new SQLiteHelper(app);
        waitFor(() -> count(helper, "EventInfoTable") == 40);

        handle.uploadData(0, System.currentTimeMillis());
        waitFor(() -> count(helper, "EventInfoTable") == 0);

        assertEquals(2, bodies.size());
        assertEquals("guanjia_Android", appKeys.get(0));
        assertTrue(bodies.get(0).contains("\"EventId\":\"event_0\""));
        assertTrue(!bodies.get(0).contains("\"EventId\":\"event_20\""));
        assertTrue(bodies.get(1).contains("\"EventId\":\"event_39\""));
    }

    /**
     * An upload that goes out in two requests still tells its caller when all of it was sent.
     */
    @Test
    public void theCallerHearsOfTheEndOfAnUploadInHalves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IDataHandle handle = new DataProxy(new DataHandle(app, "guanjia_Android", "enterprise", "1")).get();
        Map<String, String> extra = new HashMap<>();
        extra.put("detail", text(4096));
        for (int i = 0; i < 40; i++) {
            handle.onEvent("event_" + i, "area", "0", null, System.currentTimeMillis(), extra);
        }
        SQLiteHelper helper = new SQLiteHelper(app);
        waitFor(() -> count(helper, "EventInfoTable") == 40);

        AtomicBoolean done = new AtomicBoolean();
        handle.uploadData(0, System.currentTimeMillis(), (Runnable) () -> done.set(true));
        waitFor(done::get);

        assertEquals(2, bodies.size());
    }

    /**
     * One event that alone is over the size of a request can't be halved; it goes out as it is.
     */
    @Test
    public void oneEventOverTheLimitIsSentWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IDataHandle handle = new DataProxy(new DataHandle(app, "guanjia_Android", "enterprise", "1")).get();
        Map<String, String> extra = new HashMap<>();
        extra.put("detail", text(120 * 1024));
        handle.onEvent("big_event", "area", "0", null, System.currentTimeMillis(), extra);
        SQLiteHelper helper = new SQLiteHelper(app);
        waitFor(() -> count(helper, "EventInfoTable") == 1);

        handle.uploadData(0, System.currentTimeMillis());
        waitFor(() -> count(helper, "EventInfoTable") == 0);

        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).contains("\"EventId\":\"big_event\""));
    }

    /**
     * On Android 10 and later the IMSI is refused even with the phone permission; the statistics
     * still go out.
     */
    @Test
    public void statisticsGoOutWhenTheImsiIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        IDataHandle handle = new DataProxy(new DataHandle(app, "guanjia_Android", "enterprise", "1")).get();
        handle.onEvent("event_1", "area", "0", null, System.currentTimeMillis(), null);
        SQLiteHelper helper = new SQLiteHelper(app);
        waitFor(() -> count(helper, "EventInfoTable") == 1);

        handle.uploadData(0, System.currentTimeMillis());
        waitFor(() -> count(helper, "EventInfoTable") == 0);

        assertEquals(1, bodies.size());
    }

    /**
     * The network receiver is unregistered once: a second stop() does not fail. (No close of the
     * app here: its upload would run on the shared handler after this test.)
     */
    @Test
    public void stopTwiceLeavesTheReceiverAlone() {
        Application app = RuntimeEnvironment.getApplication();
        QdStatistics.INSTANCE.init(app, "guanjia_Android", "enterprise");
        QdStatistics.INSTANCE.stop();
        QdStatistics.INSTANCE.stop();
        // tracking back on, as the next start's init does
        QdStatistics.INSTANCE.init(app, "guanjia_Android", "enterprise");
    }

    private static String text(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append('x');
        }
        return sb.toString();
    }

    private static int count(SQLiteHelper helper, String table) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    interface Check {
        boolean ok() throws Exception;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
