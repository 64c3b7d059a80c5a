/*
 * Builds the About screen from the cached app custom config and the launching intent. onQdCreated
 * stores the about-protocol setting and the agreement skip model in fields. initView fills in the
 * logo and the version line, and hides the agreement row when the config turns display off.
 * onClick then either launches the skip model or shows a failure toast. onResume and onPause mark
 * the visit as the "About" page for QdStatistics.
 */
package com.taldabex.guanjia.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mine.presenter.ProprietorInfoPresenter;
import com.taldabex.guanjia.presenter.contract.CommonView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * Description: 我的-关于我们页面
 */
public class AboutGuanJiaActivity extends BlueBaseTitleActivity<CommonView, ProprietorInfoPresenter> implements
        CommonView, View.OnClickListener {

    /**
     * Intent extra key for the skip model that the agreement row opens; callers must put a
     * non-empty string under it, or tapping the row only shows a toast.
     */
    public static final String AGREEMENT_SKIP_MODEL="agreement_skip_model";
    private LinearLayout mAgreement;
    private AppConfigBean.CustomConfig.MyPage.SettingPage.MyAbout myAbout;
    private String agreementSkipModel;
    private AppConfigBean.CustomConfig.MyPage.SettingPage.MyAboutProtocol myAboutProtocol;

    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.about_guanjia);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_about_guanjia_layout;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        AppConfigBean.CustomConfig appCustomConfig = UserInfoUtils.getInstance().getAppCustomConfig();
        // Any level of the config chain may be null; if one is, both fields stay null and the
        // agreement row keeps its layout-default visibility.
        if(appCustomConfig!=null&&appCustomConfig.getMyPage()!=null&&appCustomConfig.getMyPage().getSettingPage()!=null){

            myAbout = appCustomConfig.getMyPage().getSettingPage().getMyAbout();
            myAboutProtocol = appCustomConfig.getMyPage().getSettingPage().getMyAboutProtocol();
        }

        Intent intent = getIntent();
        // Read once here; a missing extra stays null and is handled in onClick.
        agreementSkipModel = intent.getStringExtra(AGREEMENT_SKIP_MODEL);

    }

    @Override
    protected void initView() {
        TextView textViewVersion = (TextView) findViewById(R.id.tv_activity_about_guanjia_layout);
        mAgreement = (LinearLayout) findViewById(R.id.ll_activity_about_guanjia_layout_agreement);
        RoundedImageView iv_logo = (RoundedImageView) findViewById(R.id.iv_logo);
        iv_logo.setImageResource(R.drawable.logo_guanjia);
        AppConfigBean appConfig = UserInfoUtils.getInstance().getAppConfig();

        // Joins the app name, a literal "V" and the package version name, so a version name of
        // 3.1.0 shows as the app name followed by "V3.1.0".
        textViewVersion.setText(AppContextUtils.getStringById(com.selvevio.sdk.R.string.app_name) + "V" + PackageUtil.getVersionName(mContext));

        //是否展示协议
        if(myAboutProtocol!=null&&!myAboutProtocol.getDisplay()){
            mAgreement.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onProcess() {}

    @Override
    protected void setListener() {
        mAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_about_guanjia_layout_agreement:
                QdStatistics.INSTANCE.onEvent("event_Mine_Settings_About_protocolClick", "Mine_Settings_About_protocolClick", null, null);
                // An empty or absent skip model ends in the "content fetch failed, please retry"
                // toast instead of a launch; the click event above is logged in both cases.
                if(!TextUtils.isEmpty(agreementSkipModel)){
                    //跳转协议
                    PluginLauncher.launchBySkipModel(mContext,agreementSkipModel);
                }else{
                    ToastUtils.showShortToast(mContext,"内容获取失败，请重试");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("About");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("About", null);
    }

    @Override
    public ProprietorInfoPresenter createPresenter() {
        return new ProprietorInfoPresenter();
    }

    @Override
    public CommonView createView() {
        return this;
    }
}
