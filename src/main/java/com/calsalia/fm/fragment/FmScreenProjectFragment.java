/*
 * Lets the user mark regions, mirroring each choice into FmJobScreenActivity.mProjectListInfo, a
 * static list reached through the activity class and so kept apart from this fragment's lifetime.
 * getData reads an offline region file, and calls FmOrderApi.fetchInitialData when that file is
 * empty or lists no regions. Either source then passes through initUrlData, initListData and
 * saveData. A row's select flag is true while its region is absent from the shared list and false
 * while present, and callBackPos and the INIT_BTN event keep that pairing. mAdapter is created in
 * initView and must exist before any data arrives.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobScreenActivity;
import com.calsalia.fm.adapter.FmScreenProjectAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class FmScreenProjectFragment extends QdBaseFragment implements FmScreenProjectAdapter.PositionCallback {
    private static final String TAG = "ReasonFragment";

    private ListView mListView;
    private FmScreenProjectAdapter mAdapter;

    private List<NewFmCommunityBean.RegionlistBean> mList = new ArrayList<>();
    private LinearLayout mLinearSearch;
    private NewFmCommunityBean newFmCommunityBean;

    /**
     * Clears mList first so a reload does not duplicate rows, then copies every region and marks
     * each one true (not chosen). saveData then flips back the rows already in the shared list.
     */
    private void initListData() {
        mList.clear();
        for (int i = 0; i < newFmCommunityBean.getRegionlist().size(); i++) {
            NewFmCommunityBean.RegionlistBean regionlistBean = newFmCommunityBean.getRegionlist().get(i);
            mList.add(regionlistBean);
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
        saveData();
    }


    /**
     * A null parse shows the failure toast. A missing or empty region list returns quietly and
     * leaves mList unchanged.
     */
    private void initUrlData(String data) {
        newFmCommunityBean = JSON.parseObject(data, NewFmCommunityBean.class);
        if (newFmCommunityBean == null) {
            showToast(R.string.http_failure);
            return;
        }
        if (newFmCommunityBean.getRegionlist() == null || newFmCommunityBean.getRegionlist().isEmpty()) {
            return;
        }
        initListData();
    }

    /**
     * Sets the flag to false on each row whose regionId matches an entry of the shared list, so
     * choices made before this fragment existed show again. For example, a shared list holding
     * region "7" turns only that row false. Every row is compared with every entry, and an empty
     * shared list skips the work.
     */
    private  void saveData() {
        if (FmJobScreenActivity.mProjectListInfo.size() == 0)
            return;
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < FmJobScreenActivity.mProjectListInfo.size(); j++) {
                if (mList.get(i).getRegionId().equals(FmJobScreenActivity.mProjectListInfo.get(j).getRegionId())) {
                    mList.get(i).setSelect(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void getData() {
        String offlineFile = OfflineFileHelper.readOfflineFile("fm/offline/region", "community");
        NewFmCommunityBean communityBean = JSON.parseObject(offlineFile, NewFmCommunityBean.class);
        // The emptiness test runs first, so an empty file reaches the network branch without
        // communityBean being read.
        if (TextUtils.isEmpty(offlineFile) ||
                CollectionUtils.isEmpty(communityBean.getRegionlist())) {
            FmOrderApi.fetchInitialData(new HttpRequestAbstractCallBack() {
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
                public void onSuccessCallBack(String response) {
                    initUrlData(response);
                    dialogOff();
                }
            });
        } else {
            initUrlData(offlineFile);
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_fm_screen;
    }

    @Override
    protected void initView() {
        mLinearSearch = findViewById(R.id.ll_back_community);
        if (mLinearSearch != null) {
            mLinearSearch.setVisibility(View.GONE);
        }
        mListView = findViewById(R.id.fragment_screen_list);
        mAdapter = new FmScreenProjectAdapter(mContext, mList, this);
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()){
            case INIT_BTN:
                // Reset: every row returns to true and the shared list is emptied, which restores
                // the pairing with nothing chosen.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(true);
                }
                FmJobScreenActivity.mProjectListInfo.clear();
                mAdapter.notifyDataSetChanged();
                break;
            default:
        }

    }

    @Override
    public void callBackPos(int position) {
        NewFmCommunityBean.RegionlistBean bean = mList.get(position);
        // The flag is read before it is flipped. True means not yet chosen, so the bean is added;
        // false means chosen, so it is removed. For example, a row at true is added and becomes
        // false, and a second tap removes it and turns it true again.
        if(bean.isSelect()){
            FmJobScreenActivity.mProjectListInfo.add(bean);
        }else{
            FmJobScreenActivity.mProjectListInfo.remove(bean);
        }

        mList.get(position).setSelect(!mList.get(position).isSelect());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same page name, the class's simple
        // name, so the statistics service can pair the two calls.
        StatService.onPageEnd( mContext, FmScreenProjectFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, FmScreenProjectFragment.class.getSimpleName());
    }
}
