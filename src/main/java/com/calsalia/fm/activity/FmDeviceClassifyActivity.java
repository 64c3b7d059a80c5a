/*
 * Shows one level of a region's equipment category tree, limited to categories that hold equipment
 * of the current group or have such categories below them. getData takes the region's data from
 * the offline file or, when that is empty, fetches it over the network. initResponse parses it and
 * prunes it through screeningData. It then lists the children of mSuperiorId, or of the first root
 * category when no superior id was passed. Tapping a category opens this screen again for its
 * children, or the device list when it has none. A text search opens the device list for the whole
 * region, and either selection callback finishes the screen.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.EquipmentCategoryAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean.EquipmentCategoryListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean.EquipmentListBean;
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
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 设备分类页面
 */
public class FmDeviceClassifyActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView mTextRemind;
    private List<EquipmentCategoryListBean> mList;
    private EquipmentCategoryAdapter mAdapter;
    /**
     * Set from the parsed response, then replaced by the pruned copy; filterData searches this
     * list.
     */
    private List<EquipmentCategoryListBean> equipmentCategoryList;
    /**
     * Replaced in screeningData by only the current group's equipment.
     */
    private List<EquipmentListBean> equipmentList;
    public static final String INTENT_ID = "regionId";  //区域id
    public static final String INTENT_GROUPID = "groupId";  //组织id
    public static final String INTENT_SUPERIORID = "superiorId";  //上级id
    private String mSuperiorId; //上级id
    private String mRegionId; //区域id
    private String mGroupId; //组织id
    private ImageView mImageClear;

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
            mRegionId = intent.getStringExtra(INTENT_ID);
            mGroupId = intent.getStringExtra(INTENT_GROUPID);
        }
        if (!TextUtils.isEmpty(mRegionId)) {
            String equipFacilityJson = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, mRegionId);
            // An empty offline file falls back to a network request. The dialog shows on start and
            // hides on failure or after the result is shown on success.
            if (TextUtils.isEmpty(equipFacilityJson)) {
                // Reports a tracking point for this data request before it is sent.
                LuacUtils.ins().doBuryPointRequest(ApiUrls.equipFacilityUrl, "获取设施设备分类&设施设备数据", ReportBusinessType.NewFM.name());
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
            } else {
                initResponse(equipFacilityJson);
            }
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_device_classify);
    }

    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.select_device_classify));
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_fm_device_classify);
        mListView = (ListView) findViewById(R.id.listView);

        mList = new ArrayList<EquipmentCategoryListBean>();
        mAdapter = new EquipmentCategoryAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // The remind text is visible from the start, unlike the device screen, which shows it only
        // when rows exist.
        mTextRemind.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(mContext, mEditSearch);
                    search();
                }
                return true;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EquipmentCategoryListBean fmCategory = mList.get(position);
                // With no region id or a null row there is nothing to open.
                if(TextUtils.isEmpty(mRegionId)||fmCategory==null){
                    return;
                }
                // 判断是否有下级，有下级进入下一级的设备分类，否则进入设备页面
                if (filterData(fmCategory.getEquipmentCategoryId())
                        .isEmpty()) {
                    IntentNavigator.openDevice(mContext, mRegionId,
                            fmCategory.getEquipmentCategoryId(),mGroupId,null);
                } else {
                    // Opens another copy of this screen that lists the tapped category's children.
                    IntentNavigator.openDeviceClassify(mContext, mRegionId, mGroupId,
                            fmCategory.getEquipmentCategoryId());
                }
            }
        });
        mImageClear = ((ImageView) findViewById(R.id.iv_search_clear));
        if (null != mImageClear) {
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
     * @desc 设备分类搜索
     */
    private void search() {
        // Only the emptiness test uses the trimmed text; the untrimmed key is passed on.
        String searchKey = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(searchKey.trim())) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }
        // No category id is passed, so the device screen searches every item of the region for the
        // key.
        IntentNavigator.openDevice(mContext, mRegionId, null, mGroupId, searchKey);
    }


    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        //设备分类事件点
        MobclickAgent.onEvent(mContext, EventKeys.equipmentCategoryKey);
        MobclickAgent.onResume(this);
    }

    /**
     * 接口请求结果
     */
    private void initResponse(String json) {
        // A null parse result shows a failure toast and leaves the list empty.
        FmEquipFacilityBean fmEquipFacilityBean = JSON.parseObject(json, FmEquipFacilityBean.class);
        if (fmEquipFacilityBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        equipmentCategoryList = fmEquipFacilityBean.getEquipmentCategoryList();
        equipmentList = fmEquipFacilityBean.getEquipmentList();
        screeningData(); // 筛选设备与设施
        // With no superior id, the root is found as the category whose superior id is "-1". Only
        // the first such root's children are listed, so a second root's subtree would not be
        // shown.
        if (TextUtils.isEmpty(mSuperiorId)) {
            List<EquipmentCategoryListBean> temp = filterData("-1");
            if (!CollectionUtils.isEmpty(temp)) {
                EquipmentCategoryListBean equipmentCategory = temp.get(0);
                mList.addAll(filterData(equipmentCategory.getEquipmentCategoryId()));
            }
        } else {
            mList.addAll(filterData(mSuperiorId));
        }
        // mList is only added to, never cleared, so initResponse is expected to run once per
        // screen.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选设备与设施
     */
    private void screeningData() {
        // Groups categories by classification level; level strings become map keys.
        HashMap<String, List<EquipmentCategoryListBean>> map = new HashMap<String, List<EquipmentCategoryListBean>>();
        List<EquipmentListBean> equipmentListBeanList  = new ArrayList<EquipmentListBean>();
        List<String> levelList = new ArrayList<String>();
        List<String> equipmentCategoryIdList = new ArrayList<String>();
        List<EquipmentCategoryListBean> equipmentCategoryListBeanList = new ArrayList<EquipmentCategoryListBean>();
        // Removals are made on these copies, which replace the fields at the end of the method.
        equipmentCategoryListBeanList.addAll(equipmentCategoryList);
        equipmentListBeanList.addAll(equipmentList);

        // 1.根据层级分类
        List<EquipmentCategoryListBean> temp;
        String classificationLevel;
        for (EquipmentCategoryListBean fmEquipment : equipmentCategoryList) {
            classificationLevel = fmEquipment.getClassificationLevel();
            if (!levelList.contains(classificationLevel)) {
                levelList.add(classificationLevel);
            }
            temp = map.get(classificationLevel);
            // Creates the bucket on the first category of a level.
            if (temp == null || temp.isEmpty()) {
                temp = new ArrayList<EquipmentCategoryListBean>();
                map.put(classificationLevel, temp);
            }
            temp.add(fmEquipment);
        }
        // 2、取出组织下有的设备或设施
        List<EquipmentListBean> temp2 = new ArrayList<EquipmentListBean>();
        String groupId;
        String equipmentCategoryId;
        for (EquipmentListBean equipmentListBean : equipmentListBeanList) {
            groupId = equipmentListBean.getGroupId();
            equipmentCategoryId = equipmentListBean.getEquipmentCategoryId();
            // Equipment of other groups is gathered for removal. For the group's own equipment,
            // each distinct category id is recorded, and those categories are always kept.
            if (!groupId.equals(mGroupId)) {
                temp2.add(equipmentListBean); // 不是本组织下的设备或设施
            } else {
                if (!equipmentCategoryIdList.contains(equipmentCategoryId)) {
                    equipmentCategoryIdList.add(equipmentCategoryId); // 是本组织的设备或设施，并且收集其分类id
                }
            }
        }

        // 3、从大到小排序，自下而上遍历，根据id取组织分类id对应的节点和节点的下级，如果没有的则该节点被删除，该节点做为下级的节点也删除
        // 3.1、遍历集合排序
        Collections.sort(levelList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return rhs.compareTo(lhs); // 由大到小排序
            }
        });

        // Categories at level "-1" are never checked, so the root categories are never removed.
        levelList.remove("-1");
        // 3.2、从大到小，自下而上遍历，既没有本组织设备、也没有剩余下级节点的分类被删除
        List<EquipmentCategoryListBean> temp3 = new ArrayList<EquipmentCategoryListBean>();
        String superiorId;
        // Index 0 is the deepest level; each later index is checked against the level just before
        // it in the sorted list.
        for (int i = 0; i < levelList.size(); i++) {
            temp = map.get(levelList.get(i));
            List<EquipmentCategoryListBean> temp4 = new ArrayList<EquipmentCategoryListBean>();
            for (EquipmentCategoryListBean fmEquipment : temp) {
                equipmentCategoryId = fmEquipment.getEquipmentCategoryId();
                // 判断是否有组织设备与之相配
                if (equipmentCategoryIdList.contains(equipmentCategoryId)) {
                    continue;
                }
                // 最下层的分类没有下级，直接加入删除集合
                if (i == 0) {
                    temp4.add(fmEquipment);
                    continue;
                }
                // 下面的节点能否查询到其为父，有则不做删除更改，无则删除
                boolean isMatch = false;
                for (EquipmentCategoryListBean fmEquipment2 : map
                        .get(levelList.get((i - 1)))) {
                    superiorId = fmEquipment2.getSuperiorId();
                    if (superiorId.equals(equipmentCategoryId)) {
                        isMatch = true;
                        break;
                    }
                }
                if (!isMatch) {
                    temp4.add(fmEquipment);
                }
            }
            // Removes from the map's own list, so the next level up sees only the survivors of
            // this one.
            temp.removeAll(temp4);
            temp3.addAll(temp4);
        }
        // 4、删除没有与组织设备或设施匹配的分类
        equipmentListBeanList.removeAll(temp2);
        equipmentCategoryListBeanList.removeAll(temp3);
        equipmentCategoryList = equipmentCategoryListBeanList;
        equipmentList = equipmentListBeanList;
    }

    /**
     * 根据上级id得到真实的数据
     */
    private List<EquipmentCategoryListBean> filterData(String superiorId) {
        // A linear scan of the pruned categories for direct children of the given id; the id must
        // not be null, since equals is called on it.
        List<EquipmentCategoryListBean> tempList = new ArrayList<EquipmentCategoryListBean>();
        for (int i = 0; i < equipmentCategoryList.size(); i++) {
            EquipmentCategoryListBean bean = equipmentCategoryList.get(i);
            if (superiorId.equals(bean.getSuperiorId())) {
                tempList.add(bean);
            }
        }
        return tempList;
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }
        // Both selection callbacks close this screen, so a choice made on a deeper screen or the
        // device list also closes every classify screen that receives the event.
        switch (eventAction.getType()) {
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;
            case FMJOB_DEVICE_CALLBACK:
                finish();
                break;
            default:
                break;
        }
    }
}
