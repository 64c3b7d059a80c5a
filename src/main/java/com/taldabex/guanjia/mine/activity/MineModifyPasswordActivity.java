/*
 * Lets the signed-in user change the account password. Watchers on both password fields enable the
 * finish button only while both fields are non-empty. Tapping finish logs an analytics event,
 * validates both trimmed values and hands them to the presenter. The presenter answers through
 * updatePasswordSuccess, which shows a confirm dialog that stores a flag in default preferences
 * and logs out, or through updatePasswordFailure, which shows the error as a toast. onResume and
 * onPause bracket the page for analytics.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.taldabex.guanjia.presenter.contract.PasswordPresenter;
import com.taldabex.guanjia.presenter.contract.PasswordView;
import com.taldabex.guanjia.mine.presenter.PasswordUpdatePresenter;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

/**
 * 修改密码界面
 */
public class MineModifyPasswordActivity extends NewGJTitleAbsBaseActivity<PasswordView, PasswordPresenter> implements PasswordView, View.OnClickListener {


    private EditText mEtOriginalPassword, mEtNewPassword;
    private Button mBtnFinish;

    /**
     * Holds the success dialog so onDestroy can dismiss it if it is still showing.
     */
    private Dialog dialog;

    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.mine_modify_password_title);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TextView tvOriginalMobile = (TextView) findViewById(R.id.tv_original_mobile);
        mEtOriginalPassword = (EditText) findViewById(R.id.et_original_password);
        mEtNewPassword = (EditText) findViewById(R.id.et_new_password);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);

        String mobile = UserInfoUtils.getInstance().getMobile();
        // Shows the account mobile in the resource string's placeholder for reference only; it is
        // not sent anywhere.
        tvOriginalMobile.setText(String.format(AppContextUtils.getStringById(R.string.mine_modify_password_original_mobile), mobile));
    }

    @Override
    protected void setListener() {
        mBtnFinish.setOnClickListener(this);
        // Both watchers run the same check after every edit, so the button state always reflects
        // the pair of fields together.
        mEtOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnStatus();
            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnStatus();
            }
        });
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
            case R.id.btn_finish:
                // Logged before validation, so taps the validator rejects are counted too.
                QDAnalysisManager.getInstance().onEvent("event_MineSettingsChangeThePassword_ConfrimClick");
                String originalPassword = mEtOriginalPassword.getText().toString().trim();
                String newPassword = mEtNewPassword.getText().toString().trim();
                // The && short-circuits: if the original password fails, the new one is not
                // checked, and only one toast appears.
                if (InputValidator.checkPasswordWithToast(mContext, originalPassword)
                        && InputValidator.checkPasswordWithToast(mContext, newPassword)) {
                    // Loading is shown only when both values pass; each result callback begins
                    // with clearDialogs.
                    showLoading();
                    presenter.updatePassword(originalPassword, newPassword);
                }
                break;
        }
    }

    /**
     * 修改密码
     */
    @Override
    public void updatePasswordSuccess() {
        clearDialogs();
        // The success dialog's confirm listener is the only path onward from here: it stores the
        // flag and then logs out.
        dialog = DialogUtil.showNewConfirm(mContext, AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2), AppContextUtils.getStringById(R.string.dialog_modify_password_success_tip), AppContextUtils.getStringById(R.string.login_again), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // The flag is written before logout, so it is already stored when the next screen
                // starts.
                DefaultSpUtils.getInstance().putInt("updatePw", 1);
                ActivityNavigator.getInstance().logoutToMain(mContext);
            }
        }, null, null);
    }

    @Override
    public void updatePasswordFailure(String errorMsg) {
        clearDialogs();
        // The presenter's error text is shown as is, and the fields keep their contents for
        // another try.
        ToastUtils.showLongToast(mContext, errorMsg);
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordUpdatePresenter();
    }

    @Override
    public PasswordView createView() {
        return this;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // recorded once.
        QDAnalysisManager.getInstance().onPageStart("MineSettingsChangeThePassword");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("MineSettingsChangeThePassword");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the success dialog if the activity is destroyed while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void updateBtnStatus() {
        // Checks the raw text while onClick trims it, so a field holding only spaces enables the
        // button but reaches validation as an empty string.
        if (!TextUtils.isEmpty(mEtOriginalPassword.getText()) && !TextUtils.isEmpty(mEtNewPassword.getText())) {
            mBtnFinish.setEnabled(true);
        } else {
            mBtnFinish.setEnabled(false);
        }
    }

}
