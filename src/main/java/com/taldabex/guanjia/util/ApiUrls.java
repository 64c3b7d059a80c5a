/*
 * Collects the relative endpoint paths the app requests as static String constants, grouped by
 * feature area. Many endpoints have two to four names, each alias assigned from another constant,
 * so every alias resolves to an identical string. Because each value is a compile-time constant,
 * other classes get a copy inlined when they compile, so changing a path needs those callers
 * rebuilt too. The nested holder is the only mutable piece: one static string that the rest of the
 * app writes and reads at runtime.
 */
package com.taldabex.guanjia.util;

/**
 * 管家接口地址，相对 EnvConfig 的 baseUrl（EasyHttp 拼接）。
 * 同一接口在不同调用处有两个名字的，两个名字取同一地址。
 */
public class ApiUrls {

    /**
     * 管家 H5 页面的域名，selectEnv 里设置；WebActivity 据此判断是否是自家页面。
     */
    public static class UrlHolder {
        /**
         * Non-final and static, so every reader sees whatever was last assigned, and anything that
         * reads it depends on that assignment having already run.
         */
        public static String url = "";
    }

    //启动、登录
    public static final String SPLASH_SCREEN_URL = "api/json/gjApp/getSplashScreenList";
    /**
     * Alias of SPLASH_SCREEN_URL, so either name builds the same request.
     */
    public static final String SPLASH_SCREENS = SPLASH_SCREEN_URL;
    public static final String SKIP_MODEL_URL = "api/json/gjApp/getSkipModel";
    /**
     * The agreement lookup reuses the skip-model path, so editing SKIP_MODEL_URL moves both names
     * at once.
     */
    public static final String GET_AGREEMENT_URL = SKIP_MODEL_URL;
    public static final String LOGIN = "api/json/gjUser/login";
    public static final String LOGOUT = "api/json/gjUser/logout";
    public static final String GET_VERIFY_CODE_KEY = "api/json/gjUser/getImgCodeKey";
    public static final String VERIFY_CODE_IMAGE = "api/json/gjUser/getImgCode";
    public static final String PERMISSION_URL = "api/json/gjUser/getPermission";
    /**
     * Same string as PERMISSION_URL; the two differ only in prefix and suffix style.
     */
    public static final String GET_PERMISSION = PERMISSION_URL;
    public static final String USER_INFO_URL = "api/json/gjUser/getUserInfo";
    /**
     * Same string as USER_INFO_URL.
     */
    public static final String GET_USER_INFO = USER_INFO_URL;
    public static final String SEND_VERIFY_CODE = "api/json/gjUser/sendVerifyCode";
    public static final String FIND_PASSWORD = "api/json/gjUser/findPassword";
    public static final String UPDATE_PASSWORD = "api/json/gjUser/updatePassword";
    public static final String UPDATE_MOBILE = "api/json/gjUser/updateMobile";
    public static final String UPDATE_HK_ACCOUNT_INFO = "api/json/gjUser/updateHkAccountInfo";
    /**
     * Alias of UPDATE_HK_ACCOUNT_INFO with a _URL suffix; the value is identical.
     */
    public static final String UPDATE_HK_ACCOUNT_INFO_URL = UPDATE_HK_ACCOUNT_INFO;
    public static final String UPDATE_HEAD_PORTRAIT = "api/json/gjUser/updateHeadPortrait";
    public static final String ROLE_AUTHORITY = "api/json/gjUser/getRoleAuthority";
    public static final String GET_USER_SETTING = "api/json/gjUser/getUserSetting";
    /**
     * Reversed alias: GET_USER_SETTING holds the literal and USER_SETTING copies it.
     */
    public static final String USER_SETTING = GET_USER_SETTING;
    public static final String UPDATE_USER_SETTING = "api/json/gjUser/updateUserSetting";

    //上传
    public static final String UPLOAD_IMAGE = "api/json/gjFile/uploadImage";
    /**
     * Alias of UPLOAD_IMAGE, even though the name says images in the plural; both point at one
     * path.
     */
    public static final String UPLOAD_IMAGES_URL = UPLOAD_IMAGE;

    //版本、补丁
    public static final String APP_UPDATE = "api/json/gjApp/checkUpdate";
    public static final String PATCH_URL = "api/json/gjApp/getPatch";
    /**
     * Alias of PATCH_URL, so a check and a fetch by these names send to the same path.
     */
    public static final String CHECK_PATCH_URL = PATCH_URL;
    public static final String FEEDBACK_URL = "api/json/gjApp/feedback";
    public static final String THIRD_APP_TOKEN_URL = "api/json/gjApp/getThirdAppToken";
    public static final String RESOURCE_LOCATION_URL = "api/json/gjApp/getResourceLocationList";

