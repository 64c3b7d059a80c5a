package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (see StubServer): the CRM plug-in's work-order API
 * (com.calsalia.property BaseUrlConfig.WainUrls: base path /qdp-common-app). A CRM work order is a
 * row of the tasks table of service kind "crm"; jobState 1 to dispatch, 2 taken, 3 in hand (executed:
 * to finish), 4 to evaluate, 5 done (21 dispatched at creation, to confirm); each action adds a step
 * (jobDetail) and keeps the host's taskStatus in step, so the host's lists show the new state. versionNum guards against acting on a stale order.
 */
class CrmApi {
    private static final String U = "qdp-common-app/api/json/";
    /** wainType/getCheckUpdate: nothing new since the time asked */
    private static final int NOT_MODIFIED = 304;

    private final Store store;
    /** when the seed was loaded: the time of every row that has no updateTime of its own */
    private final long loaded = System.currentTimeMillis();

    CrmApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        CrmApi a = new CrmApi(s.store);
        // the CRM back end reports success with code 0 (JobList, CrmGetWorkerBean, CrmJobDetailRequest check it)
        s.okCode("qdp-common-app/", 0);
        s.on(U + "wainUser/login", a::login);
        s.on(U + "wain/getjoblist", a::jobList);
        s.on(U + "wainUser/getworker", a::workers);
        s.on(U + "wain/transmitjob", a::transmit);
        s.on(U + "wain/getoutbackcallstr", a::outCallPhrases);
        s.on(U + "region/selectcommunity", a::communities);
        s.on(U + "dict/getDict", a::dicts);
        s.on(U + "delayApply/addDelayApply", a::applyDelay);
        s.on(U + "delayApply/queryDelayApply", a::delayApplies);
        s.on(U + "delayApply/auditDelayApply", a::auditDelay);
        s.on(U + "skyline/syncdatabycommunity", a::communityData);
        s.on(U + "materiel/getMaterielClassify", a::materials);
        s.on(U + "wain/getjobdetail", a::detail);
        s.on(U + "wain/setjobtodo", a::take);
        s.on(U + "wain/jobdo", a::execute);
        s.on(U + "wain/jobdofinish", a::finish);
        s.on(U + "wain/evalueatejob", a::evaluate);
        s.on(U + "wain/modifyjobdetailreson", a::changeReason);
        s.on(U + "wain/jobnext", a::next);
        s.on(U + "wainType/getallreasonone", a::reasons);
        s.on(U + "wainType/getConfigureInfo", a::configuredReasons);
        s.on(U + "skyline/getOnlyOwnerRoom", a::ownerRoom);
        s.on(U + "skyline/getOnlyPublicRoom", a::publicRoom);
        s.on(U + "wainCost/getjoblistprice", a::prices);
        s.on(U + "wainCost/costOfCalc", a::costOfCalc);
        s.on(U + "orderform/add", a::addOrderForm);
        s.on(U + "orderform/detail", a::orderFormDetail);
        s.on(U + "orderform/result", a::orderFormResult);
        s.on(U + "wain/evaluatejob", a::evaluationRules);
        s.on(U + "skyline/mastermark", a::ownerMarks);
        s.on(U + "wain/jobmasterevaluate", a::evaluateOwner);
        s.on(U + "wain/searchMaterial", a::searchMaterial);
        s.on(U + "wain/materialStockInfo", a::applyMaterial);
        s.on(U + "wain/finishOrderIsForward", a::forwardCheck);
        s.on(U + "skyline/issynca", a::communitySync);
        s.on(U + "wainType/getCheckUpdate", a::reasonUpdate);
        s.on(U + "wain/getRelationjoblist", a::relationJobs);
    }

    /** whether the user has the CRM service by role */
    boolean hasCrm(JSONObject user) {
        JSONObject crm = store.find("services", "kind", "crm");
        boolean allowed = false;
        for (Object r : crm == null ? new JSONArray() : HostApi.array(crm, "roles")) {
            allowed |= HostApi.array(user, "roles").contains(r);
        }
        return allowed;
    }

    /** the signed-in user, who must have the CRM service by role */
    JSONObject crmUser(Req req) throws ApiError {
        JSONObject user = req.login();
        boolean allowed = hasCrm(user);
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
            // the material's name is its memo (the screens show and search materielMemo); the seed keeps it as specsName
            JSONObject item = Store.copy(m);
            item.put("materielMemo", item.remove("specsName"));
            type.getJSONArray("materielList").add(item);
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
        JSONObject delays = new JSONObject();
        // the applications awaiting audit (the detail shows them on a page of their own, first);
        // btnDelayAudit 2: a manager of the order's project may pass or refuse them, 0: not
        List<JSONObject> applies = new ArrayList<>();
        for (JSONObject a : store.where("delayApplies", "orderId", t.getString("id"))) {
            if (a.getIntValue("auditStatus") == 1) {
                JSONObject row = Store.copy(a);
                row.put("btnDelayAudit", HostApi.manager(user) ? 2 : 0);
                applies.add(row);
            }
        }
        delays.put("list", applies);
        delays.put("total", applies.size());
        JSONObject data = new JSONObject();
        data.put("reportDetail", entity(t, user));
        data.put("jobDetail", steps(t));
        data.put("delayApplyDtoPageInfo", delays);
        return data;
    }

    /** the order's fields (reportDetail of the detail, jobEntity of the list) with the buttons for the user */
    private JSONObject entity(JSONObject t, JSONObject user) {
        String me = user.getString("id");
        int state = t.getIntValue("jobState");
        boolean mine = me.equals(t.getString("assigneeId"));
        boolean creator = me.equals(t.getString("creatorId"));
        boolean manager = HostApi.manager(user);
        JSONObject creatorUser = store.find("users", "id", t.getString("creatorId"));
        JSONObject d = new JSONObject();
        d.put("jobId", t.getString("id"));
        d.put("jobCode", "BS" + t.getString("id").toUpperCase());
        d.put("jobState", state);
        d.put("versionNum", t.getIntValue("versionNum"));
        d.put("reportType", t.getString("reportType") == null ? "1" : t.getString("reportType"));
        d.put("procMode", 1);
        d.put("reason1Id", t.getString("orderType"));
        d.put("reason1Name", t.getString("orderType"));
        d.put("reason2Id", t.getString("orderTypeDetail"));
        d.put("reason2Name", t.getString("orderTypeDetail"));
        // the rules of the order's reason: finish photos required; a rework order is one of a rework
        // first-level reason (a report takes ifRework from its first level; a transfer keeps to its kind)
        JSONObject reason = store.find("crmReasons", "woTypeId", t.getString("orderTypeDetail"));
        JSONObject reason1 = store.find("crmReasons", "woTypeId", t.getString("orderType"));
        d.put("isFinishPicture", reason == null ? 0 : reason.getIntValue("isFinishPicture"));
        d.put("ifRework", reason1 == null ? "0" : reason1.getString("ifRework"));
        d.put("roomIsPublic", store.find("crmPublicRooms", "roomId", t.getString("roomId")) != null ? 1 : 0);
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
        // what was reported: its text (type 1), then its pictures (type 2)
        List<JSONObject> pictures = new ArrayList<>();
        if (t.getString("taskDesc") != null) {
            JSONObject text = new JSONObject();
            text.put("path", t.getString("taskDesc"));
            text.put("type", "1");
            pictures.add(text);
        }
        for (Object url : HostApi.array(t, "images")) {
            JSONObject p = new JSONObject();
            p.put("path", url);
            p.put("type", "2");
            pictures.add(p);
        }
        d.put("reportDetail", pictures);
        d.put("takingOrderId", t.getLongValue("takingOrderId"));
        d.put("btnTaking", state == 1);
        d.put("btnAssign", state == 1 && manager);
        d.put("btnExe", state == 2 && mine);
        d.put("btnFinish", (state == 2 || state == 3) && mine);
        d.put("btnForward", (state == 2 || state == 3) && mine);
        d.put("btnReply", (state == 2 || state == 3) && (mine || creator));
        d.put("btnUrge", (state == 1 || state == 2) && creator);
        // the delay application (延期申请) of the handler: 2 open, 1 greyed while one awaits audit, 0 none
        boolean pending = false;
        for (JSONObject a : store.where("delayApplies", "orderId", t.getString("id"))) {
            pending |= a.getIntValue("auditStatus") == 1;
        }
        d.put("btnDelayApply", (state == 2 || state == 3) && mine ? (pending ? 1 : 2) : 0);
        // urged (催办): the marker of the list and the detail
        d.put("remindFlag", t.getIntValue("isCuiBan"));
        d.put("btnAssess", state == 4 && creator);
        // an owner's report (reportType 1) is closed by staff marking the owner (wain/jobmasterevaluate)
        d.put("btnMaster", state == 4 && (mine || creator || manager));
        d.put("isNext", 0);
        // finish photos: from the camera only (as the list's finishPhoto)
        d.put("finishPhoto", "0");
        d.put("orderForm", t.getIntValue("orderForm"));
        return d;
    }

    /**
     * JobList.DataEntity: the CRM orders of the user's projects in the tab typeIndex (1 all, 2 to
     * dispatch, 3 overdue, 4 taken, 5 in hand, 6 finished, 7 to evaluate), filtered by community,
     * reason and search text, newest first, paged. Engineers see the open ones and their own.
     */
    private Object jobList(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        String me = user.getString("id");
        List<String> projects = new ArrayList<>();
        for (Object p : HostApi.array(user, "projects")) {
            projects.add(((JSONObject) p).getString("projectId"));
        }
        JSONObject crm = store.find("services", "kind", "crm");
        int tab = req.num("typeIndex", 1);
        String key = req.str("searchBox");
        long now = System.currentTimeMillis();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "serviceId", crm == null ? "" : crm.getString("serviceId")))) {
            int state = t.getIntValue("jobState");
            boolean mine = me.equals(t.getString("assigneeId")) || me.equals(t.getString("creatorId"));
            if (t.getInteger("jobState") == null || !projects.contains(t.getString("regionId"))
                    || !(mine || state == 1 || HostApi.manager(user))) {
                continue;
            }
            boolean overdue = state < 4 && t.getLongValue("planEndTime") < now;
            boolean handled = t.getBooleanValue("handled") || state == 3;
            boolean inTab = tab == 2 ? state == 1 : tab == 3 ? overdue : tab == 4 ? state == 2 && !handled
                    : tab == 5 ? (state == 2 || state == 3) && handled : tab == 6 ? state >= 4 : tab != 7 || state == 4;
            String text = t.getString("taskDesc") + t.getString("informRoom") + t.getString("orderTypeDetail");
            // the filter screen (ScreenRequest): comma lists ("p1,b2,") of communities, buildings, rooms and
            // reasons, and myJobState 2 the orders I created, 3 those I handle
            JSONObject room = store.find("rooms", "roomId", t.getString("roomId"));
            String mode = req.str("myJobState", "");
            if (inTab && (key == null || text.contains(key))
                    && among(req.str("communityId"), t.getString("regionId"))
                    && among(req.str("buildId"), room == null ? null : room.getString("buildingId"))
                    && among(req.str("roomId"), t.getString("roomId"))
                    && among(req.str("reason1Id"), t.getString("orderType"))
                    && (!"2".equals(mode) || me.equals(t.getString("creatorId")))
                    && (!"3".equals(mode) || me.equals(t.getString("assigneeId")))) {
                JSONObject e = entity(t, user);
                e.put("roomName", t.getString("informRoom"));
                e.put("reason1Name", t.getString("orderType"));
                e.put("planBeginTime", String.valueOf(t.getLongValue("planStartTime")));
                e.put("planEndTime", String.valueOf(t.getLongValue("planEndTime")));
                e.put("endTime", t.getLongValue("endTime") == 0 ? null : String.valueOf(t.getLongValue("endTime")));
                e.put("informTime", t.getLongValue("createTime"));
                JSONObject row = new JSONObject();
                row.put("reportDetail", e.remove("reportDetail"));
                row.put("jobEntity", e);
                rows.add(row);
            }
        }
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.max(0, req.num("pageNo", 1) - 1) * size;
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("jobList", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size)));
        data.put("finishPhoto", "0");
        data.put("powerCode", 0);
        return data;
    }

    /** CrmGetWorkerBean.DataEntity: the people of the order's project (beCommunityId) who have the CRM service */
    private Object workers(Req req) throws ApiError {
        crmUser(req);
        String community = req.str("beCommunityId");
        if (community == null && req.str("jobId") != null) {
            community = order(req).getString("regionId");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            boolean hasRole = hasCrm(u);
            boolean inProject = community == null;
            for (Object p : HostApi.array(u, "projects")) {
                inProject |= community != null && community.equals(((JSONObject) p).getString("projectId"));
            }
            if (hasRole && inProject) {
                JSONObject w = new JSONObject();
                w.put("personId", u.getString("id"));
                w.put("personName", u.getString("name"));
                w.put("userId", u.getString("id"));
                w.put("userName", u.getString("name"));
                w.put("radio", u.getString("job"));
                // the orders the person has in hand (the list shows "name （n)")
                int inHand = 0;
                for (JSONObject t : store.where("tasks", "assigneeId", u.getString("id"))) {
                    inHand += t.getIntValue("jobState") == 2 || t.getIntValue("jobState") == 3 ? 1 : 0;
                }
                w.put("orderNum", inHand);
                list.add(w);
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /**
     * the handler passes his order to another CRM user (transmitPId): taken again by that one; with the
     * return tag (dicCode -1, no receiver) it goes back to the pool
     */
    private Object transmit(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            // jobDetail: the description (type 1) and the photos (type 2), AccessBean as the app sends them
            String memo = "";
            JSONArray images = new JSONArray();
            for (Object o : req.array("jobDetail")) {
                JSONObject a = (JSONObject) o;
                if ("2".equals(a.getString("type")) && a.getString("path") != null) {
                    images.add(a.getString("path"));
                } else if ("1".equals(a.getString("type")) && a.getString("path") != null) {
                    memo = "：" + a.getString("path");
                }
            }
            String tag = req.str("dicName") == null ? "" : "（" + req.str("dicName") + "）";
            if ("-1".equals(req.str("dicCode"))) {
                t.remove("assigneeId");
                t.put("handled", false);
                step(t, user, 1, "退单" + memo, images);
                return "退单成功";
            }
            ApiError.need(req.str("transmitPId") != null, "请选择接收人");
            JSONObject to = store.get("users", "id", req.need("transmitPId"), "接收人");
            if (!hasCrm(to)) {
                throw new ApiError(ApiError.BAD_REQUEST, to.getString("name") + " 没有物业报事权限");
            }
            // 升级处理 (6) and 跨部门转交 (7) may keep the order with its new reason (the worker list offers 自己 for them)
            boolean mayKeep = "6".equals(req.str("dicCode")) || "7".equals(req.str("dicCode"));
            if (to.getString("id").equals(user.getString("id")) && !mayKeep) {
                throw new ApiError(ApiError.BAD_REQUEST, "不能转发给自己");
            }
            t.put("assigneeId", to.getString("id"));
            t.put("handled", false);
            // the reason chosen on the way: a new first level (reason1Id) and its second level
            if (req.str("reason1Id") != null && !req.str("reason1Id").isEmpty()) {
                t.put("orderType", req.str("reason1Id"));
            }
            if (req.str("reason2Id") != null && !req.str("reason2Id").isEmpty()) {
                t.put("orderTypeDetail", req.str("reason2Id"));
            }
            step(t, user, 2, "转发给 " + to.getString("name") + tag + memo, images);
            return "转发成功";
        }
    }

    /**
     * OutCallBean.data.desGroup: the reply phrases for outside callbacks (crmOutCallPhrases) of the
     * order's reasons, by woTypeId (OutCallbackActivity lists those of the order's first reason)
     */
    private Object outCallPhrases(Req req) throws ApiError {
        crmUser(req);
        JSONObject t = order(req);
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject g : store.where("crmOutCallPhrases", null, null)) {
            if (g.getString("woTypeId").equals(t.getString("orderType")) || g.getString("woTypeId").equals(t.getString("orderTypeDetail"))) {
                groups.add(Store.copy(g));
            }
        }
        JSONObject data = new JSONObject();
        data.put("desGroup", groups);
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
    static void step(JSONObject t, JSONObject user, int state, String memo, JSONArray images) {
        JSONObject s = new JSONObject();
        s.put("doTime", System.currentTimeMillis());
        s.put("doUserId", user.getString("id"));
        s.put("userName", user.getString("name"));
        s.put("phoneNumber", user.getString("mobile"));
        s.put("memo", memo);
        List<JSONObject> attachments = new ArrayList<>();
        for (Object url : images == null ? new JSONArray() : images) {
            JSONObject a = new JSONObject();
            a.put("path", url);
            a.put("type", "2");
            attachments.add(a);
        }
        s.put("reBackDetail", attachments);
        if (state > 0) {
            t.put("jobState", state);
        }
        // the follow list shows the state as text (the names of JobListAdapter's labels)
        int now = t.getIntValue("jobState");
        String[] names = {"", "待分派", "已接单", "处理中", "已完成", "已评价"};
        s.put("jobState", now > 0 && now < names.length ? names[now] : now == 21 ? "待确认接收" : String.valueOf(now));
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

    /** whether value is one of a comma list (an empty list: any) */
    private static boolean among(String list, String value) {
        if (list == null || list.replace(",", "").trim().isEmpty()) {
            return true;
        }
        for (String item : list.split(",")) {
            if (item.trim().equals(value)) {
                return true;
            }
        }
        return false;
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
            if (!hasCrm(worker)) {
                throw new ApiError(ApiError.BAD_REQUEST, worker.getString("name") + " 没有物业报事权限");
            }
            if (!worker.getString("id").equals(user.getString("id")) && !HostApi.manager(user)) {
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

    /** the handler starts the work on site (with the pictures' URLs): in hand, to finish (state 3) */
    private Object execute(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            t.put("handled", true);
            step(t, user, 3, req.str("memo", "现场处理"), req.array("imagesAttachs"));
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
            // jobDetail: the description (type 1) and the photos (type 2), AccessBean as the app sends them
            String memo = "完成工单";
            for (Object o : req.array("jobDetail")) {
                JSONObject a = (JSONObject) o;
                String path = a.getString("path");
                if ("2".equals(a.getString("type")) && path != null) {
                    images.add(path);
                } else if ("1".equals(a.getString("type")) && path != null && !path.trim().isEmpty()) {
                    memo = path.trim();
                }
            }
            // the labels chosen (leaf reasons under the order's reason, "id1,id2,"), the materials used
            JSONArray tags = new JSONArray();
            for (String id : req.str("reasonTagId", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    tags.add(store.get("crmReasons", "woTypeId", id.trim(), "标签").getString("woTypeName"));
                }
            }
            t.put("finishTags", tags);
            t.put("finishMaterials", req.array("mtOrderItemAddDtoList"));
            // the charge entered on the way (JobChargeNewActivity: payList, countAll); payment is not rebuilt: it stays unpaid
            JSONObject charge = req.object("postPayListRequest");
            boolean charged = charge != null && !HostApi.array(charge, "payList").isEmpty();
            t.put("finishCharge", charged ? charge : null);
            step(t, user, 4, memo + (tags.isEmpty() ? "" : "（" + String.join("、", tags.toJavaList(String.class)) + "）")
                    + (charged ? "，收费 ¥" + charge.getString("countAll") : ""), images);
            // BaseResponseBean: CrmJobOverRequest shows data.toast
            return CrmReportApi.toast("工单已完成");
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
            // tags from the rules (wain/evaluatejob), pictures uploaded before (evaluotherInfo paths)
            JSONArray tags = new JSONArray();
            for (Object id : req.array("dictIdList")) {
                tags.add(store.get("crmEvaluateTags", "dictId", id, "评价标签").getString("name"));
            }
            JSONArray images = new JSONArray();
            for (Object o : req.array("evaluotherInfo")) {
                images.add(((JSONObject) o).getString("path"));
            }
            t.put("evaluateLevel", level);
            t.put("evaluateTags", tags);
            step(t, user, 5, req.str("evalueateText", "评价 " + req.num("evalueateFlag", level) + " 星")
                    + (tags.isEmpty() ? "" : "：" + String.join("、", tags.toJavaList(String.class))), images);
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

    /** CommunityInfo.DataBean: the user's projects as CRM communities */
    private Object communities(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            JSONObject p = (JSONObject) o;
            JSONObject c = new JSONObject();
            c.put("communityId", p.getString("projectId"));
            c.put("communityName", p.getString("projectName"));
            c.put("communityid", p.getString("projectId"));
            c.put("communityname", p.getString("projectName"));
            c.put("regiontype", 1);
            c.put("isupdata", "1");
            c.put("updatatime", String.valueOf(System.currentTimeMillis()));
            list.add(c);
        }
        JSONObject data = new JSONObject();
        data.put("regionlist", list);
        data.put("regionList", list);
        return data;
    }

    /** CrmCommunityDataBean.DataEntity: one community of the user's with its buildings, rooms and CRM staff */
    private Object communityData(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        String id = req.need("communityId");
        JSONObject project = null;
        for (Object o : HostApi.array(user, "projects")) {
            project = id.equals(((JSONObject) o).getString("projectId")) ? (JSONObject) o : project;
        }
        if (project == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该小区");
        }
        String name = project.getString("projectName");
        List<JSONObject> builds = new ArrayList<>();
        for (JSONObject b : store.where("buildings", "projectId", id)) {
            JSONObject build = new JSONObject();
            build.put("buildId", b.getString("buildingId"));
            build.put("buildName", b.getString("buildingName"));
            build.put("buildCode", b.getString("buildingId"));
            build.put("communityId", id);
            build.put("communityName", name);
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject r : store.where("rooms", "buildingId", b.getString("buildingId"))) {
                JSONObject room = new JSONObject();
                room.put("roomId", r.getString("roomId"));
                room.put("roomName", b.getString("buildingName") + r.getString("unit") + r.getString("roomSign").replaceAll(".*-", ""));
                room.put("roomSign", r.getString("roomSign"));
                room.put("roomCode", r.getString("roomSign"));
                room.put("buildId", b.getString("buildingId"));
                room.put("buildName", b.getString("buildingName"));
                room.put("communityId", id);
                room.put("communityName", name);
                // the room's owners and family (SelectMasterActivity lists them)
                List<JSONObject> masters = new ArrayList<>();
                for (JSONObject m : store.where("members", null, null)) {
                    if (HostApi.array(m, "rooms").contains(r.getString("roomId"))) {
                        JSONObject master = new JSONObject();
                        master.put("masterId", m.getString("personId"));
                        master.put("masterName", m.getString("personName"));
                        master.put("phone", m.getString("personMobile"));
                        master.put("linkType", m.getIntValue("personRole"));
                        masters.add(master);
                    }
                }
                room.put("masterList", masters);
                rooms.add(room);
            }
            build.put("roomList", rooms);
            builds.add(build);
        }
        List<JSONObject> staff = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            boolean inProject = false;
            for (Object p : HostApi.array(u, "projects")) {
                inProject |= id.equals(((JSONObject) p).getString("projectId"));
            }
            if (inProject && hasCrm(u)) {
                JSONObject s = new JSONObject();
                s.put("userId", u.getString("id"));
                s.put("userName", u.getString("name"));
                staff.add(s);
            }
        }
        JSONObject community = new JSONObject();
        community.put("communityId", id);
        community.put("communityName", name);
        community.put("buildList", builds);
        community.put("userList", staff);
        JSONObject data = new JSONObject();
        data.put("communitys", new JSONObject[]{community});
        data.put("updateTime", String.valueOf(System.currentTimeMillis()));
        return data;
    }

    /** CrmEvaluationRulerBean.RulerData: the dictionary entries of a class (dictCls, e.g. 4 delay reasons) */
    private Object dicts(Req req) throws ApiError {
        crmUser(req);
        JSONObject data = new JSONObject();
        data.put("dictDtos", store.where("crmDicts", "dictCls", req.need("dictCls")));
        data.put("evaluateDtos", new JSONArray());
        return data;
    }

    /** the handler of an open order asks for more time (one open application an order) */
    private Object applyDelay(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            req.params.put("jobId", req.need("orderId"));
            JSONObject t = myOrder(req, user);
            int hours = req.num("delayHours", 0);
            if (hours <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择延期时长");
            }
            for (JSONObject a : store.where("delayApplies", "orderId", t.getString("id"))) {
                if (a.getIntValue("auditStatus") == 1) {
                    throw new ApiError(ApiError.BAD_REQUEST, "该工单已有待审批的延期申请");
                }
            }
            JSONObject a = new JSONObject();
            a.put("applyId", Integer.parseInt(store.newId("").replaceAll("\\D", "")) % 1000000);
            a.put("orderId", t.getString("id"));
            a.put("orderCode", "BS" + t.getString("id").toUpperCase());
            a.put("orderTypeName", t.getString("orderType"));
            a.put("orderTypeDetailName", t.getString("orderTypeDetail"));
            a.put("informRegionName", t.getString("regionName"));
            a.put("informRoomSign", t.getString("informRoom"));
            a.put("regionId", t.getString("regionId"));
            a.put("organId", user.getString("tenementId"));
            a.put("applyMemo", req.str("applyMemo"));
            a.put("delayHours", hours);
            a.put("attachDtoList", req.array("attachDtoList"));
            a.put("applyStatus", 1);
            a.put("auditStatus", 1);
            a.put("sort", 1);
            a.put("createTime", System.currentTimeMillis());
            a.put("createUserId", user.getString("id"));
            a.put("createUserName", user.getString("name"));
            a.put("createUserMobile", user.getString("mobile"));
            store.insert("delayApplies", a);
            step(t, user, 0, "申请延期 " + hours + " 小时：" + req.str("applyMemo", ""), null);
            // BaseBean: DelayApplyActivity shows data.toast
            return CrmReportApi.toast("申请已提交");
        }
    }

    /** DelayApplayListBean.DataBean: status 1 my applications, 2 those a manager of their project may audit */
    private Object delayApplies(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        boolean audit = req.num("status", 1) == 2;
        String key = req.str("applySearchBox");
        List<String> projects = new ArrayList<>();
        for (Object p : HostApi.array(user, "projects")) {
            projects.add(((JSONObject) p).getString("projectId"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : HostApi.newestFirst(store.where("delayApplies", null, null))) {
            boolean ok = audit ? HostApi.manager(user) && projects.contains(a.getString("regionId"))
                    && a.getIntValue("auditStatus") == 1 : user.getString("id").equals(a.getString("createUserId"));
            if (ok && (key == null || (a.getString("orderCode") + a.getString("createUserName") + a.getString("informRoomSign")).contains(key))) {
                rows.add(a);
            }
        }
        JSONObject data = new JSONObject();
        data.put("t", rows);
        data.put("total", rows.size());
        data.put("pageNum", 1);
        data.put("pageSize", rows.size());
        return data;
    }

    /** a manager passes (auditStatus 2: the plan end moves by delayHours) or refuses (3) an application */
    private Object auditDelay(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject a = store.get("delayApplies", "applyId", req.need("applyId"), "延期申请");
            if (!HostApi.manager(user)) {
                throw new ApiError(ApiError.BAD_REQUEST, "只有管理处主任可以审批");
            }
            if (a.getIntValue("auditStatus") != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "该申请已审批");
            }
            int status = req.num("auditStatus", 0);
            if (status != 2 && status != 3) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择通过或驳回");
            }
            JSONObject t = store.get("tasks", "id", a.getString("orderId"), "工单");
            int hours = req.num("delayHours", a.getIntValue("delayHours"));
            a.put("auditStatus", status);
            a.put("applyStatus", status);
            a.put("auditMemo", req.str("auditMemo"));
            a.put("delayHours", hours);
            a.put("updateTime", System.currentTimeMillis());
            a.put("updateUserId", user.getString("id"));
            if (status == 2) {
                t.put("planEndTime", t.getLongValue("planEndTime") + hours * 3600000L);
            }
            step(t, user, 0, (status == 2 ? "同意延期 " + hours + " 小时" : "驳回延期申请")
                    + (req.str("auditMemo") == null ? "" : "：" + req.str("auditMemo")), null);
            // BaseBean: the audit page shows data.toast
            return CrmReportApi.toast(status == 2 ? "已同意" : "已驳回");
        }
    }

    /** the handler passes his order on to the next worker (JobNextBean: jobId, nextUserId, nextUserName) */
    private Object next(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            JSONObject to = store.get("users", "id", req.need("nextUserId"), "下一处理人");
            if (!hasCrm(to) || to.getString("id").equals(user.getString("id"))) {
                throw new ApiError(ApiError.BAD_REQUEST, to.getString("name") + " 不能接手该工单");
            }
            t.put("assigneeId", to.getString("id"));
            t.put("handled", false);
            step(t, user, 2, "下一步交给 " + to.getString("name"), null);
            return "提交成功";
        }
    }

    /** GetReasonInfo.DataEntity: the reason tree flat (roles 1: only those the user's roles may execute or assign) */
    private Object reasons(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        boolean mine = req.num("roles", 0) == 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : store.where("crmReasons", null, null)) {
            boolean allowed = !mine;
            for (Object role : HostApi.array(user, "roles")) {
                allowed |= HostApi.array(r, "exeRoleIds").contains(role) || HostApi.array(r, "assignRoleIds").contains(role);
            }
            if (allowed) {
                list.add(reason(r));
            }
        }
        JSONObject data = new JSONObject();
        data.put("reasonList", list);
        return data;
    }

    private static JSONObject reason(JSONObject r) {
        JSONObject e = Store.copy(r);
        e.remove("configure");
        e.put("isHaveLeaf", r.getIntValue("isLeaf") == 0);
        return e;
    }

    /** the reasons configured for a transfer kind (configureCode 1 / 2) of the user's company */
    private Object configuredReasons(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        String organ = req.str("organId", "");
        if (!organ.isEmpty() && !organ.equals(user.getString("tenementId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "公司不存在");
        }
        String code = req.need("configureCode");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : store.where("crmReasons", null, null)) {
            if (HostApi.array(r, "configure").contains(code)) {
                list.add(reason(r));
            }
        }
        JSONObject data = new JSONObject();
        data.put("reasonList", list);
        return data;
    }

    /** ReportPorprietorInfoBean.DataBean: the first room of an owner (taldabexUserId) */
    private Object ownerRoom(Req req) throws ApiError {
        crmUser(req);
        JSONObject m = store.get("members", "taldabexUserId", req.need("taldabexUserId"), "业主");
        JSONArray rooms = HostApi.array(m, "rooms");
        if (rooms.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "业主名下没有房屋");
        }
        JSONObject room = store.get("rooms", "roomId", rooms.getString(0), "房屋");
        JSONObject d = new JSONObject();
        d.put("roomId", room.getString("roomId"));
        d.put("roomSign", room.getString("roomSign"));
        d.put("buildId", room.getString("buildingId"));
        d.put("communityId", room.getString("projectId"));
        d.put("masterId", m.getString("personId"));
        d.put("masterName", m.getString("personName"));
        d.put("phone", m.getString("personMobile"));
        d.put("linkType", m.getIntValue("personRole"));
        return d;
    }

    /**
     * CheckGongquBean: the public area of the user's first project that has one (empty roomId: none); a
     * public area hangs on its community, so its regionId and buildingId are both the community's id
     */
    private Object publicRoom(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        JSONObject d = new JSONObject();
        d.put("roomId", "");
        for (Object p : HostApi.array(user, "projects")) {
            JSONObject room = store.find("crmPublicRooms", "projectId", ((JSONObject) p).getString("projectId"));
            if (room != null && d.getString("roomId").isEmpty()) {
                d.putAll(room);
            }
        }
        return d;
    }

    private JSONObject myCommunity(JSONObject user, String id) throws ApiError {
        for (Object o : HostApi.array(user, "projects")) {
            if (id.equals(((JSONObject) o).getString("projectId"))) {
                return (JSONObject) o;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "您不在该小区");
    }

    /** JobSelectCharge.DataEntity: the charge items of a community (crmCosts) */
    private Object prices(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        String id = req.need("communityId");
        myCommunity(user, id);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("crmCosts", "communityId", id)) {
            list.add(Store.copy(c));
        }
        JSONObject data = new JSONObject();
        data.put("communityId", id);
        data.put("chargeType", list.isEmpty() ? 0 : list.get(0).getIntValue("chargeType"));
        data.put("priceList", list);
        return data;
    }

    /**
     * CostOfCalcEntity.data.count: the amount of countX of a standard by its formula, from the stored
     * standard: 1 count x price, 2 band by band up to the count, 3 the band the count falls in
     * (a fixed band gives its price, others count x its price).
     */
    private Object costOfCalc(Req req) throws ApiError {
        crmUser(req);
        String stanId = req.need("stanID");
        JSONObject stan = null;
        for (JSONObject c : store.where("crmCosts", null, null)) {
            for (Object o : HostApi.array(c, "costList")) {
                stan = stanId.equals(((JSONObject) o).getString("stanID")) ? (JSONObject) o : stan;
            }
        }
        if (stan == null) {
            throw new ApiError(ApiError.NOT_FOUND, "收费标准不存在");
        }
        double x = Double.parseDouble(req.need("countX"));
        if (x <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "数量须大于0");
        }
        int formula = stan.getIntValue("stanFormula");
        double sum = 0;
        if (formula == 1) {
            sum = x * stan.getDoubleValue("stanAmount");
        } else if (formula == 2 || formula == 3) {
            for (Object o : HostApi.array(stan, "costStanConditionList")) {
                JSONObject b = (JSONObject) o;
                double begin = b.getDoubleValue("stanConditionBegin");
                double end = b.getDoubleValue("stanConditionEnd");
                double price = b.getDoubleValue("stanConditionprice");
                boolean fix = b.getIntValue("isFix") == 1;
                if (formula == 2 && x >= begin) {
                    sum += fix ? price : (Math.min(x, end) - begin) * price;
                } else if (formula == 3 && x >= begin && x < end) {
                    sum = fix ? price : x * price;
                }
            }
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "该标准不由服务端计费");
        }
        JSONObject data = new JSONObject();
        data.put("count", String.format("%.2f", sum));
        return data;
    }

    private JSONObject orderForm(Req req) throws ApiError {
        JSONObject t = order(req);
        if (t.getJSONObject("orderFormInfo") == null) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return t;
    }

    /**
     * CrmJobChargeQrCodeBean.DataBean: the handler places (isEdit 1: replaces) the charge order of his
     * order; qrcode = the order's payment reference (payment is a service that is not rebuilt: an order stays
     * unpaid), payAmount = the items' sum.
     */
    private Object addOrderForm(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            JSONObject old = t.getJSONObject("orderFormInfo");
            if (old != null && (old.getIntValue("orderformStatus") == 2 || req.num("isEdit", 0) != 1)) {
                throw new ApiError(ApiError.BAD_REQUEST, old.getIntValue("orderformStatus") == 2 ? "订单已支付" : "订单已存在");
            }
            JSONArray items = req.array("orderItems");
            if (items == null || items.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择收费项目");
            }
            double sum = 0;
            for (Object o : items) {
                sum += ((JSONObject) o).getDoubleValue("amount");
            }
            String amount = String.format("%.2f", sum);
            JSONObject info = new JSONObject();
            info.put("orderNo", store.newId("OF"));
            // 0: unpaid (JobChargeNewInfoActivity lets only such an order be edited or paid), 2: paid
            info.put("orderformStatus", 0);
            info.put("payAmount", amount);
            info.put("orderItem", items);
            t.put("orderFormInfo", info);
            t.put("orderForm", 1);
            step(t, user, 0, "下收费订单 ¥" + amount, null);
            JSONObject d = new JSONObject();
            d.put("payAmount", amount);
            d.put("qrcode", info.getString("orderNo"));
            return d;
        }
    }

    /** CrmOrderformDetailBean.DataBean */
    private Object orderFormDetail(Req req) throws ApiError {
        crmUser(req);
        return Store.copy(orderForm(req).getJSONObject("orderFormInfo"));
    }

    /** JobChargePayResultBean.DataBean: result "1" once paid */
    private Object orderFormResult(Req req) throws ApiError {
        crmUser(req);
        JSONObject d = new JSONObject();
        d.put("result", orderForm(req).getJSONObject("orderFormInfo").getIntValue("orderformStatus") == 2 ? "1" : "0");
        return d;
    }

    /** the user's company (organId may be left out) */
    private static void myOrgan(Req req, JSONObject user) throws ApiError {
        String organ = req.str("organId", "");
        if (!organ.isEmpty() && !organ.equals(user.getString("tenementId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "公司不存在");
        }
    }

    /** CrmEvaluationRulerBean.RulerData: the levels the stars map to (numList) and the tags to pick */
    private Object evaluationRules(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        myOrgan(req, user);
        List<JSONObject> levels = store.where("crmEvaluateLevels", null, null);
        JSONObject data = new JSONObject();
        data.put("evaluateDtos", levels);
        data.put("dictDtos", store.where("crmEvaluateTags", null, null));
        data.put("totalCount", levels.size());
        return data;
    }

    /** OwerTab.DataEntity: the marks staff may give the owner of an owner's report */
    private Object ownerMarks(Req req) throws ApiError {
        crmUser(req);
        JSONObject data = new JSONObject();
        data.put("list", store.where("crmOwnerMarks", null, null));
        return data;
    }

    /** staff close an owner's report (reportType 1) waiting for evaluation by marking the owner (evaluateId "m1,m2") */
    private Object evaluateOwner(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = order(req);
            String me = user.getString("id");
            if (t.getIntValue("jobState") != 4) {
                throw new ApiError(ApiError.BAD_REQUEST, "工单当前不能评价");
            }
            if (!me.equals(t.getString("assigneeId")) && !me.equals(t.getString("creatorId"))
                    && !HostApi.manager(user)) {
                throw new ApiError(ApiError.BAD_REQUEST, "您不能评价该工单");
            }
            JSONArray marks = new JSONArray();
            for (String id : req.need("evaluateId").split(",")) {
                marks.add(store.get("crmOwnerMarks", "markId", id.trim(), "业主标签").getString("markName"));
            }
            t.put("ownerMarks", marks);
            step(t, user, 5, "评价业主：" + String.join("、", marks.toJavaList(String.class)), null);
            return "评价成功";
        }
    }

    /** CrmSearchMaterialResponse.DataEntity: stock of a community's warehouses (orgId) whose name has the text */
    private Object searchMaterial(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        String org = req.need("orgId");
        myCommunity(user, org);
        String name = req.need("materialName");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.where("crmStock", "orgId", org)) {
            if (m.getString("materialName").contains(name) && m.getIntValue("materialCurrentAmount") > 0) {
                JSONObject e = Store.copy(m);
                e.put("deliveryAmount", 0);
                list.add(e);
            }
        }
        JSONObject data = new JSONObject();
        data.put("materialResponsesList", list);
        return data;
    }

    /** the handler draws materials from stock for his order (deliveryAmount each): stock goes down, a bill is kept */
    private Object applyMaterial(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user);
            JSONArray items = req.array("materials");
            if (items.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请选择物料");
            }
            List<JSONObject> stock = new ArrayList<>();
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                JSONObject s = null;
                for (JSONObject m : store.where("crmStock", "materialId", item.getString("materialId"))) {
                    s = Store.same(m.get("wareHouseId"), item.get("wareHouseId")) && Store.same(m.get("orgId"), t.get("regionId")) ? m : s;
                }
                if (s == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "物料不存在");
                }
                int n = item.getIntValue("deliveryAmount");
                if (n <= 0 || n > s.getIntValue("materialCurrentAmount")) {
                    throw new ApiError(ApiError.BAD_REQUEST, s.getString("materialName") + " 库存不足");
                }
                stock.add(s);
            }
            String bill = store.newId("LL");
            List<String> names = new ArrayList<>();
            JSONArray drawn = t.getJSONArray("materials") == null ? new JSONArray() : t.getJSONArray("materials");
            for (int i = 0; i < stock.size(); i++) {
                JSONObject s = stock.get(i);
                int n = items.getJSONObject(i).getIntValue("deliveryAmount");
                s.put("materialCurrentAmount", s.getIntValue("materialCurrentAmount") - n);
                JSONObject d = Store.copy(s);
                d.put("deliveryAmount", n);
                d.put("billNo", bill);
                drawn.add(d);
                names.add(s.getString("materialName") + " x" + n + s.getString("materialUnit"));
            }
            t.put("materials", drawn);
            step(t, user, 0, "领料 " + bill + "：" + String.join("、", names), null);
            JSONObject data = new JSONObject();
            data.put("toast", "领料申请已提交");
            data.put("billNo", bill);
            return data;
        }
    }

    /** OverJobTransformBean.DataEntity: whether orders of this reason go on to another system (forwardCode 7 elevators) */
    private Object forwardCheck(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        myOrgan(req, user);
        req.need("orderTypeId");
        JSONObject r = store.get("crmReasons", "woTypeId", req.need("orderTypeDetailId"), "原因细类");
        JSONObject data = new JSONObject();
        data.put("forwardIs", String.valueOf(r.getString("forwardCode") != null));
        data.put("forwardCode", r.getString("forwardCode"));
        return data;
    }

    /** "yyyy-MM-dd HH:mm:ss" as epoch millis; 0 for none or an unreadable time */
    private static long time(String text) {
        try {
            return text == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** the newest updateTime of the rows (rows without one count from when the seed was loaded) */
    private long changed(List<JSONObject> rows) {
        long last = loaded;
        for (JSONObject r : rows) {
            last = Math.max(last, r.getLongValue("updateTime"));
        }
        return last;
    }

    /** CrmSyncaResponseBean.DataEntity: per community asked (in order), whether its buildings/rooms changed since updateTime */
    private Object communitySync(Req req) throws ApiError {
        JSONObject user = crmUser(req);
        JSONArray asked = req.array("communitys");
        if (asked.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 communitys");
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object o : asked) {
            String id = ((JSONObject) o).getString("communityId");
            myCommunity(user, id == null ? "" : id);
            List<JSONObject> rows = store.where("buildings", "projectId", id);
            rows.addAll(store.where("rooms", "projectId", id));
            JSONObject c = new JSONObject();
            c.put("communityId", id);
            c.put("isUpData", String.valueOf(time(((JSONObject) o).getString("updateTime")) < changed(rows)));
            c.put("isVipData", "false");
            list.add(c);
        }
        JSONObject data = new JSONObject();
        data.put("qdpCode", 0);
        data.put("communityList", list);
        return data;
    }

    /** success only when the reasons changed after updateTime; otherwise the refusal GetAllReasonRequest takes as "no update" */
    private Object reasonUpdate(Req req) throws ApiError {
        crmUser(req);
        long since = time(req.need("updateTime"));
        if (since >= changed(store.where("crmReasons", null, null))) {
            throw new ApiError(NOT_MODIFIED, "工单原因类型已是最新");
        }
        return "工单原因类型有更新";
    }

    /** JobList.DataEntity: the orders of a room (to link a new report to), searchBox, pageNo/pageSize */
    private Object relationJobs(Req req) throws ApiError {
        req.need("roomId");
        req.params.put("typeIndex", 1);
        JSONObject data = (JSONObject) jobList(req);
        data.put("powerMsg", "");
        return data;
    }

}
