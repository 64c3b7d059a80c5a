/*
 * Base activity that ties an MVP presenter to the activity's lifecycle, applies a blue theme, and
 * records analytics events for app activity and going to the background. onCreate creates the
 * presenter and attaches the view before the parent onCreate runs, and onDestroy dismisses dialogs
 * and then detaches the view. Every show method first calls clearDialogs, which dismisses any of
 * this class's action sheets or loading indicators still on screen, so only one of them is showing
 * at a time.
 */
package com.taldabex.guanjia.base.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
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

public abstract class BlueBaseActivity<V extends MvpView, P extends BasePresenter> extends NewBaseActivity implements MvpDelegate<V, P> {
    private static final String TAG = "NewGJBaseActivity";
    protected ActionSheet actionSheet;
    protected KProgressHUD loadingHud;
    protected P presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext, which the dialog helpers below use, is set before anything else in creation.
        mContext = this;
        presenter = createPresenter();
        // createPresenter may return null; then no view is attached and onDestroy skips detaching.
        if (presenter != null){
            presenter.attachView(createView());
        }
        // setTheme comes before super.onCreate so that the theme applies to the window the parent
        // sets up.
        setTheme(R.style.BlueAppTheme);
        super.onCreate(savedInstanceState);
        PushManager.getInstance().notifyAppStart(this);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy, so none outlives the activity's window.
        clearDialogs();
        super.onDestroy();
        // Detaching clears the presenter's weak view reference and runs its onViewDetached hook.
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the active event only when the foreground check passes, and syncs door access
        // limits only on API 18 or higher, as the RequiresApi annotation requires.
        if (DeviceUtils.isAppInForeground()) {
            QdStatistics.INSTANCE.onEvent("event_Active_appActive", "Active_appActive", null, null);
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                getAccessControlList(getApplication());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs the background event only when the foreground check fails after this stop.
        if (!DeviceUtils.isAppInForeground()){
            QdStatistics.INSTANCE.onEvent("event_Background_appEnterBackground", "Background_appEnterBackground", null, null);
        }
    }

    /**
     * 同步门禁权限，仅 API 18 及以上可用
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void getAccessControlList(final Context context) {
        OpenDoorManager.getInstance(context).syncDoorLimits(context.getApplicationContext());
    }

    /**
     * Each field is cleared only if its dialog is showing; a dialog that already went away keeps
     * its reference until the next show call replaces it.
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

    /**
     * Each show method replaces whatever dialog is up and keeps the new handle so that
     * clearDialogs can close it later.
     */
    public void showLoading(){
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext);
    }

    public void showLoading(String message){
        clearDialogs();
        loadingHud = DialogUtil.showLoading(mContext, message);
    }

    public void showProgress(){
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext);
    }

    public void showProgress(String message){
        clearDialogs();
        loadingHud = DialogUtil.showProgress(mContext, message);
    }

    public void showActionSheet(String[] items, ActionSheet.ItemClikListener listener){
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext, items, listener);
    }

    public void showActionSheet(String [] items, ActionSheet.ItemClikListener listener, String cancleStr, ActionSheet.CancelClickListener cancelClickListener){
        clearDialogs();
        actionSheet = DialogUtil.showActionSheet(mContext, items, listener, cancleStr, cancelClickListener);
    }
}
