/*
 * Drives the shortcut door-opening screen: an animated background and a progress bar play while
 * the door is opened, then the screen shows success or failure and closes itself. Both progress
 * stages share one ValueAnimator. The first stage climbs to 950 over 2 seconds. When
 * openDoorResult arrives, a delayed message to OpenDoorHandler restarts the animator from its
 * current value to 1000 over 500 ms. Reaching 1000 shows the result image, text and toolbar, and a
 * second delayed message finishes the activity. Door opening and log upload are handed to
 * OpenDoorManager.
 */
package com.taldabex.guanjia.global.business.opendoor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.opendoor.presenter.OpenDoorPresenter;
import com.taldabex.guanjia.global.business.opendoor.view.OpenDoorView;
import com.taldabex.guanjia.util.AlertPlayer;
import com.welvetec.opendoor.v4.OpenDoorCallback;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.thread.ThreadHelper;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.lang.ref.WeakReference;

/***
 * 快捷开门控制界面
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NewShortcutOpenDoorActivity extends BlueBaseActivity<OpenDoorView, OpenDoorPresenter> implements OpenDoorView, View.OnClickListener {
    /**
     * Latest animated progress value; the second stage restarts from it, so the bar does not jump
     * back.
     */
    private int mCurrentSchedule; // 当前value
    private ProgressBar mProgressBar; // 进度条
    private ImageView mOpenDoorImg; // 成功失败的图片
    private Toolbar mToolbar; // 标题栏
    private TextView mTipText; // 标题栏右侧文字
    /**
     * Created in onQdCreate; messages sent to it from any thread are handled on the thread that
     * created it.
     */
    private OpenDoorHandler mHandler; // 定时关闭页面消息
    /**
     * One animator serves both stages, so the update listener added in setAnimation stays attached
     * when the handler restarts it.
     */
    private ValueAnimator animator;
    private AlertPlayer mSucessedPlay; // 开门成功音效提示
    private AlertPlayer mFailedPlay; //开门失败音效提示
    private LinearLayout mProcessBarLayout;  // 进度条开门布局
    /**
     * Result text shown in the toolbar tip once the bar reaches MAX_SIZE; the handler sets it from
     * the message bundle.
     */
    private String showToast; // 显示提示文字
    /**
     * Static, so it is shared by every instance of this activity; written in openDoorResult and
     * read when the bar completes.
     */
    private static boolean mIsSucess; // 成功与否标志位
    private static final int MAX_SIZE = 1000; // 进度条总长度
    /**
     * Used only as Message.what codes for OpenDoorHandler, not as progress values.
     */
    private static final int MASURE_SCHEDULE = 1000; // 进度条走完消息
    private static final int FINISH_ACTIVITY = 1200; // 关闭当前页面消息
    private SimpleDraweeView mDraeeView;
    private TextView mTipTextBottom; // 底部顶头文字
    /**
     * First-stage target: the bar stops short of MAX_SIZE, so the result branch cannot fire until
     * the second stage runs.
     */
    private static final int SECOND_STAGE = 950; // 第一阶段走到的刻度
    private ImageView mBottomTip;
    private String mStringReplace;

    /**
     * 计算 当前进度条 走过的刻度
     */
    private void setAnimation(final ProgressBar processbar, int beginIndex, int endIndex) {
        // endIndex is used as the duration in milliseconds, and the end value is always
        // SECOND_STAGE; onProcess passes 0 and 2000, so the bar climbs from 0 to 950 over 2
        // seconds.
        animator = ValueAnimator.ofInt(beginIndex, SECOND_STAGE).setDuration(endIndex);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentSchedule = (int) animation.getAnimatedValue();
                processbar.setProgress(mCurrentSchedule);
                // 当刻度从 0 走到 MAX_SIZE的时候，认为进度条走完 ，这时显示开门结构
                // 快捷界面开门，当进度条走完时 成功显示开门成功的图片 和 文字
                if (mCurrentSchedule == MAX_SIZE) {
                    if (mIsSucess) {
                        mOpenDoorImg.setImageResource(R.drawable.open_door_img_open);
                        mTipTextBottom.setText(AppContextUtils.getStringById(R.string.open_door_sucess));
                    } else {
                        // On failure the progress bar is also replaced by the failure hint image.
                        mOpenDoorImg.setImageResource(R.drawable.open_door_image_start);
                        mProgressBar.setVisibility(View.GONE);
                        mBottomTip.setVisibility(View.VISIBLE);
                        mTipTextBottom.setText(AppContextUtils.getStringById(R.string.open_door_failure));
                    }
                    // 将 中间动画隐藏
                    mDraeeView.setVisibility(View.GONE);
                    // 显示 成功与否的图片
                    mOpenDoorImg.setVisibility(View.VISIBLE);
                    // 动画播放完毕以后 显示中间的文字
                    mTipText.setText(showToast);
                    // 动画播放完毕以后 同时显示 返回按钮
                    mToolbar.setVisibility(View.VISIBLE);
                    Message msg = Message.obtain();
                    msg.what = FINISH_ACTIVITY;
                    mHandler.sendMessageDelayed(msg, 1 * 1000);
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void checkGPSPermission() {
        // Requests fine location; granting it starts the presenter's door opening, and refusing it
        // shows a toast and closes the page.
        PermissionsUtils.getInstance().chekPermissions(mContext, new PermissionsUtils.IPermissionsResult() {

            @Override
            public void passPermissons() {
                presenter.openDoor();
            }

            @Override
            public void forbitPermissons() {
                showToast(AppContextUtils.getStringById(R.string.gps_authorization_failure));
                closeOpenDoorPage();
            }
        }, PermissionsUtils.ACCESS_FINE_LOCATION);
    }


    /**
     * 关闭页面
     */
    public void closeOpenDoorPage() {
        // Posted to the UI thread so it can be called from the permission callback or any other
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public LocationManager getLocationManager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.pb_home_opendoor);         // 开门进度条
        mOpenDoorImg = (ImageView) findViewById(R.id.iv_home_opendoor);     // 根据结果 显示开门成功 / 失败 图片
        mToolbar = (Toolbar) findViewById(R.id.tb_home_opendoor);           // toolbar 返回按钮
        mTipText = (TextView) findViewById(R.id.tv_home_opendoor_tip);    // toolbar 文字
        // 进度条背景 和 开门中 基本文字
        mProcessBarLayout = (LinearLayout) findViewById(R.id.ll_progress_bar_parent);
        // Hidden until onOpendoorProcess shows it; the result image also stays hidden until the
        // bar completes.
        mProcessBarLayout.setVisibility(View.GONE);

        mOpenDoorImg.setVisibility(View.GONE);
        mDraeeView = (SimpleDraweeView) findViewById(R.id.sdv_home_opendoor);
        mTipTextBottom = (TextView) findViewById(R.id.tv_home_opendoor_tip2);
        mBottomTip = (ImageView) findViewById(R.id.iv_home_opendoor_failure_tip);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result, including the one from the GPS settings screen started with
        // REQUEST_CODE_OPEN_GPS, to the presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further updates, so the listener no longer touches views after
        // destruction.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 显示开门进度布局
     */
    @Override
    public void onOpendoorProcess() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Relies on the views found in initView. The door request starts before the first stage; if
     * the result comes early, the handler cancels the first stage wherever it is and continues
     * from that value.
     */
    @Override
    protected void onProcess() {
        // 加载 开门动画背景
        Uri mGifOpenDoorBackUri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.gsm_00000) )
                .build();
        // A res scheme URI with the drawable id as its path lets Fresco load the local animated
        // resource, and auto-play starts it once it is attached.
        PipelineDraweeControllerBuilder mBuilder = Fresco.newDraweeControllerBuilder().setUri(mGifOpenDoorBackUri);
        mBuilder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = mBuilder.build();
        mDraeeView.setController(controller);
        //  设置进度条最大值
        mProgressBar.setMax(MAX_SIZE);
        // 开始开门动作
        presenter.openDoorIfLoggedIn();
        // 开始执行进度条 原始刻度 0， 最大刻度接近 MAX_SIZE 时间为 2 秒
        setAnimation(mProgressBar, 0, 2 * 1000);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // 初始化 Fresco 用于加载 开门动画背景
        Fresco.initialize(this);
        // Fresco is initialised just above because inflating a SimpleDraweeView requires it.
        setContentView(R.layout.home_opendoor);
        mHandler = new OpenDoorHandler(this);
        mSucessedPlay = new AlertPlayer(this, R.raw.open_success_mp3);
        mFailedPlay = new AlertPlayer(this, R.raw.open_failedmp3);
    }


    /**
     * 实现 Activity 关闭
     */
    static class OpenDoorHandler extends Handler {
        /**
         * A weak reference, so pending delayed messages do not keep a finished activity alive;
         * messages that arrive after it is collected are ignored.
         */
        WeakReference<NewShortcutOpenDoorActivity> activityRef;

        OpenDoorHandler(NewShortcutOpenDoorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                NewShortcutOpenDoorActivity activity = activityRef.get();
                switch (msg.what) {
                    // 当接口返回后，将进度条走到头正常结束
                    case MASURE_SCHEDULE:
                        Bundle bundle = msg.getData();
                        String mReplace = bundle.getString("str");
                        // Second stage: the same animator is cancelled and restarted from the
                        // current value to MAX_SIZE over 500 ms on an accelerating curve; for
                        // example, from 700 it runs 700 to 1000.
                        activity.animator.cancel();
                        activity.animator.setDuration(500);
                        activity.animator.setIntValues(activityRef.get().mCurrentSchedule, MAX_SIZE);
                        activity.animator.setInterpolator(new AccelerateInterpolator());
                        activity.animator.start();
                        // Assigned right after start; the result branch reads it only when the
                        // value reaches MAX_SIZE, which is later.
                        activityRef.get().showToast = mReplace;
                        break;
                    case FINISH_ACTIVITY:
                        activityRef.get().finish();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }


    @Override
    public void openDoor(final OpenDoorCallback callback) {
        // The user id is read now but used only after a 500 ms delay on the main thread;
        // OpenDoorManager only checks that it is non-empty, and an empty id leads to a
        // please-log-in toast instead of a door request.
        final String userId = UserInfoUtils.getInstance().getId();
        AppContextUtils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                OpenDoorManager.getInstance(getApplication()).openDoor(mContext, userId, callback);
            }
        }, 500);
    }


    @Override
    public void openDoorResult(final boolean success, final String action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsSucess = success;
                if (mIsSucess) {
                    // 开门提示 成功 音效，在UI 线程播放音效
                    mSucessedPlay.playAlert();
                    // 快捷开门开门成功字符串替换
                    mStringReplace = AppContextUtils.getStringById(R.string.opendoor_sucess);
                } else {
                    // 开门提示 失败 音效，在UI 线程播放音效
                    mFailedPlay.playAlert();
                    // 快捷开门开门失败字符串替换
                    mStringReplace = AppContextUtils.getStringById(R.string.opendoor_failure);
                }
                // 开门动作执行完毕后 直接只能第一段动画，使用单线程池
                ThreadHelper.getSinglePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Sent from a single-thread pool with a 1 second delay and handled on the
                        // handler's thread; the bundle carries the result text under the str key.
                        Message message = Message.obtain();
                        message.what = MASURE_SCHEDULE;
                        Bundle bundle = new Bundle();
                        bundle.putString("str", mStringReplace);
                        message.setData(bundle);
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                });
            }
        });
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShortToast(mContext, toast);
    }

    /**
     * Request code for the location settings screen; its result returns through onActivityResult
     * to the presenter.
     */
    public static final int REQUEST_CODE_OPEN_GPS = 101;
    @Override
    public void startSettingGPS() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
    }


    @Override
    public void updateResult(String mac, int open) {
        // Each reported open is uploaded with its device MAC and open value; OpenDoorManager
        // caches the record if the upload fails.
        OpenDoorManager.getInstance(this).uploadOpenDoorLog(this, mac, open);
    }

    @Override
    public OpenDoorPresenter createPresenter() {
        return new OpenDoorPresenter();
    }

    @Override
    public OpenDoorView createView() {
        return this;
    }


    /**
     * Back is consumed, so it cannot close the page; every other key returns false without calling
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    protected void setListener() {

    }

}
