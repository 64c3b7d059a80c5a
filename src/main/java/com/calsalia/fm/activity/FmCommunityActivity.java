package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.RegionAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists communities. Picking one opens the group level, and this page closes only when a facility
 * or device is finally chosen further on.
 */
public class FmCommunityActivity extends QdBaseActivity {
    public static final String TAG = "FmCommunityActivity";
    public static final String INTENT_ID = "regionId";

    private RegionAdapter mAdapter;
    private List<NewFmCommunityBean.RegionlistBean> mList;
    private ListView mListView;
    private String regionId;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_group);
    }

    @Override
    protected void getData() {
        Intent startIntent = getIntent();
        if (startIntent != null) {
            regionId = startIntent.getStringExtra(INTENT_ID);
        }
        // Uses the "community" file under fm/offline/region. It falls back to the network only
        // when that file is missing or empty.
        String json = OfflineFileHelper.readOfflineFile("fm/offline/region", "community");
        if (TextUtils.isEmpty(json)) {
            LuacUtils.ins().doBuryPointRequest(ApiUrls.regionListUrl, "获取社区列表", ReportBusinessType.NewFM.name());

            FmOrderApi.fetchInitialData(new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    dialogOff();
                    showToast(msg);
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String response) {
                    initCommunityResponse(response);
                    dialogOff();
                }
            });
        } else {
            initCommunityResponse(json);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_select_community));
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new RegionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    //选择设施或设备后关闭本页
    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            // Both selection results end the whole chain, so this page closes too instead of
            // staying under the later screens.
            case FMJOB_FACILITY_CALLBACK:
            case FMJOB_DEVICE_CALLBACK:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CollectionUtils.isEmpty(mList)) {
                    return;
                }
                NewFmCommunityBean.RegionlistBean data = mList.get(position);
                if (data == null) {
                    return;
                }
                //进入下一级
                IntentNavigator.openGroup(mContext, data.getRegionId());
            }
        });
    }

    private void initCommunityResponse(String json) {
        NewFmCommunityBean bean = JSON.parseObject(json, NewFmCommunityBean.class);
        // Unparsable text returns silently with no toast, unlike the brand page.
        if (bean == null) {
            return;
        }
        ArrayList<NewFmCommunityBean.RegionlistBean> regionlist = bean.getRegionlist();
        if (!CollectionUtils.isEmpty(regionlist)) {
            // Results are appended, so each call adds to what is already listed.
            mList.addAll(regionlist);
        }
        mAdapter.notifyDataSetChanged();
    }
}
