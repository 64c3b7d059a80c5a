/*
 * Developer screen for switching the server environment, toggling encrypted transport, showing
 * screen metrics, opening the QR scanner and testing hot-fix patches. Picking an environment in
 * the spinner stores it in mSelectEv and asks the presenter to log out. The environment actually
 * changes only inside the logout callbacks, which then re-initialise the IM client with an app key
 * chosen by the selection and return to the main screen. currentDev derives the active environment
 * from the base URL; it feeds the labels and gates the encryption toggle.
 */
package com.taldabex.guanjia.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.tinker.util.PatchFileHelper;
import com.taldabex.guanjia.framework.tinker.util.TinkerPatchHelper;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.LogoutView;
import com.taldabex.guanjia.mine.presenter.LogoutPresenter;
import com.taldabex.guanjia.util.EnvConfig;
import com.taldabex.guanjia.wiget.MySpinner;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

/**
 * 类的描述 ：特殊模式 用于切换域名
 */
public class SpecialActivity extends BlueBaseTitleActivity<LogoutView, LogoutPresenter> implements LogoutView, View.OnClickListener {

    private Button btnScan;//测试扫一扫功能
    private Button btnSecureTransport;
    private TextView tvSecureTransport;
    private TextView tvDisplayMetric;
    private MySpinner mAppCompatSpinner;
    private TextView mCurrentDev;//当前环境
    private TextView mCurrentVersion;//当前版本
    /**
     * Environment chosen in the spinner. It is set before logout is requested and read by both
     * logout callbacks, and stays null until the user makes a real selection.
     */
    private String mSelectEv;

    /**
     * 热修复测试的按钮
     */
    private RelativeLayout mHotfixTest;
    private RelativeLayout mCleanPatchTest;

