/*
 * Serves the mine page: it loads the page data and the region list, and runs the open-door action.
 * The two loaders post with no parameters and forward the parsed reply or the ApiException to the
 * attached view. openDoor checks, in order, the Android version, that door device ids exist,
 * location permission and Bluetooth state. It then either starts the open-door screen at once or
 * turns Bluetooth on off the calling thread, reporting progress to the fragment through a
 * MineFragmentHandler.
 */
package com.taldabex.guanjia.mine.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Message;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.opendoor.OpenDoorManager;
import com.taldabex.guanjia.mine.bean.MineFragDataBean;
import com.taldabex.guanjia.mine.bean.RegionListResponse;
import com.taldabex.guanjia.mine.fragment.GjMineFragment;
import com.taldabex.guanjia.mine.fragment.MineFragmentHandler;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.plugin.common.library.manager.BluetoothManager;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.thread.ThreadHelper;

/**
 * 获取我的页面的数据
 * 
 *
 */
public class MinePresenter extends com.taldabex.guanjia.presenter.contract.MinePresenter {

    public void getMineData() {
        EasyHttp.post(ApiUrls.MINE_DATA)
                .execute(new SimpleCallBack<MineFragDataBean>() {
                    @Override
                    public void onSuccess(MineFragDataBean bean) {
                        // A null bean is dropped here, so the view gets neither success nor
                        // failure for that reply.
                        if (getView() != null && bean != null) {
                            getView().getMineDataSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getMineDataFailure(e);
                        }
                    }
                });
    }

    public void getRegionListData() {
        EasyHttp.post(ApiUrls.REGION_LIST).execute(new SimpleCallBack<RegionListResponse>() {
            @Override
            public void onSuccess(RegionListResponse response) {
                if (getView() != null) {
                    // Only the project list taken from the reply reaches the view, not the whole
                    // response.
                    getView().getRegionListDataSuccess(response.getProjectList());
                }
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null) {
                    getView().getRegionListDataFailure(e);
                }
            }
        });

    }

    /**
     * Set by the permission callbacks in checkLocationPermission, which clears it before each check.
     */
    private boolean hasLocationPermission;

    public void openDoor(final Activity activity, final GjMineFragment fragment) {
        // Built for the fragment before any check runs. Only the Bluetooth-off branch sends
        // messages to it.
        final MineFragmentHandler handler = new MineFragmentHandler(fragment);
        // Below API level 18, the user only sees a toast and nothing else runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtils.showShortToast(activity, AppContextUtils.getStringById(R.string.open_door_use_high_verison));
            return;
        }
        // When getDeviceIds returns an empty list, the action stops with a toast and no permission
        // is requested.
        if (OpenDoorManager.getInstance(GJApplicationUtils.getContext()).getDeviceIds(activity).size() > 0) {
            if (checkLocationPermission(activity)) {
                if (!BluetoothManager.isBluetoothEnabled()) {
                    // Turning Bluetooth on runs on the single worker pool so the calling thread is
                    // not held. The handler carries each step back.
                    ThreadHelper.getSinglePool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Message 999 is sent before the attempt. Then 1000 follows one second
                            // later if turnOnBluetooth returns true, or 1001 is sent at once if it
                            // returns false.
                            Message message = Message.obtain();
                            message.what = 999;
                            handler.sendMessage(message);

                            if (BluetoothManager.turnOnBluetooth()) {
                                Message messageOpenDoor = Message.obtain();
                                messageOpenDoor.what = 1000;
                                handler.sendMessageDelayed(messageOpenDoor, 1000);

                            } else {
                                Message messageNoOpenDoor = Message.obtain();
                                messageNoOpenDoor.what = 1001;
                                handler.sendMessage(messageNoOpenDoor);
                            }
                        }
                    });
                } else {
                    // With Bluetooth already on, the door button is set clickable and the
                    // open-door screen starts directly, with no handler messages.
                    fragment.ivOpenDoor.setClickable(true);
                    ActivityNavigator.startShortcutOpenDoor(activity);
                }
            } else {
                ToastUtils.showShortToast(activity, AppContextUtils.getStringById(R.string.accept_blue_authorization));
            }
        } else {
            ToastUtils.showShortToast(activity, AppContextUtils.getStringById(R.string.open_door_none_authorization));
        }
    }

    /**
     * 检查定位权限,显示权限申请框
     */
    private boolean checkLocationPermission(Activity activity) {

        // Asks for fine and coarse location, and the callbacks set hasLocationPermission. The
        // method returns that field as it stands once chekPermissions returns: true only when both
        // are granted already, false while the request is still open.
        hasLocationPermission = false;
        PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void forbitPermissons() {
                hasLocationPermission = false;
            }

            @Override
            public void passPermissons() {
                hasLocationPermission = true;
            }
        }, PermissionsUtils.ACCESS_FINE_LOCATION, PermissionsUtils.ACCESS_COARSE_LOCATION);
        return hasLocationPermission;
    }

    /**
     * Nothing is released on detach. A worker started by openDoor still sends its messages to the
     * handler afterwards.
     */
    @Override
    protected void onViewDetached() {

    }
}
