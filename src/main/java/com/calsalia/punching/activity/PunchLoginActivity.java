/*
 * Opens the attendance module from a host-supplied Bundle: it reads the user, reads the requested
 * action, logs in, then hands off to the attendance page. Data flows from the Bundle extras into
 * initUserId, which fills userId and qdUserToken, then getAction, which fills mAction and
 * mActionData, then login, which saves report data and queries base check info. A successful
 * response goes to processResponse, which navigates and closes this page. Every error path ends in
 * a toast or an alert followed by finish, and mProgress and mHandler are shared by the loading
 * show and dismiss steps.
 */
package com.calsalia.punching.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.punching.navigation.PunchNavigator;
import com.calsalia.punching.request.PunchRequest;
import com.calsalia.punching.bean.CheckInfoBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.crash.CrashReport;
import com.selvevio.plugin.common.library.secure.utils.PhoneEncryUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import org.json.JSONObject;

/**
 * 考勤登录页
 */
public class PunchLoginActivity extends Activity {

    private static final String TAG = PunchLoginActivity.class.getSimpleName();

    protected Activity mContext;

    private Bundle mBundle;
    private Handler mHandler;

    public KProgressHUD mProgress;
    public String userId;

    public String mAction;
    public String mActionData;

    public String qdUserToken;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller start this page from a Context that is not an
     * Activity, and all extras of the bundle are copied into the Intent.
     */
    public static void startActivity(Context mContext, Bundle bundle) {
        Log.e(TAG, "start LoginActivity");
        Intent intent = new Intent(mContext, PunchLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化常量
        mContext = this;

        Log.e(TAG, "LoginActivity is started");
        // 获取传递过来的bundle
        Intent msg = getIntent();
        if (msg != null) {
            initUserId(msg.getExtras());
        } else {
            showErrorToast();
        }

        // The crash upload runs after the whole login chain is started, even when the page has
        // already called finish.
        CrashReport.getInstance().upload(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops a dismiss that dialogOff posted but had not yet run, so it cannot fire after
        // the page is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void initUserId(Bundle bundle) {
        mBundle = bundle;
        if (mBundle == null) {
            return;
        }

        // 获取userId
        userId = null;
        // The JSON user takes priority: its mobile becomes userId and its token is kept, while a
        // parse failure is only logged and falls through to the plain USERID extra.
        String userJsonString = mBundle.getString("plugin_gjuser_json");
        try {
            UserInfoBean userInfoBean = JSON.parseObject(userJsonString, UserInfoBean.class);
            if (userInfoBean != null) {
                qdUserToken = userInfoBean.getUserToken();
                userId = userInfoBean.getMobile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(userId)) {
            userId = mBundle.getString("USERID");
        }

        // userId为NULL
        if (TextUtils.isEmpty(userId)) {
            // bundle解析失败
            showErrorToast();

            return;
        }

        // getAction leaves mAction null when plugin_param is missing or yields no action, and in
        // both cases the page is already finishing.
        getAction();
        // getAction has shown the error or closed the page
        if (TextUtils.isEmpty(mAction)) {
            return;
        }

        // 只升级了插件，不再继续登陆
        if ("com.calsalia.property.plugin.action_updateplugin".equals(mAction)) {
            finish();
            return;
        }

        // 登录
        login();
    }

    private void getAction() {
        String jsStr = mBundle.getString("plugin_param");
        if (jsStr == null) {
            showErrorToast();
            return;
        }
        Log.e(TAG, "params>>>" + jsStr);
        String action = null;
        String actionData = null;

        // The two parses are independent, and a missing key stops a block before assigning; for
        // {"action":"a","data":"d"} the second block throws at toaction and leaves a/d, while for
        // {"toaction":"t","woid":"5"} the first throws and the second sets t/5.
        try {
            JSONObject jo = new JSONObject(jsStr);
            action = jo.getString("action");
            actionData = jo.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When both forms are present, toaction overrides action, but data from the first block
        // survives unless informid or woid is also present.
        try {
            JSONObject jo = new JSONObject(jsStr);
            action = jo.getString("toaction");
            if (jo.has("informid")) {
                actionData = jo.getString("informid");
            } else if (jo.has("woid")) {
                actionData = jo.getString("woid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(action)) {
            mAction = null;
            mActionData = null;
            finish();
        } else {
            mAction = action;
            mActionData = actionData;
        }
    }

    /**
     * 考勤登录
     */
    private void login() {
        /**保存加密后的手机号*/
        UserReportUtils.saveEncrypPhone(PhoneEncryUtil.encrypPhone(userId));
        /**保存业务类型*/
        UserReportUtils.saveBusinessType(ReportBusinessType.PUNCHING.name());

        PunchRequest.queryBaseCheckInfo(new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                dialogOff();
                processResponse(result);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException e, String failureResult) {
                dialogOff();

                if (e != null) {
                    // Error codes 410, 411 and 412 show a modal alert whose button closes the
                    // page; other errors only toast and then finish.
                    if (e.getErrorCode() == 412) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 410) {
                        showAlert(e.getErrorMsg());
                    } else if (e.getErrorCode() == 411) {
                        showAlert(e.getErrorMsg());
                    } else if (e != null && !TextUtils.isEmpty(e.getErrorMsg())) {
                        ToastUtil.show(PunchLoginActivity.this, e.getErrorMsg());
                        finish();
                    } else if (!TextUtils.isEmpty(failureResult)) {
                        ToastUtil.show(PunchLoginActivity.this, failureResult);
                        finish();
                    }
                } else {
                    if (!TextUtils.isEmpty(failureResult)) {
                        ToastUtil.show(PunchLoginActivity.this, failureResult);
                        finish();
                    }
                }
            }
        });
    }

    private void processResponse(String result) {
        CheckInfoBean checkInfoBean = JSON.parseObject(result, CheckInfoBean.class);
        // A null bean or null data returns without navigating or finishing, so the page stays
        // open.
        if (null == checkInfoBean || null == checkInfoBean.getData())
            return;

        PunchNavigator.openPunchingPage(mContext, checkInfoBean.getData());

        // Finishing after navigation removes this page, so going back does not return to it.
        finish();
    }

    private void showAlert(String msg) {
        DialogUtil.showAlert(this, msg, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    // 弹框提示，初始化UserId失败
    private void showErrorToast() {

        dialogOff();

        ToastUtil.show(mContext, "登录爱助家失败！");

        finish();
    }

    protected void dialogOff() {
        if (null != mProgress && mProgress.isShowing()) {
            // The dismiss is posted through a stored Handler so onDestroy can cancel it.
            mHandler = new Handler();
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mProgress.dismiss();
                }

            });
        }
    }

    protected void dialogOn() {
        // A loader that is already showing is reused, so repeated start callbacks do not stack
        // loaders.
        if (null != mProgress && mProgress.isShowing()) {
            return;
        }

        try {
            mProgress = DialogUtil.showLoading(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
