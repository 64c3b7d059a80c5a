/*
 * Takes a hand-off bundle holding a user JSON and an action JSON, signs the user into the back end
 * that the action code selects, then opens the target screen and finishes itself. initUserId
 * parses the user and calls getAction, and the code then picks CRM login, elevator login, or one
 * of two web pages. Successful logins persist the returned user through UserUtils; the CRM flow
 * may ask for an organisation first, and both logins end in intentAction, which records the module
 * and launches the plugin screen. On network failure each login reuses the stored user when its
 * phone matches.
 */
package com.calsalia.property.business.login.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.network.ApiClient;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.createreport.bean.CrmParamBean;
import com.calsalia.property.business.service.PluginIntentLauncher;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevator.request.LoginApi;
import com.calsalia.property.elevetor.bean.EvLoginEntity;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.secure.utils.PhoneEncryUtil;
import com.selvevio.plugin.common.library.user.CrmUserBean;
import com.selvevio.plugin.common.library.user.SaasBean;
import com.selvevio.plugin.common.library.user.UserEntity;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.PackageUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;

public class CrmLoginActivity extends Activity {
    /**
     * Body keys for the requests built below: the CRM builder uses userId, userName, userToken and
     * organId, and the elevator builder uses userid, username and saasid.
     */
    public static final String USERID_CRM = "userId";
    private static final String USERNAME_CRM = "userName";
    private static final String USERTOKEN = "userToken";
    public static final String USERID = "userid";
    private static final String USERNAME = "username";
    public static final String SAASID = "saasid";
    public static final String ROLES = "roles";
    public static final String ORGANID = "organId";

    public static final String PARAM_KEY_BODY = "body";
    public final String USERBEAN = "USERBEAN";
    /**
     * Holds the mobile number taken from the user JSON, not the user's id; both logins send it,
     * and both failure fallbacks compare it with the stored phone.
     */
    public String userid;
    /**
     * Action string from the plugin_param JSON; the web loaders use it as the intent action, and
     * intentAction passes it to the plugin launcher.
     */
    public String mAction;
    public String mActionData;
    private Dialog alertDialog;
    private KProgressHUD mProgress;
    public String qdUserToken;

