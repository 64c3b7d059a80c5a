/*
 * Drives the quick-open screen as a chain of checks. openDoorIfLoggedIn checks login and door ids;
 * on Android 6.0 and later it hands off to the view's permission request, which comes back through
 * openDoor. Both openDoor and handleActivityResult end in startOpen once location is on. startOpen
 * has the view run the door SDK and routes its callbacks back: the result to updateResult and
 * openDoorResult, and the pass records to the reporter. The public entries and the result callback
 * each re-read the view and stop when it is gone, and the presenter keeps no fields of its own
 * beyond the log tag.
 */
package com.taldabex.guanjia.global.business.opendoor.presenter;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.opendoor.NewShortcutOpenDoorActivity;
import com.taldabex.guanjia.global.business.opendoor.view.OpenDoorView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.welvetec.opendoor.v4.OpenDoorCallback;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.OpenDoorRecordReporter;
import com.welvetec.statistics.StatisticsHelper;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷开门：已登录、有门禁权限、（6.0 起蓝牙扫描需要的）定位权限和定位开关都满足后开门，
 * 开门结果交给页面显示并上传开门记录。
 */
public class OpenDoorPresenter extends BasePresenter<OpenDoorView> {

    private static final String TAG = "OpenDoorPresenter";

    /**
     * 入口：先看登录和门禁权限
     */
    public void openDoorIfLoggedIn() {
        OpenDoorView view = getView();
        if (view == null) {
            return;
        }
        if (!UserInfoUtils.getInstance().isLogin()) {
            view.showToast(AppContextUtils.getStringById(R.string.not_logged_in_opendoor));
            view.finishActivity();
            return;
        }
        // The permission check reads the user's room ids; a null or empty list shows a toast and
        // closes the page.
        List<String> doorIds = UserInfoUtils.getInstance().getRoomIds();
        if (doorIds == null || doorIds.isEmpty()) {
            view.showToast(AppContextUtils.getStringById(R.string.open_door_none_authorization));
            view.finishActivity();
            return;
        }
        // Below 6.0 no runtime location permission exists, so the door opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.checkGPSPermission();
        } else {
            openDoor();
        }
    }

    /**
     * 有定位权限之后：定位开着就开门，否则去系统设置打开
     */
    public void openDoor() {
        OpenDoorView view = getView();
        if (view == null) {
            return;
        }
        // Below 6.0 the location switch is not checked either, so the attempt starts straight
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isLocationEnabled(view)) {
            startOpen(view);
        } else {
            view.showToast(AppContextUtils.getStringById(R.string.open_gps_please));
            // The user's return from settings comes back through handleActivityResult.
            view.startSettingGPS();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        OpenDoorView view = getView();
        // Results for other request codes are not this flow's and are ignored.
        if (view == null || requestCode != NewShortcutOpenDoorActivity.REQUEST_CODE_OPEN_GPS) {
            return;
        }
        // 系统定位设置页不回结果码，以定位开关的实际状态为准
        if (isLocationEnabled(view)) {
            startOpen(view);
        } else {
            view.showToast(AppContextUtils.getStringById(R.string.open_gps_please));
            view.finishActivity();
        }
    }

    private boolean isLocationEnabled(OpenDoorView view) {
        LocationManager lm = view.getLocationManager();
        // Either the GPS or the network provider being on counts as enabled; a null manager counts
        // as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void startOpen(OpenDoorView view) {
        // Progress is shown before the SDK call, because the result arrives later on the callback.
        view.onOpendoorProcess();
        view.openDoor(new OpenDoorCallback() {
            @Override
            public void onOpenDoorResult(String mac, String openDoorType, QDAccessResult result) {
                // The callback can fire after the page is gone, so the view is fetched again
                // rather than the captured one being used.
                OpenDoorView v = getView();
                if (v == null) {
                    return;
                }
                // Anything other than OK, null included, is a failure: OK gives updateResult(mac,
                // 1) and openDoorResult(true, tips), and otherwise 0 and false.
                boolean success = result == QDAccessResult.OK;
                v.updateResult(mac, success ? 1 : 0);
                // With a null result there are no tips, so null is passed as the message.
                v.openDoorResult(success, result == null ? null : result.getUserTips());
            }

            @Override
            public void onProgress(StatisticsHelper.OpenDoorsection openDoorsection) {
                // Progress stages are only logged; the page is not updated.
                Log.d(TAG, "open door progress: " + openDoorsection);
            }

            // The door id goes out as its decimal string, and the records as a new ArrayList, or
            // null when none came.
            @Override
            public void onOpenDoorRecords(String mac, List<QDPassRecordEntity> recordList) {
                // The pass records of this attempt go to the pass log and the door server.
                OpenDoorRecordReporter.report(mac, String.valueOf(UserInfoUtils.getInstance().getUserDoorId()),
                        recordList == null ? null : new ArrayList<>(recordList));
            }
        });
    }

    /**
     * Nothing to release: door results that arrive later find no view and are dropped.
     */
    @Override
    protected void onViewDetached() {
    }
}
