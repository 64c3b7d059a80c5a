/*
 * Lists the regions a new task can be raised in and passes the chosen region on to
 * responsible-person selection. getData sends a tracking record and calls
 * QualityApi.queryTaskCategories. Both the cached and the network reply are parsed by
 * initCommunityData into mList, the same list CommunitySearchAdapter was given, so rows are
 * replaced in place and then redrawn. Tapping a row starts QualitySelectResponsiblePersonActivity
 * with that row's region id and INTENT_SHOW_ASSIGN set to false. A QUALITY_DOPERSON_CALLBACK event
 * closes this screen, and onResume and onPause report page visits to the Umeng and Baidu
 * statistics SDKs.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.CommunitySearchAdapter;
import com.calsalia.quality.newquality.bean.QualityCommunityBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市小区
 */
public class QualityCommunityActivity extends QdBaseActivity {
    private TextView mTextView;
    private ListView mListView;
    /**
     * Backing list for mAdapter; it is filled in place so the adapter's reference stays valid.
     */
    private List<QualityCommunityBean.DataBean.ListBean> mList;
    private CommunitySearchAdapter mAdapter;
    public static String INTENT_REGION_NAME = "regionName";
    public static String INTENT_REGION_ID = "regionId";


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_select_community);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_select_region));
        mTextView = findViewById(R.id.community_search_textview);
        // The search text stays hidden until rows load; initCommunityData shows it once the list
        // is non-empty.
        mTextView.setVisibility(View.GONE);
        mListView = findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new CommunitySearchAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // With no rows, the ListView shows the emptyView layout in place of the list.
        mListView.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes mList directly, because only the adapter's rows are added to
                // the ListView.
                QualityCommunityBean.DataBean.ListBean listBean = mList.get(position);
                String regionId = listBean.getRegionId();
                Intent intent = new Intent(mContext, QualitySelectResponsiblePersonActivity.class);
                intent.putExtra(QualitySelectResponsiblePersonActivity.REGION_ID, regionId);
                intent.putExtra(QualitySelectResponsiblePersonActivity.INTENT_SHOW_ASSIGN, false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {
        // Logs a tracking record for the region-list request, tagged with the page title and the
        // NewQM business type.
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.regionListUrl, StringUtils.getString(R.string.qm_new_task_select_region)
                , ReportBusinessType.NewQM.name());
        QualityApi.queryTaskCategories(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String msg) {
                initCommunityData(msg);
                dialogOff();
            }

            // A cached reply goes through the same parsing and also closes the loading dialog.
            @Override
            public void onCacheCallBack(String msg) {
                initCommunityData(msg);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                dialogOff();
                showToast(msg);
            }
        });
    }

    private void initCommunityData(String msg) {
        QualityCommunityBean bean = JSON.parseObject(msg, QualityCommunityBean.class);
        // A reply missing data or lists counts as a failure. The toast appears only when nothing
        // is listed yet, so rows from an earlier reply stay on screen without an error.
        if (bean == null || bean.getData() == null || bean.getData().getLists() == null) {
            if (mList.isEmpty()){
                showToast(R.string.qm_http_failure);
            }
            return;
        }
        // Clear followed by addAll replaces the rows, e.g. a reply with 3 regions leaves exactly 3
        // rows even if an earlier reply showed 5.
        mList.clear();
        mList.addAll(bean.getData().getLists());
        if (mList.isEmpty()) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The region-list event is counted on every resume, not only on first display.
        MobclickAgent.onEvent(mContext, "event_query_region_list");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        // Only QUALITY_DOPERSON_CALLBACK is acted on; every other event type falls through to
        // default and is ignored.
        switch (action.getType()) {
            case QUALITY_DOPERSON_CALLBACK:
                finish();
                break;
            default:
                break;
        }
    }
}
