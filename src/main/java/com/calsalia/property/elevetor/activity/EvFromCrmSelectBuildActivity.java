/*
 * Shows the buildings of one region and leads the user on to elevator selection, either by tapping
 * a building or by searching by name. The region id comes from the "regionId" extra, the building
 * list is fetched through BasicDataApi, and the region name is taken from the first row. Both
 * paths open EvFromCrmSelectElevatorActivity, and a tapped building carries the region id and name
 * with it. When an EV_SELECT_ELEVATOR event arrives, this screen finishes itself, so picking an
 * elevator further on also closes this building list.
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

public class EvFromCrmSelectBuildActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String TAG = "EvFromCrmSelectBuildActivity";
    private ListView mListView;
    private TextView mTextRemind;

    /**
     * Copied from the first building in the response, so every building passed on gets this same
     * name.
     */
    private String mRegionId;
    private String mRegionName;

    private List<RegionBuildBean.DataEntity.ListEntity> mList;

    private RegionBuildAdapter mAdapter;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_buid);
    }

    @Override
    protected void initView() {
        initTitleView(null);
        // Shows the base class search bar; its text field and button drive searchElevator.
        mLayoutSearch.setVisibility(View.VISIBLE);

        mTextRemind = (TextView)findViewById(R.id.remind_evselectbuid);
        mListView = (ListView)findViewById(R.id.listView);
        mList = new ArrayList<RegionBuildBean.DataEntity.ListEntity>();

        mAdapter = new RegionBuildAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void getData() {
        // The extra key is the literal "regionId", matching getIntent below rather than TAG.
        mRegionId = getIntent().getStringExtra("regionId");
        LuacUtils.ins().doBuryPointRequest(
                BaseUrlConfig.LiftUrls.getFacilityListPath,"电梯设施设备数据",
                ReportBusinessType.ELEV.name());
        BasicDataApi.getInstance().queryByRegionAndRole(mRegionId, 0,
                new HttpRequestAbstractCallBack() {

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response) {
                initElevResponse(response);
                dialogOff();
            }

            @Override
            public void onCacheCallBack(String response) {
                initElevResponse(response);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e,String strMsg) {
                dialogOff();
                // The server message is dropped and a generic failure text is shown instead.
                showToast(R.string.http_failure);
            }
        });
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search, but returning true consumes
                // every editor action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchElevator();
                }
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

    @Override
    public void onClick(View view) {
        if(view == mBtnBack) {
            finish();
        }else if(view == mBtnSearch){
            searchElevator();
        }
    }

    public static Intent getIntent(Context context,String regionId){
        // Returns null for a null or empty id, so callers must check before starting the activity.
        if(TextUtils.isEmpty(regionId))return null;
        Intent intent = new Intent(context,EvFromCrmSelectBuildActivity.class);
        intent.putExtra("regionId",regionId);
        return intent;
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

    /**
     * Reacts only to EV_SELECT_ELEVATOR; other event types fall through and are ignored.
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        if(null == action)return;
        switch (action.getType()){
            case EV_SELECT_ELEVATOR:
                finish();
                break;
        }
    }

    private void initElevResponse(String response){
        RegionBuildBean regionBuildBean = JSON.parseObject(response,RegionBuildBean.class);
        // An empty building list also counts as failure, so the toast appears and the previous
        // rows remain.
        if(regionBuildBean == null || regionBuildBean.code != 0 ||
                regionBuildBean.data == null || regionBuildBean.data.list == null
                || regionBuildBean.data.list.isEmpty()){
            showToast(R.string.http_failure);
            return ;
        }

        // Index 0 exists here because an empty list already returned above.
        mRegionName = regionBuildBean.data.list.get(0).regionName;
        mList.clear();
        mList.addAll(regionBuildBean.data.list);
        mAdapter.notifyDataSetChanged();
        // The reminder is shown once rows exist and is never hidden again in this class.
        if(!mList.isEmpty()){
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    private void itemClick(int position){
        // The row object itself is updated, so the region fields also stay on that entry in mList.
        RegionBuildBean.DataEntity.ListEntity listEntity = mList.get(position);
        listEntity.regionId = mRegionId;
        listEntity.regionName = mRegionName;
        // The factory may return null, in which case the tap does nothing.
        Intent intent = EvFromCrmSelectElevatorActivity.getIntent(this,listEntity);
        if(intent != null){
            startActivity(intent);
        }
    }

    private void searchElevator(){
        String name = mEditSearch.getText().toString();
        // Whitespace-only input is rejected, but the untrimmed text is what gets passed on.
        if(TextUtils.isEmpty(name.trim())){
            showToast("查询条件不能为空");
            return ;
        }
        // The search stays within the current region: the elevator screen receives the region id
        // along with the typed name.
        Intent intent = EvFromCrmSelectElevatorActivity.getIntent(this,mRegionId,name);
        if(intent != null){
            startActivity(intent);
        }
    }
}
