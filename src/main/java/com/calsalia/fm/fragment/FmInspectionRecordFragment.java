/*
 * Shows the inspection records for one QR code and order category as an expandable list, where
 * each group is a record entry and its children are that entry's items. The factory stores the
 * code and category as arguments, onQdCreated reads them back, initView builds the list and an
 * adapter around the shared mList, and getData requests records that are parsed and appended to
 * mList. Group clicks toggle an entry's selected flag, and child clicks open an item screen.
 * setListener uses mExpandableListView without a null check, so it needs initView to have found
 * the list view first.
 */
package com.calsalia.fm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.activity.InspectionItemActivity;
import com.calsalia.fm.adapter.InspectionRecordAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmInspectionRecordBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检记录fragment
 *
 */
public class FmInspectionRecordFragment extends QdBaseFragment {

    private String qrCodeRelation;

    private RefreshableExpandableListView mRefreshableExpandableListView;

    private ExpandableListView mExpandableListView;


    private InspectionRecordAdapter mAdapter;

    private List<FmInspectionRecordBean.InstructorDtosBean> mList;

    private int pageNum = 1;

    private int pageSize = 20;

    private int orderCategory;

    /**
     * Returns early on a null bean or an empty instructorDtos list, leaving mList and the adapter
     * unchanged. Otherwise it clears each entry's selected flag and then appends the entries to
     * mList rather than replacing them.
     */
    private void initCommunityResponse(String response) {

        FmInspectionRecordBean bean = JSON.parseObject(response, FmInspectionRecordBean.class);
        if (bean == null) {
            return;
        }

        if (CollectionUtils.isEmpty(bean.getInstructorDtos())) {

            return;
        }


        List<FmInspectionRecordBean.InstructorDtosBean> instructorDtosList = bean.getInstructorDtos();

        if (!CollectionUtils.isEmpty(instructorDtosList)) {

            for (int i = 0; i < instructorDtosList.size(); i++) {
                instructorDtosList.get(i).setSelected(false);
            }

        }

        mList.addAll(instructorDtosList);

        mAdapter.notifyDataSetChanged();

    }


    /**
     * The "code" and "orderCategory" keys must match the ones that onQdCreated reads.
     */
    public static FmInspectionRecordFragment instant(String content, int orderCategory) {

        FmInspectionRecordFragment fmInspectionRecordFragment = new FmInspectionRecordFragment();

        Bundle argument = new Bundle();

        argument.putString("code", content);

        argument.putInt("orderCategory", orderCategory);

        fmInspectionRecordFragment.setArguments(argument);

        return fmInspectionRecordFragment;
    }


    private void requestFmInspectionRecord() {

        // pageNum is 1 and pageSize is 20 here, and nothing changes them, so only the first 20
        // entries are requested. Start shows the progress dialog. Failure hides it and toasts the
        // message. Success parses the response before hiding the dialog.
        FmOrderApi.fetchQrCodeOrdersByCategory(qrCodeRelation, orderCategory, pageNum, pageSize, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String message) {

                dialogOff();

                showToast(message);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();

            }

            @Override
            public void onSuccessCallBack(String response) {


                initCommunityResponse(response);

                dialogOff();

            }
        });
    }


    @Override
    protected void getData() {
        requestFmInspectionRecord();
    }

    @Override
    protected int getQdContentView() {
        return R.layout.layout_fm_inspection_record;
    }


    @Override
    protected void initView() {


        mList = new ArrayList<>();

        // If this view is missing, mExpandableListView stays null and the adapter is never
        // attached.
        mRefreshableExpandableListView = (RefreshableExpandableListView) findViewById(R.id.exp_inspection_reword);

        if (mRefreshableExpandableListView != null) {
            mExpandableListView = mRefreshableExpandableListView.getRefreshableView();
            // DISABLED turns off pull gestures, so the view cannot trigger a refresh or load
            // another page.
            mRefreshableExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }


        // The adapter holds the same mList reference, so entries appended later appear once
        // notifyDataSetChanged runs.
        mAdapter = new InspectionRecordAdapter(mContext, mList);

        if (mExpandableListView != null) {
            mExpandableListView.setAdapter(mAdapter);
            mExpandableListView.setEmptyView(findViewById(R.id.emptyView));
        }


    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

        if (getArguments() != null) {

            qrCodeRelation = getArguments().getString("code");

            // A missing key falls back to 10. With no arguments at all, the code stays null and
            // orderCategory stays 0.
            orderCategory = getArguments().getInt("orderCategory", 10);
        }

    }


    @Override
    protected void setListener() {


        //折叠监听
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


                // Returning true consumes the click, so a group with no items never expands.
                // Otherwise the selected flag flips (for example, false becomes true on the first
                // tap) and returning false lets the list expand or collapse the group itself.
                if (CollectionUtils.isEmpty(mList.get(groupPosition).getInstructorItemDtoList())) {

                    return true;
                }

                mList.get(groupPosition).setSelected(!mList.get(groupPosition).isSelected());

                return false;
            }
        });


        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The extra keys are case-sensitive and must match what InspectionItemActivity
                // reads. Both groupPosition and childPosition index directly into mList and the
                // group's item list.
                Intent intent = new Intent(mContext, InspectionItemActivity.class);

                intent.putExtra("inspectionTitle", mList.get(groupPosition).getInstructorItemDtoList().get(childPosition).getItemDescription());

                intent.putExtra("instructorItemId", mList.get(groupPosition).getInstructorItemDtoList().get(childPosition).getInstructorItemId());

                intent.putExtra("InstructorId", mList.get(groupPosition).getInstructorItemDtoList().get(childPosition).getInstructorId());

                intent.putExtra("ItemCode", mList.get(groupPosition).getInstructorItemDtoList().get(childPosition).getItemCode());

                intent.putExtra("qrCodeRelation", qrCodeRelation);

                intent.putExtra("orderCategory", orderCategory);

                mContext.startActivity(intent);

                // Returning false reports the child click as not handled.
                return false;
            }
        });

    }
}
