/*
 * Decides whether the cached CRM reason data must be downloaded again, runs that download, then
 * hands on to the weekly base-data check in UpdataTimeRequest. refreshAllReason picks a path from
 * two per-user preference values, the time of the last full download and the calendar day of the
 * last update, each keyed by getUserIdentifier() plus a fixed suffix. Its paths either ask the
 * server for changes since the last download, show an alert whose confirm button starts the full
 * download, or skip straight on. Every path posts CRM_JOB_FRAGMENT_SHOW on the default EventBus.
 */
package com.calsalia.property.crm.service;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.module.reason.request.ReasonRequest;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * CRM全量原因数据请求
 */
public class GetAllReasonRequest {
    
    /**
     * Counts failed full-download attempts on this instance; nothing shown resets it, so the count
     * covers every download started through the same object.
     */
    private int retryCount = 0;
    private Context context;
    
    public GetAllReasonRequest(Context context) {
        this.context = context;
    }

    public static String getAllReasonTime() {
        return DefaultSpUtils.getInstance().getString(getUserIdentifier() + "getAllReasonTime");
    }

    public static void clearAllReasonTime() {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "getAllReasonTime", "");
    }

    private void requestAllReason() {
        ReasonRequest.getInstance().fetchActiveRoles(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(String str) {
                // Both stamps are saved before the toast and events, so a later refreshAllReason
                // on the same day takes its final, no-request branch.
                saveAllReasonTime(String.valueOf(DateUtils2.currentTimeMillis()));
                saveUpdateDayTime();
                ToastUtil.show(context, "更新成功");
                EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
                EventBus.getDefault().post(eventAction);
                new UpdataTimeRequest(context).checkWeeklyUpdate();
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String str) {
                // 失败后最多再重试三次
                retryCount++;
                // Starting from 0, failures one to three raise the count to 1, 2 and 3 and retry;
                // the fourth raises it to 4 and stops, so a fresh instance makes at most four
                // requests.
                if (retryCount < 4) {
                    requestAllReason();
                } else {
                    // Giving up still posts the show event and continues to the weekly check, like
                    // a success, but saves neither stamp.
                    ToastUtil.show(context, str);
                    EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
                    EventBus.getDefault().post(eventAction);
                    new UpdataTimeRequest(context).checkWeeklyUpdate();
                }
            }
        });
    }

    /**
     * Stores only the local calendar day, so isDayChanged compares whole days, not elapsed hours.
     */
    public static void saveUpdateDayTime() {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "crmUpdateAllReasonDayTime", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
    }

    private void showUpdateAlert() {
        // Only the positive button is wired, and it starts requestAllReason; nothing here runs if
        // the alert is closed another way.
        DialogUtil.showAlert(context, String.format("工单原因类型有更新，需要更新后才能使用，本次下载大约%S", "0.95M"), new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                requestAllReason();
            }
        }, "更新");
    }

    public static void clearUpdateDayTime() {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "crmUpdateAllReasonDayTime", "");
    }

    private void checkAllReasonUpdate() {
        // The stored timestamp is formatted as yyyy-MM-dd HH:mm:ss for the since-date query.
        String timeStr = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", getAllReasonTime());
        CommunityApi.getInstance().requestByDate(timeStr, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(String str) {
                // The body is not read here: any success reply posts the show event and offers the
                // full download.
                super.onSuccessCallBack(str);
                EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
                EventBus.getDefault().post(eventAction);
                showUpdateAlert();
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String str) {
                // A failed check shows the server message and continues to the weekly check
                // without touching either stored value.
                ToastUtil.show(context, str);
                EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
                EventBus.getDefault().post(eventAction);
                new UpdataTimeRequest(context).checkWeeklyUpdate();
            }
        });
    }

    /**
     * No stored day with a cached reason list and a download time asks the server for changes; no
     * stored day without them offers the full download at once; a stored day other than today asks
     * for changes; otherwise the weekly check runs directly. For example, a first login with
     * nothing cached takes the second branch.
     */
    public void refreshAllReason() {
        if (TextUtils.isEmpty(getUpdateDayTime())) {
            if (CrmReasonCacheProxy.readCrmReasons() != null && !TextUtils.isEmpty(getAllReasonTime())) {
                checkAllReasonUpdate();
            } else {
                EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
                EventBus.getDefault().post(eventAction);
                showUpdateAlert();
            }
        } else if (isDayChanged()) {
            checkAllReasonUpdate();
        } else {
            EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
            EventBus.getDefault().post(eventAction);
            new UpdataTimeRequest(context).checkWeeklyUpdate();
        }
    }

    public static String getUpdateDayTime() {
        return DefaultSpUtils.getInstance().getString(getUserIdentifier() + "crmUpdateAllReasonDayTime");
    }

    /**
     * Prefers the user cache path, then the fallback path, and returns null when both are empty;
     * callers prepend the result to each key suffix, so the keys are per user.
     */
    public static String getUserIdentifier() {
        String identifier = AppCachePaths.getUserCachePath();
        if (TextUtils.isEmpty(identifier)) {
            identifier = AppCachePaths.getFallbackCachePath();
            if (TextUtils.isEmpty(identifier)) {
                return null;
            }
        }
        return identifier;
    }

    public static void saveAllReasonTime(String time) {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "getAllReasonTime", time);
    }

    public static boolean isDayChanged() {
        String currentDay = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        String updateDay = getUpdateDayTime();
        // An empty stored day returns false, leaving that case to refreshAllReason's first branch
        // rather than counting it as a change.
        return !TextUtils.isEmpty(updateDay) && !updateDay.equals(currentDay);
    }
}
