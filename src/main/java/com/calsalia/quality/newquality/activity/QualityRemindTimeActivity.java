/*
 * Lets the user pick a reminder lead time for a quality problem from the lead types returned by
 * QualityApi.queryStandardList. initLv reads the current choice as a String from the INTENT_TIME
 * extra and gives it to RemindTypeAdapter. The response handler then appends the parsed lead types
 * to the shared mList. Tapping a non-null row returns that lead-type bean under the same
 * INTENT_TIME key with RESULT_OK.
 */
package com.calsalia.quality.newquality.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.RemindTypeAdapter;
import com.calsalia.quality.newquality.bean.QualityRemindTimeBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     质量问题的提醒时间选择
 * </pre>
 */
public class QualityRemindTimeActivity extends QdBaseActivity {
    /**
     * The incoming value under this key is a name String, while the outgoing value is a
     * LeadTypesBean object.
     */
    public static String INTENT_TIME = "time";
    private ListView mListview;
    /**
     * Created in initLv and shared with mAdapter; initUrlResponse adds to it in place.
     */
    private List<QualityRemindTimeBean.DataBean.LeadTypesBean> mList;
    private RemindTypeAdapter mAdapter;
    private String mSelectTime;

    /**
     * Must run before any response arrives, because it creates mList and the adapter that
     * initUrlResponse fills.
     */
    private void initLv() {
        if (getIntent()!=null) {
            mSelectTime = getIntent().getStringExtra(INTENT_TIME);
        }
        mList = new ArrayList<>();
        mAdapter = new RemindTypeAdapter(this, mList);
        mAdapter.setSelectedName(mSelectTime);
        mListview.setAdapter(mAdapter);
        mListview.setEmptyView(findViewById(R.id.emptyView));

    }

    /**
     * Appends rather than replaces, so each successful call adds its lead types after any already
     * shown. A response that fails to parse, or has no data or no leadTypes, leaves the list
     * unchanged and shows no message.
     */
    private void initUrlResponse(String response) {
        QualityRemindTimeBean qualityRemindTimeBean = JSON.parseObject(response, QualityRemindTimeBean.class);
        if (qualityRemindTimeBean != null && qualityRemindTimeBean.getData()!=null && qualityRemindTimeBean.getData().getLeadTypes() != null) {
            mList.addAll(qualityRemindTimeBean.getData().getLeadTypes());
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void getData() {
        //埋点统计
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.leadTypeEnumUrl, StringUtils.getString(R.string.qm_new_task_selected_remind_time), ReportBusinessType.NewQM.name());
        QualityApi.queryStandardList(new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String message) {
                dialogOff();
                // Unlike the success path, failure shows the message passed to the callback.
                showToast(message);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                // The list is filled before the dialog closes, so the dialog stays up while the
                // rows are added.
                initUrlResponse(json);
                dialogOff();
            }
        });
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_selected_remind_time));
        mListview = (ListView) findViewById(R.id.listView);
        initLv();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_layout_remind_listview);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, "event_query_remind_time");
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QualityRemindTimeBean.DataBean.LeadTypesBean leadType = mList.get(position);
                // Tapping a null entry does nothing and the activity stays open.
                if (leadType != null) {
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_TIME, leadType);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
