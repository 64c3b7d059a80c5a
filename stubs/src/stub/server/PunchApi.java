package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's back end (see StubServer): the punching plug-in's attendance API
 * (PunchUrlConstants, base /qdp-torpedo-app/api/json/). The company's rule (table punchRules):
 * workdays, places (latitude, longitude, range in metres) and check times (ruleTimeId, time, a window
 * from..to in which it may be punched); punches are kept in table punches. canSign 0 may punch now,
 * 1 rest day, 2 outside every window; dutyStatus (PunchingActivity) 0 not punched in today, 1 punched
 * in: the next time is punched out whenever (before its time the screen asks first), 2 all of today's
 * times punched (the last one may be updated).
 */
class PunchApi {
    private static final String U = "qdp-torpedo-app/api/json/check/";

    private final Store store;

    private PunchApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        PunchApi a = new PunchApi(s.store);
        s.on(U + "getCheckInfoV2", a::checkInfo);
        s.on(U + "checkInV2", a::checkIn);
        s.on(U + "getCheckListV2", a::records);
    }

    private JSONObject rule(JSONObject user) throws ApiError {
        JSONObject rule = store.find("punchRules", "tenementId", user.getString("tenementId"));
        if (rule == null) {
            throw new ApiError(ApiError.NOT_FOUND, "未设置考勤规则");
        }
        return rule;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** today's (or the day's) time "HH:mm" in epoch milliseconds */
    private static long at(String day, String hhmm) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(day + " " + hhmm).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean workday(JSONObject rule, long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return HostApi.array(rule, "workdays").contains(c.get(Calendar.DAY_OF_WEEK));
    }

    private JSONObject punch(String userId, String day, String ruleTimeId) {
        for (JSONObject p : store.where("punches", "userId", userId)) {
            if (day.equals(p.getString("date")) && ruleTimeId.equals(p.getString("ruleTimeId"))) {
                return p;
            }
        }
        return null;
    }

    /** the check time whose window holds now (the window's last minute included), else null */
    private static JSONObject openTime(JSONObject rule, String today, long now) {
        for (Object o : HostApi.array(rule, "times")) {
            JSONObject t = (JSONObject) o;
            if (now >= at(today, t.getString("from")) && now < at(today, t.getString("to")) + 60000L) {
                return t;
            }
        }
        return null;
    }

    private Object checkInfo(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject rule = rule(user);
        long now = System.currentTimeMillis();
        String today = day(now);
        JSONObject data = new JSONObject();
        // seconds: the screen's clock adds one a second
        data.put("currentTime", String.valueOf(now / 1000));
        data.put("locations", HostApi.array(rule, "locations"));
        List<JSONObject> msgs = new ArrayList<>();
        boolean allDone = true;
        JSONObject last = null;
        JSONObject open = openTime(rule, today, now);
        JSONObject next = nextTime(rule, user.getString("id"), today);
        boolean punchedIn = punchedIn(rule, user.getString("id"), today);
        JSONArray times = HostApi.array(rule, "times");
        // the time that the screen punches (checkMsg[0]): the next one once punched in, the last one
        // (its update) when all are punched, else the open one
        JSONObject head = next == null ? times.getJSONObject(times.size() - 1) : punchedIn ? next : open;
        for (Object o : times) {
            JSONObject t = (JSONObject) o;
            JSONObject p = punch(user.getString("id"), today, t.getString("ruleTimeId"));
            allDone &= p != null;
            if (p != null && (last == null || p.getLongValue("time") > last.getLongValue("time"))) {
                last = p;
            }
            JSONObject m = new JSONObject();
            m.put("ruleTimeId", t.getString("ruleTimeId"));
            m.put("targetTime", String.valueOf(at(today, t.getString("time")) / 1000));
            m.put("tip", t.getString("tip"));
            if (t == head) {
                msgs.add(0, m);
            } else {
                msgs.add(m);
            }
        }
        data.put("checkMsg", msgs);
        data.put("canSign", !workday(rule, now) ? 1 : open == null && !punchedIn ? 2 : 0);
        data.put("dutyStatus", allDone ? 2 : punchedIn ? 1 : 0);
        if (last != null) {
            data.put("lastCheckTime", String.valueOf(last.getLongValue("time") / 1000));
            data.put("lastCheckLoName", last.getString("loName"));
        }
        return data;
    }

    /** today's first time not yet punched, or null when all are */
    private JSONObject nextTime(JSONObject rule, String userId, String today) {
        for (Object o : HostApi.array(rule, "times")) {
            if (punch(userId, today, ((JSONObject) o).getString("ruleTimeId")) == null) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** whether the first time of today is punched */
    private boolean punchedIn(JSONObject rule, String userId, String today) {
        JSONArray times = HostApi.array(rule, "times");
        return !times.isEmpty() && punch(userId, today, times.getJSONObject(0).getString("ruleTimeId")) != null;
    }

    /** metres between two points on the earth */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** the rule's place within range of one of the positions sent, or null */
    private static JSONObject placeNear(JSONObject rule, Req req) {
        String[][] pairs = {{"latitude", "longitude"}, {"tarLat", "tarLong"}, {"tarLat", "tarLng"}, {"lat", "lng"}};
        for (String[] pair : pairs) {
            String lat = req.str(pair[0]), lng = req.str(pair[1]);
            if (lat == null || lng == null) {
                continue;
            }
            for (Object o : HostApi.array(rule, "locations")) {
                JSONObject place = (JSONObject) o;
                try {
                    if (distance(Double.parseDouble(lat), Double.parseDouble(lng), place.getDoubleValue("latitude"),
                            place.getDoubleValue("longitude")) <= place.getDoubleValue("range")) {
                        return place;
                    }
                } catch (NumberFormatException ignored) {
                    // not a position
                }
            }
        }
        return null;
    }

    /**
     * Punches the check time ruleTimeId inside its window, at one of the rule's places; a second
     * punch of the same time today replaces the first (the screen's "update").
     */
    private Object checkIn(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject rule = rule(user);
        long now = System.currentTimeMillis();
        String today = day(now);
        if (!workday(rule, now)) {
            throw new ApiError(ApiError.BAD_REQUEST, "今天是休息日");
        }
        String id = req.need("ruleTimeId");
        JSONObject open = openTime(rule, today, now);
        JSONObject next = nextTime(rule, user.getString("id"), today);
        JSONArray times = HostApi.array(rule, "times");
        // punched in: the next time (or, all punched, the last one's update) at any hour
        JSONObject allowed = !punchedIn(rule, user.getString("id"), today) ? open
                : next != null ? next : times.getJSONObject(times.size() - 1);
        if (allowed == null || !id.equals(allowed.getString("ruleTimeId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "不在打卡时间内");
        }
        JSONObject place = placeNear(rule, req);
        if (place == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "不在打卡范围内");
        }
        synchronized (store) {
            JSONObject p = punch(user.getString("id"), today, id);
            if (p == null) {
                p = new JSONObject();
                p.put("userId", user.getString("id"));
                p.put("date", today);
                p.put("ruleTimeId", id);
                store.insert("punches", p);
            }
            p.put("time", now);
            p.put("loName", place.getString("loName"));
        }
        JSONObject data = new JSONObject();
        data.put("time", String.valueOf(now / 1000));
        data.put("loName", place.getString("loName"));
        return data;
    }

    /** per day of startTime..endTime (yyyy-MM-dd) with punches: the shift with its first and last punch, on time or not */
    private Object records(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject rule = rule(user);
        String from = req.need("startTime");
        String to = req.need("endTime");
        JSONArray times = HostApi.array(rule, "times");
        List<String> days = new ArrayList<>();
        for (JSONObject p : store.where("punches", "userId", user.getString("id"))) {
            String d = p.getString("date");
            if (d.compareTo(from) >= 0 && d.compareTo(to) <= 0 && !days.contains(d)) {
                days.add(d);
            }
        }
        days.sort(null);
        List<JSONObject> out = new ArrayList<>();
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (String d : days) {
            JSONObject shift = new JSONObject();
            shift.put("checkName", rule.getString("shiftName"));
            // "yyyy-MM-dd HH:mm": the record list compares the dates to tell a shift across days
            shift.put("workStart", d + " " + rule.getString("workStart"));
            shift.put("workEnd", d + " " + rule.getString("workEnd"));
            for (int i = 0; i < times.size(); i += Math.max(1, times.size() - 1)) {
                JSONObject t = times.getJSONObject(i);
                JSONObject p = punch(user.getString("id"), d, t.getString("ruleTimeId"));
                if (p != null) {
                    long target = at(d, t.getString("time"));
                    boolean first = i == 0;
                    JSONObject check = new JSONObject();
                    check.put("time", minute.format(new Date(p.getLongValue("time"))));
                    // late for the first time, early for the last one
                    check.put("status", first ? (p.getLongValue("time") > target + 59999 ? 1 : 0)
                            : (p.getLongValue("time") < target ? 1 : 0));
                    shift.put(first ? "firstCheck" : "lastCheck", check);
                }
            }
            List<JSONObject> shifts = new ArrayList<>();
            shifts.add(shift);
            JSONObject item = new JSONObject();
            item.put("date", d);
            item.put("checkSubListMsgs", shifts);
            out.add(item);
        }
        return out;
    }
}
