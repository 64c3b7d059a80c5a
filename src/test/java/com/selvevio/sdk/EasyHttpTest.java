package com.selvevio.sdk;

import android.app.Application;
import android.os.Looper;

import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.cache.model.CacheResult;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.secure.RxSecureTransportService;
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
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class EasyHttpTest {
    /**
     * This flag lets a test stop the server early while tearDown calls stopServer again without
     * stopping it twice.
     */
    private HttpServer server;
    private boolean serverStopped;
    /**
     * These are copy-on-write lists because the server's handler thread adds to them while the
     * test thread reads them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    /**
     * The fields are volatile because the test thread writes them and the server thread reads them
     * for each answer.
     */
    private volatile int status = 200;
    private volatile String answer = "{}";
    /**
     * When this is null, the answer carries no secure-transport header.
     */
    private volatile String answerToken;

    /** Answer bean as the host's beans look: the "data" node. */
    public static class Room {
        /**
         * Room is filled from the answer's "data" object by field name. An extra key there, such
         * as message, is ignored.
         */
        private String roomName;
        private int floor;

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }
    }

    /** A bean that itself carries "data": it takes the whole answer. */
    public static class Wrapped {
        /**
         * Because Wrapped has its own data field, the whole answer is parsed into it: message from
         * the top level, and data into a Room.
         */
        private Room data;
        private String message;

        public Room getData() {
            return data;
        }

        public void setData(Room data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Result collects every onSuccess value along with the error and completion flags.
     * onMainThread starts true and is ANDed on each success, so one call off the main thread turns
     * it false.
     */
    private static class Result<T> {
        final List<T> successes = new ArrayList<>();
        ApiException error;
        boolean completed;
        boolean onMainThread = true;
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(read(exchange.getRequestBody()));
            // String.valueOf records a missing header as the text "null".
            tokens.add(String.valueOf(exchange.getRequestHeaders().getFirst(RxSecureTransportService.HEADER)));
            if (answerToken != null) {
                exchange.getResponseHeaders().add(RxSecureTransportService.HEADER, answerToken);
            }
            // The byte count has to be known first, because sendResponseHeaders is given the body
            // length.
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        // a fresh client: the host app's start in other tests adds its interceptor to the process-wide one
        Field instance = EasyHttp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EasyHttp.init((Application) RuntimeEnvironment.getApplication());
        // The base URL ends in "/" so that relative paths resolve under it. For example,
        // "api/json/room/get" arrives as "/api/json/room/get".
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setSecureTransport(false);
    }

    @After
    public void tearDown() {
        stopServer();
        // Secure transport is turned back off in case a test switched it on.
        EasyHttp.getInstance().setSecureTransport(false);
    }

    private void stopServer() {
        if (!serverStopped) {
            server.stop(0);
            serverStopped = true;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // The loop stops when read returns 0 or -1.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * execute returns at once and callbacks arrive on the main looper, so the loop idles that
     * looper every 10 ms. It ends on completion, an error or 5000 ms. On a timeout the unfinished
     * result is returned and the test's assertions fail.
     */
    private <T> Result<T> run(com.selvevio.sdk.http.request.BaseRequest<?> request, final Result<T> result,
                              SimpleCallBack<T> callBack) throws Exception {
        request.execute(callBack);
        long end = System.currentTimeMillis() + 5000;
        // Callbacks that do not override onCompleted set completed themselves in onSuccess, so
        // this loop still ends.
        while (!result.completed && result.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }


    @Test
    public void postSendsFormToBaseUrlAndParsesDataNode() throws Exception {
        // This is a success answer with code 0. Its data object holds a message key that Room has
        // no field for.
        answer = "{\"code\":0,\"data\":{\"roomName\":\"A-101\",\"floor\":3,\"message\":\"ok\"}}";
        final Result<Room> result = new Result<>();
        run(EasyHttp.post("api/json/room/get").params("roomId", "r1"), result, new SimpleCallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                // The result records whether every success arrived on the main thread.
                result.onMainThread &= Looper.myLooper() == Looper.getMainLooper();
                result.successes.add(room);
            }

            @Override
            public void onError(ApiException e) {
                result.error = e;
            }

            @Override
            public void onCompleted() {
                result.completed = true;
            }
        });
        assertNull(result.error);
        assertEquals("/api/json/room/get", paths.get(0));
        // Params go out as a URL-encoded form body, so one param gives "roomId=r1".
        assertEquals("roomId=r1", bodies.get(0));
        assertEquals("A-101", result.successes.get(0).getRoomName());
        assertEquals(3, result.successes.get(0).getFloor());
        assertTrue(result.onMainThread);
    }

    @Test
    public void beanWithDataFieldTakesWholeAnswerAndStringTakesDataText() throws Exception {
        // With code 200 this answer still reaches onSuccess, and Wrapped keeps both the top-level
        // message and the data node.
        answer = "{\"code\":200,\"message\":\"fine\",\"data\":{\"roomName\":\"B-2\"}}";
        final Result<Wrapped> wrapped = new Result<>();
        run(EasyHttp.post("a"), wrapped, new SimpleCallBack<Wrapped>() {
            @Override
            public void onSuccess(Wrapped w) {
                wrapped.successes.add(w);
                wrapped.completed = true;
            }

            @Override
            public void onError(ApiException e) {
                wrapped.error = e;
            }
        });
        assertEquals("fine", wrapped.successes.get(0).getMessage());
        assertEquals("B-2", wrapped.successes.get(0).getData().getRoomName());

        // For a String type, the callback receives the data node's text itself rather than the
        // whole answer.
        answer = "{\"code\":0,\"data\":\"token-123\"}";
        final Result<String> text = new Result<>();
        run(EasyHttp.get("b"), text, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                text.successes.add(s);
                text.completed = true;
            }

            @Override
            public void onError(ApiException e) {
                text.error = e;
            }
        });
        assertEquals("token-123", text.successes.get(0));
    }

    @Test
    public void errorsCarryServerCodeOrLocalCode() throws Exception {
        // Code 614 has its message inside data. The error carries both, isLoginInvalid accepts
        // 614, and onCompleted is not called after the error.
        answer = "{\"code\":614,\"data\":{\"message\":\"登录已失效\"}}";
        Result<Room> business = errorOf(EasyHttp.post("x"));
        assertEquals(614, business.error.getCode());
        assertEquals("登录已失效", business.error.getMessage());
        assertTrue(ApiException.isLoginInvalid(business.error.getCode()));
        assertTrue(!business.completed);

        // An HTTP 500 status maps to HTTP_ERROR, a body that is not JSON maps to PARSE_ERROR, and
        // a stopped server maps to NETWORK_ERROR.
        status = 500;
        assertEquals(ApiException.ERROR.HTTP_ERROR, errorOf(EasyHttp.post("x")).error.getCode());

        status = 200;
        answer = "not json";
        assertEquals(ApiException.ERROR.PARSE_ERROR, errorOf(EasyHttp.post("x")).error.getCode());

        stopServer();
        assertEquals(ApiException.ERROR.NETWORK_ERROR, errorOf(EasyHttp.post("x")).error.getCode());
    }

    /**
     * This runs one request with a Room callback and returns once an error, completion or the
     * timeout is reached.
     */
    private Result<Room> errorOf(com.selvevio.sdk.http.request.BaseRequest<?> request) throws Exception {
        final Result<Room> result = new Result<>();
        return run(request, result, new SimpleCallBack<Room>() {
            @Override
            public void onSuccess(Room room) {
                result.successes.add(room);
            }

            @Override
            public void onError(ApiException e) {
                result.error = e;
            }

            @Override
            public void onCompleted() {
                result.completed = true;
            }
        });
    }

    @Test
    public void firstRemoteFallsBackToCacheAndFirstCacheSkipsNetwork() throws Exception {
        // With the server up, FIRSTREMOTE answers from the network (isCache false) and stores
        // "cached" under the shared key.
        answer = "{\"code\":0,\"data\":{\"roomName\":\"cached\"}}";
        Result<CacheResult<Room>> first = cached(CacheMode.FIRSTREMOTE);
        assertTrue(!first.successes.get(0).isCache());

        answer = "{\"code\":0,\"data\":{\"roomName\":\"fresh\"}}";
        // The answer now says "fresh", but FIRSTCACHE returns the stored "cached", and paths still
        // holds one request, so no network call was made.
        Result<CacheResult<Room>> fromCache = cached(CacheMode.FIRSTCACHE);
        assertTrue(fromCache.successes.get(0).isCache());
        assertEquals("cached", fromCache.successes.get(0).data.getRoomName());
        assertEquals(1, paths.size());

        // With the server down, FIRSTREMOTE falls back to the stored entry.
        stopServer();
        Result<CacheResult<Room>> fallback = cached(CacheMode.FIRSTREMOTE);
        assertTrue(fallback.successes.get(0).isCache());
        assertEquals("cached", fallback.successes.get(0).data.getRoomName());
    }

    private Result<CacheResult<Room>> cached(CacheMode mode) throws Exception {
        final Result<CacheResult<Room>> result = new Result<>();
        // Every call uses the same cache key and directory, so all three requests share one cached
        // entry.
        return run(EasyHttp.post("rooms").cacheMode(mode).cacheKey("rooms").cacheDirectoryPath("u1/rooms"), result,
                new SimpleCallBack<CacheResult<Room>>() {
                    @Override
                    public void onSuccess(CacheResult<Room> r) {
                        result.successes.add(r);
                    }

                    @Override
                    public void onError(ApiException e) {
                        result.error = e;
                    }

                    @Override
                    public void onCompleted() {
                        result.completed = true;
                    }
                });
    }

    @Test
    public void secureTransportEncodesBodyAndDecodesAnswer() throws Exception {
        RxSecureTransportService secure = RxSecureTransportService.getInstance();
        String key = "0123456789abcdef";
        // The encoded key goes back in the answer header, and the answer body is encoded with that
        // key.
        answerToken = secure.encodeSecretKey(key);
        answer = secure.encodeContent("{\"code\":0,\"data\":\"secret-ok\"}", key);
        // Secure transport is switched on only for this test, and tearDown switches it off.
        EasyHttp.getInstance().setSecureTransport(true);
        final Result<String> result = new Result<>();
        run(EasyHttp.post("s").params("body", "{\"a\":1}"), result, new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                result.successes.add(s);
                result.completed = true;
            }

            @Override
            public void onError(ApiException e) {
                result.error = e;
            }
        });
        assertEquals("secret-ok", result.successes.get(0));
        // The header the client sent must decode to the key it used. The body param, with "body="
        // cut off and URL-decoded, must then decode with that key to the original JSON.
        String sentKey = secure.decodeSecretkey(tokens.get(0));
        String sentBody = URLDecoder.decode(bodies.get(0).substring("body=".length()), "UTF-8");
        assertEquals("{\"a\":1}", secure.decodeContent(sentBody, sentKey));
    }
}
