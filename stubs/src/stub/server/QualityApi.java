package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the app's back end (see StubServer): the quality-inspection plug-in's API
 * (com.calsalia.quality ApiConfig.UrlPaths and GlobleConstant.NewQuality, base path
 * /qdp-rosetta-app/api/json/). A quality task is a row of the tasks table of the service of kind
 * "quality" with its standards ("items": status 0 open, 1 done, 2 not applicable, 3 closed), each
 * with its points, focuses and the problems recorded on them. QualityTaskBean.taskStatus is computed:
 * 1 not started (routine and temporary tasks: open), 2 started, 3 overdue, 4 finished, 5 closed
 * (sub-task lists: 1 open, 2 completed); finishing keeps the host's taskStatus in step.
 * Answers are the beans' "data" (the quality beans read the whole envelope).
 */
class QualityApi {
    private static final String U = "qdp-rosetta-app/api/json/";
    /** code of a record about a task that is finished or gone: the offline upload drops it */
    private static final int DIRTY = 506;
    /** code of a refused record: the uploads show its message (501..505) instead of keeping it offline */
    private static final int REFUSED = 501;

    /** remind types (queryLeadTypeEnum) and their minutes before the plan start; 0: none */
    private static final String[] LEAD_NAMES = {"不提醒", "提前15分钟", "提前1小时", "提前1天"};
    private static final int[] LEAD_MINUTES = {0, 15, 60, 1440};

    private final Store store;

