package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (see StubServer): the elevator work orders of the CRM plug-in
 * (com.calsalia.property BaseUrlConfig.LiftUrls, base path /qdp-pyramid-api/api/json/; that back
 * end reports success with code 0, which OrderListEntity / EvLoginEntity / HandlerEntity check).
 * Rows of liftOrders: orderStatus 1 to assign, 2 received, 3 in hand, 6 done by the worker and
 * waiting to be closed, 7 closed (the list's tab 4 "finished" shows 6 and 7; the app sends its
 * tabs 5 and 6 as 6 and 7). Each action adds a review (orderLiftReviewVoList).
 */
class LiftApi {
    private static final String U = "qdp-pyramid-api/api/json/";

    private final Store store;

    private LiftApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        LiftApi a = new LiftApi(s.store);
        s.okCode(U, 0);
        s.on(U + "user/login", a::login);
        s.on(U + "orderLift/getOrderLiftList", a::list);
        s.on(U + "orderLift/getOrderDetail", a::detail);
        s.on(U + "orderType/getHandler", a::handlers);
        s.on(U + "orderLift/grabOrder", a::grab);
        s.on(U + "orderLift/assignOrder", a::assign);
        s.on(U + "orderLift/replyOrder", a::reply);
        s.on(U + "orderLift/handleOrder", a::handle);
        s.on(U + "orderLift/forwardOrder", a::forward);
        s.on(U + "orderLift/finishOrder", a::finish);
        s.on(U + "orderLift/overOrder", a::over);
        s.on(U + "lift/getLiftPartList", a::parts);
        s.on(U + "lift/getFailureCauseList", a::failureCauses);
        s.on(U + "dict/getSolution", a::solutions);
        s.on(U + "baseData/getRegionTree", a::regionTree);
        s.on(U + "lift/getFacilityList", a::facilities);
        s.on(U + "lift/getMaintainOrderList", a::equipmentOrders);
        s.on(U + "orderLift/createLiftFixOrder", a::create);
        s.on(U + "orderLift/updateLiftInspection", a::inspect);
        s.on(U + "lift/getEquipmentUpdateList", a::equipmentUpdates);
        s.on(U + "orderType/getSubSystemAndFailureCause", a::subSystems);
        s.on(U + "dict/getNoneLiftLabelList", a::noneLiftLabels);
        s.on(U + "orderLift/getOrderDetailList", a::details);
    }

    /** the signed-in user, who must have the CRM service (the elevator module is part of it) */
    private JSONObject liftUser(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!allowed(user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有电梯工单权限");
        }
        return user;
    }

    private boolean allowed(JSONObject user) {
        JSONObject crm = store.find("services", "kind", "crm");
        boolean ok = false;
        for (Object r : crm == null ? new JSONArray() : HostApi.array(crm, "roles")) {
            ok |= HostApi.array(user, "roles").contains(r);
        }
        return ok;
    }

    /** UserEntity of the signed-in user (userId = his mobile): his projects, roles and the lift suppliers serving them */
    private Object login(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        if (!req.need("userId").equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "登录账号与当前用户不符");
        }
        List<String> suppliers = new ArrayList<>();
        for (JSONObject s : store.where("liftSuppliers", null, null)) {
            for (Object p : HostApi.array(s, "projects")) {
                if (HostApi.projectIds(user).contains(p) && !suppliers.contains(s.getString("supplierId"))) {
                    suppliers.add(s.getString("supplierId"));
                }
            }
        }
        JSONObject u = new JSONObject();
        u.put("userId", user.getString("id"));
        u.put("name", user.getString("name"));
        u.put("phone", user.getString("mobile"));
        u.put("organId", user.getString("tenementId"));
        u.put("qdUserId", user.getString("id"));
        u.put("qdPersonId", user.getString("memberId"));
        u.put("qdImCode", user.getString("id"));
        u.put("token", req.header("saas_sessionId_online"));
        u.put("regionIdList", HostApi.projectIds(user));
        u.put("roleIdList", HostApi.array(user, "roles"));
        u.put("supplierIdList", suppliers);
        u.put("message", "登录成功");
        return u;
    }

    private List<JSONObject> visible(JSONObject user) {
        String me = user.getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : HostApi.newestFirst(store.where("liftOrders", null, null))) {
            if (HostApi.projectIds(user).contains(o.getString("regionId")) && (HostApi.manager(user) || o.getIntValue("orderStatus") == 1
                    || me.equals(o.getString("handlerId")) || me.equals(o.getString("createUserId")))) {
                out.add(o);
            }
        }
        return out;
    }

    private static String statusName(int s) {
        switch (s) {
            case 1: return "待分派";
            case 2: return "已接单";
            case 3: return "处理中";
            case 6: return "待完结";
            case 7: return "已完结";
            default: return "";
        }
    }

    private static JSONObject view(String key, String value) {
        JSONObject v = new JSONObject();
        v.put("key", key);
        v.put("value", value);
        return v;
    }

    /** OrderListEntity.DataEntity: the orders of a status tab (and category, 0 all), paged */
    private Object list(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        int status = req.num("orderStatus", 0);
        int category = req.num("orderCategory", 0);
        List<JSONObject> rows = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JSONObject o : visible(user)) {
            int s = o.getIntValue("orderStatus");
            boolean inTab = status == 0 || s == status || (status == 4 && s >= 6);
            if (inTab && (category == 0 || category == o.getIntValue("orderCategory"))) {
                JSONObject row = new JSONObject();
                row.put("orderId", o.getIntValue("orderId"));
                row.put("orderCode", o.getString("orderCode"));
                row.put("orderStatus", s);
                row.put("orderStatusName", statusName(s));
                row.put("orderType", o.getIntValue("orderCategory"));
                row.put("isStuck", o.getIntValue("isStuck"));
                List<JSONObject> views = new ArrayList<>();
                views.add(view("工单类型", o.getString("orderCategoryName")));
                views.add(view("电梯", o.getString("equipmentName")));
                views.add(view("位置", o.getString("location")));
                views.add(view("内容", o.getString("orderContent")));
                views.add(view("报修时间", f.format(new Date(o.getLongValue("createTime")))));
                views.add(view("处理人", name(o.getString("handlerId"))));
                row.put("viewList", views);
                rows.add(row);
            }
        }
        int size = Math.max(1, req.num("pageSize", 10));
        int from = Math.max(0, req.num("pageNum", 1) - 1) * size;
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("orderLiftVoList", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size)));
        return data;
    }

    private String name(String userId) {
        JSONObject u = store.find("users", "id", userId);
        return u == null ? null : u.getString("name");
    }

    private JSONObject order(Req req, JSONObject user) throws ApiError {
        JSONObject o = store.get("liftOrders", "orderId", req.need("orderId"), "工单");
        if (!HostApi.projectIds(user).contains(o.getString("regionId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该工单的项目");
        }
        return o;
    }

    private static JSONObject buttons(JSONObject o, JSONObject user) {
        String me = user.getString("id");
        int s = o.getIntValue("orderStatus");
        boolean mine = me.equals(o.getString("handlerId"));
        JSONObject b = new JSONObject();
        b.put("grab", s == 1);
        b.put("assign", s == 1 && HostApi.manager(user));
        b.put("handle", s == 2 && mine);
        b.put("finish", s == 3 && mine);
        b.put("forward", (s == 2 || s == 3) && mine);
        b.put("over", s == 6 && (HostApi.manager(user) || me.equals(o.getString("createUserId"))));
        return b;
    }

    /** OrderDetailsEntity.DataEntity */
    private Object detail(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        return detailOf(order(req, user), user);
    }

    private JSONObject detailOf(JSONObject o, JSONObject user) {
        JSONObject d = Store.copy(o);
        d.remove("reviews");
        d.put("createUserName", name(o.getString("createUserId")));
        JSONObject lift = store.find("liftEquipment", "equipmentId", o.get("equipmentId"));
        d.put("productCode", lift == null ? null : lift.getString("productCode"));
        JSONObject creator = store.find("users", "id", o.getString("createUserId"));
        d.put("phoneNumber", creator == null ? null : creator.getString("mobile"));
        // the fault (故障现象): failureSystem is a sub-system of liftSubSystems, orderTypeId one of its failures
        JSONObject sub = store.find("liftSubSystems", "orderTypeId", o.get("failureSystem"));
        d.put("failureSystemName", sub == null ? null : sub.getString("orderTypeName"));
        for (Object f : sub == null ? new JSONArray() : HostApi.array(sub, "failures")) {
            if (Store.same(((JSONObject) f).get("orderTypeId"), o.get("orderTypeId"))) {
                d.put("orderTypeName", ((JSONObject) f).getString("orderTypeName"));
            }
        }
        List<JSONObject> reviews = new ArrayList<>();
        for (Object r : HostApi.array(o, "reviews")) {
            reviews.add(0, (JSONObject) r);
        }
        if (creator != null) {
            // the report itself is the first record (EvOrderDetailActivity shows the order by its records)
            JSONObject created = new JSONObject();
            created.put("createTime", o.getLongValue("createTime"));
            created.put("createUserId", creator.getString("id"));
            created.put("createUserName", creator.getString("name"));
            created.put("createUserPhone", creator.getString("mobile"));
            created.put("qdImCode", creator.getString("id"));
            created.put("orderReviewType", 0);
            created.put("orderReviewTypeName", "创建工单");
            created.put("orderReviewContent", o.getString("orderContent"));
            created.put("orderLiftReviewAttachVoList", new JSONArray());
            reviews.add(created);
        }
        JSONObject data = new JSONObject();
        if (o.containsKey("solution")) {
            // OrderLiftFixVoEntity: what the worker's finish recorded
            JSONObject fix = new JSONObject();
            JSONObject solution = store.find("liftSolutions", "solutionId", o.get("solution"));
            fix.put("solution", o.getIntValue("solution"));
            fix.put("solutionName", solution == null ? null : solution.getString("solutionName"));
            fix.put("totalFee", o.getString("totalFee"));
            fix.put("orderLiftFixChangeVoList", HostApi.array(o, "fixChanges"));
            data.put("orderLiftFixVo", fix);
        }
        data.put("orderDetail", d);
        data.put("buttonPowerVo", buttons(o, user));
        data.put("orderLiftReviewVoList", reviews);
        // a maintenance order carries its check items (checkItems, unanswered) until the handler submits them (inspect)
        data.put("orderLiftInspectionItemVoList", HostApi.array(o, o.containsKey("inspectionItems") ? "inspectionItems" : "checkItems"));
        data.put("inspectionItemsIsSubmit", o.getIntValue("orderStatus") >= 6 || o.containsKey("inspectionItems"));
        return data;
    }

    /** OrderDetailsListEntity.DataEntity: the detail of each of orderIds in the user's projects, unknown ids left out */
    private Object details(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object id : req.array("orderIds")) {
            JSONObject o = store.find("liftOrders", "orderId", String.valueOf(id));
            if (o != null && HostApi.projectIds(user).contains(o.getString("regionId"))) {
                list.add(detailOf(o, user));
            }
        }
        JSONObject data = new JSONObject();
        data.put("orderDetailRespDataList", list);
        return data;
    }

    /** NoneLiftLabelListEntity.DataEntity: the labels a worker gives when an order is not about an elevator */
    private Object noneLiftLabels(Req req) throws ApiError {
        liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : store.where("liftNoneLiftLabels", null, null)) {
            JSONObject c = Store.copy(l);
            c.put("isSelected", false);
            list.add(c);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /** HandlerEntity.DataEntity: the people of the order's project who may take elevator orders */
    private Object handlers(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        String regionId = req.str("regionId", HostApi.projectIds(user).get(0));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            if (allowed(u) && HostApi.projectIds(u).contains(regionId)) {
                JSONObject h = new JSONObject();
                h.put("userId", u.getString("id"));
                h.put("name", u.getString("name"));
                h.put("loginId", u.getString("mobile"));
                h.put("companyId", u.getString("tenementId"));
                h.put("companyName", u.getString("tenementName"));
                list.add(h);
            }
        }
        JSONObject data = new JSONObject();
        data.put("userList", list);
        return data;
    }

    /**
     * a record of the order; the detail's adapters show by orderReviewType: 1 a reply (voice, photos), 6 the
     * report's photos, 9 the photo taken on arriving, 10 the finish (parts, solution, photos), 13 a transfer (photos)
     */
    private static JSONObject review(JSONObject o, JSONObject user, int type, String typeName, String memo, JSONArray attachments) {
        JSONArray reviews = o.getJSONArray("reviews");
        if (reviews == null) {
            reviews = new JSONArray();
            o.put("reviews", reviews);
        }
        JSONObject r = new JSONObject();
        r.put("createTime", System.currentTimeMillis());
        r.put("createUserId", user.getString("id"));
        r.put("createUserName", user.getString("name"));
        r.put("createUserPhone", user.getString("mobile"));
        r.put("qdImCode", user.getString("id"));
        r.put("orderReviewType", type);
        r.put("orderReviewTypeName", typeName);
        r.put("orderReviewContent", memo);
        r.put("orderLiftReviewAttachVoList", attachments == null ? new JSONArray() : attachments);
        reviews.add(r);
        return r;
    }

    private JSONObject worker(String id, JSONObject o) throws ApiError {
        JSONObject w = store.get("users", "id", id, "处理人");
        ApiError.need(allowed(w) && HostApi.projectIds(w).contains(o.getString("regionId")), w.getString("name") + " 不能处理该项目的电梯工单");
        return w;
    }

    private Object grab(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = order(req, user);
            ApiError.need(o.getIntValue("orderStatus") == 1, "工单已被接单");
            o.put("handlerId", user.getString("id"));
            o.put("orderStatus", 2);
            review(o, user, 1, "抢单", "抢单", null);
            return "抢单成功";
        }
    }

    private Object assign(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = order(req, user);
            ApiError.need(HostApi.manager(user), "只有管理处主任可以分派");
            ApiError.need(o.getIntValue("orderStatus") == 1, "工单已被接单");
            JSONObject w = worker(req.need("handlerId"), o);
            o.put("handlerId", w.getString("id"));
            o.put("orderStatus", 2);
            review(o, user, 2, "分派", "分派给 " + w.getString("name"), null);
            return "分派成功";
        }
    }

    private JSONObject mine(Req req, JSONObject user, int... states) throws ApiError {
        JSONObject o = order(req, user);
        ApiError.need(user.getString("id").equals(o.getString("handlerId")), "不是您处理的工单");
        boolean ok = false;
        for (int s : states) {
            ok |= o.getIntValue("orderStatus") == s;
        }
        ApiError.need(ok, "工单当前状态不能进行此操作");
        return o;
    }

    private Object reply(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = order(req, user);
            String me = user.getString("id");
            ApiError.need(me.equals(o.getString("handlerId")) || me.equals(o.getString("createUserId")) || HostApi.manager(user), "不是您的工单");
            ApiError.need(o.getIntValue("orderStatus") < 7, "工单已完结");
            String memo = req.str("orderReviewMemo", req.str("soundUrl") == null ? null : "语音回复");
            ApiError.need(memo != null || !req.array("attachReplyList").isEmpty(), "请填写回复内容");
            JSONObject r = review(o, user, 1, "回复", memo, req.array("attachReplyList"));
            r.put("soundUrl", req.str("soundUrl"));
            r.put("soundLength", req.num("soundLength", 0));
            // BaseResponseBean: OfflineJobSubmitter reads data as an object with its toast
            return CrmReportApi.toast("回复成功");
        }
    }

    /** the worker arrives (received -> in hand), or with backLabel sends the order back to be assigned */
    private Object handle(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = mine(req, user, 2, 3);
            if (req.num("backLabel", 0) != 0) {
                ApiError.need(store.find("liftNoneLiftLabels", "labelId", req.str("backLabel")) != null, "退回标签不存在");
                o.put("handlerId", null);
                o.put("orderStatus", 1);
                review(o, user, 5, "退回", req.str("orderReviewMemo", "退回工单"), null);
                return "已退回";
            }
            ApiError.need(o.getIntValue("orderStatus") == 2, "工单已在处理");
            o.put("orderStatus", 3);
            o.put("handleTime", System.currentTimeMillis());
            // the lift picked on the spot (targetType 2: targetId) is the order's lift; the photo taken there goes with the step
            JSONObject lift = req.num("targetType", 0) == 2 ? store.find("liftEquipment", "equipmentId", req.num("targetId", 0)) : null;
            for (String k : lift == null ? new String[0] : new String[]{"equipmentId", "equipmentCode", "equipmentName", "location", "liftType"}) {
                o.put(k, lift.get(k));
            }
            review(o, user, 9, "处理", req.str("orderReviewMemo", "到达现场"), req.array("attachHandleList"));
            return "操作成功";
        }
    }

    private Object forward(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = mine(req, user, 2, 3);
            JSONObject w = worker(req.need("handlerId"), o);
            ApiError.need(!w.getString("id").equals(user.getString("id")), "不能转给自己");
            o.put("handlerId", w.getString("id"));
            o.put("orderStatus", 2);
            review(o, user, 13, "转发", "转发给 " + w.getString("name") + (req.str("orderReviewMemo") == null ? ""
                    : "：" + req.str("orderReviewMemo")), req.array("attachForwardList"));
            return "转发成功";
        }
    }

    /** the worker finishes (repair or maintenance): waits to be closed */
    private Object finish(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = mine(req, user, 3);
            o.put("orderStatus", 6);
            o.put("finishTime", System.currentTimeMillis());
            o.put("solution", req.num("solution", 0));
            o.put("needFee", req.num("needFee", 0));
            o.put("totalFee", req.str("totalFee"));
            o.put("paymentPartDescription", req.str("paymentPartDescription", req.str("partDescription")));
            o.put("fixChanges", req.array("orderLiftFixChangeVoList"));
            review(o, user, 10, "完成", req.str("orderReviewMemo", "维修完成"), req.array("attachFinishList"));
            return "工单已完成";
        }
    }

    /** the reporter or a manager closes a finished order (ifAgree 1) or sends it back to the worker */
    private Object over(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = order(req, user);
            ApiError.need(buttons(o, user).getBooleanValue("over"), "工单当前不能完结");
            // ifAgree as ElvJobFinishDialog gives it: 1 does not agree, 2 agrees, -1 not asked (no fee to agree to)
            boolean agree = req.num("ifAgree", 2) != 1;
            o.put("orderStatus", agree ? 7 : 3);
            review(o, user, 8, agree ? "完结" : "不同意完结", req.str("orderReviewMemo", agree ? "确认完结" : "请继续处理"), null);
            return agree ? "工单已完结" : "已退回处理人";
        }
    }

    /** LiftPartListEntity.DataEntity: main parts with their secondary parts */
    private Object parts(Req req) throws ApiError {
        liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.where("liftParts", null, null)) {
            JSONObject main = Store.copy(m);
            for (Object o : HostApi.array(main, "secondaryPartList")) {
                ((JSONObject) o).put("mainPartId", m.getIntValue("mainPartId"));
                ((JSONObject) o).put("mainPartName", m.getString("mainPartName"));
            }
            list.add(main);
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("mainPartList", list);
        return data;
    }

    /** FailureCauseListEntity.DataEntity: the failure causes (of a secondary part when secondaryPartId is sent) */
    private Object failureCauses(Req req) throws ApiError {
        liftUser(req);
        int part = req.num("secondaryPartId", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("liftFailureCauses", null, null)) {
            if (part == 0 || c.getIntValue("secondaryPartId") == part) {
                list.add(Store.copy(c));
            }
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        return data;
    }

    /** SolutionEntity.DataEntity: the dictionary entries of diccode (73: repair solutions) */
    private Object solutions(Req req) throws ApiError {
        liftUser(req);
        List<JSONObject> list = store.where("liftSolutions", "diccode", req.need("diccode"));
        if (list.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "字典不存在");
        }
        JSONObject data = new JSONObject();
        data.put("solutionVoList", list);
        return data;
    }

    /** RegionInfoBean.DataEntity: the user's projects */
    private Object regionTree(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object p : HostApi.array(user, "projects")) {
            JSONObject r = new JSONObject();
            r.put("id", ((JSONObject) p).getString("projectId"));
            r.put("name", ((JSONObject) p).getString("projectName"));
            list.add(r);
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("regionList", list);
        return data;
    }

    private String projectName(JSONObject user, String regionId) throws ApiError {
        for (Object p : HostApi.array(user, "projects")) {
            if (regionId.equals(((JSONObject) p).getString("projectId"))) {
                return ((JSONObject) p).getString("projectName");
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
    }

    /** RegionBuildBean.DataEntity: the elevator facilities of a project with their elevators */
    private Object facilities(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        String regionId = req.need("regionId");
        String regionName = projectName(user, regionId);
        Map<Integer, JSONObject> facilities = new LinkedHashMap<>();
        for (JSONObject e : store.where("liftEquipment", "regionId", regionId)) {
            JSONObject b = store.find("buildings", "buildingId", e.getString("buildingId"));
            JSONObject f = facilities.get(e.getInteger("facilityId"));
            if (f == null) {
                f = new JSONObject();
                f.put("facilityId", e.getIntValue("facilityId"));
                f.put("facilityCode", e.getString("facilityCode"));
                f.put("facilityName", e.getString("facilityName"));
                f.put("buildingId", e.getString("buildingId"));
                f.put("buildingName", b == null ? null : b.getString("buildingName"));
                f.put("regionId", regionId);
                f.put("regionName", regionName);
                f.put("equipmentList", new JSONArray());
                facilities.put(e.getInteger("facilityId"), f);
            }
            JSONObject eq = Store.copy(e);
            eq.put("buildingName", f.getString("buildingName"));
            eq.put("regionName", regionName);
            JSONObject supplier = store.find("liftSuppliers", "supplierId", e.getString("maintenanceCompany"));
            eq.put("maintenanceCompanyName", supplier == null ? null : supplier.getString("supplierName"));
            f.getJSONArray("equipmentList").add(eq);
        }
        JSONObject data = new JSONObject();
        data.put("regionId", regionId);
        data.put("regionName", regionName);
        data.put("updateTime", String.valueOf(System.currentTimeMillis()));
        data.put("totalCount", facilities.size());
        data.put("list", new ArrayList<>(facilities.values()));
        return data;
    }

    /** MaintainOrderListEntity.DataEntity: the other orders of an elevator (equipmentId), newest first, paged */
    private Object equipmentOrders(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        int equipment = Integer.parseInt(req.need("equipmentId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : HostApi.newestFirst(store.where("liftOrders", "equipmentId", equipment))) {
            if (HostApi.projectIds(user).contains(o.getString("regionId")) && !o.getString("orderId").equals(req.str("orderId"))) {
                JSONObject r = new JSONObject();
                r.put("orderCode", o.getString("orderCode"));
                r.put("createTime", o.getLongValue("createTime"));
                r.put("orderStatus", o.getIntValue("orderStatus"));
                JSONArray changes = HostApi.array(o, "fixChanges");
                JSONObject change = changes.isEmpty() ? new JSONObject() : changes.getJSONObject(0);
                r.put("secondaryPartName", change.getString("secondaryPartName"));
                r.put("failureCauseName", change.getString("failureCauseName"));
                rows.add(r);
            }
        }
        int size = Math.max(1, req.num("pageSize", 8));
        int from = Math.max(0, req.num("pageNum", 1) - 1) * size;
        JSONObject data = new JSONObject();
        data.put("totalCount", rows.size());
        data.put("orderList", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size)));
        return data;
    }

    /** CreateLiftFixOrderBean: a repair order of an elevator of the user's project, to assign */
    private Object create(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        String regionId = req.need("regionId");
        projectName(user, regionId);
        String content = req.need("orderContent");
        synchronized (store) {
            JSONObject e = null;
            if (req.num("targetId", 0) != 0) {
                e = store.get("liftEquipment", "equipmentId", req.num("targetId", 0), "电梯");
                ApiError.need(regionId.equals(e.getString("regionId")), "电梯不在该项目");
            }
            int id = 3000;
            for (JSONObject o : store.where("liftOrders", null, null)) {
                id = Math.max(id, o.getIntValue("orderId"));
            }
            JSONObject o = new JSONObject();
            o.put("orderId", id + 1);
            o.put("orderCode", "DT" + (id + 1));
            o.put("orderStatus", 1);
            o.put("orderCategory", 4);
            o.put("orderCategoryName", "维修工单");
            o.put("orderTypeId", req.num("orderTypeId", 1));
            o.put("orderTypeName", "电梯报修");
            o.put("orderSource", req.num("orderSource", 3));
            o.put("orderSourceName", "APP");
            o.put("orderContent", content);
            o.put("failureSystem", req.num("failureSystem", 0));
            o.put("isStuck", 0);
            if (e != null) {
                for (String k : new String[]{"equipmentId", "equipmentCode", "equipmentName", "location", "liftType"}) {
                    o.put(k, e.get(k));
                }
                o.put("supplierId", e.getString("maintenanceCompany"));
            }
            o.put("regionId", regionId);
            o.put("createUserId", user.getString("id"));
            long now = System.currentTimeMillis();
            o.put("createTime", now);
            o.put("planBeginTime", now);
            o.put("planEndTime", now + 4 * 3600000L);
            review(o, user, 6, "创建", content, req.array("attachCreateList"));
            store.insert("liftOrders", o);
            JSONObject data = new JSONObject();
            data.put("orderId", o.getIntValue("orderId"));
            data.put("orderCode", o.getString("orderCode"));
            data.put("toast", "报修成功");
            return data;
        }
    }

    /** the handler of a maintenance order in hand records its inspection items (each answered in itemContent) */
    private Object inspect(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        synchronized (store) {
            JSONObject o = mine(req, user, 3);
            ApiError.need(o.getIntValue("orderCategory") == 5, "维修工单没有巡检项");
            JSONArray items = req.array("orderLiftInspectionItemVoList");
            ApiError.need(!items.isEmpty(), "请填写巡检项");
            for (Object i : items) {
                String check = ((JSONObject) i).getString("itemContent");
                ApiError.need(check != null && !check.isEmpty(), "巡检项 " + ((JSONObject) i).getString("itemDescription") + " 未填写");
            }
            o.put("inspectionItems", items);
            review(o, user, 6, "巡检", "提交巡检项 " + items.size() + " 项", null);
            return "提交成功";
        }
    }

    /**
     * ElevetorUpdateInfo.DataBean: per entry of list (communityid or projectid, updatatime or
     * updatetime = epoch millis of the last sync, empty: never), in the same order, whether an
     * elevator of that project changed since (update)
     */
    private Object equipmentUpdates(Req req) throws ApiError {
        JSONObject user = liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : req.array("list")) {
            JSONObject c = (JSONObject) o;
            String regionId = c.getString("communityid") != null ? c.getString("communityid") : c.getString("projectid");
            projectName(user, regionId == null ? "" : regionId);
            String since = c.getString("updatatime") != null ? c.getString("updatatime") : c.getString("updatetime");
            boolean changed = since == null || !since.matches("\\d+");
            for (JSONObject e : store.where("liftEquipment", "regionId", regionId)) {
                changed |= !changed && e.getLongValue("updateTime") > Long.parseLong(since);
            }
            JSONObject u = new JSONObject();
            u.put("regionId", regionId);
            u.put("update", changed);
            u.put("updateTime", String.valueOf(System.currentTimeMillis()));
            list.add(u);
        }
        JSONObject data = new JSONObject();
        data.put("totalCount", list.size());
        data.put("list", list);
        return data;
    }

    /** EvSubSystemAndFailureCauseBean.DataEntity: the elevator sub-systems with their failure phenomena */
    private Object subSystems(Req req) throws ApiError {
        liftUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject sub : store.where("liftSubSystems", null, null)) {
            JSONObject s = Store.copy(sub);
            for (Object f : HostApi.array(s, "failures")) {
                ((JSONObject) f).put("parentId", sub.getIntValue("orderTypeId"));
                ((JSONObject) f).put("parentTypeName", sub.getString("orderTypeName"));
            }
            list.add(s);
        }
        JSONObject data = new JSONObject();
        data.put("liftSubSystemDtoList", list);
        return data;
    }
}
