package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back end (see StubServer): the host app's api/json/... endpoints (paths as
 * in com.taldabex.guanjia.util.ApiUrls), answered from the store in the fields of the host's beans.
 */
class HostApi {
    private static final String U = "api/json/";
    private static final Random RANDOM = new Random();
    /** wrong passwords after which the login asks for the image code (answer 611; wrong code 612) */
    private static final int TRIES_BEFORE_CODE = 3;

    private final StubServer server;
    private final Store store;

    private HostApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static HostApi register(StubServer s) {
        HostApi a = new HostApi(s);
        // start, login
        s.on(U + "gjApp/getSplashScreenList", a::splashScreens);
        s.on(U + "gjApp/getSkipModel", a::skipModel);
        s.on(U + "gjApp/checkUpdate", a::checkUpdate);
        s.on(U + "gjApp/getResourceLocationList", a::resourceLocations);
        s.on(U + "gjUser/login", a::login);
        s.on(U + "gjUser/logout", a::logout);
        s.on(U + "gjUser/getImgCodeKey", a::imgCodeKey);
        s.on(U + "gjUser/getImgCode", a::imgCode);
        s.on(U + "gjUser/getUserInfo", a::userInfo);
        s.on(U + "gjUser/getPermission", a::permission);
        // home, workbench, tasks
        s.on(U + "gjHome/getHomePageData", a::homePage);
        s.on(U + "gjHome/getRegionConfig", a::regionConfig);
        s.on(U + "gjHome/saveRestStatus", a::saveRestStatus);
        s.on(U + "gjHome/getWorkBench", a::workBench);
        s.on(U + "gjTask/getTaskList", a::workbenchTaskList);
        s.on(U + "gjTask/getTaskTypeList", a::taskList);
        s.on(U + "gjTask/getTaskListByType", a::taskListByType);
        s.on(U + "gjTask/getTaskListByOrgan", a::taskListByOrgan);
        // account, settings, upload
        s.on(U + "gjFile/uploadImage", a::uploadImage);
        // the upload gateway (UpLoadConstant.Upload: UploadURL + /api/json/upload/...), used by the
        // host's ImageUploader and the plug-ins' LFUploadManager: data.list = the files' URLs
        s.on("upload-api/api/json/upload/uploadImage", a::storeFiles);
        s.on("upload-api/api/json/upload/uploadAudio", a::storeFiles);
        s.on(U + "gjUser/updateHeadPortrait", a::updateHeadPortrait);
        s.on(U + "gjUser/updateHkAccountInfo", a::updateAccountInfo);
        s.on(U + "gjUser/getUserSetting", a::userSetting);
        s.on(U + "gjUser/updateUserSetting", a::updateUserSetting);
        s.on(U + "gjUser/updatePassword", a::updatePassword);
        s.on(U + "gjUser/sendVerifyCode", a::sendVerifyCode);
        s.on(U + "gjUser/findPassword", a::findPassword);
        s.on(U + "gjUser/updateMobile", a::updateMobile);
        // projects
        s.on(U + "gjContact/getProjectList", a::projectList);
        s.on(U + "gjHome/notifyProject", a::notifyProject);
        s.on(U + "gjHome/getProjectDetail", a::projectDetail);
        // contacts, messages
        s.on(U + "gjContact/getProjectStaff", a::projectStaff);
        s.on(U + "gjContact/searchPersonnel", a::searchPersonnel);
        s.on(U + "gjContact/getPersonnelInfo", a::personnelInfo);
        s.on(U + "gjMessage/getSystemMessageList", a::messageBoxes);
        s.on(U + "gjMessage/getOrderMessageList", a::orderMessages);
        s.on(U + "gjMessage/readMessage", a::readMessage);
        // door, patch
        s.on(U + "gjDoor/getDoorLimits", a::doorLimits);
        s.on(U + "gjDoor/uploadOpenDoorLog", a::openDoorLog);
        s.on(U + "gjApp/getPatch", a::patch);
        return a;
    }

    // ---------------------------------------------------------------- start, login

