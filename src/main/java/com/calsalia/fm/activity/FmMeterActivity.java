/*
 * Shows the metering devices passed in by the caller, narrows them to one facility and a keyword,
 * and returns the device the user taps. getData takes the incoming list as mSearchMeterList. When
 * a facility id is given, it drops entries of other facilities and entries with status 3, copies
 * the result into mOriginalMeterList, then runs the first keyword filter. Each later search
 * rebuilds mSearchMeterList from that copy before filtering again, and refills mList, the
 * adapter's own list, from the result. A tap marks the item selected, posts it on EventBus as
 * FMJOB_DEVICE_CALLBACK and closes the page.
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
import com.calsalia.fm.adapter.MeterEquipmentAdapter;
import com.calsalia.fm.bean.fmbean.MeterEquipmentListBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择计量设备页面
 */

public class FmMeterActivity extends QdBaseActivity implements View.OnClickListener {

    //设施分类父级id
    public static final String INTENT_SUPERIORID = "superiorId";
    //搜索关键字
    public static final String INTENT_SEARCH_KEY = "searchKey";
    //计量设备列表
    public static final String INTENT_DATA = "data";

    private ListView mListView;
    /**
     * Backing list of mAdapter. Only search refills it, by copying mSearchMeterList; item taps
     * change just the selected flags of its beans.
     */
    private List<MeterEquipmentListBean> mList;
    private MeterEquipmentAdapter mAdapter;
    private TextView mTextRemind;

    //设施分类的父级id
    private String mSuperiorId;
    //搜索关键字
    private String mSearchKey;
    //原有的设备数据
    private ArrayList<MeterEquipmentListBean> mOriginalMeterList;
    //筛选之后的设备数据
    private ArrayList<MeterEquipmentListBean> mSearchMeterList;


    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSuperiorId = intent.getStringExtra(INTENT_SUPERIORID);
            mSearchKey = intent.getStringExtra(INTENT_SEARCH_KEY);
            // This list is both the working list and the filter target; its entries are removed in
            // place by getData and search.
            mSearchMeterList = intent.getParcelableArrayListExtra(INTENT_DATA);
        }
        // With no devices passed, mOriginalMeterList stays null and no search runs, so the list
        // stays empty and later searches through resetData do nothing.
        if (CollectionUtils.isEmpty(mSearchMeterList))
            return;

        mOriginalMeterList = new ArrayList<>();
        //需要移除的数据
        ArrayList<MeterEquipmentListBean> removeList = new ArrayList<>();

        // The facility and status filter applies only when a facility id is given. A keyword
        // search opened with an empty id keeps every device. Null entries are never removed here.
        if (!TextUtils.isEmpty(mSuperiorId)) {
            for (int i = 0, size = mSearchMeterList.size(); i < size; i ++) {
                MeterEquipmentListBean meterEquipmentListBean = mSearchMeterList.get(i);
                if (meterEquipmentListBean != null) {
                    //移除设施id不是传入的父级id，或设备状态为3的数据
                    if (!mSuperiorId.equals(meterEquipmentListBean.getFacilityId()) || (meterEquipmentListBean.getEquipmentStatus() == 3))
                        removeList.add(meterEquipmentListBean);
                }
            }
        }

        //经过第一步过滤之后，移除无效数据
        if (!CollectionUtils.isEmpty(removeList)) {
            // ArrayList.removeAll drops every entry equal to a removed one, not just the same
            // objects.
            mSearchMeterList.removeAll(removeList);
        }

        // Snapshot of the facility-filtered list. resetData restores mSearchMeterList from it, so
        // each new keyword filters the full set and not the previous result.
        mOriginalMeterList.addAll(mSearchMeterList);

        //进行关键字筛选
        search(true, mSearchKey);
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);

        mTextRemind = (TextView) findViewById(R.id.remind_fm_facility);

        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new MeterEquipmentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        // The empty view covers the list when no device matches.
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        } else if (v == mBtnSearch) {
            resetData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.old_fm_activity_fm_facility);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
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
                    resetData();
                }
                // Returns true for every editor action, so actions other than search are consumed
                // as well.
                return true;
            }
        });
        //列表item点击选择按钮
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList, the same list the adapter draws.
                MeterEquipmentListBean meterEquipmentListBean = mList.get(position);
                if (meterEquipmentListBean != null) {
                    //设置点击item为选中状态，其余item取消选中
                    for (MeterEquipmentListBean bean : mList) {
                        // Only the tapped bean ends up selected and all others are cleared. The
                        // comparison uses equals, so an equal bean elsewhere in the list would
                        // also be marked.
                        bean.setSelected(bean.equals(meterEquipmentListBean));
                    }
                    mAdapter.notifyDataSetChanged();

                    //回传选择的设备
                    EventAction action = new EventAction(EventType.FMJOB_DEVICE_CALLBACK);
                    action.setData1(meterEquipmentListBean);
                    // FmMeterFacilityClassifyActivity finishes when it receives this event type,
                    // so classify screens opened on the way here can close along with this page.
                    EventBus.getDefault().post(action);

                    finish();
                }
            }
        });
    }

    /**
     * 重置关键字筛选
     */
    private void resetData() {
        // Returns early when getData found no devices, since mOriginalMeterList was never created.
        if (mSearchMeterList == null || mOriginalMeterList == null)
            return;
        //筛选之前先恢复原始数据
        mSearchMeterList.clear();
        // Restoring first means a shorter or changed keyword can bring back devices an earlier
        // search removed.
        mSearchMeterList.addAll(mOriginalMeterList);

        //进行关键字筛选即刷新界面
        search(false, mEditSearch.getText().toString().trim());
    }

    /**
     * 关键字筛选
     * @param isInit  是否初始化
     * @param key   关键字
     */
    private void search(boolean isInit, String key) {
        // isInit lets the first call through with an empty key, which shows every device. A user
        // search with an empty key only shows a toast, and the list on screen stays as it was.
        if (!isInit && TextUtils.isEmpty(key)) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            ArrayList<MeterEquipmentListBean> removeList = new ArrayList<>();
            for (int i = 0, size = mSearchMeterList.size(); i < size; i ++) {
                MeterEquipmentListBean meterEquipmentListBean = mSearchMeterList.get(i);
                // Keeps a device when its code or its name contains the key as a case-sensitive
                // substring. For key "A1", a code of "A10" stays, while a code of "a10" with the
                // name "Pump" is removed.
                if (!meterEquipmentListBean.getEquipmentCode().contains(key) && !meterEquipmentListBean.getEquipmentName().contains(key))
                    removeList.add(meterEquipmentListBean);
            }
            //进行关键字筛选之后，移除无效数据
            if (!CollectionUtils.isEmpty(removeList)) {
                mSearchMeterList.removeAll(removeList);
            }
        }
        if (mList != null) {
            mList.clear();
            // search uses mAdapter and mList through notifyView, so it needs initView to have
            // built them first.
            mList.addAll(mSearchMeterList);
        }
        notifyView();
    }

    /**
     * 刷新页面
     */
    private void notifyView() {
        mAdapter.notifyDataSetChanged();
        // The remind text is hidden when nothing matches and shown otherwise.
        if (mList.isEmpty()) {
            mTextRemind.setVisibility(View.GONE);
        } else {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

}
