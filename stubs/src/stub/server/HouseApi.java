/*
 * Answers the app's house, owner, certificate and staff endpoints from the in-memory Store:
 * register maps each path under api/json/ to a handler, and every handler calls req.login() before
 * reading or changing rows. A building or room belongs to a steward through its stewardId field,
 * and an owner belongs to rooms through its rooms array, so most lists are built by filtering
 * store rows on those two links and grouping rooms into units by their unit field. A building
 * counts as dispatched only when it has at least one unit and each unit has a room with a steward.
 * The save handlers change stewardId on the stored rows in place and then answer by calling a list
 * handler (buildingList, roomList or staffPageList) with the same request. Failed checks end the
 * request with an ApiError carrying a Chinese message.
 */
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
import java.util.UUID;

/**
 * Stand-in for the app's back end (see StubServer): the host's "mine" side — the steward's
 * buildings, units and rooms (a room or building is bound to a steward by its stewardId), the owners
 * living there (table members), house archives, followed rooms and owners, remarks, and the mine,
 * settings and staff pages.
 */
class HouseApi {
    private static final String U = "api/json/";

    private final HostApi host;
    private final Store store;

    private HouseApi(HostApi host, Store store) {
        this.host = host;
        this.store = store;
    }

    static void register(StubServer s, HostApi host) {
        HouseApi a = new HouseApi(host, s.store);
        s.on(U + "gjMine/getMineData", a::mineData);
        s.on(U + "gjHouse/getRegionList", a::regionList);
        s.on(U + "gjHouse/refreshRegionList", a::regionList);
        s.on(U + "gjHouse/getBuildingInfoList", a::buildingList);
        s.on(U + "gjHouse/getBindBuildingInfoList", a::boundBuildings);
        // the family portrait opens on the user's projects (FamilyPortraitProjectsResp.projectList)
        s.on(U + "gjHouse/getFamilyPortraitProjects", a::regionList);
        s.on(U + "gjMember/getFocusOnList", a::focusRooms);
        s.on(U + "gjHouse/getBuildingListByRegionId", a::buildingList);
        s.on(U + "gjHouse/getUnitInfoList", a::unitList);
        s.on(U + "gjHouse/getRoomInfoList", a::roomList);
        s.on(U + "gjHouse/getRoomListByBuildingId", a::roomList);
        s.on(U + "gjHouse/saveAccountBuildingList", a::saveBuildings);
        s.on(U + "gjHouse/saveAccountRoomList", a::saveRooms);
        s.on(U + "gjHouse/saveAccountRoomListForManager", a::saveRoomsForSteward);
        s.on(U + "gjHouse/deleteAccountRoomList", a::deleteRooms);
        s.on(U + "gjHouse/getHouseArchivesMember", a::archivesMembers);
        s.on(U + "gjHouse/getHouseArchivesPaymentList", a::archivesPayment);
        s.on(U + "gjHouse/getRoomFinishTaskList", a::roomFinishedTasks);
        s.on(U + "gjMember/modifyRemark", a::modifyRemark);
        s.on(U + "gjMember/getMemberInfo", a::memberInfo);
        s.on(U + "gjMember/getMemberFile", a::memberFile);
        s.on(U + "gjMember/getMemberFinishTaskList", a::memberFinishedTasks);
        s.on(U + "gjMember/getMemberRoomTaskList", a::memberRooms);
        s.on(U + "gjMember/getMemberInfoList", a::roomMembers);
        s.on(U + "gjMember/getAttentionMemberInfoList", a::focusMembers);
        s.on(U + "gjMember/searchMemberInfo", a::searchMembers);
        s.on(U + "gjHouse/getProprietorPaymentList", a::memberPayments);
        s.on(U + "gjHouse/getPaymentRecordBillList", a::roomBills);
        s.on(U + "gjApp/feedback", a::feedback);
        s.on(U + "gjCertificate/analysisQrCode", a::analyseQrCode);
        s.on(U + "gjCertificate/verifyBossOrderInfo", a::verifyServiceOrder);
        s.on(U + "gjApp/getThirdAppToken", a::thirdAppToken);
        s.on(U + "gjUser/getRoleAuthority", a::roleAuthority);
        s.on(U + "gjContact/getStaffPageList", a::staffPageList);
        s.on(U + "gjContact/getContactList", a::contactList);
    }

    // ---------------------------------------------------------------- mine page, regions

