/*
 * Shows one level of a facility category tree for a region and lets the user drill down or search.
 * Data comes from the region's offline equipment file, or from FmOrderApi.fetchRegionConfig when
 * that file is empty. initResponse parses it, screeningData drops other groups' facilities and
 * categories with no facility of this group beneath them, and the children of mSuperiorId, or of
 * the first root when none was passed, fill mList. Tapping a category opens a deeper classify
 * screen or the facility list, and the search button opens the facility list with the typed
 * keyword.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.CommunitySearchAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.service.ApiUrls;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FM 设施分类
 */
public class FmFacilityClassifyActivity extends QdBaseActivity implements View.OnClickListener {
    private ListView mListView;
    private CommunitySearchAdapter mAdapter;
    private List<FmEquipFacilityBean.FacilityCategoryListBean> mList;
    private TextView mTextRemind;

    private ImageView mImageClear;
    /**
     * The region's facilities, reduced by screeningData to those of mGroupId.
     */
    private List<FacilityListBean> facilityList;
    /**
     * The region's categories after pruning. filterData reads this field, so initResponse must
     * have set it before any lookup.
     */
    private List<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryList;

    /**
     * 上个页面传递过来的设施一级分类id
     */
    public static final String INTENT_SUPERIORID = "superiorId";
    /**
     * Same extra key as FmFacilityActivity.INTENT_REGIONID.
     */
    public static final String INTENT_ID = "regionId";

