/*
 * Lists the devices of one category for a region, optionally narrowed to one group, and reports
 * the tapped device over the event bus. getData reads the region's cached configuration from the
 * offline equipment folder rather than the network. It removes the devices that do not match and
 * copies the rest into the adapter's list. A tap posts FM_MASTER_SELECT_DEVICE with the device's
 * display text, its id and the position from the intent. That event and the two job callback
 * events finish this screen.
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
import com.calsalia.fm.adapter.EquipmentAdapter3;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class FmMasDeviceActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String INTENT_REGIONID = "regionId";      //区域ID
    public static final String INTENT_EQUIPMENT_CATEGORY_ID = "equipmentCategoryId";    //设备或设施分类级ID
    public static final String INTENT_GROUPID = "groupId";
    public static final String INTENT_SEARCH_KEY = "searchKey"; //关键字
    /**
     * Intent extra returned unchanged as data3 of the selection event.
     */
    public static final String INTENT_POSITION = "position"; //下标
    /**
     * Holds the same list object as mList, so mList is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    private EquipmentAdapter3 mAdapter;
    private ListView mListView;

    //数据集合
    private List<FmEquipFacilityBean.EquipmentListBean> mList;

    private String mEquipmentCategoryId; //设备或设施分类级ID

    private String mSearchKey; //搜索关键字
    //源数据
    private ArrayList<FmEquipFacilityBean.EquipmentListBean> mSearchEquipmentList;   //设备

    /**
     * Copy of the filtered device list; it is the source that mList is filled from.
     */
    private ArrayList<FmEquipFacilityBean.EquipmentListBean> mOriginalEquipmentList;

    // 分组id, 区域id
    private String mGroupId, mRegionId;

    private int mPosition;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_mas_device);
    }

    @Override
    protected void initView() {
        FmMasDeviceActivity.this.initTitleView(StringUtils.getString(R.string.fm_scan_master_data_equip_name));
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new EquipmentAdapter3(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mEquipmentCategoryId = intent.getStringExtra(INTENT_EQUIPMENT_CATEGORY_ID);
            mGroupId = intent.getStringExtra(INTENT_GROUPID);
            mSearchKey = intent.getStringExtra(INTENT_SEARCH_KEY);
            //            区域id
            mRegionId = intent.getStringExtra(INTENT_REGIONID);//获取区域
            mRegionId = intent.getStringExtra(INTENT_REGIONID);//获取区域
            mPosition = intent.getIntExtra(INTENT_POSITION,0);
        }

        if (!TextUtils.isEmpty(mRegionId)) {
            // The device list comes only from the offline file keyed by region id. A null parse
            // result ends the method with the list left empty.
            FmEquipFacilityBean bean = JSON.parseObject(FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, mRegionId), FmEquipFacilityBean.class);
            if (bean == null) {
                return;
            }
            mSearchEquipmentList = bean.getEquipmentList();
        }

        // Without a region id, or with no devices, the screen shows its empty view.
        if (CollectionUtils.isEmpty(mSearchEquipmentList)) {
            return;
        }

        mOriginalEquipmentList = new ArrayList<>();
        // 收集不属于该分类或分组的设备，随后从列表中移除
        List<FmEquipFacilityBean.EquipmentListBean> filterData = new ArrayList<>();
        // Devices are collected for removal when they are null or belong to another category, or,
        // when a group id is given, belong to another group. Example: with category C1 and group
        // G1, (C1, G1) stays while (C1, G2) and (C2, G1) are removed. With no group id, only the
        // category decides. With no category id, nothing is removed.
        if (!TextUtils.isEmpty(mEquipmentCategoryId)) {
            for (int i = 0, j = mSearchEquipmentList.size(); i < j; i++) {
                FmEquipFacilityBean.EquipmentListBean equipmentListBean = mSearchEquipmentList.get(i);
                if (equipmentListBean == null || !mEquipmentCategoryId.equals(equipmentListBean.getEquipmentCategoryId())) {
                    filterData.add(equipmentListBean);
                } else if (!TextUtils.isEmpty(mGroupId)) {
                    if (!mGroupId.equals(equipmentListBean.getGroupId())) {
                        filterData.add(equipmentListBean);
                    }
                }
            }
        }
        if (!CollectionUtils.isEmpty(filterData)) {
            // The list from the parsed bean is narrowed in place, keeping the matching devices in
            // their original order.
            mSearchEquipmentList.removeAll(filterData);
        }
        mOriginalEquipmentList.addAll(mSearchEquipmentList);

        if (mList != null) {
            // The list is cleared first, so reloading does not duplicate entries.
            mList.clear();
            mList.addAll(mOriginalEquipmentList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
    }

    private void itemClick(int position) {
        //通过事件回传选中的设备
        FmEquipFacilityBean.EquipmentListBean bean = mList.get(position);
        // The handler that posts this event does not call finish itself; onEventBusListener
        // finishes on FM_MASTER_SELECT_DEVICE.
        EventAction action = new EventAction<>(EventType.FM_MASTER_SELECT_DEVICE);
        // The display text is the code and name joined by two spaces; for example, code E01 and
        // name Pump give "E01  Pump".
        action.data1 = bean.getEquipmentCode() + "  " + bean.getEquipmentName();
        action.data2 = bean.getEquipmentId();
        // Returns the position received in the intent, 0 when it was absent.
        action.data3 = mPosition;
        EventBusManager.getInstance().post(action);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }

        // A device selection and either job callback close this screen.
        switch (eventAction.getType()) {
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;
            case FMJOB_DEVICE_CALLBACK:
                finish();
                break;
            case FM_MASTER_SELECT_DEVICE:
                finish();
                break;
            default:
                break;
        }

    }
}
