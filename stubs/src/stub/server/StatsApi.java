package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's back end (see StubServer): the host's statistics (api/json/gjStatistics/...),
 * computed from the tasks and bills: statisticsType 1 reports (tasks created), 2 complaints, 3 quality
 * completion rate (of the quality service's tasks, finished of the not closed, in %); timeDimension 1 this
 * month, 2 this year; fees as the share of paid bills by building, unit and room.
 */
class StatsApi {
    private static final String U = "api/json/gjStatistics/";

    private final HostApi host;
    private final Store store;

    private StatsApi(HostApi host, Store store) {
        this.host = host;
        this.store = store;
    }

    static void register(StubServer s, HostApi host) {
        StatsApi a = new StatsApi(host, s.store);
        s.on(U + "getStatisticsData", a::regionPeople);
        s.on(U + "getRegionMemberStatistics", a::regionPeople);
        s.on(U + "getProjectStatistics", a::projects);
        s.on(U + "getQualityRoleStatistics", a::qualityTasks);
        s.on(U + "getPropertyManagerFees", a::buildingFees);
        s.on(U + "getUnitFees", a::unitFees);
        s.on(U + "getRoomFees", a::roomFees);
        // the statistics SDK (com.qd.stat UploadManager): UPLOAD_URL follows gj.baseUrl (EnvConfig)
        s.on("qdstat-api/upload", a::takeStatUpload);
    }

    /**
     * Keeps one upload of the statistics SDK (table statUploads): its body (DataBean: baseInfo and
     * the event, page, account, application, position and network lists) with the AK and SDKV headers.
     */
    private Object takeStatUpload(Req req) throws ApiError {
        if (req.params.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有统计数据");
        }
        JSONObject row = Store.copy(req.params);
        row.put("AK", req.header("AK"));
        row.put("SDKV", req.header("SDKV"));
        row.put("receivedTime", System.currentTimeMillis());
        store.insert("statUploads", row);
        JSONObject data = new JSONObject();
        data.put("toast", "已接收");
        return data;
    }

    private static int type(Req req) throws ApiError {
        int type = req.num("statisticsType", 0);
        if (type < 1 || type > 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "未知的统计类型");
        }
        return type;
    }

    private static long since(Req req) throws ApiError {
        int dim = req.num("timeDimension", 1);
        if (dim != 1 && dim != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "timeDimension 只能是 1（月）或 2（年）");
        }
        return HostApi.startOf(dim == 1 ? Calendar.MONTH : Calendar.YEAR);
    }

    /** the value of a set of tasks for the statistics type (3: of the quality service's tasks, as the home counts) */
    private long value(List<JSONObject> tasks, int type) {
        int count = 0, done = 0, open = 0;
        for (JSONObject t : type == 3 ? host.qualityTasks(tasks) : tasks) {
            if (type == 2 && !"投诉".equals(t.getString("orderType"))) {
                continue;
            }
            count++;
            if (t.getIntValue("taskStatus") != 9) {
                open++;
                done += t.getIntValue("taskStatus") == 1 ? 1 : 0;
            }
        }
        return type == 3 ? (open == 0 ? 0 : Math.round(done * 100.0 / open)) : count;
    }

    private List<JSONObject> tasks(String regionId, long since, String personId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("tasks", regionId == null ? null : "regionId", regionId)) {
            if (t.getLongValue("createTime") >= since && (personId == null
                    || personId.equals(t.getString("assigneeId")) || personId.equals(t.getString("creatorId")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** axis, base line (the average) and texts around the per-item values; total: the whole's value, or null for their sum */
    private JSONObject chart(List<JSONObject> items, int type, long since, Long total) {
        long max = 0, sum = 0;
        for (JSONObject i : items) {
            max = Math.max(max, i.getLongValue("dataValue"));
            sum += i.getLongValue("dataValue");
        }
        max = type == 3 ? 100 : Math.max(4, (max + 3) / 4 * 4);
        List<Long> axis = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            axis.add(max * i / 4);
            shown.add(max * i / 4 + (type == 3 ? "%" : ""));
        }
        long base = items.isEmpty() ? 0 : sum / items.size();
        String unit = type == 3 ? "完成率" : type == 2 ? "投诉量" : "报事量";
        String date = "统计自 " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(since));
        for (JSONObject i : items) {
            i.put("valueType", type == 3 ? 2 : 1);
            i.put("dataValueName", i.getLongValue("dataValue") + (type == 3 ? "%" : ""));
            i.put("dataBaseLine", base);
            // a ratio row (valueType 2) shows the double fields
            i.put("dataValueDouble", (double) i.getLongValue("dataValue"));
            i.put("dataBaseLineDouble", (double) base);
            i.put("xaxisMax", max);
            i.put("xaxisCoordinates", axis);
            i.put("xaxisCoordinatesShow", shown);
            i.put("dateDesc", date);
        }
        JSONObject data = new JSONObject();
        data.put("xaxisCoordinates", axis);
        data.put("xaxisCoordinatesShow", shown);
        data.put("xaxisMax", max);
        data.put("dataBaseLine", base);
        data.put("dataBaseLineDouble", (double) base);
        data.put("valueType", type == 3 ? 2 : 1);
        data.put("baseLineDesc", "平均" + unit);
        data.put("dataDesc", unit);
        data.put("dateDesc", date);
        data.put("description", type == 3 ? "平均" + unit + " " + base + "%" : unit + "合计 " + (total == null ? sum : total));
        data.put("dataStatisticsDetailVoList", items);
        return data;
    }

    /** per person of a region (its staff) */
    private Object regionPeople(Req req) throws ApiError {
        req.login();
        int type = type(req);
        long since = since(req);
        JSONObject project = store.get("projects", "projectId", req.need("regionId"), "项目");
        String regionId = project.getString("projectId");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            boolean there = false;
            for (Object o : HostApi.array(u, "projects")) {
                there |= regionId.equals(((JSONObject) o).getString("projectId"));
            }
            if (there) {
                JSONObject i = new JSONObject();
                i.put("personId", u.getString("id"));
                i.put("regionId", regionId);
                i.put("dataName", u.getString("name"));
                // the person's role, as the contacts show it (projectRoles)
                i.put("dataTag", Collections.singletonList(u.getString("job")));
                i.put("dataIcon", host.abs(u.getString("avatar")));
                i.put("dataValue", value(tasks(regionId, since, u.getString("id")), type));
                items.add(i);
            }
        }
        // a task counts for its creator and its assignee: the total counts it once
        return chart(items, type, since, value(tasks(regionId, since, null), type));
    }

    /** per project of the user */
    private Object projects(Req req) throws ApiError {
        JSONObject user = req.login();
        int type = type(req);
        long since = since(req);
        List<JSONObject> items = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            String id = ((JSONObject) o).getString("projectId");
            JSONObject i = new JSONObject();
            i.put("regionId", id);
            i.put("dataName", ((JSONObject) o).getString("projectName"));
            i.put("dataValue", value(tasks(id, since, null), type));
            items.add(i);
        }
        return chart(items, type, since, null);
    }

    /** the quality tasks (service kind quality) of a region, paged, with the completion rate */
    private Object qualityTasks(Req req) throws ApiError {
        req.login();
        String regionId = store.get("projects", "projectId", req.need("regionId"), "项目").getString("projectId");
        JSONObject quality = store.find("services", "kind", "quality");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "regionId", regionId))) {
            if (quality != null && quality.getString("serviceId").equals(t.getString("serviceId"))) {
                hits.add(t);
            }
        }
        JSONObject data = host.page(hits, req, "items");
        // as the home's 品质标准完成率 reads it
        data.put("completeRate", HostApi.qualityRate(hits, 0));
        data.put("title", "品质核查完成率");
        data.put("dataTitle", "核查任务");
        data.put("period", new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(new Date()));
        data.put("tip", "已关闭的任务不计入完成率");
        return data;
    }

    // ---------------------------------------------------------------- fees

    /** [owed, total, paid count, bill count] of the rooms */
    private BigDecimal[] fees(List<JSONObject> rooms) {
        BigDecimal owed = BigDecimal.ZERO, total = BigDecimal.ZERO;
        int paid = 0, all = 0;
        for (JSONObject r : rooms) {
            for (JSONObject b : store.where("bills", "roomId", r.getString("roomId"))) {
                all++;
                total = total.add(b.getBigDecimal("amount"));
                if (b.getIntValue("payStatus") == 1) {
                    paid++;
                } else {
                    owed = owed.add(b.getBigDecimal("amount"));
                }
            }
        }
        return new BigDecimal[]{owed, total, BigDecimal.valueOf(paid), BigDecimal.valueOf(all)};
    }

    private static String rate(BigDecimal[] f) {
        return f[3].signum() == 0 ? "0%" : HostApi.percent(f[2].intValue(), f[3].intValue());
    }

    private JSONObject feesAnswer(String name, List<JSONObject> rooms, List<JSONObject> items) {
        BigDecimal[] f = fees(rooms);
        JSONObject data = new JSONObject();
        data.put("description", name + " 欠费金额:￥" + f[0].setScale(2, BigDecimal.ROUND_HALF_UP));
        data.put("paymentRate", rate(f));
        data.put("title", "数据来自于管理中心");
        data.put("dateDesc", "截至 " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        data.put("paymentStatisticsVoList", items);
        return data;
    }

    private List<JSONObject> stewards(List<JSONObject> rooms) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject r : rooms) {
            JSONObject u = r.getString("stewardId") == null ? null : store.find("users", "id", r.getString("stewardId"));
            if (u != null) {
                out.put(u.getString("id"), host.member(u, null));
            }
        }
        return new ArrayList<>(out.values());
    }

    /** per building of the region */
    private Object buildingFees(Req req) throws ApiError {
        req.login();
        JSONObject project = store.get("projects", "projectId", req.need("regionId"), "项目");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : store.where("buildings", "projectId", project.getString("projectId"))) {
            List<JSONObject> rooms = store.where("rooms", "buildingId", b.getString("buildingId"));
            JSONObject i = new JSONObject();
            i.put("dataId", b.getString("buildingId"));
            i.put("dataName", b.getString("buildingName"));
            i.put("dataValueName", rate(fees(rooms)));
            i.put("accountVOList", stewards(rooms));
            List<String> units = new ArrayList<>(), bound = new ArrayList<>();
            for (JSONObject r : rooms) {
                if (!units.contains(r.getString("unit"))) {
                    units.add(r.getString("unit"));
                }
                if (r.getString("stewardId") != null && !bound.contains(r.getString("unit"))) {
                    bound.add(r.getString("unit"));
                }
            }
            i.put("unitNum", units.size());
            // PropertyManagerFeesBean.getBuildingAssignStatus: 0 no unit has a steward, 1 some units have none, 2 all have one
            i.put("bindStatus", bound.isEmpty() ? 0 : bound.size() < units.size() ? 1 : 2);
            items.add(i);
        }
        return feesAnswer(project.getString("projectName"), store.where("rooms", "projectId", project.getString("projectId")), items);
    }

    /** per unit of the building */
    private Object unitFees(Req req) throws ApiError {
        req.login();
        JSONObject b = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋");
        Map<String, List<JSONObject>> units = new LinkedHashMap<>();
        List<JSONObject> all = store.where("rooms", "buildingId", b.getString("buildingId"));
        for (JSONObject r : all) {
            if (!units.containsKey(r.getString("unit"))) {
                units.put(r.getString("unit"), new ArrayList<JSONObject>());
            }
            units.get(r.getString("unit")).add(r);
        }
        List<JSONObject> items = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : units.entrySet()) {
            JSONObject i = new JSONObject();
            i.put("dataId", e.getKey());
            i.put("dataName", e.getKey());
            i.put("dataValueName", rate(fees(e.getValue())));
            i.put("accountVOList", stewards(e.getValue()));
            items.add(i);
        }
        return feesAnswer(b.getString("buildingName"), all, items);
    }

    /** per room of the building's unit (uint) */
    private Object roomFees(Req req) throws ApiError {
        req.login();
        JSONObject b = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋");
        String unit = req.str("uint");
        List<JSONObject> rooms = new ArrayList<>();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject r : store.where("rooms", "buildingId", b.getString("buildingId"))) {
            if (unit != null && !unit.equals(r.getString("unit"))) {
                continue;
            }
            rooms.add(r);
            List<JSONObject> one = new ArrayList<>();
            one.add(r);
            BigDecimal owed = fees(one)[0];
            JSONObject i = new JSONObject();
            i.put("bossRoomId", r.getString("roomId"));
            i.put("dataId", r.getString("roomId"));
            i.put("dataName", r.getString("roomSign"));
            i.put("dataValueName", owed.signum() > 0 ? "欠费 ￥" + owed.setScale(2, BigDecimal.ROUND_HALF_UP) : "已缴清");
            i.put("bindStatus", r.getString("stewardId") == null ? 0 : 1);
            i.put("accountVOList", stewards(one));
            items.add(i);
        }
        return feesAnswer(b.getString("buildingName") + (unit == null ? "" : unit), rooms, items);
    }
}
