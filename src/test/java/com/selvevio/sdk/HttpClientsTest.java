/*
 * Starts a local HTTP server on a free port before each test, answering every path with the
 * current value of answer, and initialises the SDK's HTTP stacks with the test application. The
 * tests drive HttpClientManager's cached POST through three cases: online, offline with a cached
 * answer, and offline with an uncached request. They also check that an OkHttpRequest POST keeps
 * its session header value out of the log, and that QDHttpClient parses a list from the data
 * object on the main thread and reports a server error through onError. Callbacks arrive
 * asynchronously, so each test polls with waitFor until enough results have come in.
 */
package com.selvevio.sdk;

import android.app.Application;
import android.os.Looper;

import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.framework.http.HttpClientManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.request.OkHttpRequest;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.request.PostRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpParserCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HttpClientsTest {
    private HttpServer server;
    /**
     * Set once a test stops the server itself, so tearDown does not stop it a second time.
     */
    private boolean stopped;
    /**
     * Read by the server's handler thread while the test thread swaps it between requests, hence
     * volatile. It starts as an empty JSON object.
     */
    private volatile String answer = "{}";
    private String baseUrl;

    /**
     * Bean filled by the http3 parser from each element of the response list; its name property
     * receives each element's name key.
     */
    public static class Point {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the chosen port is read back into baseUrl
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path: status 200 with answer encoded as UTF-8 and an exact
        // content length, so the client reads precisely those bytes.
        server.createContext("/", exchange -> {
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Hands the Robolectric application to BaseApplication and to QDHttpClient before any
        // request in a test is made.
        BaseApplication.getInstance((Application) RuntimeEnvironment.getApplication());
        QDHttpClient.init((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (!stopped) {
            server.stop(0);
        }
    }

    /**
     * Polls until list holds at least size entries or five seconds pass, idling the main looper
     * each round so callbacks posted to it can run. It does not fail on timeout; the asserts that
     * follow catch a missing result.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (list.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** HttpClientManager as the plug-ins' clients use it: the cached POST answers from cache once offline. */
    private static class Client extends HttpClientManager {
        /**
         * Passes the Robolectric application as the context the cached request works with.
         */
        void post(String url, RequestParams params, HttpRequestAbstractCallBack callBack) {
            doCachePostRequest(url, params, RuntimeEnvironment.getApplication(), callBack);
        }
    }

    @Test
    public void cachedPostServesLastAnswerWhenOffline() throws Exception {
        final List<String> events = new ArrayList<>();
        HttpRequestAbstractCallBack callBack = new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String result) {
                events.add("cache:" + result);
            }

            @Override
            public void onSuccessCallBack(String result) {
                events.add("ok:" + result);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                events.add("fail:" + e.getErrorCode());
            }
        };
        // The same URL and body later hit the cache while a different body does not, so the cache
        // entry depends on the parameters as well as the URL.
        RequestParams params = new RequestParams();
        params.setParams("body", "{\"id\":1}");
        answer = "{\"code\":0,\"data\":1}";
        new Client().post(baseUrl + "/api/json/a", params, callBack);
        // With the server up, only a success carrying the server's answer is expected as the first
        // event.
        waitFor(events, 1);
        assertEquals("ok:{\"code\":0,\"data\":1}", events.get(0));

        // With the server stopped, the same request is expected to add two events: the cached
        // answer first, then a success carrying that same answer.
        server.stop(0);
        stopped = true;
        new Client().post(baseUrl + "/api/json/a", params, callBack);
        waitFor(events, 3);
        assertEquals("cache:{\"code\":0,\"data\":1}", events.get(1));
        assertEquals("ok:{\"code\":0,\"data\":1}", events.get(2));

        RequestParams other = new RequestParams();
        other.setParams("body", "{\"id\":2}");
        // A body never sent before has nothing cached, so the offline request ends in a failure
        // with error code 1009.
        new Client().post(baseUrl + "/api/json/a", other, callBack);
        waitFor(events, 4);
        assertEquals("fail:1009", events.get(3));
    }

    @Test
    public void aPostDoesNotLogItsSessionHeader() throws Exception {
        // Clears earlier log lines so that only this request's output is inspected.
        ShadowLog.clear();
        final List<String> results = new ArrayList<>();
        new OkHttpRequest.Builder().url(baseUrl + "/api/json/a").addParams("body", "{}")
                .addHeader("saas_sessionId_online", "tk-secret-2").post(new OkResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        results.add("error");
                    }

                    @Override
                    public void onResponse(Response response, String result) {
                        results.add(result);
                    }
                });
        waitFor(results, 1);
        // Scans every captured log message; the assert message is the log line itself, so a
        // failure shows which line contained the header value.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("tk-secret-2"));
        }
    }

    @Test
    public void http3PostParsesDataListOnMainThread() throws Exception {
        // code is a string here, and the list sits under data.list with total beside it, matching
        // the "list" key given to the parser callback.
        answer = "{\"code\":\"0\",\"data\":{\"total\":2,\"list\":[{\"name\":\"p1\"},{\"name\":\"p2\"}]}}";
        final List<QDResponse<List<Point>>> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        // Stays true only if every onSuccess call runs on the main looper, because &= keeps any
        // false.
        final boolean[] main = {true};
        QDHttpClient.post(new PostRequest(baseUrl + "/points").params("body", "{}"))
                .execute(new QDHttpParserCallback<List<Point>>("list") {
                    @Override
                    public void onSuccess(QDResponse<List<Point>> response) {
                        main[0] &= Looper.myLooper() == Looper.getMainLooper();
                        results.add(response);
                    }

                    @Override
                    public void onError(QDResponseError response, String msg) {
                        errors.add(msg);
                    }
                });
        // No error may have been reported, both points must arrive in order, and total is read
        // from data.total.
        waitFor(results, 1);
        assertTrue(errors.isEmpty());
        assertEquals(2, results.get(0).getData().size());
        assertEquals("p2", results.get(0).getData().get(1).getName());
        assertEquals(Integer.valueOf(2), results.get(0).getTotal());
        assertTrue(main[0]);

        // A non-zero code must go to onError with data.message as the text, so results has to stay
        // at its single earlier entry.
        answer = "{\"code\":\"500\",\"data\":{\"message\":\"bad\"}}";
        QDHttpClient.post(new PostRequest(baseUrl + "/points"))
                .execute(new QDHttpParserCallback<List<Point>>("list") {
                    @Override
                    public void onSuccess(QDResponse<List<Point>> response) {
                        results.add(response);
                    }

                    @Override
                    public void onError(QDResponseError response, String msg) {
                        errors.add(msg);
                    }
                });
        waitFor(errors, 1);
        assertEquals("bad", errors.get(0));
        assertEquals(1, results.size());
    }
}
