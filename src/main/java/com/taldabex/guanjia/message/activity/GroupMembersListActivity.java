/*
 * Shows a group's members in a grid, seeded from a serializable "data" list passed in the Intent
 * or loaded by groupId through GroupMemberPresenterImpl. Pull-to-refresh asks the presenter again.
 * On success the presenter replaces the adapter contents and updates the member count in the
 * title; on failure the refresh ends and a network-error toast appears. Tapping a member opens
 * that user's personnel info.
 */
package com.taldabex.guanjia.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contract.GroupMemberPresenter;
import com.taldabex.guanjia.contract.GroupMemberView;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.GroupMemberAdapter;
import com.taldabex.guanjia.message.bean.GroupMemberBean;
import com.taldabex.guanjia.message.presenter.GroupMemberPresenterImpl;
import com.taldabex.guanjia.message.response.GroupMemberResponse;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：群成员列表
 */

public class GroupMembersListActivity extends BlueBaseTitleActivity<GroupMemberView, GroupMemberPresenter> implements GroupMemberView {


    private MyGridView mGvGroupMember;

    private RefreshableScrollView mRsvGroupMember;

    private GroupMemberAdapter membersListAdapter;
    private String groupId;
    /**
     * Never null after onQdCreated; an empty list makes onProcess fetch the members.
     */
    private List<GroupMemberBean> data;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            data = (List<GroupMemberBean>) getIntent().getSerializableExtra("data");
        }
        // A missing Intent or extra leaves data null, so it is replaced by an empty list that
        // later code can size without a null check.
        if (data == null) {
            data = new ArrayList<>();
        }
        membersListAdapter = new GroupMemberAdapter(this);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_group_members_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.group_title_members_list);
    }

    @Override
    protected void initView() {
        mGvGroupMember = (MyGridView) findViewById(R.id.gv_group_member);
        mRsvGroupMember = (RefreshableScrollView) findViewById(R.id.rsv_group_member);
    }

    @Override
    protected void onProcess() {
        // The spinner and request run only when nothing was passed in; a passed list is shown
        // as-is without any fetch.
        if (data==null||data.size()==0) {
            showLoading();
            presenter.loadGroupMembers(groupId);
        }

    }

    @Override
    protected void setListener() {
        mGvGroupMember.setAdapter(membersListAdapter);
        mGvGroupMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored, so the tap does nothing.
                GroupMemberBean bean = membersListAdapter.getItem(position);
                if (bean != null) {
                    ActivityNavigator.startPersonnelInfo(GroupMembersListActivity.this,bean.getUserId());
                }

            }
        });
        mRsvGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                presenter.loadGroupMembers(groupId);
            }
        });

        // The title count comes from the initial list, e.g. 0 while the first load is pending, and
        // is updated when a load succeeds.
        setTitleTv(String.format(AppContextUtils.getStringById(R.string.group_title_members_list_numbers), data.size()));
        membersListAdapter.setList(data);
    }

    @Override
    public GroupMemberPresenterImpl createPresenter() {
        return new GroupMemberPresenterImpl();
    }

    @Override
    public GroupMemberView createView() {
        return this;
    }


    @Override
    public void quitGroupFailure(String msg) {

    }

    @Override
    public void obtainGroupMembersSuccess(GroupMemberResponse responseEntity) {
        // Both callbacks dismiss the loading dialog and stop the pull indicator, whether the call
        // came from onProcess or from a refresh.
        clearDialogs();
        mRsvGroupMember.onRefreshComplete();
        // A null response or an empty list leaves the grid and title unchanged, so a refresh
        // returning no members keeps the previous list.
        if (responseEntity != null&&CheckUtils.hasItems(responseEntity.getList())) {
            // The adapter is cleared before adding, so each successful load replaces the list
            // rather than appending to it.
            membersListAdapter.clearAll();
            List<GroupMemberBean> dataList = responseEntity.getList();
            membersListAdapter.addMoreData(dataList);
            setTitleTv(String.format(AppContextUtils.getStringById(R.string.group_title_members_list_numbers), dataList.size()));

        }

    }

    @Override
    public void obtainGroupMemberFailure(String msg) {
        clearDialogs();
        mRsvGroupMember.onRefreshComplete();
        ToastUtils.showCustomToast(this, getString(R.string.common_net_error));
    }

    @Override
    public void quitGroupSuccess(String msg) {

    }
}
