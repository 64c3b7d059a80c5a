/*
 * Runs a login flow for a host app: the launch extras carry a user JSON and a plugin_param JSON.
 * initUserId takes the mobile number as userId. getAction reads the target action and an id. The
 * flow then calls one of two login modes. initFmOrderLoginResponse stores the user data.
 * intentAction refreshes the material cache and opens the target screen through OrderNavigator.
 * The loading HUD, the parsed action fields and userId are shared across these steps, and every
 * path ends by finishing the activity.
 */
package com.calsalia.fm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmAccountInfoBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.OrderNavigator;
import com.calsalia.fm.utils.SingleToastUtil;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.DefaultSpUtils;

import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;

import org.json.JSONObject;

public class FmLoginActivity extends Activity {

    private static final String TAG = FmLoginActivity.class.getSimpleName();

    /**
     * Set to this in onCreate; dialogOn passes it to DialogUtil to show the loading HUD.
     */
    protected Activity mContext;

    /**
     * Created by dialogOff when it posts a dismissal; onDestroy removes whatever it still has
     * queued.
     */
    private Handler mHandler;

    /**
     * Loading HUD for the login request; dialogOn skips creating a second one while this one is
     * showing.
     */
    public KProgressHUD mProgress;

    /**
     * Launch extras stored by initUserId and read again by getAction for plugin_param.
     */
    private Bundle mBundle;

    /**
     * Target action parsed from plugin_param. Null means no target. It selects the login mode and
     * the screen opened after login.
     */
    public String mAction;

    /**
     * Id passed with the action; it can still be null when an action is present, if neither
     * informid nor woid was sent.
     */
    public String mActionData;

    /**
     * Filled from the plugin_gjuser_json user object by initUserId, as are the next two fields.
     */
    public String qdUserToken;

    public String qdUserId;

    public String qdUserName;

    /**
     * Mobile number from the user JSON; it is sent as the login identity and compared with the
     * cached user's phone in the offline fallback.
     */
    public String userId;

