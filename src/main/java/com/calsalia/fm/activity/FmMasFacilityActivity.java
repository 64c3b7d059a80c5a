/*
 * Lists the facilities stored offline for one region and hands the tapped one back to the caller.
 * getData reads the region, facility category and group from the launching intent. It loads that
 * region's equipment file and narrows its facility list to the requested category, and to the
 * group when one is given. It then fills the list shared with the adapter. A tap posts the chosen
 * facility together with the caller's position over the event bus, and the activity closes when a
 * facility or device callback event arrives.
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
import com.calsalia.fm.adapter.FacilityAdapter;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设施
 */
public class FmMasFacilityActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; callers must put values under exactly these strings for getData to find
     * them.
     */
    public static final String INTENT_FACILITY_CATEGORY_ID ="facilityCategoryId";
    public static final String  INTENT_GROUPID="groupId";
    public static final String INTENT_REGIONID = "regionId";
    public static final String PISITION="position";

    private ListView mListView;
    private FacilityAdapter mAdapter;
    private List<FacilityListBean> mList;

    /**
     * Filter keys and the caller's row index taken from the intent; each stays null (or 0) when
     * the intent or extra is absent.
     */
    private String mFacilityCategoryId;
    private String mGroupId;
    private String mRegionId;
    private int mPosition;
    /**
     * Facilities parsed from the offline file, filtered in place; the original file list is not
     * kept apart from this filtered result.
     */
    private ArrayList<FacilityListBean> mSearchFacilityList;
    /**
     * Separate copy of the filtered facilities, built only when filtering runs.
     */
    private ArrayList<FacilityListBean> mOriginalFacilityList;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_mas_facility);
    }

    @Override
    protected void getData() {
        // getData uses mAdapter and mList created in initView, so initView must have run first or
        // the adapter call at the end fails on null.
        Intent intent=getIntent();
        if(intent!=null){
            mFacilityCategoryId =intent.getStringExtra(INTENT_FACILITY_CATEGORY_ID);
            mGroupId=intent.getStringExtra(INTENT_GROUPID);
            mRegionId=intent.getStringExtra(INTENT_REGIONID);
            mPosition=intent.getIntExtra(PISITION,0);
        }

        // Without a region id no file is read, mSearchFacilityList stays null and the empty check
        // below returns before anything is shown.
        if(!TextUtils.isEmpty(mRegionId)){
            // The offline equipment file is named by the region id, so each region has its own
            // cached JSON.
            String equipJson=FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")},mRegionId);
            FmEquipFacilityBean equipBean=JSON.parseObject(equipJson,FmEquipFacilityBean.class);
            if(equipBean==null){
                return;
            }
            mSearchFacilityList=equipBean.getFacilityList();
        }

        // Leaves the list empty, with the empty view visible, when the file holds no facilities.
        if (CollectionUtils.isEmpty(mSearchFacilityList)) {
            return;
        }
        mOriginalFacilityList=new ArrayList<>();
        // Mismatches are collected first and removed after the loop, because removing inside the
        // indexed loop would shift later items and skip some.
        List<FacilityListBean> removeLists=new ArrayList<>();
        // Filtering runs only when a category id is given; with no category the group id is
        // ignored and every facility is kept.
        if(!TextUtils.isEmpty(mFacilityCategoryId)){
            int size=mSearchFacilityList.size();
            for (int i=0;i<size;i++){
                FacilityListBean facilityListBean=mSearchFacilityList.get(i);
                // Null entries and other categories are dropped. For example, category "A" with
                // group "G" keeps an item only when its category is "A" and its group is "G".
                if(facilityListBean==null || !mFacilityCategoryId.equals(facilityListBean.getFacilityCategoryId())){
                    removeLists.add(facilityListBean);
                } else if(!TextUtils.isEmpty(mGroupId) && !mGroupId.equals(facilityListBean.getGroupId())){
                    removeLists.add(facilityListBean);
                }
            }
        }
        if(!CollectionUtils.isEmpty(removeLists)){
            mSearchFacilityList.removeAll(removeLists);
        }
        mOriginalFacilityList.addAll(mSearchFacilityList);
        // mList is the adapter's backing list, so it is refilled in place rather than replaced,
        // which keeps the adapter pointing at the same object.
        if(mList!=null){
            mList.clear();
            mList.addAll(mSearchFacilityList);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.fm_scan_master_data_facility_name));

        mListView = (ListView) findViewById(R.id.listView);
        mList=new ArrayList<>();
        mAdapter=new FacilityAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
            return;
        }
    }

    private void itemClick(int position){
        // position indexes mList directly; the list view has no header, so list rows and adapter
        // rows line up.
        FacilityListBean facilityListBean=mList.get(position);

        EventAction event=new EventAction<>(EventType.FMJOB_FACILITY_CALLBACK);
        event.data1=facilityListBean;
        // mPosition is passed back unchanged so the receiver knows which of its own rows this
        // facility belongs to.
        event.data2=mPosition;
        EventBusManager.getInstance().post(event);


    }


    @Override
    protected void onEventBusListener(EventAction action) {
        // Finishing on either callback type also closes this screen when a device is picked on
        // another screen.
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;
            case FMJOB_DEVICE_CALLBACK:
                finish();
                break;
            default:break;
        }
    }
}
