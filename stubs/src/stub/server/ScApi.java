/*
 * Registers one handler per patrol endpoint as a path prefix, so segments after the prefix arrive
 * as path parameters. Every handler first goes through scUser, which accepts only a signed-in user
 * sharing at least one role with the stored sc service, and most handlers then check that the
 * organ named in the request is the user's tenement. Listing and detail answers are assembled by
 * taskItem from the stored task, its points and lazily created per-point state records. The
 * handlers that change records (grab, editPoint, createProblem, finishPoint) do their checks and
 * writes inside synchronized (store), so two such requests cannot interleave between a check and
 * its write.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's back end (see StubServer): the sc plug-in's patrol API (com.calsalia.sc.api
 * ApiPaths, relative to the host's base URL, several with parameters in the path). A patrol task
 * (table scTasks) visits points (table scPoints): taskStatus 1 to grab, 2 taken, 3 under way,
 * 4 finished, 5 closed; each point is signed once (pointStates), in order when ifSequence is 0;
 * the last point finishes the task.
 */
class ScApi {
    private static final String U = "taldabex-hk/agent/app/";
    /** codes the offline uploads read (ScOfflineManageUpload, property OfflineSubmitService): 415 the record
     *  is stale (task gone, finished, someone else's, point signed) and is dropped; 501 refused, kept */
    private static final int STALE = 415;
    private static final int REFUSED = 501;

    private final Store store;

