/*
 * Drives a settings screen. On start it asks the presenter for the user's message setting, an
 * update check and the feedback links, and keeps a loading indicator up until all three answers
 * are in. Three Observable sources are merged, and each source's emitter is saved in a field. The
 * presenter's success and failure callbacks push one message through the matching emitter and
 * complete it, and the merged stream clears dialogs only once all three have completed. Taps on
 * the rows lead to analytics events, navigation, update checks, logout confirmation or a hidden
 * five-tap entry to a special screen.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.login.utils.UpdateUtil;
import com.taldabex.guanjia.login.utils.UserLogoutManager;
import com.taldabex.guanjia.presenter.contract.SettingsView;
import com.taldabex.guanjia.mine.presenter.UserSettingPresenter;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity<SettingsView, UserSettingPresenter> implements SettingsView, View.OnClickListener {


    private static final String TAG = SettingActivity.class.getSimpleName();
    private TextView mCheckUpdateDone;
    private View mCheckUpdateReady;
    private View mCheckUpdateArrow;
    private RelativeLayout mAbout;
    private RelativeLayout mChangePassword;
    private LinearLayout mCheckUpdate;
    private RelativeLayout mFeedBack;
    private ImageView mImageButton;
    private TextView mQuite;
    private TextView mTvAbortApp;
    private TextView mTvAbortAppProtocol;
    private LinearLayout mLlLayoutChangePassword;
    private TextView mTvChangePasswordTip;
    private TextView mEnvSelect;
    private Disposable disposable;
    /**
     * Emitters are captured when the merged stream in onProcess subscribes. emitter1 is finished
     * by the update-check callbacks, emitter2 by the feedback-link callbacks, and emitter3 by
     * updateUserSettingSuccess and updateUserSettingFailure.
     */
    private ObservableEmitter<String> emitter1;
    private ObservableEmitter<String> emitter2;
    private ObservableEmitter<String> emitter3;
    /**
     * A tap on the update row sets this so the next successful update check also opens the update
     * dialog. It is cleared only in onAppUpdateSuccess, so after a failed check it stays set.
     */
    private boolean clickToUpdate = false;
    /**
     * Mirrors the server's receive-system-message status: true when the status equals 1. A switch
     * tap sends its negation.
     */
    private boolean isSetting;
    /**
     * Skip models from the feedback-link request. Both stay null until getFeedBackUrlSuccess gets
     * a non-null bean, and while feedBackSkipModel is null or empty the feedback row does nothing.
     */
    private String feedBackSkipModel, agreementSkipModel;

    /**
     * mHits holds the uptimes of the last COUNTS taps on the environment label, oldest first.
     * COUNTS taps within DURATION milliseconds open the special screen.
     */
    private static final int COUNTS = 5;//点击次数
    private static final long DURATION = 3 * 1000;//规定有效时间
    private long[] mHits = new long[COUNTS];

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    /**
     * Sets the toggle drawable and the tips text from the same flag, so the two change together.
     */
    private void updateSwitchStatus(boolean isOpen) {
        mImageButton.setBackgroundResource(isOpen ? R.drawable.icon_toggle_open : R.drawable.icon_toggle_close);
        mTvAbortAppProtocol.setText(isOpen ? getString(R.string.mine_receive_system_message_notify_open_tips) : getString(R.string.mine_receive_system_message_notify_close_tips));
    }

    @Override
    public void getFeedBackUrlError(ApiException e) {
        // A null exception or an empty message shows no toast, but the emitter below is still
        // completed.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            showErrorCommonToast(e.getMessage());
        }
        // Completing emitter2 on failure as well lets the merged stream finish and clear the
        // loading dialog; otherwise the merge could never complete.
        if (emitter2 != null) {
            emitter2.onNext("获取用户协议、意见反馈等信息失败");
            emitter2.onComplete();
        }
    }

    @Override
    public void getFeedBackUrlSuccess(SkipModelBean feedBackUrl) {

        // emitter2 is completed before the bean is read, so a null bean still counts as an answer.
        if (emitter2 != null) {
            emitter2.onNext("获取用户协议、意见反馈等信息成功");
            emitter2.onComplete();
        }
        // With a null bean, the skip models keep their earlier values.
        if (feedBackUrl != null) {
            feedBackSkipModel = feedBackUrl.getCssSkipMode();
            agreementSkipModel = feedBackUrl.getAgreementSkipMode();
        }
    }

    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.setting);
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    protected void initView() {
        mLlLayoutChangePassword = (LinearLayout) findViewById(R.id.ll_layout_changePassword);
        mTvChangePasswordTip = (TextView) findViewById(R.id.tv_change_password_tip);
        mChangePassword = (RelativeLayout) findViewById(R.id.rl_activity_setting_layout_changePassword);
        mCheckUpdate = (LinearLayout) findViewById(R.id.rl_activity_setting_layout_checkUpdate);
        mCheckUpdateDone = (TextView) findViewById(R.id.activity_setting_layout_checkUpdate_done);
        mCheckUpdateReady = findViewById(R.id.activity_setting_layout_checkUpdate_ready);
        mCheckUpdateArrow = findViewById(R.id.activity_setting_layout_checkUpdate_arrow);
        mAbout = (RelativeLayout) findViewById(R.id.rl_activity_setting_layout_aboutGuanjia);
        mImageButton = (ImageView) findViewById(R.id.iv_activity_setting_messageSetting);
        mFeedBack = (RelativeLayout) findViewById(R.id.rl_setting_feedback);
        mQuite = (TextView) findViewById(R.id.rl_activity_setting_layout_quite);
        mEnvSelect = (TextView) findViewById(R.id.tv_activity_setting_layout_env);
        mTvAbortApp = (TextView) findViewById(R.id.tv_abort_app);
        mTvAbortAppProtocol = (TextView) findViewById(R.id.tv_abort_app_protocol);
        AppConfigBean.CustomConfig customConfig = UserInfoUtils.getInstance().getAppCustomConfig();
        // Any level of the custom config may be absent. The change-password row is hidden only
        // when display is explicitly false, and its label is replaced only by a non-empty display
        // name.
        if (customConfig != null && customConfig.getMyPage() != null && customConfig.getMyPage().getSettingPage() != null) {
            customConfig.getMyPage().getSettingPage().getMyAbout();
            AppConfigBean.CustomConfig.MyPage.SettingPage.MyUpdatePassword mUpdatePassword = customConfig.getMyPage().getSettingPage().getMyUpdatePassword();
            if (mUpdatePassword != null) {
                if (!mUpdatePassword.getDisplay()) {
                    mLlLayoutChangePassword.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mUpdatePassword.getDisplayName())) {
                    mTvChangePasswordTip.setText(mUpdatePassword.getDisplayName());
                }
            }
        }
    }

    @Override
    public void logoutFailure(ApiException e) {
        //失败
        clearDialogs();
        // Error code 614 takes the same path as a successful logout: the local session is cleared,
        // the app navigates to main and this screen finishes. Any other error only shows its
        // message.
        if (e.getCode() == 614) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.mine_logout_success_toast));
            UserLogoutManager.getInstance().logout();
            ActivityNavigator.getInstance().logoutToMain(mContext);
            finish();
        } else {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                showErrorCommonToast(e.getMessage());
            }
        }
    }

    @Override
    public void logoutSuccess(ToastResponse response) {
        //登出成功
        clearDialogs();
        ToastUtils.showLongToast(mContext, response.getToast());
        // The local logout runs before navigating to the main screen, and finish() removes this
        // screen from the back stack.
        UserLogoutManager.getInstance().logout();
        ActivityNavigator.getInstance().logoutToMain(mContext);
        finish();
    }

    @Override
    public void onAppUpdateFailure(ApiException e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            showErrorCommonToast(e.getMessage());
        }
        if (emitter1 != null) {
            emitter1.onNext("获取版本更新信息失败");
            emitter1.onComplete();
        }
    }

    @Override
    public void onAppUpdateSuccess(UpdateBean mUpdateBean) {
        if (emitter1 != null) {
            emitter1.onNext("获取版本更新信息成功");
            emitter1.onComplete();
        }
        // The update row shows either the done label, or the ready marker with its arrow, never
        // both.
        boolean upToDate = UpdateUtil.isAppUpToDate(mUpdateBean);
        if (upToDate) {//已经是最新
            mCheckUpdateDone.setVisibility(View.VISIBLE);
            mCheckUpdateReady.setVisibility(View.GONE);
            mCheckUpdateArrow.setVisibility(View.GONE);
        } else {//有新版本
            mCheckUpdateDone.setVisibility(View.GONE);
            mCheckUpdateReady.setVisibility(View.VISIBLE);
            mCheckUpdateArrow.setVisibility(View.VISIBLE);
        }
        // The automatic check started in onProcess only updates the row. The dialog opens only if
        // the update row was tapped before this result arrived.
        if (clickToUpdate) {
            UpdateUtil.showForceUpdateDialog(mContext, mUpdateBean, 2);
            clickToUpdate = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_setting_messageSetting:
                //消息设置
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_Messageswitch");
                // Loading shows while the flipped value is sent. The switch image changes only in
                // a later setting callback, not here.
                showLoading();
                presenter.updateUserSetting(!isSetting);
                break;
            case R.id.rl_activity_setting_layout_aboutGuanjia:
                //关于管家
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_aboutClick");
                ActivityNavigator.startAboutGuanJia(mContext, agreementSkipModel);
                break;
            case R.id.rl_activity_setting_layout_changePassword:
                //修改密码
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_changethePasswordClick");
                ActivityNavigator.startActivityOfClass(mContext, MineModifyPasswordActivity.class);//密码
                break;
            case R.id.rl_activity_setting_layout_checkUpdate:
                //检测更新
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_CheckupdateClick");
                // The flag is set before the request, so the success callback sees it.
                clickToUpdate = true;
                presenter.checkAppUpdate();
                break;
            case R.id.rl_activity_setting_layout_quite:
                //退出登录
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_quitClick");
                // Logout runs only after the user confirms. Loading shown then is cleared by
                // logoutSuccess or logoutFailure.
                DialogUtil.showConfirm(mContext, AppContextUtils.getStringById(R.string.dialog_logout_tip),
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog qdDialog) {
                                showLoading();
                                presenter.logout();
                            }
                        }
                );
                break;
            case R.id.rl_setting_feedback://意见反馈
                QDAnalysisManager.getInstance().onEvent("event_MineSettings_ProblemsfeedbackClick");
                if (!TextUtils.isEmpty(feedBackSkipModel)) {
                    PluginLauncher.launchBySkipModel(mContext, feedBackSkipModel);
                }
                break;
            case R.id.tv_activity_setting_layout_env:
                //把数组中的数据向前移动一位，把开机时间设置到最后一个数据中。
                if (mHits == null) {
                    mHits = new long[COUNTS];
                }
                // This drops the oldest stamp and stores now at the end. Example with COUNTS 5 and
                // DURATION 3000: taps at uptimes 10000, 10500, 11000, 11500 and 12000 leave
                // mHits[0] at 10000. Since 12000 - 10000 = 2000 ≤ 3000, the special screen opens.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHits[0] <= DURATION) {
                    // Nulling the array resets the count. The next tap allocates a fresh array, so
                    // five new taps are needed to open the screen again.
                    mHits = null;
                    //规定时间内连续点击COUNTS次后进入特别模式
                    ToastUtils.showShortToast(this, "进入特别模式");
                    ActivityNavigator.startActivityOfClass(this, SpecialActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy() stops the merged stream from calling back into this
        // activity after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("MineSettings");
    }

    @Override
    protected void onProcess() {
        // The three requests start first. Their callbacks later complete the emitters captured by
        // the merge below.
        presenter.loadUserSetting();
        presenter.checkAppUpdate();
        presenter.loadFeedBackUrl();
        // merge subscribes to the three create sources, and each subscribe only stores its
        // emitter. The merged onComplete fires once, after all three emitters complete. Observing
        // on the main thread makes clearDialogs run on the UI thread.
        Observable.merge(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter1 = emitter;
                    }
                }),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter2 = emitter;
                    }
                }),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter3 = emitter;
                    }
                })
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onNext(String s) {
                LogUtil.d(TAG + ":onNext:" + s);
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG + ":onComplete");
                clearDialogs();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG + ":onError:" + e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                LogUtil.d(TAG + ":onSubscribe");
                // Loading is shown when the stream subscribes and cleared in onComplete, so it
                // spans all three startup requests.
                showLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("MineSettings");
    }

    @Override
    protected void setListener() {
        mChangePassword.setOnClickListener(this);
        mCheckUpdate.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mImageButton.setOnClickListener(this);
        mQuite.setOnClickListener(this);
        mEnvSelect.setOnClickListener(this);
        mFeedBack.setOnClickListener(this);
        // The switch starts non-clickable. Only updateUserSettingSuccess, with a non-null setting,
        // enables it, so a tap never flips a value that was not received.
        mImageButton.setClickable(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        //失败
        showErrorCommonToast(msg);
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void updateUserSettingFailure(ApiException e) {//设置失败
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            showErrorCommonToast(e.getMessage());
        }
        // Completing emitter3 on failure lets the merged stream finish, as with the other two.
        if (emitter3 != null) {
            emitter3.onNext("获取用户设置信息成失败");
            emitter3.onComplete();
        }
    }

    @Override
    public void updateUserSettingResult(UserSettingBean result) {
        if (result != null && result.getHkUserSettingPO() != null) {
            // Updates the flag and the switch but, unlike updateUserSettingSuccess, neither
            // completes emitter3 nor makes the switch clickable.
            isSetting = 1 == result.getHkUserSettingPO().getReceiveSysMessageStatus();
            updateSwitchStatus(isSetting);
        }
    }

    @Override
    public void updateUserSettingSuccess(UserSettingBean result) {//设置成功
        if (emitter3 != null) {
            emitter3.onNext("获取用户设置信息成功");
            emitter3.onComplete();
        }
        if (result != null && result.getHkUserSettingPO() != null) {
            mImageButton.setClickable(true);
            // The switch becomes clickable before the flag is set, both only when a setting was
            // received.
            isSetting = 1 == result.getHkUserSettingPO().getReceiveSysMessageStatus();
            updateSwitchStatus(isSetting);
        }
    }

    @Override
    public UserSettingPresenter createPresenter() {
        return new UserSettingPresenter();
    }

    @Override
    public SettingsView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_setting_layout;
    }
}
