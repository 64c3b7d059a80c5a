package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's back end (see StubServer): the host's chat groups (api/json/gjGroup/...,
 * table groups: groupId, groupName, groupType, members [{userId, userName, userMobile, userHeadUrl,
 * userType}], groupStatus 1 open / 0 dissolved). Only members see a group and act on it.
 */
class GroupApi {
    private static final String U = "api/json/gjGroup/";

    private final HostApi host;
    private final Store store;

    private GroupApi(HostApi host, Store store) {
        this.host = host;
        this.store = store;
    }

    static void register(StubServer s, HostApi host) {
        GroupApi a = new GroupApi(host, s.store);
        s.on(U + "getAllGroups", a::allGroups);
        s.on(U + "getGroupsByName", a::allGroups);
        s.on(U + "createGroup", a::create);
        s.on(U + "joinGroup", a::join);
        s.on(U + "quitGroup", a::quit);
        s.on(U + "modifyGroupName", a::rename);
        s.on(U + "getGroupInfo", a::info);
        s.on(U + "getGroupMemberList", a::members);
    }

    private static boolean isMember(JSONObject group, String userId) {
        for (Object o : HostApi.array(group, "members")) {
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** an open group of which the user is a member, or the error answer */
    private JSONObject myGroup(Req req, JSONObject user) throws ApiError {
        JSONObject g = store.get("groups", "groupId", req.need("groupId"), "群组");
        if (g.getIntValue("groupStatus") != 1 || !isMember(g, user.getString("id"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "您不在该群组中");
        }
        return g;
    }

    /** GroupInfoRest / GroupInfoBean */
    private JSONObject groupInfo(JSONObject g) {
        JSONObject i = new JSONObject();
        for (String key : new String[]{"groupId", "groupName", "groupType", "groupRemark", "groupStatus"}) {
            i.put(key, g.get(key));
        }
        i.put("groupHeadUrl", host.abs(g.getString("groupHeadUrl")));
        i.put("groupCreateTime", g.getLongValue("createTime"));
        i.put("groupUpdateTime", g.getLongValue("updateTime"));
        return i;
    }

    /** groupType that asks for all the user's groups (SelectGroupTransmitActivity) */
    private static final String ALL_TYPES = "99";

    /** the user's open groups, of groupType (99: of any type) and with groupName in their name when given */
    private Object allGroups(Req req) throws ApiError {
        JSONObject user = req.login();
        String type = req.str("groupType");
        String name = req.str("groupName");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : store.where("groups", "groupStatus", 1)) {
            if (isMember(g, user.getString("id")) && (type == null || ALL_TYPES.equals(type) || Store.same(g.get("groupType"), type))
                    && (name == null || g.getString("groupName").contains(name))) {
                list.add(groupInfo(g));
            }
        }
        JSONObject data = new JSONObject();
        data.put("groupInfoList", list);
        return data;
    }

    /** adds the listed users (each must be staff) to the group's members, skipping those already in */
    private void addMembers(JSONObject group, JSONArray users) throws ApiError {
        JSONArray members = group.getJSONArray("members");
        for (Object o : users) {
            String id = ((JSONObject) o).getString("userId");
            JSONObject u = store.get("users", "id", id, "用户");
            if (!isMember(group, id)) {
                JSONObject m = new JSONObject();
                m.put("userId", id);
                m.put("userName", u.getString("name"));
                m.put("userMobile", u.getString("mobile"));
                m.put("userHeadUrl", u.getString("avatar"));
                m.put("userType", ((JSONObject) o).getIntValue("userType"));
                m.put("sex", u.getIntValue("gender"));
                members.add(m);
            }
        }
    }

    private JSONObject createAnswer(JSONObject g) {
        JSONObject data = new JSONObject();
        data.put("groupId", g.getString("groupId"));
        data.put("groupName", g.getString("groupName"));
        data.put("groupImg", host.abs(g.getString("groupHeadUrl")));
        data.put("groupType", g.getString("groupType"));
        data.put("groupUserList", g.getJSONArray("members"));
        return data;
    }

    /** a new group of the user and the listed staff (two people at least) */
    private Object create(Req req) throws ApiError {
        JSONObject user = req.login();
        String name = req.need("groupName");
        JSONObject g = new JSONObject();
        g.put("groupId", store.newId("g"));
        g.put("groupName", name);
        g.put("groupType", req.num("groupType", 3));
        // the app sends groupImg "" (no avatar of its own), kept as "" as the screens parse it
        g.put("groupHeadUrl", req.str("groupImg", ""));
        g.put("groupStatus", 1);
        g.put("creatorId", user.getString("id"));
        g.put("createTime", System.currentTimeMillis());
        g.put("updateTime", System.currentTimeMillis());
        g.put("members", new JSONArray());
        JSONObject me = new JSONObject();
        me.put("userId", user.getString("id"));
        JSONArray users = new JSONArray();
        users.add(me);
        users.addAll(req.array("groupUserList"));
        addMembers(g, users);
        if (g.getJSONArray("members").size() < 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "请至少选择一位群成员");
        }
        store.insert("groups", g);
        return createAnswer(g);
    }

    private Object join(Req req) throws ApiError {
        JSONObject user = req.login();
        synchronized (store) {
            JSONObject g = store.get("groups", "groupId", req.need("groupId"), "群组");
            if (g.getIntValue("groupStatus") != 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "群组已解散");
            }
            JSONArray users = req.array("groupUserList");
            if (users.isEmpty()) {
                JSONObject me = new JSONObject();
                me.put("userId", user.getString("id"));
                users.add(me);
            } else if (!isMember(g, user.getString("id"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "您不在该群组中");
            }
            addMembers(g, users);
            g.put("updateTime", System.currentTimeMillis());
            return "已加入";
        }
    }

    /** the user leaves; the last one out dissolves the group */
    private Object quit(Req req) throws ApiError {
        JSONObject user = req.login();
        synchronized (store) {
            JSONObject g = myGroup(req, user);
            JSONArray members = g.getJSONArray("members");
            for (int i = members.size() - 1; i >= 0; i--) {
                if (user.getString("id").equals(members.getJSONObject(i).getString("userId"))) {
                    members.remove(i);
                }
            }
            if (members.isEmpty()) {
                g.put("groupStatus", 0);
            }
            g.put("updateTime", System.currentTimeMillis());
            JSONObject data = new JSONObject();
            data.put("toast", "已退出群组");
            return data;
        }
    }

    private Object rename(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject g = myGroup(req, user);
        String name = req.need("groupName").trim();
        if (name.isEmpty() || name.length() > 30) {
            throw new ApiError(ApiError.BAD_REQUEST, "群名称为 1 到 30 个字");
        }
        g.put("groupName", name);
        g.put("updateTime", System.currentTimeMillis());
        JSONObject data = new JSONObject();
        data.put("toast", "群名称已修改");
        return data;
    }

    private Object info(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject data = new JSONObject();
        data.put("groupInfo", groupInfo(myGroup(req, user)));
        return data;
    }

    private Object members(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject g = myGroup(req, user);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : HostApi.array(g, "members")) {
            JSONObject m = Store.copy((JSONObject) o);
            m.put("userHeadUrl", host.abs(m.getString("userHeadUrl")));
            m.put("userNickName", m.getString("userName"));
            m.put("userStatus", 1);
            list.add(m);
        }
        JSONObject data = new JSONObject();
        data.put("groupInfo", groupInfo(g));
        data.put("list", list);
        return data;
    }
}
