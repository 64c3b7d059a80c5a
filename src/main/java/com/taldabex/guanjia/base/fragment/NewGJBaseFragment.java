/*
 * Base fragment that binds an MVP presenter to the attach and detach lifecycle and tracks at most
 * one alert or confirm dialog, one action sheet and one loading HUD. onAttach creates the
 * presenter and attaches its view; onDetach dismisses any visible dialogs and then detaches it.
 * Each show method calls clearDialogs first, so opening any dialog closes whichever tracked one is
 * visible. Several lifecycle overrides only delegate to the superclass.
 */
package com.taldabex.guanjia.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpDelegate;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.fragment.NewBaseFragment;

/**
 * Fragment基类
 */

public abstract class NewGJBaseFragment<V extends MvpView, P extends BasePresenter> extends NewBaseFragment implements MvpDelegate<V, P> {
    protected P presenter;
    protected Dialog dialog;
    protected ActionSheet actionSheet;
    protected KProgressHUD loadingHud;
    /**
     * Each tracked dialog is dismissed and its field cleared only when it is showing; a hidden one
     * keeps its reference.
     */
    protected void clearDialogs() {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new presenter is created on every attach, so a fragment that is detached and attached
        // again gets a fresh one rather than the old instance. If createPresenter returns null, no
        // view is attached and onDetach skips detachView.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dialogs close before the presenter is detached, and both happen before super.onDetach.
        clearDialogs();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Alert and confirm dialogs share the dialog field, so showing either one replaces any visible
     * one.
     */
    protected void showAlert(String content, String positive, ColorDialog.OnPositiveListener listener) {
        clearDialogs();
        dialog = DialogUtil.showAlert(mContext,  content,  positive,  listener);
    }
    protected void showConfirm(String content, ColorDialog.OnPositiveListener listener) {
        clearDialogs();
        dialog = DialogUtil.showConfirm(mContext,content,listener);
    }
    protected void showConfirm(String title, String content, String positive, ColorDialog.OnPositiveListener positiveListener,String negative,ColorDialog.OnNegativeListener negativeListener) {
        clearDialogs();
        dialog = DialogUtil.showConfirm(mContext, title, content,     positive, positiveListener, negative,negativeListener);
    }
    protected void showLoading(){
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext);
    }
    /**
     * showLoading and showProgress both store into loadingHud; a second call dismisses the first
     * one's HUD before creating its own.
     */
    protected void showProgress(){
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext);
    }
    protected void showLoading(String message){
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext,message);
    }
    protected void showProgress(String message){
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext,message);
    }
    protected void showActionSheet(String[] str, ActionSheet.ItemClikListener itemClikListener){
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext,str,itemClikListener);
    }
    protected void showActionSheet(String[] str, ActionSheet.ItemClikListener itemClikListener, String cancelTitle, ActionSheet.CancelClickListener cancelClickListener){
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext,str,itemClikListener,cancelTitle,cancelClickListener);
    }
    /**
     * Does nothing when mContext is null or when the message is null or empty.
     */
    public void showErrorCommonToast(String message) {
        if(mContext == null){
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showCustomToast(mContext, message);
        }
    }
}
