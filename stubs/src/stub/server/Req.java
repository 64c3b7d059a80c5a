package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's back end (see StubServer): one request as the handlers see it. The app's
 * clients send their fields as query or form fields, as a JSON body, or wrapped into one form field
 * "body" holding a JSON object (EasyHttp's DynamicParamsInterceptor, the plug-ins' clients); with
 * secure transport that field is AES-encrypted under the key in the header transport-security-token.
 * All of them end up in {@link #params}.
 */
public class Req {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String SECURE_HEADER = "transport-security-token";

    public final String method;
    public final String path;
    public final Headers headers;
    public final JSONObject params = new JSONObject(true);
    /** multipart parts with a file name: field name -> {name, bytes} */
    public final Map<String, Object[]> files = new LinkedHashMap<>();
    /** the path segments after a handler registered for a path prefix ending in "/" */
    public String[] pathParams = new String[0];
    final StubServer server;
    private JSONObject user;

    Req(StubServer server, String method, String path, Headers headers) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    /** Takes one plain field; a "body" field is unwrapped (and decrypted first under secure transport). */
    void put(String key, String value) {
        if ("body".equals(key) && value != null) {
            String token = headers.getFirst(SECURE_HEADER);
            String text = token == null ? value : decrypt(value, token);
            Object json = parseJson(text);
            if (json instanceof JSONObject) {
                params.putAll((JSONObject) json);
                // the sc plug-in nests its fields once more, as JSON text in "myParam"
                Object inner = params.get("myParam") instanceof String ? parseJson(params.getString("myParam")) : null;
                if (inner instanceof JSONObject) {
                    params.putAll((JSONObject) inner);
                }
                return;
            }
        }
        params.put(key, value);
    }

    void putJson(String text) {
        Object json = parseJson(text);
        if (json instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) json).entrySet()) {
                if (e.getValue() instanceof String) {
                    put(e.getKey(), (String) e.getValue());
                } else {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    private static Object parseJson(String text) {
        try {
            return JSON.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The key travels Base64-encoded; the host's EasyHttp uses its 16 characters as the AES key, the
     * plug-ins' client the MD5 of them: the one whose result is JSON is taken.
     */
    private static String decrypt(String content, String token) {
        try {
            byte[] key = Base64.getDecoder().decode(token.trim());
            byte[] data = Base64.getDecoder().decode(content.trim());
            for (byte[] k : new byte[][]{key, MessageDigest.getInstance("MD5").digest(key)}) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
                    String text = new String(cipher.doFinal(data), UTF8);
                    if (parseJson(text) != null) {
                        return text;
                    }
                } catch (Exception ignored) {
                    // try the other key form
                }
            }
        } catch (Exception ignored) {
            // not encrypted after all
        }
        return content;
    }

    public String str(String key) {
        Object v = params.get(key);
        if (v == null) {
            return null;
        }
        String s = v instanceof String ? (String) v : JSON.toJSONString(v);
        return s.isEmpty() || "null".equals(s) ? null : s;
    }

    public String str(String key, String def) {
        String s = str(key);
        return s == null ? def : s;
    }

    public int num(String key, int def) {
        String s = str(key);
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String need(String key) throws ApiError {
        String s = str(key);
        if (s == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 " + key);
        }
        return s;
    }

    /** a list field sent as a JSON array or as its text */
    public JSONArray array(String key) {
        Object v = params.get(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        Object json = v instanceof String ? parseJson((String) v) : null;
        return json instanceof JSONArray ? (JSONArray) json : new JSONArray();
    }

    /** a JSON object field sent as an object or as its text */
    public JSONObject object(String key) {
        Object v = params.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        Object json = v instanceof String ? parseJson((String) v) : null;
        return json instanceof JSONObject ? (JSONObject) json : null;
    }

    /** the signed-in user, or null */
    public JSONObject user() {
        if (user == null) {
            user = server.store.userOf(this);
        }
        return user;
    }

    /** the signed-in user; without one the app's "login invalid" answer */
    public JSONObject login() throws ApiError {
        JSONObject u = user();
        if (u == null) {
            throw new ApiError(ApiError.LOGIN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }
}
