/*
 * Shows a searchable list of elevators for the user to pick one from. The elevators come either
 * from a single building passed in the Intent or, by keyword, from all buildings of a community
 * fetched over HTTP. getData picks the mode from the Intent extras: a building with no keyword
 * fills the list directly, otherwise the keyword is lowercased and the community's equipment is
 * loaded and filtered in initElevatorResponse. mBuildList keeps every loaded elevator, and mList
 * holds the visible subset that the adapter renders; searchElevator refilters mBuildList into
 * mList. Tapping an allowed elevator posts an EV_SELECT_ELEVATOR event that carries it with its
 * region and building filled in, and the same event type makes this screen finish.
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
import com.calsalia.property.elevator.util.UserSession;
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

public class EvFromCrmSelectElevatorActivity extends QdBaseActivity implements View.OnClickListener{

    /**
     * Also used as the extra key for the building Parcelable passed by the first getIntent
     * overload.
     */
    public static final String TAG = "EvSelectElevatorActivity";
    public static final String KEY_WORD = "keyWord";
    public static final String COMMUNITY_ID = "communityId";

    private EquipmentAdapter mAdapter;
    private String mCommunityId;

    private TextView mTextRemind;
    private ListView mListView;
    /**
     * The rows currently shown, shared by reference with mAdapter, so the list is cleared and
     * refilled in place and then followed by notifyDataSetChanged rather than replaced.
     */
    private List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> mList;

    //保存第一次进入页面传递的楼层信息
    private RegionBuildBean.DataEntity.ListEntity mIntentBuildBean;
    //保存开始获取的所有楼层中的所有电梯信息，用于局部搜索
    private List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> mBuildList;
    //搜索关键词
    private String mKeyWord;

    /**
     * Returns null when buildEntity is null, so callers must check before starting the activity;
     * the building is stored under TAG, which selects building mode in getData.
     */
    public static Intent getIntent(Context mContext, RegionBuildBean.DataEntity.ListEntity buildEntity){
        if(buildEntity == null) return null;
        Intent mIntent = new Intent(mContext,EvFromCrmSelectElevatorActivity.class);
        mIntent.putExtra(TAG,buildEntity);
        return mIntent;
    }

    /**
     * Returns null for a null or empty keyword; a non-empty keyword selects the community search
     * mode in getData.
     */
    public static Intent getIntent(Context mContext, String communityId, String keyWord){
        if (TextUtils.isEmpty(keyWord)) return null;
        Intent mIntent = new Intent(mContext,EvFromCrmSelectElevatorActivity.class);
        mIntent.putExtra(KEY_WORD,keyWord);
        mIntent.putExtra(COMMUNITY_ID,communityId);
        return mIntent;
    }


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ev_select_elevator);
    }

    @Override
    protected void getData() {
        mBuildList = new ArrayList<>();
        mIntentBuildBean = getIntent().getParcelableExtra(TAG);
        mKeyWord = getIntent().getStringExtra(KEY_WORD);
        mCommunityId = getIntent().getStringExtra(COMMUNITY_ID);
        // With neither a building nor a keyword there is nothing to show, so the screen closes at
        // once.
        if(mIntentBuildBean == null && TextUtils.isEmpty(mKeyWord) ){
            finish();
            return;
        }

        //显示第一个页面传递过来的电梯信息
        if(mIntentBuildBean != null && TextUtils.isEmpty(mKeyWord)){
            // mList and mAdapter are created in initView, so this branch relies on initView having
            // run before getData.
            mList.clear();
            mBuildList.clear();
            // A building with a null equipmentList shows none.
            if(mIntentBuildBean.equipmentList != null){
                // mBuildList keeps the building's full list so later local searches can filter it
                // without a network call.
                mBuildList.addAll(mIntentBuildBean.equipmentList);
                mList.addAll(mIntentBuildBean.equipmentList);
            }
            mAdapter.notifyDataSetChanged();
            // The remind text is hidden when there are no rows and shown otherwise; the empty
            // state itself comes from the list's empty view.
            if(mList.isEmpty()){
                mTextRemind.setVisibility(View.GONE);
            }else{
                mTextRemind.setVisibility(View.VISIBLE);
            }
        }else {
            //全局搜索
            mKeyWord = mKeyWord.toLowerCase();
            // The keyword was lowercased just above so initElevatorResponse can match it against
            // lowercased names and codes.
            getElevoatorData();
        }

    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_evselectelevoter);
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new EquipmentAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        // The ListView swaps in the emptyView layout whenever the adapter has no rows.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action starts a search, but true is returned for
                // every action, so other editor actions are consumed too.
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
    public void onClick(View v) {
        if(v == mBtnBack){
            finish();
        }else if(v == mBtnSearch){
            searchElevator();
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        if(event == null) return;
        switch (event.getType()) {
            // An EV_SELECT_ELEVATOR event closes this screen, including one posted by itemClick
            // after an elevator is chosen, if the bus delivers it here.
            case EV_SELECT_ELEVATOR:
                finish();
                break;

            default:
                break;
        }
    }

    /**检索电梯
     *
     */
    private void searchElevator(){
        String searchStr = mEditSearch.getText().toString();
        // A query of only spaces is rejected, although the untrimmed text is what gets matched
        // below.
        if(TextUtils.isEmpty(searchStr.trim())){
            showToast("查询条件不能为空");
            return;
        }
        searchStr = searchStr.toLowerCase();
        // mKeyWord is updated before the empty-data check, so a search made before any data has
        // loaded still records the keyword.
        mKeyWord = searchStr;
        if(mBuildList == null || mBuildList.isEmpty()){
            return;
        }
        mList.clear();
        for(RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity:mBuildList){
            // Case-insensitive substring match on name or code; for example, the query "B2"
            // becomes "b2" and matches a code "EB2-01", which is lowercased to "eb2-01".
            if(equipmentListEntity.equipmentName.toLowerCase().contains(searchStr)
                    || equipmentListEntity.equipmentCode.toLowerCase().contains(searchStr)){
                mList.add(equipmentListEntity);
            }
        }
        mAdapter.notifyDataSetChanged();
        if(mList.isEmpty()){
            mTextRemind.setVisibility(View.GONE);
        }else{
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    private void itemClick(int position){
        if(mList == null || mList.isEmpty()){
            return;
        }
        // Guards against a position past the end of the current rows.
        if(mList.size()>position){

            String company = mList.get(position).maintenanceCompany;
            // When the session's supplier list exists, the elevator's maintenanceCompany must be
            // in it; a null supplier list lets every elevator through.
            if(UserSession.getSupplierIdList() !=null && !UserSession.getSupplierIdList().contains(company) ){
                showToast("非本公司电梯！");
                return;
            }
            RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity =
                    mList.get(position);
            // A keyword-only Intent carries no building here; in that mode initElevatorResponse
            // already copied these fields onto each elevator.
            RegionBuildBean.DataEntity.ListEntity listEntity = mIntentBuildBean;
            if(listEntity!=null){
                String regionName = listEntity.regionName;
                String regionId = listEntity.regionId;
                String buildingId = listEntity.buildingId;
                String buildingName = listEntity.buildingName;
                equipmentListEntity.regionName = regionName;
                equipmentListEntity.regionId = regionId;
                equipmentListEntity.buildingId = buildingId;
                equipmentListEntity.buildingName = buildingName;
            }
            // The chosen elevator reaches listeners as data1 of the event, and it is the same
            // entity object that was modified above.
            EventAction<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> eventAction = new EventAction<>(EventType.EV_SELECT_ELEVATOR);
            eventAction.data1 = equipmentListEntity;
            EventBusManager.getInstance().post(eventAction);
        }
    }

    /**获取楼栋的电梯数据
     *
     */
    private void getElevoatorData(){
        // Records a usage point for the facility list path before the request is sent.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.LiftUrls.getFacilityListPath, "电梯设施设备数据", ReportBusinessType.ELEV.name());
        // Loads the equipment of mCommunityId; the loading dialog opens in onStartCallBack and
        // closes on both success and failure.
        BasicDataApi.getInstance().queryByRegionAndRole(mCommunityId,0,new HttpRequestAbstractCallBack(){

            @Override
            public void onFailureCallBack(HttpException error, String reason) {
                dialogOff();
                showToast(reason);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                initElevatorResponse(json);
                dialogOff();
            }
        });
    }

    /**电梯信息列表回调
     *
     */
    private void initElevatorResponse(String json){
        RegionBuildBean regionBuildBean = JSON.parseObject(json, RegionBuildBean.class);
        // A null parse result, a non-zero code, or missing data or list counts as failure and
        // leaves the current rows unchanged.
        if(regionBuildBean == null || regionBuildBean.code != 0 || regionBuildBean.data==null
                || regionBuildBean.data.list == null){
            showToast(R.string.http_failure);
            return;
        }
        List<RegionBuildBean.DataEntity.ListEntity> listEntities = regionBuildBean.data.list;
        // An empty building list returns before clearing, so the previous rows and mBuildList stay
        // as they were.
        if(listEntities.isEmpty()) return;
        mList.clear();
        mBuildList.clear();
        for(RegionBuildBean.DataEntity.ListEntity listEntity : listEntities){
            List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> equipmentListEntities
                        = listEntity.equipmentList;
            // Buildings without equipment add nothing.
            if(equipmentListEntities == null || equipmentListEntities.isEmpty()) continue;

            for(RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity equipmentListEntity :
                    equipmentListEntities){
                String name = equipmentListEntity.equipmentName.toLowerCase();
                String code = equipmentListEntity.equipmentCode.toLowerCase();
                // Each elevator gets its building's region and building fields, so itemClick can
                // post it without an intent building.
                equipmentListEntity.regionName = listEntity.regionName;
                equipmentListEntity.regionId = listEntity.regionId;
                equipmentListEntity.buildingId = listEntity.buildingId;
                equipmentListEntity.buildingName = listEntity.buildingName;
                mBuildList.add(equipmentListEntity);
                // Every elevator goes into mBuildList for later local searches, while only those
                // matching the keyword are shown; for example, keyword "a1" matches code "A1-03"
                // as "a1-03".
                if(name.contains(mKeyWord) || code.contains(mKeyWord))
                    mList.add(equipmentListEntity);
            }
        }
        mAdapter.notifyDataSetChanged();
        if(mList.isEmpty()){
            mTextRemind.setVisibility(View.GONE);
        }else{
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    //按设备ID查找维保公司
    public String searchEquipId(String equipId){
        // A one-element array lets the anonymous callback write the result, since it can only
        // capture effectively final locals.
        final String[] company = {null};
        // Queries with an empty community ID and the same role value 0 as getElevoatorData.
        BasicDataApi.getInstance().queryByRegionAndRole("",0,new HttpRequestAbstractCallBack(){

            @Override
            public void onFailureCallBack(HttpException error, String reason) {
                super.onFailureCallBack(error, reason);
                dialogOff();
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String json) {
                super.onSuccessCallBack(json);
                RegionBuildBean regionBuildBean = JSON.parseObject(json, RegionBuildBean.class);
                if(regionBuildBean == null || regionBuildBean.code != 0 || regionBuildBean.data==null
                        || regionBuildBean.data.list == null || regionBuildBean.data.list.isEmpty()){
                    showToast(R.string.http_failure);
                    return;
                }
                List<RegionBuildBean.DataEntity.ListEntity> listEntities = regionBuildBean.data.list;
                boolean found = false;
                // Scans every building and elevator without stopping at a match, so the last
                // elevator with this equipId decides company[0].
                for(int i = 0 ; i < listEntities.size() ; i++){
                    List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> equipmentListEntities = listEntities.get(i).equipmentList;
                    if(equipmentListEntities == null) continue;
                    for(int j=0;j<equipmentListEntities.size();j++){
                        if(equipId.equals(equipmentListEntities.get(j).equipmentId)){
                            dialogOff();
                            company[0] = equipmentListEntities.get(j).maintenanceCompany;
                            found = true;
                        }
                    }
                }
                dialogOff();
                if(!found){
                    // Shown only when no elevator in the response has the requested equipId.
                    showToast("本地没有找到请去同步数据！");
                }
            }
        });
        return company[0];
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports page start to the Baidu Mobile Statistics SDK, paired with the page end reported
        // in onPause.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
