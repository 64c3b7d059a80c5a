/*
 * Contract the open-door presenter drives: through it the presenter reads the location state, asks
 * for permission and settings, has the SDK run, and hands back results, toasts and the closing of
 * the page.
 */
package com.taldabex.guanjia.global.business.opendoor.view;

import android.location.LocationManager;

import com.taldabex.guanjia.mvp.MvpView;
import com.welvetec.opendoor.v4.OpenDoorCallback;

/**
 * 快捷开门页面
 */
public interface OpenDoorView extends MvpView {

    /**
     * 申请定位权限，同意后调 presenter.openDoor()
     */
    void checkGPSPermission();

    void finishActivity();

    LocationManager getLocationManager();

    /**
     * 显示开门进度
     */
    void onOpendoorProcess();

    /**
     * 用门禁 SDK 开门，结果交给 callback
     */
    void openDoor(OpenDoorCallback callback);

    /**
     * action carries the SDK's user tip text, or null when no result object came back.
     */
    void openDoorResult(boolean success, String action);

    void showToast(String toast);

    /**
     * 打开系统的定位设置，返回后交给 presenter.handleActivityResult
     */
    void startSettingGPS();

    /**
     * 上传一次开门记录
     */
    void updateResult(String mac, int open);
}
