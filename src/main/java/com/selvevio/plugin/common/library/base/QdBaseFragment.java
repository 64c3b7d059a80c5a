/*
 * Base fragment that mirrors the activity base without the title bar. It registers with EventBus
 * in onCreate and unregisters in onDestroy. EventAction events with a non-null type are forwarded
 * to onEventBusListener on the main thread. A single loading dialog is managed through mProgress,
 * mProgressOff and a main-looper handler, so a posted dismissal does not block a new dialogOn.
 */
package com.selvevio.plugin.common.library.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.fragment.BaseFragment;
import com.selvevio.sdk.permission.MaterialPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <br>类说明：Fragment基类
 * <br>
 */
public abstract class QdBaseFragment extends BaseFragment {

    public static final String TAG = "QdBaseFragment";


    public final String TAG_ = getClass().getSimpleName();

    public KProgressHUD mProgress;
    /** The loader that dialogOff has posted to dismiss: dialogOn shows a new one rather than reuse it. */
    private KProgressHUD mProgressOff;
    protected ViewGroup mTitleView;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registEvent();
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy. The loader is dismissed directly whether or not it
        // is showing, and without a try block.
        unregisterEvent();
        if(mProgress!=null){
            mProgress.dismiss();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventAction messageEvent) {
        // Events with no type never reach onEventBusListener.
        if (messageEvent != null && messageEvent.getType() != null) {
            onEventBusListener(messageEvent);
        }
    }

    /**
     * Default no-op; subclasses override it to handle events.
     */
    protected void onEventBusListener(EventAction eventBean){};


    /**
     * 注册EventBus-除非必须使用EventBus,否则不要使用
     */
    public void registEvent() {
        try{
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 反注册EventBus
     */
    public void unregisterEvent() {
        try{
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null message is ignored rather than passed to ToastUtil.
     */
    protected void showToast(String msg){
        if(msg==null){
            return;
        }
        ToastUtil.show(mContext,msg);
    }

    protected void showToast(int stringId){
        ToastUtil.show(mContext,stringId);
    }


    protected void dialogOff(){
        if(mProgress!=null&&mProgress.isShowing()){
            // The dialog is captured locally and marked as mProgressOff, so the posted task closes
            // this instance even if mProgress changes first. Exceptions from dismiss are silently
            // dropped here.
            final KProgressHUD progress = mProgressOff = mProgress;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    protected void dialogOn(){
        // Keeps one loader at a time; a showing dialog is reused, not replaced, unless its
        // dismissal is already posted.
        if(mProgress!=null&&mProgress.isShowing()&&mProgress!=mProgressOff){
            return;
        }
        try {
            // If showLoading throws, mProgress keeps its previous value.
            mProgress = DialogUtil.showLoading(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty arrays, as when the request is cancelled, return early; only the first
        // permission's result is checked.
        if(grantResults.length==0||permissions.length==0){
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            MaterialPermissions.permissionsMessage(getContext(),permissions[0]);
        }
    }


    /**
     * Returns false by default; subclasses override it, and nothing in this class reads it.
     */
    protected boolean hasOwnNav(){
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
