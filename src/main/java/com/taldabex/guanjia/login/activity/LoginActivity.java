/*
 * Runs the account-and-password login screen: it wires the input fields, checks them as the user
 * types, and sends the login through the presenter, which answers through the LoginView callbacks
 * below. The login button is enabled only when the agreement box is checked, the phone and
 * password pass InputValidator and, once verify-code mode is on, the code field is non-empty. A
 * failed login with certain codes switches the screen into verify-code mode and fetches a code
 * image. A successful login stores the session header, user info, last phone, password and a fixed
 * feature config, then asks the presenter where to go next. The screen closes in the permission
 * callbacks.
 */
package com.taldabex.guanjia.login.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.login.response.LoginResponse;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.login.utils.LoginJumpUtil;
import com.taldabex.guanjia.login.utils.UpdateUtil;
import com.taldabex.guanjia.mvp.contract.LoginPresenter;
import com.taldabex.guanjia.account.contract.LoginView;
import com.taldabex.guanjia.account.presenter.LoginPresenterImpl;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.util.SecurePrefs;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.wiget.SimpleTextWatcher;
import com.taldabex.paylevyfee.support.LevySessionStore;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.selvevio.sdk.utils.StatusBarUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * Acts as its own LoginView and as the shared click listener for most controls; the presenter
 * comes from createPresenter and is reached through the inherited presenter field.
 */
