/*
 * Holds the string keys under which values are saved in the app's key/value storage. The string
 * values, not the field names, are what gets written to storage, so changing a string leaves data
 * saved under the old key unreachable. UserInfoUtils stores USER_INFO under the bare key. It
 * stores DOOR_ID, ROOM_IDS, APP_CUSTOM_CONFIG, RECENT_SERVICE, ALL_SERVICE and
 * CREATE_REPORT_PERMISSION under the user id plus "_" plus the key.
 */
package com.selvevio.sdk.utils;

public class SpConstant {

    public static final String JUST_PARSE_DATA = "justParseData";

    /**
     * UserInfoUtils prefixes this key with the user id. For example, id "42" is stored as
     * "42_createReportPermission", so each user keeps a separate value.
     */
    public static final String CREATE_REPORT_PERMISSION = "createReportPermission";

    public static final String APP_USER_TOKEN = "appUserToken";
    /**
     * 用户的手机号，用来储存密文手机字符串的
     */
    public static final String SECRET_LOGIN_PHONE = "secretLoginPhone";

    public static final String DENSITY = "density";
    public static final String DENSITY_DPI = "densityDpi";
    public static final String SCALED_DENSITY = "scaledDensity";

    public static final String ENCRYPT_PHONE = "encryptPhone";

    /**
     * APP第一次启动
     */
    public static final String APP_FIRST_RUN = "appFirstRun";

    /**
     * 单纯是方便看，在sp中存入用户信息的key
     */
    public static final String USER_INFO = "userInfo";


    public static final String UPDATE_PW = "updatePw";


    public static final String SC_USER_INFO = "scUserInfo";
    public static final String FM_USER_INFO = "fmUserInfo";
    public static final String CRM_USER_INFO = "crmUserInfo";

    public static final String FLAVOR = "flavor";
    public static final String SC_CRM_CONFIG = "scCrmConfig";

    /**
     * crm common contact save sp key
     */
    public static final String CRM_COMMON_CONTACT = "crmCommonContact";

    /**
     * fm common contact save sp key
     */
    public static final String FM_COMMON_CONTACT = "fmCommonContact";

    /**
     * These CRM keys share no common string prefix. CRM_GET_ALL_REASON_TIME is stored as
     * "getAllReasonTime" and CRM_UPDATE_MATERIAL_SHOWTYPE as "materielShowType", so search by the
     * string value when tracing saved data.
     */
    public static final String CRM_UPDATE_TIME = "crmUpdateTime";
    public static final String CRM_UPDATE_MATERIAL_TIME = "crmUpdateMaterialTime";
    public static final String CRM_GET_ALL_REASON_TIME = "getAllReasonTime";
    public static final String CRM_UPDATE_MATERIAL_SHOWTYPE = "materielShowType";

    public static final String UPLOAD_FILE_IMAGE = "uploadFileImage";
    public static final String UPLOAD_FILE_RECORD = "uploadFileRecord";

    public static final String CRM_ORGAN_ID = "crmOrganId";
    public static final String FM_ORGAN_ID = "fmOrganId";
    public static final String QM_ORGAN_ID = "qmOrganId";
    public static final String SC_ORGAN_ID = "scOrganId";
    /**
     * 电话号码，这个才是
     */
    public static final String LAST_LOGIN_PHONE = "lastLoginPhone";
    /**
     * 当前定位经纬度
     */
    public static final String CURRENT_LOCATION_LATITUDE = "currentLocationLatitude";
    public static final String CURRENT_LOCATION_LONGITUDE = "currentLocationLongitude";
    public static final String CURRENT_LOCATION_ADDRESS = "currentLocationAddress";
    /**
     * mainThreadGuide是否弹出过
     */
    public static final String MAIN_THREAD_GUIDE = "mainThreadGuide";
    /**
     * The field name and stored string differ here: the key is "projectDetailGuide".
     */
    public static final String VIEW_DETAIL_GUIDE = "projectDetailGuide";
    public static final String ALL_SERVICE_GUIDE = "allServiceGuide";
    public static final String WORKBENCH_GUIDE = "workbenchGuide";

    /**
     * UserInfoUtils saves both service lists per user, under the user id plus "_" plus this key or
     * RECENT_SERVICE.
     */
    public static final String ALL_SERVICE = "allService";
    public static final String RECENT_SERVICE = "recentService";
    /**
     * 检查apk是否下载
     */
    public static final String UPDATE_SILENT_OPEN = "update_silent_open";
    /**
     * These three keys and FOCUS_ON_REGION_ID use snake_case strings, unlike most keys here, so
     * their values cannot be guessed from the field names.
     */
    public static final String UPDATE_SILENT_VERSION = "update_silent_version";
    public static final String UPDATE_SILENT_MINE_SHOW_POINT = "update_silent_mine_show_point";
    public static final String UPDATE_SILENT_SETTING_SHOW_POINT = "update_silent_setting_show_point";

    /**
     * The stored key string is "loginS", which does not follow the field name.
     */
    public static final String LOGIN_PW_KEY = "loginS";
    public static final String MESSAGE_NOTIFICATION_CLOSE_TIME = "messageNotificationCloseTime";
    //组件版本号
    public static final String PLUGIN_VERSION_NAME = "pluginVersionName";


    /**
     * 握手初始化消息   需要的键值对
     */
    public static final String BUSINESS_TYPE = "businessType";
    /**
     * UserInfoUtils stores this per user as id + "_doorId" and reads it back with a default of 0.
     */
    public static final String DOOR_ID = "doorId";
    public static final String QD_USER_ID = "qdUserId";
    public static final String QM_USER_ID = "qmUserId";
    /**
     * UserInfoUtils saves a per-user string list under this key. Its getter returns a new empty
     * list when nothing is saved.
     */
    public static final String ROOM_IDS = "roomIds";
    public static final String SC_AUXILIARY_LIST = "scAuxiliaryList";
    public static final String SC_POINT_LIST = "scPointList";
    public static final String QM_GUIDE = "qmGuide";
    public static final String QM_CRM_STATE = "qmCrmState";
    public static final String FOCUS_ON_REGION_ID = "focus_on_regionId";
    //电梯直达
    public static final String ELEV_LOGIN_INFO = "elevLoginInfo";

    /**
     * The "_v6" suffix is part of the key, so a key with a different suffix starts out with no
     * saved flag.
     */
    public static final String SHOW_MAIN_THREAD_GUIDE_V6 = "showMainThreadGuide_v6";
    /**
     * The key string "customConfig" differs from the field name. UserInfoUtils prefixes it with
     * the user id and saves raw JSON text under it.
     */
    public static final String APP_CUSTOM_CONFIG = "customConfig";

}
