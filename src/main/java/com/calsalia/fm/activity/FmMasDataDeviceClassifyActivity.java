/*
 * Shows one level of the equipment category tree for a region and lets the user walk down it until
 * a leaf category is reached. getData reads the intent extras and requests the region
 * configuration. initResponse parses the JSON, keeps the full category list and fills the
 * adapter's list with the children of the starting parent. A tap opens the same screen one level
 * deeper, opens the device list for a leaf, or posts a leaf as the chosen category over the event
 * bus. The classify and device-selection events finish this screen.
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
import com.calsalia.fm.adapter.EquipmentCategoryAdapter;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分类页面
 */
public class FmMasDataDeviceClassifyActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra with the parent category id whose children are listed; when it is absent, the
     * screen starts from the children of the first root category.
     */
    public static final String INTENT_SUPERIORID = "superiorId";
    public static final String INTENT_ID = "regionId";     //区域id
    /**
     * Intent extra that sets what a leaf tap does: true opens the device list, false selects the
     * leaf category itself.
     */
    public static final String INTENT_ISSELECTDEVICE = "isDevice";//是否选择设备

    public static final String INTENT_GROUPID = "groupId";

    /**
     * Intent extra passed on unchanged to each screen opened from here; FmMasDeviceActivity
     * returns it in its selection event.
     */
    public static final String POSITION = "position";   //下标

    /**
     * Holds the same list object as mList, so mList is filled in place and followed by
     * notifyDataSetChanged; assigning a new list to mList would leave the adapter showing the old
     * one.
     */
    private EquipmentCategoryAdapter mAdapter;
    private ListView mListView;
    //源数据
    private List<FmEquipFacilityBean.EquipmentCategoryListBean> equipmentCategoryList; //设备分类列表
    private ArrayList<FmEquipFacilityBean.EquipmentListBean> equipmentList; //设备列表

    //数据集合
    private List<FmEquipFacilityBean.EquipmentCategoryListBean> mList;

    // 上级id, 区域id, 分组id
    private String mSuperiorId, mRegionId, mGroupId;

    //是否选择设备，默认否
    private boolean isSelect;

    private int mPosition;//下标


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_mas_data_device_classify);
    }

    /**
     * 过滤数据
     *
     * @param superiorId 上级id
     */
    private List<FmEquipFacilityBean.EquipmentCategoryListBean> filterData(String superiorId) {
        // Linear scan over the full category list that returns the direct children of superiorId
        // in source order. An id with no children yields an empty list, which onItemClick reads as
        // a leaf. Example: with A (superior -1), B (superior A) and C (superior A), filterData(A)
        // returns [B, C].
        List<FmEquipFacilityBean.EquipmentCategoryListBean> datas = new ArrayList<>();
        for (int i = 0; i < equipmentCategoryList.size(); i++) {
            FmEquipFacilityBean.EquipmentCategoryListBean bean = equipmentCategoryList.get(i);
            if (superiorId.equals(bean.getSuperiorId())) {
                datas.add(bean);
            }
        }
        return datas;
    }

    /**
     * 处理返回数据
     */
    private void initResponse(String response) {
        FmEquipFacilityBean bean = JSON.parseObject(response, FmEquipFacilityBean.class);
        // A null parse result shows the failure toast and leaves the list as it was.
        if (bean == null) {
            showToast(R.string.http_failure);
            return;
        }
        equipmentCategoryList = bean.getEquipmentCategoryList();
        equipmentList = bean.getEquipmentList();
        //页面进来，根据ID展示数据
        if (TextUtils.isEmpty(mSuperiorId)) {
            // Without a parent id, the entries whose superiorId is "-1" are the roots. Only the
            // first root is used, and its children become the first level shown. If there is no
            // root, the list stays empty and the empty view appears.
            List<FmEquipFacilityBean.EquipmentCategoryListBean> facilityCategoryList = filterData("-1");
            if (!CollectionUtils.isEmpty(facilityCategoryList)) {
                List<FmEquipFacilityBean.EquipmentCategoryListBean> temps = filterData(facilityCategoryList.get(0).getEquipmentCategoryId());
                mList.addAll(temps);
            }
        } else {
            List<FmEquipFacilityBean.EquipmentCategoryListBean> temps = filterData(mSuperiorId);
            mList.addAll(temps);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        FmMasDataDeviceClassifyActivity.this.initTitleView(StringUtils.getString(R.string.fm_scan_master_data_equip_name_title));
        mListView = (ListView) findViewById(R.id.listView);
        // The title bar's text menu is hidden on this screen, and the list does not take focus.
        mTextMenu.setVisibility(View.GONE);
        mListView.setFocusable(false);
        mList = new ArrayList<>();
        mAdapter = new EquipmentCategoryAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
            // 区域id
            mRegionId = intent.getStringExtra(INTENT_ID);//获取区域

            mGroupId = intent.getStringExtra(INTENT_GROUPID);

            // Missing extras fall back to false and 0.
            isSelect = intent.getBooleanExtra(INTENT_ISSELECTDEVICE, false);

            mPosition = intent.getIntExtra(POSITION, 0);

        }

        // Without a region id no request is made, the list stays empty, and onItemClick ignores
        // taps.
        if (!TextUtils.isEmpty(mRegionId)) {
            FmOrderApi.fetchRegionConfig(mRegionId, new HttpRequestAbstractCallBack() {

                /**
                 * 当http请求出现错误时.执行该方法
                 * @param httpException 自定义的异常
                 * @param responseString 错误信息
                 */
                @Override
                public void onFailureCallBack(HttpException httpException, String responseString) {
                    // The progress dialog is closed before either branch, since both end the
                    // request.
                    dialogOff();
                    // A failure with no exception object is handled by reading this region's
                    // cached configuration from the offline equipment folder, keyed by region id,
                    // and parsing it the same way as a live response. Any other failure only shows
                    // the returned message.
                    if (httpException == null) {
                        String result = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, mRegionId);
                        initResponse(result);
                    } else {
                        showToast(responseString);
                    }
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }

                /**
                 * 当http请求成功时.执行该方法
                 * @param responseString 响应数据
                 */
                @Override
                public void onSuccessCallBack(String responseString) {
                    // The list is built before the dialog is dismissed.
                    initResponse(responseString);
                    dialogOff();
                }
            });

        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FmEquipFacilityBean.EquipmentCategoryListBean bean = mList.get(position);
                if (TextUtils.isEmpty(mRegionId) || bean == null) {
                    return;
                }
                // 是否有下级菜单
                List<FmEquipFacilityBean.EquipmentCategoryListBean> temps = filterData(bean.getEquipmentCategoryId());
                // 无下级，
                if (temps.isEmpty()) {
                    // Leaf category in selection mode: the device list for this category, group
                    // and position is opened.
                    if (isSelect) {
                        IntentNavigator.openMasDevice(mContext, mRegionId, bean.getEquipmentCategoryId(), mGroupId, null, mPosition);
                    } else {
                        // Outside selection mode, only a leaf at classification level "3" can be
                        // chosen. It is posted with data2 set to 2, while the facility screen
                        // posts the same shape with 1.
                        if ("3".equals(bean.getClassificationLevel())) {
                            EventAction action = new EventAction<>(EventType.FM_MASTER_DEVICE_CLASSIFY);
                            action.data1 = bean;
                            action.data2 = 2;
                            // In onEventBusListener below, FM_MASTER_DEVICE_CLASSIFY finishes the
                            // screen.
                            EventBusManager.getInstance().post(action);
                        } else {
                            ToastUtil.show(FmMasDataDeviceClassifyActivity.this, "此设施不可选择");
                        }
                    }
                } else {
                    // Category with children: this screen is opened again for the next level,
                    // passing the clicked id, the group, the selection mode and the position
                    // along.
                    IntentNavigator.openMasDataDeviceClassify(mContext, mRegionId, bean.getEquipmentCategoryId(), mGroupId, isSelect, mPosition);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here.
        if (v == mBtnBack) {
            finish();
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }

        // A category chosen here and a device chosen further down both end this screen.
        switch (eventAction.getType()) {
            //设备分类
            case FM_MASTER_DEVICE_CLASSIFY:
                finish();
                break;
            //选择设备的回调
            case FM_MASTER_SELECT_DEVICE:
                finish();
                break;
            default:
                break;
        }

    }

}
