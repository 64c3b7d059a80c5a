/*
 * Shows the first level of the elevator fault-part picker as a list of main parts loaded from the
 * server. getData sends the part-list request: the network and cache callbacks both fill the list
 * through initPartsResponse, while the base class's dialog covers the request. Tapping a main part
 * opens the second level with that part. The EV_SELECT_FAULT_DEVICE event closes this screen as
 * well, so a finished selection unwinds both levels.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.elevator.request.ElevatorPartListRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevetor.adapter.MainPartAdapter;
import com.calsalia.property.elevetor.bean.LiftPartListEntity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 电梯选择故障部件一级
 */
public class EvMainPartsActivity extends QdBaseActivity {
    public static final String TAG = "EvSelectMainFaultActivity";
    private ListView mListView;//列表
    private List<LiftPartListEntity.DataEntity.MainPartListEntity> mList;
    private MainPartAdapter mAdapter;

    /*
      请求主故障件列表
    */
    @Override
    protected void getData() {
        // Reports the request path and a label under the ELEV business type before the actual
        // request is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getLiftPartListPath, "电梯故障配件列表", ReportBusinessType.ELEV.name());
        ElevatorPartListRequest request = new ElevatorPartListRequest();
        // A cached response is handled the same way as a live one, so the list may be filled once
        // from cache and then replaced by the network result.
        request.getLiftPartList(new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String response) {
                initPartsResponse(response);
                dialogOff();
            }

            @Override
            public void onCacheCallBack(String response) {
                initPartsResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException errorInfo, String msg) {
                dialogOff();
                showToast(msg);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }


    private void initPartsResponse(String response) {
        LiftPartListEntity entity = JSON.parseObject(response, LiftPartListEntity.class);
        // The response is accepted only when code is 0 and both data and mainPartList are present.
        // Otherwise the current list is kept and a generic failure message is shown.
        if (entity == null || entity.data == null || entity.code != 0 || entity.data.mainPartList == null) {
            showToast(R.string.http_failure);
            return;
        }
        // Clears and refills the shared list instead of assigning a new one, because the adapter
        // holds this same list object.
        mList.clear();
        mList.addAll(entity.data.mainPartList);
        mAdapter.notifyDataSetChanged();
    }

    /*
     * 初始化View
     */
    @Override
    protected void initView() {
        initTitleView("选择主故障件");
        mListView = (ListView) findViewById(R.id.listView);

        mList = new ArrayList<>();
        mAdapter = new MainPartAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // The empty view shows while the list has no items, including before the first response
        // arrives.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * setContentView之前的工作
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_main_fault);
    }

    /*
       设置监听对象
    */
    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // getIntent can return null for an entry it won't accept, in which case the tap
                // does nothing.
                Intent intent = EvSecondPartsActivity.getIntent(EvMainPartsActivity.this, mList.get(position));
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Only EV_SELECT_FAULT_DEVICE is handled. It finishes this level once a part has been
        // chosen further down.
        switch (eventAction.getType()) {
            case EV_SELECT_FAULT_DEVICE:
                finish();
                break;
        }
    }
}
