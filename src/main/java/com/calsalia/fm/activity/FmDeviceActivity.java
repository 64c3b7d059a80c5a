/*
 * Shows the equipment of one region that match an optional category, group and search key, and
 * reports the one the user taps. getData reads the region's offline equipment file and keeps only
 * the requested category (and group, when given). It saves that set in mOriginalEquipmentList and
 * runs the first search, which shows everything when no key was passed in. Each later search
 * copies the saved set back into the working list, narrows it by the key and copies the result
 * into mList, the list behind the adapter. search ends in notifyView, which uses the adapter and
 * remind view made in initView, so initView must have run before getData reaches it.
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
import com.calsalia.fm.adapter.EquipmentAdapter;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean.EquipmentListBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 设备搜索页面
 */
public class FmDeviceActivity extends QdBaseActivity implements View.OnClickListener {

    public static final String INTENT_EQUIPMENT_CATEGORY_ID = "equipmentCategoryId";
    public static final String INTENT_SEARCH_KEY = "searchKey";
    public static final String INTENT_GROUPID = "groupId";
    public static final String INTENT_REGIONID = "regionId";
    private ListView mListView;
    private TextView mTextRemind;
    private List<EquipmentListBean> mList;
    private EquipmentAdapter mAdapter;
    private String mEquipmentCategoryId;
    private String mGroupId;
    private String mSearchKey;
    private String mRegionId;
    /**
     * Working list that each search narrows in place, so it holds only the current matches until
     * resetData refills it.
     */
    private ArrayList<EquipmentListBean> mSearchEquipmentList;
    /**
     * The category- and group-filtered set as loaded; every user search starts again from this
     * list.
     */
    private ArrayList<EquipmentListBean> mOriginalEquipmentList;
    private ImageView mImageClear;

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            mEquipmentCategoryId = intent.getStringExtra(INTENT_EQUIPMENT_CATEGORY_ID);
            mGroupId = intent.getStringExtra(INTENT_GROUPID);
            mSearchKey = intent.getStringExtra(INTENT_SEARCH_KEY);
            mRegionId = intent.getStringExtra(INTENT_REGIONID);
        }
        // Without a region id nothing is read, mSearchEquipmentList stays null and the check below
        // returns, so the list stays empty.
        if (!TextUtils.isEmpty(mRegionId)) {
            // The offline cache is one file per region, named by the region id, in the offline
            // equipment directory.
            String equipmentJson = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")}, mRegionId);
            FmEquipFacilityBean fmEquipFacilityBean = JSON.parseObject(equipmentJson, FmEquipFacilityBean.class);
            // A missing or unparsable file gives no bean; the screen then shows its empty view.
            if (fmEquipFacilityBean == null) {
                return;
            }
            mSearchEquipmentList = fmEquipFacilityBean.getEquipmentList();
        }
        if (CollectionUtils.isEmpty(mSearchEquipmentList)) {
            return;
        }
        mOriginalEquipmentList = new ArrayList<>();
        ArrayList<EquipmentListBean> list = new ArrayList<>();
        // Collects every bean to drop: null beans, beans of another category and, when a group id
        // is set, beans of another group. Example: category A and group G keep (A,G) and drop
        // (A,H) and (B,G). With no category id nothing is collected and the whole region list
        // stays.
        if (!TextUtils.isEmpty(mEquipmentCategoryId)) {
            final int size = mSearchEquipmentList.size();
            for (int i = 0; i < size; i++) {
                EquipmentListBean bean = mSearchEquipmentList.get(i);
                if (bean == null || !mEquipmentCategoryId.equals(bean.getEquipmentCategoryId())) {
                    list.add(bean);
                }else if(!TextUtils.isEmpty(mGroupId)&&!mGroupId.equals(bean.getGroupId())){
                    list.add(bean);
                }
            }
        }
        if (!CollectionUtils.isEmpty(list)) {
            mSearchEquipmentList.removeAll(list);
        }
        mOriginalEquipmentList.addAll(mSearchEquipmentList);
        // Passing true lets an empty key through, so opening the screen without a key lists every
        // remaining item.
        search(true, mSearchKey);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_device);
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_fm_device);
        mListView = (ListView) findViewById(R.id.listView);

        mList = new ArrayList<EquipmentListBean>();
        mAdapter = new EquipmentAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions do nothing but are still reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetData();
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
                    // The clear icon is shown only while the trimmed text is non-empty.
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
            resetData();
        }
    }

    private void itemClick(int position) {
        // The position indexes mList, the same list the adapter draws from.
        EquipmentListBean equipment = mList.get(position);
        EventAction eventAction = new EventAction(EventType.FMJOB_DEVICE_CALLBACK);
        eventAction.data1 = equipment;
        // onEventBusListener finishes this screen on this event type.
        EventBusManager.getInstance().post(eventAction);
    }

    /**
     * Both lists are null when getData returned early, so a search then does nothing.
     */
    private void resetData() {
        if (mSearchEquipmentList == null || mOriginalEquipmentList == null) {
            return;
        }
        mSearchEquipmentList.clear();
        // Refilling from the saved set makes each search apply to the full set rather than to the
        // previous search's result.
        mSearchEquipmentList.addAll(mOriginalEquipmentList);
        search(false, mEditSearch.getText().toString().trim());
    }


    /**
     * isOpen separates the first load, where an empty key shows all items, from a user search,
     * where an empty key shows a toast and leaves the list unchanged.
     */
    private void search(boolean isOpen, String key) {

        if (!isOpen && TextUtils.isEmpty(key)) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            ArrayList<EquipmentListBean> list = new ArrayList<>();
            for (int i = 0; i < mSearchEquipmentList.size(); i++) {
                EquipmentListBean equipmentListBean = mSearchEquipmentList.get(i);

                // A case-sensitive substring test: an item stays when its code or its name
                // contains the key. Example: key "12" keeps code "P-120" whatever its name.
                if (!equipmentListBean.getEquipmentCode().contains(key)
                        && !equipmentListBean.getEquipmentName().contains(key)) {
                    list.add(equipmentListBean);
                }
            }
            if (!CollectionUtils.isEmpty(list)) {
                mSearchEquipmentList.removeAll(list);
            }
        }
        if (mList != null) {
            mList.clear();
            mList.addAll(mSearchEquipmentList);
        }
        notifyView();
    }

    private void notifyView() {
        mAdapter.notifyDataSetChanged();
        // The remind text shows only when there are rows; the empty view set in initView covers
        // the other case.
        if (mList.isEmpty()) {
            mTextRemind.setVisibility(View.GONE);
        } else {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses both analytics sessions; onResume below resumes them.
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }
        // Both selection callbacks close this screen.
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
