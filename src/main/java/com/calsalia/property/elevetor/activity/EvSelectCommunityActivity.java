/*
 * Shows the community (region) list from the basic-data API and offers two ways forward: tapping a
 * community opens building selection for it, and a keyword search opens elevator selection across
 * all data. getData logs a tracking point and then requests the list. Cached and fresh responses
 * both go through initCommunityResponse, which fills mList in place so the adapter built on that
 * list sees the rows. The screen finishes itself when an EV_SELECT_ELEVATOR event reaches
 * onEventBusListener, so a pick made further on also closes it.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.elevator.request.BasicDataApi;
import com.calsalia.property.elevetor.adapter.RegionInfoAdapter;
import com.calsalia.property.elevetor.bean.RegionInfoBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class EvSelectCommunityActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSelectCommunityActivity";

    /**
     * Hint shown once the list has rows; nothing here hides it again.
     */
    private TextView mTextRemind;
    private ListView mListView;
    /**
     * Shared with mAdapter, so it is only cleared and refilled, never reassigned.
     */
    private List<RegionInfoBean.DataEntity.RegionListEntity> mList;
    private RegionInfoAdapter mAdapter;

    /**
     * Runs for both the cached and the network response. A bad or non-zero-code response leaves
     * the rows already shown in place, and shows a toast only when nothing is shown. For example,
     * if the cache filled the list and the network reply has code 1, the cached rows stay and no
     * toast appears.
     */
    private void initCommunityResponse(String response) {
        RegionInfoBean bean = JSON.parseObject(response, RegionInfoBean.class);
        if (bean == null || bean.code != 0 || bean.data == null || bean.data.regionList == null) {
            if (mList.isEmpty()) {
                showToast(R.string.http_failure);
            }
            return;
        }
        mList.clear();
        mList.addAll(bean.data.regionList);
        mAdapter.notifyDataSetChanged();
        // The hint is only turned on; an empty later response leaves it as it was.
        if (!mList.isEmpty()) {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        mList = new ArrayList<>();
        mAdapter = new RegionInfoAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // The ListView swaps in this view while the adapter has no rows.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    /**
     * 根据关键字查询电梯信息
     */
    private void searchElevator() {
        String keyWord = mEditSearch.getText().toString();

        // A keyword of only spaces is rejected, but the untrimmed text is what gets passed on.
        if (TextUtils.isEmpty(keyWord.trim())) {
            showToast("查询条件不能为空");
            return;
        }

        /**
         * 1,KeyWord有值,CommunityId为null,到EvSelectElevatorActivity中根据KeyWord查询数据
         */
        Intent intent = EvSelectElevatorActivity.getIntent(this, null, keyWord, -1);
        // EvSelectElevatorActivity.getIntent returns null only for an empty keyword, which the
        // check above already rules out; the community id is null and from is -1 so that screen
        // searches by keyword.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void getData() {

        // Reports the region-tree request for statistics before it is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getRegionTreePath, "电梯社区列表", ReportBusinessType.ELEV.name());

        BasicDataApi.getInstance().queryBasicInfo(new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            // The cache callback can deliver data before the network does; both paths parse and
            // close the dialog.
            @Override
            public void onCacheCallBack(String response) {
                initCommunityResponse(response);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initCommunityResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                // The error is shown only when no rows (cached or earlier) are on screen.
                if (mList.isEmpty()) {
                    showToast(errorMsg);
                }
                dialogOff();
            }
        });
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = findViewById(R.id.remind_evselectccommunity);
        mListView = findViewById(R.id.listView);
        // Needs mListView to be assigned first, because initListView attaches the adapter to it.
        initListView();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnSearch) {
            searchElevator();
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        // Only EV_SELECT_ELEVATOR is handled; other event types are ignored.
        switch (action.getType()) {
            case EV_SELECT_ELEVATOR://已选择某一个电梯后,关闭当前Activity,return
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with StatService.onResume so page time is recorded for each visible period.
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_community);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every action, so non-search editor actions are consumed as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchElevator();
                }
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly, because the adapter is backed by that same
                // list.
                Intent intent = EvSelectBuidActivity.getIntent(EvSelectCommunityActivity.this,
                        mList.get(position).id);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }
}
