/*
 * Lists the top-level job reasons and lets the user toggle each one, keeping the rows whose flag
 * is false in JobScreenActivity.mReasonListInfo. getData takes the reasons from
 * ReasonSelection.rootReasons when it is already filled, otherwise from the offline cache,
 * otherwise from the network, and every path ends in initListData. initListData, saveData,
 * callBackPos and the INIT_BTN handler all keep the pairing between a false flag and membership in
 * that activity list. mList is shared with ReasonAdapter, which is given this fragment as its item
 * callback.
 */
package com.calsalia.property.business.jobscreen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.module.reason.request.ReasonRequest;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.adapter.ReasonAdapter;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 工单原因列表
 */
public class ReasonFragment extends QdBaseFragment implements ReasonAdapter.ItemCallBack {

    private LinearLayout mLinearSearch;
    private ListView mListView;
    private ReasonAdapter mAdapter;
    /**
     * Holds only reasons with an empty parent id, taken from ReasonSelection.rootReasons; shared
     * with the adapter, so it is refilled in place.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mList = new ArrayList<>();
    /**
     * Last parsed response; only initUrlData reads it.
     */
    private GetReasonInfo mGetSeason2Info;
    private static final String TAG = "ReasonFragment";

    @Override
    public void callBackPos(int pos1) {
        int pos = pos1;
        // pos must be a valid index into mList.
        GetReasonInfo.DataEntity.ReasonListEntity bean = mList.get(pos);

        // The check runs before the flip: a row flagged true goes into mReasonListInfo as its flag
        // becomes false, and a row flagged false is removed as its flag becomes true.
        if (bean.isSelect()) {
            JobScreenActivity.mReasonListInfo.add(bean);// 添加原因信息
        } else {// 移除原因信息
            // List.remove matches by equals, so the entry removed is the same object added earlier
            // or one equal to it.
            JobScreenActivity.mReasonListInfo.remove(bean);
        }
        mList.get(pos).setSelect(!mList.get(pos).isSelect());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void getData() {
        // A non-empty in-memory list skips the analytics ping and any loading.
        if (ReasonSelection.rootReasons != null && !ReasonSelection.rootReasons.isEmpty()) {
            initListData();
        } else {
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.allReasonOnePath,"筛选-获取原因类别", ReportBusinessType.CRM.name());
            //读取缓存的原因数据
            String offfResonData = CrmReasonCacheProxy.readCrmReasons();
            Log.d(TAG, "ReasonFragment==offfResonDao===" + offfResonData);

            // The network is asked only when the offline cache yields null or an empty string.
            if (!TextUtils.isEmpty(offfResonData)) {
                initUrlData(offfResonData);
            } else {
                ReasonRequest.getInstance().fetchAllRoles(new HttpRequestAbstractCallBack() {

                    // The cache callback leaves the saved request times alone; only a successful
                    // network response updates them.
                    @Override
                    public void onCacheCallBack(String json) {
                        super.onCacheCallBack(json);
                        Log.d(TAG, "ReasonFragment==onCacheCallBack===" + json);
                        dialogOff();
                        initUrlData(json);
                    }

                    @Override
                    public void onFailureCallBack(HttpException exception, String message) {
                        dialogOff();
                        showToast(message);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String json) {
                        dialogOff();
                        Log.d(TAG, "ReasonFragment==onSuccessCallBack===" + json);
                        //检测到url请求了就将时间更新
                        GetAllReasonRequest.saveAllReasonTime(String.valueOf(TimeUtils.getTimeTamp()));
                        GetAllReasonRequest.saveUpdateDayTime();
                        initUrlData(json);
                    }
                });
            }
        }


    }

    private void initUrlData(String json) {
        // A null parse result and a nonzero code both show the same failure toast; an absent data
        // block or an empty reason list returns silently and keeps the old rows.
        mGetSeason2Info = JSON.parseObject(json, GetReasonInfo.class);
        if (mGetSeason2Info == null) {
            showToast(R.string.http_failure);
            return;
        }
        if (mGetSeason2Info.getCode() != 0) {
            showToast(R.string.http_failure);
            return;
        }
        if (mGetSeason2Info.getData() == null || mGetSeason2Info.getData().getReasonList().isEmpty()) {
            return;
        } else {
            // Replaces the shared root list with a new list holding the response's reasons, so a
            // later getData can skip loading while that list stays filled.
            ReasonSelection.rootReasons = new ArrayList<>();
            ReasonSelection.rootReasons.addAll(mGetSeason2Info.getData().getReasonList());

            if (ReasonSelection.rootReasons.isEmpty()) {
                return;
            }
            initListData();

        }
    }

    private void initListData() {
        mList.clear();
        for (int i = 0; i < ReasonSelection.rootReasons.size(); i++) {
            GetReasonInfo.DataEntity.ReasonListEntity bean = ReasonSelection.rootReasons.get(i);
            // Keeps only entries with an empty parent id; given reasons A with no parent, B under
            // A and C with no parent, the list shows A and C.
            if (TextUtils.isEmpty(bean.getParentId())) {
                mList.add(bean);
            }
        }
        // Every row starts flagged true, meaning not held in mReasonListInfo, before saveData
        // reapplies earlier choices.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
        saveData();

    }

    private void saveData() {
        // With no earlier choices, the all-true state from initListData stands.
        if (JobScreenActivity.mReasonListInfo.size() == 0) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < JobScreenActivity.mReasonListInfo.size(); j++) {
                // Matches by woTypeId rather than by object, so choices stored from an earlier
                // load still find the rebuilt rows.
                if (mList.get(i).getWoTypeId().equals(JobScreenActivity.mReasonListInfo.get(j).getWoTypeId())) {
                    mList.get(i).setSelect(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_screen;
    }

    @Override
    protected void initView() {
        mLinearSearch = (LinearLayout) findViewById(R.id.ll_back_community);
        if (mLinearSearch != null) {
            mLinearSearch.setVisibility(View.GONE);
        }
        mListView = (ListView) findViewById(R.id.fragment_screen_list);
        mAdapter = new ReasonAdapter(mContext, mList, this);
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    public void onDestroy() {
        //销毁相关信息
        ReasonSelection.clearSelection();
        super.onDestroy();
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            // Reset sets every row back to true and empties the activity list, the same state
            // initListData gives when there are no earlier choices.
            case INIT_BTN:
                for (int i = 0; i < mList.size(); i++) {
                    GetReasonInfo.DataEntity.ReasonListEntity bean = mList.get(i);
                    bean.setSelect(true);
                }
                JobScreenActivity.mReasonListInfo.clear();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, ReasonFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, ReasonFragment.class.getSimpleName());
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