    private Object splashScreens(Req req) {
        long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.where("splashScreens", null, null)) {
            if (row.getLongValue("startTime") <= now && now <= row.getLongValue("endTime")) {
                JSONObject item = new JSONObject();
                item.put("pictureInfoUrl", abs(row.getString("pictureInfoUrl")));
                item.put("textInfo", row.getString("textInfo"));
                item.put("sort", row.getIntValue("sort"));
                list.add(item);
            }
        }
        list.sort(Comparator.comparingInt(o -> o.getIntValue("sort")));
        JSONObject data = new JSONObject();
        data.put("splashScreenList", list);
        return data;
    }

    /** the agreement and privacy pages as skip models that open a web page (skno 7000) */
    private Object skipModel(Req req) throws ApiError {
        List<JSONObject> rows = store.where("agreement", null, null);
        if (rows.isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "协议不存在");
        }
        JSONObject row = rows.get(0);
        JSONObject data = new JSONObject();
        data.put("agreementSkipMode", webSkip(row.getString("agreementUrl")));
        data.put("cssSkipMode", webSkip(row.getString("cssUrl")));
        return data;
    }

    String webSkip(String url) {
        JSONObject entity = new JSONObject();
        entity.put("skno", 7000);
        entity.put("url", abs(url));
        JSONObject skip = new JSONObject();
        skip.put("entity", entity);
        return skip.toJSONString();
    }

    /** the newest release; the app compares its version with latestVersion */
    private Object checkUpdate(Req req) throws ApiError {
        JSONObject latest = null;
        for (JSONObject r : store.where("releases", null, null)) {
            if (latest == null || compareVersions(r.getString("latestVersion"), latest.getString("latestVersion")) > 0) {
                latest = r;
            }
        }
        if (latest == null) {
            throw new ApiError(ApiError.NOT_FOUND, "暂无版本信息");
        }
        JSONObject data = Store.copy(latest);
        data.put("downloadUrl", abs(data.getString("downloadUrl")));
        return data;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object resourceLocations(Req req) throws ApiError {
        req.login();
        JSONObject data = new JSONObject();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.where("resourceLocations", null, null)) {
            JSONObject item = Store.copy(row);
            item.put("img", abs(item.getString("img")));
            list.add(item);
        }
        data.put("resourcesLocationVOList", list);
        return data;
    }

    /**
     * Checks mobile and password. After TRIES_BEFORE_CODE wrong passwords for a mobile the answer is
     * 611 (enter the image code) until a login with the right code from getImgCodeKey; a wrong code
     * is 612. A right login opens a session whose token the member carries (userToken and
     * saas_sessionId_online).
     */
    private Object login(Req req) throws ApiError {
        String mobile = req.need("mobile");
        String password = req.str("password", "");
        JSONObject user = store.find("users", "mobile", mobile);
        if (user == null || user.getString("password") == null) {
            throw new ApiError(601, "账号不存在或未开通");
        }
        synchronized (user) {
            if (user.getIntValue("_failedLogins") >= TRIES_BEFORE_CODE) {
                JSONObject code = store.find("verifyCodes", "key", req.str("verifyKey"));
                if (req.str("verifyCode") == null) {
                    throw new ApiError(611, "请输入图片验证码");
                }
                if (code == null || !code.getString("code").equalsIgnoreCase(req.str("verifyCode"))) {
                    throw new ApiError(612, "图片验证码错误");
                }
                store.delete("verifyCodes", code);
            }
            if (!password.equals(user.getString("password"))) {
                int failed = user.getIntValue("_failedLogins") + 1;
                user.put("_failedLogins", failed);
                throw new ApiError(failed >= TRIES_BEFORE_CODE ? 611 : 602,
                        failed >= TRIES_BEFORE_CODE ? "密码错误次数过多，请输入图片验证码" : "账号或密码错误");
            }
            user.put("_failedLogins", 0);
        }
        String token = store.openSession(user);
        JSONObject data = new JSONObject();
        data.put("member", member(user, token));
        data.put("needVerifyCode", false);
        data.put("toast", "登录成功");
        return data;
    }

    private Object logout(Req req) throws ApiError {
        req.login();
        store.closeSession(req.header("saas_sessionId_online"));
        JSONObject data = new JSONObject();
        data.put("toast", "已退出登录");
        return data;
    }

    private Object imgCodeKey(Req req) {
        JSONObject row = new JSONObject();
        row.put("key", store.newId("vk"));
        row.put("code", String.valueOf(1000 + RANDOM.nextInt(9000)));
        store.insert("verifyCodes", row);
        JSONObject data = new JSONObject();
        data.put("imgCodeKey", row.getString("key"));
        return data;
    }

    /** the image of the code of verifyKey (the app loads it as a picture) */
    private Object imgCode(Req req) throws Exception {
        JSONObject row = store.get("verifyCodes", "key", req.need("verifyKey"), "验证码");
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(30, 60, 140));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(row.getString("code"), 16, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw("image/png", out.toByteArray());
    }

    private Object userInfo(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject data = new JSONObject();
        data.put("member", member(user, req.header("saas_sessionId_online")));
        List<JSONObject> roles = new ArrayList<>();
        for (Object r : array(user, "roles")) {
            JSONObject role = new JSONObject();
            role.put("roleName", r);
            roles.add(role);
        }
        data.put("roleAuthorityList", roles);
        return data;
    }

    /**
     * createReportCRM: for a user allowed to report CRM orders, the skip model that opens the CRM
     * plug-in's report screen (the report service's skno 10000, action and param); empty otherwise.
     */
    private Object permission(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject p = new JSONObject();
        p.put("createReportCRM", "");
        if (array(user, "permissions").contains("createReportCRM")) {
            JSONObject crm = store.find("services", "kind", "crmReport");
            if (crm != null) {
                JSONObject entity = new JSONObject();
                entity.put("skno", 10000);
                entity.put("pluginAction", crm.getJSONObject("entity").getString("content"));
                entity.put("pluginParam", crm.getJSONObject("entity").getString("paramValue"));
                JSONObject skip = new JSONObject();
                skip.put("entity", entity);
                p.put("createReportCRM", skip.toJSONString());
            }
        }
        JSONObject data = new JSONObject();
        data.put("permisson", p);
        return data;
    }

    /** the user as UserInfoBean has it; no password or store-only fields */
    JSONObject member(JSONObject user, String token) {
        JSONObject m = Store.copy(user);
        for (String hidden : new String[]{"password", "roles", "permissions", "setting", "_failedLogins", "lastRegionId",
                "_lastTaskFetch", "followedProjects", "focusRooms", "focusMembers"}) {
            m.remove(hidden);
        }
        m.put("avatar", abs(m.getString("avatar")));
        m.put("userToken", token);
        m.put("saas_sessionId_online", token);
        // the IM stand-in takes the token as the user's IM id
        m.put("rongCloudToken", user.getString("id"));
        return m;
    }

    // ---------------------------------------------------------------- home, workbench, tasks

    /** the region asked for, else the last one the user entered, else the user's first project */
    private String regionOf(Req req, JSONObject user) {
        String region = req.str("regionId");
        if (region == null) {
            region = user.getString("lastRegionId");
        }
        JSONArray projects = array(user, "projects");
        if (region == null && !projects.isEmpty()) {
            region = projects.getJSONObject(0).getString("projectId");
        }
        return region;
    }

    private Object homePage(Req req) throws ApiError {
        JSONObject user = req.login();
        String regionId = regionOf(req, user);
        JSONObject project = store.find("projects", "projectId", regionId);
        JSONObject data = new JSONObject();
        data.put("name", user.getString("name"));
        data.put("avatar", abs(user.getString("avatar")));
        data.put("gender", user.getIntValue("gender"));
        data.put("hkAccountTag", user.getIntValue("hkAccountTag"));
        data.put("lastRegionId", user.getString("lastRegionId"));
        data.put("regionId", regionId);
        data.put("regionTreeName", project == null ? null : project.getString("regionTreeName"));
        if (req.str("regionId") != null) {
            user.put("lastRegionId", regionId);
        }
        Date now = new Date();
        data.put("today", new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(now));
        String datum = "数据截至" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now);
        data.put("yearDatum", datum);
        data.put("monthDatum", datum);
        List<JSONObject> regionTasks = store.where("tasks", "regionId", regionId);
        data.put("yearHomeData", report(regionTasks, regionId, Calendar.YEAR));
        data.put("monthHomeData", report(regionTasks, regionId, Calendar.MONTH));
        data.put("qualityRate", qualityRate(qualityTasks(regionTasks), 0));
        data.put("paymentRate", paymentRate(regionId));
        data.put("serviceVoList", services(user));
        data.put("bindUnitStatus", !array(user, "boundUnits").isEmpty());
        JSONObject tenement = store.find("tenements", "tenementId", user.getString("tenementId"));
        data.put("tenementProductInfo", tenement);
        List<JSONObject> regions = new ArrayList<>();
        for (Object o : array(user, "projects")) {
            JSONObject p = store.find("projects", "projectId", ((JSONObject) o).getString("projectId"));
            if (p != null) {
                JSONObject r = new JSONObject();
                r.put("regionId", p.getString("projectId"));
                r.put("regionTreeName", p.getString("regionTreeName"));
                regions.add(r);
            }
        }
        data.put("regionList", regions);
        data.put("restStatus", setting(user).getIntValue("restStatus"));
        String me = user.getString("id");
        long dayStart = startOf(Calendar.DAY_OF_MONTH);
        int todayAll = 0, todayFinished = 0, todayEvaluated = 0, todayPraised = 0, undo = 0, finished = 0, created = 0;
        JSONObject latestUndo = null, latestFinished = null, latestCreated = null;
        for (JSONObject t : newestFirst(regionTasks)) {
            boolean mine = me.equals(t.getString("assigneeId"));
            boolean today = t.getLongValue("createTime") >= dayStart;
            boolean done = t.getIntValue("taskStatus") == 1;
            boolean doneToday = done && t.getLongValue("endTime") >= dayStart;
            if (mine && today) {
                todayAll++;
            }
            if (mine && doneToday) {
                todayFinished++;
                if (t.getIntValue("evaluateLevel") > 0) {
                    todayEvaluated++;
                }
                if (t.getIntValue("evaluateLevel") >= 4) {
                    todayPraised++;
                }
            }
            if (mine && isOpen(t)) {
                undo++;
                latestUndo = latestUndo == null ? t : latestUndo;
            }
            if (mine && done) {
                finished++;
                latestFinished = latestFinished == null ? t : latestFinished;
            }
            if (me.equals(t.getString("creatorId"))) {
                created++;
                latestCreated = latestCreated == null ? t : latestCreated;
            }
        }
        data.put("todayTaskListCount", todayAll);
        data.put("todayFinishTaskListCount", todayFinished);
        data.put("todayEvaluatedListCount", todayEvaluated);
        data.put("todayPraiseTaskListCount", todayPraised);
        data.put("unDoTaskListCount", undo);
        data.put("finishTaskListCount", finished);
        data.put("myCreateTaskListCount", created);
        data.put("unDoTaskInfoVo", latestUndo == null ? null : taskItem(latestUndo));
        data.put("finishTaskInfoVo", latestFinished == null ? null : taskItem(latestFinished));
        data.put("myCreateTaskInfoVo", latestCreated == null ? null : taskItem(latestCreated));
        return data;
    }

    /** HomePageBean.ReportEntity of the current year or month, with the year or month before for comparison */
    private JSONObject report(List<JSONObject> tasks, String regionId, int field) {
        long start = startOf(field);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(field, -1);
        long lastStart = c.getTimeInMillis();
        int reports = 0, lastReports = 0, complaints = 0, lastComplaints = 0;
        long dayStart = startOf(Calendar.DAY_OF_MONTH);
        for (JSONObject t : tasks) {
            long created = t.getLongValue("createTime");
            boolean complaint = "投诉".equals(t.getString("orderType"));
            if (created >= start) {
                reports++;
                if (complaint && created >= dayStart) {
                    complaints++;
                }
            } else if (created >= lastStart) {
                lastReports++;
                if (complaint) {
                    lastComplaints++;
                }
            }
        }
        JSONObject r = new JSONObject();
        r.put("reportCount", reports);
        r.put("lastReportCount", lastReports);
        r.put("complaintCount", complaints);
        r.put("lastComplaintCount", lastComplaints);
        r.put("qualityRate", qualityRate(qualityTasks(tasks), start));
        r.put("lastQualityRate", qualityRate(qualityTasks(tasksBetween(tasks, lastStart, start)), lastStart));
        r.put("paymentRate", paymentRate(regionId));
        return r;
    }

    private static List<JSONObject> tasksBetween(List<JSONObject> tasks, long from, long to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : tasks) {
            if (t.getLongValue("createTime") >= from && t.getLongValue("createTime") < to) {
                out.add(t);
            }
        }
        return out;
    }

    /** the tasks of the quality service (kind quality), which the quality statistics count */
    List<JSONObject> qualityTasks(List<JSONObject> tasks) {
        JSONObject quality = store.find("services", "kind", "quality");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : tasks) {
            if (quality != null && quality.getString("serviceId").equals(t.getString("serviceId"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** share of the tasks since `from` (closed ones left out) that were finished, as "87.5%" */
    static String qualityRate(List<JSONObject> tasks, long from) {
        int all = 0, done = 0;
        for (JSONObject t : tasks) {
            if (t.getLongValue("createTime") >= from && t.getIntValue("taskStatus") != 9) {
                all++;
                if (t.getIntValue("taskStatus") == 1) {
                    done++;
                }
            }
        }
        return all == 0 ? "0%" : percent(done, all);
    }

    /** share of the region's bills that are paid */
    String paymentRate(String regionId) {
        List<JSONObject> bills = store.where("bills", "projectId", regionId);
        int paid = 0;
        for (JSONObject b : bills) {
            if (b.getIntValue("payStatus") == 1) {
                paid++;
            }
        }
        return bills.isEmpty() ? "0%" : percent(paid, bills.size());
    }

    static String percent(int part, int all) {
        return String.format(Locale.US, "%.1f%%", part * 100.0 / all);
    }

    private Object regionConfig(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONObject row = store.find("regionConfigs", "regionId", regionOf(req, user));
        JSONObject data = new JSONObject();
        data.put("moneyStatus", row == null ? 0 : row.getIntValue("moneyStatus"));
        if (row != null) {
            data.put("moneyIcon", abs(row.getString("moneyIcon")));
            data.put("moneyImg", abs(row.getString("moneyImg")));
            // the mini-program page that MakeMoneyActivity opens in WeChat
            data.put("moneyUrl", row.getString("moneyUrl"));
        }
        return data;
    }

    private Object saveRestStatus(Req req) throws ApiError {
        JSONObject user = req.login();
        String rest = req.need("restStatus");
        if (!"0".equals(rest) && !"1".equals(rest)) {
            throw new ApiError(ApiError.BAD_REQUEST, "休息状态只能是 0 或 1");
        }
        setting(user).put("restStatus", Integer.parseInt(rest));
        return settingAnswer(user);
    }

    JSONObject setting(JSONObject user) {
        JSONObject s = user.getJSONObject("setting");
        if (s == null) {
            s = new JSONObject();
            user.put("setting", s);
        }
        return s;
    }

    JSONObject settingAnswer(JSONObject user) {
        JSONObject po = Store.copy(setting(user));
        po.put("accountId", user.getString("accountId"));
        JSONObject data = new JSONObject();
        data.put("hkUserSettingPO", po);
        return data;
    }

    /**
     * The user's services (by role) with their open task counts; a banner for each service that
     * has open tasks; the number of urged (催办) open tasks.
     */
    private Object workBench(Req req) throws ApiError {
        JSONObject user = req.login();
        String mobile = req.str("mobile");
        if (mobile != null && !mobile.equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号与登录账号不符");
        }
        List<JSONObject> services = services(user);
        List<JSONObject> banners = new ArrayList<>();
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
        for (JSONObject s : services) {
            int open = s.getIntValue("backlogTaskInfoCount");
            if (open > 0) {
                JSONObject b = new JSONObject();
                b.put("bannerTitle", s.getString("serviceName"));
                b.put("bannerSubTitle", "待处理 " + open + " 条");
                b.put("dataTime", time);
                b.put("bannerIcon", s.getString("icon"));
                b.put("bannerSkipModel", s.getJSONObject("entity").getString("skipModel"));
                b.put("pageType", 1);
                banners.add(b);
            }
        }
        int urged = 0;
        for (JSONObject t : store.where("tasks", "assigneeId", user.getString("id"))) {
            if (isOpen(t) && t.getIntValue("isCuiBan") == 1) {
                urged++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("cuiBanCount", urged);
        data.put("taskBannerVoList", banners);
        data.put("serviceVoList", services);
        return data;
    }

    /** services whose roles meet the user's, by sort, each with the user's open tasks of it */
    private List<JSONObject> services(JSONObject user) {
        JSONArray roles = array(user, "roles");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : store.where("services", null, null)) {
            boolean allowed = false;
            for (Object r : array(s, "roles")) {
                allowed |= roles.contains(r);
            }
            if (!allowed) {
                continue;
            }
            JSONObject item = Store.copy(s);
            item.remove("roles");
            item.remove("kind");
            item.put("icon", abs(item.getString("icon")));
            JSONObject entity = item.getJSONObject("entity");
            JSONObject skipEntity = new JSONObject();
            skipEntity.put("skno", 10000);
            skipEntity.put("pluginAction", entity.getString("content"));
            skipEntity.put("pluginParam", entity.getString("paramValue"));
            JSONObject skip = new JSONObject();
            skip.put("entity", skipEntity);
            entity.put("skipModel", skip.toJSONString());
            int open = 0;
            for (JSONObject t : store.where("tasks", "serviceId", s.getString("serviceId"))) {
                if (isOpen(t) && user.getString("id").equals(t.getString("assigneeId"))) {
                    open++;
                }
            }
            item.put("backlogTaskInfoCount", open);
            out.add(item);
        }
        out.sort(Comparator.comparingInt(o -> o.getIntValue("sort")));
        return out;
    }

    static boolean isOpen(JSONObject task) {
        int status = task.getIntValue("taskStatus");
        return status == 0 || status == 8;
    }

    /**
     * taskType (home.bean.TaskTypeEnum): 1 finished today, 2 all finished (CompletedTasksActivity's
     * 全部已完成工单), 3 praised today, 4 created today, 5 all I created, 6 all open, 7 finished before
     * today; the user's own (assigned, or created for 4 and 5), newest first, paged. isFlush=1 also
     * counts the tasks new since the last list.
     */
    private Object taskList(Req req) throws ApiError {
        int type = req.num("taskType", 6);
        if (type < 1 || type > 7) {
            throw new ApiError(ApiError.BAD_REQUEST, "未知的任务类型 " + type);
        }
        return taskList(req, type);
    }

    /**
     * The workbench tabs' list (getTaskList): taskType 0 my open tasks (MyTaskFragment), 1 all my
     * finished ones (CompletedFragment), 2 all I created (MyCreatFragment); as taskList's 6, 1 and 7, 5.
     */
    private Object workbenchTaskList(Req req) throws ApiError {
        int type = req.num("taskType", 0);
        if (type < 0 || type > 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "未知的任务类型 " + type);
        }
        return taskList(req, type == 0 ? 6 : type == 1 ? 0 : 5);
    }

    /** type as taskList's, or 0 for all the user's finished tasks */
    private Object taskList(Req req, int type) throws ApiError {
        JSONObject user = req.login();
        String me = user.getString("id");
        long dayStart = startOf(Calendar.DAY_OF_MONTH);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : newestFirst(store.where("tasks", null, null))) {
            boolean mine = me.equals(t.getString("assigneeId"));
            boolean created = me.equals(t.getString("creatorId"));
            boolean today = t.getLongValue("createTime") >= dayStart;
            boolean done = t.getIntValue("taskStatus") == 1;
            boolean doneToday = done && t.getLongValue("endTime") >= dayStart;
            boolean match;
            switch (type) {
                case 1: match = mine && doneToday; break;
                case 2: match = mine && done; break;
                case 3: match = mine && doneToday && t.getIntValue("evaluateLevel") >= 4; break;
                case 4: match = created && today; break;
                case 5: match = created; break;
                case 6: match = mine && isOpen(t); break;
                case 0: match = mine && done; break;
                default: match = mine && done && !doneToday; break;
            }
            if (match) {
                hits.add(t);
            }
        }
        long lastFetch = user.getLongValue("_lastTaskFetch");
        int fresh = 0;
        for (JSONObject t : hits) {
            if (t.getLongValue("createTime") > lastFetch) {
                fresh++;
            }
        }
        if ("1".equals(req.str("isFlush")) || lastFetch == 0) {
            user.put("_lastTaskFetch", System.currentTimeMillis());
        }
        JSONObject data = page(hits, req, "items");
        data.put("newTaskInfoCount", "1".equals(req.str("isFlush")) ? fresh : 0);
        return data;
    }

    /** the tasks of a region created in the current month (period 1) or year (2), newest first */
    private List<JSONObject> regionTasks(Req req, String regionId) throws ApiError {
        String period = req.str("period", "1");
        if (!"1".equals(period) && !"2".equals(period)) {
            throw new ApiError(ApiError.BAD_REQUEST, "period 只能是 1（月）或 2（年）");
        }
        store.get("projects", "projectId", regionId, "项目");
        long from = startOf("1".equals(period) ? Calendar.MONTH : Calendar.YEAR);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.where("tasks", "regionId", regionId)) {
            if (t.getLongValue("createTime") >= from) {
                out.add(t);
            }
        }
        return newestFirst(out);
    }

    /** statistics detail: the tasks a person (accountId: user id) reported, or only the complaints, in a region and period */
    private Object taskListByType(Req req) throws ApiError {
        req.login();
        String type = req.need("taskType");
        if (!"report".equals(type) && !"complaint".equals(type)) {
            throw new ApiError(ApiError.BAD_REQUEST, "未知的任务类型 " + type);
        }
        String person = req.str("accountId");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject t : regionTasks(req, req.need("regionId"))) {
            if ((person == null || person.equals(t.getString("creatorId")))
                    && ("report".equals(type) || "投诉".equals(t.getString("orderType")))) {
                hits.add(t);
            }
        }
        return page(hits, req, "items");
    }

    /** statistics detail: all tasks of a region of the company (organId: tenement id) in a period */
    private Object taskListByOrgan(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!req.need("organId").equals(user.getString("tenementId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "组织不存在");
        }
        return page(regionTasks(req, req.need("regionId")), req, "items");
    }

    /** one page of rows as task items: listName, currentPage, pageNo, pageSize, totalCount, pageCount */
    JSONObject page(List<JSONObject> rows, Req req, String listName) {
        int pageNo = Math.max(1, req.num("pageNo", req.num("currentPage", 1)));
        int pageSize = Math.max(1, req.num("pageSize", 10));
        List<JSONObject> items = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            items.add(taskItem(rows.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put(listName, items);
        data.put("currentPage", pageNo);
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("totalCount", rows.size());
        data.put("pageCount", (rows.size() + pageSize - 1) / pageSize);
        return data;
    }

    /** a task as the list and card beans show it (TaskListBean.ItemsBean, TaskBean) */
    JSONObject taskItem(JSONObject t) {
        JSONObject item = Store.copy(t);
        item.put("currentTime", System.currentTimeMillis());
        item.put("startTime", t.getLongValue("planStartTime"));
        item.put("taskTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t.getLongValue("createTime"))));
        item.put("taskName", t.getString("orderTypeDetail"));
        item.put("informRegion", t.getString("regionName"));
        JSONObject assignee = store.find("users", "id", t.getString("assigneeId"));
        item.put("informUser", assignee == null ? null : assignee.getString("name"));
        item.put("optPuserId", t.getString("assigneeId"));
        item.put("skipModel", taskSkip(t));
        return item;
    }

    /**
     * The skip model that opens the task's order in its plug-in (skno 10000, the service's plug-in
     * action): CRM's login reads "action" and "data" (action_jobdetail: the order's detail by its id),
     * fm's and quality's read "action" and "woid" (fm: the order id; quality: the detail screen's
     * action with the task id). A task of another service opens the service as its card does.
     */
    String taskSkip(JSONObject t) {
        JSONObject service = store.find("services", "serviceId", t.getString("serviceId"));
        if (service == null) {
            return null;
        }
        JSONObject entity = service.getJSONObject("entity");
        JSONObject param = JSONObject.parseObject(entity.getString("paramValue"));
        param = param == null ? new JSONObject() : param;
        switch (String.valueOf(service.getString("kind"))) {
            case "crm":
                param.put("action", "com.calsalia.property.plugin.action_jobdetail");
                param.put("data", t.getString("id"));
                break;
            case "fm":
                param.put("woid", t.getString("orderId"));
                break;
            case "quality":
                param.put("action", "com.calsalia.property.plugin.action_qualitySpecialTaskDetail");
                param.put("woid", t.getString("id"));
                break;
            default:
                break;
        }
        JSONObject skipEntity = new JSONObject();
        skipEntity.put("skno", 10000);
        skipEntity.put("pluginAction", entity.getString("content"));
        skipEntity.put("pluginParam", param.toJSONString());
        JSONObject skip = new JSONObject();
        skip.put("entity", skipEntity);
        return skip.toJSONString();
    }

    // ---------------------------------------------------------------- account, settings, upload

    /** stores each uploaded file; list: their URLs in order */
    private Object uploadImage(Req req) throws ApiError {
        req.login();
        return storeFiles(req);
    }

    private Object storeFiles(Req req) throws ApiError {
        if (req.files.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有收到图片");
        }
        List<String> urls = new ArrayList<>();
        for (Object[] f : req.files.values()) {
            urls.add(server.saveFile((String) f[0], (byte[]) f[1]));
        }
        JSONObject data = new JSONObject();
        data.put("list", urls);
        return data;
    }

    private Object updateHeadPortrait(Req req) throws ApiError {
        JSONObject user = req.login();
        user.put("avatar", req.need("headPortraitUrl"));
        return "头像已更新";
    }

    /** the first-login step (role and sex choice): stores them and marks the user's info as entered */
    private Object updateAccountInfo(Req req) throws ApiError {
        JSONObject user = req.login();
        int tag = req.num("hkAccountTag", -1);
        int gender = req.num("gender", -1);
        if (tag < 0 || gender < 0 || gender > 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "请选择身份和性别");
        }
        user.put("hkAccountTag", tag);
        user.put("gender", gender);
        if (req.str("birthDay") != null) {
            user.put("birthDay", req.str("birthDay"));
        }
        if (req.str("headPortraitUrl") != null) {
            user.put("avatar", req.str("headPortraitUrl"));
        }
        user.put("infoInputStatus", 1);
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray());
        data.put("toast", "资料已保存");
        return data;
    }

    private Object userSetting(Req req) throws ApiError {
        return settingAnswer(req.login());
    }

    /** sets each of the setting fields that the request names (0 or 1) */
    private Object updateUserSetting(Req req) throws ApiError {
        JSONObject user = req.login();
        boolean any = false;
        for (String key : new String[]{"receiveImMessageStatus", "receiveSysMessageStatus", "restStatus", "showRobbedTaskStatus"}) {
            String v = req.str(key);
            if (v != null) {
                if (!"0".equals(v) && !"1".equals(v)) {
                    throw new ApiError(ApiError.BAD_REQUEST, key + " 只能是 0 或 1");
                }
                setting(user).put(key, Integer.parseInt(v));
                any = true;
            }
        }
        if (!any) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有要修改的设置");
        }
        return settingAnswer(user);
    }

    private Object updatePassword(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!req.str("oldPassword", "").equals(user.getString("password"))) {
            throw new ApiError(602, "原密码错误");
        }
        user.put("password", checkedPassword(req.need("newPassword")));
        return "密码已修改";
    }

    private static String checkedPassword(String password) throws ApiError {
        if (password.length() < 6) {
            throw new ApiError(ApiError.BAD_REQUEST, "密码至少 6 位");
        }
        return password;
    }

    /**
     * Makes a 6-digit code for the mobile and action (2 find password, 5 new mobile) and "sends" it:
     * printed on the server's output, the stand-in for the SMS gateway.
     */
    private Object sendVerifyCode(Req req) throws ApiError {
        String mobile = req.need("mobile");
        String action = req.need("action");
        boolean known = store.find("users", "mobile", mobile) != null;
        if ("2".equals(action) && !known) {
            throw new ApiError(601, "账号不存在");
        }
        if ("5".equals(action) && known) {
            throw new ApiError(603, "该手机号已被使用");
        }
        JSONObject row = new JSONObject();
        row.put("mobile", mobile);
        row.put("action", action);
        row.put("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
        store.insert("smsCodes", row);
        System.out.println("stub server: SMS to " + mobile + ": " + row.getString("code"));
        JSONObject data = new JSONObject();
        data.put("toast", "验证码已发送");
        return data;
    }

    /** takes (and uses up) the newest code sent to the mobile for the action */
    private void useSmsCode(String mobile, String action, String code) throws ApiError {
        for (JSONObject row : store.where("smsCodes", "mobile", mobile)) {
            if (action.equals(row.getString("action"))) {
                if (!row.getString("code").equals(code)) {
                    throw new ApiError(604, "验证码错误");
                }
                store.delete("smsCodes", row);
                return;
            }
        }
        throw new ApiError(604, "请先获取验证码");
    }

    private Object findPassword(Req req) throws ApiError {
        String mobile = req.need("phone");
        JSONObject user = store.get("users", "mobile", mobile, "账号");
        useSmsCode(mobile, "2", req.str("verificationCode", ""));
        user.put("password", checkedPassword(req.need("newPassword")));
        user.put("_failedLogins", 0);
        JSONObject data = new JSONObject();
        data.put("toast", "密码已重置");
        return data;
    }

    private Object updateMobile(Req req) throws ApiError {
        JSONObject user = req.login();
        if (!req.str("oldPhone", "").equals(user.getString("mobile"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "原手机号不符");
        }
        String mobile = req.need("newPhone");
        useSmsCode(mobile, "5", req.str("verificationCode", ""));
        user.put("mobile", mobile);
        return "手机号已修改";
    }

    // ---------------------------------------------------------------- projects

    /** the tenement's projects; status 1 for those the user follows (by default the user's own), count: its staff */
    private Object projectList(Req req) throws ApiError {
        JSONObject user = req.login();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : store.where("projects", "tenementId", user.getString("tenementId"))) {
            JSONObject item = new JSONObject();
            item.put("projectId", p.getString("projectId"));
            item.put("projectName", p.getString("projectName"));
            item.put("status", followed(user).contains(p.getString("projectId")) ? 1 : 0);
            item.put("count", staffOf(p.getString("projectId")).size());
            items.add(item);
        }
        int pageNo = Math.max(1, req.num("pageNo", 1));
        int pageSize = Math.max(1, req.num("pageSize", 20));
        JSONObject data = new JSONObject();
        data.put("projectInfoList", items.subList(Math.min(items.size(), (pageNo - 1) * pageSize),
                Math.min(items.size(), pageNo * pageSize)));
        // the proprietor list's "change" (BuildingModel.reloadAll) reads the same projects as RegionListResponse
        data.put("projectList", data.get("projectInfoList"));
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        return data;
    }

    private JSONArray followed(JSONObject user) {
        JSONArray f = user.getJSONArray("followedProjects");
        if (f == null) {
            f = new JSONArray();
            for (Object o : array(user, "projects")) {
                f.add(((JSONObject) o).getString("projectId"));
            }
            user.put("followedProjects", f);
        }
        return f;
    }

    /** type 1 follows the project, 0 stops following it (one must stay followed) */
    private Object notifyProject(Req req) throws ApiError {
        JSONObject user = req.login();
        String projectId = store.get("projects", "projectId", req.need("projectId"), "项目").getString("projectId");
        JSONArray f = followed(user);
        if ("1".equals(req.str("type"))) {
            if (!f.contains(projectId)) {
                f.add(projectId);
            }
        } else if ("0".equals(req.str("type"))) {
            if (f.contains(projectId) && f.size() == 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "至少关注一个项目");
            }
            f.remove(projectId);
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "type 只能是 0 或 1");
        }
        return f.contains(projectId) ? "已关注" : "已取消关注";
    }

    private Object projectDetail(Req req) throws ApiError {
        req.login();
        JSONObject p = store.get("projects", "projectId", req.need("itemId"), "项目");
        String id = p.getString("projectId");
        List<JSONObject> tasks = store.where("tasks", "regionId", id);
        JSONObject crm = store.find("services", "kind", "crm");
        int openComplaints = 0, owners = 0, online = 0, inTime = 0, evaluated = 0, praised = 0;
        for (JSONObject t : tasks) {
            boolean done = t.getIntValue("taskStatus") == 1;
            if (t.getIntValue("taskStatus") == 9) {
                continue;
            }
            if (!done && "投诉".equals(t.getString("orderType"))) {
                openComplaints++;
            }
            // the owners' orders: CRM orders reported for an owner (reportType 1; none given reads as 1, as in CrmApi)
            if (crm == null || !crm.getString("serviceId").equals(t.getString("serviceId")) || "2".equals(t.getString("reportType"))) {
                continue;
            }
            owners++;
            online += isOnline(t) ? 1 : 0;
            // finished within the standard: by the plan's end (a granted delay moves it)
            inTime += done && t.getLongValue("endTime") <= t.getLongValue("planEndTime") ? 1 : 0;
            if (done && t.getIntValue("evaluateLevel") > 0) {
                evaluated++;
                praised += t.getIntValue("evaluateLevel") >= 4 ? 1 : 0;
            }
        }
        // the quality service's tasks, closed ones left out as the home's 品质标准完成率 counts them, and their problems
        // (findProblemRate: the share of those tasks with a problem found)
        List<JSONObject> quality = qualityTasks(tasks);
        int checked = 0, finished = 0, withProblems = 0, problems = 0;
        for (JSONObject t : quality) {
            if (t.getIntValue("taskStatus") != 9) {
                int n = problemCount(t);
                checked++;
                finished += t.getIntValue("taskStatus") == 1 ? 1 : 0;
                withProblems += n > 0 ? 1 : 0;
                problems += n;
            }
        }
        int persons = 0;
        for (JSONObject u : store.where("users", null, null)) {
            for (Object o : array(u, "projects")) {
                persons += id.equals(((JSONObject) o).getString("projectId")) ? 1 : 0;
            }
        }
        JSONObject v = new JSONObject();
        v.put("projectId", id);
        v.put("regionName", p.getString("projectName"));
        v.put("aggDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        v.put("buildingCount", store.where("buildings", "projectId", id).size());
        v.put("roomCount", store.where("rooms", "projectId", id).size());
        v.put("personCount", persons);
        v.put("finishCount", finished);
        v.put("unfinishComplaintOrder", openComplaints);
        v.put("findProblemCount", String.valueOf(problems));
        v.put("findProblemRate", checked == 0 ? "0%" : percent(withProblems, checked));
        v.put("standFinishCountRate", qualityRate(quality, 0));
        v.put("ownerStandOrderFinishRate", owners == 0 ? "0%" : percent(inTime, owners));
        v.put("ownerOnlineOrderRate", owners == 0 ? "0%" : percent(online, owners));
        v.put("ownerOrderEvaluateFavoriteRate", evaluated == 0 ? "0%" : percent(praised, evaluated));
        JSONObject data = new JSONObject();
        data.put("viewDetail", v);
        return data;
    }

    /**
     * whether an order was reported online: its report form's 报事渠道 (a field of the company's report template,
     * sent with its name) is neither of the offline ways 电话 and 上门; an order without one (the seeded ones) is not
     */
    private static boolean isOnline(JSONObject order) {
        for (Object o : array(order, "customize")) {
            JSONArray way = "报事渠道".equals(((JSONObject) o).getString("customizeName")) ? array((JSONObject) o, "customizeValue") : null;
            if (way != null && !way.isEmpty() && !way.contains("电话") && !way.contains("上门")) {
                return true;
            }
        }
        return false;
    }

    /** the problems recorded on a quality task: on its standards and on their focuses (as QualityApi counts a standard's) */
    private static int problemCount(JSONObject task) {
        int n = 0;
        for (Object i : array(task, "items")) {
            n += array((JSONObject) i, "problems").size();
            for (Object f : array((JSONObject) i, "focuses")) {
                n += array((JSONObject) f, "problems").size();
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- contacts, messages

    /** a staff member as ContactsInfo */
    private JSONObject contact(JSONObject u) {
        JSONObject c = new JSONObject();
        c.put("userId", u.getString("id"));
        c.put("qdAccountId", u.getString("accountId"));
        c.put("userName", u.getString("name"));
        c.put("userMobile", u.getString("mobile"));
        c.put("userHeadUrl", abs(u.getString("avatar")));
        c.put("projectRoles", u.getString("job"));
        return c;
    }

    private static <T> List<T> pageOf(List<T> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), (Math.max(1, pageNo) - 1) * Math.max(1, pageSize));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(1, pageSize)));
    }

    /** the users who have the project among their projects */
    private List<JSONObject> staffOf(String projectId) {
        List<JSONObject> staff = new ArrayList<>();
        for (JSONObject u : store.where("users", null, null)) {
            for (Object o : array(u, "projects")) {
                if (projectId.equals(((JSONObject) o).getString("projectId"))) {
                    staff.add(u);
                }
            }
        }
        return staff;
    }

    /** the staff of a project (users who have it among their projects), paged */
    private Object projectStaff(Req req) throws ApiError {
        req.login();
        JSONObject p = store.get("projects", "projectId", req.need("projectId"), "项目");
        List<JSONObject> staff = new ArrayList<>();
        for (JSONObject u : staffOf(p.getString("projectId"))) {
            staff.add(contact(u));
        }
        int pageNo = req.num("pageNo", 1), pageSize = req.num("pageSize", 20);
        JSONObject data = new JSONObject();
        data.put("projectId", p.getString("projectId"));
        data.put("projectName", p.getString("projectName"));
        data.put("count", staff.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("contactsInfoList", pageOf(staff, pageNo, pageSize));
        return data;
    }

    /** staff of the user's company whose name or mobile contains userName */
    private Object searchPersonnel(Req req) throws ApiError {
        JSONObject me = req.login();
        String key = req.need("userName");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject u : store.where("users", "tenementId", me.getString("tenementId"))) {
            if (u.getString("name").contains(key) || u.getString("mobile").contains(key)) {
                hits.add(contact(u));
            }
        }
        int pageNo = req.num("pageNo", 1), pageSize = req.num("pageSize", 30);
        JSONObject data = new JSONObject();
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("contactsInfoList", pageOf(hits, pageNo, pageSize));
        return data;
    }

    private Object personnelInfo(Req req) throws ApiError {
        req.login();
        JSONObject data = new JSONObject();
        data.put("userInfo", contact(store.get("users", "id", req.need("id"), "人员")));
        return data;
    }

    /** the user's messages, newest first */
    private List<JSONObject> messagesOf(JSONObject user) {
        return newestFirst(store.where("messages", "userId", user.getString("id")));
    }

    /** one box per message box type of the user's messages: the newest one and the unread count */
    private Object messageBoxes(Req req) throws ApiError {
        JSONObject user = req.login();
        String source = req.str("messageType");
        List<JSONObject> boxes = new ArrayList<>();
        for (JSONObject m : messagesOf(user)) {
            if (source != null && !Store.same(m.get("source"), source)) {
                continue;
            }
            JSONObject box = null;
            for (JSONObject b : boxes) {
                box = Store.same(b.get("messageBoxType"), m.get("messageType")) ? b : box;
            }
            if (box == null) {
                box = new JSONObject();
                box.put("messageBoxType", m.getIntValue("messageType"));
                box.put("messageBoxTitle", m.getString("boxTitle"));
                box.put("messageContent", m.getString("messageContent"));
                box.put("messageDate", date(m.getLongValue("createTime")));
                box.put("messageBoxSkipModel", m.getString("messageSkipModel"));
                boxes.add(box);
            }
            box.put("unReadCount", box.getIntValue("unReadCount") + (m.getIntValue("readStatus") == 0 ? 1 : 0));
        }
        JSONObject data = new JSONObject();
        data.put("hkAccountTag", user.getIntValue("hkAccountTag"));
        data.put("messageBoxInfoList", boxes);
        return data;
    }

    /** the user's messages of messageType, older than messageId when one is given, paged */
    private Object orderMessages(Req req) throws ApiError {
        JSONObject user = req.login();
        String type = req.need("messageType");
        String before = req.str("messageId");
        JSONObject cursor = before == null || "null".equals(before) ? null : store.find("messages", "messageId", before);
        List<JSONObject> hits = new ArrayList<>();
        int unread = 0;
        for (JSONObject m : messagesOf(user)) {
            if (!Store.same(m.get("messageType"), type)) {
                continue;
            }
            unread += m.getIntValue("readStatus") == 0 ? 1 : 0;
            if (cursor == null || m.getLongValue("createTime") < cursor.getLongValue("createTime")) {
                JSONObject item = Store.copy(m);
                item.put("messageDate", date(m.getLongValue("createTime")));
                hits.add(item);
            }
        }
        int pageNo = req.num("pageNo", 1), pageSize = req.num("pageSize", 20);
        JSONObject data = new JSONObject();
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        data.put("totalCount", hits.size());
        data.put("unReadCount", unread);
        data.put("taskMessageInfoList", pageOf(hits, pageNo, pageSize));
        return data;
    }

    /** marks the user's messages of the business (readType 1) read */
    private Object readMessage(Req req) throws ApiError {
        JSONObject user = req.login();
        String business = req.need("businessId");
        int marked = 0;
        for (JSONObject m : messagesOf(user)) {
            if (business.equals(m.getString("businessId")) && m.getIntValue("readStatus") == 0) {
                m.put("readStatus", 1);
                marked++;
            }
        }
        if (marked == 0 && store.find("messages", "businessId", business) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "消息不存在");
        }
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray());
        return data;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    // ---------------------------------------------------------------- door, patch

    /** the door devices of the user's projects and the user's id at the door system */
    private Object doorLimits(Req req) throws ApiError {
        JSONObject user = req.login();
        List<String> ids = new ArrayList<>();
        for (Object o : array(user, "projects")) {
            for (JSONObject door : store.where("doors", "projectId", ((JSONObject) o).getString("projectId"))) {
                ids.add(door.getString("deviceId"));
            }
        }
        JSONObject data = new JSONObject();
        data.put("doorLimits", ids);
        data.put("doorUserId", user.getIntValue("doorUserId"));
        return data;
    }

    /** stores each opening (openDoorinfoList: doorDeviceMac, open, openDate) under the user */
    private Object openDoorLog(Req req) throws ApiError {
        JSONObject user = req.login();
        JSONArray logs = req.array("openDoorinfoList");
        if (logs.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "没有开门记录");
        }
        for (Object o : logs) {
            JSONObject log = Store.copy((JSONObject) o);
            log.put("userId", user.getString("id"));
            store.insert("openDoorLogs", log);
        }
        JSONObject data = new JSONObject();
        data.put("toast", "已上传 " + logs.size() + " 条开门记录");
        return data;
    }

    /** the newest patch of the app version (versionCode) and appType, if any; isClearForAndroid 1 withdraws patches */
    private Object patch(Req req) throws ApiError {
        String version = req.need("versionCode");
        JSONObject latest = null;
        for (JSONObject p : store.where("patches", "versionCode", version)) {
            if (Store.same(p.get("appType"), req.str("appType", "1"))
                    && (latest == null || p.getIntValue("patchCode") > latest.getIntValue("patchCode"))) {
                latest = p;
            }
        }
        JSONObject data = new JSONObject();
        data.put("versionCode", version);
        data.put("isClearForAndroid", latest == null ? 0 : latest.getIntValue("isClearForAndroid"));
        data.put("isHotfixOpenForIos", 0);
        if (latest != null) {
            data.put("patchCode", latest.getInteger("patchCode"));
            data.put("patchUrl", abs(latest.getString("patchUrl")));
        }
        return data;
    }

    // ---------------------------------------------------------------- helpers

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return rows;
    }

    /** the start of the current day, month or year (Calendar.DAY_OF_MONTH / MONTH / YEAR) */
    static long startOf(int field) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (field == Calendar.MONTH || field == Calendar.YEAR) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (field == Calendar.YEAR) {
            c.set(Calendar.MONTH, 0);
        }
        return c.getTimeInMillis();
    }

    /** hkAccountTag of managers (5 office head, 7 regional manager): they may act for the others of their projects */
    static final int OFFICE_HEAD = 5;

    static boolean manager(JSONObject user) {
        return user.getIntValue("hkAccountTag") >= OFFICE_HEAD;
    }

    /** the ids of the user's projects */
    static List<String> projectIds(JSONObject user) {
        List<String> ids = new ArrayList<>();
        for (Object p : array(user, "projects")) {
            ids.add(((JSONObject) p).getString("projectId"));
        }
        return ids;
    }

    static JSONArray array(JSONObject row, String field) {
        JSONArray a = row.getJSONArray(field);
        return a == null ? new JSONArray() : a;
    }

    /** a path of a file on this server ("files/...") made a full URL */
    String abs(String path) {
        return path != null && path.startsWith("files/") ? server.url() + path : path;
    }
}