    public String qdUserName;
    public String qdUserId;
    public String qdMemberId;
    /**
     * Code that PluginIntentLauncher.getActionCode returns for mAction: 0 selects the CRM flow and
     * 3 the elevator flow, and getSaasList, setSaasBean and intentAction branch on it.
     */
    private int mUserType;
    private Bundle mBundle;
    /**
     * Bound to the main looper so dialogOff can dismiss the HUD from inside network callbacks;
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw param_source value from the bundle, passed unchanged to the plugin launcher.
     */
    private String paramSource;
    /**
     * Parsed from plugin_param_crm only when that string is non-empty; otherwise it keeps its
     * previous value, which is null on a fresh activity.
     */
    private CrmParamBean crmParamBean;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so callers may pass a non-activity context.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CrmLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void dialogOff() {
        // Returns early once the activity is finishing, so callers must call this before finish();
        // showErrorToast, intentAction and the web loaders keep that order.
        if (isFinishing()) {
            return;
        }
        if (mProgress != null && mProgress.isShowing()) {
            // Posting to the main looper lets this be called from any thread; an exception thrown
            // by dismiss is swallowed.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mProgress.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void dialogOn() {
        // Skips when a HUD is already showing, so a second call does not overwrite the reference
        // and leave the first HUD impossible to dismiss.
        if (mProgress != null && mProgress.isShowing()) {
            return;
        }
        try {
            mProgress = DialogUtil.showLoading(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        initUserId(bundle);
    }

    /**
     * A null bundle returns without finishing. Any parse failure leaves userid empty, which
     * finishes the activity. Action codes 0, 3, 8 and 10 are handled; any other code dismisses the
     * HUD and finishes without starting anything.
     */
    public void initUserId(Bundle bundle) {
        // Kept in a field because getAction reads plugin_param and param_source from it.
        mBundle = bundle;
        if (null == mBundle) {
            return;
        }

        // Cleared first so a failed parse below cannot leave a phone from an earlier call.
        userid = null;
        String json = null;
        try {
            json = mBundle.getString("plugin_gjuser_json");
            String crmParamBeanJson = mBundle.getString("plugin_param_crm");
            boolean isNewHost = mBundle.getBoolean("is_new_host");
            // Bundle.getBoolean yields false when is_new_host is absent, so the global flag is
            // reset rather than left over from an earlier launch.
            LoginState.getInstance().setEnabled(isNewHost);
            if (!TextUtils.isEmpty(crmParamBeanJson)) {
                this.crmParamBean = JSON.parseObject(crmParamBeanJson, CrmParamBean.class);
            }
            // The token, user id and name are cached before the mobile is read, so these writes
            // persist even when the mobile turns out empty and the activity finishes. qdUserId
            // also goes through saveCrmOrganId, which setSaasBean later overwrites with the chosen
            // organisation.
            UserInfoBean tmpBean = JSON.parseObject(json, UserInfoBean.class);
            qdUserToken = tmpBean.getUserToken();
            qdUserId = tmpBean.getId();
            qdMemberId = tmpBean.getMemberId();
            AppCachePaths.setUserToken(tmpBean.getUserToken());
            UserReportUtils.saveCrmOrganId(qdUserId);
            qdUserName = tmpBean.getName();
            userid = tmpBean.getMobile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(userid)) {
            showErrorToast();
            return;
        }

        // The plain and encrypted phone are both cached before any flow starts.
        AppCachePaths.setUserPhone(userid);
        AppCachePaths.setEncryptedPhone(PhoneEncryUtil.encrypPhone(userid));
        Log.e("LoginService", userid);

        // Fills mAction and mActionData; when plugin_param is missing it has already finished the
        // activity, and the empty check below then ends the flow.
        getAction();

        if (TextUtils.isEmpty(mAction)) {
            dialogOff();
            finish();
            return;
        }

        // The update-plugin action needs no login and simply closes.
        if ("com.calsalia.property.plugin.action_updateplugin".equals(mAction)) {
            dialogOff();
            finish();
            return;
        }

        mUserType = PluginIntentLauncher.getActionCode(mAction);
        // The HUD is shown before branching; the branches clear it later through dialogOff.
        dialogOn();
        switch (mUserType) {
            case 0:
                loginCrm();
                break;
            case 3:
                loginElev();
                break;
            case 8:
                UserReportUtils.saveBusinessType(ReportBusinessType.PORTRAIT.name());
                loadPortraitWeb();
                break;
            case 10:
                UserReportUtils.saveBusinessType(ReportBusinessType.NEWSBBS.name());
                loadNewsbbsWeb();
                break;
            default:
                showErrorToast();
                break;
        }
    }

    /**
     * Posts the incoming phone as userId, plus the stored CRM name, token and organ id added by
     * crmAssemblyBodyParam; a success goes on to initCrmUrlData.
     */
    public void loginCrm() {
        //需要登录，登录成功后跳转

        MobclickAgent.onEvent(this, "event_crm_login");
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        dataMap.put(USERID_CRM, userid);
        paramMap.put(PARAM_KEY_BODY, crmAssemblyBodyParam(dataMap));
        // Records a tracking point for the login path under the CRM business type before the
        // request goes out.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.userLoginPath, "登录", ReportBusinessType.CRM.name());
        ApiClient.getInstance().requestWithUserCheck(BaseUrlConfig.WainUrls.userLoginPath, paramMap, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String json) {
                initCrmUrlData(json);
            }

            @Override
            public void onFailureCallBack(HttpException exception, String str) {
                dialogOff();
                // Offline fallback: when the phone matches the stored CRM user, the cached
                // organisations are offered instead of failing. loginCrm is reached from case 0,
                // where mUserType is 0.
                if (mUserType == 0 && userid.equals(UserUtils.getInstance().getCrmUserBean().getLFUserPhone1())) {
                    showSaasDialog();
                } else {
                    if (exception != null && !TextUtils.isEmpty(exception.getErrorMsg())) {
                        ToastUtil.show(CrmLoginActivity.this, exception.getErrorMsg());
                        finish();
                    } else {
                        // If neither the exception nor str has text, the activity finishes
                        // without a toast.
                        if (!TextUtils.isEmpty(str)) {
                            ToastUtil.show(CrmLoginActivity.this, str);
                        }
                        finish();
                    }

                }
            }
        });
    }

    private void loginElev() {
        // LoginApi sends the phone; a success goes on to initElevUrlData.
        new LoginApi().login(userid, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {

            }

            @Override
            public void onSuccessCallBack(String json) {
                initElevUrlData(json);

            }

            @Override
            public void onFailureCallBack(HttpException exception, String str) {
                dialogOff();
                Log.d("testLogin", "=====userphone====" + UserSession.getUserPhone());
                // When the phone matches the stored elevator session, that session is reused and
                // the elevator screen opens without a fresh login.
                if (userid.equals(UserSession.getUserPhone())) {
                    ReasonSelection.clearAll();
                    enterElevator();
                } else {
                    if (exception != null && !TextUtils.isEmpty(exception.getErrorMsg())) {
                        ToastUtil.show(CrmLoginActivity.this, exception.getErrorMsg());
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(str)) {
                            ToastUtil.show(CrmLoginActivity.this, str);
                        }
                        finish();
                    }

                }
            }
        });
    }

    /**
     * intentAction already dismisses and finishes, so the two calls after it change nothing once
     * the activity is finishing.
     */
    private void enterElevator() {
        intentAction();
        dialogOff();
        finish();
    }

    private void initElevUrlData(String json) {
        EvLoginEntity loginEntity = JSON.parseObject(json, EvLoginEntity.class);
        // A non-zero code or missing data ends the flow through showErrorToast.
        if (loginEntity.code != 0) {
            showErrorToast();
            return;
        }
        UserEntity evUserBean = loginEntity.data;
        if (evUserBean == null) {
            showErrorToast();
            return;
        }
        // Set before the list check. On success, enterElevator goes through intentAction, which
        // keeps it at 2.
        EnumModuleUtils.getInstance().setModuleValue(2);
        List<String> regionList = evUserBean.regionIdList;
        List<String> roleList = evUserBean.roleIdList;
        List<String> supplierIdList = evUserBean.supplierIdList;
        // All three lists must be present, though they may be empty; the user is then saved to the
        // session as JSON.
        if (null != regionList && null != roleList && null != supplierIdList) {
            ReasonSelection.clearAll();
            UserSession.saveLoginInfo(JSON.toJSONString(evUserBean));
            enterElevator();
        } else {
            showErrorToast();
        }
    }

    /**
     * Despite the name it shows nothing; it only dismisses the HUD and then finishes, in the order
     * dialogOff requires.
     */
    private void showErrorToast() {
        dialogOff();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any dismiss runnables still queued by dialogOff so none run after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    private void initCrmUrlData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Accepts 0 or 200 as success; a missing code or data key throws JSONException and
            // ends the flow.
            if (object.getInt("code") == 0 || object.getInt("code") == 200) {
                JSONObject object1 = object.getJSONObject("data");
                CrmUserBean bean = JSON.parseObject(object1.toString(), CrmUserBean.class);
                if (bean == null) {
                    showErrorToast();
                    return;
                }
                // The CRM part is attached to the shared user bean and the whole bean is
                // persisted; the failure fallback in loginCrm later compares against this stored
                // user.
                UserUtils.getInstance().getmUserBean().setCrmUserBean(bean);
                UserUtils.getInstance().saveUserBean(JSON.toJSONString(UserUtils.getInstance().getmUserBean()));
                Log.d("devuser", "devuser==partner==" + UserUtils.getInstance().getCrmUserBean().getSummaryFlag());
                if (mUserType == 0) {
                    showSaasDialog();
                }
            } else {
                showErrorToast();
            }
        } catch (JSONException e) {
            showErrorToast();
        }

    }

    private void intentAction() {
        // Module value 2 marks the elevator flow and 1 the CRM flow; only the CRM flow also
        // refreshes the material categories.
        if (mUserType == 3) {
            EnumModuleUtils.getInstance().setModuleValue(2);
            UserReportUtils.saveBusinessType(ReportBusinessType.ELEV.name());
        } else {
            EnumModuleUtils.getInstance().setModuleValue(1);
            UserReportUtils.saveBusinessType(ReportBusinessType.CRM.name());
            getMaterialList();
        }
        dialogOff();
        finish();
        // finish() only marks the activity as ending, so the plugin screen can still be started
        // with this context afterwards.
        if (mAction == null) {
            return;
        }
        try {
            // mActionData, paramSource and crmParamBean go along with the action; a launch failure
            // is only logged, and the activity is already finishing.
            PluginIntentLauncher.startPluginActivity(this, mAction, mActionData, paramSource, crmParamBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMaterialList() {
        // Refetches when the cache is empty or at least 24 hours (86,400,000 ms) have passed since
        // the stored time; for example, with cached data and an update 23 hours ago, no request is
        // made.
        CrmMaterialCategoryBean.DataBean dataBean = CrmMaterialCategoryCache.getCategoryData();
        long lastUpdateTime = DefaultSpUtils.getInstance().getLong("crmUpdateMaterialTime", 0);
        if (DateUtils2.currentTimeMillis() - lastUpdateTime >= 24 * 60 * 60 * 1000 || null == dataBean) {
            CrmJobService.requestMaterialCategory(new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String json) {
                    // The timestamp is written before parsing, so every successful response starts
                    // a new 24-hour window; a failed request stores nothing, and the next CRM
                    // entry tries again.
                    DefaultSpUtils.getInstance().putLong("crmUpdateMaterialTime", DateUtils2.currentTimeMillis());
                    CrmMaterialCategoryBean bean = JSON.parseObject(json, CrmMaterialCategoryBean.class);
                    // materielShowType is stored only when data is present, while the category
                    // cache is written whenever the response parsed into a bean.
                    if (null != bean && null != bean.getData()) {
                        //新增 materielShowType
                        int showType = bean.getData().getMaterielShowType();
                        DefaultSpUtils.getInstance().putInt("materielShowType", showType);
                    }
                    if (null != bean) {
                        CrmMaterialCategoryCache.saveMaterialCategory(JSON.toJSONString(bean.getData()));
                    }
                }

                @Override
                public void onFailureCallBack(HttpException exception, String str) {

                }
            });
        }
    }

    private void getAction() {
        if (mBundle == null) {
            showErrorToast();
            return;
        }

        // param_source is read before the null check, so it is set even when plugin_param is
        // missing.
        String jsonStr = mBundle.getString("plugin_param");
        paramSource=mBundle.getString("param_source");


        if (jsonStr == null) {
            showErrorToast();
            return;
        }

        String action = null;
        String actionData = null;
        try {

            // org.json getString throws when a key is absent, so a present action with a missing
            // data key leaves action set and actionData null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            action = jsonObject.getString("action");
            actionData = jsonObject.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback format: toaction gives the action, and the data comes from informid, else woid.
        // If neither exists, a data value read above is kept, for example when action was an empty
        // string.
        if (action == null || TextUtils.isEmpty(action)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                action = jsonObject.getString("toaction");
                if (jsonObject.has("informid")) {
                    actionData = jsonObject.getString("informid");
                } else if (jsonObject.has("woid")) {
                    actionData = jsonObject.getString("woid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both fields are set together, so mActionData is never kept without an action.
        if (TextUtils.isEmpty(action)) {
            mAction = null;
            mActionData = null;
        } else {
            mAction = action;
            mActionData = actionData;
        }

    }

    private void showSaasDialog() {
        // With no organisations the saved user is cleared and the activity finishes; a single one
        // is chosen without asking; with more, their names are listed in an action sheet.
        final List<SaasBean> saaslist = getSaasList();
        if (saaslist == null || saaslist.isEmpty()) {
            UserUtils.getInstance().saveUserBean("");
            showErrorToast();
            return;
        }
        if (saaslist.size() == 1) {
            setSaasBean(saaslist.get(0));
            return;
        }
        String[] saasname = new String[saaslist.size()];
        for (int i = 0; i < saaslist.size(); ++i) {
            saasname[i] = saaslist.get(i).getSaasname();
        }
        // Picking an item continues through setSaasBean; dismissing the sheet clears the HUD and
        // finishes.
        DialogUtil.showActionSheet(this, "请选择企业", saasname, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position) {
                setSaasBean(saaslist.get(position));
            }
        }, "取消", null, new ActionSheet.DismissListener() {

            @Override
            public void onDismiss(ActionSheet actionSheet) {
                dialogOff();
                finish();
            }
        }, false);
    }

    /**
     * Builds device info from the build model, the OS release and the app version code for
     * assemblyBodyParam.
     */
    public static final Map<String, Object> getDeviceMap() {
        String deviceName = Build.MODEL;
        String osVersionName = Build.VERSION.RELEASE;
        int versionCode = PackageUtil.getVersionCode(BaseApplication.getApplication());
        Map<String, Object> appDeviceMap = new HashMap<String, Object>();
        appDeviceMap.put("qdDevice", deviceName);
        appDeviceMap.put("qdPlatform", "android");
        appDeviceMap.put("qdAppName", "guanjia");
        appDeviceMap.put("qdVersion", versionCode);
        appDeviceMap.put("OSVersion", osVersionName);
        return appDeviceMap;
    }

    /**
     * Adds appDevice to the caller's map, so that map is changed, and returns the whole map as
     * JSON.
     */
    protected String assemblyBodyParam(Map<String, Object> dataMap) {
        if (null == dataMap) {
            dataMap = new HashMap<String, Object>();
        }
        Map<String, Object> appDeviceMap = getDeviceMap();
        dataMap.put("appDevice", appDeviceMap);
        return JSON.toJSONString(dataMap);
    }

    /**
     * Same layout as crmAssemblyBodyParam but with the elevator user, its saas id and the
     * lower-case keys.
     */
    protected String elevAssemblyBodyParam(Map<String, Object> dataMap) {
        String deviceName = Build.DEVICE;
        String pluginVersion = PackageUtil.getVersionName(this);
        Map<String, Object> appDeviceMap = new HashMap<String, Object>();
        appDeviceMap.put("qdDevice", deviceName);
        appDeviceMap.put("qdPlatform", "android-guanjia");
        appDeviceMap.put("qdVersion", pluginVersion);

        if (null == dataMap) {
            dataMap = new HashMap<String, Object>();
        }
        String elevUserId = UserUtils.getInstance().getEvUserId();
        // A userid supplied by the caller wins; the stored elevator id only fills a missing one.
        if (null == dataMap.get(USERID) && !TextUtils.isEmpty(elevUserId)) {
            dataMap.put(USERID, elevUserId);
        }
        String userName = UserUtils.getInstance().getEvUserBean().getLfUserName();
        if (!TextUtils.isEmpty(userName)) {
            dataMap.put(USERNAME, userName);
        }
        String userToken = UserUtils.getInstance().getEvUserBean().getLfToken();
        if (!TextUtils.isEmpty(userToken)) {
            dataMap.put(USERTOKEN, userToken);
        }
        String saasId = UserUtils.getInstance().getElevSaasBean().getSaasid();
        if (!TextUtils.isEmpty(saasId)) {
            dataMap.put(SAASID, saasId);
        } else {
            // With no saas id but both name and token present, the userid entry is replaced by
            // null, overriding any value set above.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userToken)) {
                dataMap.put(USERID, null);
            }
        }
        dataMap.put("appDevice", appDeviceMap);
        return JSON.toJSONString(dataMap);
    }

    /**
     * Builds the CRM request body: stored CRM identity fields are added to the caller's map and
     * device info goes under appDevice.
     */
    protected String crmAssemblyBodyParam(Map<String, Object> dataMap) {
        String deviceName = Build.DEVICE;
        String pluginVersion = PackageUtil.getVersionName(this);
        Map<String, Object> appDeviceMap = new HashMap<String, Object>();
        appDeviceMap.put("qdDevice", deviceName);
        appDeviceMap.put("qdPlatform", "android-guanjia");
        appDeviceMap.put("qdVersion", pluginVersion);

        if (null == dataMap) {
            dataMap = new HashMap<String, Object>();
        }

        String crmUserId = UserUtils.getInstance().getCrmUserId();
        // In loginCrm the map already holds the phone under userId, so the stored CRM id is not
        // used there.
        if (null == dataMap.get(USERID_CRM) && !TextUtils.isEmpty(crmUserId)) {
            dataMap.put(USERID_CRM, crmUserId);
        }
        String userName = UserUtils.getInstance().getCrmUserBean().getLFUserName();
        if (!TextUtils.isEmpty(userName)) {
            dataMap.put(USERNAME_CRM, userName);
        }
        String userToken = UserUtils.getInstance().getCrmUserBean().getLFToken();
        if (!TextUtils.isEmpty(userToken)) {
            dataMap.put(USERTOKEN, userToken);
        }
        String saasId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
        if (!TextUtils.isEmpty(saasId)) {
            dataMap.put(ORGANID, saasId);
        } else {
            // Example: a stored user with a name and token but no organ id sends userId as null in
            // place of the phone from loginCrm.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userToken)) {
                dataMap.put(USERID_CRM, null);
            }
        }
        dataMap.put("appDevice", appDeviceMap);
        return JSON.toJSONString(dataMap);
    }

    /**
     * Codes other than 0 and 3 yield null, which showSaasDialog treats as having no organisations.
     */
    private List<SaasBean> getSaasList() {
        switch (mUserType) {
            case 0:
                return getCrmSaasList();
            case 3:
                return UserUtils.getInstance().getEvUserBean().getSaaslist();
            default:
                return null;
        }
    }

    private List<SaasBean> getCrmSaasList() {
        List<SaasBean> organList = null;
        if(UserUtils.getInstance().getCrmUserBean()!=null){
            organList = UserUtils.getInstance().getCrmUserBean().getOrganList();
        }

        // Copies organId and organName into the saas fields in place, so the action sheet and
        // setSaasBean can read saasid and saasname the same way for CRM entries.
        if (organList != null) {
            for (SaasBean bean : organList) {
                bean.setSaasid(bean.getOrganId());
                bean.setSaasname(bean.getOrganName());
            }
        }
        return organList;
    }

    private void setSaasBean(SaasBean saasBean) {
        // saveCrmOrganId replaces the user id stored by initUserId; for CRM entries saasid equals
        // organId after getCrmSaasList.
        UserReportUtils.saveCrmOrganId(saasBean.getSaasid());
        AppCachePaths.setOrganId(saasBean.getOrganId());
        switch (mUserType) {
            case 0:
                UserUtils.getInstance().getCrmUserBean().setSaasBean(saasBean);
                // The updated CRM bean is reattached to the shared user bean before the whole bean
                // is persisted below.
                UserUtils.getInstance().getmUserBean().setCrmUserBean(UserUtils.getInstance().getCrmUserBean());
                ReasonSelection.clearAll();
                break;
            case 3:
                UserUtils.getInstance().getEvUserBean().setSaasBean(saasBean);
                break;
        }
        UserUtils.getInstance().saveUserBean(JSON.toJSONString(UserUtils.getInstance().getmUserBean()));
        // The elevator flow goes through enterElevator and the CRM flow through intentAction; both
        // reach the plugin launch.
        if (mUserType == 3) {
            List<SaasBean.SupplierlistEntity> supplierlistEntities = UserUtils.getInstance().getElevSaasBean().getSupplierlist();
            List<String> ids = new ArrayList<>();
            for (SaasBean.SupplierlistEntity reqId : supplierlistEntities) {
                ids.add(reqId.getCommunityid());
            }
            enterElevator();
        } else {
            intentAction();
        }
    }


    private void loadPortraitWeb() {
        // The intent action is mAction itself, restricted to this app's package; the user fields
        // and phone go along as extras.
        Intent i = new Intent(mAction);
        i.setPackage(getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("qdUserId", qdUserId);
        i.putExtra("qdMemberId", qdMemberId);
        i.putExtra("qdUserToken", qdUserToken);
        i.putExtra("qdUserName", qdUserName);
        i.putExtra("qdPhone", userid);
        String urlStr = "";
        // The current time is appended to the URL, giving each launch a distinct address; the
        // debug flag picks the other host.
        if (!BusinessConstant.DEBUG) {
            urlStr = "https://app.platform.example/qdp-portrayal-api/view/external-api/app-index.html#/list?time=" + System.currentTimeMillis();
        } else {
            urlStr = "https://qa.platform.example/qdp-portrayal-api/view/external-api/app-index.html#/list?time=" + System.currentTimeMillis();
        }
        LuacUtils.ins().doBuryPointRequest(urlStr, "app进入业主画像", ReportBusinessType.PORTRAIT.name());
        i.putExtra("url", urlStr);
        startActivity(i);
        dialogOff();
        finish();
    }

    private void loadNewsbbsWeb() {
        // Same as loadPortraitWeb but with the news URL and no time value appended.
        Intent i = new Intent(mAction);
        i.setPackage(getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("qdUserId", qdUserId);
        i.putExtra("qdMemberId", qdMemberId);
        i.putExtra("qdUserToken", qdUserToken);
        i.putExtra("qdUserName", qdUserName);
        i.putExtra("qdPhone", userid);
        String urlStr = "";
        if (!BusinessConstant.DEBUG) {
            urlStr = "https://app.platform.example/qdp-nc-web/vue/external-api/index.html#/appnotification/list.vue";
        } else {
            urlStr = "https://qa.platform.example/qdp-nc-web/vue/external-api/index.html#/appnotification/list.vue";
        }
        LuacUtils.ins().doBuryPointRequest(urlStr, "app进入新闻公告", ReportBusinessType.NEWSBBS.name());
        i.putExtra("url", urlStr);
        startActivity(i);
        dialogOff();
        finish();
    }
}
