/*
 * Shows the problem tags returned by QualityApi.queryCommonData and hands the tapped tag back to
 * the caller as the activity result. A tag chosen earlier can arrive as a Parcelable extra;
 * processData marks the matching entry as selected before the adapter redraws. If the request
 * fails, the tags are rebuilt from the "problemLabel" entry of ApiCache instead. The adapter and
 * list view wrap the one mList instance, so each refresh clears and refills that list rather than
 * replacing it.
 */
package com.calsalia.quality.newquality.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.SeasonTagAdapter;
import com.calsalia.quality.newquality.bean.ProblemLableBean;
import com.calsalia.quality.newquality.bean.ProblemTagBean;
import com.calsalia.quality.newquality.bean.QualityProblemTagBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QualityProblemTagActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * One key serves both ways: it carries the preselected tag in and the chosen tag back out in
     * the result Intent.
     */
    public static String INTENT_PROBLEM_TAG_DATA = "tag_data";

    /**
     * Shared by reference with mAdapter, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<ProblemTagBean> mList = new ArrayList<>();
    private SeasonTagAdapter mAdapter;
    private ProblemTagBean selectedTagBean;
    private ListView myListView;
    private TextView mBtnOk;

    private void initListView() {
        // Needs myListView from initView, so it can only run after that lookup.
        mAdapter = new SeasonTagAdapter(mContext, mList);
        myListView.setAdapter(mAdapter);
        myListView.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * Replaces the shown tags with tagList and flags the first one whose id equals the preselected
     * tag's id. Example: preselected id "7" and list ids "3", "7", "7" mark only index 1, because
     * the loop breaks on the first match. The preselected tag must have a non-null id, since
     * equals is called on it.
     */
    private void processData(List<ProblemTagBean> tagList) {
        mList.clear();
        mList.addAll(tagList);
        if (selectedTagBean != null) {
            for (int i = 0; i < mList.size(); i++) {
                // Null entries are skipped here but stay in mList, so the adapter still receives
                // them.
                if (mList.get(i) == null) {
                    continue;
                } else {
                    if (selectedTagBean.getId().equals(mList.get(i).getId())) {
                        mList.get(i).setSelect(true);
                        break;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when no tag was passed; processData then marks nothing.
            selectedTagBean = intent.getParcelableExtra(INTENT_PROBLEM_TAG_DATA);
        }
        //埋点统计
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.firstLabelUrl, StringUtils.getString(R.string.qm_new_problem_tag), ReportBusinessType.NewQM.name());
        QualityApi.queryCommonData(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String message) {
                // The progress dialog is closed before the cache fallback, so it goes away even
                // when the cache is also empty.
                dialogOff();
                // 请求失败时读取本地缓存的问题标签
                ProblemLableBean problemLableBean = JSON.parseObject(ApiCache.readApiCache("problemLabel"), ProblemLableBean.class);
                // With no cache, unparsable cache or an empty cached list, the current list is
                // left as it is and no message is shown.
                if (problemLableBean == null || problemLableBean.getData() == null || CollectionUtils.isEmpty(problemLableBean.getData().getList())) {
                    return;
                }
                List<ProblemLableBean.DataBean.ListBean> listBeanList = problemLableBean.getData().getList();
                List<ProblemTagBean> problemTagBeanList = new ArrayList<>();
                // Only id, parentId and name are copied from each cached entry into a new
                // ProblemTagBean.
                for (ProblemLableBean.DataBean.ListBean listBean : listBeanList) {
                    ProblemTagBean problemTagBean = new ProblemTagBean();
                    problemTagBean.setId(listBean.getId());
                    problemTagBean.setParentId(listBean.getParentId());
                    problemTagBean.setName(listBean.getName());
                    problemTagBeanList.add(problemTagBean);
                }
                processData(problemTagBeanList);

            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                dialogOff();
                QualityProblemTagBean qualityProblemTagBean = JSON.parseObject(json, QualityProblemTagBean.class);
                // Only a response that cannot be parsed gets a toast; a parsed response with no
                // data or an empty list returns silently below.
                if (qualityProblemTagBean == null) {
                    showToast(R.string.qm_http_failure);
                    return;
                }
                if (qualityProblemTagBean.getData() == null || CollectionUtils.isEmpty(qualityProblemTagBean.getData().getList())) {
                    return;
                }
                processData(qualityProblemTagBean.getData().getList());
            }
        });

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_problem_tag));

        myListView = (ListView) findViewById(R.id.listView);
        mBtnOk = (TextView) findViewById(R.id.ok_getSeason2);
        // Hidden because tapping a row returns the result at once, so no confirm step is needed.
        mBtnOk.setVisibility(View.GONE);

        initListView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_title) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_quality_reason);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, "event_query_problem_tag");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {

        mBtnBack.setOnClickListener(this);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent();
                // The bean is returned whole, including any select flag set by processData.
                intent.putExtra(INTENT_PROBLEM_TAG_DATA, (Parcelable) mList.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
