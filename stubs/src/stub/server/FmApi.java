package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (see StubServer): the facility-management plug-in's API
 * (com.calsalia.fm ApiUrls, base path /qdp-pyramid-api/). An fm work order is a row of the tasks
 * table of the service of kind "fm" with an int orderId; orderStatus 1 to assign, 2 received,
 * 3 in hand, 4 finished (evaluate true once rated). Plan orders (plan true, orderCategory 10/11/16)
 * carry inspection items; repair orders are orderCategory 13, meter orders 14 (replace) and 15 (last
 * reading). orderSource 1 is an order from CRM (its worker picks the device on execute).
 * targetType 2 equipment, 1 facility, 3 meter (as the finish and handle screens read it).
 * Each action adds a review (orderReviewDtoList) and keeps the host's taskStatus in step.
 * Paths as the plug-in really sends them (FmOrderApi's method names differ from what they call).
 * Success comes with code 0, as on all of this back end (LiftApi sets it; fm's client takes 0 or 200).
 */
class FmApi {
    private static final String U = "qdp-pyramid-api/api/json/";
    private static final String[] STATUS_NAMES = {"", "待分派", "已接单", "处理中", "已完成"};

    private final Store store;

    private FmApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        FmApi a = new FmApi(s.store);
        for (String login : new String[]{"loginFm", "loginNewFm", "loginFmMasterData"}) {
            s.on(U + "user/" + login, a::login);
        }
        s.on(U + "fmBaseData/getRegionList", a::regions);
        s.on(U + "fmBaseData/getGroupList", a::groups);
        s.on(U + "fmBaseData/getEquipFacility", a::equipFacility);
        s.on(U + "fmBaseData/getDictList", a::evaluationRules);
        s.on(U + "fmOrderType/getFixOrderType", a::orderTypes);
        s.on(U + "fmOrderType/getHandler", a::handlers);
        s.on(U + "fmOrder/getOrderList", a::orderList);
        s.on(U + "fmOrder/getFmOrderPlanList", a::planList);
        s.on(U + "fmOrder/getFmOrderPlanOfflineList", a::planList);
        s.on(U + "fmOrder/getOrderListByQrCode", a::scanPlanList);
        s.on(U + "fmOrder/getOrderDetail", a::detail);
        s.on(U + "fmOrder/findForScan", a::findForScan);
        s.on(U + "fmBaseOrder/grabFmOrder", a::grab);
        s.on(U + "fmBaseOrder/assignFmOrder", a::assign);
        s.on(U + "fmBaseOrder/replyFmOrder", a::reply);
        s.on(U + "fmBaseOrder/handleFmOrder", a::handle);
        s.on(U + "fmBaseOrder/finishFmOrder", a::finish);
        s.on(U + "fmBaseOrder/finishFmPlanOrder", a::finishPlan);
        s.on(U + "fmBaseOrder/forwardFmOrder", a::forward);
        s.on(U + "fmBaseOrder/evaluateFmOrder", a::evaluate);
        s.on(U + "fmBaseOrder/changeOrderTypeDetailId", a::changeType);
        s.on(U + "fmBaseData/queryNotFMTypeList", a::notFmReasons);
        s.on(U + "fmBaseData/getPartCauseList", a::parts);
        s.on(U + "fmBaseData/getFixCompany", a::fixCompanies);
        s.on(U + "fmBaseData/editFmEquipment", a::editTarget);
        s.on(U + "fmBaseData/getFMEquipmentUpdate", req -> a.updates(req, "fmEquipment", "fmFacilities"));
        s.on(U + "fmBaseData/getMeterEquipmentUpdate", req -> a.updates(req, "fmMeters"));
        s.on(U + "fmBaseData/getMeterEquipmentList", a::meters);
        s.on(U + "fmOrder/createFMEquipOrder", a::create);
        s.on(U + "fmBaseData/editFmFacility", a::editTarget);
        s.on(U + "fmBaseData/updateStatus", a::updateStatus);
        s.on(U + "fmBaseData/queryPrecutDetailList", a::precuts);
        s.on(U + "fmDataConfigure/queryDataConfigureList", a::dataConfigures);
        s.on(U + "standingBook/getFmMaterielPage", a::materialLedger);
        s.on(U + "standingBook/getFmFixRecordPage", a::repairLedger);
        s.on(U + "standingBook/getFmInspectionRecord", a::inspectionLedger);
        s.on(U + "standingBook/getInstructorItemPage", a::inspectionItems);
    }

    /** whether the user has the fm service by role */
    private boolean hasFm(JSONObject user) {
        JSONObject fm = store.find("services", "kind", "fm");
        boolean allowed = false;
        for (Object r : fm == null ? new JSONArray() : HostApi.array(fm, "roles")) {
            allowed |= HostApi.array(user, "roles").contains(r);
        }
        return allowed;
    }

    /** the signed-in user, who must have the fm service */
    private JSONObject fmUser(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!hasFm(user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有设施设备权限");
        }
        return user;
    }

    /** FmOrderUserBean of the host user whose mobile is userId (the request must carry that user's session) */
    private Object login(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        if (!req.need("userId").equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录账号与当前用户不符");
        }
        JSONObject bean = new JSONObject();
        bean.put("userId", user.getString("id"));
        bean.put("name", user.getString("name"));
        bean.put("phone", user.getString("mobile"));
        bean.put("organId", user.getString("tenementId"));
        bean.put("qdUserId", user.getString("id"));
        bean.put("qdPersonId", user.getString("memberId"));
        bean.put("qdImCode", user.getString("id"));
        bean.put("regionIdList", HostApi.projectIds(user));
        bean.put("roleIdList", HostApi.array(user, "roles"));
        // FmUserPrefs.isCreateFlagEnabled: 2 may create orders
        bean.put("createFlag", HostApi.manager(user) ? 2 : 1);
        bean.put("integral", 1);
        bean.put("partCause", 1);
        // 1 would bar master-data entry in the app (FmMasterDataActivity.logicalJump)
        bean.put("ifApp", 2);
        bean.put("repairCanPhoto", 0);
        bean.put("message", "登录成功");
        return bean;
    }

    private Object regions(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            JSONObject p = (JSONObject) o;
            JSONObject r = new JSONObject();
            r.put("regionId", p.getString("projectId"));
            r.put("regionName", p.getString("projectName"));
            r.put("regionType", 1);
            r.put("updatatime", System.currentTimeMillis());
            list.add(r);
        }
        JSONObject data = new JSONObject();
        data.put("regionlist", list);
        return data;
    }

    /** a region of the user's, or the refusal */
    private String region(Req req, JSONObject user) throws ApiError {
        String regionId = req.need("regionId");
        if (!HostApi.projectIds(user).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
        }
        return regionId;
    }

    private Object groups(Req req) throws ApiError {
        String regionId = region(req, fmUser(req));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : store.where("fmGroups", "regionId", regionId)) {
            JSONObject row = new JSONObject();
            row.put("groupId", g.getString("groupId"));
            row.put("groupName", g.getString("groupName"));
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("grouplist", list);
        return data;
    }

    /** equipment and facilities of a region, with the categories they use */
    private Object equipFacility(Req req) throws ApiError {
        String regionId = region(req, fmUser(req));
        JSONObject data = new JSONObject();
        data.put("equipmentCategoryList", store.where("fmEquipmentCategories", null, null));
        data.put("facilityCategoryList", store.where("fmFacilityCategories", null, null));
        List<JSONObject> equipment = new ArrayList<>();
        for (JSONObject e : store.where("fmEquipment", "regionId", regionId)) {
            JSONObject row = Store.copy(e);
            JSONObject group = store.find("fmGroups", "groupId", e.getString("groupId"));
            row.put("groupName", group == null ? null : group.getString("groupName"));
            row.put("regionName", projectName(regionId));
            equipment.add(row);
        }
        data.put("equipmentList", equipment);
        data.put("facilityList", store.where("fmFacilities", "regionId", regionId));
        return data;
    }

    private String projectName(String projectId) {
        JSONObject p = store.find("projects", "projectId", projectId);
        return p == null ? null : p.getString("projectName");
    }

    /** EvaluationRulerBean: star levels and the tags of a poor rating */
    private Object evaluationRules(Req req) throws ApiError {
        fmUser(req);
        JSONObject data = new JSONObject();
        data.put("evaluateDtoList", store.where("fmEvaluateRules", null, null));
        data.put("dictDtoList", store.where("fmDicts", null, null));
        return data;
    }

    /** FmSelectReasonBean: the order types, a flag on those with sub-types */
    private Object orderTypes(Req req) throws ApiError {
        fmUser(req);
        List<JSONObject> all = store.where("fmOrderTypes", null, null);
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject t : all) {
            JSONObject row = Store.copy(t);
            row.put("hasChild", !store.where("fmOrderTypes", "superiorId", t.getString("orderTypeId")).isEmpty());
            types.add(row);
        }
        JSONObject info = new JSONObject();
        info.put("orderTypeList", types);
        // the labels of the finish screen, under their detail type (superiorId)
        info.put("labelList", store.where("fmLabels", null, null));
        JSONObject data = new JSONObject();
        data.put("orderTypeInfo", info);
        return data;
    }

    /** FmAssignerListBean: the people of a region who have the fm service */
    private Object handlers(Req req) throws ApiError {
        String regionId = region(req, fmUser(req));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            if (hasFm(u) && HostApi.projectIds(u).contains(regionId)) {
                JSONObject row = new JSONObject();
                row.put("userId", u.getString("id"));
                row.put("name", u.getString("name"));
                row.put("telphone", u.getString("mobile"));
                row.put("letter", "#");
                row.put("radio", u.getString("job"));
                list.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("userList", list);
        return data;
    }

    /** the fm orders the user sees: in his regions (or those asked), his own unless a manager */
    private List<JSONObject> visibleOrders(Req req, JSONObject user) {
        JSONObject fm = store.find("services", "kind", "fm");
        List<String> regions = HostApi.projectIds(user);
        JSONArray asked = req.array("regionIdList");
        String me = user.getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "serviceId", fm == null ? null : fm.getString("serviceId")))) {
            if (t.getInteger("orderId") == null || !regions.contains(t.getString("regionId"))
                    || (!asked.isEmpty() && !asked.contains(t.getString("regionId")))) {
                continue;
            }
            boolean open = t.getIntValue("orderStatus") == 1;
            if (HostApi.manager(user) || open || me.equals(t.getString("assigneeId")) || me.equals(t.getString("creatorId"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** status asked by a list tab: 1..4 that status, 9 finished and rated, 0 all */
    private static boolean inTab(JSONObject t, int status) {
        int s = t.getIntValue("orderStatus");
        return status == 0 || (status == 9 ? s == 4 && t.getBooleanValue("evaluate") : s == status);
    }

    private static void counts(JSONObject data, List<JSONObject> orders) {
        int[] n = new int[5];
        int rated = 0;
        for (JSONObject t : orders) {
            n[Math.max(0, Math.min(4, t.getIntValue("orderStatus")))]++;
            rated += t.getIntValue("orderStatus") == 4 && t.getBooleanValue("evaluate") ? 1 : 0;
        }
        data.put("waitAssignCount", n[1]);
        data.put("receivedCount", n[2]);
        data.put("processingCount", n[3]);
        data.put("finishedCount", n[4]);
        data.put("evaluateCount", rated);
        data.put("allCount", orders.size());
    }

    /** FmJobListBean: repair orders (or, with qrCodeRelation, the orders of that target) of a tab, paged */
    private Object orderList(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        boolean plans = req.num("orderCategory", 0) == 99;
        String qr = req.str("qrCodeRelation");
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject t : visibleOrders(req, user)) {
            if (qr != null ? qr.equals(t.getString("qrCodeRelation")) || hasItemQr(t, qr) : t.getBooleanValue("plan") == plans) {
                orders.add(t);
            }
        }
        int status = req.num("status", 0);
        List<JSONObject> tab = new ArrayList<>();
        for (JSONObject t : orders) {
            if (inTab(t, status)) {
                tab.add(listRow(t));
            }
        }
        JSONObject data = new JSONObject();
        counts(data, orders);
        data.put("totalCount", tab.size());
        data.put("orderList", page(tab, req));
        return data;
    }

    private static boolean hasItemQr(JSONObject t, String qr) {
        for (Object i : HostApi.array(t, "items")) {
            if (qr.equals(((JSONObject) i).getString("qrCodeRelation"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> page(List<JSONObject> rows, Req req) {
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.max(0, req.num("pageNum", 1) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private JSONObject listRow(JSONObject t) {
        JSONObject d = detailDto(t);
        d.put("orderContent", t.getString("taskDesc"));
        d.put("location", t.getString("informRoom"));
        d.put("handlerName", name(t.getString("assigneeId")));
        d.put("handleTime", t.get("handleTime"));
        d.put("evaluate", t.getBooleanValue("evaluate"));
        d.put("name", t.getString("taskDesc"));
        d.put("remainDay", Math.max(0, (t.getLongValue("planEndTime") - System.currentTimeMillis()) / 86400000L));
        d.put("planOrderItemList", d.get("itemDtoList"));
        return d;
    }

    private String name(String userId) {
        JSONObject u = store.find("users", "id", userId);
        return u == null ? null : u.getString("name");
    }

    /**
     * FmPlanListBean: plan orders of a tab grouped by who holds them (planAndInstructorVoList) and,
     * for the offline download, the open ones by status (planAndInstructorOfflineVoMap)
     */
    private Object planList(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject t : visibleOrders(req, user)) {
            if (t.getBooleanValue("plan")) {
                orders.add(t);
            }
        }
        int status = req.num("status", 0);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        int total = 0;
        for (JSONObject t : orders) {
            if (!inTab(t, status)) {
                continue;
            }
            total++;
            group(groups, t).getJSONArray("fmOrderDtoList").add(planRow(t, user));
        }
        JSONObject offline = new JSONObject();
        String[] keys = {"waiting_assign", "received", "processing"};
        for (int s = 1; s <= 3; s++) {
            Map<String, JSONObject> byHolder = new LinkedHashMap<>();
            for (JSONObject t : orders) {
                if (t.getIntValue("orderStatus") == s) {
                    group(byHolder, t).getJSONArray("fmOrderDtoList").add(planRow(t, user));
                }
            }
            offline.put(keys[s - 1], new ArrayList<>(byHolder.values()));
        }
        JSONObject data = new JSONObject();
        counts(data, orders);
        data.put("totalCount", total);
        data.put("planAndInstructorVoList", page(new ArrayList<>(groups.values()), req));
        data.put("planAndInstructorOfflineVoMap", offline);
        return data;
    }

    /** PlanAndInstructorDto: the plan orders of a scanned target (qrCodeRelation) in a status tab, with the counts */
    private Object scanPlanList(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> orders = ordersOf(req, user, true);
        int status = req.num("status", 0);
        List<JSONObject> tab = new ArrayList<>();
        for (JSONObject t : orders) {
            if (inTab(t, status)) {
                tab.add(planRow(t, user));
            }
        }
        JSONObject data = new JSONObject();
        counts(data, orders);
        data.put("totalCount", tab.size());
        data.put("orderCount", tab.size());
        data.put("fmOrderDtoList", page(tab, req));
        return data;
    }

    private JSONObject group(Map<String, JSONObject> groups, JSONObject t) {
        String holder = t.getString("assigneeId") == null ? "" : t.getString("assigneeId");
        JSONObject g = groups.get(holder);
        if (g == null) {
            g = new JSONObject();
            g.put("instructorId", holder.isEmpty() ? 0 : Long.parseLong(holder.replaceAll("\\D", "")));
            g.put("name", holder.isEmpty() ? "待分派" : name(holder));
            g.put("regionId", t.getString("regionId"));
            g.put("regionName", t.getString("regionName"));
            g.put("fmOrderDtoList", new JSONArray());
            groups.put(holder, g);
        }
        g.put("orderCount", g.getJSONArray("fmOrderDtoList").size() + 1);
        return g;
    }

    private JSONObject planRow(JSONObject t, JSONObject user) {
        JSONObject row = listRow(t);
        row.put("detailDto", detailDto(t));
        row.put("fmButtonPowerVo", buttons(t, user));
        row.put("instructorId", t.getString("assigneeId") == null ? 0 : Long.parseLong(t.getString("assigneeId").replaceAll("\\D", "")));
        return row;
    }

    /** FmJobDetailBean.DetailDtoBean of an order: its items and its reviews */
    private JSONObject detailDto(JSONObject t) {
        JSONObject d = new JSONObject();
        for (String f : new String[]{"orderId", "orderCode", "orderCategory", "orderStatus", "orderTypeId", "orderTypeName",
                "orderTypeDetailId", "orderTypeDetailName", "regionId", "regionName", "targetId", "targetType", "targetName",
                "targetCode", "targetCategoryId", "qrCodeRelation", "groupId", "groupName", "createTime", "planStartTime", "planEndTime",
                "finishTime", "orderSource", "meterType", "meterCode", "meterNewCode", "meterNewId", "isScan", "scheduleGroupType"}) {
            d.put(f, t.get(f));
        }
        // an order not yet on a device (a CRM order before it is handled) names none: empty, not absent
        for (String f : new String[]{"targetName", "targetCode"}) {
            d.putIfAbsent(f, "");
        }
        d.put("orderStatusName", STATUS_NAMES[Math.max(0, Math.min(4, t.getIntValue("orderStatus")))]);
        int category = t.getIntValue("orderCategory");
        d.put("orderCategoryName", t.getBooleanValue("plan") ? "计划工单" : category == 14 || category == 15 ? "计量表工单" : "报修工单");
        d.put("content", t.getString("taskDesc"));
        d.put("targetLocation", t.getString("informRoom"));
        d.put("handlerId", t.getString("assigneeId"));
        d.put("handlerTime", t.get("handleTime"));
        d.put("createUserName", name(t.getString("creatorId")));
        JSONObject creator = store.find("users", "id", t.getString("creatorId"));
        d.put("infromPhone", creator == null ? null : creator.getString("mobile"));
        d.put("orderSourceName", t.getIntValue("orderSource") == 1 ? "CRM" : "APP");
        JSONArray items = new JSONArray();
        for (Object o : HostApi.array(t, "items")) {
            JSONObject item = Store.copy((JSONObject) o);
            item.put("orderId", t.getIntValue("orderId"));
            item.put("inspectionItemDtoList", item.remove("inspection"));
            items.add(item);
        }
        d.put("itemDtoList", items);
        List<JSONObject> reviews = new ArrayList<>();
        for (Object o : HostApi.array(t, "reviews")) {
            reviews.add(0, (JSONObject) o);
        }
        d.put("orderReviewDtoList", reviews);
        return d;
    }

    /** what the user may do with the order in its state */
    private static JSONObject buttons(JSONObject t, JSONObject user) {
        String me = user.getString("id");
        int s = t.getIntValue("orderStatus");
        boolean mine = me.equals(t.getString("assigneeId"));
        JSONObject b = new JSONObject();
        b.put("grab", s == 1);
        b.put("assign", s == 1 && HostApi.manager(user));
        b.put("handle", s == 2 && mine);
        b.put("finish", (s == 2 || s == 3) && mine);
        b.put("forward", (s == 2 || s == 3) && mine);
        b.put("reply", s >= 2 && s <= 3 && (mine || me.equals(t.getString("creatorId"))));
        b.put("evaluate", s == 4 && !t.getBooleanValue("evaluate") && (HostApi.manager(user) || me.equals(t.getString("creatorId"))));
        return b;
    }

    private JSONObject order(Req req, JSONObject user) throws ApiError {
        JSONObject t = store.get("tasks", "orderId", req.need("orderId"), "工单");
        if (!HostApi.projectIds(user).contains(t.getString("regionId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该工单的项目");
        }
        return t;
    }

    private Object detail(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        JSONObject t = order(req, user);
        JSONObject data = new JSONObject();
        data.put("detailDto", detailDto(t));
        data.put("fmButtonPowerVo", buttons(t, user));
        return data;
    }

    /** FindForScanBean: the plan-order items of the scanned target that are still open */
    private Object findForScan(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String qr = req.need("qrCodeRelation");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject t : visibleOrders(req, user)) {
            int s = t.getIntValue("orderStatus");
            if (s == 2 || s == 3) {
                for (Object o : detailDto(t).getJSONArray("itemDtoList")) {
                    if (qr.equals(((JSONObject) o).getString("qrCodeRelation"))) {
                        items.add((JSONObject) o);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", items.size());
        data.put("orderItemDtoList", page(items, req));
        return data;
    }

    /** records a review (orderReviewType 1 grab, 2 assign, 3 reply, 4 handle, 5 finish, 6 forward, 7 evaluate) */
    private static void review(JSONObject t, JSONObject user, int type, String typeName, String memo, JSONArray attachments) {
        JSONObject r = new JSONObject();
        JSONArray reviews = t.getJSONArray("reviews");
        if (reviews == null) {
            reviews = new JSONArray();
            t.put("reviews", reviews);
        }
        r.put("orderReviewId", t.getIntValue("orderId") * 100 + reviews.size() + 1);
        r.put("orderId", t.getIntValue("orderId"));
        r.put("orderReviewType", type);
        r.put("orderReviewTypeName", typeName);
        r.put("orderReviewContent", memo);
        r.put("orderStatus", t.getIntValue("orderStatus"));
        r.put("createTime", System.currentTimeMillis());
        r.put("createUserId", user.getString("id"));
        r.put("createUserName", user.getString("name"));
        r.put("createUserPhone", user.getString("mobile"));
        JSONArray attach = new JSONArray();
        for (Object o : attachments == null ? new JSONArray() : attachments) {
            JSONObject a = new JSONObject();
            a.put("adjunctUrl", o instanceof JSONObject ? ((JSONObject) o).getString("adjunctUrl") : o);
            a.put("adjunctType", o instanceof JSONObject ? ((JSONObject) o).getIntValue("adjunctType") : 1);
            attach.add(a);
        }
        r.put("attachDtoList", attach);
        reviews.add(r);
        if (t.getIntValue("orderStatus") == 4) {
            t.put("taskStatus", 1);
            if (t.getLongValue("endTime") == 0) {
                t.put("endTime", System.currentTimeMillis());
                t.put("finishTime", t.getLongValue("endTime"));
            }
        }
    }

    private Object grab(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = order(req, user);
            ApiError.need(t.getIntValue("orderStatus") == 1, "工单已被接单");
            t.put("assigneeId", user.getString("id"));
            t.put("orderStatus", 2);
            review(t, user, 1, "抢单", "抢单", null);
            return "抢单成功";
        }
    }

    private JSONObject worker(Req req, JSONObject t) throws ApiError {
        JSONObject worker = store.get("users", "id", req.need("handlerId"), "处理人");
        ApiError.need(hasFm(worker) && HostApi.projectIds(worker).contains(t.getString("regionId")), worker.getString("name") + " 不是该项目的设施设备人员");
        return worker;
    }

    /** a manager hands an order to be assigned (or already taken) to a worker */
    private Object assign(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = order(req, user);
            ApiError.need(HostApi.manager(user), "只有管理处主任可以派单");
            ApiError.need(t.getIntValue("orderStatus") <= 2, "工单已在处理，不能指派");
            JSONObject worker = worker(req, t);
            t.put("assigneeId", worker.getString("id"));
            t.put("orderStatus", 2);
            review(t, user, 2, "指派", "指派给 " + worker.getString("name"), null);
            return "指派成功";
        }
    }

    private JSONObject myOrder(Req req, JSONObject user, int... states) throws ApiError {
        JSONObject t = order(req, user);
        ApiError.need(user.getString("id").equals(t.getString("assigneeId")), "不是您处理的工单");
        int s = t.getIntValue("orderStatus");
        boolean ok = false;
        for (int state : states) {
            ok |= s == state;
        }
        ApiError.need(ok, "工单当前状态不能进行此操作");
        return t;
    }

    private Object reply(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = order(req, user);
            String me = user.getString("id");
            ApiError.need(me.equals(t.getString("assigneeId")) || me.equals(t.getString("creatorId")), "不是您的工单");
            ApiError.need(t.getIntValue("orderStatus") != 4, "工单已完成");
            String memo = req.str("orderReviewMemo", req.str("soundUrl") != null ? "语音回复" : null);
            ApiError.need(memo != null || !req.array("attachReplyList").isEmpty(), "请填写回复内容");
            review(t, user, 3, "回复", memo, req.array("attachReplyList"));
            return "回复成功";
        }
    }

    /**
     * the worker starts on site: received -> in hand, on the device he scanned or picked (targetType 2
     * equipment / 1 facility, targetId); isFm 1 marks a repair that is no device's (fmLabelId, the
     * reason of queryNotFMTypeList): the order ends there, as the detail screen then offers nothing more
     */
    private Object handle(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user, 2);
            if (req.num("isFm", 2) == 1) {
                JSONObject reason = store.get("fmNotFmReasons", "fmLabelId", req.num("fmLabelId", 0), "非设备原因");
                t.put("isFm", 1);
                t.put("fmLabelId", reason.getIntValue("fmLabelId"));
                t.put("handleTime", System.currentTimeMillis());
                t.put("orderStatus", 4);
                review(t, user, 4, "非设备设施", reason.getString("causeTypeName") + (req.str("orderReviewMemo") == null ? ""
                        : "：" + req.str("orderReviewMemo")), req.array("attachHandleList"));
                return "操作成功";
            }
            int type = req.num("targetType", 0);
            String targetId = req.str("targetId");
            if (!t.getBooleanValue("plan") && (type == 1 || type == 2) && targetId != null && !targetId.isEmpty()) {
                JSONObject target = store.get(type == 2 ? "fmEquipment" : "fmFacilities", type == 2 ? "equipmentId" : "facilityId", targetId, "设备");
                ApiError.need(t.getString("regionId").equals(target.getString("regionId")), "设备不在该工单的项目");
                target(t, target);
            }
            t.put("isFm", 2);
            t.put("orderStatus", 3);
            t.put("handleTime", System.currentTimeMillis());
            review(t, user, 4, "处理", req.str("orderReviewMemo", "开始处理"), req.array("attachHandleList"));
            return "操作成功";
        }
    }

    /** the order is on an equipment, facility or meter row of the store */
    private void target(JSONObject t, JSONObject target) {
        String kind = target.containsKey("meterId") ? "meter" : target.containsKey("facilityId") ? "facility" : "equipment";
        t.put("targetType", kind.equals("equipment") ? 2 : kind.equals("facility") ? 1 : 3);
        t.put("targetId", target.getString(kind + "Id"));
        t.put("targetCode", target.getString(kind + "Code"));
        t.put("targetName", target.getString(kind + "Name"));
        t.put("targetCategoryId", target.getString(kind.equals("meter") ? "meterType" : kind + "CategoryId"));
        t.put("qrCodeRelation", target.getString("qrCodeRelation"));
        t.put("informRoom", target.getString("location"));
        if (target.getString("groupId") != null) {
            t.put("groupId", target.getIntValue("groupId"));
            JSONObject group = store.find("fmGroups", "groupId", target.getString("groupId"));
            t.put("groupName", group == null ? null : group.getString("groupName"));
        }
    }

    private Object finish(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user, 2, 3);
            ApiError.need(!t.getBooleanValue("plan"), "计划工单请逐项完成");
            int category = t.getIntValue("orderCategory");
            if (category == 14 || category == 15) {
                meterReading(req, t);
            }
            t.put("orderStatus", 4);
            t.put("workHour", req.num("workHour", 0));
            t.put("materials", req.array("fmOrderMaterielDtoList"));
            t.put("targets", req.array("fmOrderTargetDtoList"));
            t.put("labels", req.array("fmOrderLabelDtoList"));
            review(t, user, 5, "完成", req.str("orderReviewMemo", "完成工单"), req.array("attachFinishList"));
            return "工单已完成";
        }
    }

    /**
     * the readings of a meter order (FmJobOverMeterActivity): meter type 1 the total (ordinaryNum), 2 tip, peak,
     * flat and valley; 15 the last reading of the meter, 14 also the first of the new meter that replaces it
     */
    private void meterReading(Req req, JSONObject t) throws ApiError {
        JSONObject meter = store.get("fmMeters", "meterCode", t.getString("meterCode"), "计量表");
        String[] old = "2".equals(t.getString("meterType")) ? new String[]{"tipPeakNum", "peakNum", "flatNum", "valleyNum"} : new String[]{"ordinaryNum"};
        JSONObject readings = new JSONObject();
        for (String f : old) {
            ApiError.need(req.str(f) != null && req.str(f).matches("\\d+(\\.\\d+)?"), "请输入截止读数");
            readings.put(f, req.str(f));
        }
        if (t.getIntValue("orderCategory") == 14) {
            for (String f : old) {
                String n = "new" + Character.toUpperCase(f.charAt(0)) + f.substring(1);
                ApiError.need(req.str(n) != null && req.str(n).matches("\\d+(\\.\\d+)?"), "请输入新表起始读数");
                readings.put(n, req.str(n));
            }
        }
        t.put("readings", readings);
        meter.put("lastReading", readings.getString(old[0]));
        meter.put("updateTime", System.currentTimeMillis());
        if (t.getIntValue("orderCategory") == 14 && t.getString("meterNewCode") != null
                && store.find("fmMeters", "meterCode", t.getString("meterNewCode")) == null) {
            JSONObject fresh = Store.copy(meter);
            fresh.put("meterId", t.getString("meterNewId"));
            fresh.put("meterCode", t.getString("meterNewCode"));
            fresh.put("lastReading", readings.getString("new" + Character.toUpperCase(old[0].charAt(0)) + old[0].substring(1)));
            store.insert("fmMeters", fresh);
        }
    }

    /** a plan order is finished with a result for each inspection item; a value outside its range is kept as an alarm */
    private Object finishPlan(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user, 2, 3);
            Map<String, JSONObject> results = new LinkedHashMap<>();
            for (Object o : req.array("fmPlanOrderItemReqDtoList")) {
                for (Object i : HostApi.array((JSONObject) o, "fmInspectionItemReqDtoList")) {
                    results.put(((JSONObject) i).getString("inspectionItemId"), (JSONObject) i);
                }
            }
            int alarms = 0;
            for (Object o : HostApi.array(t, "items")) {
                for (Object i : HostApi.array((JSONObject) o, "inspection")) {
                    JSONObject item = (JSONObject) i;
                    JSONObject result = results.get(item.getString("id"));
                    ApiError.need(result != null, "请完成检查项：" + item.getString("itemContent"));
                    item.put("itemNum", result.getDoubleValue("itemNum"));
                    item.put("result", result.getString("itemContent"));
                    item.put("optionCheck", result.getString("optionCheck"));
                    item.put("memo", result.getString("memo"));
                    // item types as the inspection screen has them: 2 text, 3 long text, 4 number, 5 yes/no, 6 choices
                    boolean alarm = item.getIntValue("itemType") == 4 && (result.getDoubleValue("itemNum") < item.getDoubleValue("thresholdLower")
                            || result.getDoubleValue("itemNum") > item.getDoubleValue("thresholdUpper"));
                    item.put("isRedAlert", alarm);
                    alarms += alarm ? 1 : 0;
                }
                ((JSONObject) o).put("isOver", true);
            }
            t.put("orderStatus", 4);
            review(t, user, 5, "完成", alarms == 0 ? "巡检完成，全部正常" : "巡检完成，" + alarms + " 项超出范围", null);
            return "工单已完成";
        }
    }

    /** the worker hands his order to another */
    private Object forward(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user, 2, 3);
            JSONObject worker = worker(req, t);
            ApiError.need(!worker.getString("id").equals(user.getString("id")), "不能转给自己");
            t.put("assigneeId", worker.getString("id"));
            t.put("orderStatus", 2);
            review(t, user, 6, "转派", "转派给 " + worker.getString("name") + (req.str("orderReviewMemo") == null ? ""
                    : "：" + req.str("orderReviewMemo")), req.array("attachForwardList"));
            return "转派成功";
        }
    }

    private Object evaluate(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = order(req, user);
            ApiError.need(buttons(t, user).getBooleanValue("evaluate"), "工单当前不能评价");
            // evaluate is the level of the rule that the chosen stars fall in (getDictList's evaluateDtoList)
            int level = req.num("evaluate", 0);
            JSONObject rule = store.find("fmEvaluateRules", "level", level);
            ApiError.need(rule != null, "请选择评价等级");
            t.put("evaluate", true);
            int stars = 0;
            for (Object n : HostApi.array(rule, "numList")) {
                stars = Math.max(stars, Integer.parseInt(String.valueOf(n)));
            }
            // the host's task lists read evaluateLevel as stars (4 and up: good reputation)
            t.put("evaluateLevel", stars);
            StringBuilder memo = new StringBuilder("评价：" + rule.getString("name"));
            for (Object id : req.array("dictIdList")) {
                JSONObject dict = store.find("fmDicts", "dictId", id);
                memo.append(dict == null ? "" : " #" + dict.getString("dictName"));
            }
            if (req.str("orderReviewMemo") != null) {
                memo.append("：").append(req.str("orderReviewMemo"));
            }
            review(t, user, 7, "评价", memo.toString(), req.array("attachEvaluateList"));
            // FmEvaluationActivity.submitEvaluation reads an FmBaseBean and shows its message
            JSONObject data = new JSONObject();
            data.put("message", "评价成功");
            return data;
        }
    }

    private Object changeType(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        synchronized (store) {
            JSONObject t = myOrder(req, user, 2, 3);
            JSONObject type = store.get("fmOrderTypes", "orderTypeId", req.need("orderTypeDetailId"), "工单类型");
            review(t, user, 3, "修改类型", "类型由 " + t.getString("orderTypeDetailName") + " 改为 " + type.getString("orderTypeName"), null);
            t.put("orderTypeDetailId", type.getIntValue("orderTypeId"));
            t.put("orderTypeDetailName", type.getString("orderTypeName"));
            return "修改成功";
        }
    }

    private Object notFmReasons(Req req) throws ApiError {
        fmUser(req);
        JSONObject data = new JSONObject();
        data.put("notFmShowDtoList", store.where("fmNotFmReasons", null, null));
        return data;
    }

    /** FmMainPartBean: the part categories with their parts and the causes of each */
    private Object parts(Req req) throws ApiError {
        fmUser(req);
        JSONObject data = new JSONObject();
        data.put("partTreeDtos", store.where("fmParts", null, null));
        return data;
    }

    private Object fixCompanies(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        JSONObject data = new JSONObject();
        data.put("fmCompanyVoList", store.where("fmFixCompanies", "organId", user.getString("tenementId")));
        return data;
    }

    /** the equipment (type 1 / equipmentName) or facility of a QR code: entered or changed from the master-data screen */
    private Object editTarget(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String qr = req.need("qrCodeRelation");
        boolean equipment = req.str("equipmentName") != null || req.path.endsWith("Equipment");
        String table = equipment ? "fmEquipment" : "fmFacilities";
        String regionId = req.str("regionId");
        if (regionId == null || !HostApi.projectIds(user).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择您所在的项目");
        }
        if (req.str(equipment ? "equipmentName" : "facilityName") == null) {
            throw new ApiError(ApiError.BAD_REQUEST, equipment ? "请填写设备名称" : "请填写设施名称");
        }
        synchronized (store) {
            JSONObject row = store.find(table, "qrCodeRelation", qr);
            if (row == null) {
                row = new JSONObject();
                row.put(equipment ? "equipmentId" : "facilityId", store.newId(""));
                store.insert(table, row);
            }
            for (String f : req.params.keySet()) {
                if (!"appDevice".equals(f) && !"timestamp".equals(f) && !"userName".equals(f) && !f.endsWith("Id")
                        || f.equals("regionId") || f.equals("groupId")
                        || f.equals(equipment ? "equipmentCategoryId" : "facilityCategoryId")) {
                    row.put(f, req.params.get(f));
                }
            }
            row.put("updateUserId", user.getString("id"));
            row.put("updateTime", System.currentTimeMillis());
            JSONObject data = new JSONObject();
            data.put("message", "提交成功");
            data.put(equipment ? "equipmentId" : "facilityId", row.getString(equipment ? "equipmentId" : "facilityId"));
            return data;
        }
    }

    /** FmSuccessBean: the status of the equipment or facility of a QR code (targetStatus) */
    private Object updateStatus(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String qr = req.need("qrCodeRelation");
        JSONObject row = store.find("fmEquipment", "qrCodeRelation", qr);
        row = row != null ? row : store.find("fmFacilities", "qrCodeRelation", qr);
        if (row == null || !HostApi.projectIds(user).contains(row.getString("regionId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "未找到该二维码对应的设备设施");
        }
        row.put("status", req.num("targetStatus", 0));
        row.put(row.containsKey("equipmentId") ? "equipmentStatus" : "facilityStatus", String.valueOf(req.num("targetStatus", 0)));
        JSONObject data = new JSONObject();
        data.put("message", "状态已更新");
        return data;
    }

    /** the orders of the user's regions on the target of a QR code (of the orderCategory when one is asked: the ledger's tabs) */
    private List<JSONObject> ordersOf(Req req, JSONObject user, Boolean plan) throws ApiError {
        String qr = req.need("qrCodeRelation");
        String category = req.str("orderCategory");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : visibleOrders(req, user)) {
            if ((qr.equals(t.getString("qrCodeRelation")) || hasItemQr(t, qr)) && (plan == null || plan == t.getBooleanValue("plan"))
                    && (category == null || category.equals(t.getString("orderCategory")))) {
                out.add(t);
            }
        }
        return out;
    }

    /** FmMaterielPageBean: the materials used on finished orders of the target */
    private Object materialLedger(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> rows = new ArrayList<>();
        double total = 0;
        for (JSONObject t : ordersOf(req, user, null)) {
            for (Object o : HostApi.array(t, "materials")) {
                JSONObject used = (JSONObject) o;
                JSONObject m = store.find("materials", "materielId", used.get("materielId"));
                JSONObject row = new JSONObject();
                row.put("orderId", t.getString("orderId"));
                row.put("fmOrderId", t.getString("orderId"));
                row.put("finishTime", t.getString("finishTime"));
                row.put("targetId", t.getString("targetId"));
                row.put("targetType", t.getString("targetType"));
                row.put("materielMemo", m == null ? used.getString("materielMemo") : m.getString("specsName"));
                double price = m == null ? used.getDoubleValue("materielPrice") : m.getDoubleValue("materielPrice");
                int n = Math.max(1, used.getIntValue("materielNum"));
                row.put("materielPrice", String.format("%.2f", price * n));
                total += price * n;
                rows.add(row);
            }
        }
        JSONObject dto = new JSONObject();
        dto.put("orderMaterielDtos", page(rows, req));
        dto.put("totalCount", rows.size());
        dto.put("totalPrice", total);
        JSONObject data = new JSONObject();
        data.put("fixOrderMaterielDto", dto);
        return data;
    }

    /** FmRepairRecordBean: the repair orders of the target, with count and hours */
    private Object repairLedger(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> rows = new ArrayList<>();
        long work = 0;
        long fixing = 0;
        long first = System.currentTimeMillis();
        for (JSONObject t : ordersOf(req, user, false)) {
            JSONObject row = new JSONObject();
            fixing += t.getLongValue("finishTime") > 0 && t.getLongValue("handleTime") > 0 ? t.getLongValue("finishTime") - t.getLongValue("handleTime") : 0;
            first = Math.min(first, t.getLongValue("createTime") > 0 ? t.getLongValue("createTime") : first);
            for (String f : new String[]{"orderId", "orderCode", "createTime", "handleTime", "finishTime"}) {
                row.put(f, t.get(f));
            }
            row.put("orderContent", t.getString("taskDesc"));
            row.put("bigType", t.getString("orderTypeName"));
            row.put("detailType", t.getString("orderTypeDetailName"));
            row.put("createUserName", name(t.getString("creatorId")));
            row.put("handlerName", name(t.getString("assigneeId")));
            row.put("fmOrderPartDtoList", new JSONArray());
            work += t.getIntValue("workHour");
            rows.add(row);
        }
        JSONObject record = new JSONObject();
        record.put("count", rows.size());
        record.put("workTime", work + "小时");
        // the screen shows fixTime as the hours spent repairing, useTime as the hours in service since its first order
        record.put("fixTime", fixing / 3600000L + "小时");
        record.put("useTime", (System.currentTimeMillis() - first) / 3600000L + "小时");
        JSONObject data = new JSONObject();
        data.put("fixDetailDto", page(rows, req));
        data.put("fixRecordDto", record);
        data.put("totalCount", rows.size());
        return data;
    }

    /** FmInspectionRecordBean: the plan orders of the target, one entry per holder with the checks */
    private Object inspectionLedger(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : ordersOf(req, user, true)) {
            JSONObject row = new JSONObject();
            String holder = t.getString("assigneeId");
            row.put("instructorId", holder == null ? 0 : Integer.parseInt(holder.replaceAll("\\D", "")));
            row.put("name", t.getString("taskDesc"));
            row.put("userId", holder);
            row.put("status", t.getIntValue("orderStatus"));
            row.put("orderCount", 1);
            row.put("organId", user.getString("tenementId"));
            List<JSONObject> checks = new ArrayList<>();
            for (Object o : HostApi.array(t, "items")) {
                for (Object i : HostApi.array((JSONObject) o, "inspection")) {
                    JSONObject c = Store.copy((JSONObject) i);
                    c.put("instructorItemId", c.remove("id"));
                    c.put("name", c.getString("itemContent"));
                    checks.add(c);
                }
            }
            row.put("instructorItemDtoList", checks);
            rows.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("instructorDtos", rows);
        return data;
    }

    /** FmInspectionPicItemBean: the results of one check (itemCode) on the target's finished plan orders */
    private Object inspectionItems(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String code = req.need("itemCode");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : ordersOf(req, user, true)) {
            for (Object o : HostApi.array(t, "items")) {
                for (Object i : HostApi.array((JSONObject) o, "inspection")) {
                    JSONObject c = (JSONObject) i;
                    if (code.equals(c.getString("itemCode")) && t.getIntValue("orderStatus") == 4) {
                        JSONObject row = new JSONObject();
                        row.put("fmPlanOrderItemId", ((JSONObject) o).getIntValue("id"));
                        row.put("orderId", t.getString("orderId"));
                        row.put("itemCode", code);
                        row.put("itemContent", c.getString("itemContent") + "：" + (c.getIntValue("itemType") == 4
                                ? c.getString("itemNum") + c.getString("unitName") : c.getIntValue("itemType") == 6 ? c.getString("optionCheck") : c.getString("result")));
                        row.put("itemType", c.getIntValue("itemType"));
                        row.put("handlerId", t.getString("assigneeId"));
                        row.put("handlerName", name(t.getString("assigneeId")));
                        row.put("handleTime", t.getString("handleTime"));
                        row.put("finishTime", t.getString("finishTime"));
                        row.put("attachUrls", new JSONArray());
                        rows.add(row);
                    }
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("orderInspections", page(rows, req));
        return data;
    }

    /**
     * FmEquipmentUpdateBean: per region of regionList (regionId, updatatime = epoch millis of the
     * last sync, empty: never) whether a row of the tables changed since (updata)
     */
    private Object updates(Req req, String... tables) throws ApiError {
        JSONObject user = fmUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : req.array("regionList")) {
            JSONObject r = (JSONObject) o;
            String regionId = r.getString("regionId");
            if (!HostApi.projectIds(user).contains(regionId)) {
                throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
            }
            String since = r.getString("updatatime");
            boolean changed = since == null || !since.matches("\\d+");
            for (String table : tables) {
                for (JSONObject row : store.where(table, "regionId", regionId)) {
                    changed |= !changed && row.getLongValue("updateTime") > Long.parseLong(since);
                }
            }
            JSONObject u = new JSONObject();
            u.put("regionId", regionId);
            u.put("updata", changed);
            u.put("updatatime", String.valueOf(System.currentTimeMillis()));
            list.add(u);
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("equipmentUpdateVOList", list);
        return data;
    }

    /** the meters of a project (regionId) */
    private Object meters(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String regionId = req.need("regionId");
        if (!HostApi.projectIds(user).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
        }
        // FmMeterEquipmentBean: the meters as meterEquipmentList rows (MeterEquipmentListBean)
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.where("fmMeters", "regionId", regionId)) {
            JSONObject row = new JSONObject();
            row.put("equipmentId", m.getIntValue("meterId"));
            row.put("equipmentCode", m.getString("meterCode"));
            row.put("equipmentName", m.getString("meterName"));
            row.put("meterType", m.getIntValue("meterType"));
            row.put("meterObject", m.getString("meterTypeName"));
            row.put("location", m.getString("location"));
            row.put("regionId", regionId);
            row.put("regionName", projectName(regionId));
            row.put("equipmentStatus", 1);
            row.put("equipmentStatusName", "运行");
            list.add(row);
        }
        JSONObject data = new JSONObject();
        data.put("regionId", regionId);
        data.put("totalCount", list.size());
        data.put("meterEquipmentList", list);
        data.put("facilityList", new JSONArray());
        data.put("equipmentCategoryList", new JSONArray());
        return data;
    }

    /**
     * FmCreateOrderRequestBean: a repair order (to assign) in a project of the user, on the equipment
     * or facility of equipmentCode (equipmentType 1 / 2) or the meter of meterCode, of a fix order
     * type (orderTypeId); data.toast is shown (BaseResponseBean.getSuccessMsg).
     */
    private Object create(Req req) throws ApiError {
        JSONObject user = fmUser(req);
        String regionId = req.need("regionId");
        if (!HostApi.projectIds(user).contains(regionId)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
        }
        String content = req.need("orderContent");
        JSONObject type = store.get("fmOrderTypes", "orderTypeId", req.need("orderTypeId"), "工单类型");
        JSONObject parent = store.find("fmOrderTypes", "orderTypeId", type.getString("superiorId"));
        String meter = req.str("meterCode");
        JSONObject target = meter != null && !meter.isEmpty() ? store.get("fmMeters", "meterCode", meter, "计量表")
                : req.str("equipmentCode") == null ? null
                : store.get(req.num("equipmentType", 2) == 1 ? "fmFacilities" : "fmEquipment",
                req.num("equipmentType", 2) == 1 ? "facilityCode" : "equipmentCode", req.str("equipmentCode"), "设备");
        if (target != null && !regionId.equals(target.getString("regionId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "设备不在该项目");
        }
        synchronized (store) {
            int id = 2000;
            for (JSONObject o : store.where("tasks", "serviceId", "s2")) {
                id = Math.max(id, o.getIntValue("orderId"));
            }
            JSONObject project = null;
            for (Object p : HostApi.array(user, "projects")) {
                project = regionId.equals(((JSONObject) p).getString("projectId")) ? (JSONObject) p : project;
            }
            long now = System.currentTimeMillis();
            JSONObject t = new JSONObject();
            t.put("id", store.newId("k"));
            t.put("serviceId", "s2");
            t.put("taskType", 2);
            t.put("taskStatus", 0);
            t.put("orderType", "报修");
            t.put("orderTypeDetail", type.getString("orderTypeName"));
            t.put("regionId", regionId);
            t.put("regionName", project.getString("projectName"));
            t.put("taskDesc", content);
            t.put("creatorId", user.getString("id"));
            t.put("createTime", now);
            t.put("planStartTime", now);
            t.put("planEndTime", now + 24 * 3600000L);
            t.put("orderId", id + 1);
            t.put("orderCode", "BX" + (id + 1));
            t.put("plan", false);
            t.put("orderCategory", 13);
            t.put("orderSource", 2);
            t.put("orderStatus", 1);
            t.put("orderTypeId", parent == null ? type.getIntValue("orderTypeId") : parent.getIntValue("orderTypeId"));
            t.put("orderTypeName", parent == null ? type.getString("orderTypeName") : parent.getString("orderTypeName"));
            t.put("orderTypeDetailId", type.getIntValue("orderTypeId"));
            t.put("orderTypeDetailName", type.getString("orderTypeName"));
            t.put("groupId", req.num("groupId", 0));
            if (target != null) {
                target(t, target);
            }
            review(t, user, 0, "创建", content, req.array("attachCreateList"));
            store.insert("tasks", t);
            JSONObject data = new JSONObject();
            data.put("orderId", id + 1);
            data.put("toast", "工单 BX" + (id + 1) + " 已创建");
            return data;
        }
    }

    /**
     * FmMasterDataQrBean (property MasterDataManager, data only): the pre-printed QR codes of a region
     * (fmPrecuts), paged, with totalCount. A code is used (ifUse "2", targetType "2" equipment / "1" facility,
     * its entry form filled from the row) once an equipment or facility has it as qrCodeRelation, else new ("1").
     */
    private Object precuts(Req req) throws ApiError {
        String regionId = region(req, fmUser(req));
        List<JSONObject> codes = store.where("fmPrecuts", "regionId", regionId);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : page(codes, req)) {
            String code = p.getString("code");
            JSONObject row = store.find("fmEquipment", "qrCodeRelation", code);
            boolean equipment = row != null;
            row = equipment ? row : store.find("fmFacilities", "qrCodeRelation", code);
            JSONObject d = new JSONObject();
            d.put("code", code);
            d.put("ifUse", row == null ? "1" : "2");
            d.put("targetType", row == null ? "" : equipment ? "2" : "1");
            List<JSONObject> fields = new ArrayList<>();
            if (row != null) {
                JSONObject category = equipment ? store.find("fmEquipmentCategories", "equipmentCategoryId", row.get("equipmentCategoryId"))
                        : store.find("fmFacilityCategories", "factilityCategoryId", row.get("facilityCategoryId"));
                String granularity = row.getString("managementGranularity") != null ? row.getString("managementGranularity")
                        : category != null ? category.getString("managementGranularity") : "1";
                for (JSONObject c : form(regionId, equipment ? "2" : "1", granularity)) {
                    String value = "managementGranularity".equals(c.getString("field")) ? granularity : row.getString(c.getString("field"));
                    c.put("value", value);
                    c.put("valueName", valueName(c, value, category));
                    fields.add(c);
                }
                d.put("targetId", row.getString(equipment ? "equipmentId" : "facilityId"));
                d.put("typename", equipment ? "设备" : "设施");
                d.put("managementGranularity", granularity);
            }
            d.put("dataConfigureDtoList", fields);
            list.add(d);
        }
        JSONObject data = new JSONObject();
        data.put("regionId", regionId);
        data.put("totalCount", codes.size());
        data.put("precutDetailVoList", list);
        return data;
    }

    /** the fields of the entry form of a type and management granularity in a region (copies) */
    private List<JSONObject> form(String regionId, String type, String granularity) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.where("fmDataConfigures", "type", type)) {
            if ((c.getString("regionId") == null || regionId.equals(c.getString("regionId")))
                    && (granularity == null || granularity.equals(c.getString("managementGranularity")))) {
                out.add(Store.copy(c));
            }
        }
        return out;
    }

    /** the text shown for a field's value: project, group or category name, a choice's label, else the value */
    private String valueName(JSONObject field, String value, JSONObject category) {
        String f = field.getString("field");
        JSONObject named = "regionId".equals(f) ? store.find("projects", "projectId", value)
                : "groupId".equals(f) ? store.find("fmGroups", "groupId", value) : f.endsWith("CategoryId") ? category : null;
        if (named != null) {
            for (String n : new String[]{"projectName", "groupName", "equipmentCategoryName", "factilityCategoryName"}) {
                if (named.getString(n) != null) {
                    return named.getString(n);
                }
            }
        }
        String choices = field.getString("checkMap");
        return choices != null && value != null && JSON.parseObject(choices).containsKey(value)
                ? JSON.parseObject(choices).getString(value) : value;
    }

    /** FmBasicDataBean (whole answer): the entry forms of a region, one block per type and management granularity */
    private Object dataConfigures(Req req) throws ApiError {
        String regionId = region(req, fmUser(req));
        Map<String, JSONObject> blocks = new LinkedHashMap<>();
        for (String type : new String[]{"2", "1"}) {
            for (JSONObject c : form(regionId, type, null)) {
                String key = type + "/" + c.getString("managementGranularity");
                if (!blocks.containsKey(key)) {
                    JSONObject b = new JSONObject();
                    b.put("type", type);
                    b.put("typeId", type);
                    b.put("typename", "2".equals(type) ? "设备" : "设施");
                    b.put("managementGranularity", c.getString("managementGranularity"));
                    b.put("dataConfigureDtoList", new JSONArray());
                    blocks.put(key, b);
                }
                blocks.get(key).getJSONArray("dataConfigureDtoList").add(c);
            }
        }
        JSONObject data = new JSONObject();
        data.put("dataConfigureVoList", new ArrayList<>(blocks.values()));
        return data;
    }
}
