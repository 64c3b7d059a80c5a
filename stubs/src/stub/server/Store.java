package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's back end (see StubServer): the data, in memory. Named tables of JSON rows
 * (fields named as the app's beans name them), seeded from the data file; sessions of signed-in
 * users; uploaded files.
 */
public class Store {
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    /** session token -> user id */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** file key -> {name, bytes} */
    final Map<String, Object[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000 * 1000);

    Store(JSONObject seed) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            relativeTimes(e.getValue(), now);
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue()) {
                    rows.add((JSONObject) o);
                }
                tables.put(e.getKey(), rows);
            }
        }
        for (JSONObject f : table("files")) {
            String text = f.getString("text");
            byte[] bytes = text != null ? text.getBytes(Req.UTF8) : Base64.getDecoder().decode(f.getString("base64"));
            files.put(f.getString("key"), new Object[]{f.getString("name"), bytes});
        }
    }

    /** "@-2d", "@+3h", "@-30m" in the seed: that far from now, in epoch milliseconds */
    private static void relativeTimes(Object node, long now) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                Object v = e.getValue();
                if (v instanceof String && ((String) v).matches("@[+-]\\d+[dhm]")) {
                    String s = (String) v;
                    long n = Long.parseLong(s.substring(1, s.length() - 1).replace("+", ""));
                    char unit = s.charAt(s.length() - 1);
                    e.setValue(now + n * (unit == 'd' ? 86400000L : unit == 'h' ? 3600000L : 60000L));
                } else {
                    relativeTimes(v, now);
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                relativeTimes(o, now);
            }
        }
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            synchronized (tables) {
                rows = tables.get(name);
                if (rows == null) {
                    rows = new ArrayList<>();
                    tables.put(name, rows);
                }
            }
        }
        return rows;
    }

    /** a snapshot of the rows whose field has the value (null value: all rows) */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> rows = table(table);
        synchronized (rows) {
            for (JSONObject row : rows) {
                if (value == null || same(row.get(field), value)) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    public JSONObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** the row, or the error answer for an unknown one */
    public JSONObject get(String table, String field, Object value, String what) throws ApiError {
        JSONObject row = find(table, field, value);
        if (row == null) {
            throw new ApiError(ApiError.NOT_FOUND, what + "不存在");
        }
        return row;
    }

    /** compares as text, so "3" from a form matches 3 in the data */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    public JSONObject insert(String table, JSONObject row) {
        List<JSONObject> rows = table(table);
        synchronized (rows) {
            rows.add(0, row);
        }
        return row;
    }

    public boolean delete(String table, JSONObject row) {
        List<JSONObject> rows = table(table);
        synchronized (rows) {
            return rows.remove(row);
        }
    }

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** a deep copy, for answers that must not share rows with the store */
    public static JSONObject copy(JSONObject row) {
        return JSON.parseObject(row.toJSONString());
    }

    String openSession(JSONObject user) {
        String token = newId("tk") + Long.toHexString(Double.doubleToLongBits(Math.random()));
        sessions.put(token, user.getString("id"));
        return token;
    }

    void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /**
     * The host's requests name the user in appUser.curMemberId, the plug-ins' in a userId field;
     * both also carry the session (header saas_sessionId_online, or a userToken / token field or
     * header). A request counts as signed in only with an open session of that user.
     */
    JSONObject userOf(Req req) {
        String id = null;
        for (String token : new String[]{req.header("saas_sessionId_online"), req.header("userToken"),
                req.header("token"), req.str("userToken"), req.str("token"), req.str("saas_sessionId_online")}) {
            if (token != null && sessions.containsKey(token)) {
                id = sessions.get(token);
                break;
            }
        }
        return id == null ? null : find("users", "id", id);
    }
}
