/*
 * Shows the organisation groups of one region and returns the tapped group to the screen that
 * opened it. getData takes the region id and a caller-defined type from the intent and asks the
 * server for that region. If the request fails without an exception, it falls back to the offline
 * group file for the region. initResponse parses either source into the adapter's list. A tap
 * posts the group name, id and type over the event bus and finishes, and facility or device
 * classify events also close the screen.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.GroupAdapter;
import com.calsalia.fm.bean.fmbean.FmGroupBean;
import com.calsalia.fm.api.FmOrderApi;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：组织机构列表
 */
public class FmMasterDataGroupActivity extends QdBaseActivity {

    /**
     * Intent keys; INTENT_TYPE is returned untouched in the callback so the caller can tell its
     * own requests apart.
     */
    public static final String INTENT_ID = "regionId";
    public static final String INTENT_TYPE = "type";

    private ListView mListView;
    private GroupAdapter mAdapter;
    private List<FmGroupBean.GrouplistBean> mList;

    private String regionId;
    /**
     * Defaults to 1 when no type is supplied.
     */
    private int mType = 1;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_master_data_group);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            regionId = intent.getStringExtra(INTENT_ID);
            mType = intent.getIntExtra(INTENT_TYPE, 1);
        }
        // Without a region there is nothing to fetch, so the list stays empty and shows the empty
        // view.
        if (TextUtils.isEmpty(regionId)) {
            return;
        }
            FmOrderApi.fetchRegion(regionId, new HttpRequestAbstractCallBack() {
                @Override
                public void onFailureCallBack(HttpException e, String msg) {
                    // The progress dialog is closed on both the success and the failure path,
                    // since onStartCallBack opened it.
                    dialogOff();
                    // A failure with no exception is treated as being offline and falls back to
                    // the region's cached group file; other failures only show the message.
                    if (e == null) {
                        String jsonRead = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/group")}, regionId);
                        initResponse(jsonRead);
                    } else {
                        showToast(msg);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                @Override
                public void onSuccessCallBack(String s) {
                    // Parsed before the dialog closes, so the list is filled while the progress
                    // dialog is still up.
                    initResponse(s);
                    dialogOff();
                }
            });

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_group_name_title));
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new GroupAdapter(this, mList);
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
                FmGroupBean.GrouplistBean bean = mList.get(position);
                // Only echoes the group back when a region was set, which is also the only case in
                // which the list can hold items.
                if (TextUtils.isEmpty(regionId)) {
                    return;
                }
                if (bean != null) {
                    EventAction eventAction = new EventAction<>(EventType.FM_MASTER_GROUP_CALLBACK);
                    eventAction.data1 = bean.getGroupName();
                    eventAction.data2 = bean.getGroupId();
                    // data3 carries mType so the receiver knows which of its fields the chosen
                    // group belongs to.
                    eventAction.data3 = mType;
                    EventBusManager.getInstance().post(eventAction);
                    finish();
                }

            }
        });
    }

    /**
     * Used for both server JSON and offline file content; a null parse result, for instance from
     * an empty file, shows the generic failure toast.
     */
    private void initResponse(String text) {

        FmGroupBean dataBean = JSON.parseObject(text, FmGroupBean.class);
        if (dataBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        // Appends to the list without clearing it, so this screen expects only one response per
        // load.
        mList.addAll(dataBean.getGrouplist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            // Either classify event closes this screen too, so the chain of pickers unwinds
            // together.
            case FM_MASTER_FACILITY_CLASSIFY:
                finish();
                break;
            case FM_MASTER_DEVICE_CLASSIFY:
                finish();
                break;
            default:break;
        }
    }

}
