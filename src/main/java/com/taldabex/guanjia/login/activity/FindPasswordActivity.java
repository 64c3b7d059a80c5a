/*
 * Password-reset screen that takes a phone number, a verification code and a new password.
 * initView finds the fields, onProcess prefills the phone from the last stored login, and
 * setListener adds text watchers that enable the finish button only while all inputs pass the
 * checks. Sending a code validates the phone, asks the presenter to send it and starts a
 * one-minute countdown on the send button. Finishing passes the three fields to the presenter.
 * Results come back through the FindPasswordView callbacks, each of which closes the loading
 * dialog and shows a toast; on success the screen closes.
 */
package com.taldabex.guanjia.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.account.contract.FindPasswordPresenter;
import com.taldabex.guanjia.account.contract.FindPasswordView;
import com.taldabex.guanjia.account.presenter.FindPasswordPresenterImpl;
import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.wiget.SimpleTextWatcher;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.KeyBoardUtil;

public class FindPasswordActivity extends NewGJTitleAbsBaseActivity<FindPasswordView, FindPasswordPresenter> implements View.OnClickListener, FindPasswordView {
    private LinearLayout mLlContainer;
    private EditText mEtPhoneNumber;
    private TextView mTvSendVerifyCode;
    private EditText mEtVerifyCode;
    private EditText mEtNewPassword;
    private TextView mTvFinish;
    private CountDownTimer countDownTimer;
    /**
     * Total countdown length in milliseconds; COUNT_DOWN_INTERVAL is both the tick period and the
     * divisor that turns remaining milliseconds into whole seconds.
     */
    private static final int ONE_MINUTE = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    @Override
    public FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenterImpl();
    }

    @Override
    public FindPasswordView createView() {
        // Returning this lets the presenter call back into this activity's findPasswordSuccess,
        // findPasswordFailure and obtainVerifyCodeResult.
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.find_password_title);
    }

    @Override
    protected void initView() {
        //初始化控件
        mLlContainer = findViewById(R.id.ll_container);
        mEtPhoneNumber = findViewById(R.id.et_phone_number);
        mTvSendVerifyCode = findViewById(R.id.tv_send_verify_code);
        mEtVerifyCode = findViewById(R.id.et_verify_code);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mTvFinish = findViewById(R.id.tv_finish);
    }

    @Override
    protected void onProcess() {
        // Reads the phone stored under "lastLoginPhone"; when it is missing or empty, the field
        // stays blank for the user to fill.
        String lastLoginPhone = DefaultSpUtils.getInstance().getString("lastLoginPhone");
        if (!TextUtils.isEmpty(lastLoginPhone)) {
            mEtPhoneNumber.setText(lastLoginPhone);
        }
    }

    /**
     * 设置完成按钮的状态
     */
    private void setFinishTvStatus(String phone, String verifyCode, String newPwd) {
        // The phone and new password go through InputValidator, while the verification code is
        // only checked for being non-empty. Every one of the three watchers calls this method, so
        // the button state always reflects the latest text in all fields.
        if (InputValidator.isLoginInputValid(phone, newPwd) && !TextUtils.isEmpty(verifyCode)) {
            mTvFinish.setEnabled(true);
            mTvFinish.setClickable(true);
        } else {
            mTvFinish.setEnabled(false);
            mTvFinish.setClickable(false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setListener() {
        //手机号改变监听
        mEtPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The changed field's new text comes from s, and the other two fields are read
                // fresh, so any edit re-evaluates the full set of inputs.
                String newPassword = mEtNewPassword.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                setFinishTvStatus(s.toString(), verifyCode, newPassword);
            }
        });
        //新密码改变监听
        mEtNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = mEtPhoneNumber.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                setFinishTvStatus(phone, verifyCode, s.toString());
            }
        });
        //验证码改变监听
        mEtVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String phone = mEtPhoneNumber.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                setFinishTvStatus(phone, s.toString(), newPassword);
            }
        });
        //空白区域隐藏键盘
        mLlContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Making the container focusable and giving it focus pulls focus off the text
                // fields before the keyboard is hidden.
                mLlContainer.setFocusable(true);
                mLlContainer.setFocusableInTouchMode(true);
                mLlContainer.requestFocus();
                KeyBoardUtil.hideKeyBoard(FindPasswordActivity.this, mLlContainer);
                // Returning false leaves the touch unconsumed, so it can still be handled by other
                // listeners.
                return false;
            }
        });
        //初始化定时器
        countDownTimer = new CountDownTimer(ONE_MINUTE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendVerifyCode.setClickable(false);
                // The seconds shown are the whole-second part of the remaining time, for example
                // 45300 ms / 1000 = 45, which shows "45秒". The button stays unclickable for every
                // tick.
                mTvSendVerifyCode.setText(millisUntilFinished / COUNT_DOWN_INTERVAL + "秒");
            }

            @Override
            public void onFinish() {
                // Once the countdown ends, the label switches to the resend text and the button
                // becomes clickable again.
                mTvSendVerifyCode.setText(R.string.find_resend_verify_code);
                mTvSendVerifyCode.setClickable(true);
            }
        };
        mTvSendVerifyCode.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verify_code://获取验证码
                String phone = mEtPhoneNumber.getText().toString();
                if (InputValidator.checkPhoneWithToast(mContext, phone)) {
                    showLoading();
                    QDAnalysisManager.getInstance().onEvent("event_LoginPage_RetrievePassword_sendVerificationCodeClick");
                    presenter.sendVerifyCode(phone);
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its result, so it runs even if obtaining the code later reports an error.
                    countDownTimer.start();
                }
                break;
            case R.id.tv_finish://找回密码完成
                // The input is not re-validated here, because this path depends on
                // setFinishTvStatus having enabled the button only for valid input. The analytics
                // event is logged at click time, before the outcome is known.
                showLoading();
                QDAnalysisManager.getInstance().onEvent("event_LoginPage_RetrievePassword_retrievePasswordSuc");
                String phoneNumber = mEtPhoneNumber.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                String newPassword = mEtNewPassword.getText().toString();
                presenter.findPassword(phoneNumber, verifyCode, newPassword);
                break;
        }
    }


    @Override
    public void findPasswordSuccess(String des) {
        // Dismisses the loading dialog opened by showLoading in onClick.
        clearDialogs();
        ToastUtils.showShortToast(FindPasswordActivity.this, des);
        // Closes the screen only on success; on failure the user stays on the screen with their
        // input kept.
        finish();
    }

    @Override
    public void findPasswordFailure(String des) {
        clearDialogs();
        ToastUtils.showCustomToast(FindPasswordActivity.this, des);
    }

    @Override
    public void obtainVerifyCodeResult(String des) {
        clearDialogs();
        ToastUtils.showShortToast(FindPasswordActivity.this, des);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any running countdown so that its ticks do not update the button after
        // the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with onPageEnd in onPause under the same page name, so the time the
        // screen is visible is recorded.
        QDAnalysisManager.getInstance().onPageStart("LoginPage_RetrievePassword");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("LoginPage_RetrievePassword");
    }
}
