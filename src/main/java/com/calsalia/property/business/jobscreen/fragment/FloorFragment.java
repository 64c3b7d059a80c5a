/*
 * Loads the community list from the server, shows it in a list, and reports the community the user
 * taps to the rest of the screen through the event bus. getData sends an analytics ping and a
 * request whose cached and fresh responses both pass through initCommunityData. That method
 * refills mCommunBeansLsit in place, so the RegionAdapter built on that same list in initView only
 * needs a refresh. A tap records the community id in JobScreenActivity.mlistCom and posts a
 * COMMUNITY_FLOOR event carrying a ReportPBean.
 */
package com.calsalia.property.business.jobscreen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.communityapi.CommunityApi;
import com.calsalia.property.communityholder.CommunityStore;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.adapter.RegionAdapter;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.bean.ReportPBean;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 选择社区
 */
public class FloorFragment extends QdBaseFragment implements View.OnClickListener {

    private ListView mListView;
    private RegionAdapter mAdapter;
    /**
     * Shared with RegionAdapter from initView onward; it is cleared and refilled, never replaced,
     * so the adapter keeps seeing the current rows.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> mCommunBeansLsit = new ArrayList<>();
    /**
     * Read in onQdCreated under the key of JobScreenActivity's simple name; stays 0 when the
     * fragment has no arguments.
     */
    private int mIndex;
    private String mKeyword;
    /**
     * Rebuilt on every tap and then posted by submitFloor.
     */
    private ReportPBean customerbean;
    private static final String TAG = "FloorFragment";
    private LinearLayout ll_back_community;

    @Override
    protected void getData() {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.selectCommunityPath,"筛选-获取社区数据", ReportBusinessType.CRM.name());
        // Both the cache callback and the success callback parse through initCommunityData, so a
        // cached list can appear first and a fresh one then replaces it; the loading dialog opens
        // in onStartCallBack and is closed on every outcome.
        CommunityApi.getInstance().requestDefaultList(new HttpRequestAbstractCallBack() {
            @Override
            public void onCacheCallBack(String json) {
                initCommunityData(json);
                dialogOff();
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
                initCommunityData(json);
                dialogOff();
            }
        });
    }

    private void initCommunityData(String json) {

        CommunityInfo floorInfo = JSON.parseObject(json, CommunityInfo.class);

        // A null parse result or a nonzero code shows the failure toast only when nothing is
        // listed yet, so a list already filled from cache stays on screen when a later response
        // fails.
        if (floorInfo == null || floorInfo.getCode() != 0) {
            if (mCommunBeansLsit.isEmpty()) {
                showToast(R.string.http_failure);
            }
            return;
        }

        new BeanUtils(getActivity()).handleQdpCode(floorInfo.getData());
        List<CommunityInfo.DataBean.RegionlistBean> regionlist = floorInfo.getData().getRegionList();
        // An absent or empty region list returns before the clear below, leaving whatever rows
        // were shown before.
        if (regionlist == null || regionlist.isEmpty()) {
            return;
        }

        mCommunBeansLsit.clear();

        // Copies only the id and name of each region into a new bean and skips any region missing
        // either; with three regions where one has an empty name, the list ends with two rows.
        for (int i = 0; i < regionlist.size(); i++) {
            // 构建选择的社区信息
            CommunityInfo.DataBean.RegionlistBean bean = new CommunityInfo.DataBean.RegionlistBean();
            bean.setCommunityid(regionlist.get(i).getCommunityId());
            bean.setCommunityname(regionlist.get(i).getCommunityName());
            String communityid = bean.getCommunityid();
            String communityname = bean.getCommunityname();
            if (!TextUtils.isEmpty(communityid) && !TextUtils.isEmpty(communityname)) {
                mCommunBeansLsit.add(bean);
            }
        }
        // The filtered list is handed to CommunityStore as well as being shown through the
        // adapter.
        CommunityStore.getInstance().setRegionList(mCommunBeansLsit);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_screen;
    }

    @Override
    protected void initView() {
        ll_back_community = (LinearLayout) findViewById(R.id.ll_back_community);
        mListView = (ListView) findViewById(R.id.fragment_screen_list);
        mAdapter = new RegionAdapter(mContext, mCommunBeansLsit);
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            // The empty view appears whenever mCommunBeansLsit holds no entries.
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing in both analytics SDKs, pairing with the starts in onResume.
        StatService.onPageEnd(mContext, FloorFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(FloorFragment.class.getSimpleName());
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mIndex = getArguments().getInt(JobScreenActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, FloorFragment.class.getSimpleName());

        // Besides page timing, onResume logs a named event each time this page becomes visible.
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_select_community_list");
        MobclickAgent.onPageStart(FloorFragment.class.getSimpleName());
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mCommunBeansLsit directly, which lines up with the rows because
                // the adapter was built on that same list.
                String communityid = mCommunBeansLsit.get(position).getCommunityid();
                String communityname = mCommunBeansLsit.get(position).getCommunityname();
                customerbean = new ReportPBean();
                customerbean.setCommunityid(communityid);
                customerbean.setCommunityname(communityname);
                // Each tap appends the id to the activity's shared list before the event is
                // posted.
                JobScreenActivity.mlistCom.add(communityid);
                submitFloor();
            }
        });
    }

    /**
     * 将筛选出的社区信息通过事件总线回传
     */
    private void submitFloor() {
        // 发送事件总线，构建所选社区bean
        EventAction eventAction = new EventAction<ReportPBean>(EventType.COMMUNITY_FLOOR);
        // data1 carries the bean built in the click handler and data2 is the fixed value 1.
        eventAction.data1 = customerbean;
        eventAction.data2 = 1;
        EventBusManager.getInstance().post(eventAction);
    }
}
