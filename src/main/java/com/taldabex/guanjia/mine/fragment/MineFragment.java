/*
 * Shows the signed-in user's profile page (avatar, greeting and mobile) with rows that open other
 * screens and a button that starts the shortcut door-opening flow. Every click goes through
 * onClick. The door button runs openBlueBooth, which may turn Bluetooth on from a single-thread
 * pool and reports back through MineHandler, so the button is disabled and re-enabled on the UI
 * thread. A new avatar is cropped by PhotoManager and uploaded by the presenter, which answers
 * through updatePortraitSuccess or updatePortraitFailure. onQdCreated must run before the door
 * button is used, because it creates myHandler and registers the network receiver that onDestroy
 * unregisters.
 */
package com.taldabex.guanjia.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.presenter.contract.PortraitView;
import com.taldabex.guanjia.mine.presenter.PortraitUploadPresenter;
import com.taldabex.guanjia.mine.activity.AuthorizationRoleActivity;
import com.taldabex.guanjia.mine.activity.MineModifyMobileActivity;
import com.taldabex.guanjia.mine.activity.SettingActivity;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.manager.BluetoothManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.thread.ThreadHelper;
import com.selvevio.sdk.utils.DateUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.lang.ref.WeakReference;

public class MineFragment extends NewGJBaseFragment<PortraitView, PortraitUploadPresenter> implements View.OnClickListener, PortraitView {
    /**
     * Message codes that the worker in openBlueBooth posts to MineHandler and that handleMessage
     * switches on; they only need to differ from one another.
     */
    private static final int START_OPEN_BLUEBOOTH = 999;
    private static final int OPEN_BLUEBOOTH_SUCESS = 1000;
    private static final int OPEN_BLUEBOOTH_FATURE = 1001;
    /**
     * Passed in both image slots of displayCircleImage, both when the profile loads and after an
     * upload.
     */
    private static final int DEFAULT_HEADIMG = R.drawable.common_img_head_empty_circle;

    /**
     * True while the fragment is hidden, so onResume and onPause skip page statistics that
     * onHiddenChanged has already ended; cleared when the fragment is shown again.
     */
    private boolean isPageEnd = false;
    private ImageView mIvPortrait;
    private TextView mTvUserName;
    private TextView mTvMobile;
    private Button mTvOpenDoor;
    private RelativeLayout mRlAuthStatus;
    private TextView mTvAuthStatus;
    private RelativeLayout mRlModifyMobile;
    private RelativeLayout mRlModifyPassword;
    private RelativeLayout mRlClearCache;
    private RelativeLayout mRlLogout;

    /**
     * Profile read in onProcess; updatePortraitSuccess changes its avatar and stores it back, so
     * if no user info was stored this stays null and an upload changes nothing on screen.
     */
    private UserInfoBean userInfoBean;
    /**
     * Kept separately so onHiddenChanged can rebuild the greeting without reading the profile
     * again; it is "" when the profile has no name.
     */
    private String mUserName;

    private boolean returnFlag;
    /**
     * Created in onQdCreated and posted to from the worker thread in openBlueBooth, so it must
     * exist before the door button can be tapped.
     */
    private MineHandler myHandler;

