/*
 * Shows the list of elevator subsystems and opens the fault-phenomenon picker for the one tapped.
 * getData prefers the subsystem and failure-cause JSON stored offline under the ApiPaths path and
 * key, and asks ElevatorFaultApi for it only when that read is empty. Both sources go through
 * initSubSystemResponse, which refills the list the adapter shows. The page closes itself when an
 * EV_SELECT_SUB_SYSTEM event reaches onEventBusListener.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevator.constant.ApiPaths;
import com.calsalia.property.elevator.request.ElevatorFaultApi;
import com.calsalia.property.elevetor.adapter.SubSystemAdapter;
import com.calsalia.property.elevetor.bean.EvSubSystemAndFailureCauseBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择子系统
 */

public class EvSelectSubSystemActivity extends QdBaseActivity {
    public static final String TAG = "EvSelectSubSystemActivity";
    private ListView mListView;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    private List<EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity> mList;
    private SubSystemAdapter mAdapter;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_sub_system);
    }

    @Override
    protected void getData() {
        // An empty or null cache read means there is no offline copy and falls back to the network
        // request; a non-empty one skips the network and the loading dialog entirely.
        String subSystemFailureCause = OfflineFileUtils.readOfflineFile(ApiPaths.subSystemFailureCauseUrl, ApiPaths.subSystemFailureCauseKey);
        if (TextUtils.isEmpty(subSystemFailureCause)) {
            //加载子系统
            ElevatorFaultApi.getInstance().queryElevatorFaults(new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onFailureCallBack(HttpException error, String msg) {
                    dialogOff();
                    showToast(msg);
                }

                @Override
                public void onSuccessCallBack(String result) {
                    // The list is rebuilt before dialogOff, so the dialog stays up while the
                    // response is parsed.
                    initSubSystemResponse(result);
                    dialogOff();
                }
            });
        } else {
            initSubSystemResponse(subSystemFailureCause);
        }

    }

    /**
     * 子系统请求
     *
     * @param result
     */
    private void initSubSystemResponse(String result) {
        // Any response without code 0, data or a subsystem list is dropped silently, leaving the
        // current list and its empty view as they were; only a complete response replaces the
        // contents.
        EvSubSystemAndFailureCauseBean evSubSystemAndFailureCause = JSON.parseObject(result, EvSubSystemAndFailureCauseBean.class);
        if (evSubSystemAndFailureCause == null || evSubSystemAndFailureCause.code != 0) {
            return;
        }
        if (evSubSystemAndFailureCause.data == null || evSubSystemAndFailureCause.data.liftSubSystemDtoList == null) {
            return;
        }
        // mList and mAdapter are created in initView, so a response must not be applied before
        // that has run.
        mList.clear();
        mList.addAll(evSubSystemAndFailureCause.data.liftSubSystemDtoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initTitleView("选择子系统");
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new SubSystemAdapter(this, mList);
        mListView.setAdapter(mAdapter);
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
                // position indexes mList directly, which matches the rows because the adapter is
                // built on the same list; a null intent from getIntent means nothing is opened.
                Intent intent = EvSelectFaultPhenomenaActivity.getIntent(EvSelectSubSystemActivity.this, mList.get(position));
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // A null event is ignored, and only EV_SELECT_SUB_SYSTEM is acted on; other types fall
        // through the switch.
        if (eventAction == null) {
            return;
        }
        switch (eventAction.getType()) {
        case EV_SELECT_SUB_SYSTEM://关闭子系统页面
            finish();
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page becoming visible to StatService, paired with the onPause call below.
        com.baidu.mobstat.StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
    }
}
