/*
 * Base activity that owns at most one dialog, one action sheet and one loading HUD, held in
 * protected fields. Every show method except showToast first calls clearDialogs, so a new overlay
 * replaces the visible ones instead of stacking on them. Lifecycle overrides report app start to
 * PushManager, pair MobclickAgent onResume/onPause for session analytics, and dismiss overlays on
 * destroy. A denied runtime permission makes MaterialPermissions show a message for the first
 * requested permission.
 */
package com.taldabex.guanjia.framework.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taldabex.guanjia.global.business.push.PushManager;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.activity.BaseActivity;
import com.selvevio.sdk.framework.presenter.view.IBaseView;
import com.selvevio.sdk.permission.MaterialPermissions;
import com.umeng.analytics.MobclickAgent;

/**
 * activity基类
 */
public abstract class GJBaseActivity extends BaseActivity implements IBaseView {
    /**
     * Set only by the showActionSheet overloads; clearDialogs dismisses it and sets it to null.
     */
    protected ActionSheet actionSheet;

    protected Dialog dialog;

    protected KProgressHUD loadingHud;

    /**
     * 移除所有对话框
     */
    public void clearDialogs() {
        // A reference is dismissed and nulled only while its window is showing. One already closed
        // by the user stays non-null until the next show call replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (actionSheet != null && actionSheet.isShown()) {
            actionSheet.dismiss();
            actionSheet = null;
        }
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.dismiss();
            loadingHud = null;
        }
    }

    /**
     * Dismisses every overlay, including alerts and action sheets, not just the loading HUD.
     */
    @Override
    public void hideLoading() {
        clearDialogs();
    }

    /**
     * mContext is assigned before super.onCreate, so code run by the base class during creation
     * can already use it. The method is final so subclasses cannot skip these steps.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        mContext = this;
        PushManager.getInstance().notifyAppStart(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Overlays are dismissed before super.onDestroy, while the activity window still exists.
        clearDialogs();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty arrays come back when a permission request is interrupted, and indexing [0] would
        // then throw.
        if (grantResults.length == 0){
            return;
        }
        if (permissions.length == 0) {
            return;
        }
        // Only the first permission is checked. For {CAMERA, STORAGE} with {GRANTED, DENIED}, no
        // message is shown.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            MaterialPermissions.permissionsMessage(this, permissions[0]);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    public void showActionSheet(String[] strings,
                                ActionSheet.ItemClikListener itemClikListener) {
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext, strings,
                itemClikListener);
    }

    @Override
    public void showAlert(String text) {
        clearDialogs();
        dialog = DialogUtil.showAlert(mContext, text);
    }

    public void showConfirm(String text, ColorDialog.OnPositiveListener onPositiveListener) {
        clearDialogs();
        dialog = DialogUtil
                .showConfirm(mContext, text, onPositiveListener);
    }

    @Override
    public void showLoading() {
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext);
    }

    public void showProgress() {
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext);
    }

    /**
     * Does not touch the dialog fields, so a toast can appear over an open dialog.
     */
    @Override
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }


    public void showActionSheet(String[] strings,
                                ActionSheet.ItemClikListener itemClikListener, String lastItem,
                                ActionSheet.CancelClickListener cancelClickListener) {
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext, strings,
                itemClikListener, lastItem, cancelClickListener);
    }

    public void showAlert(String title, String text,
                          ColorDialog.OnPositiveListener onPositiveListener) {
        clearDialogs();
        dialog = DialogUtil.showAlert(mContext, title, text,
                onPositiveListener);
    }

    public void showConfirm(String title, String text, String positivename,
                            ColorDialog.OnPositiveListener onPositiveListener, String negativename,
                            ColorDialog.OnNegativeListener onNegativeListener) {
        clearDialogs();
        dialog = DialogUtil.showConfirm(mContext, title, text,
                positivename, onPositiveListener, negativename,
                onNegativeListener);
    }

    @Override
    public void showLoading(String message) {
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext, message);
    }

    public void showProgress(String message) {
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext, message);
    }
}
