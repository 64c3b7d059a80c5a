/*
 * Shows the user's followed rooms and lets them filter the list by region, remembering the last
 * chosen region across reloads. onResume calls presenter.loadFocusOnList each time the screen
 * comes back, and a pull-to-refresh calls it again. The result arrives in getFocusOnListSuccess,
 * which restores a saved region filter, adds a synthetic "all" region when there are several
 * regions, and fills the list. The region picker in createShowProjectDialog filters the rooms by
 * region id and saves the choice under "focus_on_regionId" in DefaultSpUtils. onDestroy clears
 * that key, so the filter only lasts while this activity exists.
 */
package com.taldabex.guanjia.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.FocusOnPresenter;
import com.taldabex.guanjia.presenter.contract.FocusOnView;
import com.taldabex.guanjia.mine.adapter.FocusOnProjectAdapter;
import com.taldabex.guanjia.mine.bean.FocusOnProjectBean;
import com.taldabex.guanjia.mine.presenter.FocusOnListPresenter;
import com.taldabex.guanjia.wiget.wheelview.ProjSelectDialog;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的业主
 */
public class FocusOnProjectActivity extends NewGJBaseActivity<FocusOnView, FocusOnPresenter> implements FocusOnView {
    private RecyclerView mRvShowRoom;
    private FocusOnProjectAdapter mAdapter;
    private TextView mNoMoreData, mNodata;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ImageView mIvLeft, mIvRight, mIvArrowDown;
    private View tipView;
    private Dialog tipDialog;
    /**
     * Full room list from the last successful load; the region filters pick their subsets from it.
     */
    private List<FocusOnProjectBean.RoomInfoListBean> mRoomInfoList;
    private List<FocusOnProjectBean.RegionInfoListBean> mRegionInfoList;
    /**
     * Rooms picked by region in the picker; rebuilt on every selection.
     */
    private List<FocusOnProjectBean.RoomInfoListBean> mRoomInfoMatchingList;
    /**
     * Rooms of the region restored from the saved id; empty when no region was saved or the saved
     * one is the "all" entry.
     */
    private List<FocusOnProjectBean.RoomInfoListBean> mRoomInfoBackMatchingList = new ArrayList<>();
    private TextView mTvTitle;
    private ProjSelectDialog projSelectDialog;
    /**
     * Index into mRegionInfoList, counting the inserted "all" entry at 0, of the last region
     * picked; used to scroll the picker to it.
     */
    int postionCurent = 0;
    /**
     * Id given to the synthetic "all" region entry; a saved id equal to it means "no filter".
     */
    private String mFocusOnOneId = "num_1";

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_focus_on);
    }

    @Override
    protected void initView() {
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mRvShowRoom = (RecyclerView) findViewById(R.id.rv_show_room);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvArrowDown = (ImageView) findViewById(R.id.iv_arrow_down);
        // The header and footer are built with mode DISABLED, and load-more is switched off below,
        // so only pull-to-refresh is active.
        mSmartRefreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mNodata = (TextView) findViewById(R.id.tv_no_data);
        // The colour tip dialog is built once here; the right icon shows it and its OK button
        // dismisses it.
        tipView = LayoutInflater.from(mContext).inflate(R.layout.layout_proprietor_color_tip, null);
        tipDialog = DialogUtil.showDialogWithView(mContext, tipView);
        tipDialog.setCancelable(true);
        tipView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
    }

    @Override
    protected void setListener() {
        mIvArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShowProjectDialog(postionCurent);
            }
        });
        // Vertical scrolling is disabled on this layout manager, so the room list itself never
        // scrolls.
        mRvShowRoom.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.show();
            }
        });
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadFocusOnList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens the picker only while the arrow is visible, which setFocusTitle
                // allows only when there are several regions.
                if (mIvArrowDown.getVisibility() == View.VISIBLE) {
                    createShowProjectDialog(postionCurent);
                }
            }
        });
    }

    /**
     * @param position 当前选择位置
     */
    private void createShowProjectDialog(int position) {
        // Nothing to choose from before the first successful load or when there are no regions.
        if (mRegionInfoList == null || mRegionInfoList.isEmpty()) return;

        final List<String> nameList = new ArrayList<>();
        for (int i = 0; i < mRegionInfoList.size(); i++) {
            if (mRegionInfoList.get(i) != null) {
                nameList.add(mRegionInfoList.get(i).getName());
            } else {
                // An empty name keeps nameList aligned with mRegionInfoList, so the index the
                // picker returns maps back to the same region.
                nameList.add("");
            }
        }
        // The dialog is built once per load; getFocusOnListSuccess sets it to null, so the next
        // opening rebuilds it with the new region names.
        if (projSelectDialog == null) {
            projSelectDialog = new ProjSelectDialog(mContext, nameList);
            projSelectDialog.setOnResultListener(new ProjSelectDialog.OnResultListener() {
                @Override
                public void onResult(int index, String value) {
                    // Ignores an index outside the names captured when the dialog was built.
                    if (index < 0 || index >= nameList.size()) return;
                    postionCurent = index;
                    mRoomInfoMatchingList = new ArrayList<>();
                    for (int j = 0; j < mRoomInfoList.size(); j++) {
                        // When the chosen entry is the synthetic "all" entry, the first room whose
                        // region id does not match it hits the else branch, which copies the whole
                        // list and stops the loop, so all rooms are shown.
                        if (mRegionInfoList.get(index).getId().equals(mRoomInfoList.get(j).getRegionId())) {//匹配显示单个项目地址对应房间
                            mRoomInfoMatchingList.add(mRoomInfoList.get(j));

                        } else if (mRegionInfoList.get(index).getId().equals(mFocusOnOneId)) {//匹配全部重点关注
                            mRoomInfoMatchingList.addAll(mRoomInfoList);
                            break;
                        }
                    }
                    mTvTitle.setText(mRegionInfoList.get(index).getName());
                    updateProjectInfo(mRoomInfoMatchingList);
                    // Saved so the next reload in getFocusOnListSuccess can restore this filter.
                    DefaultSpUtils.getInstance().putString("focus_on_regionId", mRegionInfoList.get(postionCurent).getId());

                }
            });
        }
        projSelectDialog.scrollToIndex(position);
        projSelectDialog.show();


    }

    @Override
    protected void onProcess() {

    }

    @Override
    public FocusOnPresenter createPresenter() {
        return new FocusOnListPresenter();
    }

    @Override
    public FocusOnView createView() {
        return this;
    }

    @Override
    public void getFocusOnListFailure(ApiException e) {
        // Stops the refresh animation and removes the loading dialog from onResume; a toast
        // appears only when the error has a non-empty message.
        mSmartRefreshLayout.finishRefresh();
        clearDialogs();
        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }
    }

    @Override
    public void getFocusOnListSuccess(FocusOnProjectBean focusOnProjectBean) {
        mSmartRefreshLayout.finishRefresh();
        clearDialogs();
        mRoomInfoList = focusOnProjectBean.getRoomInfoList();
        mRegionInfoList = focusOnProjectBean.getRegionInfoList();
        // Forces the picker to be rebuilt from the fresh region list the next time it opens.
        projSelectDialog = null;
        mRoomInfoBackMatchingList = new ArrayList<>();
        // On a null or empty room list, only the no-data view is shown; the title, arrow and
        // adapter keep their previous state.
        if (mRoomInfoList != null && mRoomInfoList.size() > 0) {
            String backRegionId = DefaultSpUtils.getInstance().getString("focus_on_regionId");
            // The "all" id is skipped here, so picking "all" before a reload leads to the
            // unfiltered list. For example, regions A and B, a saved id "B" and rooms in regions
            // A, B, B give a restored list of 2 rooms.
            if (!TextUtils.isEmpty(backRegionId) && !backRegionId.equals(mFocusOnOneId)) {
                for (int j = 0; j < mRoomInfoList.size(); j++) {
                    if (mRoomInfoList.get(j).getRegionId().equals(backRegionId)) {
                        mRoomInfoBackMatchingList.add(mRoomInfoList.get(j));
                    }
                }
            }
            // Must run after mRoomInfoBackMatchingList is filled, because its branches depend on
            // whether a restored filter exists.
            setFocusTitle();
            setAdapter();
            mNoMoreData.setVisibility(View.VISIBLE);
            mNodata.setVisibility(View.GONE);
            mRvShowRoom.setVisibility(View.VISIBLE);
        } else {
            mNoMoreData.setVisibility(View.GONE);
            mNodata.setVisibility(View.VISIBLE);
            mRvShowRoom.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // Shows the restored region's rooms when there are any, otherwise the full list, reusing
        // the adapter if it exists.
        if (mRoomInfoBackMatchingList != null && mRoomInfoBackMatchingList.size() > 0) {
            if (mAdapter != null) {
                mAdapter.setList(mRoomInfoBackMatchingList);
            } else {
                mAdapter = new FocusOnProjectAdapter(mContext, mRoomInfoBackMatchingList);
                mRvShowRoom.setAdapter(mAdapter);
            }
        } else {
            if (mAdapter != null) {
                mAdapter.setList(mRoomInfoList);
            } else {
                mAdapter = new FocusOnProjectAdapter(mContext, mRoomInfoList);
                mRvShowRoom.setAdapter(mAdapter);
            }
        }

    }

    private void setFocusTitle() {
        // Continuing the example above, the title becomes B's name, the arrow is shown and the
        // region list becomes [all, A, B]. The "all" entry is inserted after the title loop so
        // that the loop searches only real regions.
        if (mRoomInfoBackMatchingList != null && mRoomInfoBackMatchingList.size() > 0 && mRegionInfoList != null && mRegionInfoList.size() > 1) {
            String backRegionId = DefaultSpUtils.getInstance().getString("focus_on_regionId");
            if (!TextUtils.isEmpty(backRegionId) && !backRegionId.equals(mFocusOnOneId)) {
                for (int i = 0; i < mRegionInfoList.size(); i++) {
                    if (mRegionInfoList.get(i).getId().equals(backRegionId)) {
                        mTvTitle.setText(mRegionInfoList.get(i).getName());
                    }
                }
            }
            mIvArrowDown.setVisibility(View.VISIBLE);
            mRegionInfoList.add(0, new FocusOnProjectBean.RegionInfoListBean(mFocusOnOneId, "全部重点关注"));
        } else if (mRegionInfoList != null && mRegionInfoList.size() > 1) {
            mRegionInfoList.add(0, new FocusOnProjectBean.RegionInfoListBean(mFocusOnOneId, "全部重点关注"));
            mTvTitle.setText(mContext.getResources().getString(R.string.focus_on));
            mIvArrowDown.setVisibility(View.VISIBLE);

        } else if (mRegionInfoList != null && mRegionInfoList.size() == 1) {
            mTvTitle.setText(mRegionInfoList.get(0).getName());
            mIvArrowDown.setVisibility(View.GONE);

        } else {
            mTvTitle.setText(mContext.getResources().getString(R.string.focus_on));
            mIvArrowDown.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the adapter on first use, otherwise swaps its list.
     */
    private void updateProjectInfo(List<FocusOnProjectBean.RoomInfoListBean> arrayList) {
        if (mAdapter == null) {
            mAdapter = new FocusOnProjectAdapter(mContext, arrayList);
            mRvShowRoom.setAdapter(mAdapter);
        } else {
            mAdapter.setList(arrayList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog shown here is removed by clearDialogs in both result callbacks.
        showLoading();
        presenter.loadFocusOnList();
        QDAnalysisManager.getInstance().onPageStart("FocusClientlist");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved filter so a new visit to this screen starts unfiltered.
        DefaultSpUtils.getInstance().putString("focus_on_regionId", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume.
        QDAnalysisManager.getInstance().onPageEnd("FocusClientlist");
    }
}
