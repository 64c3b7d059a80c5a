/*
 * Base activity that binds an MVP presenter to the activity lifecycle, shows at most one progress
 * HUD or action sheet at a time, and reports app foreground and background statistics. onCreate
 * sets mContext, creates the presenter and attaches its view, and runs the beforeInflate hook
 * before it calls super.onCreate, so all of these are ready before the superclass builds the
 * screen. Every show method first calls clearDialogs, which dismisses whichever HUD or sheet is
 * currently visible. onDestroy also clears dialogs, and the presenter is detached after that.
 */
package com.taldabex.guanjia.base.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.global.business.push.PushManager;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpDelegate;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.DeviceUtils;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.activity.NewBaseActivity;
import com.selvevio.sdk.utils.StatusBarUtil;

/**
 * Activity基类
 */

public abstract class NewGJBaseActivity <V extends MvpView, P extends BasePresenter> extends NewBaseActivity implements MvpDelegate<V, P>{

    private static final String TAG = "NewGJBaseActivity";

    protected P presenter;
    protected KProgressHUD loadingHud;
    protected ActionSheet actionSheet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before anything else so that code run during creation, including the
        // show methods, already has a context.
        mContext = this;
        presenter = createPresenter();
        // createPresenter may return null; then no view is attached and onDestroy skips
        // detachView.
        if (presenter != null) {
            presenter.attachView(createView());
        }
        beforeInflate(savedInstanceState);

        super.onCreate(savedInstanceState);
        PushManager.getInstance().notifyAppStart(this);
        setStatusBar();

    }

    /**
     * Runs in onCreate before super.onCreate, so before the screen's layout is inflated. Subclasses
     * that need work done that early override it.
     */
    protected void beforeInflate(Bundle savedInstanceState) {
    }

    protected void setStatusBar() {
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy; the presenter is detached only after it
        // returns.
        clearDialogs();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
    /**
     * A dialog is dismissed and its field cleared only when it is currently showing; a hidden one
     * keeps its reference. Calling this before each show keeps a new HUD or sheet from stacking
     * over an old one.
     */
    public void clearDialogs() {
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The active event and the door-limit sync run only when DeviceUtils reports the app in
        // the foreground, not merely because this activity resumed.
        if (DeviceUtils.isAppInForeground()) {
            QdStatistics.INSTANCE.onEvent("event_Active_appActive","Active_appActive",null,null);

            // The version check matches the RequiresApi level declared on getAccessControlList.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.getAccessControlList(getApplication());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop, so the background event is logged only when DeviceUtils
        // reports the app out of the foreground; an activity stop alone does not log it.
        if (!DeviceUtils.isAppInForeground()) {
            QdStatistics.INSTANCE.onEvent("event_Background_appEnterBackground","Background_appEnterBackground",null,null);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void getAccessControlList(Context context)
    {

        // The sync is handed the application context, not the activity.
        OpenDoorManager.getInstance(context).syncDoorLimits(context.getApplicationContext());
    }


    public void showProgress() {
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext);
    }

    public void showProgress(String message) {
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext, message);
    }


    public void showLoading() {
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext);
    }


    public void showLoading(String message) {
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext, message);
    }

    public void showActionSheet(String[] str, ActionSheet.ItemClikListener itemClikListener) {
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext,str,itemClikListener);
    }
    public void showActionSheet(String[] str, ActionSheet.ItemClikListener itemClikListener, String cancelTitle, ActionSheet.CancelClickListener cancelClickListener) {
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext,str,itemClikListener,cancelTitle,cancelClickListener);
    }

    /**
     * A null context or a null or empty message shows nothing.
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
