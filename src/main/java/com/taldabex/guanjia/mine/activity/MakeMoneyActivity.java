/*
 * Shows a full-screen page with a background image. The intent supplies the image URL and a mini
 * program path. Tapping the image records a statistics event and, if WeChat is installed, launches
 * the mini program at that path with the user's mobile number appended. The back icon closes the
 * page, and no MVP view or presenter is created.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.utils.AppUtils;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MakeMoneyActivity extends NewGJBaseActivity<MvpView, BasePresenter> {

    private ImageView mIvMakeMoneyBg;
    private ImageView mIvBack;
    private String moneyImg;
    private String moneyUrl;
    /**
     * Intent key for the background image URL read in onQdCreate.
     */
    public static final String INTENT_MONEY_BG = "INTENT_MONEY_BG";
    /**
     * Intent key for the mini program page path opened when the image is tapped.
     */
    public static final String INTENT_MONEY_URL = "INTENT_MONEY_URL";

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView adds content, which is why
        // it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_make_money);
        moneyImg = getIntent().getStringExtra(INTENT_MONEY_BG);
        moneyUrl = getIntent().getStringExtra(INTENT_MONEY_URL);
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mIvMakeMoneyBg = (ImageView) findViewById(R.id.iv_make_money_bg);
        mIvBack = (ImageView) findViewById(R.id.iv_left);
    }

    @Override
    protected void setListener() {
        mIvMakeMoneyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no path in the intent, the image tap does nothing, not even the statistics
                // event.
                if (!TextUtils.isEmpty(moneyUrl)) {
                    openWeChatProcess(moneyUrl);
                }
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onProcess() {
        // Without an image URL, nothing is loaded into the background view.
        if (!TextUtils.isEmpty(moneyImg)) {
            ImageManager.displayImage(mContext, moneyImg, mIvMakeMoneyBg, R.drawable.shape_transparent,
                    R.drawable.shape_transparent);
        }
    }

    private void openWeChatProcess(String wePath) {
        // The event is logged before the install check, so taps made without WeChat installed are
        // still counted.
        QdStatistics.INSTANCE.onEvent("event_MakeMoneyDetails_NowMakeMoneyClick",
                "MakeMoneyDetails_NowMakeMoneyClick", null, null);
        //未安装微信
        if (!AppUtils.isAppAvilible(mContext, "com.tencent.mm")) {
            ToastUtil.show(mContext, getString(R.string.wechat_install_tip));
            return;
        }

        // Repeats the caller's empty check so the method stands on its own.
        if (TextUtils.isEmpty(wePath)) {
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        String path = wePath;
        // Appends the query parameters, so path "pages/a" becomes "pages/a?mobile=<user
        // mobile>&sourceType=1".
        path = path + "?mobile=" + UserInfoUtils.getInstance().getMobile() + "&sourceType=1";
        req.path = path;       //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        // Sends the launch request to WeChat; the return value is not checked.
        msgApi.sendReq(req);
    }
}
