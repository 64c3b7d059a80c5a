/*
 * Decorates an open-door callback to time each open attempt and report its outcome to statistics.
 * Construction starts a time-cost record for the user. Progress sections are forwarded and also
 * recorded. The final result arrives through onOpenDoorResult, which stores the mac and app key in
 * fields and then routes to the success or failure handler. Both handlers forward to the delegate
 * first and then commit the record, and failure also builds a single pass record and reports it.
 */
package com.welvetec.opendoor.callback.stats;

import android.text.TextUtils;

import com.welvetec.opendoor.AppInfo;
import com.welvetec.opendoor.config.ConfigStore;
import com.welvetec.opendoor.impl.OpenDoorCallBackImpl;
import com.welvetec.qdaccess.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;
import com.welvetec.statistics.OpenDoorRecordReporter;
import com.welvetec.statistics.StatisticsHelper;

import java.util.ArrayList;

/**
 * 计时开门回调
 * @ClassName TimingOpenDoorCallback
 * @Description 为了统计开门时间而存在
 */
public final class TimingOpenDoorCallback extends OpenDoorCallBackImpl {
    /** app id*/
    private String appId = AppInfo.getAppId();
    /** mac 地址 */
    private String mac;
    /** 用户id */
    private String userId;
    /** IOpenDoorCallback对象实例*/
    private OpenDoorCallBackImpl delegate;

    /***
     * @Description 构造方法
     * @param userId 用户id
     * @param callback IOpenDoorCallback对象实例
     */
    public TimingOpenDoorCallback(String userId, OpenDoorCallBackImpl callback) {
        // Timing begins here, so the measured span runs from creating this callback to the commit
        // in the success or failure handler.
        StatisticsHelper.getInstance().startRecordTimeCost(userId);
        this.delegate = callback;
        this.userId = userId;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onOpenDoorResult(String mac, String appKey, QDAccessResult qdAccessResult) {
        super.onOpenDoorResult(mac, appKey, qdAccessResult);

        // These are stored before dispatch because the handlers below receive an empty mac and
        // read this.mac for the statistics record and the pass report. appKey overwrites the app
        // id taken from AppInfo.
        this.mac = mac;
        this.appId = appKey;
        if (QDAccessResult.OK == qdAccessResult) {
            // On success the delegate sees an empty mac and null data. On failure it gets the
            // result's error code and user tips.
            onOpenDoorSuc("", null);
        } else {
            onOpenDoorFail("", qdAccessResult.getErrCode(), qdAccessResult.getUserTips());
        }
    }

    @Override
    public final void onOpenDoorSuc(String mac, byte[] data) {
        delegate.onOpenDoorSuc(mac, data);
        StatisticsHelper.getInstance().commitTimeCostRecord(this.mac, 100, QDAccessResult.OK.getErrCode(), appId);
    }

    @Override
    public final void onOpenDoorFail(String mac, int code, String msg) {
        delegate.onOpenDoorFail(mac, code, msg);
        StatisticsHelper.getInstance().commitTimeCostRecord(this.mac, 100, code, appId);

        // 上报开门失败
        String finalMac = this.mac;
        // When no user id was given, the id saved in ConfigStore under outer_app_user_id is used
        // instead. That string is then mapped to the numeric app user id written into the record.
        String finalAppUserId = userId;
        if (TextUtils.isEmpty(finalAppUserId)) {
            finalAppUserId = ConfigStore.getInstance().getString("outer_app_user_id", "");
        }
        long id = ConfigStore.getInstance().getAppUserId(finalAppUserId);
        QDPassRecordEntity qdPassRecordEntity = new QDPassRecordEntity();
        // The time is in whole seconds: for example, 12345678 ms becomes "12345".
        qdPassRecordEntity.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        qdPassRecordEntity.app_user_id = String.valueOf(id);
        qdPassRecordEntity.mac_addr = finalMac;
        qdPassRecordEntity.passby_method = "0";
        qdPassRecordEntity.pass_result_code = code;
        ArrayList<QDPassRecordEntity> qdPassRecordEntities = new ArrayList<>();
        qdPassRecordEntities.add(qdPassRecordEntity);

        // The report carries a one-element list for this single failed attempt.
        OpenDoorRecordReporter.report(finalMac, finalAppUserId, qdPassRecordEntities);
    }

    @Override
    public final void onProgress(StatisticsHelper.OpenDoorsection openDoorsection) {
        delegate.onProgress(openDoorsection);
        StatisticsHelper.getInstance().recordTimeCost(openDoorsection);
    }
}
