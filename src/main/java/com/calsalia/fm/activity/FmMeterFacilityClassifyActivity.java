/*
 * Lets the user walk a tree of facility categories, taken from the FmMeterEquipmentBean passed in,
 * one level per screen before picking a device. filterData finds the children of a node by
 * matching a parent id against each entry's getEquipmentCategoryId, with "-1" marking the top
 * level. Tapping a node with children opens this page again for that node. Tapping a leaf, or
 * running a keyword search, opens the device page with the bean's meter list. When a device or
 * facility callback arrives on the event bus, the page finishes.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.FacilityNameAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmMeterEquipmentBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备选择-设施分类页面
 */

public class FmMeterFacilityClassifyActivity extends QdBaseActivity implements View.OnClickListener {

    //设施分类父级id
    public static final String INTENT_SUPERIORID = "superiorId";
    //计量设备分类对象，设施分类列表用到
    public static final String INTENT_DATA = "data";

    private ListView mListView;
    /**
     * Adapter list for the current level, filled once in getData and never changed afterwards.
     */
    private List<FacilityListBean> mList;
    private FacilityNameAdapter mAdapter;
    private TextView mTextRemind;

    //设施分类的父级id
    private String mSuperiorId;
    //计量设备分类对象，设施分类列表用到
    private FmMeterEquipmentBean mFmMeterEquipmentBean;
    //设施分类列表
    private ArrayList<FacilityListBean> mFacilityList;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.old_fm_activity_fm_facility_classify);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
            mFmMeterEquipmentBean = intent.getParcelableExtra(INTENT_DATA);
            // getData writes into mList and mAdapter, so it needs initView to have built them
            // first.
            mFacilityList = mFmMeterEquipmentBean.getFacilityList();

            List<FacilityListBean> list;
            // Without a parent id the top level itself is not listed; the children of the first
            // top-level entry are shown instead. For example, top-level entries A and B give the
            // entries whose parent id is A's facility id.
            if (TextUtils.isEmpty(mSuperiorId)) {
                //未传父级id时，取顶级分类
                list = filterData("-1");
                if (!CollectionUtils.isEmpty(list)) {
                    //展示第一个顶级分类下的分类
                    mList.addAll(filterData(list.get(0).getFacilityId()));
                }
            } else {
                mList.addAll(filterData(mSuperiorId));
            }
            // The remind text set in initView asks the user to pick a category at every level.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);

        mTextRemind = (TextView) findViewById(R.id.remind_fm_facility_classify);

        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new FacilityNameAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        mTextRemind.setVisibility(View.VISIBLE);
        mTextRemind.setText(StringUtils.getString(R.string.select_facility_classify));
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnSearch) {
            //搜索
            search();
        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        //搜索框键盘“搜索”键监听
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden only on the keyboard search action; the search button
                    // calls search directly.
                    KeyBoardUtil.hideKeyBoard(mContext, mEditSearch);
                    search();
                }
                return true;
            }
        });
        //item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取选择之后的设施分类
                FacilityListBean facilityListBean = mList.get(position);
                // Taps navigate on every level, including the top-level screen (no superior id).
                if (facilityListBean != null) {
                    // A node counts as a leaf when no entry names it as its parent. The device
                    // page then filters the meter list by this facility id.
                    if (filterData(facilityListBean.getFacilityId()).isEmpty()) {
                        //已经是最后一级，打开搜索设备页面
                        IntentNavigator.openMeter(mContext, facilityListBean.getFacilityId(), null, mFmMeterEquipmentBean.getMeterEquipmentList());
                    } else {
                        //打开设施分类的下一级
                        IntentNavigator.openMeterFacilityClassify(mContext, facilityListBean.getFacilityId(), mFmMeterEquipmentBean);
                    }
                }
            }
        });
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
        // The equipment category event is logged on every resume, not only when the page is first
        // shown.
        MobclickAgent.onEvent(mContext, EventKeys.equipmentCategoryKey);
        MobclickAgent.onResume(this);
    }

    //根据父级分类 id，进行数据筛选
    private List<FacilityListBean> filterData(String superiorId) {
        List<FacilityListBean> list = new ArrayList<>();
        // An empty or null source gives an empty list, which marks the node as a leaf for the tap
        // handler.
        if (!CollectionUtils.isEmpty(mFacilityList)) {
            for (int i = 0, size = mFacilityList.size(); i < size; i ++) {
                FacilityListBean facilityListBean = mFacilityList.get(i);
                // Matches on the parent id held in getEquipmentCategoryId, keeping the order of
                // mFacilityList in the result.
                if (superiorId.equals(facilityListBean.getEquipmentCategoryId())) {
                    list.add(facilityListBean);
                }
            }
        }
        return list;
    }

    /**
     * 名称搜索事件
     */
    private void search() {
        String key = mEditSearch.getText().toString();
        // Only a blank key is rejected; a non-blank key is passed on as typed, without trimming.
        if (TextUtils.isEmpty(key.trim())) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }

        // An empty facility id makes FmMeterActivity skip its facility filter, so the keyword is
        // matched against all meter devices.
        IntentNavigator.openMeter(mContext, "", key, mFmMeterEquipmentBean.getMeterEquipmentList());
    }


    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null)
            return;

        // Other event types are ignored.
        switch (action.getType()) {
            case FMJOB_DEVICE_CALLBACK:
            case FMJOB_FACILITY_CALLBACK:
                //选择设备或设施后关闭本页面
                finish();
                break;
        }
    }
}
