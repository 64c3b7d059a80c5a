/*
 * Shows one level of the facility category tree for a region and lets the user descend to a leaf
 * category. getData reads the intent extras and requests the region configuration. initResponse
 * parses the JSON, keeps the full facility category list and fills the adapter's list with the
 * children of the starting parent. A tap opens the next level, opens the facility list for a leaf,
 * or posts a leaf as the chosen category over the event bus. The facility classify and facility
 * callback events finish this screen.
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
import com.calsalia.fm.adapter.CommunitySearchAdapter;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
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

public class FmMasDataFacilityClassifyActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String INTENT_SUPERIORID = "superiorId";
    public static final String INTENT_ID = "regionId";     //区域id

    /**
     * Intent extra that sets what a leaf tap does: true opens the facility list, false selects the
     * leaf category itself.
     */
    public static final String INTENT_ISSELECTACILITY = "isSelectFacility";//是否选择设施

    public static final String INTENT_GROUPID = "groupId";

    /**
     * Intent extra passed unchanged to each screen opened from here.
     */
    public  static final String POSITION = "position";
    /**
     * Holds the same list object as mList, so mList is changed in place and then
     * notifyDataSetChanged is called.
     */
    private CommunitySearchAdapter mAdapter;
    private ListView mListView;

    //源数据
    private List<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryList;
    private ArrayList<FacilityListBean> facilityList;

    //数据集合
    private List<FmEquipFacilityBean.FacilityCategoryListBean> mList;

    // 上级id, 区域id, 分组id
    private String mSuperiorId, mRegionId, mGroupId;

    //是否选择设施，默认否
    private boolean isSelect;

    private int mPosition;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_mas_data_facility_classify);
    }

    /**
     * 过滤数据
     *
     * @param superiorId 上级id
     */
    private List<FmEquipFacilityBean.FacilityCategoryListBean> filterData(String superiorId) {
        // Linear scan that returns the direct children of superiorId in source order. An empty
        // result marks the parent as a leaf in onItemClick. Example: with X (superior -1), Y
        // (superior X) and Z (superior Y), filterData(X) returns [Y].
        List<FmEquipFacilityBean.FacilityCategoryListBean> datas = new ArrayList<>();
        for (int i = 0; i < facilityCategoryList.size(); i++) {
            FmEquipFacilityBean.FacilityCategoryListBean bean = facilityCategoryList.get(i);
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
        // Unlike the equipment screen, a missing or empty facility category list is also treated
        // as a failed response, so filterData never runs against an unset list here.
        if (bean == null || CollectionUtils.isEmpty(bean.getFacilityCategoryList())) {
            showToast(R.string.http_failure);
            return;
        }
        facilityCategoryList = bean.getFacilityCategoryList();
        facilityList = bean.getFacilityList();
        if (TextUtils.isEmpty(mSuperiorId)) {
            // Without a parent id, the first entry whose superiorId is "-1" is taken as the root,
            // and its children form the first level shown. When there is no root, the empty view
            // stays visible.
            List<FmEquipFacilityBean.FacilityCategoryListBean> facilityCategoryList = filterData("-1");
            if (!CollectionUtils.isEmpty(facilityCategoryList)) {
                List<FmEquipFacilityBean.FacilityCategoryListBean> temps = filterData(facilityCategoryList.get(0).getFactilityCategoryId());
                mList.addAll(temps);
            }
        } else {
            List<FmEquipFacilityBean.FacilityCategoryListBean> temps = filterData(mSuperiorId);
            mList.addAll(temps);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        FmMasDataFacilityClassifyActivity.this.initTitleView(StringUtils.getString(R.string.fm_scan_master_data_facility_name_title));
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new CommunitySearchAdapter(this, mList);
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
            mRegionId = intent.getStringExtra(INTENT_ID);//获取区域
            mGroupId = intent.getStringExtra(INTENT_GROUPID);//获取分组

            // Missing extras fall back to false and 0.
            isSelect = intent.getBooleanExtra(INTENT_ISSELECTACILITY,false);
            mPosition = intent.getIntExtra(POSITION,0);

        }

        // Without a region id nothing is requested, the list stays empty, and taps are ignored.
        if (!TextUtils.isEmpty(mRegionId)) {
            FmOrderApi.fetchRegionConfig(mRegionId, new HttpRequestAbstractCallBack() {

                /**
                 * 当http请求出现错误时.执行该方法
                 * @param httpException 自定义的异常
                 * @param responseString 错误信息
                 */
                @Override
                public void onFailureCallBack(HttpException httpException, String responseString) {
                    // The progress dialog is closed before either branch, because both end the
                    // request.
                    dialogOff();
                    // A failure with no exception object falls back to the cached configuration
                    // for this region, read from the offline equipment folder and parsed like a
                    // live response. Any other failure only shows the returned message.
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
                    // The list is filled before the dialog is dismissed.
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
                FmEquipFacilityBean.FacilityCategoryListBean bean = mList.get(position);
                // Taps are ignored without a region id.
                if (bean == null || TextUtils.isEmpty(mRegionId)) {
                    return;
                }
                // 是否有下级菜单
                List<FmEquipFacilityBean.FacilityCategoryListBean> temps = filterData(bean.getFactilityCategoryId());
                // 无下级，数据列表
                if (temps.isEmpty()) {
                    // Leaf category in selection mode: the facility list for this category, group
                    // and position is opened.
                    if (isSelect) {
                        IntentNavigator.openMasFacility(mContext, mRegionId, bean.getFactilityCategoryId(), mGroupId, null,mPosition);
                    } else {
                        // Outside selection mode, only a leaf at classification level "3" can be
                        // chosen. It is posted with data2 set to 1, while the equipment screen
                        // posts 2.
                        if ("3".equals(bean.getClassificationLevel())) {
                            EventAction action = new EventAction<>(EventType.FM_MASTER_FACILITY_CLASSIFY);
                            action.data1 = bean;
                            action.data2 = 1;
                            // In onEventBusListener below, FM_MASTER_FACILITY_CLASSIFY finishes
                            // the screen.
                            EventBusManager.getInstance().post(action);
                        } else {
                            ToastUtil.show(FmMasDataFacilityClassifyActivity.this, "此设施不可选择");
                        }
                    }
                } else {
                    // Category with children: another instance of this screen is opened for the
                    // next level, carrying the region, the group, the clicked id, the selection
                    // mode and the position.
                    IntentNavigator.openMasDataFacilityClassify(mContext, mRegionId, mGroupId, bean.getFactilityCategoryId(), isSelect,mPosition);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled.
        if (v == mBtnBack) {
            finish();
        }
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }

        // Choosing a facility category or receiving the facility job callback closes this screen.
        switch (eventAction.getType()){
            //设施分类
            case FM_MASTER_FACILITY_CLASSIFY:
                finish();
                break;

            //选择设施的回调
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;

            default:
                break;
        }

    }
}
