package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's back end (see StubServer): the CRM plug-in's report side (BaseUrlConfig.WainUrls,
 * base /qdp-common-app, success code 0). wain/reportcommit makes a report a CRM order, that is a row of
 * the tasks table of the crm service in the shape CrmApi keeps them (jobState, steps, versionNum), so it
 * shows in the CRM list and detail and in the host's task lists. Around it: the form templates
 * (crmTemplates), the people a form picks (roles, respondents, people to remind, rework handlers), a
 * colleague's card, the handler's confirmation of an order dispatched at creation, replies and the
 * transmit tags (crmTransmitTags).
 */
class CrmReportApi {
    private static final String U = "qdp-common-app/api/json/";
    /** the code ReportSubmitTask takes as "master data not yours" (主数据归属错误) */
    private static final int NOT_YOURS = 101203;
    /** dispatched at creation, until the handler confirms it (JobListAdapter: 待确认接收) */
    private static final int TO_CONFIRM = 21;

    private final Store store;
    /** the CRM side's own rules: who has the CRM service, the signed-in CRM user */
    private final CrmApi crm;

    private CrmReportApi(Store store) {
        this.store = store;
        this.crm = new CrmApi(store);
    }

    static void register(StubServer s) {
        CrmReportApi a = new CrmReportApi(s.store);
        s.on(U + "compass/getRoles", a::roles);
        s.on(U + "compass/getComplaintor", a::respondents);
        s.on(U + "wain/reportcommit", a::commit);
        s.on(U + "wain/template", a::template);
        s.on(U + "wain/remindlist", a::remindList);
        s.on(U + "wainNotify/getnotiystime", a::transmitTags);
        s.on(U + "wain/setjobbackcall", a::reply);
        s.on(U + "wain/receiveOrderConfirm", a::confirm);
        s.on(U + "wainUser/getworkerdetail", a::workerDetail);
        s.on(U + "wainUser/getReworkPerson", a::reworkPersons);
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject crmService() {
        return store.find("services", "kind", "crm");
    }

    /** the user's entry of a project, or null */
    private static JSONObject project(JSONObject user, String projectId) {
        for (Object o : HostApi.array(user, "projects")) {
            if (Store.same(projectId, ((JSONObject) o).getString("projectId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** the people of the user's company */
    private List<JSONObject> colleagues(JSONObject user) {
        return store.where("users", "tenementId", user.getString("tenementId"));
    }

    private JSONObject order(String id) throws ApiError {
        JSONObject t = store.get("tasks", "id", id, "工单");
        if (t.getInteger("jobState") == null) {
            throw new ApiError(ApiError.NOT_FOUND, "工单不存在");
        }
        return t;
    }

    /** a text field, null when missing or empty */
    private static String text(JSONObject o, String key) {
        String s = o == null ? null : o.getString(key);
        return s == null || s.trim().isEmpty() ? null : s;
    }

    /** the text of a list of AccessBeans (type 1), and the URLs of its pictures (type 2) into images */
    private static String content(JSONArray beans, JSONArray images) {
        String text = null;
        for (Object o : beans) {
            JSONObject b = (JSONObject) o;
            String path = text(b, "path");
            if ("1".equals(b.getString("type")) && text == null) {
                text = path;
            } else if ("2".equals(b.getString("type")) && path != null && path.matches("https?://.*")) {
                images.add(path);
            }
        }
        return text;
    }

    /** the form template of a kind (1 report, 2 reply, 4 transmit, 5 charge, 6 finish) of a company, or null */
    private JSONObject findTemplate(String organId, int type) {
        for (JSONObject t : store.where("crmTemplates", "templateType", type)) {
            if (Store.same(t.getString("organId"), organId)) {
                return t;
            }
        }
        return null;
    }

    /** the template values sent (customize): each required field filled, a choice one of its options */
    private JSONArray customize(Req req, JSONObject user, int type) throws ApiError {
        JSONArray sent = req.array("customize");
        JSONObject template = findTemplate(user.getString("tenementId"), type);
        for (Object o : template == null ? new JSONArray() : HostApi.array(template, "templateBase")) {
            JSONObject field = (JSONObject) o;
            JSONArray values = new JSONArray();
            for (Object v : sent) {
                if (Store.same(((JSONObject) v).getString("customizeId"), field.getString("customizeId"))) {
                    values = HostApi.array((JSONObject) v, "customizeValue");
                }
            }
            JSONArray options = HostApi.array(field, "customizeValue");
            int kind = field.getIntValue("customizeType");
            if (field.getIntValue("required") == 1 && values.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "请填写" + field.getString("customizeName"));
            }
            if ((kind == 3 || kind == 4) && !options.isEmpty() && !options.containsAll(values)) {
                throw new ApiError(ApiError.BAD_REQUEST, field.getString("customizeName") + "的选项不存在");
            }
        }
        return sent;
    }

    /** an order message to a user (the host's gjMessage order box) */
    private void notify(String userId, JSONObject t, String text) {
        JSONObject m = new JSONObject();
        m.put("messageId", store.newId("ms"));
        m.put("userId", userId);
        m.put("source", 1);
        m.put("messageType", 2);
        m.put("boxTitle", "工单消息");
        m.put("productType", 1);
        m.put("businessId", t.getString("id"));
        m.put("businessCode", t.getString("id"));
        m.put("messageContent", text);
        m.put("orderContent", t.getString("informRoom") + " " + t.getString("taskDesc"));
        m.put("createTime", System.currentTimeMillis());
        m.put("readStatus", 0);
        store.insert("messages", m);
    }

    static JSONObject toast(String text) {
        JSONObject d = new JSONObject();
        d.put("toast", text);
        d.put("message", text);
        return d;
    }

    // ---------------------------------------------------------------- people

    /** RoleListBean.data.roleDtos: the roles in the user's company (roleId = the role's name), by nameLike */
    private Object roles(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        String key = req.str("nameLike", "");
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject u : colleagues(user)) {
            for (Object r : HostApi.array(u, "roles")) {
                if (String.valueOf(r).contains(key)) {
                    names.add(String.valueOf(r));
                }
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String name : names) {
            JSONObject r = new JSONObject();
            r.put("roleId", name);
            r.put("roleName", name);
            list.add(r);
        }
        JSONObject data = new JSONObject();
        data.put("roleDtos", list);
        return data;
    }

    /** RoleListBean.data.userResps: the people of a role (in the project regionId, if sent), by nameLike */
    private Object respondents(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        String role = req.need("roleId");
        String region = req.str("regionId");
        if (region != null && project(user, region) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该小区");
        }
        String key = req.str("nameLike", "");
        boolean known = false;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : colleagues(user)) {
            if (!HostApi.array(u, "roles").contains(role)) {
                continue;
            }
            known = true;
            if ((region == null || project(u, region) != null) && u.getString("name").contains(key)) {
                JSONObject p = new JSONObject();
                p.put("userId", u.getString("id"));
                p.put("userName", u.getString("name"));
                p.put("roleId", role);
                p.put("roleName", role);
                list.add(p);
            }
        }
        if (!known) {
            throw new ApiError(ApiError.NOT_FOUND, "角色不存在");
        }
        JSONObject data = new JSONObject();
        data.put("userResps", list);
        return data;
    }

    /** CrmRemindPeopleBean.data: the CRM people of a project (persons) and their roles (roles) to remind */
    private Object remindList(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        String region = req.need("regionId");
        if (project(user, region) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该小区");
        }
        List<JSONObject> persons = new ArrayList<>();
        Set<String> roles = new LinkedHashSet<>();
        for (JSONObject u : colleagues(user)) {
            if (crm.hasCrm(u) && project(u, region) != null) {
                JSONObject p = new JSONObject();
                p.put("id", u.getString("id"));
                p.put("name", u.getString("name"));
                p.put("departName", u.getString("organName"));
                persons.add(p);
                roles.addAll(HostApi.array(u, "roles").toJavaList(String.class));
            }
        }
        List<JSONObject> roleList = new ArrayList<>();
        for (String r : roles) {
            JSONObject p = new JSONObject();
            p.put("id", r);
            p.put("name", r);
            p.put("departName", project(user, region).getString("projectName"));
            roleList.add(p);
        }
        JSONObject data = new JSONObject();
        data.put("persons", persons);
        data.put("roles", roleList);
        return data;
    }

    /**
     * CrmGetWorkerBean.data.list: who may take a rework report (reasonId) in a community: the CRM
     * people there with an executing role of the reason, those who handled more orders of that reason
     * in the building (buildingId) first (orderNum).
     */
    private Object reworkPersons(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        JSONObject reason = store.get("crmReasons", "woTypeId", req.need("reasonId"), "原因");
        String community = req.need("beCommunityId");
        if (project(user, community) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该小区");
        }
        String building = req.str("buildingId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : colleagues(user)) {
            boolean executes = false;
            for (Object r : HostApi.array(reason, "exeRoleIds")) {
                executes |= HostApi.array(u, "roles").contains(r);
            }
            if (!executes || !crm.hasCrm(u) || project(u, community) == null) {
                continue;
            }
            int done = 0;
            for (JSONObject t : store.where("tasks", "assigneeId", u.getString("id"))) {
                JSONObject room = store.find("rooms", "roomId", t.getString("roomId"));
                boolean there = building == null || (room != null && building.equals(room.getString("buildingId")));
                boolean same = reason.getString("woTypeId").equals(t.getString("orderTypeDetail"))
                        || reason.getString("woTypeId").equals(t.getString("orderType"));
                if (there && same && t.getIntValue("jobState") >= 4 && t.getIntValue("jobState") != TO_CONFIRM) {
                    done++;
                }
            }
            JSONObject w = new JSONObject();
            w.put("userId", u.getString("id"));
            w.put("userName", u.getString("name"));
            w.put("personId", u.getString("id"));
            w.put("personName", u.getString("name"));
            w.put("radio", u.getString("job"));
            w.put("orderNum", done);
            list.add(w);
        }
        list.sort((a, b) -> b.getIntValue("orderNum") - a.getIntValue("orderNum"));
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /** WorkerDetailInfo.data.workerDetail: a colleague's card and his CRM orders per project (regionsWo) */
    private Object workerDetail(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        JSONObject who = store.get("users", "id", req.need("userId"), "员工");
        if (!Store.same(who.getString("tenementId"), user.getString("tenementId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "员工不存在");
        }
        JSONObject crm = crmService();
        List<JSONObject> regions = new ArrayList<>();
        int all = 0;
        for (Object o : HostApi.array(who, "projects")) {
            JSONObject p = (JSONObject) o;
            int total = 0;
            int rated = 0;
            int good = 0;
            int common = 0;
            for (JSONObject t : store.where("tasks", "assigneeId", who.getString("id"))) {
                if (t.getInteger("jobState") == null || crm == null || !Store.same(t.get("serviceId"), crm.get("serviceId"))
                        || !Store.same(t.get("regionId"), p.get("projectId"))) {
                    continue;
                }
                int level = t.getIntValue("evaluateLevel");
                total++;
                rated += level > 0 ? 1 : 0;
                good += level >= 4 ? 1 : 0;
                common += level == 3 ? 1 : 0;
            }
            all += total;
            JSONObject r = new JSONObject();
            r.put("communityId", p.getString("projectId"));
            r.put("communityName", p.getString("projectName"));
            r.put("regionName", p.getString("projectName"));
            r.put("jobCount", String.valueOf(total));
            r.put("woTotal", total);
            r.put("woEvaluateTotal", rated);
            r.put("woGoodTotal", good);
            r.put("woCommonTotal", common);
            r.put("woBadTotal", rated - good - common);
            r.put("evalContent", rated == 0 ? "暂无评价" : "好评率 " + HostApi.percent(good, rated));
            regions.add(r);
        }
        JSONObject person = new JSONObject();
        person.put("userId", who.getString("id"));
        person.put("userName", who.getString("name"));
        person.put("userMobileNum", who.getString("mobile"));
        person.put("headUrl", who.getString("avatar"));
        person.put("roleName", String.join(",", HostApi.array(who, "roles").toJavaList(String.class)));
        person.put("userAccoutId", who.getString("accountId"));
        person.put("userLevel", "LV" + (1 + all / 10));
        JSONObject detail = new JSONObject();
        detail.put("personInfo", person);
        detail.put("regionsWo", regions);
        JSONObject data = new JSONObject();
        data.put("workerDetail", detail);
        return data;
    }

    // ---------------------------------------------------------------- forms

    /** ApiCustomBean.data: the company's template of a form kind; none configured: no templateId (no fields shown) */
    private Object template(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        int type = req.num("templateType", 0);
        if (type <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 templateType");
        }
        if (req.str("jobId") != null) {
            order(req.str("jobId"));
        }
        JSONObject t = findTemplate(user.getString("tenementId"), type);
        JSONObject data = t == null ? new JSONObject() : Store.copy(t);
        data.put("templateType", String.valueOf(type));
        data.put("organId", user.getString("tenementId"));
        data.put("message", t == null ? "未配置模板" : "成功");
        return data;
    }

    /**
     * A report (CrmCreateReportParamBean: reportInfo, reportType 1 owner / 2 own, reportDetail, orderTime,
     * customize, isCopyOrder) becomes a CRM order of the room's project: to dispatch (1), or, with a
     * handler chosen (endUserId), waiting for his confirmation (21; one's own: in hand, 2). A room that is
     * unknown or not in the user's projects gets 101203, which the report screens handle.
     */
    private Object commit(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        JSONObject info = req.object("reportInfo");
        if (info == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 reportInfo");
        }
        JSONArray images = new JSONArray();
        String desc = content(req.array("reportDetail"), images);
        if (desc == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "描述内容不能为空");
        }
        String type = req.str("reportType", "2");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError(ApiError.BAD_REQUEST, "未知的报事类型 " + type);
        }
        // the room decides the project: a room of the rooms table or a public area
        String roomId = text(info, "beReportRoomId") != null ? text(info, "beReportRoomId") : text(info, "reportRoomId");
        if (roomId == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择报事位置");
        }
        JSONObject room = store.find("rooms", "roomId", roomId);
        JSONObject pub = room == null ? store.find("crmPublicRooms", "roomId", roomId) : null;
        String community = room != null ? room.getString("projectId") : pub != null ? pub.getString("projectId") : null;
        String sent = text(info, "beCommunityId");
        JSONObject project = project(user, community);
        if (community == null || project == null || (sent != null && !sent.equals(community))) {
            throw new ApiError(NOT_YOURS, "报事位置不属于您的小区，请重新选择");
        }
        JSONObject reason1 = store.find("crmReasons", "woTypeId", text(info, "reason1Id"));
        if (reason1 == null || text(reason1, "parentId") != null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择原因");
        }
        JSONObject reason2 = store.find("crmReasons", "woTypeId", text(info, "reason2Id"));
        if (text(info, "reason2Id") != null && (reason2 == null || !under(reason2, reason1))) {
            throw new ApiError(ApiError.BAD_REQUEST, "原因细类不属于所选原因");
        }
        if ("1".equals(reason1.getString("ifRework")) && reason2 == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "返修类工单原因细类必填");
        }
        String phone = text(info, "phone");
        if ("1".equals(type) && (phone == null || phone.trim().length() < 7 || phone.trim().length() > 15)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请正确填写联系方式");
        }
        JSONObject handler = text(info, "endUserId") == null ? null : store.get("users", "id", text(info, "endUserId"), "处理人");
        if (handler != null && (!crm.hasCrm(handler) || project(handler, community) == null)) {
            throw new ApiError(ApiError.BAD_REQUEST, handler.getString("name") + " 不能处理该小区的工单");
        }
        if (text(info, "complaintor") != null) {
            store.get("users", "id", text(info, "complaintor"), "被投诉人");
        }
        if (text(info, "releationOrderId") != null) {
            order(text(info, "releationOrderId"));
        }
        long now = System.currentTimeMillis();
        long start = now;
        String orderTime = req.str("orderTime");
        if (orderTime != null && !orderTime.trim().isEmpty()) {
            try {
                start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(orderTime.trim()).getTime();
            } catch (ParseException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "预约时间格式应为 yyyy-MM-dd HH:mm");
            }
            if (start < now - 60000) {
                throw new ApiError(ApiError.BAD_REQUEST, "预约时间不能小于当前时间!");
            }
        }
        JSONArray customize = customize(req, user, 1);
        JSONObject building = room == null ? null : store.find("buildings", "buildingId", room.getString("buildingId"));
        synchronized (store) {
            JSONObject t = new JSONObject();
            t.put("id", store.newId("k"));
            t.put("serviceId", crmService().getString("serviceId"));
            boolean own = handler != null && handler.getString("id").equals(user.getString("id"));
            t.put("jobState", handler == null ? 1 : own ? 2 : TO_CONFIRM);
            t.put("versionNum", 0);
            t.put("takingOrderId", Long.parseLong(t.getString("id").replaceAll("\\D", "")));
            t.put("taskType", 1);
            t.put("taskStatus", 0);
            t.put("orderType", reason1.getString("woTypeId"));
            t.put("orderTypeDetail", (reason2 == null ? reason1 : reason2).getString("woTypeId"));
            t.put("regionId", community);
            t.put("regionName", project.getString("projectName"));
            t.put("roomId", roomId);
            t.put("buildingId", room == null ? null : room.getString("buildingId"));
            t.put("informRoom", room == null ? pub.getString("roomSign")
                    : (building == null ? "" : building.getString("buildingName")) + room.getString("unit")
                    + room.getString("roomSign").replaceAll(".*-", ""));
            t.put("taskDesc", desc);
            t.put("images", images);
            t.put("creatorId", user.getString("id"));
            t.put("assigneeId", handler == null ? null : handler.getString("id"));
            t.put("isCuiBan", 0);
            t.put("createTime", now);
            t.put("planStartTime", start);
            t.put("planEndTime", start + 86400000L);
            t.put("evaluateLevel", 0);
            t.put("reportType", type);
            t.put("reportInfo", info);
            t.put("customize", customize);
            t.put("isCopyOrder", req.num("isCopyOrder", 0));
            store.insert("tasks", t);
            CrmApi.step(t, user, 0, "创建报事：" + desc, images);
            if (handler != null && !own) {
                notify(handler.getString("id"), t, "新的报事工单待您确认接单");
            }
            JSONObject data = toast("报事成功");
            data.put("jobId", t.getString("id"));
            return data;
        }
    }

    /** whether a reason lies under another (parentId chain) */
    private boolean under(JSONObject reason, JSONObject root) {
        for (int i = 0; reason != null && i < 10; i++) {
            if (root.getString("woTypeId").equals(reason.getString("parentId"))) {
                return true;
            }
            reason = store.find("crmReasons", "woTypeId", text(reason, "parentId"));
        }
        return false;
    }

    /** the handler an order was dispatched to at creation confirms it (orderId; takingOrderId if sent must match): in hand */
    private Object confirm(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        synchronized (store) {
            JSONObject t = order(req.need("orderId"));
            if (t.getIntValue("jobState") != TO_CONFIRM) {
                throw new ApiError(ApiError.BAD_REQUEST, "工单当前不需要确认接单");
            }
            if (!user.getString("id").equals(t.getString("assigneeId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "不是派给您的工单");
            }
            long taking = req.num("takingOrderId", 0);
            if (taking != 0 && taking != t.getLongValue("takingOrderId")) {
                throw new ApiError(ApiError.BAD_REQUEST, "接单信息已变化，请刷新后重试");
            }
            CrmApi.step(t, user, 2, "确认接单", new JSONArray());
            return toast("接单成功");
        }
    }

    /**
     * CrmReplyParams (option 2, 4 from an outside callback): the handler or the reporter of an open order replies (backcall: text
     * first, pictures; signUrl; customize of the reply template): a step; the people in procUserList
     * (userIds, or roleIds: the people of those roles in the order's project) get an order message.
     */
    private Object reply(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        synchronized (store) {
            JSONObject t = order(req.need("jobId"));
            // option 2: a reply of the handler or reporter (CrmReplyActivity), 4: an outside callback's reply (OutCallbackActivity)
            int option = req.num("option", 0);
            if (option != 2 && option != 4) {
                throw new ApiError(ApiError.BAD_REQUEST, "未知的操作 option");
            }
            int state = t.getIntValue("jobState");
            boolean mine = user.getString("id").equals(t.getString("assigneeId"))
                    || user.getString("id").equals(t.getString("creatorId"));
            if (!mine || (state != 2 && state != 3)) {
                throw new ApiError(ApiError.BAD_REQUEST, "工单当前不能回复");
            }
            JSONArray images = new JSONArray();
            String text = content(req.array("backcall"), images);
            if (text == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "请输入回复内容");
            }
            customize(req, user, 2);
            JSONObject remind = req.object("procUserList");
            Set<String> people = new LinkedHashSet<>();
            for (Object id : remind == null ? new JSONArray() : HostApi.array(remind, "userIds")) {
                people.add(store.get("users", "id", id, "提醒人").getString("id"));
            }
            for (Object role : remind == null ? new JSONArray() : HostApi.array(remind, "roleIds")) {
                for (JSONObject u : colleagues(user)) {
                    if (HostApi.array(u, "roles").contains(role) && project(u, t.getString("regionId")) != null) {
                        people.add(u.getString("id"));
                    }
                }
            }
            people.remove(user.getString("id"));
            if (req.str("signUrl") != null) {
                images.add(req.str("signUrl"));
            }
            StringBuilder memo = new StringBuilder(option == 4 ? "外呼回复：" : "回复：").append(text);
            for (String k : new String[]{"complaintsFeedback", "complaintsAction"}) {
                if (req.str(k) != null) {
                    memo.append("；").append(req.str(k));
                }
            }
            CrmApi.step(t, user, 0, memo.toString(), images);
            for (String id : people) {
                notify(id, t, user.getString("name") + " 回复了工单：" + text);
            }
            return toast("回复成功");
        }
    }

    /**
     * CrmTransmitJobTabBean.data: the transmit tags (crmTransmitTags) for the handler of an order in hand;
     * isNotChoiceForComplain 1: a complaint keeps its level-one reason, 0: any reason may be chosen.
     */
    private Object transmitTags(Req req) throws ApiError {
        JSONObject user = crm.crmUser(req);
        JSONObject t = order(req.need("jobId"));
        int state = t.getIntValue("jobState");
        if (!user.getString("id").equals(t.getString("assigneeId")) || (state != 2 && state != 3)) {
            throw new ApiError(ApiError.BAD_REQUEST, "工单当前不能转发");
        }
        boolean complaint = "投诉".equals(t.getString("orderType"));
        List<JSONObject> tags = new ArrayList<>();
        for (JSONObject tag : store.where("crmTransmitTags", null, null)) {
            JSONObject d = Store.copy(tag);
            d.put("isNotChoiceForComplain", complaint);
            tags.add(d);
        }
        JSONObject data = new JSONObject();
        data.put("dicList", tags);
        data.put("isNotChoiceForComplain", complaint ? 1 : 0);
        data.put("isEdit", 1);
        return data;
    }
}
