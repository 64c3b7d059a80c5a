/*
 * Turns launch extras into a signed-in state and then forwards to another screen. It reads the
 * user's phone from a JSON user extra, and a target action plus an id from a JSON parameter extra,
 * and it closes at once if either is missing. If the locally stored user already has that phone it
 * forwards immediately. Otherwise it logs in by phone, saves the returned user and then forwards.
 * Forwarding starts an intent whose action is the parsed action, carrying the id as both taskId
 * and orderId, and then finishes this activity.
 */
package com.calsalia.sc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ScUserBean;
import com.calsalia.sc.signin.ScLocalStore;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.user.ScUserInfo;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import org.json.JSONObject;

/**
 * 说明: 登录入口
 */
public class ScLoginActivity extends Activity {

    /**
     * Set by getAction. It is null when the parameter extra is missing, cannot be parsed, or has
     * neither action key.
     */
    public String mAction;
    public String mActionData;

    public String userId;


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras there is nothing to parse, so the activity closes without showing
        // anything.
        if (intent != null && intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            String phone = getPhoneNumber(b);
            getAction(b);
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(mAction)) {
                finish();
            } else {
                final ScUserInfo userInfo = ScLocalStore.getInstance().getScUserInfo();
                // A matching stored phone skips the network login. A different phone triggers a
                // fresh login, whose result is saved as the local user.
                if (userInfo != null && phone.equals(userInfo.getTelphone())) {
                    intentAction();
                } else {
                    loginSc(phone);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 获取action
     *
     * @param bundle
     */

    private void getAction(Bundle bundle) {
        // The parameter extra is a JSON string. "action" is preferred over "toaction", and
        // "informid" over "woid". For example, {"toaction":"X","woid":"7"} gives mAction "X" and
        // mActionData "7".
        String data = bundle.getString("plugin_param");
        if (data == null) return;
        String action = null;
        String id = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("action"))
                action = jsonObject.getString("action");
            else if (jsonObject.has("toaction"))
                action = jsonObject.getString("toaction");

            if (jsonObject.has("informid"))
                id = jsonObject.getString("informid");
            else if (jsonObject.has("woid"))
                id = jsonObject.getString("woid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAction = action;
        mActionData = id;
    }

    /**
     * 登录
     *
     * @param phone
     */
    private void loginSc(final String phone) {
        EasyHttp.get(ApiPaths.loginPatrolUrl + phone)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<ScUserBean>() {
                    @Override
                    public void onSuccess(ScUserBean userObject) {
                        initScLoginResponse(userObject);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // If login fails but the phone equals the stored secret-login phone, it
                        // still forwards using local data. Other errors show a toast and close.
                        if (ScLocalStore.getInstance().getSecretLoginPhone() != null &&
                                phone.equals(ScLocalStore.getInstance().getSecretLoginPhone())) {
                            intentAction();
                        } else if (e != null) {
                            ToastUtil.show(ScLoginActivity.this, e.getMessage());
                            finish();
                        }
                    }

                });

    }

    /**
     * 获取手机号
     *
     * @param b
     * @return
     */
    public String getPhoneNumber(Bundle b) {
        // Returns the mobile number only when the user JSON parses and has an id. A parse error or
        // a missing id yields "", which onCreate treats as no phone.
        try {
            String userJson = b.getString("plugin_gjuser_json");
            if (!TextUtils.isEmpty(userJson)) {
                UserInfoBean userInfoBean = JSON.parseObject(userJson, UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getId() != null) {
                    return userInfoBean.getMobile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private void initScLoginResponse(ScUserBean userObject) {
        // An empty reply closes the activity without forwarding.
        if (userObject == null || userObject.getData() == null) {
            finish();
            return;
        }
        ScUserBean.DataBean el = userObject.getData();
        ScUserInfo userInfo = new ScUserInfo();
        userInfo.setLoginId(el.getLoginId());
        userInfo.setName(el.getName());
        userInfo.setOrganId(el.getOrganId());
        userInfo.setTelphone(el.getTelphone());
        userInfo.setUserId(el.getUserId());
        ScLocalStore.getInstance().saveScUserInfo(userInfo);
        // The phone and business type are also handed to UserReportUtils for reporting.
        UserReportUtils.saveEncrypPhone(el.getTelphone());
        UserReportUtils.saveBusinessType(ReportBusinessType.SC.name());
        intentAction();
    }

    private void intentAction() {
        try {
            // The action must resolve to some activity. If none does, startActivity throws, and
            // the catch still finishes this activity.
            Intent intent = new Intent(mAction);
            // The same id is put under both keys, so either kind of target screen can read it.
            intent.putExtra("taskId", mActionData);
            intent.putExtra("orderId", mActionData);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


    }

}