    private List<JSONObject> myRooms(JSONObject user, String projectId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : store.where("rooms", "stewardId", user.getString("id"))) {
            if (projectId == null || projectId.equals(r.getString("projectId"))) {
                out.add(r);
            }
        }
        return out;
    }

    private List<JSONObject> myBuildings(JSONObject user, String projectId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : store.where("buildings", "stewardId", user.getString("id"))) {
            if (projectId == null || projectId.equals(b.getString("projectId"))) {
                out.add(b);
            }
        }
        return out;
    }

    private List<JSONObject> membersOf(String roomId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.where("members", null, null)) {
            if (HostApi.array(m, "rooms").contains(roomId)) {
                out.add(m);
            }
        }
        return out;
    }

    private static boolean birthdayToday(JSONObject member) {
        String birth = member.getString("birthDay");
        return birth != null && birth.length() >= 10
                && birth.substring(5, 10).equals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date()));
    }

    /** the user's projects, each with the buildings and rooms bound to the user and its open tasks */
    private List<JSONObject> projects(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            String id = ((JSONObject) o).getString("projectId");
            JSONObject p = store.find("projects", "projectId", id);
            if (p == null) {
                continue;
            }
            List<JSONObject> buildings = new ArrayList<>();
            for (JSONObject b : myBuildings(user, id)) {
                buildings.add(building(b, user));
            }
            // ProjectSelectAdapter: of all the project's buildings, those dispatched (a manager's view)
            // or the user's own (a steward's view)
            List<JSONObject> all = store.where("buildings", "projectId", id);
            int dispatched = 0;
            for (JSONObject b : all) {
                dispatched += dispatched(b) ? 1 : 0;
            }
            JSONObject item = new JSONObject();
            item.put("projectId", id);
            item.put("projectName", p.getString("projectName"));
            item.put("buildingCount", all.size());
            item.put("count", myRooms(user, id).size());
            item.put("dispatchCount", HostApi.manager(user) ? dispatched : buildings.size());
            item.put("buildingInfoList", buildings);
            out.add(item);
        }
        return out;
    }

    /** whether each unit of the building has a room with a steward (the fee rows' bindStatus 2) */
    private boolean dispatched(JSONObject b) {
        Map<String, List<JSONObject>> units = units(b.getString("buildingId"));
        for (List<JSONObject> rooms : units.values()) {
            boolean any = false;
            for (JSONObject r : rooms) {
                any |= r.getString("stewardId") != null;
            }
            if (!any) {
                return false;
            }
        }
        return !units.isEmpty();
    }

    private Object mineData(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject data = new JSONObject();
        data.put("member", host.member(user, req.header("saas_sessionId_online")));
        List<JSONObject> projects = projects(user);
        data.put("projectInfoExtList", projects);
        data.put("manageBuildingCount", myBuildings(user, null).size());
        List<JSONObject> people = new ArrayList<>();
        List<JSONObject> birthdays = new ArrayList<>();
        for (JSONObject r : myRooms(user, null)) {
            for (JSONObject m : membersOf(r.getString("roomId"))) {
                if (!people.contains(m)) {
                    people.add(m);
                    if (birthdayToday(m)) {
                        JSONObject p = new JSONObject();
                        p.put("personId", m.getString("personId"));
                        p.put("personName", m.getString("personName"));
                        p.put("personAvatar", host.abs(m.getString("personAvatar")));
                        p.put("gender", m.getIntValue("personGender"));
                        p.put("telphone", m.getString("personMobile"));
                        birthdays.add(p);
                    }
                }
            }
        }
        data.put("allPersonCount", people.size());
        data.put("birthdayNum", birthdays.size());
        data.put("personInfoList", birthdays);
        int focusPersons = HostApi.array(user, "focusMembers").size();
        int focusRooms = HostApi.array(user, "focusRooms").size();
        data.put("focusPersonCount", focusPersons);
        data.put("focusRoomCount", focusRooms);
        data.put("focusDesc", "关注 " + focusPersons + " 位业主，" + focusRooms + " 套房屋");
        // the manager card: buildings of the user's projects dispatched and not (partly or not at all)
        int dispatched = 0, undispatched = 0;
        for (JSONObject p : projects) {
            for (JSONObject b : store.where("buildings", "projectId", p.getString("projectId"))) {
                if (!dispatched(b)) {
                    undispatched++;
                } else {
                    dispatched++;
                }
            }
        }
        data.put("dispatchCount", dispatched);
        data.put("unDispatchCount", undispatched);
        JSONObject config = store.find("regionConfigs", "regionId", user.getString("lastRegionId") != null
                ? user.getString("lastRegionId") : projects.isEmpty() ? null : projects.get(0).getString("projectId"));
        data.put("moneyStatus", config == null ? 0 : config.getIntValue("moneyStatus"));
        data.put("earningsJumpUrl", config == null ? null : host.abs(config.getString("moneyUrl")));
        return data;
    }

    private Object regionList(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> projects = projects(user);
        JSONObject data = new JSONObject();
        data.put("projectList", projects);
        data.put("projectInfoExtList", projects);
        return data;
    }

    // ---------------------------------------------------------------- buildings, units, rooms

    private JSONObject steward(String id) {
        return id == null ? null : store.find("users", "id", id);
    }

    private void putSteward(JSONObject item, String stewardId) {
        JSONObject s = steward(stewardId);
        item.put("accountId", s == null ? null : s.getString("id"));
        item.put("accountName", s == null ? null : s.getString("name"));
        item.put("avatar", s == null ? null : host.abs(s.getString("avatar")));
    }

    /** BuildingInfoBean: its steward, its units, how many of them have a steward / are the user's */
    private JSONObject building(JSONObject b, JSONObject user) {
        Map<String, List<JSONObject>> units = units(b.getString("buildingId"));
        int bound = 0, mine = 0;
        for (List<JSONObject> rooms : units.values()) {
            boolean any = false, own = false;
            for (JSONObject r : rooms) {
                any |= r.getString("stewardId") != null;
                own |= user.getString("id").equals(r.getString("stewardId"));
            }
            bound += any ? 1 : 0;
            mine += own ? 1 : 0;
        }
        JSONObject item = new JSONObject();
        item.put("buildingId", b.getString("buildingId"));
        item.put("buildingName", b.getString("buildingName"));
        putSteward(item, b.getString("stewardId"));
        item.put("select", user.getString("id").equals(b.getString("stewardId")));
        item.put("unitTotal", units.size());
        item.put("unitBindCount", bound);
        item.put("ownBindCount", mine);
        return item;
    }

    private Map<String, List<JSONObject>> units(String buildingId) {
        Map<String, List<JSONObject>> units = new LinkedHashMap<>();
        for (JSONObject r : store.where("rooms", "buildingId", buildingId)) {
            List<JSONObject> list = units.get(r.getString("unit"));
            if (list == null) {
                list = new ArrayList<>();
                units.put(r.getString("unit"), list);
            }
            list.add(r);
        }
        return units;
    }

    /** a project of the user's, or the error answer */
    private String myProject(JSONObject user, String projectId) throws ApiError {
        store.get("projects", "projectId", projectId, "项目");
        for (Object o : HostApi.array(user, "projects")) {
            if (projectId.equals(((JSONObject) o).getString("projectId"))) {
                return projectId;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "您不在该项目");
    }

    /** the region's buildings; type 1: only those bound to the user */
    private Object buildingList(Req req) throws ApiError {
        JSONObject user = req.login();
        String regionId = myProject(user, req.need("regionId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.where("buildings", "projectId", regionId)) {
            // type (ProjectSelectActivity): 1 a manager dispatches, 2 staff look at the project, 3 the user's own buildings
            if (!"3".equals(req.str("type")) || user.getString("id").equals(b.getString("stewardId"))) {
                list.add(building(b, user));
            }
        }
        JSONObject data = new JSONObject();
        data.put("buildingInfoList", list);
        return data;
    }

    private Object unitList(Req req) throws ApiError {
        JSONObject user = req.login();
        String buildingId = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋").getString("buildingId");
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : units(buildingId).entrySet()) {
            int bound = 0, mine = 0;
            String stewardId = null;
            for (JSONObject r : e.getValue()) {
                if (r.getString("stewardId") != null) {
                    bound++;
                    stewardId = stewardId == null ? r.getString("stewardId") : stewardId;
                }
                mine += user.getString("id").equals(r.getString("stewardId")) ? 1 : 0;
            }
            JSONObject item = new JSONObject();
            item.put("buildingId", buildingId);
            item.put("unit", e.getKey());
            putSteward(item, stewardId);
            item.put("roomTotal", e.getValue().size());
            item.put("roomBindCount", bound);
            item.put("ownBindCount", mine);
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("unitInfoList", list);
        return data;
    }

    /**
     * The rooms of a building (of one unit when given), paged when asked: each as both list beans
     * read it (roomBindInfoList: SelectRoomInfoBean with its steward; roomInfoList: RoomInfoBean with
     * owners, remark, birthday and follow flags).
     */
    private Object roomList(Req req) throws ApiError {
        JSONObject user = req.login();
        String buildingId = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋").getString("buildingId");
        String unit = req.str("unit");
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject r : store.where("rooms", "buildingId", buildingId)) {
            if (unit == null || unit.equals(r.getString("unit"))) {
                rooms.add(r);
            }
        }
        int total = rooms.size();
        int pageNo = req.num("pageNo", 1), pageSize = req.num("pageSize", Math.max(1, total));
        int from = Math.min(total, (Math.max(1, pageNo) - 1) * Math.max(1, pageSize));
        rooms = rooms.subList(from, Math.min(total, from + Math.max(1, pageSize)));
        List<JSONObject> bind = new ArrayList<>();
        List<JSONObject> info = new ArrayList<>();
        for (JSONObject r : rooms) {
            JSONObject b = new JSONObject();
            b.put("roomId", r.getString("roomId"));
            b.put("roomSign", r.getString("roomSign"));
            putSteward(b, r.getString("stewardId"));
            b.put("select", user.getString("id").equals(r.getString("stewardId")));
            bind.add(b);
            info.add(roomItem(r, user));
        }
        JSONObject data = new JSONObject();
        data.put("roomBindInfoList", bind);
        data.put("roomInfoList", info);
        data.put("totalCount", total);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        return data;
    }

    /** RoomInfoBean / FocusOnProjectBean.RoomInfoListBean: owners, remark, birthday and follow flags */
    private JSONObject roomItem(JSONObject r, JSONObject user) {
        List<JSONObject> members = membersOf(r.getString("roomId"));
        boolean birthday = false;
        for (JSONObject m : members) {
            birthday |= birthdayToday(m);
        }
        JSONObject i = new JSONObject();
        i.put("bossRoomId", r.getString("roomId"));
        i.put("roomId", r.getString("roomId"));
        i.put("regionId", r.getString("projectId"));
        i.put("roomSign", r.getString("roomSign"));
        i.put("unit", r.getString("unit"));
        i.put("roomRemark", r.getString("roomRemark"));
        i.put("ownerCount", members.size());
        i.put("birthdayFlag", birthday ? 1 : 0);
        i.put("attentionFlag", HostApi.array(user, "focusRooms").contains(r.getString("roomId")) ? 1 : 0);
        return i;
    }

    /** the buildings of all projects where the account (accountId: a user id) holds the building or a room */
    private Object boundBuildings(Req req) throws ApiError {
        JSONObject user = req.login();
        String id = req.str("accountId", user.getString("id"));
        JSONObject account = store.find("users", "id", id);
        if (account == null) {
            account = store.get("users", "accountId", id, "管家");
        }
        if (!account.getString("id").equals(user.getString("id")) && !HostApi.manager(user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能查看自己的楼栋");
        }
        List<String> ids = new ArrayList<>();
        for (JSONObject b : myBuildings(account, null)) {
            ids.add(b.getString("buildingId"));
        }
        for (JSONObject r : myRooms(account, null)) {
            if (!ids.contains(r.getString("buildingId"))) {
                ids.add(r.getString("buildingId"));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String buildingId : ids) {
            JSONObject b = store.find("buildings", "buildingId", buildingId);
            if (b != null) {
                list.add(building(b, account));
            }
        }
        JSONObject data = new JSONObject();
        data.put("buildingInfoList", list);
        return data;
    }

    /** the rooms the user follows and their projects (FocusOnProjectBean) */
    private Object focusRooms(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> rooms = new ArrayList<>();
        Map<String, JSONObject> regions = new LinkedHashMap<>();
        for (Object roomId : HostApi.array(user, "focusRooms")) {
            JSONObject r = store.find("rooms", "roomId", roomId);
            JSONObject p = r == null ? null : store.find("projects", "projectId", r.getString("projectId"));
            if (p == null) {
                continue;
            }
            rooms.add(roomItem(r, user));
            JSONObject region = new JSONObject();
            region.put("id", p.getString("projectId"));
            region.put("name", p.getString("projectName"));
            regions.put(p.getString("projectId"), region);
        }
        JSONObject data = new JSONObject();
        data.put("roomInfoList", rooms);
        data.put("regionInfoList", new ArrayList<>(regions.values()));
        return data;
    }

    /** buildingInfoList of a region: each with select true is bound to the user, false is let go by the user */
    private Object saveBuildings(Req req) throws ApiError {
        JSONObject user = req.login();
        String regionId = myProject(user, req.need("regionId"));
        for (Object o : req.array("buildingInfoList")) {
            JSONObject sent = (JSONObject) o;
            JSONObject b = store.get("buildings", "buildingId", sent.getString("buildingId"), "楼栋");
            if (!regionId.equals(b.getString("projectId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, b.getString("buildingName") + "不属于该项目");
            }
            String owner = b.getString("stewardId");
            if (sent.getBooleanValue("select")) {
                if (owner != null && !owner.equals(user.getString("id"))) {
                    throw new ApiError(ApiError.BAD_REQUEST, b.getString("buildingName") + "已有管家");
                }
                b.put("stewardId", user.getString("id"));
            } else if (user.getString("id").equals(owner)) {
                b.remove("stewardId");
            }
        }
        return buildingList(req);
    }

    /** the rooms of roomIdList in the building (and unit), checked */
    private List<JSONObject> roomsOf(Req req, String buildingId) throws ApiError {
        JSONArray ids = req.array("roomIdList");
        if (ids.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择房间");
        }
        List<JSONObject> rooms = new ArrayList<>();
        for (Object id : ids) {
            JSONObject r = store.get("rooms", "roomId", id, "房间");
            if (buildingId != null && !buildingId.equals(r.getString("buildingId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, r.getString("roomSign") + "不在该楼栋");
            }
            rooms.add(r);
        }
        return rooms;
    }

    /**
     * roomIdList is the whole of the user's rooms in the unit (the building without a unit): the rooms
     * sent are bound to the user, the user's rooms of the unit left out are let go (all of them when
     * the list is empty); rooms of other stewards stay theirs.
     */
    private Object saveRooms(Req req) throws ApiError {
        JSONObject user = req.login();
        String me = user.getString("id");
        if (req.str("accountId") != null && !req.str("accountId").equals(me)) {
            throw new ApiError(ApiError.BAD_REQUEST, "只能绑定到自己");
        }
        String buildingId = store.get("buildings", "buildingId", req.need("buildingId"), "楼栋").getString("buildingId");
        String unit = req.str("unit");
        List<JSONObject> rooms = req.array("roomIdList").isEmpty() ? new ArrayList<>() : roomsOf(req, buildingId);
        for (JSONObject r : rooms) {
            if (unit != null && !unit.equals(r.getString("unit"))) {
                throw new ApiError(ApiError.BAD_REQUEST, r.getString("roomSign") + "不在该单元");
            }
            if (r.getString("stewardId") != null && !me.equals(r.getString("stewardId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, r.getString("roomSign") + "已有管家");
            }
        }
        for (JSONObject r : store.where("rooms", "buildingId", buildingId)) {
            if ((unit == null || unit.equals(r.getString("unit"))) && me.equals(r.getString("stewardId"))
                    && !rooms.contains(r)) {
                r.remove("stewardId");
            }
        }
        for (JSONObject r : rooms) {
            r.put("stewardId", me);
        }
        return roomList(req);
    }

    /** a manager hands rooms to a steward (accountId: the steward's id) */
    private Object saveRoomsForSteward(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!HostApi.manager(user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "只有管理处主任可以分配房间");
        }
        JSONObject steward = store.find("users", "id", req.need("accountId"));
        if (steward == null) {
            steward = store.get("users", "accountId", req.need("accountId"), "管家");
        }
        for (JSONObject r : roomsOf(req, req.str("buildingId"))) {
            r.put("stewardId", steward.getString("id"));
        }
        return staffPageList(req);
    }

    /** the user lets go of rooms bound to them (regionId carries the building id) */
    private Object deleteRooms(Req req) throws ApiError {
        JSONObject user = req.login();
        for (JSONObject r : roomsOf(req, req.str("regionId"))) {
            if (!user.getString("id").equals(r.getString("stewardId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, r.getString("roomSign") + "不是您的房间");
            }
        }
        for (JSONObject r : roomsOf(req, req.str("regionId"))) {
            r.remove("stewardId");
        }
        JSONObject data = new JSONObject();
        data.put("roomBindInfoList", new JSONArray());
        return data;
    }

    // ---------------------------------------------------------------- house archives, owners

    private static final String[] ROLE_NAMES = {"", "业主", "家属", "租户"};

    /** an owner as the member beans read them, seen by the user */
    private JSONObject memberItem(JSONObject m, JSONObject user) {
        JSONObject i = new JSONObject();
        for (String key : new String[]{"personId", "memberId", "personName", "personMobile", "personGender", "birthDay",
                "personRole", "memberRemark", "taldabexUserId"}) {
            i.put(key, m.get(key));
        }
        i.put("personAvatar", host.abs(m.getString("personAvatar")));
        int role = m.getIntValue("personRole");
        i.put("personRoleName", role > 0 && role < ROLE_NAMES.length ? ROLE_NAMES[role] : "");
        i.put("rongCloudId", m.getString("taldabexUserId"));
        i.put("birthdayFlag", birthdayToday(m) ? 1 : 0);
        i.put("attentionStatus", HostApi.array(user, "focusMembers").contains(m.getString("personId")) ? 1 : 0);
        i.put("memberBindStatus", HostApi.array(m, "rooms").isEmpty() ? 0 : 1);
        StringBuilder desc = new StringBuilder();
        for (Object roomId : HostApi.array(m, "rooms")) {
            JSONObject r = store.find("rooms", "roomId", roomId);
            if (r != null) {
                desc.append(desc.length() == 0 ? "" : "，").append(r.getString("roomSign"));
            }
        }
        i.put("memberRoomDesc", desc.toString());
        return i;
    }

    /** the room asked for by skylineRoomId or bossRoomId */
    private JSONObject room(Req req) throws ApiError {
        String id = req.str("skylineRoomId", req.str("bossRoomId", req.str("roomId")));
        if (id == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 roomId");
        }
        return store.get("rooms", "roomId", id, "房间");
    }

    private Object archivesMembers(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject r = room(req);
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject m : membersOf(r.getString("roomId"))) {
            members.add(memberItem(m, user));
        }
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "roomId", r.getString("roomId")))) {
            if (HostApi.isOpen(t)) {
                open.add(host.taskItem(t));
            }
        }
        int paid = 0;
        List<JSONObject> bills = store.where("bills", "roomId", r.getString("roomId"));
        for (JSONObject b : bills) {
            paid += b.getIntValue("payStatus") == 1 ? 1 : 0;
        }
        JSONObject project = store.find("projects", "projectId", r.getString("projectId"));
        JSONObject building = store.find("buildings", "buildingId", r.getString("buildingId"));
        JSONObject data = new JSONObject();
        data.put("buildingName", building == null ? null : building.getString("buildingName"));
        data.put("regionName", project == null ? null : project.getString("projectName"));
        data.put("roomRemark", r.getString("roomRemark"));
        data.put("memberInfoList", members);
        data.put("paymentRate", bills.isEmpty() ? "0%" : HostApi.percent(paid, bills.size()));
        data.put("tenementProductInfo", project == null ? null : store.find("tenements", "tenementId", project.getString("tenementId")));
        data.put("unDoTaskList", open);
        return data;
    }

    /** what the room owes: its unpaid bills, and who to ask (its owners) */
    private Object archivesPayment(Req req) throws ApiError {
        req.login();
        JSONObject r = room(req);
        BigDecimal debt = BigDecimal.ZERO;
        for (JSONObject b : store.where("bills", "roomId", r.getString("roomId"))) {
            if (b.getIntValue("payStatus") != 1) {
                debt = debt.add(b.getBigDecimal("amount"));
            }
        }
        List<JSONObject> people = new ArrayList<>();
        JSONObject owner = null;
        for (JSONObject m : membersOf(r.getString("roomId"))) {
            JSONObject p = new JSONObject();
            p.put("personId", m.getString("personId"));
            p.put("personName", m.getString("personName"));
            p.put("mobileNo", m.getString("personMobile"));
            p.put("linkType", m.getIntValue("personRole"));
            p.put("linkTypeName", ROLE_NAMES[Math.max(0, Math.min(3, m.getIntValue("personRole")))]);
            p.put("debtAmount", debt);
            p.put("prestoreAmount", BigDecimal.ZERO);
            p.put("isBankPay", 0);
            people.add(p);
            owner = owner == null && m.getIntValue("personRole") == 1 ? m : owner;
        }
        JSONObject building = store.find("buildings", "buildingId", r.getString("buildingId"));
        JSONObject u = new JSONObject();
        u.put("roomId", r.getString("roomId"));
        u.put("roomSign", r.getString("roomSign"));
        u.put("unit", r.getString("unit"));
        u.put("buildingName", building == null ? null : building.getString("buildingName"));
        u.put("payStatus", debt.signum() > 0 ? 0 : 1);
        u.put("isBankPay", 0);
        if (owner != null) {
            u.put("personId", owner.getString("personId"));
            u.put("personName", owner.getString("personName"));
            u.put("mobileNo", owner.getString("personMobile"));
            u.put("roomOwnerSign", owner.getString("personName"));
            u.put("linkType", 1);
            u.put("linkTypeName", ROLE_NAMES[1]);
        }
        u.put("urgedPayPeople", people);
        JSONObject data = new JSONObject();
        data.put("urgedPayRoom", u);
        return data;
    }

    /** the room's finished tasks, newest first, paged (HouseArchivesReportedBean) */
    private Object roomFinishedTasks(Req req) throws ApiError {
        req.login();
        JSONObject r = room(req);
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject t : HostApi.newestFirst(store.where("tasks", "roomId", r.getString("roomId")))) {
            if (t.getIntValue("taskStatus") == 1) {
                done.add(t);
            }
        }
        JSONObject data = host.page(done, req, "taskList");
        data.put("taskListCount", done.size());
        return data;
    }

    /** a remark on a room (skylineRoomId) or on an owner (mobile) */
    private Object modifyRemark(Req req) throws ApiError {
        req.login();
        String remark = req.str("remark", "");
        if (remark.length() > 200) {
            throw new ApiError(ApiError.BAD_REQUEST, "备注不能超过 200 字");
        }
        if (req.str("skylineRoomId") != null) {
            room(req).put("roomRemark", remark);
        } else {
            store.get("members", "personMobile", req.need("mobile"), "业主").put("memberRemark", remark);
        }
        JSONObject data = new JSONObject();
        data.put("remarkValue", remark);
        return data;
    }

    /** the owners of a room (bossRoomId or skylineRoomId): memberInfoList */
    private Object roomMembers(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject m : membersOf(room(req).getString("roomId"))) {
            members.add(memberItem(m, user));
        }
        JSONObject data = new JSONObject();
        data.put("memberInfoList", members);
        return data;
    }

    /** the owners the user follows: memberInfoList */
    private Object focusMembers(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> members = new ArrayList<>();
        for (Object personId : HostApi.array(user, "focusMembers")) {
            JSONObject m = store.find("members", "personId", personId);
            if (m != null) {
                members.add(memberItem(m, user));
            }
        }
        JSONObject data = new JSONObject();
        data.put("memberInfoList", members);
        return data;
    }

    /** owners living in the user's projects whose name or mobile contains searchKey, paged */
    private Object searchMembers(Req req) throws ApiError {
        JSONObject user = req.login();
        String key = req.str("searchKey", "");
        List<String> projectIds = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            projectIds.add(((JSONObject) o).getString("projectId"));
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : store.where("members", null, null)) {
            boolean inProjects = false;
            for (Object roomId : HostApi.array(m, "rooms")) {
                JSONObject r = store.find("rooms", "roomId", roomId);
                inProjects |= r != null && projectIds.contains(r.getString("projectId"));
            }
            String name = m.getString("personName");
            String mobile = m.getString("personMobile");
            if (inProjects && ((name != null && name.contains(key)) || (mobile != null && mobile.contains(key)))) {
                found.add(memberItem(m, user));
            }
        }
        int pageNo = Math.max(1, req.num("pageNo", 1));
        int pageSize = Math.max(1, req.num("pageSize", 20));
        JSONObject data = new JSONObject();
        data.put("memberInfoList", found.subList(Math.min(found.size(), (pageNo - 1) * pageSize),
                Math.min(found.size(), pageNo * pageSize)));
        data.put("pageNo", pageNo);
        data.put("totalCount", found.size());
        return data;
    }

    /** an owner by IM id (taldabexUserId), mobile or personId */
    private Object memberInfo(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject m = store.find("members", "taldabexUserId", req.str("taldabexUserId"));
        if (m == null) {
            m = store.find("members", "personMobile", req.str("mobile"));
        }
        if (m == null) {
            m = store.get("members", "personId", req.str("personId"), "业主");
        }
        return memberItem(m, user);
    }

    /** an owner by memberId, skylinePersonId (personId) or mobile */
    private JSONObject member(Req req) throws ApiError {
        JSONObject m = store.find("members", "memberId", req.str("memberId"));
        if (m == null) {
            m = store.find("members", "personId", req.str("skylinePersonId"));
        }
        if (m == null) {
            m = store.get("members", "personMobile", req.str("mobile"), "业主");
        }
        return m;
    }

    /** the owner's rooms by project (RegionRoomVoBean) */
    private List<JSONObject> regionRooms(JSONObject m) {
        Map<String, JSONObject> regions = new LinkedHashMap<>();
        for (Object roomId : HostApi.array(m, "rooms")) {
            JSONObject r = store.find("rooms", "roomId", roomId);
            JSONObject p = r == null ? null : store.find("projects", "projectId", r.getString("projectId"));
            if (p == null) {
                continue;
            }
            JSONObject region = regions.get(p.getString("projectId"));
            if (region == null) {
                region = new JSONObject();
                region.put("regionId", p.getString("projectId"));
                region.put("regionName", p.getString("projectName"));
                region.put("roomMemberBindList", new JSONArray());
                regions.put(p.getString("projectId"), region);
            }
            JSONObject bind = new JSONObject();
            bind.put("roomSign", r.getString("roomSign"));
            bind.put("regionName", p.getString("projectName"));
            bind.put("name", m.getString("personName"));
            bind.put("birthday", m.getString("birthDay"));
            bind.put("personRole", m.getIntValue("personRole"));
            region.getJSONArray("roomMemberBindList").add(bind);
        }
        return new ArrayList<>(regions.values());
    }

    /** the tasks of the owner's rooms, newest first */
    private List<JSONObject> memberTasks(JSONObject m, boolean finished) {
        List<JSONObject> out = new ArrayList<>();
        for (Object roomId : HostApi.array(m, "rooms")) {
            for (JSONObject t : store.where("tasks", "roomId", roomId)) {
                if (finished ? t.getIntValue("taskStatus") == 1 : HostApi.isOpen(t)) {
                    out.add(t);
                }
            }
        }
        return HostApi.newestFirst(out);
    }

    private Object memberFile(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject m = member(req);
        JSONObject data = memberItem(m, user);
        data.put("regionRoomVoList", regionRooms(m));
        List<JSONObject> done = memberTasks(m, true);
        JSONObject page = host.page(done, req, "finishTaskList");
        data.put("finishTaskList", page.get("finishTaskList"));
        data.put("finishTaskListCount", done.size());
        data.put("pageNo", page.get("pageNo"));
        data.put("pageSize", page.get("pageSize"));
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject t : memberTasks(m, false)) {
            open.add(host.taskItem(t));
        }
        data.put("unDoTaskList", open);
        int good = 0, medium = 0, poor = 0;
        for (JSONObject t : done) {
            int level = t.getIntValue("evaluateLevel");
            good += level >= 4 ? 1 : 0;
            medium += level == 3 ? 1 : 0;
            poor += level > 0 && level < 3 ? 1 : 0;
        }
        JSONObject counts = new JSONObject();
        counts.put("good", good);
        counts.put("medium", medium);
        counts.put("poor", poor);
        data.put("memberTaskCount", counts);
        data.put("tenementProductInfo", store.find("tenements", "tenementId", user.getString("tenementId")));
        return data;
    }

    private Object memberFinishedTasks(Req req) throws ApiError {
        req.login();
        List<JSONObject> done = memberTasks(member(req), true);
        JSONObject data = host.page(done, req, "finishTaskList");
        data.put("finishTaskListCount", done.size());
        return data;
    }

    private Object memberRooms(Req req) throws ApiError {
        req.login();
        JSONObject data = new JSONObject();
        data.put("regionRoomVoList", regionRooms(member(req)));
        return data;
    }

    /** per room of the owner: what is owed from this year and from before, and the number of bills */
    private Object memberPayments(Req req) throws ApiError {
        req.login();
        JSONObject m = member(req);
        long yearStart = HostApi.startOf(java.util.Calendar.YEAR);
        List<JSONObject> list = new ArrayList<>();
        for (Object roomId : HostApi.array(m, "rooms")) {
            JSONObject r = store.find("rooms", "roomId", roomId);
            if (r == null) {
                continue;
            }
            BigDecimal thisYear = BigDecimal.ZERO, before = BigDecimal.ZERO;
            List<JSONObject> bills = store.where("bills", "roomId", roomId);
            for (JSONObject b : bills) {
                if (b.getIntValue("payStatus") != 1) {
                    if (b.getLongValue("beginDate") >= yearStart) {
                        thisYear = thisYear.add(b.getBigDecimal("amount"));
                    } else {
                        before = before.add(b.getBigDecimal("amount"));
                    }
                }
            }
            JSONObject item = new JSONObject();
            item.put("roomId", r.getString("roomId"));
            item.put("roomSign", r.getString("roomSign"));
            item.put("personId", m.getString("personId"));
            item.put("thisYearDebtAmount", thisYear);
            item.put("formerYearDebtAmount", before);
            item.put("proprietorPaymentRecords", bills.size());
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("online", true);
        data.put("memberPaymentVoList", list);
        return data;
    }

    /** a room's bills by year and month (isCancel as the fee plug-in's list) */
    private Object roomBills(Req req) throws ApiError {
        req.login();
        JSONObject r = room(req);
        String mobile = req.str("memberMobile");
        if (mobile != null && !HostApi.array(store.get("members", "personMobile", mobile, "业主"), "rooms")
                .contains(r.getString("roomId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "该业主不住在该房间");
        }
        JSONObject data = LevyApi.billYears(store, r.getString("roomId"), req.num("isCancel", 0));
        data.put("sendUrgedPaySMSFlag", false);
        return data;
    }

    // ---------------------------------------------------------------- security certificate

    /** the certificate whose QR text (code) was scanned; an expired one is refused */
    private JSONObject certificate(String code) throws ApiError {
        JSONObject c = store.get("certificates", "code", code, "二维码");
        if (c.getLongValue("expire") < System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_REQUEST, "二维码已过期");
        }
        return c;
    }

    private Object analyseQrCode(Req req) throws ApiError {
        req.login();
        JSONObject c = certificate(req.need("data"));
        JSONObject vo = new JSONObject();
        vo.put("type", c.getString("type"));
        vo.put("data", c.getString("code"));
        vo.put("expire", c.getLongValue("expire"));
        JSONObject data = new JSONObject();
        data.put("qrCodeVO", vo);
        return data;
    }

    /** the service order behind the code: who comes, where and when; flag 1 when it is the user's company's */
    private Object verifyServiceOrder(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject c = certificate(req.need("data"));
        JSONObject vo = new JSONObject();
        for (String key : new String[]{"servicerName", "contactAddress", "serviceTime"}) {
            vo.put(key, c.getString(key));
        }
        vo.put("servicerImg", host.abs(c.getString("servicerImg")));
        vo.put("flag", user.getString("tenementId").equals(c.getString("tenementId")) ? 1 : 0);
        JSONObject data = new JSONObject();
        data.put("bossOrderInfoVO", vo);
        return data;
    }

    // ---------------------------------------------------------------- settings, staff

    /** the feedback page (cssSkipMode) and the agreement (agreementSkipMode) as web skip models */
    private Object feedback(Req req) throws ApiError {
        req.login();
        List<JSONObject> rows = store.where("agreement", null, null);
        if (rows.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "页面不存在");
        }
        JSONObject data = new JSONObject();
        data.put("cssSkipMode", host.webSkip(rows.get(0).getString("feedbackUrl")));
        data.put("agreementSkipMode", host.webSkip(rows.get(0).getString("agreementUrl")));
        return data;
    }

    /** a one-off token for a partner app, kept with the user (data: the token text) */
    private Object thirdAppToken(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject row = new JSONObject();
        row.put("token", UUID.randomUUID().toString().replace("-", ""));
        row.put("userId", user.getString("id"));
        row.put("createTime", System.currentTimeMillis());
        store.insert("thirdAppTokens", row);
        return row.getString("token");
    }

    private Object roleAuthority(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> roles = new ArrayList<>();
        int i = 0;
        for (Object r : HostApi.array(user, "roles")) {
            JSONObject role = new JSONObject();
            role.put("roleId", user.getString("id") + "-" + (++i));
            role.put("roleName", r);
            roles.add(role);
        }
        JSONObject data = new JSONObject();
        data.put("roleAuthorities", roles);
        return data;
    }

    /** the staff of a region whose name contains name (all without it), as SelectStewardResp */
    private Object staffPageList(Req req) throws ApiError {
        JSONObject user = req.login();
        String regionId = req.need("regionId");
        String name = req.str("name");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.where("users", "tenementId", user.getString("tenementId"))) {
            boolean inRegion = false;
            for (Object o : HostApi.array(u, "projects")) {
                inRegion |= regionId.equals(((JSONObject) o).getString("projectId"));
            }
            if (inRegion && (name == null || u.getString("name").contains(name))) {
                JSONObject m = host.member(u, null);
                m.put("thirdId", u.getString("id"));
                m.put("privacy", false);
                list.add(m);
            }
        }
        JSONObject data = new JSONObject();
        data.put("memberList", list);
        data.put("totalCount", list.size());
        return data;
    }

    /** the user's projects with the number of their staff */
    private Object contactList(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(user, "projects")) {
            String id = ((JSONObject) o).getString("projectId");
            int staff = 0;
            for (JSONObject u : store.where("users", null, null)) {
                for (Object p : HostApi.array(u, "projects")) {
                    staff += id.equals(((JSONObject) p).getString("projectId")) ? 1 : 0;
                }
            }
            JSONObject item = new JSONObject();
            item.put("projectId", id);
            item.put("projectName", ((JSONObject) o).getString("projectName"));
            item.put("count", staff);
            item.put("status", "1");
            list.add(item);
        }
        int pageNo = req.num("pageNo", 1), pageSize = req.num("pageSize", 20);
        int from = Math.min(list.size(), (Math.max(1, pageNo) - 1) * Math.max(1, pageSize));
        JSONObject data = new JSONObject();
        data.put("projectInfoList", list.subList(from, Math.min(list.size(), from + Math.max(1, pageSize))));
        data.put("totalCount", list.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        return data;
    }
}
