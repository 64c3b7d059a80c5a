/*
 * Base activity for plugin screens. It forces portrait, registers with EventBus on create and
 * unregisters on destroy, wires an optional shared title bar, and manages a single loading dialog.
 * EventAction events with a non-null type reach subclasses through onEventBusListener on the main
 * thread. The dialog helpers share mProgress, mProgressOff and mHandler, so a dismissal already
 * posted by dialogOff does not stop dialogOn from showing a new loader.
 */
package com.selvevio.plugin.common.library.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.activity.BaseActivity;
import com.selvevio.sdk.permission.MaterialPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <br>类说明：Activity基类
 * <br>
 */

public abstract class QdBaseActivity extends BaseActivity{

    protected static final String TAG = "QdBaseActivity";

    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete screen and not the
     * base class.
     */
    protected final String TAG_ = getClass().getSimpleName();
    public KProgressHUD mProgress;
    /** The loader that dialogOff has posted to dismiss: dialogOn shows a new one rather than reuse it. */
    private KProgressHUD mProgressOff;

    protected LinearLayout mLayoutSearch;
    protected EditText mEditSearch;
    protected ImageView mBtnBack;
    protected ImageView mBtnSearch;
    //标题
    protected TextView mTextTitle;

    //菜单
    protected ImageView mImageMenu;
    protected TextView mTextMenu;

    /**
     * Bound to the main looper, so dismissals posted by dialogOff run on the UI thread whichever
     * thread calls them.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG_,"onCreate");
        mContext = this;
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        registEvent();
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvent();
        // The loader is dismissed directly, before onDestroy returns.
        if (mProgress != null && mProgress.isShowing()) {
            try {
                mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Does nothing until initTitleView has found a title view, or if the layout has none; the two
     * header setters below follow the same rule.
     */
    public void setMiddleTitle(int resource) {
        if (mTextTitle != null) {
            mTextTitle.setText(resource);
        }
    }

    public void setHeaderRightTvAndListener(int resource, View.OnClickListener listener) {
        if (mTextMenu != null) {
            mTextMenu.setText(resource);
            mTextMenu.setOnClickListener(listener);
        }
    }

    public void setHeaderRightImgAndListener(int resource, View.OnClickListener listener) {
        if (mImageMenu != null) {
            mImageMenu.setImageResource(resource);
            mImageMenu.setOnClickListener(listener);
        }
    }


    /**
     * Must run after the content view is set, since it looks views up by id. Any id missing from
     * the layout leaves its field null, and the header setters then skip it. A null title keeps
     * the text from the layout.
     */
    protected void initTitleView(String title) {

        mBtnBack = (ImageView) findViewById(R.id.back_title);
        mTextTitle = (TextView) findViewById(R.id.content_title);
        if(mTextTitle != null && title != null)
            mTextTitle.setText(title);

        mLayoutSearch = (LinearLayout) findViewById(R.id.container_search);
        mBtnSearch = (ImageView) findViewById(R.id.search_btn_title);
        mEditSearch = (EditText) findViewById(R.id.search_edit_title);

        mImageMenu = (ImageView) findViewById(R.id.menu_title);
        mTextMenu = (TextView) findViewById(R.id.menu_text_title);

        // The back button, when present, finishes the activity unless a subclass sets another
        // listener afterwards.
        setDefaultLeftClickListener();
    }


    /**
     * Events with no type are dropped here, so onEventBusListener only ever sees typed events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventAction messageEvent) {
        if (messageEvent != null && messageEvent.getType() != null) {
            onEventBusListener(messageEvent);
        }
    }

    /**
     * 功能描述：设置默认的左边返回监听
     *
     */
    private void setDefaultLeftClickListener(){
        if (mBtnBack != null){
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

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
        ToastUtil.show(mContext, stringId);
    }


    protected void dialogOff(){
        if(mProgress!=null&&mProgress.isShowing()){
            // The dialog is captured in a local and marked as mProgressOff. The posted task
            // therefore dismisses this instance even if dialogOn has replaced mProgress before it
            // runs.
            final KProgressHUD progress = mProgressOff = mProgress;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Same as dialogOff, but the dismissal runs after time milliseconds. A dialogOn call during
     * that delay shows a new loader while the old one waits to close.
     */
    protected void dialogOff(final long time){
        if(mProgress!=null&&mProgress.isShowing()){
            final KProgressHUD progress = mProgressOff = mProgress;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },time);
        }
    }

    /**
     * A second loader is never stacked: mProgress is replaced only when none is showing, or when
     * the one showing is already posted to be dismissed.
     */
    protected void dialogOn(){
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



    /**
     * Same guard as dialogOn(), but shows the loader with the given message.
     */
    protected void dialogOn(String msg){

        if(mProgress!=null&&mProgress.isShowing()&&mProgress!=mProgressOff){
            return;
        }
        try {
            mProgress = DialogUtil.showLoading(mContext,msg,null,0.7f);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Empty arrays, as when the request is cancelled, are ignored; otherwise only the first
        // permission's result is checked.
        if(grantResults.length==0||permissions.length==0){
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            MaterialPermissions.permissionsMessage(QdBaseActivity.this,permissions[0]);

        }
    }
    /**
     * A null text is shown as an empty string; the view itself must not be null.
     */
    public void setText(TextView view,String text) {
        if (text == null) {
            text = "";
        }
        view.setText(text);
    }

}
