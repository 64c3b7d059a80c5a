/*
 * Lists elevators (equipment entities) for the user to pick one, in one of two modes chosen by the
 * launching intent. In building mode a parcelled building entity supplies its equipment list
 * directly. In keyword mode all region and building data is fetched and filtered by equipment name
 * or code. mBuildList holds every loaded item, while mList holds the filtered subset the adapter
 * shows; searchElevator re-filters mBuildList locally without another request. A tap posts
 * EV_SELECT_ELEVATOR with the chosen item, and both this activity and EvSelectCommunityActivity
 * finish on that event type. getData uses mList and mAdapter, so initView must have run first.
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
import com.calsalia.property.elevetor.adapter.EquipmentAdapter;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class EvSelectElevatorActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "EvSelectElevatorActivity";
    /**
     * Extra keys for keyword mode; the building entity travels under TAG and the origin under the
     * literal key "from".
     */
    public static final String KEY_WORD = "keyWord";
    public static final String COMMUNITY_ID = "communityId";

    private TextView mTextRemind;
    private String mKeyWord;                            //关键字
    private ListView mListView;
    private List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> mBuildList;  //所有数据
    private List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> mList;        //根据Key_Word查询后的数据
    private EquipmentAdapter mAdapter;

    private String mCommunityId;

    /**
     * Set in building mode. When present it also supplies the region and building fields stamped
     * onto a picked item.
     */
    private RegionBuildBean.DataEntity.ListEntity mIntentBuildBean;

    /**
     * Origin code from the intent, -1 when absent; EvSelectCommunityActivity passes -1.
     */
    public int mFrom;

    /**
     * Keyword-mode factory. It returns null for an empty keyword, so callers check for null.
     * communityId may be null, as the community search passes.
     */
    public static Intent getIntent(Context context, String communityId, String keyword, int from) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        Intent intent = new Intent(context, EvSelectElevatorActivity.class);
        intent.putExtra(KEY_WORD, keyword);
        intent.putExtra(COMMUNITY_ID, communityId);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Building-mode factory. With no keyword extra, getData takes the building path and reads the
     * entity back with getParcelableExtra.
     */
    public static Intent getIntent(Context context, RegionBuildBean.DataEntity.ListEntity buildBean, int from) {
        if (buildBean == null) {
            return null;
        }
        Intent intent = new Intent(context, EvSelectElevatorActivity.class);
        intent.putExtra(TAG, buildBean);
        intent.putExtra("from", from);
        return intent;
    }

    private void getElevoatorData() {
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFacilityListPath, "电梯设施设备数据", ReportBusinessType.ELEV.name());
        // Requests equipment for mCommunityId, which is null when launched from the community
        // keyword search.
        BasicDataApi.getInstance().queryByRegionAndRole(mCommunityId, 0, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String response) {
                initElevatorResponse(response);
                dialogOff();
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            // With no cache callback here, a failure leaves the list as it was and shows the
            // error.
            @Override
            public void onFailureCallBack(HttpException exception, String errorMsg) {
                dialogOff();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Flattens buildings into one equipment list and copies each building's region and building
     * names and ids onto its items, so a later pick carries its location. mKeyWord is already
     * lowercased in getData, and both name and code are lowercased before the match. For example,
     * keyword "a1" matches code "A1-03" because "a1-03" contains "a1".
     */
    private void initElevatorResponse(String response) {
        RegionBuildBean buildBean = JSON.parseObject(response, RegionBuildBean.class);
        if (buildBean == null || buildBean.code != 0 || buildBean.data == null
            || buildBean.data.list == null) {
            showToast(R.string.http_failure);
            return;
        }

        List<RegionBuildBean.DataEntity.ListEntity> list = buildBean.data.list;
        // Returns before clearing, so an empty building list keeps the rows already shown.
        if (list.isEmpty()) {
            return;
        }

        mList.clear();
        mBuildList.clear();
        for (RegionBuildBean.DataEntity.ListEntity listEntity : list) {
            List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> equipmentList = listEntity.equipmentList;
            // Buildings without equipment add nothing to either list.
            if (equipmentList == null || equipmentList.isEmpty()) {
                continue;
            }

            for (RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity entity : equipmentList) {
                String equipmentName = entity.equipmentName.toLowerCase();
                String equipmentCode = entity.equipmentCode.toLowerCase();
                entity.regionName = listEntity.regionName;
                entity.regionId = listEntity.regionId;
                entity.buildingId = listEntity.buildingId;
                entity.buildingName = listEntity.buildingName;
                // Every item goes into mBuildList whatever the match, so later searches can filter
                // the full set.
                mBuildList.add(entity);
                if (equipmentName.contains(mKeyWord) || equipmentCode.contains(mKeyWord)) {
                    mList.add(entity);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
        // The hint is visible only while there are matching rows.
        if (mList.isEmpty()) {
            mTextRemind.setVisibility(View.GONE);
        } else {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    private void itemClick(int position) {
        // Ignores a position outside the current filtered list.
        if (mList == null || mList.isEmpty() || mList.size() <= position) {
            return;
        }

        RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity = mList.get(position);
        // In building mode the items come straight from the parcel without location fields, so
        // they are stamped from the building here. The same happens in keyword mode when a
        // building was also passed, which overrides the values copied during loading.
        if (mIntentBuildBean != null) {
            String regionName = mIntentBuildBean.regionName;
            String regionId = mIntentBuildBean.regionId;
            String buildingId = mIntentBuildBean.buildingId;
            String buildingName = mIntentBuildBean.buildingName;
            equipmentListEntity.regionName = regionName;
            equipmentListEntity.regionId = regionId;
            equipmentListEntity.buildingId = buildingId;
            equipmentListEntity.buildingName = buildingName;
        }

        EventAction action = new EventAction(EventType.EV_SELECT_ELEVATOR);
        action.data1 = equipmentListEntity;
        // onEventBusListener below finishes on this event type, so posting it is what closes this
        // screen.
        EventBusManager.getInstance().post(action);
    }

    /**
     * 根据关键字查询电梯信息
     */
    private void searchElevator() {
        String keyWord = mEditSearch.getText().toString();

        if (TextUtils.isEmpty(keyWord.trim())) {
            showToast("查询条件不能为空");
            return;
        }

        // The lowercased keyword is stored before the data check, so a response that arrives later
        // filters with it.
        mKeyWord = keyWord.toLowerCase();

        // With nothing loaded yet, only the keyword is updated.
        if (mBuildList == null || mBuildList.isEmpty()) {
            return;
        }

        mList.clear();
        for (RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity : mBuildList) {
            if (equipmentListEntity.equipmentName.toLowerCase().contains(mKeyWord)
                || equipmentListEntity.equipmentCode.toLowerCase().contains(mKeyWord)) {
                mList.add(equipmentListEntity);
            }
        }

        mAdapter.notifyDataSetChanged();
        if (mList.isEmpty()) {
            mTextRemind.setVisibility(View.GONE);
        } else {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData() {
        // mBuildList is created here, while mList and mAdapter come from initView.
        mBuildList = new ArrayList<>();
        mIntentBuildBean = getIntent().getParcelableExtra(TAG);
        mKeyWord = getIntent().getStringExtra(KEY_WORD);
        mCommunityId = getIntent().getStringExtra(COMMUNITY_ID);
        mFrom = getIntent().getIntExtra("from", -1);
        // With neither a building nor a keyword there is nothing to show, so the screen closes.
        if (mIntentBuildBean == null && TextUtils.isEmpty(mKeyWord)) {
            finish();
            return;
        }

        /**
         * 直接显示该楼栋下的电梯
         */
        if (mIntentBuildBean != null && TextUtils.isEmpty(mKeyWord)) {
            // Building mode: both lists hold the same equipment; a building with a null
            // equipmentList shows none.
            mList.clear();
            mBuildList.clear();
            if (mIntentBuildBean.equipmentList != null) {
                mBuildList.addAll(mIntentBuildBean.equipmentList);
                mList.addAll(mIntentBuildBean.equipmentList);
            }
            mAdapter.notifyDataSetChanged();
            if (mList.isEmpty()) {
                mTextRemind.setVisibility(View.GONE);
            } else {
                mTextRemind.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 到所有楼栋数据中根据电梯Key_Word查询信息
         */
        else {
            // Also reached when both a building and a keyword were passed. Lowercasing once lets
            // initElevatorResponse compare against lowercased names and codes.
            mKeyWord = mKeyWord.toLowerCase();
            getElevoatorData();
        }
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = findViewById(R.id.remind_evselectelevoter);
        mListView = findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new EquipmentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // The ListView shows this view while the adapter has no rows.
        mListView.setEmptyView(findViewById(R.id.emptyView));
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
        switch (action.getType()) {
            case EV_SELECT_ELEVATOR://已选择某一个电梯后,关闭当前Activity,return
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_elevator);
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchElevator();
                }
                // Returning true consumes every editor action, not just search.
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

}
