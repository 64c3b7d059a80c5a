package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own back end, which can't be had here: the host's api/json/... endpoints,
 * the plug-ins' APIs and the upload gateway, on one HTTP server on loopback. Its data lives in
 * memory ({@link Store}), seeded at start from a JSON file (default stubs/data/seed.json under the
 * working directory, or the system property stub.data); every answer is computed from the request
 * and that data, in the envelope the app's clients read: {"code":200,"message":..,"data":{..}},
 * and for a refused request a code of its own ({@link ApiError}).
 * <p>
 * The app is pointed at it by its base-URL setting (system property gj.baseUrl = {@link #url()}).
 * Start it in-process with {@link #start(int)} (port 0: a free port), or from the command line:
 * {@code java -cp ... stub.server.StubServer [port] [data file]}.
 */
public class StubServer {
    public static final String DEFAULT_DATA = "stubs/data/seed.json";

    /** computes the data of one answer; throws ApiError to refuse */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** an answer that is not JSON (an image) */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** path prefix -> the code of a successful answer, where a back end uses another than 200 */
    private final Map<String, Integer> okCodes = new HashMap<>();

    private StubServer(int port, JSONObject seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        HostApi host = HostApi.register(this);
        HouseApi.register(this, host);
        GroupApi.register(this, host);
        StatsApi.register(this, host);
        CrmApi.register(this);
        ScApi.register(this);
        LevyApi.register(this);
        PunchApi.register(this);
        FmApi.register(this);
        LiftApi.register(this);
        QualityApi.register(this);
        CrmReportApi.register(this);
        DoorApi.register(this);
        http.start();
    }

    public static StubServer start(int port) {
        return start(port, System.getProperty("stub.data", DEFAULT_DATA));
    }

    public static StubServer start(int port, String dataPath) {
        try {
            String text = new String(Files.readAllBytes(new File(dataPath).toPath()), Req.UTF8);
            return new StubServer(port, JSON.parseObject(text));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + dataPath + ": " + e, e);
        }
    }

    /** the base URL, ending with "/" (the app joins its relative paths to it) */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** answers under the path prefix report success with this code (the CRM back end: 0) */
    void okCode(String prefix, int code) {
        okCodes.put(prefix, code);
    }

    private int okCodeOf(String path) {
        for (Map.Entry<String, Integer> e : okCodes.entrySet()) {
            if (path.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return 200;
    }

    /** registers the handler of a path (without the leading "/") */
    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // from the raw target: a URI would take "//qdp-common-app/..." (a base URL ending in "/" joined
            // to a path starting with "/") for a host name
            String target = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceFirst("^[a-z]+://[^/]*", "");
            String path = URLDecoder.decode(target, "UTF-8").replaceAll("^/+", "").replaceAll("/{2,}", "/");
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            Req req = new Req(this, ex.getRequestMethod(), path, ex.getRequestHeaders());
            readParams(ex, req);
            Handler handler = handlers.get(path);
            // a handler of a prefix ending in "/" takes the rest of the path as parameters (sc: .../loginPatrol/{phone})
            for (int cut = path.lastIndexOf('/', path.length() - 2); handler == null && cut > 0;
                 cut = path.lastIndexOf('/', cut - 1)) {
                handler = handlers.get(path.substring(0, cut + 1));
                if (handler != null) {
                    req.pathParams = path.substring(cut + 1).split("/");
                }
            }
            JSONObject answer = new JSONObject(true);
            if (handler == null) {
                answer.put("code", ApiError.NOT_FOUND);
                answer.put("message", "接口不存在: " + path);
            } else {
                try {
                    Object data = handler.handle(req);
                    if (data instanceof Raw) {
                        send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
                        return;
                    }
                    answer.put("code", okCodeOf(path));
                    answer.put("success", true);
                    answer.put("message", "成功");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("success", false);
                    answer.put("message", e.getMessage());
                    JSONObject data = new JSONObject();
                    data.put("message", e.getMessage());
                    answer.put("data", data);
                }
            }
            String body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect);
            send(ex, handler == null ? 404 : 200, "application/json;charset=utf-8", body.getBytes(Req.UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(Req.UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendFile(HttpExchange ex, String key) throws IOException {
        Object[] file = store.files.get(URLDecoder.decode(key, "UTF-8"));
        if (file == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(Req.UTF8));
            return;
        }
        String type = Files.probeContentType(new File((String) file[0]).toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, (byte[]) file[1]);
    }

    /** query string, then the body: form, JSON or multipart */
    private static void readParams(HttpExchange ex, Req req) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query, req);
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String type = rawType.toLowerCase();
        if (type.startsWith("multipart/")) {
            readMultipart(rawType, body, req);
        } else if (type.contains("json") || (body[0] == '{' && !type.contains("urlencoded"))) {
            req.putJson(new String(body, Req.UTF8));
        } else {
            readForm(new String(body, Req.UTF8), req);
        }
    }

    private static void readForm(String form, Req req) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.put(key, value);
        }
    }

    /** parts with a filename go to req.files, the others are fields */
    private static void readMultipart(String type, byte[] body, Req req) throws IOException {
        int b = type.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(Req.UTF8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(Req.UTF8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, Req.UTF8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (fileName != null) {
                    req.files.put(name == null ? fileName : name, new Object[]{fileName, content});
                } else if (name != null) {
                    req.put(name, new String(content, Req.UTF8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** stores an uploaded file and gives its URL on this server */
    public String saveFile(String name, byte[] bytes) {
        String key = store.newId("f") + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(key, new Object[]{name, bytes});
        return url() + "files/" + key;
    }

    /** java stub.server.StubServer [port] [data file]: runs until stopped */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("stub server: " + server.url());
    }
}
