/*
 * Robolectric tests for the work-bench fragment against an HttpServer on a free loopback port.
 * Only paths ending in gjHome/getWorkBench get a 200 with workBenchAnswer; every other path gets a
 * 500. setUp stores a signed-in user and an empty recent-service list. Each test sets
 * workBenchAnswer through showWorkBench before the fragment is attached, because the handler reads
 * the field when the request arrives. The tests check how many services the gv_service grid shows,
 * that the full list is stored in UserInfoUtils, and which plug-in intent a grid tap starts.
 */
package com.taldabex.guanjia.homepage;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import cn.com.firstpm.gj.R;

import com.sun.net.httpserver.HttpServer;
import com.taldabex.guanjia.homepage.fragment.WorkBenchFragment;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkBenchFragmentTest {
    private HttpServer server;
    /**
     * Written on the test thread and read on the server thread, so it must be set before the
     * fragment sends its request.
     */
    private String workBenchAnswer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // the task lists of the tabs below get an error answer
            if (!exchange.getRequestURI().getPath().endsWith("gjHome/getWorkBench")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] body = workBenchAnswer.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as a fixed content length, so the UTF-8 length is used
            // rather than the string length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UserInfoBean user = new UserInfoBean();
        user.setId("u1");
        user.setUserToken("token");
        UserInfoUtils.getInstance().setUserInfo(user);
        UserInfoUtils.getInstance().setRecentServiceList(new ArrayList<WorkBenchBean.ServiceVoListBean>());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds one service with entity type 3 and a plug-in action as content. paramValue is itself
     * a JSON string and is escaped twice; it carries the index, so service(2) gives paramValue
     * {"action":"punch","data":"2"} and a tap can be traced back to its service.
     */
    private static String service(int i) {
        return "{\"serviceId\":\"s" + i + "\",\"serviceName\":\"Service " + i + "\",\"entity\":{\"type\":\"3\","
                + "\"content\":\"com.calsalia.punching.plugin.action_longfor\","
                + "\"paramValue\":\"{\\\"action\\\":\\\"punch\\\",\\\"data\\\":\\\"" + i + "\\\"}\"}}";
    }

    private GridView showWorkBench(int services) throws InterruptedException {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < services; i++) {
            // A comma comes before every entry except the first, so showWorkBench(3) lists
            // service(0), service(1) and service(2).
            list.append(i == 0 ? "" : ",").append(service(i));
        }
        return showWorkBench(list.toString());
    }

    private GridView showWorkBench(String list) throws InterruptedException {
        // Wraps the list in an envelope with code 0 and a cuiBanCount of 0.
        workBenchAnswer = "{\"code\":0,\"data\":{\"cuiBanCount\":0,\"serviceVoList\":[" + list + "]}}";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WorkBenchFragment()).commitNow();
        GridView grid = host.findViewById(R.id.gv_service);
        // the answer arrives on a worker thread and is handed to the main looper
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void listsTheFirstFourServicesAndATapStartsThatPlugin() throws Exception {
        GridView grid = showWorkBench(6);
        // Six services come back but the grid shows four, while all six are kept in the stored
        // service list.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(6, UserInfoUtils.getInstance().getAllServiceList().size());

        // Position 2 is the third entry, service(2), so the started intent must carry its
        // paramValue unchanged as plugin_param under the punch plug-in's login action; the view
        // passed is null.
        grid.performItemClick(null, 2, 2);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.calsalia.property.moudle.punch_login_activity", started.getAction());
        assertEquals("{\"action\":\"punch\",\"data\":\"2\"}", started.getStringExtra("plugin_param"));
    }

    @Test
    public void fewerServicesThanTheGridAreAllShown() throws Exception {
        assertEquals(3, showWorkBench(3).getAdapter().getCount());
    }

    @Test
    public void aServiceWithSubEntriesIsShownAndKept() throws Exception {
        // Drops the closing brace of service(1) and adds a children array before closing it again,
        // so the first service carries one child entry.
        String withChild = service(1).substring(0, service(1).length() - 1)
                + ",\"children\":[{\"serviceId\":\"c1\",\"serviceName\":\"Child\",\"entity\":{\"content\":\"x\"}}]}";
        // The child adds no grid cell: two top-level services give two items.
        assertEquals(2, showWorkBench(withChild + "," + service(2)).getAdapter().getCount());

        // The stored list keeps the child of the first service with its name.
        WorkBenchBean.ServiceVoListBean stored = UserInfoUtils.getInstance().getAllServiceList().get(0);
        assertEquals("Child", stored.getChildren().get(0).getServiceName());
    }
}
