/*
 * Lets the user build a list of faulty parts, each with the fault causes chosen for it. The part
 * row opens a selection screen for mCategoryId, and the chosen part comes back through
 * onEventBusCallback. That method rejects parts already in mList, loads the part's causes into
 * mTagList and shows them as toggleable tags. doAdd requires a part and at least one selected
 * cause, trims the part's cause list to the selected ones and appends the part to mList, which
 * backs FmSelectDeviceBreakAdapter. The host activity's isShowAlert flag decides whether tag
 * toggles and deletions repaint the red alerts, and getDeviceBreakList returns the list only when
 * it has entries.
 */
package com.calsalia.fm.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmMaintainDeviceActivity;
import com.calsalia.fm.adapter.FmSelectDeviceBreakAdapter;
import com.calsalia.fm.adapter.PartCauseTagAdapter;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择故障情况页
 */
public class FmDeviceBreakFragment extends QdBaseFragment implements View.OnClickListener
        , FmSelectDeviceBreakAdapter.RefreshCallback {

    private FmMaintainDeviceActivity mActivity;

    private LinearLayout mLayoutMainPart, mLayoutReason;

    private NestedScrollView mScrollView;
    private RecyclerView mRecyclerView;
    private TextView mTextAdd, mTextMainPart;
    private LinearLayout mLayoutContent;

    private TagFlowLayout mTagFlowLayout;
    private FmSelectDeviceBreakAdapter mAdapter;
    /**
     * Parts already added, given to FmSelectDeviceBreakAdapter in initView; null only if the
     * fragment had no arguments.
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mList;
    /**
     * Cause tags for the part now being chosen; reloaded on each new selection and emptied after
     * an add or a refused duplicate.
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList> mTagList;
    private PartCauseTagAdapter mTagAdapter;

    private String mDeviceId, mCategoryId;
    /**
     * Part that has been picked but not yet added; null when nothing is pending.
     */
    private FmMainPartBean.MainPartCategory.PartCategoryItem mItemBean;
    private RelativeLayout mLayoutAlert;
    private TextView mTextAlertPart, mTextAlertReason;

    /**
     * Copies list into a new ArrayList, so a null or empty argument still stores an empty list
     * under "mainpartlist"; the category and device ids are stored as given.
     */
    public static FmDeviceBreakFragment instant(String categoryId, String deviceId, List<FmMainPartBean.MainPartCategory.PartCategoryItem> list) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("deviceId", deviceId);
        List<FmMainPartBean.MainPartCategory.PartCategoryItem> tmpList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            tmpList.addAll(list);
        }
        args.putParcelableArrayList("mainpartlist", (ArrayList<? extends Parcelable>) tmpList);
        FmDeviceBreakFragment fmDeviceBreakFragment = new FmDeviceBreakFragment();
        fmDeviceBreakFragment.setArguments(args);
        return fmDeviceBreakFragment;
    }

    /**
     * Receives the chosen part in eventAction.data1. Picking the same part as the pending one is
     * ignored when its id is non-zero, so a reselect keeps the current tag choices.
     */
    public void onEventBusCallback(EventAction eventAction) {
        FmMainPartBean.MainPartCategory.PartCategoryItem bean = (FmMainPartBean.MainPartCategory.PartCategoryItem) eventAction.data1;
        if (mItemBean != null && mItemBean.getPartId() != 0 && mItemBean.getPartId() == bean.getPartId()) {
            return;
        }
        mItemBean = bean;
        // A part whose id is already in mList is refused: the pending part, its name and its tags
        // are cleared and the cause section is hidden. For example, with parts 3 and 7 added,
        // choosing part 7 shows the toast and leaves nothing pending.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPartId() == mItemBean.getPartId()) {
                showToast(getString(R.string.fm_device_break_not_repeat));
                mItemBean = null;
                mTextMainPart.setText("");
                mTagList.clear();
                mTagAdapter.notifyDataChanged();
                mLayoutReason.setVisibility(View.GONE);
                return;
            }
        }

        mTextMainPart.setText(mItemBean.getPartName());
        mTagList.clear();
        List<FmMainPartBean.MainPartCategory.PartCategoryItem.PartCauseList> causeList = mItemBean.getCauseVoList();
        // mTagList receives the part's own cause objects, so the selection flags set on tags are
        // set on the part's causes.
        mTagList.addAll(causeList);
        // Every tag starts unselected whenever a new part is chosen.
        for (int i = 0; i < mTagList.size(); i++) {
            mTagList.get(i).setSelected(false);
        }
        mTagAdapter.notifyDataChanged();
        ViewAnimUtils.resetIfRed(mTextAlertPart, mLayoutAlert);
        mLayoutReason.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_fm_device_break;
    }

    @Override
    protected void initView() {
        mActivity = (FmMaintainDeviceActivity) getActivity();

        mScrollView = (NestedScrollView) findViewById(R.id.nested_device_break_sc);
        mTagList = new ArrayList<>();
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.device_break_tagFlowLayout);
        mLayoutMainPart = (LinearLayout) findViewById(R.id.ll_device_break_mainPart);
        mTextAlertPart = (TextView) findViewById(R.id.tv_device_break_alertPart);
        mTextAlertReason = (TextView) findViewById(R.id.tv_device_break_alertReason);
        mLayoutAlert = (RelativeLayout) findViewById(R.id.rl_device_break_alert);

        mTextAdd = (TextView) findViewById(R.id.tv_device_break_add);

        mTextMainPart = (TextView) findViewById(R.id.tv_device_Break_mainPart);
        mLayoutReason = (LinearLayout) findViewById(R.id.ll_device_break_reason);

        mLayoutContent = (LinearLayout) findViewById(R.id.ll_device_break_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FmSelectDeviceBreakAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);

        mTagAdapter = new PartCauseTagAdapter(mTagList);
        mTagFlowLayout.setAdapter(mTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag taps go to doTagClick, which keeps the selection state in mTagList.
                doTagClick(position);
                return true;
            }
        });

        if (!CollectionUtils.isEmpty(mList)) {
            if (mLayoutContent.getVisibility() == View.GONE) {
                mLayoutContent.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_device_break_mainPart) {
            IntentNavigator.openSelectMainPart(mContext, mCategoryId);
        } else if (id == R.id.tv_device_break_add) {
            doAdd();
        }
    }

    /**
     * Checks run in order: a part name must be shown, then at least one tag must be selected. The
     * first failure flags its alert and nothing is added.
     */
    private void doAdd() {
        if (TextUtils.isEmpty(mTextMainPart.getText())) {
            ViewAnimUtils.showRedAndScroll(mTextAlertPart, mLayoutAlert, mScrollView, getActivity());
            return;
        }
        if (!checkForTag()) {
            ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, getActivity());
            return;
        }
        // Replaces the part's cause list with only the selected tags: causes A, B and C with A and
        // C selected leave [A, C]. mTagList is a separate list, so clearing the part's list does
        // not empty it before the loop reads it.
        mItemBean.getCauseVoList().clear();
        for (int i = 0; i < mTagList.size(); i++) {
            if (mTagList.get(i).isSelected()) {
                mItemBean.getCauseVoList().add(mTagList.get(i));
            }
        }
        // Clearing the activity flag stops later tag toggles and deletions from repainting alerts
        // until it is set again.
        mActivity.isShowAlert = false;
        mList.add(mItemBean);
        mItemBean = null;
        mTagList.clear();
        mTextMainPart.setText("");

        mTagAdapter.notifyDataChanged();
        mLayoutReason.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
        if (mLayoutContent.getVisibility() == View.GONE) {
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True as soon as one tag is selected; an empty tag list gives false.
     */
    private boolean checkForTag() {
        for (int i = 0; i < mTagList.size(); i++) {
            if (mTagList.get(i).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles one tag, then checks whether any tag is still selected. With isShowAlert set, the
     * reason alert is cleared when at least one tag is selected and turned red when none is;
     * without the flag, the alert is left alone.
     */
    private void doTagClick(int position) {
        mTagList.get(position).setSelected(!mTagList.get(position).isSelected());
        mTagAdapter.notifyDataChanged();
        boolean bool = false;
        for (int i = 0; i < mTagList.size(); i++) {
            if (mTagList.get(i).isSelected()) {
                bool = true;
                break;
            }
        }
        boolean isShow = bool;
        if (isShow) {
            if (mActivity.isShowAlert) {
                ViewAnimUtils.resetIfRed(mTextAlertReason, mLayoutAlert);
            }
        } else {
            if (mActivity.isShowAlert) {
                ViewAnimUtils.setTextRed(mTextAlertReason);
            }
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getString("categoryId");
            mDeviceId = bundle.getString("deviceId");
            List<FmMainPartBean.MainPartCategory.PartCategoryItem> tmpList = bundle.getParcelableArrayList("mainpartlist");
            mList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(tmpList)) {
                mList.addAll(tmpList);
            }
        }
    }

    @Override
    protected void setListener() {
        // mLayoutMainPart, mTextAdd and mAdapter are created in initView, so they must exist
        // before this runs.
        mLayoutMainPart.setOnClickListener(this);
        mTextAdd.setOnClickListener(this);
        mAdapter.setCallback(this);
    }

    @Override
    public void doDeleteRefresh() {
        mLayoutContent.setVisibility(View.GONE);
        if (mActivity.isShowAlert) {
            if (mItemBean != null) {
                ViewAnimUtils.setTextRed(mTextAlertReason);
            } else {
                ViewAnimUtils.setTextRed(mTextAlertPart);
            }
        }
    }

    /**
     * Returns mList only when it has entries. When it is empty, this calls mActivity.selectTab(),
     * flags the part alert if no part is pending or the reason alert if one is, and returns null
     * in each case, so a part picked but not added through doAdd is never returned.
     */
    public List<FmMainPartBean.MainPartCategory.PartCategoryItem> getDeviceBreakList() {
        if (CollectionUtils.isEmpty(mList)) {
            mActivity.selectTab();
            if (mItemBean == null) {
                ViewAnimUtils.showRedAndScroll(mTextAlertPart, mLayoutAlert, mScrollView, getActivity());
                return null;
            } else {
                if (!checkForTag()) {
                    ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, getActivity());
                    return null;
                }
                ViewAnimUtils.showRedAndScroll(mTextAlertReason, mLayoutAlert, mScrollView, getActivity());
                return null;
            }
        } else {
            return mList;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