    private QualityApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        QualityApi a = new QualityApi(s.store);
        s.on(U + "userData/login", a::login);
        s.on(U + "possCrm/queryCrmConfigByOrganId", a::crmConfig);
        s.on(U + "taskList/queryTaskListWithPageV2", a::taskPage);
        s.on(U + "taskList/queryTaskList", a::tasksOfDay);
        s.on(U + "calendar/queryCalendarDetail", a::calendar);
        s.on(U + "taskList/queryTaskDetailById", a::taskDetail);
        s.on(U + "taskList/queryLeadTypeEnum", a::leadTypes);
        s.on(U + "item/getQualityItemTreeByTaskId", a::itemTree);
        s.on(U + "item/queryTaskItem", a::taskItem);
        s.on(U + "item/queryQualityItemList", a::searchItems);
        s.on(U + "point/getTaskPoint", a::searchPoints);
        s.on(U + "problem/getFirstLabel", a::firstLabels);
        s.on(U + "problem/getSecondLabel", a::secondLabels);
        s.on(U + "problem/getLables", a::labels);
        s.on(U + "compass/getRegionList", a::regions);
        s.on(U + "compass/getUserPage", a::people);
        s.on(U + "compass/getUserAll", a::allPeople);
        s.on(U + "problem/problem", a::problem);
        s.on(U + "item/getItemFocusOrderList", a::problems);
        s.on(U + "point/pointQualify", a::pointQualify);
        s.on(U + "item/finishQualityItem", a::finishItem);
        s.on(U + "item/finishTaskItemOnly", a::finishItem);
        s.on(U + "item/finishTaskItemFocus", a::focusProblem);
        s.on(U + "item/itemNotApply", a::notApply);
        s.on(U + "temporary/addTemporaryTask", a::addTask);
        s.on(U + "temporary/finishTask", a::finishTask);
        s.on(U + "temporary/queryChildTaskList", a::childTasks);
        s.on(U + "temporary/addChildTask", a::addChildTask);
        s.on(U + "temporary/deleteChildTasks", a::deleteChildTasks);
        s.on(U + "temporary/deleteTemporaryTask", a::deleteTask);
    }

    private JSONObject service() {
        return store.find("services", "kind", "quality");
    }

    /** the signed-in user, who must have the quality service by role */
    private JSONObject qmUser(Req req) throws ApiError {
        JSONObject user = req.login();
        boolean allowed = false;
        for (Object r : HostApi.array(service(), "roles")) {
            allowed |= HostApi.array(user, "roles").contains(r);
        }
        if (!allowed) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有品质核查权限");
        }
        return user;
    }

    /** NewQualityUserBean.data of the signed-in user, whose mobile userPhone must be */
    private Object login(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        if (!req.need("userPhone").equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录账号与当前用户不符");
        }
        JSONObject data = new JSONObject();
        data.put("userId", user.getString("id"));
        // the person's node in the organisation: the screens compare it with a task's exeUserId
        // (QualityTaskListFragment "我执行的", QualityTaskRoutineDetailActivity: only the executor completes)
        data.put("organId", user.getString("id"));
        data.put("message", "登录成功");
        return data;
    }

    private Object crmConfig(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        // organId: a person's node (the login's) or a company
        String organId = req.str("organId", user.getString("id"));
        JSONObject person = store.find("users", "id", organId);
        JSONObject tenement = store.get("tenements", "tenementId", person != null ? person.getString("tenementId") : organId, "组织");
        JSONObject data = new JSONObject();
        data.put("flag", tenement.getBooleanValue("buyCRM"));
        return data;
    }

    /** the quality tasks of the user's projects that he executes or created */
    private List<JSONObject> myTasks(JSONObject user) {
        JSONObject s = service();
        List<String> projects = HostApi.projectIds(user);
        String me = user.getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "serviceId", s == null ? "" : s.getString("serviceId")))) {
            if (t.get("items") != null && projects.contains(t.getString("regionId"))
                    && (me.equals(t.getString("assigneeId")) || me.equals(t.getString("creatorId")))) {
                out.add(t);
            }
        }
        return out;
    }

    private static int status(JSONObject t) {
        int host = t.getIntValue("taskStatus");
        if (host == 9) {
            return 5;
        }
        if (host == 1) {
            return 4;
        }
        long now = System.currentTimeMillis();
        if (t.getLongValue("planEndTime") < now) {
            return 3;
        }
        // a task of standards starts with its plan (QualityTaskInspectionActivity works on 2 and 3 only);
        // routine and temporary ones (3, 4) stay 1 while open (QualityTaskRoutineDetailActivity)
        String code = t.getString("taskTypeCode");
        if (!"3".equals(code) && !"4".equals(code) && t.getLongValue("planStartTime") <= now) {
            return 2;
        }
        for (Object o : HostApi.array(t, "items")) {
            JSONObject i = (JSONObject) o;
            if (i.getIntValue("status") != 0 || !HostApi.array(i, "problems").isEmpty()) {
                return 2;
            }
        }
        return t.getBooleanValue("started") ? 2 : 1;
    }

    /** times go out as epoch milliseconds in text (QualityTaskRoutineDetailActivity parses them with Long.parseLong) */
    private static String time(long millis) {
        return millis == 0 ? null : String.valueOf(millis);
    }

    /** QualityTaskBean (with standards when full) */
    private JSONObject taskBean(JSONObject t, boolean full) {
        JSONObject b = new JSONObject();
        b.put("taskId", t.getString("id"));
        b.put("taskCode", t.getString("taskCode"));
        b.put("taskTitle", t.getString("taskDesc"));
        b.put("taskMemo", t.getString("taskMemo"));
        b.put("taskTypeCode", t.getString("taskTypeCode"));
        b.put("taskModel", t.getIntValue("taskModel"));
        // 0: standards open QualityTaskInspectionDetailActivity, else ...DetailActivity2
        b.put("configFlag", t.getIntValue("configFlag"));
        b.put("taskStatus", status(t));
        b.put("planStartTime", time(t.getLongValue("planStartTime")));
        b.put("planEndTime", time(t.getLongValue("planEndTime")));
        b.put("currentTime", time(System.currentTimeMillis()));
        b.put("leadTime", t.getString("leadTime"));
        b.put("exeUserId", t.getString("assigneeId"));
        b.put("exeUserName", name(t.getString("assigneeId")));
        b.put("createUserName", name(t.getString("creatorId")));
        b.put("regionId", t.getString("regionId"));
        b.put("regionName", t.getString("regionName"));
        b.put("position", t.getString("informRoom"));
        b.put("resultMemo", t.getString("resultMemo"));
        b.put("isUrgent", t.getIntValue("isUrgent"));
        b.put("attachDtos", HostApi.array(t, "attachDtos"));
        // the task's buildings with their rooms: where a problem is reported (QualityTaskProblemRecordActivity)
        b.put("buildings", buildings(t));
        double score = 0;
        double actual = 0;
        List<JSONObject> items = new ArrayList<>();
        for (Object o : HostApi.array(t, "items")) {
            JSONObject item = standard(t, (JSONObject) o);
            score += item.getIntValue("status") == 2 ? 0 : item.getDoubleValue("itemScore");
            actual += item.getDoubleValue("actualScore");
            items.add(item);
        }
        b.put("score", score);
        b.put("actualScore", actual);
        if (full) {
            b.put("qualityRespDtoList", items);
        }
        return b;
    }

    /** BuildListEntity of each building that the task names ("buildings": building ids), rooms named as the CRM names them */
    private List<JSONObject> buildings(JSONObject t) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : HostApi.array(t, "buildings")) {
            JSONObject b = store.find("buildings", "buildingId", id);
            if (b == null) {
                continue;
            }
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject r : store.where("rooms", "buildingId", b.getString("buildingId"))) {
                JSONObject room = new JSONObject();
                room.put("roomId", r.getString("roomId"));
                room.put("roomName", b.getString("buildingName") + r.getString("unit") + r.getString("roomSign").replaceAll(".*-", ""));
                rooms.add(room);
            }
            JSONObject build = new JSONObject();
            build.put("buildingId", b.getString("buildingId"));
            build.put("buildingName", b.getString("buildingName"));
            build.put("rooms", rooms);
            out.add(build);
        }
        return out;
    }

    private String name(String userId) {
        JSONObject u = store.find("users", "id", userId);
        return u == null ? null : u.getString("name");
    }

    /** QualityStandardBean of one standard of a task: its points, problems and score */
    private JSONObject standard(JSONObject t, JSONObject i) {
        JSONObject b = new JSONObject();
        for (String f : new String[]{"taskItemId", "qualityItemId", "name", "code", "itemScore", "status", "photograph",
                "pointPhotograph", "problemPhotograph", "routinePattern", "routinePatternName", "problemLabelId", "resultMemo", "imgs"}) {
            b.put(f, i.get(f));
        }
        b.put("taskId", t.getString("id"));
        b.put("taskCode", t.getString("taskCode"));
        b.put("taskMemo", t.getString("taskMemo"));
        b.put("regionId", t.getString("regionId"));
        b.put("dutyUserId", t.getString("assigneeId"));
        b.put("dutyUserName", name(t.getString("assigneeId")));
        b.put("defaultExeUserId", t.getString("assigneeId"));
        b.put("defaultExeUserName", name(t.getString("assigneeId")));
        JSONArray points = HostApi.array(i, "points");
        int checked = 0;
        for (Object p : points) {
            checked += ((JSONObject) p).getIntValue("isQualified") != 0 || hasProblem(i, ((JSONObject) p).getString("taskPointId")) ? 1 : 0;
        }
        b.put("taskPoints", points);
        b.put("pointNum", points.size());
        b.put("checkPointNum", checked);
        b.put("surplusPointNum", points.size() - checked);
        b.put("coverageRate", points.isEmpty() ? 0 : checked * 100 / points.size());
        JSONArray problems = HostApi.array(i, "problems");
        double deduction = 0;
        List<String> labels = new ArrayList<>();
        for (Object o : problems) {
            deduction += ((JSONObject) o).getDoubleValue("deduction");
            for (Object l : HostApi.array((JSONObject) o, "problemLabelIds")) {
                JSONObject label = store.find("qmLabels", "id", l);
                if (label != null && !labels.contains(label.getString("name"))) {
                    labels.add(label.getString("name"));
                }
            }
        }
        // the standard's focuses (inspection tasks, code 1) with the problems found on them
        int problemNum = problems.size();
        JSONArray focuses = new JSONArray();
        JSONArray focusTexts = new JSONArray();
        for (Object o : HostApi.array(i, "focuses")) {
            JSONObject f = focusBean(i, (JSONObject) o);
            problemNum += f.getIntValue("problemNum");
            deduction += f.getDoubleValue("deductionScore");
            focuses.add(f);
            focusTexts.add(f.getString("focus"));
        }
        b.put("taskItemFocusDtoList", focuses);
        b.put("focusList", focusTexts);
        b.put("totalScore", i.getIntValue("itemScore"));
        // region / public area / reason configured (0 = not): the problem screen and the standard pass
        // (QualityTaskProblemRecordActivity, QualityTaskPointPassActivity) refuse without them
        for (String flag : new String[]{"regionFlag", "publicFlag", "orderTypeFlag"}) {
            b.put(flag, i.containsKey(flag) ? i.getIntValue(flag) : 1);
        }
        b.put("problemNum", problemNum);
        b.put("problemLabelNameList", labels);
        b.put("deductionScore", deduction);
        b.put("actualScore", i.getIntValue("status") != 1 ? 0 : i.containsKey("actualScore") ? i.getDoubleValue("actualScore")
                : Math.max(0, i.getDoubleValue("itemScore") - deduction));
        boolean open = i.getIntValue("status") == 0 && status(t) < 4;
        // the screens disable a button whose flag is true
        b.put("btnItem", !open);
        b.put("btnPoint", !open || points.isEmpty());
        b.put("btnProblem", !open);
        b.put("btnItemDisPlay", open ? 1 : 0);
        return b;
    }

    /** TaskItemFocusDtoList: a focus of a standard, its problems (ProblemItemBean), remark and score */
    private static JSONObject focusBean(JSONObject i, JSONObject f) {
        JSONObject b = new JSONObject();
        b.put("id", f.getString("id"));
        b.put("focus", f.getString("focus"));
        b.put("status", i.getIntValue("status"));
        b.put("taskItemId", i.getString("taskItemId"));
        b.put("qualityItemId", i.getString("qualityItemId"));
        JSONArray problems = HostApi.array(f, "problems");
        double deduction = 0;
        for (Object p : problems) {
            deduction += ((JSONObject) p).getDoubleValue("deductionScore");
        }
        b.put("problemNum", problems.size());
        b.put("taskItemFocusOrderDtoList", problems);
        b.put("deductionScore", deduction);
        b.put("itemScore", f.getDoubleValue("itemScore"));
        b.put("actualScore", Math.max(0, f.getDoubleValue("itemScore") - deduction));
        b.put("remark", f.getString("remark"));
        b.put("remarkUrlList", HostApi.array(f, "remarkUrlList"));
        return b;
    }

    private static boolean hasProblem(JSONObject item, String pointId) {
        for (Object o : HostApi.array(item, "problems")) {
            if (Store.same(((JSONObject) o).getString("taskPointId"), pointId)) {
                return true;
            }
        }
        return false;
    }

    /** type 1 undone, 2 finished, 3 all, 4 created by me, 5 executed by me; in the month queryDate (yyyy-MM) */
    private Object taskPage(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        int type = req.num("type", 3);
        String month = req.str("queryDate");
        String key = req.str("regionOrTaskName");
        String me = user.getString("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : myTasks(user)) {
            int s = status(t);
            boolean ok = type == 1 ? s < 4 : type == 2 ? s == 4 : type == 4 ? me.equals(t.getString("creatorId"))
                    : type != 5 || me.equals(t.getString("assigneeId"));
            boolean inMonth = month == null || month.length() < 7 || overlaps(t, month.substring(0, 7));
            boolean matches = key == null || t.getString("taskDesc").contains(key) || t.getString("regionName").contains(key);
            if (ok && inMonth && matches) {
                rows.add(taskBean(t, false));
            }
        }
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.max(0, req.num("pageNo", 1) - 1) * size;
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("reportList", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size)));
        return data;
    }

    /** whether the task's plan period touches the month or day (yyyy-MM or yyyy-MM-dd) */
    private static boolean overlaps(JSONObject t, String period) throws ApiError {
        try {
            boolean day = period.length() > 7;
            SimpleDateFormat f = new SimpleDateFormat(day ? "yyyy-MM-dd" : "yyyy-MM");
            long from = f.parse(period).getTime();
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(from);
            c.add(day ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH, 1);
            return t.getLongValue("planStartTime") < c.getTimeInMillis() && t.getLongValue("planEndTime") >= from;
        } catch (ParseException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "日期格式错误: " + period);
        }
    }

    /** the tasks of one day with their standards (kept by the app for offline work) */
    private Object tasksOfDay(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        String day = req.need("queryDate");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : myTasks(user)) {
            if (overlaps(t, day) && status(t) < 4) {
                rows.add(taskBean(t, true));
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("reportList", rows);
        return data;
    }

    /** QualityTaskLabelBean: the days of the month (yyyy-MM) with a task */
    private Object calendar(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        String month = req.need("queryDate");
        TreeSet<String> days = new TreeSet<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject t : myTasks(user)) {
            for (long d = t.getLongValue("planStartTime"); d <= t.getLongValue("planEndTime"); d += 86400000L) {
                if (f.format(new Date(d)).startsWith(month)) {
                    days.add(f.format(new Date(d)));
                }
            }
            String last = f.format(new Date(t.getLongValue("planEndTime")));
            if (last.startsWith(month)) {
                days.add(last);
            }
        }
        JSONObject data = new JSONObject();
        data.put("dateList", new ArrayList<>(days));
        return data;
    }

    private JSONObject task(Req req, JSONObject user, String field) throws ApiError {
        JSONObject t = store.get("tasks", "id", req.need(field), "任务");
        if (t.get("items") == null || !myTasks(user).contains(t)) {
            throw new ApiError(ApiError.NOT_FOUND, "任务不存在");
        }
        return t;
    }

    private Object taskDetail(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        return taskBean(task(req, user, req.str("taskid") != null ? "taskid" : "taskId"), true);
    }

    private Object leadTypes(Req req) throws ApiError {
        qmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < LEAD_NAMES.length; i++) {
            JSONObject l = new JSONObject();
            l.put("type", i);
            l.put("name", LEAD_NAMES[i]);
            list.add(l);
        }
        JSONObject data = new JSONObject();
        data.put("leadTypes", list);
        return data;
    }

    /**
     * QualitySelectStandardBean: the task's standards, each with its focuses as the leaves that the
     * draft screen takes (QualityDraftInspectionActivity: focus id, parentId = qualityItemId, score)
     */
    private Object itemTree(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        JSONObject t = task(req, user, "taskId");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(t, "items")) {
            JSONObject s = standard(t, (JSONObject) o);
            s.put("id", s.getString("qualityItemId"));
            s.put("parentId", "0");
            s.put("score", s.getDoubleValue("itemScore"));
            List<JSONObject> children = new ArrayList<>();
            for (Object f : HostApi.array((JSONObject) o, "focuses")) {
                JSONObject c = new JSONObject();
                for (String field : new String[]{"taskItemId", "status", "regionId", "regionFlag", "publicFlag", "orderTypeFlag",
                        "problemLabelId", "defaultExeUserId", "defaultExeUserName", "problemLabelNameList"}) {
                    c.put(field, s.get(field));
                }
                c.put("id", ((JSONObject) f).getString("id"));
                c.put("parentId", s.getString("qualityItemId"));
                c.put("name", ((JSONObject) f).getString("focus"));
                c.put("score", ((JSONObject) f).getDoubleValue("itemScore"));
                children.add(c);
            }
            s.put("childList", children);
            list.add(s);
        }
        JSONObject data = new JSONObject();
        data.put("qualityItemTreeVoList", list);
        return data;
    }

    /** the task and the standard of taskItemId */
    private JSONObject[] item(Req req, JSONObject user) throws ApiError {
        String itemId = req.need("taskItemId");
        for (JSONObject t : myTasks(user)) {
            for (Object o : HostApi.array(t, "items")) {
                if (itemId.equals(((JSONObject) o).getString("taskItemId"))) {
                    return new JSONObject[]{t, (JSONObject) o};
                }
            }
        }
        throw new ApiError(DIRTY, "标准不存在或任务已删除");
    }

    private Object taskItem(Req req) throws ApiError {
        JSONObject[] ti = item(req, qmUser(req));
        return standard(ti[0], ti[1]);
    }

    /** QualityTaskPointBean: the task's standards whose name (type 1) or point name (type 2) contains name */
    private Object searchItems(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        JSONObject t = task(req, user, "taskId");
        String name = req.str("name", "");
        boolean byPoint = req.num("type", 1) == 2;
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(t, "items")) {
            JSONObject i = (JSONObject) o;
            boolean hit = !byPoint && i.getString("name").contains(name);
            for (Object p : byPoint ? HostApi.array(i, "points") : new JSONArray()) {
                hit |= ((JSONObject) p).getString("name").contains(name);
            }
            if (hit) {
                list.add(standard(t, i));
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("reportList", list);
        return data;
    }

    /** QualityPointBean: the points of the standard qualityId of the task, by name */
    private Object searchPoints(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        JSONObject t = task(req, user, "taskId");
        String standardId = req.str("qualityId");
        String name = req.str("pointName", "");
        JSONArray list = new JSONArray();
        for (Object o : HostApi.array(t, "items")) {
            JSONObject i = (JSONObject) o;
            if (standardId == null || standardId.equals(i.getString("qualityItemId")) || standardId.equals(i.getString("taskItemId"))) {
                for (Object p : HostApi.array(i, "points")) {
                    if (((JSONObject) p).getString("name").contains(name)) {
                        list.add(p);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("lists", list);
        return data;
    }

    private List<JSONObject> labelsUnder(String parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : store.where("qmLabels", "parentId", parentId)) {
            JSONObject tag = new JSONObject();
            tag.put("id", l.getString("id"));
            tag.put("name", l.getString("name"));
            tag.put("parentId", l.getString("parentId"));
            tag.put("grade", l.getString("grade"));
            out.add(tag);
        }
        return out;
    }

    private Object firstLabels(Req req) throws ApiError {
        qmUser(req);
        JSONObject data = new JSONObject();
        data.put("list", labelsUnder("0"));
        return data;
    }

    private Object secondLabels(Req req) throws ApiError {
        qmUser(req);
        store.get("qmLabels", "id", req.need("problemLabelId"), "问题标签");
        JSONObject data = new JSONObject();
        data.put("list", labelsUnder(req.str("problemLabelId")));
        return data;
    }

    /** ProblemLableBean: each first-level label with its second-level ones */
    private Object labels(Req req) throws ApiError {
        qmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject first : labelsUnder("0")) {
            first.put("problemLabelDataList", labelsUnder(first.getString("id")));
            list.add(first);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    private Object regions(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            JSONObject r = new JSONObject();
            r.put("regionId", ((JSONObject) o).getString("projectId"));
            r.put("regionName", ((JSONObject) o).getString("projectName"));
            list.add(r);
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("lists", list);
        return data;
    }

    /** PersonBean of each person of a project (who may be made responsible for a problem) */
    private List<JSONObject> peopleOf(String regionId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            if (HostApi.projectIds(u).contains(regionId) && u.getString("password") != null) {
                JSONObject p = new JSONObject();
                p.put("id", u.getString("id"));
                p.put("loginId", u.getString("mobile"));
                p.put("name", u.getString("name"));
                p.put("organId", u.getString("id"));
                p.put("gender", u.getIntValue("gender"));
                p.put("regionId", regionId);
                p.put("roleNames", String.join(",", HostApi.array(u, "roles").toJavaList(String.class)));
                p.put("roleIds", HostApi.array(u, "roles"));
                p.put("letter", "#");
                out.add(p);
            }
        }
        return out;
    }

    private Object people(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        String regionId = req.need("regionId");
        if (!HostApi.projectIds(user).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
        }
        List<JSONObject> list = peopleOf(regionId);
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("reportList", list);
        return data;
    }

    /** AllResponsiblePersonBean: the people of each of the user's projects */
    private Object allPeople(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (String regionId : HostApi.projectIds(user)) {
            JSONObject r = new JSONObject();
            r.put("regionId", regionId);
            r.put("reportList", peopleOf(regionId));
            r.put("totalCount", r.getJSONArray("reportList").size());
            list.add(r);
        }
        JSONObject data = new JSONObject();
        data.put("compassUserListDatas", list);
        return data;
    }

    /** an open task and standard to record on, or DIRTY for a finished/closed/unknown one */
    private JSONObject[] openItem(Req req, JSONObject user) throws ApiError {
        JSONObject[] ti = item(req, user);
        if (status(ti[0]) >= 4) {
            throw new ApiError(DIRTY, "任务已完成或关闭");
        }
        return ti;
    }

    /** a problem found at a point of a standard (ProblemRequestBean) */
    private Object problem(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject[] ti = openItem(req, user);
            String pointId = req.str("taskPointId");
            if (pointId != null && !pointIds(ti[1]).contains(pointId)) {
                throw new ApiError(REFUSED, "点位不存在");
            }
            JSONArray labels = req.array("problemLabelIds");
            for (Object l : labels) {
                if (store.find("qmLabels", "id", l) == null) {
                    throw new ApiError(REFUSED, "问题标签不存在");
                }
            }
            if (req.str("exeUserId") != null && store.find("users", "id", req.str("exeUserId")) == null) {
                throw new ApiError(REFUSED, "整改人不存在");
            }
            JSONObject p = new JSONObject();
            p.put("id", store.newId("qp"));
            p.put("taskPointId", pointId);
            p.put("memo", req.str("memo", req.str("resultMemo")));
            p.put("positionDesc", req.str("positionDesc"));
            p.put("buildingId", req.str("buildingId"));
            p.put("roomId", req.str("roomId"));
            p.put("exeUserId", req.str("exeUserId"));
            p.put("exeUserName", req.str("exeUserName"));
            p.put("planEndTime", req.str("planEndTime"));
            p.put("problemLabelIds", labels);
            p.put("attachDtos", req.array("attachDtos"));
            p.put("createUserId", user.getString("id"));
            p.put("createTime", System.currentTimeMillis());
            p.put("deduction", labels.isEmpty() ? 1 : labels.size());
            JSONArray problems = ti[1].getJSONArray("problems");
            if (problems == null) {
                problems = new JSONArray();
                ti[1].put("problems", problems);
            }
            problems.add(p);
            // the point now has a problem recorded (TaskPointsBean.isQualified 2; 1 passed)
            for (Object o : HostApi.array(ti[1], "points")) {
                if (pointId != null && pointId.equals(((JSONObject) o).getString("taskPointId"))) {
                    ((JSONObject) o).put("isQualified", 2);
                }
            }
            JSONObject data = new JSONObject();
            data.put("id", p.getString("id"));
            data.put("message", "提交成功");
            return data;
        }
    }

    private static List<String> pointIds(JSONObject item) {
        List<String> ids = new ArrayList<>();
        for (Object p : HostApi.array(item, "points")) {
            ids.add(((JSONObject) p).getString("taskPointId"));
        }
        return ids;
    }

    /** ProblemResponseBean: the problems recorded on a focus (id = its id; QualityTaskInspectionProblemListActivity) or a standard (id = taskItemId) */
    private Object problems(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        JSONObject[] tif = focus(user, req.need("id"));
        JSONObject data = new JSONObject();
        if (tif != null) {
            data.put("taskItemFocusOrderRespDataList", HostApi.array(tif[2], "problems"));
            return data;
        }
        req.params.put("taskItemId", req.need("id"));
        JSONObject[] ti = item(req, user);
        data.put("taskItemFocusOrderRespDataList", HostApi.array(ti[1], "problems"));
        return data;
    }

    /** the task, standard and focus of a focus id among the user's tasks, or null */
    private JSONObject[] focus(JSONObject user, String focusId) {
        for (JSONObject t : myTasks(user)) {
            for (Object o : HostApi.array(t, "items")) {
                for (Object f : HostApi.array((JSONObject) o, "focuses")) {
                    if (focusId.equals(((JSONObject) f).getString("id"))) {
                        return new JSONObject[]{t, (JSONObject) o, (JSONObject) f};
                    }
                }
            }
        }
        return null;
    }

    /** a problem found on a focus of an open standard (FocusProblemRequestBean: id = the focus) */
    private Object focusProblem(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject[] tif = focus(user, req.need("id"));
            if (tif == null || status(tif[0]) >= 4 || tif[1].getIntValue("status") != 0) {
                throw new ApiError(DIRTY, "任务已完成或检查要点不存在");
            }
            JSONObject label = null;
            if (req.str("problemLabelId") != null) {
                label = store.find("qmLabels", "id", req.str("problemLabelId"));
                if (label == null) {
                    throw new ApiError(REFUSED, "问题标签不存在");
                }
            }
            String exe = req.str("exeUserId");
            if (exe != null && store.find("users", "id", exe) == null) {
                throw new ApiError(REFUSED, "整改人不存在");
            }
            double score;
            try {
                score = Double.parseDouble(req.str("deductionScore", "0"));
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score < 0) {
                throw new ApiError(REFUSED, "扣分有误");
            }
            JSONObject p = new JSONObject();
            p.put("id", store.newId("qfp"));
            p.put("taskItemFocusId", tif[2].getString("id"));
            p.put("taskItemId", tif[1].getString("taskItemId"));
            p.put("focus", tif[2].getString("focus"));
            p.put("status", req.num("status", 2));
            p.put("memo", req.str("memo"));
            p.put("deductionScore", score);
            p.put("problemLabelId", label == null ? null : label.getString("id"));
            p.put("problemLabelName", label == null ? null : label.getString("name"));
            p.put("exeUserId", exe);
            p.put("refPersonOrRoleName", req.str("exeUserName", name(exe)));
            p.put("location", req.str("location"));
            p.put("buildingId", req.str("buildingId"));
            p.put("roomId", req.str("roomId"));
            p.put("imgList", urls(req.array("attachDtos")));
            p.put("createUserId", user.getString("id"));
            p.put("createTime", String.valueOf(System.currentTimeMillis()));
            JSONArray problems = tif[2].getJSONArray("problems");
            if (problems == null) {
                problems = new JSONArray();
                tif[2].put("problems", problems);
            }
            problems.add(p);
            tif[0].put("started", true);
            JSONObject data = new JSONObject();
            data.put("id", p.getString("id"));
            data.put("message", "提交成功");
            return data;
        }
    }

    /** a point found in order (PointQualifyRequestBean: taskPointId) */
    private Object pointQualify(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        String pointId = req.need("taskPointId");
        synchronized (store) {
            for (JSONObject t : myTasks(user)) {
                for (Object o : HostApi.array(t, "items")) {
                    for (Object p : HostApi.array((JSONObject) o, "points")) {
                        JSONObject point = (JSONObject) p;
                        if (pointId.equals(point.getString("taskPointId"))) {
                            if (status(t) >= 4) {
                                throw new ApiError(DIRTY, "任务已完成或关闭");
                            }
                            point.put("isQualified", 1);
                            point.put("resultMemo", req.str("resultMemo"));
                            point.put("attachDtos", req.array("attachDtos"));
                            t.put("started", true);
                            return "提交成功";
                        }
                    }
                }
            }
        }
        throw new ApiError(DIRTY, "点位不存在或任务已删除");
    }

    /** a standard is done; a task whose standards are all done is finished */
    private Object finishItem(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject[] ti = openItem(req, user);
            if (ti[1].getIntValue("status") != 0) {
                throw new ApiError(REFUSED, "该标准已完成");
            }
            // the standard-pass screen (QualityTaskPointPassActivity:701) wants a photo when photograph is false;
            // the inspection screen's completion (finishTaskItemOnly) sends only the focuses' remark photos
            if (!ti[1].getBooleanValue("photograph") && req.path.endsWith("finishQualityItem") && req.array("attachDtos").isEmpty()) {
                throw new ApiError(REFUSED, "该标准需要拍照");
            }
            if ("1".equals(ti[0].getString("taskTypeCode")) && req.path.endsWith("finishQualityItem")) {
                // an inspection standard passed with the score the inspector gave (0..itemScore)
                double score = -1;
                try {
                    score = Double.parseDouble(req.str("actualScore", "-1"));
                } catch (NumberFormatException ignored) {
                    // refused below
                }
                if (score < 0 || score > ti[1].getDoubleValue("itemScore")) {
                    throw new ApiError(REFUSED, "得分有误");
                }
                ti[1].put("actualScore", score);
            }
            ti[1].put("status", 1);
            ti[1].put("resultMemo", req.str("resultMemo"));
            // remarks of the focuses (FinishStandardRequest), their photos by referId = the focus
            JSONArray own = new JSONArray();
            for (Object a : req.array("attachDtos")) {
                JSONObject f = a instanceof JSONObject ? focusOf(ti[1], ((JSONObject) a).getString("referId")) : null;
                if (f == null) {
                    own.add(a);
                } else {
                    f.put("remarkUrlList", HostApi.array(f, "remarkUrlList").fluentAdd(((JSONObject) a).getString("url")));
                }
            }
            for (Object r : req.array("taskItemFocusDtoList")) {
                JSONObject f = r instanceof JSONObject ? focusOf(ti[1], ((JSONObject) r).getString("id")) : null;
                if (f != null) {
                    f.put("remark", ((JSONObject) r).getString("remark"));
                }
            }
            ti[1].put("imgs", urls(own));
            finishIfDone(ti[0], user, null);
            return "提交成功";
        }
    }

    private static JSONObject focusOf(JSONObject item, String id) {
        for (Object f : HostApi.array(item, "focuses")) {
            if (id != null && id.equals(((JSONObject) f).getString("id"))) {
                return (JSONObject) f;
            }
        }
        return null;
    }

    private static JSONArray urls(JSONArray attachments) {
        JSONArray out = new JSONArray();
        for (Object a : attachments) {
            out.add(a instanceof JSONObject ? ((JSONObject) a).getString("url") : a);
        }
        return out;
    }

    private Object notApply(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject[] ti = openItem(req, user);
            if (ti[1].getIntValue("status") != 0) {
                throw new ApiError(REFUSED, "该标准已完成");
            }
            ti[1].put("status", 2);
            finishIfDone(ti[0], user, null);
            return "操作成功";
        }
    }

    private static void finishIfDone(JSONObject t, JSONObject user, String memo) {
        for (Object o : HostApi.array(t, "items")) {
            if (((JSONObject) o).getIntValue("status") == 0) {
                t.put("started", true);
                return;
            }
        }
        t.put("taskStatus", 1);
        t.put("endTime", System.currentTimeMillis());
        t.put("finishUserId", user.getString("id"));
        if (memo != null) {
            t.put("resultMemo", memo);
        }
    }

    /** a temporary task (QualityCreateTaskActivity): to an executor of the project, or to oneself */
    private Object addTask(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        String title = req.need("taskTitle");
        String regionId = req.str("regionId");
        String exe = req.str("exeUserId", user.getString("id"));
        JSONObject executor = store.get("users", "id", exe, "执行人");
        if (regionId == null) {
            regionId = HostApi.projectIds(user).get(0);
        }
        if (!HostApi.projectIds(user).contains(regionId) || !HostApi.projectIds(executor).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "执行人不在该项目");
        }
        long start = parseTime(req.str("planStartTime"), System.currentTimeMillis());
        long end = parseTime(req.str("planEndTime"), start + 86400000L);
        if (end <= start) {
            throw new ApiError(ApiError.BAD_REQUEST, "结束时间须晚于开始时间");
        }
        JSONObject t = new JSONObject();
        t.put("id", store.newId("q"));
        t.put("serviceId", service().getString("serviceId"));
        t.put("taskType", 3);
        t.put("taskStatus", 0);
        t.put("orderType", "核查");
        t.put("orderTypeDetail", "临时任务");
        t.put("taskCode", "LS" + t.getString("id").substring(1));
        t.put("taskDesc", title);
        t.put("taskMemo", req.str("taskMemo"));
        // 4: a temporary task (QualityTaskRoutineDetailActivity: delete, sub-tasks, complete)
        t.put("taskTypeCode", "4");
        t.put("taskModel", 2);
        t.put("regionId", regionId);
        t.put("regionName", projectNameOf(regionId));
        t.put("informRoom", req.str("position"));
        // the create screen sends the remind type, -1 when none is picked; the task screens show
        // leadTime as a time (epoch ms)
        int lead = req.num("leadTime", 0);
        if (lead >= LEAD_MINUTES.length) {
            throw new ApiError(ApiError.BAD_REQUEST, "提醒时间有误");
        }
        t.put("leadTime", lead <= 0 ? null : String.valueOf(start - LEAD_MINUTES[lead] * 60000L));
        t.put("isUrgent", req.num("isUrgent", 0));
        t.put("creatorId", user.getString("id"));
        t.put("assigneeId", exe);
        t.put("createTime", System.currentTimeMillis());
        t.put("planStartTime", start);
        t.put("planEndTime", end);
        t.put("attachDtos", attachments(req, 5, new JSONArray()));
        t.put("items", new JSONArray());
        store.insert("tasks", t);
        JSONObject data = new JSONObject();
        data.put("taskId", t.getString("id"));
        return data;
    }

    /** the request's photos added to a task's: referType 5 taken at creation, 6 at completion (QualityTaskRoutineDetailActivity) */
    private static JSONArray attachments(Req req, int referType, JSONArray to) {
        for (Object a : req.array("attachDtos")) {
            if (a instanceof JSONObject) {
                ((JSONObject) a).put("referType", referType);
                to.add(a);
            }
        }
        return to;
    }

    private String projectNameOf(String projectId) {
        JSONObject p = store.find("projects", "projectId", projectId);
        return p == null ? null : p.getString("projectName");
    }

    private static long parseTime(String text, long def) throws ApiError {
        if (text == null) {
            return def;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
            } catch (ParseException e2) {
                throw new ApiError(ApiError.BAD_REQUEST, "时间格式错误: " + text);
            }
        }
    }

    /** the executor finishes a temporary task (its sub-tasks first) */
    private Object finishTask(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject t = task(req, user, "taskId");
            if (status(t) >= 4) {
                throw new ApiError(DIRTY, "任务已完成或关闭");
            }
            if (!user.getString("id").equals(t.getString("assigneeId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "不是您执行的任务");
            }
            for (JSONObject child : store.where("tasks", "parentTaskId", t.getString("id"))) {
                if (status(child) < 4) {
                    throw new ApiError(ApiError.BAD_REQUEST, "请先完成子任务");
                }
            }
            t.put("resultMemo", req.str("resultMemo"));
            t.put("finishPosition", req.str("finishPosition"));
            t.put("attachDtos", attachments(req, 6, HostApi.array(t, "attachDtos")));
            t.put("taskStatus", 1);
            t.put("endTime", System.currentTimeMillis());
            return "任务已完成";
        }
    }

    /** QualitySubTaskListBean: the sub-tasks of a task */
    private Object childTasks(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        JSONObject parent = task(req, user, "parentId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : HostApi.newestFirst(store.where("tasks", "parentTaskId", parent.getString("id")))) {
            JSONObject row = taskBean(c, false);
            row.put("parentTaskId", parent.getString("id"));
            row.put("organId", user.getString("id"));
            // the sub-task screens' own scale: 1 open, 2 completed (QualitySubTaskListAdapter)
            row.put("taskStatus", status(c) >= 4 ? 2 : 1);
            row.put("finishPosition", c.getString("finishPosition"));
            row.put("endTime", time(c.getLongValue("endTime")));
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("reportList", list);
        return data;
    }

    private Object addChildTask(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject parent = task(req, user, "parentTaskId");
            if (status(parent) >= 4) {
                throw new ApiError(ApiError.BAD_REQUEST, "任务已完成或关闭");
            }
            JSONObject c = Store.copy(parent);
            c.put("id", store.newId("q"));
            c.put("parentTaskId", parent.getString("id"));
            c.put("taskCode", parent.getString("taskCode") + "-" + (store.where("tasks", "parentTaskId", parent.getString("id")).size() + 1));
            c.put("taskDesc", parent.getString("taskDesc") + "（子任务）");
            c.put("taskMemo", req.str("taskMemo"));
            c.put("informRoom", req.str("position"));
            c.put("creatorId", user.getString("id"));
            c.put("createTime", System.currentTimeMillis());
            c.put("items", new JSONArray());
            c.remove("started");
            store.insert("tasks", c);
            JSONObject data = new JSONObject();
            data.put("taskId", c.getString("id"));
            return data;
        }
    }

    private Object deleteChildTasks(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        int n = 0;
        synchronized (store) {
            for (Object id : req.array("taskIds")) {
                JSONObject c = store.find("tasks", "id", id);
                if (c != null && c.getString("parentTaskId") != null && myTasks(user).contains(c) && status(c) < 4) {
                    n += store.delete("tasks", c) ? 1 : 0;
                }
            }
        }
        if (n == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有可删除的子任务");
        }
        return "已删除 " + n + " 个子任务";
    }

    /** the creator deletes a temporary task not yet finished (with its sub-tasks) */
    private Object deleteTask(Req req) throws ApiError {
        JSONObject user = qmUser(req);
        synchronized (store) {
            JSONObject t = task(req, user, "taskId");
            if (t.getIntValue("taskModel") != 2 || !user.getString("id").equals(t.getString("creatorId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "只能删除自己创建的临时任务");
            }
            if (status(t) >= 4) {
                throw new ApiError(ApiError.BAD_REQUEST, "任务已完成或关闭");
            }
            for (JSONObject c : store.where("tasks", "parentTaskId", t.getString("id"))) {
                store.delete("tasks", c);
            }
            store.delete("tasks", t);
            return "删除成功";
        }
    }
}
