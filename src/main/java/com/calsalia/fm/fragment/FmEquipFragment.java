/*
 * Shows a list of regions passed in the arguments and opens the group screen for a tapped region.
 * newInstance stores the type and the region list in the arguments, and onQdCreated reads them
 * back. initView then copies the regions into mList, which backs a RegionAdapter on a ListView
 * that has an empty view. Each resume and pause reports page start and end to both Baidu
 * StatService and Umeng MobclickAgent, and each resume also logs the community list event.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.RegionAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FmEquipFragment extends QdBaseFragment{


    private static final String ARG_TYPE = "type";
    private static final String ARG_REGION_DATA = "regionData";


    private int mType;

    /**
     * Copy that the adapter is built on; it is never null after initView, so an absent region list
     * shows the empty view.
     */
    private List<NewFmCommunityBean.RegionlistBean> mList;
    /**
     * Region list as read from the arguments; it may be null, so initView copies from it only when
     * it is non-empty.
     */
    private ArrayList<NewFmCommunityBean.RegionlistBean> mRegionList;
    private RegionAdapter mAdapter;
    private ListView mListView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FmEquipFragment.
     */
    public static FmEquipFragment newInstance(int type,
                                              ArrayList<NewFmCommunityBean.RegionlistBean> regionData) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        bundle.putParcelableArrayList(ARG_REGION_DATA, regionData);
        FmEquipFragment fragment = new FmEquipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fm_layout_emptylv;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(ARG_TYPE);
            mRegionList = bundle.getParcelableArrayList(ARG_REGION_DATA);
        }
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mRegionList)) {
            mList.addAll(mRegionList);
        }
        mAdapter = new RegionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty guard and the null check keep a tap from reaching IntentNavigator
                // without a region; position indexes mList directly.
                if (CollectionUtils.isEmpty(mList)) {
                    return;
                }
                NewFmCommunityBean.RegionlistBean bean = mList.get(position);
                if (bean != null) {
                    IntentNavigator.openGroup(mContext, bean.getRegionId());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the class's simple name in both libraries, so the names used
        // here and in onPause must match for start and end to pair up.
        StatService.onPageStart(mContext, FmEquipFragment.class.getSimpleName());
        MobclickAgent.onEvent(mContext, EventKeys.communityListKey);
        MobclickAgent.onPageStart(FmEquipFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the timing begun in onResume under the same name.
        StatService.onPageEnd(mContext, FmEquipFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(FmEquipFragment.class.getSimpleName());
    }

}