    /**
     * 判断蓝牙操作权限是否获取
     */
    private boolean isPermissionBluetooth() {
        // Checks both location permissions. The result is whatever returnFlag holds when
        // chekPermissions returns: it is cleared first, so it is true only when both are granted
        // already, and false while the request is still open.
        returnFlag = false;
        PermissionsUtils.getInstance().chekPermissions(getActivity(), new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                returnFlag = true;
            }
            @Override
            public void forbitPermissons() {
                returnFlag = false;
            }
        }, PermissionsUtils.ACCESS_FINE_LOCATION, PermissionsUtils.ACCESS_COARSE_LOCATION);
        return returnFlag;
    }

    /**
     * 在子线程中打开蓝牙
     * 打开操作发起后，按钮不可点击，等待操作结束，按钮才可继续使用
     */
    private void openBlueBooth() {

        // The checks run in a fixed order, and each failure shows its own toast: API level 18
        // (JELLY_BEAN_MR2) or higher, then at least one stored device id, then location
        // permission, then the Bluetooth state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if(OpenDoorManager.getInstance(getActivity()).getDeviceIds(mContext).size()>0){
                if (isPermissionBluetooth()) {
                    if (!BluetoothManager.isBluetoothEnabled()) {
                        // Bluetooth is turned on off the UI thread, and every view change goes
                        // back through myHandler because this worker must not touch mTvOpenDoor.
                        ThreadHelper.getSinglePool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // START is posted before turnOnBluetooth runs, so the button is
                                // unclickable before the result message arrives and taps made
                                // while waiting are ignored.
                                Message startMsg = Message.obtain();
                                startMsg.what = START_OPEN_BLUEBOOTH;
                                myHandler.sendMessage(startMsg);

                                if (BluetoothManager.turnOnBluetooth()) {
                                    Message msg = Message.obtain();
                                    msg.what = OPEN_BLUEBOOTH_SUCESS;
                                    // On success the open-door screen is launched 1000 ms after
                                    // turnOnBluetooth returns true; on failure the message is
                                    // posted at once.
                                    myHandler.sendMessageDelayed(msg, 1000);
                                } else {
                                    Message fmsg = Message.obtain();
                                    fmsg.what = OPEN_BLUEBOOTH_FATURE;
                                    myHandler.sendMessage(fmsg);
                                }
                            }
                        });
                    } else {
                        // Bluetooth is already on, so the screen opens directly without the worker
                        // or the handler.
                        mTvOpenDoor.setClickable(true);
                        ActivityNavigator.startShortcutOpenDoor(getActivity());
                    }
                } else {
                    ToastUtils.showShortToast(getActivity(), AppContextUtils.getStringById(R.string.accept_blue_authorization));
                }
            }else{
                ToastUtils.showShortToast(getActivity(), AppContextUtils.getStringById(R.string.open_door_none_authorization));
            }
        } else {
            ToastUtils.showShortToast(getActivity(), AppContextUtils.getStringById(R.string.open_door_use_high_verison));
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initView() {
        mIvPortrait = (ImageView) findViewById(R.id.iv_portrait);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvMobile = (TextView) findViewById(R.id.tv_mobile);
        mTvOpenDoor = (Button) findViewById(R.id.tv_open_door);
        mRlAuthStatus = (RelativeLayout) findViewById(R.id.rl_auth_status);
        mTvAuthStatus = (TextView) findViewById(R.id.tv_auth_status);
        mRlModifyMobile = (RelativeLayout) findViewById(R.id.rl_modify_mobile);
        mRlModifyPassword = (RelativeLayout) findViewById(R.id.rl_modify_password);
        mRlClearCache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        mRlLogout = (RelativeLayout) findViewById(R.id.rl_logout);

        // The door button follows the custom app config; with no config or no my-page section, the
        // layout's own visibility stays.
        AppConfigBean.CustomConfig appCustomConfig = UserInfoUtils.getInstance().getAppCustomConfig();
        if (appCustomConfig != null && appCustomConfig.getMyPage() != null) {
            if (appCustomConfig.getMyPage().getOpenDoor().getDisplay()) {
                mTvOpenDoor.setVisibility(View.VISIBLE);
            } else {
                mTvOpenDoor.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void setListener() {
        mIvPortrait.setOnClickListener(this);
        mTvOpenDoor.setOnClickListener(this);
        mRlModifyMobile.setOnClickListener(this);
        mRlModifyPassword.setOnClickListener(this);
        mRlClearCache.setOnClickListener(this);
        mRlLogout.setOnClickListener(this);
    }

    @Override
    protected void onProcess() {
        userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (userInfoBean != null) {
            // When no user info is stored, the avatar, greeting and mobile views keep their layout
            // defaults.
            ImageManager.displayCircleImage(mContext, userInfoBean.getAvatar(), mIvPortrait, DEFAULT_HEADIMG, DEFAULT_HEADIMG);
            // A null name becomes "", so the greeting shows only the DateUtil prefix instead of
            // the text "null".
            mUserName = userInfoBean.getName() != null ? userInfoBean.getName() : "";
            mTvUserName.setText(DateUtil.getTimeQuantum() + mUserName);
            mTvMobile.setText(userInfoBean.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_portrait:
                QdStatistics.INSTANCE.onEvent("event_Mine_avatarClick", "Mine_avatarClick", null, null);
                // The crop callback starts the upload; the loading dialog it shows is closed by
                // updatePortraitSuccess or updatePortraitFailure.
                PhotoManager.getInstance().openPhoto2Crop(mContext, new PhotoManager.ICropPhotoCallBack() {
                    @Override
                    public void onCropPhoto(String path) {
                        MineFragment.this.showLoading();
                        MineFragment.this.presenter.uploadImage(path);
                    }
                });
                break;
            case R.id.tv_open_door:
                QdStatistics.INSTANCE.onEvent("event_Mine_opentheDoorClick", "Mine_opentheDoorClick", null, null);
                openBlueBooth();
                break;
            case R.id.rl_modify_mobile:
                ActivityNavigator.startActivityOfClass(mContext, MineModifyMobileActivity.class);
                break;
            case R.id.rl_modify_password:
                QdStatistics.INSTANCE.onEvent("event_Mine_myRoleClick", "Mine_myRoleClick", null, null);
                ActivityNavigator.startActivityOfClass(mContext, AuthorizationRoleActivity.class);
                break;
            case R.id.rl_clear_cache:
                break;
            case R.id.rl_logout:
                QdStatistics.INSTANCE.onEvent("event_Mine_settingsClick", "Mine_settingsClick", null, null);
                ActivityNavigator.startActivityOfClass(mContext, SettingActivity.class);
                break;
        }
    }

    /**
     * Static, and it holds the fragment only weakly, so queued messages, including the delayed
     * success message, do not keep the fragment alive.
     */
    static class MineHandler extends Handler{

        WeakReference<MineFragment> fragmentRef;

        MineHandler(MineFragment fragment) {
            this.fragmentRef = new WeakReference<MineFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message is dropped when the fragment has been collected or is no longer attached
            // to an activity, so no button update, launch or toast happens then.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                switch (msg.what) {
                    case START_OPEN_BLUEBOOTH:
                        fragmentRef.get().mTvOpenDoor.setClickable(false);
                        break;
                    case OPEN_BLUEBOOTH_SUCESS:
                        fragmentRef.get().mTvOpenDoor.setClickable(true);
                        ActivityNavigator.startShortcutOpenDoor(fragmentRef.get().getActivity());
                        break;

                    case OPEN_BLUEBOOTH_FATURE:
                        fragmentRef.get().mTvOpenDoor.setClickable(true);
                        ToastUtils.showShortToast(fragmentRef.get().getActivity(), AppContextUtils.getStringById(R.string.accept_blue_authorization));
                        break;

                }
            }
            super.handleMessage(msg);
        }
    }

    public void logoutFailure(ApiException e) {
        clearDialogs();
        // Only error code 614 is handled as a finished logout: the success toast is shown and the
        // app goes back to main. Any other code only closes the dialogs.
        if (e.getCode() == 614) {
            ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.mine_logout_success_toast));
            ActivityNavigator.getInstance().logoutToMain(mContext);
        }
    }

    public void logoutSuccess(ToastResponse toastResponse) {
        clearDialogs();
        // The toast text comes from the response itself, not from a local string.
        ToastUtils.showLongToast(mContext, toastResponse.getToast());
        ActivityNavigator.getInstance().logoutToMain(mContext);
    }

    @Override
    protected void onQdCreated(Bundle savedState) {
        //注册广播
        IntentFilter filter = new IntentFilter();
        // Only these two custom actions reach the receiver. Registration is skipped when the
        // fragment is not attached, and onDestroy unregisters under the same activity check.
        filter.addAction("network_unavailable");
        filter.addAction("network_available");
        if(getActivity()!=null)
            getActivity().registerReceiver(receiver, filter);
        myHandler = new MineHandler(MineFragment.this);
    }

    //网络恢复可用
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only network_available is acted on: on API 18 and up, OpenDoorManager uploads its
            // pending logs. network_unavailable is received but does nothing here.
            if ("network_available".equals(action)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if(getActivity()!=null)
                    OpenDoorManager.getInstance(getActivity()).uploadPendingLogs(getActivity());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        if (receiver!=null&&getActivity()!=null)
            getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, because onHiddenChanged already ended the page. Otherwise each
        // resume starts, and each pause ends, a "Mine" page view.
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageStart("Mine", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageEnd("Mine");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // The greeting is rebuilt on every show, so its DateUtil prefix is computed again
            // rather than kept from onProcess.
            mTvUserName.setText(DateUtil.getTimeQuantum() + mUserName);
        }
        // Hiding ends the page and sets isPageEnd, so the next onPause does not end it a second
        // time; showing starts it again and clears the flag.
        if (hidden) {
            QdStatistics.INSTANCE.onPageEnd("Mine");
            isPageEnd = true;
        } else {
            QdStatistics.INSTANCE.onPageStart("Mine", null);
            isPageEnd = false;
        }
    }

    @Override
    public void updatePortraitFailure(String msg) {
        clearDialogs();
        ToastUtils.showLongToast(mContext, msg);
    }

    @Override
    public void updatePortraitSuccess(String s) {
        clearDialogs();
        if (userInfoBean != null) {
            // The new avatar is written into the stored user info before it is redrawn. It is then
            // cached in RongCloudEvent with the user's id and name, so chat shows the same
            // picture.
            userInfoBean.setAvatar(s);
            UserInfoUtils.getInstance().setUserInfo(userInfoBean);
            ImageManager.displayCircleImage(mContext, userInfoBean.getAvatar(), mIvPortrait, DEFAULT_HEADIMG, DEFAULT_HEADIMG);

            RongCloudEvent.getInstance(mContext).cacheUserInfoById(userInfoBean.getId(), userInfoBean.getName(), s);
        }
    }

    @Override
    public PortraitUploadPresenter createPresenter() {
        return new PortraitUploadPresenter();
    }

    @Override
    public PortraitView createView() {
        // The fragment itself is the view that the presenter reports to.
        return this;
    }
}
