/*
 * Contract for the statistics recorder. Each on... method carries the time of the change and a map
 * of additional info. uploadData sends one time range, and the getAll methods return whole tables
 * through IOutCallBack. Both default uploadData overloads end in the abstract Runnable form.
 */
package com.qd.stat.data;

import com.qd.stat.bean.AccountInfo;
import com.qd.stat.bean.ApplicationInfo;
import com.qd.stat.bean.EventInfo;
import com.qd.stat.bean.NetworkInfo;
import com.qd.stat.bean.PageInfo;
import com.qd.stat.bean.PositionInfo;
import com.qd.stat.callback.IOutCallBack;

import java.util.Map;

/**
 * 数据管理：记录应用、页面、事件、位置、网络与账户的变化，并按上传策略上传
 */
public interface IDataHandle {

    void onOpenApplication(long openTime, Map<String, String> additionalInfo);

    void onCloseApplication(long closeTime, Map<String, String> additionalInfo);

    /**
     * refPageId and refPageOpenTime describe the page that came before this one; openTime is this
     * page's own open time.
     */
    void onPageStart(String pageId, String refPageId, long refPageOpenTime, String platformChannel,
                     String logSource, long openTime, Map<String, String> additionalInfo);

    void onPageEnd(String pageId, long closeTime, Map<String, String> additionalInfo);

    void onEvent(String eventId, String clickAreaId, String platformChannel, String logSource,
                 long happenTime, Map<String, String> additionalInfo);

    void onPositionChange(String longitude, String latitude, long positionChangeTime,
                          Map<String, String> additionalInfo);

    void onNetworkChange(String networkStatus, long changeTime, Map<String, String> additionalInfo);

    void onUserSignIn(String userId, String provider, long signInTime, Map<String, String> additionalInfo);

    void onUserSignOff(long signOffTime, Map<String, String> additionalInfo);

    /**
     * Of BaseInfo's many fields, only userId and projectId arrive through this call.
     */
    void updateBaseInfoTable(String userId, String projectId, Map<String, String> additionalInfo);

    /**
     * 上传 [beginTime, endTime] 内的数据，全部上传成功后运行 runnable
     */
    void uploadData(long beginTime, long endTime, Runnable runnable);

    /**
     * The cast selects the abstract Runnable overload, since a bare null would be ambiguous with
     * the IOutCallBack overload. Nothing runs after the upload.
     */
    default void uploadData(long beginTime, long endTime) {
        uploadData(beginTime, endTime, (Runnable) null);
    }

    /**
     * 全部上传成功后回调 onSuccess（失败时数据留在库里，下次再传，不回调）
     */
    default void uploadData(long beginTime, long endTime, final IOutCallBack<String> callBack) {
        uploadData(beginTime, endTime, new Runnable() {
            @Override
            public void run() {
                // onSuccess receives null, not a result string.
                callBack.onSuccess(null);
            }
        });
    }

    void getAllAccountInfo(IOutCallBack<AccountInfo> callBack);

    void getAllApplication(IOutCallBack<ApplicationInfo> callBack);

    void getAllEventInfo(IOutCallBack<EventInfo> callBack);

    void getAllNetworkInfo(IOutCallBack<NetworkInfo> callBack);

    void getAllPageInfo(IOutCallBack<PageInfo> callBack);

    void getAllPositionInfo(IOutCallBack<PositionInfo> callBack);
}