    //首页、工作台、统计
    public static final String HOME_PAGE_DATA = "api/json/gjHome/getHomePageData";
    public static final String REGION_CONFIG = "api/json/gjHome/getRegionConfig";
    public static final String SAVE_REST_STATUS = "api/json/gjHome/saveRestStatus";
    public static final String WORK_BENCH = "api/json/gjHome/getWorkBench";
    public static final String NOTIFY_PROJECT = "api/json/gjHome/notifyProject";
    public static final String PROJECT_DETAIL = "api/json/gjHome/getProjectDetail";
    public static final String TASK_LIST = "api/json/gjTask/getTaskList";
    public static final String TASK_TYPE_LIST = "api/json/gjTask/getTaskTypeList";
    public static final String TASK_LIST_BY_TYPE = "api/json/gjTask/getTaskListByType";
    public static final String TASK_LIST_BY_ORGAN = "api/json/gjTask/getTaskListByOrgan";
    /**
     * Every statistics path shares the gjStatistics segment; ROLE_STATISTICS_URL's path ends in
     * getQualityRoleStatistics, so its name and its path are not word for word the same.
     */
    public static final String STATISTICS_DATA_URL = "api/json/gjStatistics/getStatisticsData";
    public static final String PROJECT_STATISTICS_URL = "api/json/gjStatistics/getProjectStatistics";
    public static final String REGION_MEMBER_STATISTICS_URL = "api/json/gjStatistics/getRegionMemberStatistics";
    public static final String ROLE_STATISTICS_URL = "api/json/gjStatistics/getQualityRoleStatistics";
    public static final String PROPERTY_MANAGER_FEES = "api/json/gjStatistics/getPropertyManagerFees";
    public static final String UNIT_FEES_URL = "api/json/gjStatistics/getUnitFees";
    public static final String ROOM_FEES_URL = "api/json/gjStatistics/getRoomFees";

    //项目、通讯录
    public static final String PROJECT_LIST = "api/json/gjContact/getProjectList";
    /**
     * Alias of PROJECT_LIST.
     */
    public static final String PROJECT_LIST_URL = PROJECT_LIST;
    public static final String PROJECT_STAFF = "api/json/gjContact/getProjectStaff";
    /**
     * Alias of PROJECT_STAFF; the _LIST suffix does not change the path.
     */
    public static final String PROJECT_STAFF_LIST = PROJECT_STAFF;
    public static final String STAFF_PAGE_LIST = "api/json/gjContact/getStaffPageList";
    public static final String SEARCH_PERSONNEL = "api/json/gjContact/searchPersonnel";
    public static final String PERSONNEL_INFO = "api/json/gjContact/getPersonnelInfo";
    /**
     * PERSONNEL_INFO has three names here, two with the _URL or camel-case style, all holding one
     * string.
     */
    public static final String PERSONNEL_INFO_URL = PERSONNEL_INFO;
    public static final String personnelInfo = PERSONNEL_INFO;
    public static final String CONTACT_LIST = "api/json/gjContact/getContactList";

    //群组、消息
    public static final String ALL_GROUPS = "api/json/gjGroup/getAllGroups";
    /**
     * Alias of ALL_GROUPS.
     */
    public static final String ALL_GROUP_LIST = ALL_GROUPS;
    public static final String GROUPS_BY_NAME = "api/json/gjGroup/getGroupsByName";
    public static final String CREATE_GROUP = "api/json/gjGroup/createGroup";
    /**
     * Alias of CREATE_GROUP.
     */
    public static final String CREATE_GROUP_URL = CREATE_GROUP;
    public static final String JOIN_GROUP = "api/json/gjGroup/joinGroup";
    public static final String QUIT_GROUP = "api/json/gjGroup/quitGroup";
    public static final String MODIFY_GROUP_NAME = "api/json/gjGroup/modifyGroupName";
    public static final String GROUP_INFO = "api/json/gjGroup/getGroupInfo";
    /**
     * GROUP_INFO, GROUP_INFO_URL and groupInfo all hold one path.
     */
    public static final String GROUP_INFO_URL = GROUP_INFO;
    public static final String groupInfo = GROUP_INFO;
    public static final String GROUP_MEMBER_LIST = "api/json/gjGroup/getGroupMemberList";
    public static final String SYSTEM_MESSAGE_URL = "api/json/gjMessage/getSystemMessageList";
    public static final String ORDER_MESSAGE_LIST = "api/json/gjMessage/getOrderMessageList";
    public static final String MESSAGE_READ = "api/json/gjMessage/readMessage";

