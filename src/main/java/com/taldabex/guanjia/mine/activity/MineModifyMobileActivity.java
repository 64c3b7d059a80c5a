/*
 * Lets the signed-in user change the account mobile number by verification code. initView shows
 * the current number taken from user info. Tapping send validates the new number, asks the
 * presenter for a code and starts a shared countdown that relabels and locks the send control
 * until it ends. The presenter reports back through getVerifyCodeSuccess, which enables the finish
 * button. After finish submits the old number, new number and code, it reports through
 * updateMobileSuccess or updateMobileFailure. Success shows a confirm dialog whose button logs the
 * user out to the main screen.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJTitleAbsBaseActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.login.utils.InputValidator;
import com.taldabex.guanjia.presenter.contract.MobilePresenter;
import com.taldabex.guanjia.presenter.contract.MobileView;
import com.taldabex.guanjia.mine.presenter.MobileUpdatePresenter;
import com.taldabex.guanjia.util.CountDownManager;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * 修改手机号 界面
 */
public class MineModifyMobileActivity extends NewGJTitleAbsBaseActivity<MobileView, MobilePresenter> implements MobileView, View.OnClickListener {

    private TextView mTvSendVerifyCode;
    private EditText mEtPhoneNumber, mEtVerifyCode;
    private Button mBtnFinish;

    private Dialog dialog;
    /**
     * Read from user info in initView and sent as the number being replaced.
     */
    private String oldMobile;// 原来的手机号
    /**
     * Captured when a code is requested, not when finish is tapped, so later edits to the phone
     * field are not submitted.
     */
    private String newMobile;// 新的手机号码

    /**
     * 获取验证码成功回调
     */
    @Override
    public void getVerifyCodeSuccess() {
        // The only place in this code that enables finish, so a submit needs a code request the
        // presenter has confirmed.
        mBtnFinish.setEnabled(true);
    }


    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.mine_modify_mobile_title);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_reset_mobile;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TextView tvOriginalMobile = (TextView) findViewById(R.id.tv_original_mobile);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mTvSendVerifyCode = (TextView) findViewById(R.id.tv_send_verify_code);
        mEtVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);

        oldMobile = UserInfoUtils.getInstance().getUserInfo().getMobile();
        // Fills the resource string's placeholder with the current number.
        tvOriginalMobile.setText(String.format(AppContextUtils.getStringById(R.string.mine_modify_password_original_mobile), oldMobile));//通过占位符获取原始手机号
    }

    @Override
    protected void setListener() {
        mTvSendVerifyCode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
    }

    @Override
    protected void onProcess() {

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verify_code:
                newMobile = mEtPhoneNumber.getText().toString().trim();
                // An invalid number shows a toast from the validator and neither requests a code
                // nor starts the countdown.
                if (InputValidator.checkPhoneWithToast(mContext, newMobile)) {
                    presenter.requestVerifyCode(newMobile);
                    // The countdown starts right after the request without waiting for its result.
                    // The manager is a shared instance, so the listeners set here bind it to this
                    // screen's label.
                    CountDownManager countDownManager = CountDownManager.getInstance();
                    countDownManager.setTickListener(new CountDownManager.TickListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mTvSendVerifyCode.setClickable(false);
                            // Integer division of the remaining time, so 59,500 ms shows "59秒".
                            mTvSendVerifyCode.setText(millisUntilFinished / 1000 + "秒");
                        }
                    });
                    countDownManager.setFinishListener(new CountDownManager.FinishListener() {
                        @Override
                        public void onFinish() {
                            // When time runs out, the control reads resend and becomes clickable
                            // again.
                            mTvSendVerifyCode.setText(R.string.find_resend_verify_code);
                            mTvSendVerifyCode.setClickable(true);
                        }
                    });
                    countDownManager.start();
                }
                break;
            case R.id.btn_finish:
                String verifyCode = mEtVerifyCode.getText().toString().trim();

                // Only emptiness is checked locally; whether the code is correct is left to the
                // presenter's request.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.mine_verify_code_error_toast));
                    return;
                }
                showLoading();
                presenter.updateMobile(oldMobile, newMobile, verifyCode);
                break;
        }
    }

    /**
     * 修改手机号成功
     */
    @Override
    public void updateMobileSuccess() {
        // Both result callbacks start with clearDialogs, which pairs with the showLoading call in
        // onClick.
        clearDialogs();
        dialog = DialogUtil.showConfirm(mContext, AppContextUtils.getStringById(R.string.dialog_modify_mobile_success_tip), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // Confirming logs the user out to the main screen so the session picks up the
                // changed number.
                ActivityNavigator.getInstance().logoutToMain(mContext);
            }
        });
    }

    @Override
    public void updateMobileFailure(String errorMsg) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, errorMsg);
    }

    @Override
    public MobilePresenter createPresenter() {
        return new MobileUpdatePresenter();
    }

    @Override
    public MobileView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the shared countdown keeps its listeners from touching this screen's views
        // after destroy; a result dialog still showing is dismissed as well.
        CountDownManager.getInstance().cancel();
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
