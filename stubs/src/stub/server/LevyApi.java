package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the app's back end (see StubServer): the fee-collection plug-in's API
 * (com.taldabex.paylevyfee.api, /taldabex-hk/task/oasBill/...): the rooms of a region with what they
 * owe (bills, payStatus 1 paid / 0 unpaid), a room's bills by year and month, the reminder SMS (one a
 * room a day, logged in table smsLog) and a bill page to share.
 */
class LevyApi {
    private static final String U = "taldabex-hk/task/oasBill/";
    private static final int UNPAID = 1;
    private static final int PAID = 2;

    private final StubServer server;
    private final Store store;

    private LevyApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer s) {
        LevyApi a = new LevyApi(s);
        s.on(U + "getRegionTreeList", a::regions);
        s.on(U + "getBuildingListByRegionId", a::buildings);
        s.on(U + "getUnitAndFloorListByBuildingId", a::unitsAndFloors);
        s.on(U + "queryRoomListBySearch", a::rooms);
        s.on(U + "queryBillListByPersonIdAndRoomId", a::bills);
        s.on(U + "getOasBillSMSSendMessage", a::smsText);
        s.on(U + "oasBillSendSMS", a::sendSms);
        s.on(U + "getBillH5Url", a::billPage);
    }

    /** the signed-in user, who must have the fee service by role */
    private JSONObject levyUser(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject levy = store.find("services", "kind", "levyfee");
        boolean allowed = false;
        if (levy != null) {
            for (Object r : HostApi.array(levy, "roles")) {
                allowed |= HostApi.array(user, "roles").contains(r);
            }
        }
        if (!allowed) {
            throw new ApiError(ApiError.BAD_REQUEST, "您没有收费通告权限");
        }
        return user;
    }

    private static String region(JSONObject user, String regionId) throws ApiError {
        for (Object o : HostApi.array(user, "projects")) {
            if (((JSONObject) o).getString("projectId").equals(regionId)) {
                return regionId;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
    }

    private Object regions(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            JSONObject p = store.find("projects", "projectId", ((JSONObject) o).getString("projectId"));
            if (p != null) {
                JSONObject r = new JSONObject();
                r.put("regionId", p.getString("projectId"));
                r.put("regionTreeName", p.getString("regionTreeName"));
                list.add(r);
            }
        }
        JSONObject data = new JSONObject();
        data.put("regionTreeVoList", list);
        return data;
    }

    private Object buildings(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        String regionId = region(user, req.need("regionId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.where("buildings", "projectId", regionId)) {
            JSONObject item = new JSONObject();
            item.put("id", b.getString("buildingId"));
            item.put("name", b.getString("buildingName"));
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("buildingList", list);
        return data;
    }

    /** the floor of a room: its number without the last two digits ("1-1-502" -> "5") */
    private static String floor(JSONObject room) {
        String sign = room.getString("roomSign");
        String number = sign.substring(sign.lastIndexOf('-') + 1).replaceAll("\\D", "");
        return number.length() > 2 ? String.valueOf(Integer.parseInt(number.substring(0, number.length() - 2))) : "1";
    }

    private Object unitsAndFloors(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        JSONObject b = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋");
        region(user, b.getString("projectId"));
        TreeSet<String> units = new TreeSet<>();
        TreeSet<Integer> floors = new TreeSet<>();
        for (JSONObject r : store.where("rooms", "buildingId", b.getString("buildingId"))) {
            units.add(r.getString("unit"));
            floors.add(Integer.parseInt(floor(r)));
        }
        List<String> floorList = new ArrayList<>();
        for (Integer f : floors) {
            floorList.add(String.valueOf(f));
        }
        JSONObject data = new JSONObject();
        data.put("unitList", new ArrayList<>(units));
        data.put("floorList", floorList);
        return data;
    }

    private BigDecimal debt(String roomId) {
        BigDecimal debt = BigDecimal.ZERO;
        for (JSONObject bill : store.where("bills", "roomId", roomId)) {
            if (bill.getIntValue("payStatus") != 1) {
                debt = debt.add(bill.getBigDecimal("amount"));
            }
        }
        return debt;
    }

    /**
     * The region's rooms matching building (buildingNum: its id), units, floors, payStatus (1 owing,
     * 2 paid, else all) and conditions (room sign, owner name or mobile), paged (pageNum, pageSize).
     */
    private Object rooms(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        String regionId = region(user, req.need("regionId"));
        String building = req.str("buildingNum");
        JSONArray units = req.array("units");
        JSONArray floors = req.array("floors");
        int payStatus = req.num("payStatus", 0);
        String text = req.str("conditions");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject r : store.where("rooms", "projectId", regionId)) {
            BigDecimal debt = debt(r.getString("roomId"));
            int status = debt.signum() > 0 ? UNPAID : PAID;
            List<JSONObject> people = members(r.getString("roomId"));
            boolean textHit = text == null || r.getString("roomSign").contains(text);
            for (JSONObject m : people) {
                textHit |= m.getString("personName").contains(text == null ? "" : text)
                        || m.getString("personMobile").contains(text == null ? "" : text);
            }
            if ((building == null || building.equals(r.getString("buildingId")))
                    && (units.isEmpty() || units.contains(r.getString("unit")))
                    && (floors.isEmpty() || floors.contains(floor(r)))
                    && (payStatus != UNPAID && payStatus != PAID || payStatus == status) && textHit) {
                hits.add(roomItem(r, debt, status, people));
            }
        }
        int pageNum = Math.max(1, req.num("pageNum", 1));
        int pageSize = Math.max(1, req.num("pageSize", 20));
        JSONObject data = new JSONObject();
        data.put("urgedPayRoomVos", hits.subList(Math.min(hits.size(), (pageNum - 1) * pageSize),
                Math.min(hits.size(), pageNum * pageSize)));
        data.put("totalCount", hits.size());
        data.put("currentPage", pageNum);
        data.put("pageSize", pageSize);
        data.put("pageCount", (hits.size() + pageSize - 1) / pageSize);
        return data;
    }

    private List<JSONObject> members(String roomId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.where("members", null, null)) {
            if (HostApi.array(m, "rooms").contains(roomId)) {
                out.add(m);
            }
        }
        return out;
    }

    private JSONObject roomItem(JSONObject r, BigDecimal debt, int status, List<JSONObject> people) {
        JSONObject building = store.find("buildings", "buildingId", r.getString("buildingId"));
        JSONObject item = new JSONObject();
        item.put("roomId", r.getString("roomId"));
        item.put("roomSign", r.getString("roomSign"));
        item.put("unit", r.getString("unit"));
        item.put("buildingName", building == null ? null : building.getString("buildingName"));
        item.put("payStatus", status);
        item.put("debtAmount", debt);
        item.put("prestoreAmount", 0);
        item.put("isBankPay", 0);
        List<JSONObject> urged = new ArrayList<>();
        for (JSONObject m : people) {
            JSONObject p = new JSONObject();
            p.put("personId", m.getString("personId"));
            p.put("personName", m.getString("personName"));
            p.put("mobileNo", m.getString("personMobile"));
            p.put("debtAmount", debt);
            p.put("prestoreAmount", 0);
            p.put("isBankPay", 0);
            p.put("linkTypeName", m.getIntValue("personRole") == 1 ? "业主" : m.getIntValue("personRole") == 2 ? "家属" : "租户");
            urged.add(p);
            if (m.getIntValue("personRole") == 1 && !item.containsKey("personId")) {
                item.put("personId", m.getString("personId"));
                item.put("personName", m.getString("personName"));
                item.put("mobileNo", m.getString("personMobile"));
                item.put("roomOwnerSign", m.getString("personName"));
            }
        }
        item.put("urgedPayPeople", urged);
        return item;
    }

    /** the room of roomId, with personId (when given) living there */
    private JSONObject room(Req req, JSONObject user) throws ApiError {
        JSONObject r = store.get("rooms", "roomId", req.need("roomId"), "房间");
        region(user, r.getString("projectId"));
        String person = req.str("personId");
        if (person != null) {
            JSONObject m = store.get("members", "personId", person, "业主");
            if (!HostApi.array(m, "rooms").contains(r.getString("roomId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, m.getString("personName") + "不住在该房间");
            }
        }
        return r;
    }

    boolean smsSentToday(String roomId) {
        long dayStart = HostApi.startOf(java.util.Calendar.DAY_OF_MONTH);
        for (JSONObject sms : store.where("smsLog", "roomId", roomId)) {
            if (sms.getLongValue("time") >= dayStart) {
                return true;
            }
        }
        return false;
    }

    /** the room's bills by year and month (isCancel: 1 the owing ones, 2 the paid ones, else all) */
    private Object bills(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        JSONObject r = room(req, user);
        JSONObject data = billYears(store, r.getString("roomId"), req.num("isCancel", 0));
        data.put("sendUrgedPaySMSFlag", smsSentToday(r.getString("roomId")));
        return data;
    }

    /** receBillOasYearVoList: the room's bills (which: 1 owing, 2 paid, else all) by year and month, newest first */
    static JSONObject billYears(Store store, String roomId, int which) {
        Map<String, Map<String, List<JSONObject>>> years = new LinkedHashMap<>();
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
        SimpleDateFormat month = new SimpleDateFormat("MM", Locale.CHINA);
        List<JSONObject> bills = store.where("bills", "roomId", roomId);
        bills.sort((a, b) -> Long.compare(b.getLongValue("beginDate"), a.getLongValue("beginDate")));
        for (JSONObject bill : bills) {
            boolean paid = bill.getIntValue("payStatus") == 1;
            if (which == UNPAID && paid || which == PAID && !paid) {
                continue;
            }
            Date begin = new Date(bill.getLongValue("beginDate"));
            Map<String, List<JSONObject>> months = years.get(year.format(begin));
            if (months == null) {
                months = new LinkedHashMap<>();
                years.put(year.format(begin), months);
            }
            List<JSONObject> list = months.get(month.format(begin));
            if (list == null) {
                list = new ArrayList<>();
                months.put(month.format(begin), list);
            }
            JSONObject b = new JSONObject();
            b.put("billId", bill.getString("billId"));
            b.put("feeName", bill.getString("feeName"));
            b.put("beginDate", bill.getLongValue("beginDate"));
            b.put("endDate", bill.getLongValue("endDate"));
            b.put("num", BigDecimal.ONE);
            b.put("price", bill.getBigDecimal("amount"));
            b.put("receAmount", bill.getBigDecimal("amount"));
            b.put("debtAmount", paid ? BigDecimal.ZERO : bill.getBigDecimal("amount"));
            list.add(b);
        }
        List<JSONObject> yearList = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<JSONObject>>> y : years.entrySet()) {
            List<JSONObject> monthList = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> m : y.getValue().entrySet()) {
                BigDecimal total = BigDecimal.ZERO;
                for (JSONObject b : m.getValue()) {
                    total = total.add(b.getBigDecimal("receAmount"));
                }
                JSONObject dto = new JSONObject();
                dto.put("monthTotalAmount", total);
                dto.put("receBillList", m.getValue());
                JSONObject me = new JSONObject();
                me.put("billYear", y.getKey());
                me.put("billMonth", m.getKey());
                me.put("monthBillDto", dto);
                monthList.add(me);
            }
            JSONObject ye = new JSONObject();
            ye.put("billYear", y.getKey());
            ye.put("billMonthList", monthList);
            yearList.add(ye);
        }
        JSONObject data = new JSONObject();
        data.put("receBillOasYearVoList", yearList);
        return data;
    }

    /** the chosen bills (billIds) of the room that are still owed, checked */
    private List<JSONObject> owed(Req req, JSONObject room) throws ApiError {
        JSONArray ids = req.array("billIds");
        if (ids.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择账单");
        }
        List<JSONObject> out = new ArrayList<>();
        for (Object id : ids) {
            JSONObject bill = store.get("bills", "billId", id, "账单");
            if (!room.getString("roomId").equals(bill.getString("roomId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "账单不属于该房间");
            }
            if (bill.getIntValue("payStatus") == 1) {
                throw new ApiError(ApiError.BAD_REQUEST, bill.getString("feeName") + "已缴清");
            }
            out.add(bill);
        }
        return out;
    }

    /** the reminder text for the chosen owed bills */
    private Object smsText(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        JSONObject r = room(req, user);
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder fees = new StringBuilder();
        for (JSONObject bill : owed(req, r)) {
            total = total.add(bill.getBigDecimal("amount"));
            if (fees.indexOf(bill.getString("feeName")) < 0) {
                fees.append(fees.length() == 0 ? "" : "、").append(bill.getString("feeName"));
            }
        }
        JSONObject project = store.find("projects", "projectId", r.getString("projectId"));
        JSONObject data = new JSONObject();
        data.put("sendSMSMessage", "尊敬的" + req.str("personName", "业主") + "：您的房屋" + r.getString("roomSign") + "尚有"
                + fees + "共" + total.setScale(2, BigDecimal.ROUND_HALF_UP) + "元未缴，请及时缴纳。"
                + (project == null ? "" : project.getString("projectName")) + "服务中心");
        return data;
    }

    /** sends (logs) the reminder to the mobile, at most once a room a day */
    private Object sendSms(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        JSONObject r = room(req, user);
        owed(req, r);
        String mobile = req.need("mobileNo");
        String text = req.need("message");
        if (smsSentToday(r.getString("roomId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "该房间今天已发送过催缴短信");
        }
        JSONObject sms = new JSONObject();
        sms.put("roomId", r.getString("roomId"));
        sms.put("mobileNo", mobile);
        sms.put("message", text);
        sms.put("billIds", req.array("billIds"));
        sms.put("userId", user.getString("id"));
        sms.put("time", System.currentTimeMillis());
        store.insert("smsLog", sms);
        System.out.println("stub server: SMS to " + mobile + ": " + text);
        JSONObject data = new JSONObject();
        data.put("sendUrgedPaySMSFlag", true);
        data.put("toast", "催缴短信已发送");
        return data;
    }

    /** a page listing the chosen owed bills, kept as a file on this server; billH5Url: its address */
    private Object billPage(Req req) throws ApiError {
        JSONObject user = levyUser(req);
        JSONObject r = room(req, user);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(r.getString("roomSign")).append(" 账单</h3><table>");
        BigDecimal total = BigDecimal.ZERO;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JSONObject bill : owed(req, r)) {
            total = total.add(bill.getBigDecimal("amount"));
            html.append("<tr><td>").append(bill.getString("feeName")).append("</td><td>")
                    .append(day.format(new Date(bill.getLongValue("beginDate")))).append(" ~ ")
                    .append(day.format(new Date(bill.getLongValue("endDate")))).append("</td><td>")
                    .append(bill.getBigDecimal("amount")).append("</td></tr>");
        }
        html.append("</table><p>合计 ").append(total).append(" 元</p></body></html>");
        JSONObject data = new JSONObject();
        data.put("billH5Url", server.saveFile("bill.html", html.toString().getBytes(Req.UTF8)));
        return data;
    }
}
