/*
 * Lists the groups of one region and, on a tap, opens the device or facility selection for that
 * region and group. getData takes the region id from the intent. When that id is non-empty, it
 * loads groups from an offline cache file named by the id, or from the server when the file reads
 * empty. This screen stays behind the next one and finishes itself when that screen posts its
 * facility or device callback event. Page views are reported to two analytics services on resume
 * and pause.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.GroupAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmGroupBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FmGroupActivity extends QdBaseActivity {

    /**
     * Intent extra key for the region id; without it no groups load and taps do nothing.
     */
    public static final String INTENT_ID = "regionId";
    private String regionId;

    private ListView mListView;
    private List<FmGroupBean.GrouplistBean> mList;
    private GroupAdapter mAdapter;

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_select_group));
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new GroupAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {

            regionId = intent.getStringExtra(INTENT_ID);
        }
        // A missing or empty region id leaves the list empty, so the empty view set in initView is
        // shown.
        if (!TextUtils.isEmpty(regionId)) {
            //读本地缓存
            String result = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/group")}, regionId);
            // The server is asked only when the cache file is missing or empty; the dialog opened
            // at start is closed on success and failure alike.
            if (TextUtils.isEmpty(result)) {
                FmOrderApi.fetchRegion(regionId, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onSuccessCallBack(String response) {
                        initResponse(response);
                        dialogOff();
                    }

                    @Override
                    public void onFailureCallBack(HttpException error, String msg) {
                        dialogOff();
                        showToast(msg);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }
                });
            } else {
                initResponse(result);
            }
        }


    }

    /**
     * Cached text and server responses are parsed the same way, so the cache holds response-shaped
     * JSON. A null parse result leaves the list untouched; otherwise groups are appended, never
     * replacing earlier rows.
     */
    private void initResponse(String response) {
        FmGroupBean groupBean = JSON.parseObject(response, FmGroupBean.class);
        if (groupBean == null) {
            return;
        }
        mList.addAll(groupBean.getGrouplist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_group);
    }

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
                FmGroupBean.GrouplistBean item = mList.get(position);
                // Opening the next screen needs the region id, so taps are ignored without it.
                if (TextUtils.isEmpty(regionId)) {
                    return;
                }
                if (item != null) {
                    IntentNavigator.openSelectDeviceOrFacility(mContext, regionId, item.getGroupId());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Besides page timing, each resume also counts one equipment-info event.
        MobclickAgent.onEvent(mContext, EventKeys.equipmentInfoKey);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        // Either callback finishes this screen, so after the next screen reports back the user
        // does not return to the group list.
        switch (action.getType()) {
            case FMJOB_FACILITY_CALLBACK://转到设施界面后的回调
                finish();
                break;

            case FMJOB_DEVICE_CALLBACK://转到设备位置界面后的回调
                finish();
                break;

            default:
                break;
        }
    }
}