    private String mSuperiorId;
    private String mRegionId;
    private String mGroupId;
    public static final String INTENT_GROUPID = "groupId";
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_facility_classify);
    }


    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.select_facility_classify));
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_fm_facility_classify);
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>();
        mAdapter = new CommunitySearchAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        mTextRemind.setVisibility(View.VISIBLE);

    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
            mRegionId = intent.getStringExtra(INTENT_ID);
            mGroupId = intent.getStringExtra(INTENT_GROUPID);
        }
        // With no region id nothing is loaded and the list stays empty.
        if (!TextUtils.isEmpty(mRegionId)){
            //文件系统读取
            String fileString = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")},mRegionId);
            // An empty offline file falls back to the network, logged first through the tracking
            // call. The loading dialog spans the request and is closed on both success and
            // failure.
            if (TextUtils.isEmpty(fileString)){
                LuacUtils.ins().doBuryPointRequest(ApiUrls.equipFacilityUrl,"获取设施设备分类&设施设备数据", ReportBusinessType.NewFM.name());
                FmOrderApi.fetchRegionConfig(mRegionId, new HttpRequestAbstractCallBack() {
                    @Override
                    public void onFailureCallBack(HttpException exception, String msg) {
                        dialogOff();
                        showToast(msg);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }

                    @Override
                    public void onSuccessCallBack(String result) {
                        initResponse(result);
                        dialogOff();
                    }
                });
            }else {
                initResponse(fileString);
            }

        }


    }

    /**
     * A response without categories shows the failure toast and leaves the list empty. Otherwise
     * the data is pruned before a level is picked, so pruned categories never appear.
     */
    private void initResponse(String resultString) {
        FmEquipFacilityBean equipFacilityBean = JSON.parseObject(resultString, FmEquipFacilityBean.class);
        if (equipFacilityBean == null || CollectionUtils.isEmpty(equipFacilityBean.getFacilityCategoryList())) {
            showToast(R.string.http_failure);
            return;
        }
        facilityCategoryList = equipFacilityBean.getFacilityCategoryList();
        facilityList = equipFacilityBean.getFacilityList();
        screeningData();
        // Roots are the categories whose superior id is "-1". Example: with roots [R1, R2] and
        // R1's children [B, C], the list shows B and C, and R2's branch is reachable only from a
        // screen opened with R2's id.
        if (TextUtils.isEmpty(mSuperiorId)) {
            List<FmEquipFacilityBean.FacilityCategoryListBean> data = filterData("-1");
            if (!CollectionUtils.isEmpty(data)) {
                mList.addAll(filterData(data.get(0).getFactilityCategoryId()));
            }

        } else {
            mList.addAll(filterData(mSuperiorId));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the direct children of superiorId in list order, found by a linear scan of the
     * pruned list; an empty result marks a leaf. superiorId must not be null, because equals is
     * called on it.
     */
    private List<FmEquipFacilityBean.FacilityCategoryListBean> filterData(String superiorId) {
        List<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryListBeans = new ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>();
        for (int i = 0; i < facilityCategoryList.size(); i++) {
            FmEquipFacilityBean.FacilityCategoryListBean facilityCategoryListBean = facilityCategoryList.get(i);
            if (superiorId.equals(facilityCategoryListBean.getSuperiorId())) {
                facilityCategoryListBeans.add(facilityCategoryListBean);
            }
        }
        return facilityCategoryListBeans;
    }

    /**
     * 筛选掉本组内没有设施的层级分类，并去掉其他组的设施
     */
    private void screeningData() {
        Map<String,List<FmEquipFacilityBean.FacilityCategoryListBean>> catMap = new HashMap<>();
        List<FacilityListBean> fLB = new ArrayList<FacilityListBean>();
        List<String> codeList = new ArrayList<String>();
        List<String> fLBcategoryIds = new ArrayList<String>();
        List<FmEquipFacilityBean.FacilityCategoryListBean> removeData = new ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>();
        List<FmEquipFacilityBean.FacilityCategoryListBean> facilityData = new ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>();
        facilityData.addAll(facilityCategoryList);
        fLB.addAll(facilityList);
        // Groups the categories by classification level and records each distinct level once in
        // codeList.
        for(FmEquipFacilityBean.FacilityCategoryListBean bean : facilityCategoryList){
            String code = bean.getClassificationLevel();
            if(!codeList.contains(code)){
                codeList.add(code);
            }
            List<FmEquipFacilityBean.FacilityCategoryListBean> dataList = catMap.get(code);
            if(dataList == null || dataList.isEmpty()){
                dataList = new ArrayList<>();
                catMap.put(code,dataList);
            }
            dataList.add(bean);
        }
        List<FacilityListBean>removeList =new ArrayList<FacilityListBean>();

        // Facilities of other groups are marked for removal, and the category ids of the remaining
        // facilities are collected once each. Because equals is called with mGroupId as its
        // argument, a null group id matches no facility, and every pruned level then empties.
        for (int i = 0,size = fLB.size();i<size;i++) {
            FacilityListBean facilityListBean = fLB.get(i);
            String groupId = facilityListBean.getGroupId();
            String factilityCategoryId= facilityListBean.getFacilityCategoryId();
            if(!groupId.equals(mGroupId)){
                removeList.add(facilityListBean);
            }else if(!fLBcategoryIds.contains(factilityCategoryId)){
                fLBcategoryIds.add(factilityCategoryId);
            }
        }

        // Levels are sorted in descending string order, so single-digit levels run deepest first.
        // Multi-digit levels compare by character: "1", "2" and "10" become "2", "10", "1".
        Collections.sort(codeList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return rhs.compareTo(lhs);
            }
        });

        // Taking "-1" out of the loop list means categories at that level are never pruned.
        codeList.remove("-1");
        // At index 0, a category holding no group facility is dropped outright. At later indexes
        // it is dropped only if no category at the previous level names it as superior. catList is
        // the map's own list and shrinks in place, so each level sees the pruned state of the one
        // before. Example: with levels "3", "2", "1", category X at "3" has no facilities and is
        // removed; Y at "2", whose only child was X, then finds no child and is removed too.
        for(int i = 0;i < codeList.size();i ++){
           List<FmEquipFacilityBean.FacilityCategoryListBean> catList =  catMap.get(codeList.get(i));
            List<FmEquipFacilityBean.FacilityCategoryListBean> removeCat = new ArrayList<FmEquipFacilityBean.FacilityCategoryListBean>();
            for(FmEquipFacilityBean.FacilityCategoryListBean beans :  catList){
                String factilityCategoryId = beans.getFactilityCategoryId();
                if(!fLBcategoryIds.contains(factilityCategoryId)){
                   if(i == 0 ){
                       removeCat.add(beans);
                   }else {
                       List<FmEquipFacilityBean.FacilityCategoryListBean> subCat =  catMap.get(codeList.get(i-1));
                       boolean mRemove1 = false;
                       for(FmEquipFacilityBean.FacilityCategoryListBean beans2 : subCat){
                           String superiorId =  beans2.getSuperiorId();
                           if(superiorId.equals(factilityCategoryId)){
                               mRemove1 = true;
                               break;
                           }
                       }
                       if(!mRemove1){
                           removeCat.add(beans);
                       }
                   }
                }
            }
            catList.removeAll(removeCat);
            removeData.addAll(removeCat);
        }

        // Removals are applied to copies, and the fields are replaced only at the end, so the
        // loops above iterate unchanged lists.
        fLB.removeAll(removeList);
        facilityData.removeAll(removeData);
        facilityList = fLB;
        facilityCategoryList = facilityData;
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FmEquipFacilityBean.FacilityCategoryListBean bean = mList.get(position);
                // filterData runs on the pruned tree, so a category whose children were all pruned
                // counts as a leaf and opens the facility list for that category. Otherwise a new
                // classify screen opens one level deeper with the same region and group.
                if (bean != null && !TextUtils.isEmpty(mRegionId)) {
                    List<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryListBeans = filterData(bean.getFactilityCategoryId());
                    if (facilityCategoryListBeans.isEmpty()) {
                        IntentNavigator.openFacility(mContext, mRegionId, bean.getFactilityCategoryId(), mGroupId, null);
                    } else {
                        IntentNavigator.openFacilityClassify(mContext, mRegionId, mGroupId, bean.getFactilityCategoryId());
                    }


                }
            }
        });

        mImageClear = (ImageView) findViewById(R.id.iv_search_clear);
        // Wired only when the layout has the clear icon. Emptying the text hides the icon again
        // through afterTextChanged.
        if (mImageClear != null) {
            mEditSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
                        mImageClear.setVisibility(View.VISIBLE);
                    } else {
                        mImageClear.setVisibility(View.GONE);
                    }
                }
            });
            mImageClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditSearch.setText("");
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnBack) {
            finish();
        } else if (view == mBtnSearch) {
            search();
        }
    }

    /**
     * Only a blank key is refused. The keyword is passed untrimmed, together with a null category
     * id, the current region and the group.
     */
    private void search() {
        String facilityName = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(facilityName.trim())) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }
        IntentNavigator.openFacility(mContext, mRegionId, null, mGroupId, facilityName);

    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Records the category-screen event on every resume, including returns from deeper
        // screens.
        MobclickAgent.onEvent(mContext, EventKeys.equipmentCategoryKey);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        // Both callback types finish this screen, so after a facility is chosen each classify
        // screen that receives the event closes.
        switch (action.getType()) {
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;
            case FMJOB_DEVICE_CALLBACK:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

}
