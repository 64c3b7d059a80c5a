/*
 * Runs the base-data update check that GetAllReasonRequest hands on to. checkWeeklyUpdate posts
 * CRM_JOB_FRAGMENT_SHOW and, once at least seven days have passed since the stored check time,
 * starts a callback chain: requestCommunityData fetches the community list, parseCommunityInfo
 * filters it into the communityList field, buildSyncParams pairs each community with its cached
 * region update time, uploadSyncParams sends the pairs, and handleSyncResponse asks the user to
 * update when any community is flagged. The stored time is per user and is written only when that
 * confirm dialog is shown. Failures in either request end the chain with no message.
 */
package com.calsalia.property.crm.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.basicdata.bean.CrmSyncParamBean;
import com.calsalia.property.business.basicdata.bean.CrmSyncaResponseBean;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.calsalia.property.offlinecache.RegionCache;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CRM数据更新检测请求
 */
public class UpdataTimeRequest {
    
    private Context context;
    /**
     * Filled by parseCommunityInfo and read by buildSyncParams in the same callback chain; it is
     * cleared only after the reply passes the null and empty checks.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> communityList = new ArrayList<>();
    
    public UpdataTimeRequest(Context context) {
        this.context = context;
    }

    public static void saveUpdateTime(String time) {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "crmUpdateTime", time);
    }

    private void requestCommunityData() {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.selectCommunityPath, "基础数据-获取社区数据", ReportBusinessType.BASE.name());
        CommunityApi.getInstance().requestDefaultList(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(String str) {
                // Failure below is ignored, so a failed fetch leaves the stored check time
                // unchanged and the next checkWeeklyUpdate tries again.
                parseCommunityInfo(str);
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String str) {
            }
        });
    }

    private void buildSyncParams() {
        List<CrmSyncParamBean> params = new ArrayList<>();
        for (int i = 0; i < communityList.size(); i++) {
            CommunityInfo.DataBean.RegionlistBean item = communityList.get(i);
            // Looks up the cached region by community id and the region type set to 1 in
            // parseCommunityInfo.
            CommunityInfo.DataBean.RegionlistBean cacheItem = RegionCache.getInstance().loadRegion(item.getCommunityid(), item.getRegiontype());
            // With no cached region an empty string goes to changeTampToDate instead of a stored
            // time, and the community is still included in the parameters.
            String updateTime = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(cacheItem == null ? "" : cacheItem.getUpdatatime()));
            CrmSyncParamBean param = new CrmSyncParamBean();
            param.setCommunityId(item.getCommunityid());
            param.setUpdateTime(updateTime);
            params.add(param);
        }
        uploadSyncParams(params);
    }

    private void showUpdateConfirm() {
        // The check time is saved before the dialog appears, so declining the update still
        // postpones the next community request by seven days.
        saveUpdateTime(String.valueOf(TimeUtils.getTimeTamp()));
        DialogUtil.showConfirm(context, "基础数据（楼栋/房间/业主）有更新，请确认是否更新？", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog colorDialog) {
                Intent intent = new Intent();
                intent.setAction("com.calsalia.property.plugin.action_updata");
                context.startActivity(intent);
            }
        });
    }

    public static String getUpdateTime() {
        return DefaultSpUtils.getInstance().getString(getUserIdentifier() + "crmUpdateTime");
    }

    public static void clearUpdateTime() {
        DefaultSpUtils.getInstance().putString(getUserIdentifier() + "crmUpdateTime", "");
    }

    public void checkWeeklyUpdate() {
        EventAction<Integer> eventAction = new EventAction<>(EventType.CRM_JOB_FRAGMENT_SHOW);
        EventBus.getDefault().post(eventAction);
        // The stored value and TimeUtils.getTimeTamp are compared as plain longs; the threshold
        // below is 7 × 24 × 60 × 60 × 1000 = 604,800,000, which treats both as millisecond stamps.
        long currentTime = TimeUtils.getTimeTamp();
        long interval = 0L;
        // For example, a stored 1,000,000,000 and a current 1,700,000,000 give 700,000,000, which
        // reaches the threshold, so the request runs.
        if (!TextUtils.isEmpty(getUpdateTime())) {
            interval = currentTime - Long.parseLong(getUpdateTime());
        } else {
            // With no stored time the interval is the current stamp itself, far above the
            // threshold, so a first run or a value cleared by clearUpdateTime requests at once.
            interval = currentTime;
        }
        // 距上次检查满七天才重新请求社区数据
        if (interval >= 604800000L) {
            requestCommunityData();
        }
    }

    private void parseCommunityInfo(String str) {
        CommunityInfo communityInfo = JSON.parseObject(str, CommunityInfo.class);
        // fastjson parses the whole reply; a null result, a non-zero code, or a missing or empty
        // region list returns before communityList is touched.
        if (communityInfo != null && communityInfo.getCode() == 0) {
            if (communityInfo.getData() == null) {
                return;
            }
            List<CommunityInfo.DataBean.RegionlistBean> regionList = communityInfo.getData().getRegionList();
            if (regionList == null || regionList.isEmpty()) {
                return;
            }
            communityList.clear();
            for (int i = 0; i < regionList.size(); i++) {
                // Each entry is copied into a fresh bean holding only id and name; entries lacking
                // either are dropped, and kept ones get region type 1 for the cache lookup.
                CommunityInfo.DataBean.RegionlistBean communityBean = new CommunityInfo.DataBean.RegionlistBean();
                communityBean.setCommunityid(regionList.get(i).getCommunityId());
                communityBean.setCommunityname(regionList.get(i).getCommunityName());
                String cid = communityBean.getCommunityid();
                String cname = communityBean.getCommunityname();
                if (cid != null && !TextUtils.isEmpty(cid)) {
                    if (cname != null && !TextUtils.isEmpty(cname)) {
                        communityBean.setRegiontype(1);
                        communityList.add(communityBean);
                    }
                }
            }
            // If every entry was dropped, no sync request is sent.
            if (communityList == null || communityList.isEmpty()) {
                return;
            }
            buildSyncParams();
        }
    }

    private void uploadSyncParams(List<CrmSyncParamBean> list) {
        // Logs an analytics event with UMSLEnvelopeBuild.mContext rather than this instance's
        // context.
        MobclickAgent.onEvent(UMSLEnvelopeBuild.mContext, "event_crm_matter_basic_data_update_judgment");
        CommunityApi.getInstance().requestCommunitySync(list, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onFailureCallBack(HttpException httpException, String str) {
            }

            @Override
            public void onSuccessCallBack(String str) {
                CrmSyncaResponseBean response = JSON.parseObject(str, CrmSyncaResponseBean.class);
                handleSyncResponse(response);
            }
        });
    }

    private void handleSyncResponse(CrmSyncaResponseBean response) {
        // A null reply or data, or a missing community list, ends quietly with no dialog and no
        // change to the stored time.
        if (response == null || response.getData() == null) {
            return;
        }
        // This local list shadows the communityList field and holds the server's per-community
        // update flags.
        List<CrmSyncaResponseBean.DataEntity.CommunityListEntity> communityList = response.getData().getCommunityList();
        if (communityList == null) {
            return;
        }
        for (int i = 0; i < communityList.size(); i++) {
            String isUpData = communityList.get(i).getIsUpData();
            // Only the exact string "true" counts; the first flagged community shows one confirm
            // and returns, so several flagged communities still give a single dialog.
            if ("true".equals(isUpData)) {
                showUpdateConfirm();
                return;
            }
        }
    }

    /**
     * Same lookup as GetAllReasonRequest.getUserIdentifier, so crmUpdateTime sits under the same
     * per-user prefix as that class's keys.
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
}
