/*
 * Lists the facilities of one region read from the offline equipment file, narrowed to one
 * facility category and optionally one group, then to a search keyword, and reports the tapped
 * facility over the event bus. getData builds mOriginalFacilityList once as the filtered snapshot.
 * Each manual search copies that snapshot back into mSearchFacilityList, narrows it by code or
 * name, and copies the result into mList, which the adapter displays. The keyword from the intent
 * is applied at load time without the empty-key toast that a manual search shows.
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
import com.calsalia.fm.adapter.ElevatorAdapter;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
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

public class FmFacilityActivity extends QdBaseActivity implements View.OnClickListener {

    private ListView mListView;
    private ElevatorAdapter mAdapter;
    /**
     * Backing list of mAdapter, which was built on this instance. It is only cleared and refilled
     * in place, because reassigning the field would leave the list view showing the old list.
     */
    private List<FacilityListBean> mList;
    private ImageView mImageClear;

    private TextView mTextRemind;
    /**
     * 上个页面传递过来的设施一级分类id
     */
    public static final String INTENT_FACILITY_CATEGORY_ID = "facilityCategoryId";
    public static final String INTENT_GROUPID = "groupId";
    public static final String INTENT_REGIONID = "regionId";
    public static final String INTENT_SEARCH_KEY = "searchKey";

    private String mFacilityCategoryId;
    private String mGroupId;
    private String mRegionId;
    private String mSearchKey;

    /**
     * Working list that each search narrows: the region's facilities after the category and group
     * filter, minus those the keyword dropped.
     */
    private ArrayList<FacilityListBean> mSearchFacilityList;
    /**
     * Snapshot of the category and group filtered facilities, taken once in getData. resetData
     * copies it back before each manual search so keywords do not stack. Example: original [A, B,
     * C]; a search for "A" leaves [A], and a later search for "B" starts again from all three.
     */
    private ArrayList<FacilityListBean> mOriginalFacilityList;


    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_facility);
    }

    @Override
    protected void initView() {
        initTitleView(null);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTextRemind = (TextView) findViewById(R.id.remind_fm_facility);
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new ElevatorAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            //设施一级分类过来的设施一级分类id
            mFacilityCategoryId = intent.getStringExtra(INTENT_FACILITY_CATEGORY_ID);

            mGroupId = intent.getStringExtra(INTENT_GROUPID);
            mSearchKey = intent.getStringExtra(INTENT_SEARCH_KEY);

            mRegionId = intent.getStringExtra(INTENT_REGIONID);
        }
        // Without a region id nothing is read, mSearchFacilityList stays null, and the empty check
        // below leaves the list empty.
        if (!TextUtils.isEmpty(mRegionId)){
            //文件系统读取
            String fileString = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/offline/equipment")},mRegionId);
            FmEquipFacilityBean equipFacilityBean = JSON.parseObject(fileString,FmEquipFacilityBean.class);
            if (equipFacilityBean == null) {
                return;
            }
            mSearchFacilityList = equipFacilityBean.getFacilityList();
        }
        if (CollectionUtils.isEmpty(mSearchFacilityList)) {
            return;
        }

        mOriginalFacilityList = new ArrayList<>();
        List<FacilityListBean> removeData = new ArrayList<>();

        // The group id is checked only inside the category filter. A null bean or a bean of
        // another category is dropped, and among same-category beans a non-empty group id also
        // drops other groups. Without a category id nothing is removed, even if a group id was
        // passed.
        if (!TextUtils.isEmpty(mFacilityCategoryId)){
            for (int i = 0,size = mSearchFacilityList.size();i<size;i++){
                FacilityListBean bean = mSearchFacilityList.get(i);
                if (bean == null || !mFacilityCategoryId.equals(bean.getFacilityCategoryId())){
                    removeData.add(bean);
                }else if (!TextUtils.isEmpty(mGroupId) && !mGroupId.equals(bean.getGroupId())){
                    removeData.add(bean);
                }
            }
        }

        // Beans are removed after the loop so the list is not shrunk while it is indexed against
        // the fixed size.
        if (!CollectionUtils.isEmpty(removeData)){
            mSearchFacilityList.removeAll(removeData);
        }

        mOriginalFacilityList.addAll(mSearchFacilityList);

        // Passing true skips the empty-key toast, so a missing intent keyword simply shows the
        // whole filtered list.
        search(true,mSearchKey);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search, but true is returned for every action,
                // so the editor consumes them all.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        resetData();
                        break;
                }
                return true;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                itemClick(i);

            }
        });

        mImageClear = (ImageView) findViewById(R.id.iv_search_clear);
        // The clear button is wired only if the layout has it. Setting empty text triggers
        // afterTextChanged, which hides the button again.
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
            resetData();
        }
    }

    /**
     * pos indexes mList, which holds exactly what the adapter shows. The chosen bean travels in
     * data1, and onEventBusListener below finishes this screen when that event type is delivered
     * here.
     */
    private void itemClick(int pos) {
        FacilityListBean mData = mList.get(pos);
        EventAction action = new EventAction(EventType.FMJOB_FACILITY_CALLBACK);
        action.data1 = mData;
        EventBusManager.getInstance().post(action);
    }

    /**
     * 数据源有改变时更改
     */
    private void notifyView() {
        mAdapter.notifyDataSetChanged();
        // The reminder appears only when there are results; for an empty list the ListView shows
        // its empty view instead.
        if (mList.isEmpty()) {
            mTextRemind.setVisibility(View.GONE);
        } else {
            mTextRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null guards cover a load that returned early, so a manual search then ends in an empty
     * list instead of failing.
     */
    private void resetData(){
        if (mOriginalFacilityList == null) {
            mOriginalFacilityList = new ArrayList<>();
        }
        if (mSearchFacilityList == null) {
            mSearchFacilityList = new ArrayList<>();
        }
        mSearchFacilityList.clear();
        mSearchFacilityList.addAll(mOriginalFacilityList);
        search(false,mEditSearch.getText().toString().trim());
    }

    private void search(boolean isAutoSearch,String superiorId) {

        // A manual search with an empty key shows the toast and leaves mList as it was, even
        // though resetData has already refilled mSearchFacilityList.
        if (!isAutoSearch && TextUtils.isEmpty(superiorId)) {
            showToast(StringUtils.getString(R.string.search_key_is_empty_toast));
            return;
        }

        // Matching is a case-sensitive substring test, and a bean is kept if either its code or
        // its name contains the key. Example: key "01" keeps code "EL-01" named "Lift" and drops
        // code "EL-02" named "Pump".
        if(!TextUtils.isEmpty(superiorId)){
            List<FacilityListBean> removeList = new ArrayList<>();
            for (int i = 0; i < mSearchFacilityList.size(); i++) {
                FacilityListBean bean = mSearchFacilityList.get(i);
                if (!bean.getFacilityCode().contains(superiorId) && !bean.getFacilityName().contains(superiorId)){
                    removeList.add(bean);
                }

            }
            if (!CollectionUtils.isEmpty(removeList)){
                mSearchFacilityList.removeAll(removeList);
            }
        }

        if (mList != null) {
            mList.clear();
            mList.addAll(mSearchFacilityList);
        }
        notifyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onEventBusListener(EventAction action) {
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
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }
}
