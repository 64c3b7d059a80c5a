package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (see StubServer): the CRM plug-in's work-order API
 * (com.calsalia.property BaseUrlConfig.WainUrls: base path /qdp-common-app). A CRM work order is a
 * row of the tasks table of service kind "crm"; jobState 1 to dispatch, 2 in hand, 3 to confirm,
 * 4 to evaluate, 5 done; each action adds a step (jobDetail) and keeps the host's taskStatus in step,
 * so the host's lists show the new state. versionNum guards against acting on a stale order.
 */
class CrmApi {
    private static final String U = "qdp-common-app/api/json/";
    private static final int OFFICE_HEAD = 5;

    private final Store store;

    private CrmApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        CrmApi a = new CrmApi(s.store);
        s.on(U + "wainUser/login", a::login);
        s.on(U + "materiel/getMaterielClassify", a::materials);
        s.on(U + "wain/getjobdetail", a::detail);
        s.on(U + "wain/setjobtodo", a::take);
        s.on(U + "wain/jobdo", a::execute);
        s.on(U + "wain/jobdofinish", a::finish);
        s.on(U + "wain/evalueatejob", a::evaluate);
        s.on(U + "wain/modifyjobdetailreson", a::changeReason);
    }

    /** the signed-in user, who must have the CRM service by role */
    private JSONObject crmUser(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject crm = store.find("services", "kind", "crm");
        boolean allowed = false;
        if (crm != null) {
            for (Object r : HostApi.array(crm, "roles")) {
                allowed |= HostApi.array(user, "roles").contains(r);
            }
        }
        if (!allowed) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有物业报事权限");
        }
        return user;
    }

    /**
     * The CRM user (CrmUserBean) of the host user whose mobile is userId; the request must come with
     * that user's session. organList: the user's company.
     */
    private Object login(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        if (!req.need("userId").equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录账号与当前用户不符");
        }
        JSONObject organ = new JSONObject();
        organ.put("organId", user.getString("tenementId"));
        organ.put("organName", user.getString("tenementName"));
        organ.put("isGuanJia", 1);
        JSONObject bean = new JSONObject();
        bean.put("lFUserId", user.getString("id"));
        bean.put("lFUserName", user.getString("name"));
        bean.put("lFUserPhone1", user.getString("mobile"));
        bean.put("lFToken", req.header("saas_sessionId_online"));
        bean.put("lFUserRoles", String.join(",", HostApi.array(user, "roles").toJavaList(String.class)));
        bean.put("qdUserId", user.getString("id"));
        bean.put("qdPersonId", user.getString("memberId"));
        bean.put("imNo", user.getString("id"));
        bean.put("organList", new JSONObject[]{organ});
        for (String flag : new String[]{"payFlag", "payOnline", "summaryFlag", "concealTel", "concealName", "exeUserConf"}) {
            bean.put(flag, 0);
        }
        return bean;
    }

    /** the materials grouped by type (materielTypeList) and by whose they are (materielBelongList) */
    private Object materials(Req req) throws ApiError {
        crmUser(req);
        Map<Integer, JSONObject> types = new LinkedHashMap<>();
        Map<Integer, JSONObject> belongs = new LinkedHashMap<>();
        for (JSONObject m : store.where("materials", null, null)) {
            JSONObject type = types.get(m.getInteger("materielType"));
            if (type == null) {
                type = new JSONObject();
                type.put("materielType", m.getIntValue("materielType"));
                type.put("materielTypeName", m.getString("materielTypeName"));
                type.put("materielList", new JSONArray());
                types.put(m.getInteger("materielType"), type);
            }
            type.getJSONArray("materielList").add(Store.copy(m));
            if (!belongs.containsKey(m.getInteger("ascription"))) {
                JSONObject b = new JSONObject();
                b.put("ascription", m.getIntValue("ascription"));
                b.put("ascriptionName", m.getString("ascriptionName"));
                belongs.put(m.getInteger("ascription"), b);
            }
        }
        JSONObject data = new JSONObject();
        data.put("materielShowType", 1);
        data.put("materielTypeList", new ArrayList<>(types.values()));
        data.put("materielBelongList", new ArrayList<>(belongs.values()));
        return data;
    }

    private JSONObject order(Req req) throws ApiError {
        JSONObject t = store.get("tasks", "id", req.need("jobId"), "工单");
        if (t.getInteger("jobState") == null) {
            throw new ApiError(ApiError.NOT_FOUND, "工单不存在");
        }
        return t;
    }

    private static String name(JSONObject user) {
        return user == null ? null : user.getString("name");
    }

    /** the order as CrmJobDetailBean.DataBean: reportDetail with the buttons this user may use, its steps */
    private Object detail(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        JSONObject t = order(req);
        String me = user.getString("id");
        int state = t.getIntValue("jobState");
        boolean mine = me.equals(t.getString("assigneeId"));
        boolean creator = me.equals(t.getString("creatorId"));
        boolean manager = user.getIntValue("hkAccountTag") >= OFFICE_HEAD;
        JSONObject creatorUser = store.find("users", "id", t.getString("creatorId"));
        JSONObject d = new JSONObject();
        d.put("jobId", t.getString("id"));
        d.put("jobCode", "BS" + t.getString("id").toUpperCase());
        d.put("jobState", state);
        d.put("versionNum", t.getIntValue("versionNum"));
        d.put("reportType", "1");
        d.put("procMode", 1);
        d.put("reason1Id", t.getString("orderType"));
        d.put("reason1Name", t.getString("orderType"));
        d.put("reason2Id", t.getString("orderTypeDetail"));
        d.put("reason2Name", t.getString("orderTypeDetail"));
        d.put("reportName", name(creatorUser));
        d.put("phoneNumber", creatorUser == null ? null : creatorUser.getString("mobile"));
        d.put("beCommunityId", t.getString("regionId"));
        d.put("communityName", t.getString("regionName"));
        d.put("roomId", t.getString("roomId"));
        d.put("beRoomId", t.getString("roomId"));
        d.put("roomSign", t.getString("informRoom"));
        d.put("beRoomSign", t.getString("informRoom"));
        d.put("roomName", t.getString("informRoom"));
        d.put("reportTime", t.getLongValue("createTime"));
        d.put("orderCreateTime", t.getLongValue("createTime"));
        d.put("planBeginTime", t.getLongValue("planStartTime"));
        d.put("planEndTime", t.getLongValue("planEndTime"));
        d.put("nowTime", System.currentTimeMillis());
        d.put("toUserId", t.getString("assigneeId"));
        d.put("doRoles", String.join(",", HostApi.array(user, "roles").toJavaList(String.class)));
        d.put("customerEvaluate", t.getIntValue("evaluateLevel"));
        List<JSONObject> pictures = new ArrayList<>();
        for (Object url : HostApi.array(t, "images")) {
            JSONObject p = new JSONObject();
            p.put("path", url);
            p.put("type", "1");
            pictures.add(p);
        }
        d.put("reportDetail", pictures);
        d.put("btnTaking", state == 1);
        d.put("btnAssign", state == 1 && manager);
        d.put("btnExe", state == 2 && mine);
        d.put("btnFinish", (state == 2 || state == 3) && mine);
        d.put("btnForward", (state == 2 || state == 3) && mine);
        d.put("btnReply", (state == 2 || state == 3) && (mine || creator));
        d.put("btnUrge", (state == 1 || state == 2) && creator);
        d.put("btnAssess", state == 4 && creator);
        d.put("isNext", 0);
        JSONObject delays = new JSONObject();
        delays.put("list", new JSONArray());
        delays.put("total", 0);
        JSONObject data = new JSONObject();
        data.put("reportDetail", d);
        data.put("jobDetail", steps(t));
        data.put("delayApplyDtoPageInfo", delays);
        return data;
    }

    private List<JSONObject> steps(JSONObject t) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : HostApi.array(t, "steps")) {
            out.add((JSONObject) o);
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("doTime"), a.getLongValue("doTime")));
        return out;
    }

    /** records a step and moves the order on (or leaves it when state is 0) */
    private void step(JSONObject t, JSONObject user, int state, String memo, JSONArray images) {
        JSONObject s = new JSONObject();
        s.put("doTime", System.currentTimeMillis());
        s.put("doUserId", user.getString("id"));
        s.put("userName", user.getString("name"));
        s.put("phoneNumber", user.getString("mobile"));
        s.put("memo", memo);
        List<JSONObject> attachments = new ArrayList<>();
        for (Object url : images == null ? new JSONArray() : images) {
            JSONObject a = new JSONObject();
            a.put("attachUrl", url);
            a.put("attachType", 1);
            attachments.add(a);
        }
        s.put("reBackDetail", attachments);
        if (state > 0) {
            t.put("jobState", state);
        }
        s.put("jobState", String.valueOf(t.getIntValue("jobState")));
        JSONArray steps = t.getJSONArray("steps");
        if (steps == null) {
            steps = new JSONArray();
            t.put("steps", steps);
        }
        steps.add(s);
        t.put("versionNum", t.getIntValue("versionNum") + 1);
        if (t.getIntValue("jobState") >= 4) {
            t.put("taskStatus", 1);
            if (t.getLongValue("endTime") == 0) {
                t.put("endTime", System.currentTimeMillis());
            }
        }
    }

    private static void checkVersion(Req req, JSONObject t) throws ApiError {
        String version = req.str("versionNum");
        if (version != null && !version.equals(t.getString("versionNum"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "工单已被他人处理，请刷新后重试");
        }
    }

    /** grab (assignto = oneself) or, for a manager, dispatch to another: only while to be dispatched */
    private Object take(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = order(req);
            checkVersion(req, t);
            if (t.getIntValue("jobState") != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "工单已被接单");
            }
            JSONObject worker = store.get("users", "id", req.str("assignto", user.getString("id")), "处理人");
            if (!worker.getString("id").equals(user.getString("id")) && user.getIntValue("hkAccountTag") < OFFICE_HEAD) {
                throw new ApiError(ApiError.BAD_REQUEST, "只有管理处主任可以派单");
            }
            t.put("assigneeId", worker.getString("id"));
            if (req.str("reason2Id") != null) {
                t.put("orderTypeDetail", req.str("reason2Id"));
            }
            boolean self = worker.getString("id").equals(user.getString("id"));
            step(t, user, 2, self ? "接单" : "派单给 " + worker.getString("name"), null);
            return "操作成功";
        }
    }

    private JSONObject myOrder(Req req, JSONObject user) throws ApiError {
        JSONObject t = order(req);
        checkVersion(req, t);
        if (!user.getString("id").equals(t.getString("assigneeId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "不是您处理的工单");
        }
        int state = t.getIntValue("jobState");
        if (state != 2 && state != 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "工单当前状态不能处理");
        }
        return t;
    }

    /** the handler records work done on site (with the pictures' URLs) */
    private Object execute(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            step(t, user, 0, req.str("memo", "现场处理"), req.array("imagesAttachs"));
            return "操作成功";
        }
    }

    /** the handler finishes the order: it waits for the reporter's evaluation (state 4) */
    private Object finish(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            JSONArray images = new JSONArray();
            if (req.str("signalUrl") != null) {
                images.add(req.str("signalUrl"));
            }
            if (req.str("reason2Id") != null) {
                t.put("orderTypeDetail", req.str("reason2Id"));
            }
            step(t, user, 4, req.str("jobDetail", "完成工单"), images);
            return "工单已完成";
        }
    }

    /** the reporter rates the finished order (evaluate 1..5): done */
    private Object evaluate(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = order(req);
            if (t.getIntValue("jobState") != 4) {
                throw new ApiError(ApiError.BAD_REQUEST, "工单当前不能评价");
            }
            if (!user.getString("id").equals(t.getString("creatorId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "只有报事人可以评价");
            }
            int level = req.num("evaluate", 0);
            if (level < 1 || level > 5) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择 1 到 5 星");
            }
            t.put("evaluateLevel", level);
            step(t, user, 5, req.str("evalueateText", "评价 " + level + " 星"), null);
            return "评价成功";
        }
    }

    /** the handler corrects the order's reason */
    private Object changeReason(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            String reason = req.need("reason2Id");
            step(t, user, 0, "原因由 " + t.getString("orderTypeDetail") + " 改为 " + reason, null);
            t.put("orderTypeDetail", reason);
            return "修改成功";
        }
    }
}