    /**
     * "action" wins over "toaction" and "informid" over "woid". Example:
     * {"toaction":"a","woid":"7"} yields mAction "a" and mActionData "7". Malformed JSON is caught
     * and leaves both null.
     */
    private void getAction() {

        // A missing bundle or missing plugin_param ends the screen with the error toast.
        if (mBundle == null) {
            showErrorToast();
            return;
        }
        String params = mBundle.getString("plugin_param");

        if (params == null) {
            showErrorToast();
            return;
        }

        Log.e(TAG, "params>>>" + params);

        // 对登录参数进行Json处理
        String actionName = null;
        String actionData = null;
        try {
            JSONObject jsonObject = new JSONObject(params);

            if (jsonObject.has("action")) {
                actionName = jsonObject.getString("action");
                Log.d(TAG, "jsonHasaction了======" + actionName);
            } else if (jsonObject.has("toaction")) {
                actionName = jsonObject.getString("toaction");
                Log.d(TAG, "jsonHasTOACTION了======" + actionName);
            }

            if (jsonObject.has("informid")) {
                actionData = jsonObject.getString("informid");
                Log.d(TAG, "informid======" + actionData);
            } else if (jsonObject.has("woid")) {
                actionData = jsonObject.getString("woid");
                Log.d(TAG, "woid======" + actionData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an action name, both fields are cleared and the activity finishes.
        if (TextUtils.isEmpty(actionName)) {
            mAction = null;
            mActionData = null;
            finish();
        } else {
            mAction = actionName;
            mActionData = actionData;
        }
    }

    /**
     * 获取所有物料类别，首次登陆时 更新缓存并存入时间，然后间隔一天(86400000)从新调接口刷新数据
     */
    private void getMaterialList() {
        // The refresh runs when at least 86400000 ms have passed since the saved time, or when
        // nothing is cached. The saved time defaults to 0, so the first run always fetches.
        CrmMaterialCategoryBean.DataBean materialCategoryBean = CrmMaterialCategoryCache.getCategoryData();
        long lastSaveTime = DefaultSpUtils.getInstance().getLong("crmUpdateMaterialTime", 0);
        long timeSpace = 86400000;
        long curTimeTamp = TimeUtils.getTimeTamp();
        if ((curTimeTamp - lastSaveTime >= timeSpace) || materialCategoryBean == null) {
            FmOrderApi.fetchStartupConfig(new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String response) {
                    // The timestamp is stored on success, so the next refresh waits a full day
                    // from now.
                    DefaultSpUtils.getInstance().putLong("crmUpdateMaterialTime", TimeUtils.getTimeTamp());
                    CrmMaterialCategoryBean.DataBean dataBean = JSON.parseObject(response, CrmMaterialCategoryBean.DataBean.class);
                    if (dataBean != null) {
                        // The show type is saved separately, and only when the response parses to
                        // a bean.
                        int materielShowType = dataBean.getMaterielShowType();
                        DefaultSpUtils.getInstance().putInt("materielShowType", materielShowType);
                    }
                    CrmMaterialCategoryCache.saveMaterialCategory(response);

                }

                // Failure writes no timestamp, so the next call to getMaterialList tries again.
                @Override
                public void onFailureCallBack(HttpException e, String s) {

                }

            });
        }
    }

    /**
     * Moves five offline folders (planorder, region, fixordertype, group, meter) under fm/offline
     * and deletes the equipment folder.
     */
    private void handleOfflineData() {

        //处理planorder数据
        OfflineFileHelper.moveOfflineFile("fm/planorder", "fm/offline/planorder");
        //删除equipment数据
        OfflineFileHelper.deleteOfflineFile("fm/equipment");
        //处理region数据
        OfflineFileHelper.moveOfflineFile("fm/region", "fm/offline/region");
        //处理fixordertype数据
        OfflineFileHelper.moveOfflineFile("fm/fixordertype", "fm/offline/fixordertype");

        //处理group数据
        OfflineFileHelper.moveOfflineFile("fm/group", "fm/offline/group");
        //metertype
        OfflineFileHelper.moveOfflineFile("fm/meter", "fm/offline/meter");


    }

    /**
     * 处理登录接口返回的用户信息，并按action跳转
     *
     * @param response    登录接口返回的json
     * @param loginMethod 登录方式
     */
    private void initFmOrderLoginResponse(String response, String loginMethod) {

        // A response that parses to null stops here, with no user data saved and no navigation.
        FmOrderUserBean userBean = JSON.parseObject(response, FmOrderUserBean.class);
        if (userBean == null) {
            return;
        }
        EnumModuleUtils.getInstance().setModuleValue(3);
        final boolean isNewFm = true;
        // The flag is always stored as the string "true".
        userBean.setIsNewFm(String.valueOf(isNewFm));

        //初始登陆account文件
        setAccountInfoSP(userBean.getUserId());
        //记录点击的icon标识，新版为2
        switch (loginMethod) {
            case "login_master":
                //老fm  默认会不设置
                break;
            case "login_new":
                userBean.setIfNewIcon(2);
                break;
            default:
                Log.d(TAG, "无法获取点击的icon信息=====请检查======");
                break;
        }

        // 添加上报
        UserReportUtils.saveBusinessType(ReportBusinessType.NewFM.name());
        // The plain mobile number held in userId is what gets passed to saveEncrypPhone.
        UserReportUtils.saveEncrypPhone(userId);
        UserReportUtils.saveFmOrganId(userBean.getOrganId());
        FmUserPrefs.saveOrganId(userBean.getOrganId());

        // Serialized after the icon flag is set, so the saved user info includes it.
        FmUserPrefs.saveFmUserInfo(JSON.toJSONString(userBean));
        // With no action there is nothing to open, so the HUD is closed and the screen ends. The
        // master-data action skips the offline migration.
        if (mAction == null) {
            dialogOff();
            finish();
        } else {
            if (!mAction.equals("com.calsalia.fm.plugin.action_fm_master_data")) {
                //迁移离线数据
                handleOfflineData();
            }
            intentAction();
        }

    }

    /**
     * 账户信息不存在时初始化
     */
    private void setAccountInfoSP(String userId) {
        // Looked up by userId, so each user gets its own account record.
        FmAccountInfoBean fmAccountInfo = FmUserPrefs.getFmAccountInfo(userId);
        if (fmAccountInfo == null) {
            fmAccountInfo = new FmAccountInfoBean();
            fmAccountInfo.setUserId(userId);
            String json = JSON.toJSONString(fmAccountInfo);
            FmUserPrefs.saveFmString(userId, json);
        }
    }

    /**
     * onStartCallBack shows the HUD and success goes to initFmOrderLoginResponse. On failure, an
     * HttpException with code 410, 411 or 412 shows an alert that finishes on confirm. Any other
     * message is toasted before finishing. With no exception, a cached login response is tried
     * first.
     */
    private void loginNew() {
        //获取token登录员工
        LuacUtils.ins().doBuryPointRequest(ApiUrls.loginUrl, "登录",ReportBusinessType.NewFM.name());
        FmOrderApi.login(userId, "login_new", new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                Log.d(TAG, "我登陆新接口成功了=====");
                //获取token成功
                initFmOrderLoginResponse(result, "login_new");
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                dialogOff();
                if (e != null) {
                    // These three codes show the server message in a dialog rather than a toast.
                    if (e.getErrorCode() == 412) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 410) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 411) {
                        showAlert(e.getErrorMsg());
                    } else if (!TextUtils.isEmpty(e.getErrorMsg())) {
                        ToastUtil.show(FmLoginActivity.this, e.getErrorMsg());
                        finish();
                    } else if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(FmLoginActivity.this, error);
                        finish();
                    }
                } else {
                    //APP登陆获取token接口做了缓存处理
                    String filePath = FileUtils.getOfflinePath("fm/login/userbean");
                    String fileName = "fm_userbean";
                    String saveResponseJsonCache = FileUtils.readFile(new String[]{filePath}, fileName);
                    if (!TextUtils.isEmpty(saveResponseJsonCache)) {
                        FmOrderUserBean userBean = JSON.parseObject(saveResponseJsonCache, FmOrderUserBean.class);
                        // The cached response is reused only if it is a new-icon login (value 2)
                        // and its phone equals the current userId. Otherwise the error text, if
                        // any, is toasted.
                        if (userBean != null && userBean.getIfNewIcon() == 2 && !TextUtils.isEmpty(userBean.getPhone())) {
                            if (userId.equals(userBean.getPhone())) {
                                initFmOrderLoginResponse(saveResponseJsonCache, "login_new");
                                return;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(FmLoginActivity.this, error);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 主数据action对应的登录
     */
    private void loginNewMaster() {
        //获取token登录员工
        LuacUtils.ins().doBuryPointRequest(ApiUrls.loginMasterDataUrl, "登录",ReportBusinessType.NewFM.name());
        FmOrderApi.login(userId, "login_master", new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String result) {
                //获取token成功
                initFmOrderLoginResponse(result, "login_master");
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                dialogOff();
                if (e != null) {
                    if (e.getErrorCode() == 412) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 410) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 411) {
                        showAlert(e.getErrorMsg());
                    } else if (!TextUtils.isEmpty(e.getErrorMsg())) {
                        ToastUtil.show(FmLoginActivity.this, e.getErrorMsg());
                        finish();
                    } else if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(FmLoginActivity.this, error);
                        finish();
                    }
                } else {
                    //APP登陆获取token接口做了缓存处理
                    String filePath = FileUtils.getOfflinePath("fm/login/userbean");
                    String fileName = "fm_userbean";
                    String saveResponseJsonCache = FileUtils.readFile(new String[]{filePath}, fileName);
                    if (!TextUtils.isEmpty(saveResponseJsonCache)) {
                        FmOrderUserBean userBean = JSON.parseObject(saveResponseJsonCache, FmOrderUserBean.class);
                        // The cached user only needs a phone that equals userId; the icon flag is
                        // not checked.
                        if (userBean != null && !TextUtils.isEmpty(userBean.getPhone())) {
                            if (userId.equals(userBean.getPhone())) {
                                initFmOrderLoginResponse(saveResponseJsonCache, "login_master");
                                return;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(FmLoginActivity.this, error);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The activity finishes only when the positive button is pressed, so the message stays
     * readable until the user confirms.
     */
    private void showAlert(String tips) {
        DialogUtil.showAlert(this, tips, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(com.taldabex.qddialog.colordialog.ColorDialog colorDialog) {
                colorDialog.dismiss();
                finish();
            }

        });
    }

    /**
     * The material refresh is only started here; its callback may arrive after finish. Any
     * exception thrown by the navigator is caught and only logged.
     */
    private void intentAction() {

        getMaterialList();

        dialogOff();
        finish();
        if (mAction == null) {
            return;
        }
        try {
            OrderNavigator.startOrderAction(FmLoginActivity.this, mAction, mActionData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal is posted through a Handler bound to the calling thread's looper. Pending posts
     * are removed in onDestroy.
     */
    protected void dialogOff() {
        if (mProgress != null && mProgress.isShowing()) {
            mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgress.dismiss();
                }
            });
        }
    }

    /**
     * A showLoading failure is caught, leaving the login to run without a visible HUD.
     */
    protected void dialogOn() {
        if (mProgress != null && mProgress.isShowing()) {
            return;
        }

        try {
            mProgress = DialogUtil.showLoading(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the extras and takes the mobile number from the user JSON as userId. It then parses
     * the action and picks a login. The update-plugin action finishes without logging in. The
     * master-data action uses loginNewMaster, and every other action uses loginNew.
     */
    public void initUserId(Bundle extras) {
        mBundle = extras;

        if (mBundle == null) {
            return;
        }

        String result_userid = null;

        String userJson = null;
        // Any failure while parsing, including a null bean, leaves result_userid null and leads to
        // the error toast below.
        try {
            userJson = mBundle.getString("plugin_gjuser_json");
            UserInfoBean userInfoBean = JSON.parseObject(userJson, UserInfoBean.class);
            qdUserToken = userInfoBean.getUserToken();
            qdUserId = userInfoBean.getId();
            qdUserName = userInfoBean.getName();
            result_userid = userInfoBean.getMobile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        userId = result_userid;

        if (TextUtils.isEmpty(result_userid)) {
            showErrorToast();
            return;
        }

        // The phone is saved before the action is parsed, so it is stored even when no action
        // follows.
        FmUserPrefs.saveSecretLoginPhone(result_userid);

        getAction();

        if ("com.calsalia.property.plugin.action_updateplugin".equals(mAction)) {
            finish();
            return;
        }

        if ("com.calsalia.fm.plugin.action_fm_master_data".equals(mAction)) {
            loginNewMaster();
        } else {
            loginNew();
        }
    }

    /**
     * Closes any HUD, shows the login failure message and ends the screen.
     */
    private void showErrorToast() {
        dialogOff();
        SingleToastUtil.show("登录爱助家失败！");
        finish();
    }

    /**
     * Marked final so subclasses cannot replace this entry point; missing intent data goes
     * straight to the error toast.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Log.e(TAG, "FmLoginActivity is started");
        Intent intent = getIntent();
        if (intent != null) {
            initUserId(intent.getExtras());
        } else {
            showErrorToast();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. bundle must be
     * non-null because its extras are copied into the intent.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Log.e(TAG, "start FmLoginActivity");
        Intent intent = new Intent(context, FmLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