    //业主、房屋
    public static final String GET_MEMBER_INFO = "api/json/gjMember/getMemberInfo";
    /**
     * GET_MEMBER_INFO has four names in this block, all assigned from it, so any of them requests
     * the same endpoint.
     */
    public static final String MEMBER_INFO_URL = GET_MEMBER_INFO;
    public static final String memberInfoUrl = GET_MEMBER_INFO;
    public static final String memberInfo = GET_MEMBER_INFO;
    public static final String MEMBER_INFO_LIST_URL = "api/json/gjMember/getMemberInfoList";
    public static final String ATTENTION_MEMBER_INFO_LIST_URL = "api/json/gjMember/getAttentionMemberInfoList";
    public static final String FOCUS_ON_LIST = "api/json/gjMember/getFocusOnList";
    public static final String MEMBER_INFO_SEARCH = "api/json/gjMember/searchMemberInfo";
    public static final String MEMBER_FILE_URL = "api/json/gjMember/getMemberFile";
    public static final String MEMBER_FINISH_TASK_LIST = "api/json/gjMember/getMemberFinishTaskList";
    public static final String MEMBER_ROOM_TASK_LIST_URL = "api/json/gjMember/getMemberRoomTaskList";
    /**
     * Sits in the gjMember segment, unlike the gjHouse paths that follow; MODIFY_REMARK_URL below
     * is its alias.
     */
    public static final String MODIFY_PROPRIETOR_REMARK = "api/json/gjMember/modifyRemark";
    public static final String MODIFY_REMARK_URL = MODIFY_PROPRIETOR_REMARK;
    /**
     * The house, region, building, unit and room paths all use the gjHouse segment.
     */
    public static final String HOUSE_ARCHIVES_MEMBER = "api/json/gjHouse/getHouseArchivesMember";
    public static final String HOUSE_ARCHIVES_PAYMENT_LIST = "api/json/gjHouse/getHouseArchivesPaymentList";
    public static final String PROPRIETOR_PAYMENT_LIST = "api/json/gjHouse/getProprietorPaymentList";
    public static final String PAYMENT_RECORD_BILL_LIST = "api/json/gjHouse/getPaymentRecordBillList";
    public static final String ROOM_FINISH_TASK_LIST = "api/json/gjHouse/getRoomFinishTaskList";
    public static final String REGION_LIST = "api/json/gjHouse/getRegionList";
    /**
     * Alias of REGION_LIST; REFRESH_REGION_LIST_URL on the next lines is a separate path.
     */
    public static final String REGION_LIST_URL = REGION_LIST;
    public static final String REFRESH_REGION_LIST_URL = "api/json/gjHouse/refreshRegionList";
    public static final String BUILDING_INFO_LIST = "api/json/gjHouse/getBuildingInfoList";
    public static final String BIND_BUILDING_INFO_LIST_URL = "api/json/gjHouse/getBindBuildingInfoList";
    public static final String BUILDING_LIST_BY_REGION_ID = "api/json/gjHouse/getBuildingListByRegionId";
    public static final String UNIT_INFO_LIST = "api/json/gjHouse/getUnitInfoList";
    public static final String ROOM_INFO_LIST = "api/json/gjHouse/getRoomInfoList";
    /**
     * Alias of ROOM_INFO_LIST.
     */
    public static final String ROOM_INFO_LIST_URL = ROOM_INFO_LIST;
    public static final String ROOM_LIST_BY_BUILDING_ID = "api/json/gjHouse/getRoomListByBuildingId";
    public static final String SAVE_ACCOUNT_BUILDING_LIST = "api/json/gjHouse/saveAccountBuildingList";
    public static final String SAVE_ACCOUNT_ROOM_LIST = "api/json/gjHouse/saveAccountRoomList";
    public static final String SAVE_ACCOUNT_ROOM_LIST_FOR_MANAGER = "api/json/gjHouse/saveAccountRoomListForManager";
    public static final String DELETE_ACCOUNT_ROOM_LIST = "api/json/gjHouse/deleteAccountRoomList";
    /**
     * The last house entries mix segments: MINE_DATA below is under gjMine, not gjHouse.
     */
    public static final String FAMILY_PORTRAIT_PROJECTS_URL = "api/json/gjHouse/getFamilyPortraitProjects";
    public static final String MINE_DATA = "api/json/gjMine/getMineData";
    /**
     * Alias of MINE_DATA.
     */
    public static final String MINE_DATA_URL = MINE_DATA;

    //开门、安全证书
    public static final String GET_DOOR_LIMITS = "api/json/gjDoor/getDoorLimits";
    /**
     * The door paths use the gjDoor segment and the certificate paths the gjCertificate segment.
     */
    public static final String UPLOAD_OPEN_DOOR_LOG = "api/json/gjDoor/uploadOpenDoorLog";
    public static final String QR_CODE_ANALYSIS = "api/json/gjCertificate/analysisQrCode";
    public static final String BOSS_ORDER_INFO_VERIFY = "api/json/gjCertificate/verifyBossOrderInfo";
}
