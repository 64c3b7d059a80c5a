/*
 * Entry activity with no layout that signs a user into the new quality module and then forwards to
 * a target screen. onCreate reads the phone from the plugin_gjuser_json extra and the target
 * action from plugin_param, records report data, then queries the server by phone. A reply with an
 * organ id is cached to a file, its organ id is stored, and intentAction starts the target and
 * finishes. When the request fails, the cached reply is reused if the phone matches the stored
 * user. Missing input or an unusable reply ends in an error toast and finish.
 */
package com.calsalia.quality.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.intent.QualityPreferences;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.secure.utils.PhoneEncryUtil;
import com.selvevio.plugin.common.library.user.NewQualityUserBean;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class QmLoginActivity extends Activity {

    /**
     * mAction, mActionData and pcode are filled by getAction in onCreate and read later by
     * intentAction, after the network reply.
     */
    private String mAction;
    private String mActionData;
    private int pcode;

    /**
     * data must not be null because it is copied into the intent extras; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start this screen.
     */
    public static void startActivity(Context context, Bundle data) {
        Log.e("QmApplication", "start LoginActivity");

        Intent mIntent = new Intent(context, QmLoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtras(data);
        context.startActivity(mIntent);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            showErrorToast();
            return;
        }

        Bundle bundle = intent.getExtras();
        String phoneNumber = getPhoneNumber(bundle);
        getAction(bundle);
        // getAction must run before this check because it is what sets mAction.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mAction)) {
            showErrorToast();
            return;
        }

        //记录用户上报时的数据
        UserReportUtils.saveEncrypPhone(PhoneEncryUtil.encrypPhone(phoneNumber));
        UserReportUtils.saveBusinessType(ReportBusinessType.NewQM.name());

        loginNewQuality(phoneNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "event_login_new_quality");
    }


    private void showErrorToast() {
        ToastUtil.show(this, "管家登录失败！");
        finish();
    }

    /**
     * action wins over toaction and informid over woid. pcode keeps its previous value, 0 on a
     * fresh activity, when absent. Results are assigned after the try, so if parsing fails
     * partway, for example on a non-numeric pcode, the action and task id already read are kept. A
     * null extra leaves mAction null, which onCreate rejects.
     */
    private void getAction(Bundle bundle) {
        String data = bundle.getString("plugin_param");
        if (data == null) {
            return;
        }

        String action = null;
        String actionData = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("action")) {
                action = jsonObject.getString("action");
            } else if (jsonObject.has("toaction")) {
                action = jsonObject.getString("toaction");
            }

            if (jsonObject.has("informid")) {
                actionData = jsonObject.getString("informid");
            } else if (jsonObject.has("woid")) {
                actionData = jsonObject.getString("woid");
            }
            if (jsonObject.has("pcode")) {
                pcode = jsonObject.getInt("pcode");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mAction = action;
        mActionData = actionData;
    }

    /**
     * Returns the mobile only when the user JSON parses and has a non-null id. A missing extra,
     * bad JSON or a missing id gives an empty string. A null mobile still fails the
     * TextUtils.isEmpty check in onCreate.
     */
    public String getPhoneNumber(Bundle bundle) {
        try {
            String gjuser_json = bundle.getString("plugin_gjuser_json");
            if (!TextUtils.isEmpty(gjuser_json)) {
                UserInfoBean userInfo = JSON.parseObject(gjuser_json, UserInfoBean.class);
                if (userInfo != null && userInfo.getId() != null) {
                    return userInfo.getMobile();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void loginNewQuality(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.loginUrl, "登录", ReportBusinessType.NewQM.name());
        QualityApi.queryUserByPhone(phone, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String json) {

                processNewQualityResponse(json, phone);
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {

                //请求失败时，若当前用户已有缓存的登录数据，使用缓存登录
                String json = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("qm")}, "loginnewquality");
                // The cached reply is used only for the same phone as the stored user, so one
                // user's cached organ id is not applied to another. Otherwise the exception's
                // message is preferred over msg.
                if (phone.equals(UserInfoUtils.getInstance().getMobile()) && !TextUtils.isEmpty(json)) {
                    processNewQualityResponse(json, phone);

                } else if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                    ToastUtil.show(QmLoginActivity.this, e.getErrorMsg());
                    finish();

                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(QmLoginActivity.this, msg);
                    finish();
                } else {
                    showErrorToast();
                }
            }
        });
    }

    private void processNewQualityResponse(String json, String userPhone) {

        // A reply counts as a login only when data.organId is present. Writing it to the
        // loginnewquality file here is what feeds the offline fallback in loginNewQuality on a
        // later failed request.
        NewQualityUserBean bean = JSON.parseObject(json, NewQualityUserBean.class);
        if (null != bean && null != bean.getData() && null != bean.getData().getOrganId()) {
            EnumModuleUtils.getInstance().setModuleValue(5);
            FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("qm")}, "loginnewquality", json);
            UserReportUtils.saveQmOrganId(bean.getData().getOrganId());
            QualityPreferences.saveOrganId(bean.getData().getOrganId());

            //跳转action
            intentAction();
        } else {
            showErrorToast();
        }
    }


    private void intentAction() {
        if (mAction == null) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("taskId", mActionData);
         // pcode 2 replaces the requested action with the special task detail screen; in both
         // cases taskId carries the informid or woid value.
         if(2 == pcode){
            mIntent.setAction("com.calsalia.property.plugin.action_qualitySpecialTaskDetail");
        }else {
            mIntent.setAction(mAction);
        }
        startActivity(mIntent);
        finish();
    }

}