    private ScApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        ScApi a = new ScApi(s.store);
        s.on(U + "loginPatrol/", a::login);
        s.on(U + "queryTaskPage/", a::taskPage);
        s.on(U + "grabTask/", a::grab);
        s.on(U + "getTaskDetail/", a::detail);
        s.on(U + "getAuxiliaryList/", a::auxiliaries);
        s.on(U + "getProblemLabelList/", a::problemTypes);
        s.on(U + "getPointList/", a::points);
        s.on(U + "editPoint/", a::editPoint);
        s.on(U + "createPointProblem/", a::createProblem);
        s.on(U + "finishPoint/", a::finishPoint);
        s.on(U + "getCrmConfig/", a::crmConfig);
    }

    /** the signed-in user, who must have the sc service by role */
    private JSONObject scUser(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject sc = store.find("services", "kind", "sc");
        boolean allowed = false;
        if (sc != null) {
            for (Object r : HostApi.array(sc, "roles")) {
                allowed |= HostApi.array(user, "roles").contains(r);
            }
        }
        if (!allowed) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有标准作业权限");
        }
        return user;
    }

    private static String pathParam(Req req, int i) throws ApiError {
        if (req.pathParams.length <= i || req.pathParams[i].isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "地址缺少参数");
        }
        return req.pathParams[i];
    }

    private static void ownOrgan(JSONObject user, String organId) throws ApiError {
        if (organId != null && !organId.equals(user.getString("tenementId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "不是您的组织");
        }
    }

    /** path: the user's mobile (it must be the signed-in user's) */
    private Object login(Req req) throws ApiError {
        JSONObject user = scUser(req);
        if (!pathParam(req, 0).equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录账号与当前用户不符");
        }
        JSONObject data = new JSONObject();
        data.put("loginId", user.getString("mobile"));
        data.put("name", user.getString("name"));
        data.put("telphone", user.getString("mobile"));
        data.put("organId", user.getString("tenementId"));
        data.put("userId", user.getString("id"));
        data.put("qdUserId", user.getString("id"));
        return data;
    }

    private JSONObject task(String taskId) throws ApiError {
        return store.get("scTasks", "taskId", taskId, "任务");
    }

    private synchronized JSONObject pointState(JSONObject task, Object pointId) {
        JSONObject states = task.getJSONObject("pointStates");
        if (states == null) {
            states = new JSONObject();
            task.put("pointStates", states);
        }
        JSONObject s = states.getJSONObject(String.valueOf(pointId));
        if (s == null) {
            s = new JSONObject();
            s.put("pointStatus", 0);
            states.put(String.valueOf(pointId), s);
        }
        return s;
    }

    /** a task as the list and detail beans read it, with its points and their state */
    private synchronized JSONObject taskItem(JSONObject t) {
        JSONObject item = Store.copy(t);
        item.remove("points");
        item.remove("pointStates");
        long now = System.currentTimeMillis();
        item.put("currentTime", now);
        item.put("isOverdue", t.getIntValue("taskStatus") < 4 && now > t.getLongValue("planEndTime") ? 1 : 0);
        List<JSONObject> points = new ArrayList<>();
        int sort = 0;
        for (Object pointId : HostApi.array(t, "points")) {
            JSONObject p = store.find("scPoints", "pointId", pointId);
            if (p == null) {
                continue;
            }
            JSONObject tp = Store.copy(p);
            tp.putAll(pointState(t, pointId));
            tp.put("taskId", t.getString("taskId"));
            tp.put("taskPointId", t.getString("taskId") + "-" + pointId);
            tp.put("sortCode", ++sort);
            // the finish and record screens ask for photos when pointPhotograph is false
            tp.put("pointPhotograph", p.getIntValue("signType") != 2);
            tp.put("signTypeName", p.getIntValue("signType") == 2 ? "拍照" : "扫码");
            points.add(tp);
        }
        item.put("taskPointList", points);
        // the follow info: the task's creation, then what was done on it (grab, points)
        JSONArray reviews = new JSONArray();
        JSONObject created = new JSONObject();
        created.put("taskId", t.getString("taskId"));
        created.put("createTime", t.getLongValue("createTime"));
        created.put("createUserId", t.getString("createUserId"));
        created.put("createUserName", t.getString("createUserName"));
        created.put("taskReviewContent", "创建任务 " + t.getString("taskName"));
        reviews.add(created);
        reviews.addAll(HostApi.array(t, "reviews"));
        item.put("taskReviewList", reviews);
        // the co-workers of the finished points (ids) as the beans read them
        List<JSONObject> auxiliaries = new ArrayList<>();
        for (Object id : HostApi.array(t, "auxiliaries")) {
            JSONObject u = store.find("users", "id", id);
            if (u != null) {
                JSONObject a = new JSONObject();
                a.put("auxiliaryUserId", u.getString("id"));
                a.put("auxiliaryUserName", u.getString("name"));
                a.put("auxiliaryPhone", u.getString("mobile"));
                auxiliaries.add(a);
            }
        }
        item.put("auxiliaryUserList", auxiliaries);
        return item;
    }

    /**
     * Tasks of the organ whose status is in taskStatusList: those to grab (1) for anyone, the others
     * only the handler's; newest plan first; pageNum / pageSize.
     */
    private Object taskPage(Req req) throws ApiError {
        JSONObject user = scUser(req);
        ownOrgan(user, req.str("organId"));
        JSONArray statuses = req.array("taskStatusList");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : store.where("scTasks", "organId", user.getString("tenementId"))) {
            int status = t.getIntValue("taskStatus");
            boolean wanted = statuses.isEmpty() || statuses.contains(status);
            boolean visible = status == 1 || user.getString("id").equals(t.getString("handlerUserId"));
            if (wanted && visible) {
                hits.add(t);
            }
        }
        hits.sort((a, b) -> Long.compare(b.getLongValue("planStartTime"), a.getLongValue("planStartTime")));
        int pageNum = Math.max(1, req.num("pageNum", 1));
        int pageSize = Math.max(1, req.num("pageSize", 10));
        List<JSONObject> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(hits.size(), pageNum * pageSize); i++) {
            page.add(taskItem(hits.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put("resultList", page);
        data.put("totalCount", hits.size());
        return data;
    }

    /** notes what the user did on the task in its follow info */
    private static void review(JSONObject t, JSONObject user, String content) {
        JSONObject r = new JSONObject();
        r.put("taskId", t.getString("taskId"));
        r.put("createTime", System.currentTimeMillis());
        r.put("createUserId", user.getString("id"));
        r.put("createUserName", user.getString("name"));
        r.put("createUserPhone", user.getString("mobile"));
        r.put("taskReviewContent", content);
        JSONArray reviews = t.getJSONArray("reviews");
        if (reviews == null) {
            reviews = new JSONArray();
            t.put("reviews", reviews);
        }
        reviews.add(r);
    }

    /** takes a task still to grab, inside its plan window */
    private Object grab(Req req) throws ApiError {
        JSONObject user = scUser(req);
        synchronized (store) {
            JSONObject t = task(req.need("taskId"));
            ownOrgan(user, t.getString("organId"));
            if (t.getIntValue("taskStatus") != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "任务已被领取");
            }
            if (System.currentTimeMillis() > t.getLongValue("planEndTime")) {
                throw new ApiError(ApiError.BAD_REQUEST, "任务已过期");
            }
            t.put("taskStatus", 2);
            t.put("handlerUserId", user.getString("id"));
            t.put("handlerUserName", user.getString("name"));
            t.put("handleTime", System.currentTimeMillis());
            review(t, user, "领取任务");
            return "领取成功";
        }
    }

    private Object detail(Req req) throws ApiError {
        JSONObject user = scUser(req);
        JSONObject t = task(pathParam(req, 0));
        ownOrgan(user, t.getString("organId"));
        return taskItem(t);
    }

    /** per region of the user's company, the staff there (but the user) who may go along */
    private Object auxiliaries(Req req) throws ApiError {
        JSONObject user = scUser(req);
        ownOrgan(user, req.str("organId"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.where("projects", "tenementId", user.getString("tenementId"))) {
            List<JSONObject> people = new ArrayList<>();
            for (JSONObject u : store.where("users", "tenementId", user.getString("tenementId"))) {
                boolean there = false;
                for (Object o : HostApi.array(u, "projects")) {
                    there |= p.getString("projectId").equals(((JSONObject) o).getString("projectId"));
                }
                if (there && !u.getString("id").equals(user.getString("id"))) {
                    JSONObject a = new JSONObject();
                    a.put("auxiliaryUserId", u.getString("id"));
                    a.put("auxiliaryUserName", u.getString("name"));
                    a.put("auxiliaryPhone", u.getString("mobile"));
                    people.add(a);
                }
            }
            JSONObject region = new JSONObject();
            region.put("regionId", p.getString("projectId"));
            region.put("auxiliaryUserList", people);
            out.add(region);
        }
        return out;
    }

    private Object problemTypes(Req req) throws ApiError {
        JSONObject user = scUser(req);
        String organId = pathParam(req, 0);
        ownOrgan(user, organId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("problemTypes", "organId", organId)) {
            JSONObject item = Store.copy(t);
            item.remove("organId");
            out.add(item);
        }
        return out;
    }

    /** path: userId / organId: the organ's points, per region (regionId, pointList) */
    private Object points(Req req) throws ApiError {
        JSONObject user = scUser(req);
        if (!pathParam(req, 0).equals(user.getString("id"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "不是当前用户");
        }
        String organId = pathParam(req, 1);
        ownOrgan(user, organId);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : store.where("scPoints", "organId", organId)) {
            JSONObject region = null;
            for (JSONObject r : out) {
                if (r.getString("regionId").equals(p.getString("regionId"))) {
                    region = r;
                }
            }
            if (region == null) {
                region = new JSONObject();
                region.put("regionId", p.getString("regionId"));
                region.put("pointList", new JSONArray());
                out.add(region);
            }
            region.getJSONArray("pointList").add(Store.copy(p));
        }
        return out;
    }

    /** writes an NFC code to a point (a code belongs to one point only) */
    private Object editPoint(Req req) throws ApiError {
        JSONObject user = scUser(req);
        ownOrgan(user, req.str("organId"));
        synchronized (store) {
            JSONObject p = store.get("scPoints", "pointId", req.need("pointId"), "点位");
            String nfc = req.need("nfcCode");
            JSONObject other = store.find("scPoints", "nfcCode", nfc);
            if (other != null && other != p) {
                throw new ApiError(ApiError.BAD_REQUEST, "该卡已绑定点位 " + other.getString("pointName"));
            }
            p.put("nfcCode", nfc);
            if (req.str("pointQrCode") != null) {
                p.put("pointQrCode", req.str("pointQrCode"));
            }
            return "绑定成功";
        }
    }

    /** the task and its point named by taskPointId ("taskId-pointId"), which must be the handler's */
    private JSONObject[] taskPoint(Req req, JSONObject user) throws ApiError {
        JSONObject t = store.find("scTasks", "taskId", req.need("taskId"));
        if (t == null) {
            throw new ApiError(STALE, "任务不存在");
        }
        if (!user.getString("id").equals(t.getString("handlerUserId"))) {
            throw new ApiError(STALE, "不是您领取的任务");
        }
        if (t.getIntValue("taskStatus") != 2 && t.getIntValue("taskStatus") != 3) {
            throw new ApiError(STALE, "任务当前状态不能打卡");
        }
        String taskPointId = req.need("taskPointId");
        for (Object pointId : HostApi.array(t, "points")) {
            if ((t.getString("taskId") + "-" + pointId).equals(taskPointId)) {
                return new JSONObject[]{t, pointState(t, pointId)};
            }
        }
        throw new ApiError(STALE, "点位不存在");
    }

    /** a problem found at a point, with its type, labels and pictures */
    private Object createProblem(Req req) throws ApiError {
        JSONObject user = scUser(req);
        synchronized (store) {
            JSONObject[] tp = taskPoint(req, user);
            if (store.find("problemTypes", "problemTypeId", req.need("problemTypeId")) == null) {
                throw new ApiError(REFUSED, "问题类型不存在");
            }
            JSONObject problem = new JSONObject();
            problem.put("problemId", store.newId("sp"));
            problem.put("taskId", tp[0].getString("taskId"));
            problem.put("taskPointId", req.str("taskPointId"));
            problem.put("problemTypeId", req.str("problemTypeId"));
            problem.put("problemLabelIdList", req.array("problemLabelIdList"));
            problem.put("description", req.str("description"));
            problem.put("imgList", req.array("imgList"));
            problem.put("createUserId", user.getString("id"));
            problem.put("createTime", System.currentTimeMillis());
            store.insert("scProblems", problem);
            tp[1].put("problemCount", tp[1].getIntValue("problemCount") + 1);
            return problem.getString("problemId");
        }
    }

    /** signs a point; in order when the task asks for it; the last point finishes the task */
    private Object finishPoint(Req req) throws ApiError {
        JSONObject user = scUser(req);
        synchronized (store) {
            JSONObject[] tp = taskPoint(req, user);
            JSONObject t = tp[0];
            if (tp[1].getIntValue("pointStatus") == 1) {
                throw new ApiError(STALE, "该点位已打卡");
            }
            // ifSequence 0: in order (ScSignInByQrCodeActivity POINT_SEQUENCE_YES)
            if (t.getIntValue("ifSequence") == 0) {
                for (Object pointId : HostApi.array(t, "points")) {
                    JSONObject s = pointState(t, pointId);
                    if (s == tp[1]) {
                        break;
                    }
                    if (s.getIntValue("pointStatus") != 1) {
                        throw new ApiError(REFUSED, "请按顺序打卡");
                    }
                }
            }
            JSONArray images = req.array("imgList");
            JSONObject point = store.find("scPoints", "pointId", req.str("taskPointId").substring(t.getString("taskId").length() + 1));
            if (point != null && point.getIntValue("signType") == 2 && images.isEmpty()) {
                throw new ApiError(REFUSED, "该点位需要拍照");
            }
            tp[1].put("pointStatus", 1);
            tp[1].put("imgList", images);
            tp[1].put("description", req.str("description"));
            tp[1].put("arrivalTime", req.str("arrivalTime"));
            t.put("auxiliaries", req.array("auxiliaryUserList"));
            boolean all = true;
            for (Object pointId : HostApi.array(t, "points")) {
                all &= pointState(t, pointId).getIntValue("pointStatus") == 1;
            }
            review(t, user, "打卡 " + (point == null ? req.str("taskPointId") : point.getString("pointName")) + (all ? "，任务完成" : ""));
            t.put("taskStatus", all ? 4 : 3);
            if (all) {
                t.put("finishTime", System.currentTimeMillis());
            }
            t.put("updateUserId", user.getString("id"));
            t.put("updateTime", System.currentTimeMillis());
            return all ? "任务已完成" : "打卡成功";
        }
    }

    /** whether the company reports problems into CRM work orders */
    private Object crmConfig(Req req) throws ApiError {
        JSONObject user = scUser(req);
        String organId = pathParam(req, 0);
        ownOrgan(user, organId);
        JSONObject tenement = store.get("tenements", "tenementId", organId, "组织");
        JSONObject data = new JSONObject();
        data.put("crmConfig", tenement.getBooleanValue("crmConfig"));
        return data;
    }
}
