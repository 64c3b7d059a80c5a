/*
 * Lists the buildings of one region fetched from the server and opens EvSelectElevatorActivity,
 * either for a tapped building or for a free-text search within that region. The region id comes
 * from getIntent. An optional "from" value, passed on unchanged to the next screen, and a supplier
 * id are read from extras that getIntent itself does not set. Responses fill mList through
 * initElevResponse, which also records the region name that itemClick later stamps onto the tapped
 * building. The screen closes when it handles an EV_SELECT_ELEVATOR event.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Context;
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
import com.calsalia.property.elevetor.adapter.RegionBuildAdapter;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 电梯 选择楼栋
 */

public class EvSelectBuidActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSelectBuidActivity";
    private TextView    mTextRemind; // 注意
    private ListView                       mListView;
    /**
     * Set from the first building of a successful response, and null until one arrives.
     */
    private String                         mRegionName;
    private String                         mRegionId;
    private String                         mSupplierId;
    private List<RegionBuildBean.DataEntity.ListEntity> mList;
    private RegionBuildAdapter             mAdapter;
    /**
     * Origin marker read from the "from" extra, or -1 when that extra is absent. It is forwarded
     * to EvSelectElevatorActivity from both itemClick and searchElevator.
     */
    private int mFrom;

    /**
     * 获取 Intent
     *
     * @param context  上下文对象
     * @param regionId 项目编号
     * @return Intent
     */
    public static Intent getIntent(Context context, String regionId) {
        // Only a null or empty region id is rejected, and callers must handle the null result.
        if (TextUtils.isEmpty(regionId)) {
            return null;
        }
        Intent intent = new Intent(context, EvSelectBuidActivity.class);
        intent.putExtra(TAG, regionId);
        return intent;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_buid);
    }

    /**
     * 获取跳转数据
     */
    @Override
    protected void getData() {
        mFrom = getIntent().getIntExtra("from", -1);
        mRegionId = getIntent().getStringExtra(TAG);
        mSupplierId = getIntent().getStringExtra("supplierId");
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFacilityListPath, "电梯设施设备数据", ReportBusinessType.ELEV.name());
        // Cached and fresh responses both go through initElevResponse. A later response replaces
        // the list because that method clears it first. On failure the loading dialog is closed
        // and the failure is shown.
        BasicDataApi.getInstance().queryByRegionAndRole(mRegionId, 0, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                // window加载
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initElevResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException error, String message) {
                dialogOff();
                showToast(R.string.http_failure);
            }

            @Override
            public void onCacheCallBack(String result) {
                initElevResponse(result);
                dialogOff();
            }
        });

    }

    @Override
    protected void initView() {
        initTitleView(null);
        // mLayoutSearch, mEditSearch and mBtnSearch come from the base activity. Making the search
        // bar visible is what lets users reach the search handlers set up in setListener.
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_evselectbuid);
        mListView = (ListView) findViewById(R.id.listView);
        // The list is created empty here and the adapter keeps this same instance, so
        // initElevResponse must clear and refill it instead of assigning a new list.
        mList = new ArrayList<>();
        mAdapter = new RegionBuildAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchElevator();
                }
                // Returning true for every action consumes all editor actions, not only the search
                // action.
                return true;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    /**
     * item 点击
     *
     * @param position
     */
    private void itemClick(int position) {
        // Writes the region id and name onto the shared list entry before passing it on. The next
        // screen's getIntent may return null, and in that case nothing is started.
        RegionBuildBean.DataEntity.ListEntity listEntity = mList.get(position);
        listEntity.regionId = mRegionId;
        listEntity.regionName = mRegionName;
        Intent intent = EvSelectElevatorActivity.getIntent(this, listEntity, mFrom);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnSearch) {
            searchElevator();
        }
    }

    /**
     * 搜索电梯
     */
    private void searchElevator() {
        String str = mEditSearch.getText().toString();
        // A query made only of spaces is rejected, but a valid query is passed on untrimmed, so "
        // A1 " is sent with its spaces.
        if (TextUtils.isEmpty(str.trim())) {
            showToast("查询条件不能为空");
            return;
        }
        Intent intent = EvSelectElevatorActivity.getIntent(this, mRegionId, str, mFrom);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * @param response 返回数据
     */
    private void initElevResponse(String response) {
        RegionBuildBean entity = JSON.parseObject(response, RegionBuildBean.class);
        // Only code 0 with a non-empty list counts as success. Code 0 with an empty or missing
        // list falls through to the failure toast and leaves any earlier rows in place.
        if (entity != null && entity.code == 0) {
            if (entity.data != null && entity.data.list != null && !entity.data.list.isEmpty()) {
                // The region name is taken from the first entry only.
                mRegionName = entity.data.list.get(0).regionName;
                mList.clear();
                mList.addAll(entity.data.list);
                mAdapter.notifyDataSetChanged();
                if (!mList.isEmpty()) {
                    // The reminder text is shown once rows exist and is never hidden again by this
                    // screen.
                    mTextRemind.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        showToast(R.string.http_failure);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {

            // Finishing on this event means this screen does not stay in the back stack once an
            // elevator selection event has been handled.
            case EV_SELECT_ELEVATOR:
                finish();
                break;
            default:
                break;
        }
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
}
