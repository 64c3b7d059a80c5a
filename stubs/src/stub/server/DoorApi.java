package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the app's back end (see StubServer): the door server the door SDK talks to (its host
 * follows gj.baseUrl, GJApplicationUtils.selectEnv). The app sends it the pass records a
 * lock gave the phone after an opening (OpenDoorRecordReporter -> ServiceFactory.postUserLogToServer),
 * and the SDK's own time-cost statistics of each attempt.
 * The SDK reads its own envelope, {"a":code,"b":message,"c":{"flag":"Y"|"N","msg":..}} (GsonParser);
 * a record is kept only for a door of the store and a user's doorUserId (the ones gjDoor/getDoorLimits
 * gives out). A refused list stays "new" in the SDK's pass log and goes again with the next opening.
 */
class DoorApi {
    private final Store store;

    private DoorApi(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        DoorApi a = new DoorApi(s.store);
        s.on("brake_api/Brake_Pass_Api/set_user_pass_list/", a::passList);
        // the SDK's timed attempts (StatisticsManager.uploadTimeCostRecords)
        s.on("statistics_api/Statistics_Api/set_time_cost_list/", a::timeCosts);
    }

    /** time_cost_list: JSON array of TimeCostRecord (app_user_id, mac, type, result_code, total_cost, section_cost ...), kept */
    private Object timeCosts(Req req) {
        JSONArray list = req.array("time_cost_list");
        if (list.isEmpty()) {
            return answer(ApiError.BAD_REQUEST, "缺少参数 time_cost_list");
        }
        for (Object o : list) {
            store.insert("doorTimeCosts", Store.copy((JSONObject) o));
        }
        return answer(0, "已保存 " + list.size() + " 条耗时记录");
    }

    /** user_pass_list: JSON array of UserPasslog (app_user_id, mac, created_time, pass_type, pass_result_code ...) */
    private Object passList(Req req) {
        JSONArray list = req.array("user_pass_list");
        if (list.isEmpty()) {
            return answer(ApiError.BAD_REQUEST, "缺少参数 user_pass_list");
        }
        for (Object o : list) {
            JSONObject p = (JSONObject) o;
            if (store.find("doors", "deviceId", p.getString("mac")) == null) {
                return answer(ApiError.NOT_FOUND, "门禁设备不存在: " + p.getString("mac"));
            }
            if (store.find("users", "doorUserId", p.getString("app_user_id")) == null) {
                return answer(ApiError.NOT_FOUND, "门禁用户不存在: " + p.getString("app_user_id"));
            }
        }
        int added = 0;
        for (Object o : list) {
            JSONObject p = (JSONObject) o;
            // the same pass sent again (an answer that got lost) is kept once
            boolean known = false;
            for (JSONObject old : store.where("doorPassLogs", "mac", p.getString("mac"))) {
                known |= Store.same(old.get("app_user_id"), p.get("app_user_id"))
                        && Store.same(old.get("created_time"), p.get("created_time"));
            }
            if (!known) {
                JSONObject row = Store.copy(p);
                row.put("userId", store.find("users", "doorUserId", p.getString("app_user_id")).getString("id"));
                store.insert("doorPassLogs", row);
                added++;
            }
        }
        return answer(0, "已保存 " + added + " 条通行记录");
    }

    /** the SDK's envelope: flag Y for code 0 */
    private static StubServer.Raw answer(int code, String message) {
        JSONObject c = new JSONObject(true);
        c.put("flag", code == 0 ? "Y" : "N");
        c.put("msg", message);
        JSONObject body = new JSONObject(true);
        body.put("a", code);
        body.put("b", message);
        body.put("c", c);
        return new StubServer.Raw("application/json;charset=utf-8", body.toJSONString().getBytes(Req.UTF8));
    }
}
