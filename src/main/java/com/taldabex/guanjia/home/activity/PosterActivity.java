/*
 * Shows a poster image for two seconds, with a skip button, before routing to the guide, the main
 * screen, login or the next login step. getData reads the poster URL from the intent and starts
 * the countdown. Either the end of the countdown or a skip tap calls jumpPage, which opens the
 * guide or asks LoginChecker to check login. The login callbacks re-enable skip, post a 500 ms
 * delayed navigation and finish. onResume and onPause record page start and end for statistics.
 */
package com.taldabex.guanjia.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.framework.activity.GJBaseActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.AppStorageUtils;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.presenter.LoginChecker;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.DeviceUtils;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

public class PosterActivity extends GJBaseActivity implements View.OnClickListener, NetListLoginView {
    /**
     * Receives this activity as its NetListLoginView.
     */
    private LoginChecker posterPresenter = new LoginChecker(this);
    private TextView jumpTv;
    private ImageView loadingImg;
    private CountDownTimer timer;
    public static final String POSTER_URL = "poster_url";
    private String posterUrl;

    /**
     * 获取权限
     */
    private void getPermission() {
        // Fire-and-forget: onCheckLoginOk does not wait for this request, so the permission may be
        // stored after the next screen has started. Errors are ignored.
        EasyHttp.post(ApiUrls.PERMISSION_URL)
                .execute(new SimpleCallBack<PermissionBean>() {
                    @Override
                    public void onSuccess(PermissionBean permissionBean) {
                        String createCRM = permissionBean.getPermisson().getCreateReportCRM();
                        UserInfoUtils.getInstance().setCrmCreateReportPermission(createCRM);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });


    }

    private void jumpPage() {
        // Uses the same key and default as the splash screen, so both screens agree on when the
        // guide is shown.
        if(!DefaultSpUtils.getInstance().getBoolean("showMainThreadGuide_v6", true)) {
            posterPresenter.checkLogin();
        }else{
            AppContextUtils.postDelayedOnMain(new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.getInstance().startGuide(mContext);
                    finish();
                }
            }, 500);
        }
    }

    /**
     * 恢复跳过按钮可点击
     */
    private void setBtnEnable() {
        if (jumpTv != null) {
            jumpTv.setEnabled(true);
        }
    }

    private void startCountDownCode() {
        // Two-second countdown with one-second ticks. The ticks do nothing, so only onFinish
        // matters and the timer acts as a cancellable two-second delay.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (jumpTv != null) {
                    // Disabling skip first means a tap during the hand-off cannot call jumpPage a
                    // second time.
                    jumpTv.setEnabled(false);
                }
                jumpPage();
            }
        };
        timer.start();

    }

    @Override
    protected void getData() {
        posterUrl = getIntent().getStringExtra(PosterActivity.POSTER_URL);
        ImageManager.displayImage(this, posterUrl, loadingImg, R.drawable.splash_img_new, R.drawable.splash_img_new);
        startCountDownCode();
    }

    @Override
    protected void initView() {
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        jumpTv = (TextView) findViewById(R.id.jump_tv);
    }

    @RequiresApi(api = 18)
    @Override
    public void loadNetList() {
        OpenDoorManager.getInstance(getApplicationContext()).syncDoorLimits(getApplicationContext());
    }

    /**
     * A failed login check still goes to the main screen, not to login.
     */
    public void onCheckLoginFail() {
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                setBtnEnable();
                ActivityNavigator.getInstance().startMain(mContext);
                finish();
            }
        }, 500);
    }

    public void onCheckLoginNo() {
        Log.d("posterActivity=========", "Login");
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                setBtnEnable();
                ActivityNavigator.getInstance().startLogin(mContext, false);
                finish();
            }
        }, 500);
    }

    @Override
    public void onCheckLoginOk() {
        // Gets the user's DbManager instance and starts the permission request without waiting for
        // it, then jumps to the login step after 500 ms.
        DbManager.getInstance(UserInfoUtils.getInstance().getId());
        getPermission();
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                setBtnEnable();
                LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
                finish();
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.jump_tv){
            // Disabled at once so repeated taps cannot navigate twice. If the double-click guard
            // trips, nothing else happens here and the countdown, which is still running, does the
            // navigation.
            jumpTv.setEnabled(false);
            if(AppStorageUtils.isDoubleClick()){
                // 防止快速点击引起的错误
            }else{
                QdStatistics.INSTANCE.onEvent("event_AdvertisingPage_upperrightSkip", "AdvertisingPage_upperrightSkip", null, null);
                // Cancelling the timer stops onFinish from calling jumpPage a second time.
                if (timer != null) {
                    timer.cancel();
                }
                jumpPage();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns before super.onKeyDown, so the base activity never handles it here.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNotLogin() {
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                setBtnEnable();
                ActivityNavigator.getInstance().startLogin(mContext, false);
                finish();
            }
        }, 500);
    }

    @Override
    protected void setListener() {
        jumpTv.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the AdvertisingPage timing that onResume starts.
        QdStatistics.INSTANCE.onPageEnd("AdvertisingPage");
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Restores the density saved by the splash screen before the layout is set, so the layout
        // is built with those values.
        DeviceUtils.restoreDensity(this);
        setContentView(R.layout.home_activity_poster);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for the same page name.
        QdStatistics.INSTANCE.onPageStart("AdvertisingPage", null);
    }
}