    /**
     * Spinner reports one onItemSelected for its starting position once the adapter is set. This
     * flag swallows that first event, so simply opening the screen does not trigger a logout.
     */
    private boolean isInitial = true;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_special_layout;
    }

    @Override
    protected String getTitleText() {
        return "特殊模式";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        btnScan = (Button) findViewById(R.id.btn_scan);
        mAppCompatSpinner = (MySpinner) findViewById(R.id.spinner_activity_sepacial_layout);
        mCurrentDev = (TextView) findViewById(R.id.tv_activity_special_layout);
        // currentDev returns null for a base URL it does not recognise, and string concatenation
        // then prints "null".
        mCurrentDev.setText("当前环境为：" + currentDev());
        mCurrentVersion = (TextView) findViewById(R.id.tv_activity_speacial_version);
        mCurrentVersion.setText("当前版本为: " + "V" + PackageUtil.getVersionName(mContext));
        initSpinner();
        mHotfixTest = (RelativeLayout) findViewById(R.id.rl_activity_setting_layout_hotfix_test);
        mCleanPatchTest = (RelativeLayout) findViewById(R.id.rl_activity_setting_layout_clean_patch);
        btnSecureTransport = (Button) findViewById(R.id.btn_activity_setting_secure_transport);
        tvSecureTransport = (TextView) findViewById(R.id.tv_activity_setting_secure_transport);
        tvDisplayMetric = (TextView) findViewById(R.id.tv_display_metric);
    }

    @Override
    protected void setListener() {
        mHotfixTest.setOnClickListener(this);
        mCleanPatchTest.setOnClickListener(this);

        btnSecureTransport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is allowed only when the base URL maps to "qa" or "dev". An
                // unrecognised URL (null) and production ("api") both get the refusal toast.
                if ("qa".equals(currentDev()) || "dev".equals(currentDev())) {
                    // Flips the global EasyHttp flag. The label below is then rebuilt from the
                    // value read back, not from the local negation.
                    EasyHttp.getInstance().setSecureTransport(!EasyHttp.isSecureTransport());
                    ToastUtils.showShortToast(mContext, "切换加密模式成功");
                    tvSecureTransport.setText("当前加密模式为：" + (EasyHttp.isSecureTransport() ? "加密" : "未加密"));
                } else {
                    ToastUtils.showShortToast(mContext, "当前环境不支持切换加密模式");
                }
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance();
                ActivityNavigator.startScanQRCode(mContext, "-1");
            }
        });
    }

    @Override
    protected void onProcess() {
        tvSecureTransport.setText("当前加密模式为：" + (EasyHttp.isSecureTransport() ? "加密" : "未加密"));
        tvDisplayMetric.setText(getDisplayMetricsInfo(mContext));
    }

    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public LogoutView createView() {
        return this;
    }

    @Override
    public void logoutFailure(ApiException baseResponse) {
        clearDialogs();
        // Only error code 614 is handled. It switches the environment, resets the IM key and
        // navigates, but it skips the database clear and statistics calls that logoutSuccess
        // makes. Any other code only closes the progress dialog.
        if (baseResponse.getCode() == 614) {
            EnvConfig.getInstance().switchEnvironment(mSelectEv);
            mCurrentDev.setText("当前环境为：" + mSelectEv);
            // Only "qa" selects the QA app key; "dev" and "api" both take the production key.
            // logoutSuccess uses the same rule.
            if (mSelectEv.equals("qa")) {
                //切换到测试环境
                RongIMClient.getInstance().switchAppKey("RONG_QA_APP_KEY");
                RongIM.init(getApplication(),"RONG_QA_APP_KEY");
            } else {
                //切换到正式环境
                RongIMClient.getInstance().switchAppKey("RONG_PROD_APP_KEY");
                RongIM.init(getApplication(),"RONG_PROD_APP_KEY");
            }
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.mine_logout_success_toast));
            ActivityNavigator.getInstance().logoutToMain(mContext);
        }
    }

    @Override
    public void logoutSuccess(ToastResponse toastResponse) {
        clearDialogs();
        //切换环境
        EnvConfig.getInstance().switchEnvironment(mSelectEv);
        mCurrentDev.setText("当前环境为：" + mSelectEv);
        //清除数据库
        DbManager.getInstance(UserInfoUtils.getInstance().getId()).clearInstance();
        if (mSelectEv.equals("qa")) {
            //切换到测试环境
            RongIMClient.getInstance().switchAppKey("RONG_QA_APP_KEY");
            RongIM.init(getApplication(),"RONG_QA_APP_KEY");
        } else {
            //切换到正式环境
            RongIMClient.getInstance().switchAppKey("RONG_PROD_APP_KEY");
            RongIM.init(getApplication(),"RONG_PROD_APP_KEY");
        }
        // 切换环境退出登陆上传空的埋点数据
        QdStatistics.INSTANCE.onUserSignOff();
        QdStatistics.INSTANCE.uploadAndUpdateBaseInfoTable(UserInfoUtils.getInstance().getId(),null,null);
        ToastUtils.showLongToast(mContext, toastResponse.getToast());
        ActivityNavigator.getInstance().logoutToMain(mContext);
    }

    /**
     * 判断当前用到什么环境
     */
    private String currentDev() {
        // Substring checks run in order and the first match wins. The production URL is reported
        // as "api", which matches the spinner's option text.
        String baseUrl = EnvConfig.getInstance().getBaseUrl();
        if (baseUrl.contains("devgw")) {//开发环境
            return "dev";
        } else if (baseUrl.contains("qa-host")) {//测试环境
            return "qa";
        } else if (baseUrl.contains("prod-host")) { //正式环境
            return "api";
        } else {
            return null;
        }
    }

    /**
     * 初始化spinner
     */
    private void initSpinner() {
        // Array order fixes the spinner positions. Index 0 is "qa", so the skipped initial event
        // always refers to "qa" whatever environment is active.
        final String[] environments = {"qa", "dev", "api"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, environments);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mAppCompatSpinner.setAdapter(arrayAdapter);
        mAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInitial) {
                    isInitial = false;
                } else {
                    ToastUtils.showShortToast(SpecialActivity.this, "选择了[" + environments[position] + "]");
                    mSelectEv = environments[position];
                    // Progress is shown before logout, and both logout callbacks close it with
                    // clearDialogs. If presenter is null the choice is stored but nothing else
                    // happens.
                    if (presenter != null) {
                        showProgress();
                        presenter.logout();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public String getDisplayMetricsInfo(Context context) {
        // Any missing link in the context-resources-metrics chain returns the fixed fallback text
        // instead of throwing.
        if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() == null) {
            return "无法获取";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("DisplayMetrics:").append("\n");

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float heightPixels = dm.heightPixels;
        float widthPixels = dm.widthPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        float scaledDensity = dm.scaledDensity;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        // Diagonal in pixels divided by densityDpi, not by xdpi or ydpi. Example: 1080x1920 at 480
        // gives sqrt(1166400 + 3686400) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 inch.
        double screenSize = Math.sqrt(Math.pow(heightPixels, 2) + Math.pow(widthPixels, 2)) / densityDpi;

        // Each value is formatted with the default locale, so decimal separators follow device
        // settings. Pixel counts were widened to float and print with two decimals.
        sb.append(String.format(Locale.getDefault(),"heightPixels: %.2fpx", heightPixels)).append("\n");
        sb.append(String.format(Locale.getDefault(),"widthPixels: %.2fpx", widthPixels)).append("\n");
        sb.append(String.format(Locale.getDefault(),"density: %.2f", density)).append("\n");
        sb.append(String.format(Locale.getDefault(),"densityDpi: %d", densityDpi)).append("\n");
        sb.append(String.format(Locale.getDefault(),"scaledDensity: %.2f", scaledDensity)).append("\n");
        sb.append(String.format(Locale.getDefault(),"screenSize(计算得出的): %.2finch", screenSize)).append("\n");
        sb.append(String.format(Locale.getDefault(),"xdpi: %.2f", xdpi)).append("\n");
        sb.append(String.format(Locale.getDefault(),"ydpi: %.2f", ydpi)).append("\n");

        return sb.toString();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_activity_setting_layout_hotfix_test://热修复测试
                // The toast shows only the external storage root. The patch itself is read from a
                // fixed file name directly inside that root.
                ToastUtils.showShortToast(getApplicationContext(), "热修复patch路径=＝" + Environment.getExternalStorageDirectory().getAbsolutePath());
                TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(),
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk");
                break;

            case R.id.rl_activity_setting_layout_clean_patch://清除patch
                // Tinker's own patch data is cleaned first, then TinkerPatchHelper clears its
                // stored patch state.
                TinkerApplicationHelper.cleanPatch(PatchFileHelper.getApplicationLike());
                TinkerPatchHelper.getInstance().clearPatch();
                break;

            default:
                break;
        }
    }
}