public class LoginActivity extends NewGJTitleAbsBaseActivity<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {
    /**
     * Starts true and mirrors the agreement checkbox, so until the box is unchecked the button
     * state depends only on the field contents.
     */
    private boolean mAgreementChecked = true;
    /**
     * Copy of the code field taken at the moment the login button is tapped, not kept in sync
     * while typing.
     */
    private String mVerifyCode = "";
    /**
     * Empty until onGetVerifyCodeKeySuccess stores a key; it is sent with every login call,
     * including ones made before any key was fetched.
     */
    private String mVerifyCodeKey = "";
    private FrameLayout mLoginRootView;
    private LinearLayout mEditContainer;
    /**
     * Held in a field so onDestroy can remove the exact instance that setListener registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private LinearLayout mLoginWechatLy;
    private CheckBox mCbAgreementStatus;
    private TextView mLoginAgreement;
    /**
     * Null until getAgreementUrlSuccess supplies it; until then tapping the agreement text only
     * shows the retry toast.
     */
    private String mAgreementSkipModel;
    private LinearLayout mRlContainer;
    private TextView mTvForgetPassword;
    private EditText mEtVerifyCode;
    private ImageView mIvVerifyCode;
    private TextView mIvRefreshVerifyCode;
    private ImageView mLoginImageBg;
    /**
     * Default background; onQdCreated may replace it with a random pick from imageBgResIds.
     */
    private int loginBgResId = R.drawable.gj_login_guard;
    private int[] imageBgResIds;
    private ImageView mIvNumberClear;
    private ImageView mIvPasswordClear;
    private TextView mTvLogin;
    private EditText mEtPassword;
    private LinearLayout mLlVerifyCode;
    private ImageView mIvPasswordStatus;
    private EditText mEtPhoneNumber;
    private TextView mEtPhoneNumberTip;
    private View mEtPhoneNumberLine;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);
        mRlContainer = (LinearLayout) findViewById(R.id.rl_container);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mIvNumberClear = (ImageView) findViewById(R.id.iv_number_clear);
        mIvPasswordClear = (ImageView) findViewById(R.id.iv_password_clear);
        mTvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        mIvPasswordStatus = (ImageView) findViewById(R.id.cb_password_status);
        mLlVerifyCode = (LinearLayout) findViewById(R.id.ll_verify_code);
        mEtVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mIvVerifyCode = (ImageView) findViewById(R.id.iv_verify_code);
        mIvRefreshVerifyCode = (TextView) findViewById(R.id.iv_refresh_verify_code);
        mViewVerifyDivider = findViewById(R.id.view_verify_divider);
        mTvCopyright = (TextView) findViewById(R.id.tv_copyright);
        mLoginImageBg = (ImageView) findViewById(R.id.login_image_bg);
        mEtPhoneNumberTip = (TextView) findViewById(R.id.et_phone_number_tip);
        mEtPhoneNumberLine = findViewById(R.id.et_phone_number_line);
        mLoginRootView = (FrameLayout) findViewById(R.id.login_rootview);
        mEditContainer = (LinearLayout) findViewById(R.id.edit_container);
        mLoginWechatLy = (LinearLayout) findViewById(R.id.login_wechat_ly);
        mCbAgreementStatus = (CheckBox) findViewById(R.id.cb_agreement_status);
        mLoginAgreement = (TextView) findViewById(R.id.login_agreement);
        // Shows whatever loginBgResId holds at this point, so the random pick from onQdCreated
        // appears only if that ran before initView; otherwise the guard image is shown.
        mLoginImageBg.setImageResource(loginBgResId);
    }

    @Override
    protected void beforeInflate(Bundle savedInstanceState) {
        super.beforeInflate(savedInstanceState);
        startGps();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.transparentStatusBar(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login_title);
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public LoginView createView() {
        return this;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void setListener() {
        setInputView();
        //点击空白处收起键盘
        mRlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRlContainer.setFocusable(true);
                mRlContainer.setFocusableInTouchMode(true);
                mRlContainer.requestFocus();
                KeyBoardUtil.hideKeyBoard(LoginActivity.this, mRlContainer);
                return false;
            }
        });
        //明文密文
        mIvPasswordStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDAnalysisManager.getInstance().onEvent("event_LoginPage_showconcealclick");
                String passwordStr = mEtPassword.getText().toString();
                // pwdVisible false means the password is currently masked, so this branch reveals
                // it and the else branch masks it again.
                if (!pwdVisible) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPasswordStatus.setImageResource(R.drawable.icon_common_visible);
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPasswordStatus.setImageResource(R.drawable.icon_common_invisible);
                }
                pwdVisible = !pwdVisible;
                // Moves the cursor back to the end after the transformation change; skipped on
                // empty text, where there is nothing to place it after.
                if (!TextUtils.isEmpty(passwordStr)) {
                    mEtPassword.setSelection(passwordStr.length());
                }
            }
        });

        // Re-evaluates the button with the current text of all three fields, since toggling the
        // agreement alone can enable or disable login.
        mCbAgreementStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAgreementChecked = isChecked;
                setLoginTvStatus(mEtPhoneNumber.getText(), mEtPassword.getText(), mEtVerifyCode.getText());
            }
        });

        mIvNumberClear.setOnClickListener(this);
        mIvPasswordClear.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mIvVerifyCode.setOnClickListener(this);
        mIvRefreshVerifyCode.setOnClickListener(this);
        mLoginWechatLy.setOnClickListener(this);
        mLoginAgreement.setOnClickListener(this);

        // Moves the field block up when the keyboard would cover it. Example: root height 2000 and
        // visible frame bottom 1200 give keypadHeight 800; container bottom 1500 leaves 500 below
        // it, 500 < 800, so it shifts by -(800 - 500 + 10) = -310.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                int b = mEditContainer.getBottom();
                int screen = screenHeight - b;
                // When the space below the container already covers the keyboard height, any
                // earlier shift is undone by resetting the translation to 0.
                if (screen < keypadHeight) {
                    mEditContainer.setTranslationY(-(keypadHeight - screen + 10));
                } else {
                    mEditContainer.setTranslationY(0);
                }
            }
        };
        // 添加布局变化监听器
        mLoginRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Tracks the password display mode toggled by mIvPasswordStatus; it starts false to match the
     * masked password field.
     */
    private boolean pwdVisible = false;


    private void setInputView() {
        // On focus the phone field hides the error tip and restores normal colours; on blur it
        // hides the clear icon and shows the tip only for non-empty text that fails isPhoneValid.
        mEtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String etPhoneNumberStr = mEtPhoneNumber.getText().toString();
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etPhoneNumberStr)) {
                        mIvNumberClear.setVisibility(View.VISIBLE);
                    }
                    mEtPhoneNumberTip.setVisibility(View.GONE);
                    mEtPhoneNumber.setTextColor(getResources().getColor(com.selvevio.sdk.R.color.c2));
                    mEtPhoneNumberLine.setBackgroundColor(getResources().getColor(R.color.login_line_color));
                } else {
                    mIvNumberClear.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(etPhoneNumberStr)) {
                        // Empty text never shows the tip, so clearing the field and leaving it
                        // gives no error.
                        if (!InputValidator.isPhoneValid(etPhoneNumberStr)) {
                            mEtPhoneNumberTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String passwordStr = mEtPassword.getText().toString();
                if (hasFocus){
                    if (!TextUtils.isEmpty(passwordStr)){
                        mIvPasswordClear.setVisibility(View.VISIBLE);
                        mIvPasswordStatus.setVisibility(View.VISIBLE);
                    }
                }else {
                    mIvPasswordClear.setVisibility(View.GONE);
                    mIvPasswordStatus.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(passwordStr)){
                        // Password rules are checked only when focus leaves a non-empty field, and
                        // problems are reported through a toast rather than the tip view.
                        InputValidator.checkPasswordWithToast(mContext,passwordStr);
                    }
                }
            }
        });
        // Each of the three watchers passes its own new text plus the other two fields' current
        // text, so setLoginTvStatus always sees all three values.
        mEtPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String passwordStr = mEtPassword.getText().toString();
                String verifyCodeStr = mEtVerifyCode.getText().toString();

                if (TextUtils.isEmpty(s)) {
                    mIvNumberClear.setVisibility(View.GONE);
                } else {
                    mIvNumberClear.setVisibility(View.VISIBLE);
                }
                setLoginTvStatus(s, passwordStr, verifyCodeStr);
            }
        });

        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phoneStr = mEtPhoneNumber.getText().toString();
                String verifyCodeStr = mEtVerifyCode.getText().toString();

                if (TextUtils.isEmpty(s)) {
                    mIvPasswordClear.setVisibility(View.GONE);
                    mIvPasswordStatus.setVisibility(View.GONE);
                } else {
                    mIvPasswordClear.setVisibility(View.VISIBLE);
                    mIvPasswordStatus.setVisibility(View.VISIBLE);
                }
                setLoginTvStatus(phoneStr, s, verifyCodeStr);
            }
        });

        mEtVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phoneStr = mEtPhoneNumber.getText().toString();
                String passwordStr = mEtPassword.getText().toString();
                setLoginTvStatus(phoneStr, passwordStr, s);
            }
        });
    }


    /**
     * Set true by onLoginFailure for error codes 611 or 612; nothing in this class sets it back to
     * false.
     */
    private boolean mNeedVerifyCode;
    private View mViewVerifyDivider;
    private TextView mTvCopyright;


    /**
     * 设置按钮的可点击状态
     *
     * @param phoneStr
     * @param passwordStr
     * @param verfiyStr
     */
    private void setLoginTvStatus(CharSequence phoneStr, CharSequence passwordStr, CharSequence verfiyStr) {
        // Enabled and clickable always change together. Example: agreement checked,
        // mNeedVerifyCode true, valid phone and password but empty code gives a disabled button;
        // typing one code character enables it; unchecking the agreement disables it whatever the
        // fields hold.
        if (mAgreementChecked) {//协议已同意
            if (!mNeedVerifyCode) {//不需要验证码
                if (InputValidator.isLoginInputValid(phoneStr, passwordStr)) {
                    mTvLogin.setEnabled(true);
                    mTvLogin.setClickable(true);
                } else {
                    mTvLogin.setEnabled(false);
                    mTvLogin.setClickable(false);
                }
            } else {//需要验证码
                if (InputValidator.isLoginInputValid(phoneStr, passwordStr) && !TextUtils.isEmpty(verfiyStr)) {
                    mTvLogin.setEnabled(true);
                    mTvLogin.setClickable(true);
                } else {
                    mTvLogin.setEnabled(false);
                    mTvLogin.setClickable(false);
                }
            }
        } else {//协议没有被同意
            mTvLogin.setEnabled(false);
            mTvLogin.setClickable(false);
        }
    }

    @Override
    protected void onProcess() {
        // Prefills the phone saved by onLoginSuccess and puts the cursor at its end; the text
        // change also runs the phone watcher, which refreshes the clear icon and button state.
        String etPhoneNumberStr = DefaultSpUtils.getInstance().getString("lastLoginPhone");
        if(!TextUtils.isEmpty(etPhoneNumberStr)){
            mEtPhoneNumber.setText(etPhoneNumberStr);
            mEtPhoneNumber.setSelection(etPhoneNumberStr.length());
        }
        // updatePw defaults to 1, so the password is restored only after setAppConfig has stored
        // it under loginS and written 0.
        if (DefaultSpUtils.getInstance().getInt("updatePw", 1) == 0) {
            String password = new SecurePrefs().getEncrypted("loginS");
            mEtPassword.setText(password);
            mEtPassword.setSelection(password.length());
        }
    }

    @Override
    public void getAgreementUrlSuccess(SkipModelBean skipModelBean) {
        // A null bean leaves any earlier skip model in place.
        if (skipModelBean != null) {
            mAgreementSkipModel = skipModelBean.getAgreementSkipMode();
        }
    }

    @Override
    public void getAgreementUrlError() {

    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        //随机背景图
        imageBgResIds = new int[]{R.drawable.gj_login_guard, R.drawable.gj_login_cleaning, R.drawable.gj_login_repair};
        // Math.random is in [0, 1), so with three images the product is below 3 and the cast gives
        // 0, 1 or 2; for example 0.7 * 3 = 2.1 picks index 2, the repair image.
        int random = (int) (Math.random() * imageBgResIds.length);
        if (random < imageBgResIds.length) {
            loginBgResId = imageBgResIds[random];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is notified on every resume, and the page-start event pairs with the
        // page-end event sent in onPause.
        presenter.onPageResumed();
        QDAnalysisManager.getInstance().onPageStart("LoginPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setListener; the null check covers the case where initView
        // never assigned the root view.
        if (mLoginRootView != null) {
            // 移除布局变化监听器
            mLoginRootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onClick(View v) {
        // The code image and the refresh text share one case, so tapping either one fetches a new
        // key and image.
        switch (v.getId()) {
            case R.id.iv_number_clear:
                // Clearing the text also fires the phone watcher, which re-evaluates the login
                // button with the empty field.
                mEtPhoneNumber.setText("");
                mIvNumberClear.setVisibility(View.GONE);
                break;
            case R.id.iv_password_clear:
                mEtPassword.setText("");
                mIvPasswordClear.setVisibility(View.GONE);
                break;
            case R.id.tv_forget_password:
                QDAnalysisManager.getInstance().onEvent("event_LoginPage_retrievePasswordClick");
                ActivityNavigator.getInstance().startFindPassword(LoginActivity.this);
                break;
            case R.id.tv_login:
                // The loading dialog shown here is dismissed in onLoginFailure, in onLoginSuccess
                // when there is no member, or in the permission callbacks.
                showLoading();
                QDAnalysisManager.getInstance().onEvent("event_LoginPage_loginButtonclick");
                String account = mEtPhoneNumber.getText().toString();
                String password = mEtPassword.getText().toString();
                // Captures the code at tap time; the key sent with it is whatever
                // onGetVerifyCodeKeySuccess last stored, or empty if none arrived.
                mVerifyCode = mEtVerifyCode.getText().toString();
                presenter.login(account, password, mVerifyCode, mVerifyCodeKey);
                break;
            case R.id.login_agreement:
                // The agreement page opens only after getAgreementUrlSuccess has provided a skip
                // model.
                if (TextUtils.isEmpty(mAgreementSkipModel)) {
                    ToastUtils.showShortToast(mContext, "内容获取失败，请重试");
                } else {
                    PluginLauncher.launchBySkipModel(mContext, mAgreementSkipModel);
                }
                break;
            case R.id.iv_refresh_verify_code:
            case R.id.iv_verify_code:
                presenter.refreshVerifyCode();
                break;
        }

    }

    @Override
    public void onGetUserInfoFailure() {
        // Both user-info outcomes call presenter.getUserInfo again.
        presenter.getUserInfo();
    }


    @Override
    public void onGetUserInfoSuccess() {
        presenter.getUserInfo();
    }

    @Override
    public void onGetVerifyCodeKeyFailure(String msg) {
        // A key failure is only logged, so the code image and mVerifyCodeKey keep their previous
        // values.
        LogUtil.d(msg);
    }

    @Override
    public void onGetVerifyCodeKeySuccess(String key) {
        // The key is stored before the image loads, so the next login sends the key matching the
        // image the user sees; the image URL is built by the presenter from the same key.
        mVerifyCodeKey = key;
        ImageManager.displayImage(this, presenter.getVerifyCodeUrl(key), mIvVerifyCode
                , R.drawable.common_img_imageloder_default, R.drawable.common_img_imageloder_default);
    }


    @Override
    public void onLoginFailure(ApiException e) {
        // Dialogs are cleared before the null check, so the loading view is dismissed even when no
        // exception arrives.
        clearDialogs();
        if (null == e) {
            return;
        }
        int code = e.getCode();
        // These two codes turn on verify-code mode: the code row appears, the button is
        // re-evaluated and now needs a code, and a fresh key and image are requested. Every
        // non-null failure, these codes included, ends with a toast of the message.
        if (code == 611 || code == 612) {
            mNeedVerifyCode = true;
            mViewVerifyDivider.setVisibility(View.VISIBLE);
            mLlVerifyCode.setVisibility(View.VISIBLE);
            setLoginTvStatus(mEtPhoneNumber.getText(), mEtPassword.getText(), mEtVerifyCode.getText());
            presenter.refreshVerifyCode();
        }
        ToastUtils.showCustomToast(this, e.getMessage());
    }


    @Override
    public void onLoginSuccess(LoginResponse response) {
        // Without a member nothing is stored and no navigation starts; only the loading dialog is
        // dismissed.
        if(response.getMember()==null){
            clearDialogs();
            return;
        }

        //埋点
        QdStatistics.INSTANCE.onUserSignIn(response.getMember().getId());
        QdStatistics.INSTANCE.uploadAndUpdateBaseInfoTable(response.getMember().getId(),null,null);
        //判断是否换了用户
        if(!response.getMember().getId().equals(LevySessionStore.getCurrentLoginId())){
            LevySessionStore.clearSession();
        }

        // The session header is added to every later EasyHttp request, but only when the response
        // carries a non-empty value.
        if (!TextUtils.isEmpty(response.getMember().getSaas_sessionId_online())) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("saas_sessionId_online", response.getMember().getSaas_sessionId_online());
            EasyHttp.getInstance().addCommonHeaders(headers);
        }

        //保存用户信息
        UserInfoUtils.getInstance().setUserInfo(response.getMember());

        //获取开门权限
        if (Build.VERSION.SDK_INT >= 18) {
            // Door permissions are synced only on API level 18 and above.
            OpenDoorManager.getInstance(getApplicationContext()).syncDoorLimits(getApplicationContext());
        }
        //init database
        DbManager.getInstance(UserInfoUtils.getInstance().getId());
        // The database was opened just above with the id that setUserInfo stored, so setUserInfo
        // must stay before it; the phone saved here is what onProcess prefills next time.
        String phone = mEtPhoneNumber.getText().toString();
        DefaultSpUtils.getInstance().putString("lastLoginPhone",phone);
        //填充用户功能支持配置
        setAppConfig();

        // The shown callbacks that end this screen are updatePermission and failUpdatePermission,
        // both of which call finish.
        presenter.navigateAfterLogin();
    }

    @Override
    public void updatePermission(PermissionBean permissionBean) {
        // Dismisses the loading view shown when the login button was tapped.
        clearDialogs();
        // The CRM report permission is copied into UserInfoUtils before the jump, so the next
        // screen can read it.
        String crmStatus = permissionBean.getPermisson().getCreateReportCRM();
        UserInfoUtils.getInstance().setCrmCreateReportPermission(crmStatus);
        LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
        finish();
    }

    @Override
    public void failUpdatePermission() {
        clearDialogs();
        // Without permission data the same jump is made, and the stored CRM permission is left
        // unchanged.
        LoginJumpUtil.jumpToLoginStep(mContext, LoginJumpUtil.getUserInitStatus(UserInfoUtils.getInstance().getUserInfo()));
        finish();
    }

    public void onAppUpdate(UpdateBean bean) {
        // Passes the update info to UpdateUtil with a null third argument.
        UpdateUtil.handleUpdateCheck(mContext, bean, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page timing opened in onResume.
        QDAnalysisManager.getInstance().onPageEnd("LoginPage");
    }

    private void setAppConfig() {
        // Builds a fixed feature config for the logged-in user; none of the values depend on the
        // login response.
        AppConfigBean appConfigBean = new AppConfigBean();
        AppConfigBean.CustomConfig customConfig = new AppConfigBean.CustomConfig();
        AppConfigBean.CustomConfig.MyPage myPage = new AppConfigBean.CustomConfig.MyPage();
        AppConfigBean.CustomConfig.MyPage.SettingPage settingPage = new AppConfigBean.CustomConfig.MyPage.SettingPage();
        AppConfigBean.CustomConfig.MyPage.SettingPage.MyAbout myAbout = new AppConfigBean.CustomConfig.MyPage.SettingPage.MyAbout();
        AppConfigBean.CustomConfig.MyPage.SettingPage.MyAboutProtocol myAboutProtocol = new AppConfigBean.CustomConfig.MyPage.SettingPage.MyAboutProtocol();
        AppConfigBean.CustomConfig.MyPage.SettingPage.MyUpdatePassword myUpdatePassword = new AppConfigBean.CustomConfig.MyPage.SettingPage.MyUpdatePassword();
        AppConfigBean.CustomConfig.MyPage.OpenDoor openDoor = new AppConfigBean.CustomConfig.MyPage.OpenDoor();
        //taskPage
        AppConfigBean.CustomConfig.TaskPage taskPage = new AppConfigBean.CustomConfig.TaskPage();
        AppConfigBean.CustomConfig.TaskPage.TaskBanner taskBanner = new AppConfigBean.CustomConfig.TaskPage.TaskBanner();
        AppConfigBean.CustomConfig.TaskPage.TaskButton taskButton = new AppConfigBean.CustomConfig.TaskPage.TaskButton();
        AppConfigBean.CustomConfig.TaskPage.TaskName taskName = new AppConfigBean.CustomConfig.TaskPage.TaskName();
        // Each display flag here is set to true; taskButton keeps whatever its constructor gives
        // it.
        myUpdatePassword.setDisplay(true);
        myAboutProtocol.setDisplay(true);
        openDoor.setDisplay(true);
        //taskPage
        taskBanner.setDisplay(true);
        myAbout.setDisplayName(getString(R.string.about_guanjia));
        taskName.setDisplayName(getString(R.string.workbench_title));

        appConfigBean.setAppName(getString(R.string.app_name));
        //保存密码
        new SecurePrefs().putEncrypted("loginS", mEtPassword.getText().toString());
        DefaultSpUtils.getInstance().putInt("updatePw", 0);

        myAbout.setDisplay(true);
    //任务
        taskName.setDisplay(true);

        settingPage.setMyAbout(myAbout);
        settingPage.setMyUpdatePassword(myUpdatePassword);
        settingPage.setMyAboutProtocol(myAboutProtocol);
        myPage.setSettingPage(settingPage);
        myPage.setOpenDoor(openDoor);
        customConfig.setMyPage(myPage);

        taskPage.setTaskBanner(taskBanner);
        taskPage.setTaskButton(taskButton);
        taskPage.setTaskName(taskName);

        customConfig.setTaskPage(taskPage);
        // customConfig is turned into a JSON string and stored in the bean, and then the whole
        // bean is serialized again, so the saved value is JSON that holds a nested JSON string.
        appConfigBean.setCustomConfig(JSON.toJSONString(customConfig));
        UserInfoUtils.getInstance().setAppConfig(JSON.toJSONString(appConfigBean));
    }



    private void startGps(){
    }

    private void statisticsLocation() {
    }
    private void endGps(){
    }
    @Override
    protected void onStop() {
        endGps();
        super.onStop();
    }
}
