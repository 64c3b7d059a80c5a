/*
 * Runs the launch screen: it shows a splash image, asks for agreement to an updated privacy policy
 * until it has been accepted, then asks StartPresenter for a poster and routes on to a poster, the
 * guide, login or the next login step. onQdCreate prepares the window and density and starts
 * fetching the jump template for the policy link. onProcess then either shows the consent dialog
 * or loads the poster at once. Routing happens in the SplashPosterView callbacks, and every branch
 * that leaves this screen posts a delayed Runnable that starts the next activity, restores the
 * density saved in onQdCreate and finishes. mAgreementSkipModel is shared between the async
 * template request and the clickable span in the dialog.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.view.SplashPosterView;
import com.taldabex.guanjia.presenter.StartPresenter;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.Density;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * @Description 新的闪屏页
 */
public class NewSplashActivity extends NewGJBaseActivity<SplashPosterView,StartPresenter>
                        implements SplashPosterView{
    private ImageView loadingImg;

    /**
     * Jump template for the policy link, set asynchronously by getSkipMode. It stays null if the
     * request fails or returns null, and then a tap on the link shows a toast instead of opening
     * anything.
     */
    private String mAgreementSkipModel;

    /**
     * 获取点击隐私权相关政策跳转模板
     */
    private void getSkipMode() {
        // Fired first in onQdCreate so the template has time to arrive before the user can tap the
        // link. Errors are ignored and simply leave mAgreementSkipModel unset.
        EasyHttp.post(ApiUrls.SKIP_MODEL_URL)
                .execute(new SimpleCallBack<SkipModelBean>() {
                    @Override
                    public void onSuccess(SkipModelBean skipModelBean) {
                        if (skipModelBean != null) {
                            mAgreementSkipModel = skipModelBean.getAgreementSkipMode();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Even when this callback runs, the user goes on to the login step after one second; only the
     * CRM report permission is left unchanged.
     */
    @Override
    public void failUpdatePermission() {
        //跳转到下一步
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                DeviceUtils.restoreDensity(NewSplashActivity.this);
                finish();
            }
        }, 1000);
    }

    @Override
    protected void initView() {
        loadingImg = (ImageView) findViewById(R.id.loading_img);
    }

    @Override
    public void noPoster() {
        // The key defaults to true, so on a fresh install the guide is shown. Only once the key
        // holds false does this screen ask the presenter to check login instead.
        if(!DefaultSpUtils.getInstance().getBoolean("showMainThreadGuide_v6", true)) {
            presenter.checkLoginAndNavigate();
        }else{
            AppContextUtils.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.getInstance().startGuide(mContext);
                    DeviceUtils.restoreDensity(NewSplashActivity.this);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public StartPresenter createPresenter() {
        return new StartPresenter();
    }

    @Override
    public SplashPosterView createView() {
        return this;
    }

    @Override
    public void on2Login() {
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.getInstance().startLogin(mContext, false);
                DeviceUtils.restoreDensity(NewSplashActivity.this);
                finish();
            }
        }, 1000);
    }

    @Override
    public void on2MainActivity() {
        // Gets the DbManager instance for the current user id. An empty id skips the permission
        // fetch and goes straight to the login step after one second.
        DbManager.getInstance(UserInfoUtils.getInstance().getId());
        String userId = UserInfoUtils.getInstance().getId();
        if (!TextUtils.isEmpty(userId)) {
            // No navigation happens in this branch, so the activity stays open until another view
            // callback leaves the screen.
            presenter.fetchPermissions();
        } else {
            AppContextUtils.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                    DeviceUtils.restoreDensity(NewSplashActivity.this);
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onProcess() {
        loadingImg.setImageResource(R.drawable.splash_img_new);
        // privacy_policy stays false until the user accepts the dialog, so the dialog appears on
        // every launch until then.
        final SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirst = sharedPreferences1.getBoolean("privacy_policy", false);
        if (isFirst == false) {

            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(15, 15, 15, 15);
            //文字颜色变化
            SpannableStringBuilder ssb = new SpannableStringBuilder("\u5c0a\u656c\u7684\u7528\u6237\uff0c\u4f60\u597d\n\n\u4e3a\u4e86\u52a0\u5f3a\u5bf9\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u4fdd\u62a4\uff0c\u6839\u636e\u6700\u65b0\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u6211\u4eec\u66f4\u65b0\u4e86\u9690\u79c1\u653f\u7b56\uff0c\u8bf7\u60a8\u4ed4\u7ec6\u9605\u8bfb\u5e76\u786e\u8ba4\"\u9690\u79c1\u6743\u76f8\u5173\u653f\u7b56\"\uff0c\u6211\u4eec\u5c06\u4e25\u683c\u6309\u7167\u653f\u7b56\u5185\u5bb9\u4f7f\u7528\u548c\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\uff0c\u4e3a\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1\uff0c\u611f\u8c22\u60a8\u7684\u4fe1\u4efb\u3002");
            TextAgreementClick textAgreementClick = new TextAgreementClick();
            //变色位置
            ssb.setSpan(textAgreementClick, 55, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent
            // highlight hides the selection colour after a tap.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(ssb);
            DialogUtil.showConfirmWithView(
                    mContext, textView,
                    "#ffffff",
                    "隐私政策更新",
                    "同意，并继续",
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            SharedPreferences.Editor editor = sharedPreferences1.edit();
                            editor.putBoolean("privacy_policy", true);
                            // commit writes synchronously, so the accepted flag is stored before
                            // the poster flow starts and may finish this activity.
                            editor.commit();
                            presenter.loadSplashPoster();
                        }
                    }, "不同意，退出",
                    new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    // The dialog is dismissed without animation before finish, so it is not left
                    // showing over a finishing activity.
                    if (dialog != null && dialog.isShowing()){
                        dialog.setAnimationEnable(false);
                        dialog.dismiss();
                    }
                    finish();
                }
                    });
            // Returning here keeps the poster from loading until the user accepts. Declining
            // finishes the activity without ever loading it.
            return;
        }
        presenter.loadSplashPoster();

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        getSkipMode();

        //设置成文全屏展开
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Adapts the density to the screen width, then records the default density values so each
        // exit path can put them back with DeviceUtils.restoreDensity.
        Density.getInstance(getApplication()).setOrientation(this, "width");
        DeviceUtils.saveDensity(Density.getInstance(getApplication()).getDefaultDensity(),
                Density.getInstance(getApplication()).getDefaultDensityDpi(), Density.getInstance(getApplication()).getDefaultScaledDensity());
        setContentView(R.layout.activity_splash);

        QdStatistics.INSTANCE.updateBaseInfoTable(UserInfoUtils.getInstance().getId(),null,null);

        // When the launcher starts this activity but it is not the root of its task, the app is
        // already running. Finishing here returns the user to that task instead of restarting the
        // launch flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }

    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showPoster(String posterUrl) {
        // Leaves after 500 ms rather than the one second used by the other paths, handing
        // posterUrl to ActivityNavigator.startPoster.
        Log.d("showPoster=========", posterUrl);
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.getInstance().startPoster(NewSplashActivity.this, posterUrl);
                DeviceUtils.restoreDensity(NewSplashActivity.this);
                finish();
            }
        }, 500);

    }

    @Override
    public void updatePermission(PermissionBean permissionBean) {
        // Stores the CRM create-report permission on the shared user info before the jump Runnable
        // is even posted.
        String createCRM = permissionBean.getPermisson().getCreateReportCRM();
        UserInfoUtils.getInstance().setCrmCreateReportPermission(createCRM);
        //跳转到下一步
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                DeviceUtils.restoreDensity(NewSplashActivity.this);
                finish();
            }
        }, 1000);
    }

    /**
     * Span placed on the coloured range of the consent message. It opens the fetched jump
     * template, or shows a retry toast if the template has not arrived.
     */
    private class TextAgreementClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(mAgreementSkipModel)) {
                //跳转模板
                PluginLauncher.launchBySkipModel(mContext, mAgreementSkipModel);
            } else {
                //获取跳转模板失败，提示用户“内容获取失败，请重试”
                ToastUtils.showShortToast(mContext, "\u5185\u5bb9\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super first applies the default link styling, which these two lines then override
            // with a fixed blue and no underline.
            ds.setColor(Color.parseColor("#0084ff"));
            ds.setUnderlineText(false);
        }
    }
}
