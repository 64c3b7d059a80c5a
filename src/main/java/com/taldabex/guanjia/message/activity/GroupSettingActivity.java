/*
 * Shows and edits the settings of one group conversation. The presenter loads the member list,
 * which fills a grid up to a cap, with an optional add-member cell at the end, and decides whether
 * the quit and rename rows are shown. RongIM supplies the do-not-disturb and pinned states for the
 * two checkboxes, and unchecking or checking them writes the change straight back to RongIM. The
 * full member list in data is shared with the add-member and more-members screens.
 * mIgnoreCheckedChange must be raised around every programmatic setChecked so the listeners do not
 * send that change back. Rename and add-member screens report back through onActivityResult.
 */
package com.taldabex.guanjia.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contract.GroupMemberPresenter;
import com.taldabex.guanjia.contract.GroupMemberView;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.message.adapter.GroupMemberAdapter;
import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.message.bean.GroupMemberBean;
import com.taldabex.guanjia.message.presenter.GroupMemberPresenterImpl;
import com.taldabex.guanjia.message.response.GroupMemberResponse;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableScrollView;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 群聊设置 <br/>
 */
public class GroupSettingActivity extends BlueBaseTitleActivity<GroupMemberView, GroupMemberPresenter> implements GroupMemberView, View.OnClickListener {
    /**
     * 修改成功群名称的请求码
     */
    private static final int REQUEST_CODE_MODIFY_SUCCESS = 0;
    /**
     * 请求码范围：邀请好友
     */
    private static final int REQUEST_CODE_JOIN_GROUP_SUCCESS = 1;
    /**
     * Mirrors the RongIM notification status: checked means DO_NOT_DISTURB, unchecked means
     * NOTIFY.
     */
    private CheckBox mCbNoBother;
    /**
     * Mirrors whether the RongIM conversation is pinned to the top.
     */
    private CheckBox mCbMakeTopped;
    private RefreshableScrollView mRsvGroupMember;
    private MyGridView mGvGroupMember;
    private GroupMemberAdapter membersListAdapter;
    /**
     * 查看更多群成员
     */
    private TextView mTvLookMore;
    /**
     * 退出群聊
     */
    private TextView mTvQuitGroup;
    private String groupId, groupName;
    private TextView mTvGroupName;

    /**
     * Number of members shown in the grid before the look-more link appears. It is 19 so that a
     * type-3 group's add cell makes 20 cells, and becomes 20 for any other group type. Nothing
     * here sets it back to 19 once it is raised.
     */
    private int maxUserInfoShow = 19;

    /**
     * Full member list from the last successful load, kept as the same instance and cleared then
     * refilled on each load; the add-member and more-members screens receive all of it, not the
     * truncated grid list.
     */
    private ArrayList<GroupMemberBean> data;
    /**
     * 修改群名称
     */
    private RelativeLayout mRlGroupName;
    /**
     * Every RongIM call in this screen uses the group conversation type with groupId as the
     * target.
     */
    private Conversation.ConversationType CONVERSATION_TYPE = Conversation.ConversationType.GROUP;
    /**
     * Set to true only while code calls setChecked. CompoundButton fires its listener
     * synchronously on a state change, so the listeners return early instead of writing the
     * restored value back to RongIM.
     */
    private boolean mIgnoreCheckedChange;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_group_members_setting;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.group_title_members_setting);
    }

    @Override
    public GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenterImpl();
    }

    @Override
    public GroupMemberView createView() {
        return this;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // With no intent, groupId and groupName stay null and are passed on as null to the
        // presenter and RongIM.
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            groupName = getIntent().getStringExtra("groupName");
        }

        data = new ArrayList<>();
        // The adapter must exist before setListener binds it to the grid.
        membersListAdapter = new GroupMemberAdapter(this);
    }

    @Override
    protected void initView() {
        mRsvGroupMember = (RefreshableScrollView) findViewById(R.id.rsv_group_member);
        // The pull gesture is disabled, but the load callbacks still call onRefreshComplete.
        mRsvGroupMember.setMode(PullToRefreshBase.Mode.DISABLED);
        mGvGroupMember = (MyGridView) findViewById(R.id.gv_group_member);
        mTvLookMore = (TextView) findViewById(R.id.tv_look_more);
        mCbNoBother = (CheckBox) findViewById(R.id.cb_no_bother);
        mCbMakeTopped = (CheckBox) findViewById(R.id.cb_make_topped);
        mTvGroupName = (TextView) findViewById(R.id.tv_group_name);
        mTvQuitGroup = (TextView) findViewById(R.id.tv_quit_group);
        mRlGroupName = (RelativeLayout) findViewById(R.id.rl_group_name);
    }

    @Override
    protected void setListener() {
        mGvGroupMember.setAdapter(membersListAdapter);
        //点击成员进入成员详情页，点击最后的添加按钮进入选人页
        mGvGroupMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberBean item = membersListAdapter.getItem(position);
                boolean showAddButton = membersListAdapter.isShowAddButton();
                // The add cell is backed by an empty GroupMemberBean, so it also passes this null
                // check.
                if (item != null) {
                    // Only the last position is the add cell, and only when the adapter shows one.
                    // Example: 19 members plus the add cell gives a count of 20, so position 19
                    // opens the selector and positions 0 to 18 open member details.
                    if (showAddButton && position == membersListAdapter.getCount() - 1) {
                        QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_GroupAddpersonClick");
                        GroupInfoWithMembersBean groupInfoWithMembersBean = new GroupInfoWithMembersBean();
                        groupInfoWithMembersBean.setGroupId(groupId);
                        groupInfoWithMembersBean.setGroupName(groupName);
                        // The type is passed as the string "3", the same group type for which
                        // obtainGroupMembersSuccess adds the add cell.
                        groupInfoWithMembersBean.setGroupType("3");
                        groupInfoWithMembersBean.setGroupUserList(data);
                        // The result comes back to onActivityResult under
                        // REQUEST_CODE_JOIN_GROUP_SUCCESS.
                        ActivityNavigator.startSelectUsedContactGroup(GroupSettingActivity.this, groupInfoWithMembersBean, REQUEST_CODE_JOIN_GROUP_SUCCESS);
                    } else {
                        ActivityNavigator.startPersonnelInfo(GroupSettingActivity.this, item.getUserId());
                    }
                }
            }
        });

        //下拉刷新监听
        mRsvGroupMember.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                presenter.loadGroupMembers(groupId);
            }
        });

        // If these listeners are already set when the status callbacks in onProcess call
        // setChecked, a state change fires them too; mIgnoreCheckedChange makes them skip it.
        setCheckbox();

        //查看更多成员监听
        mTvLookMore.setOnClickListener(this);

        //退出群聊监听
        mTvQuitGroup.setOnClickListener(this);

        //修改群名称监听
        mRlGroupName.setOnClickListener(this);

        // This shows the name from the intent until a successful load replaces it with the
        // server's name.
        mTvGroupName.setText(groupName);

    }

    @Override
    protected void onProcess() {
        // The loading dialog is closed by obtainGroupMembersSuccess or obtainGroupMemberFailure.
        showLoading();
        presenter.loadGroupMembers(groupId);

        //请求消息通知状态
        RongIM.getInstance().getConversationNotificationStatus(CONVERSATION_TYPE, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // The flag wraps both setChecked branches so that mCbNoBother's listener
                        // skips this update.
                        mIgnoreCheckedChange = true;
                        if (Conversation.ConversationNotificationStatus.DO_NOT_DISTURB == conversationNotificationStatus) {
                            mCbNoBother.setChecked(true);
                        } else {
                            mCbNoBother.setChecked(false);
                        }
                        mIgnoreCheckedChange = false;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }


                }
        );

        RongIM.getInstance().getConversation(CONVERSATION_TYPE, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                mIgnoreCheckedChange = true;
                // A null conversation, for example one not yet stored locally, is shown as not
                // pinned.
                if (conversation != null && conversation.isTop()) {
                    mCbMakeTopped.setChecked(true);
                } else {
                    mCbMakeTopped.setChecked(false);
                }
                mIgnoreCheckedChange = false;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name.
        QDAnalysisManager.getInstance().onPageStart("GroupSetting");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("GroupSetting");
    }

    @Override
    public void obtainGroupMemberFailure(String errorMessage) {
        // The presenter's message is not shown; the user always gets the generic network error.
        clearDialogs();
        mRsvGroupMember.onRefreshComplete();
        ToastUtils.showCustomToast(this, getString(R.string.common_net_error));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void obtainGroupMembersSuccess(GroupMemberResponse response) {
        clearDialogs();
        mRsvGroupMember.onRefreshComplete();
        // A null response or an empty member list leaves the grid and title unchanged, but the
        // group-info block below still runs.
        if(response != null){
            if (CheckUtils.hasItems(response.getList())) {
                if(response.getGroupInfo() != null){
                    // Only type-3 groups get an add cell, so other types use that slot for a
                    // twentieth member.
                    if(response.getGroupInfo().getGroupType() != 3){
                        maxUserInfoShow = 20;
                    }
                }
                List<GroupMemberBean> groupMemberBeans = new ArrayList<>();
                data.clear();
                data.addAll(response.getList());
                // The title counts every member returned, not only those shown in the grid.
                setTitleTv(String.format(getString(R.string.group_title_members_setting_numbers), response.getList().size()));//群聊人数显示
                // Example for a type-3 group with 25 members: the first 19 are shown, then the add
                // cell, and look-more is visible. With 15 members all 15 are shown plus the add
                // cell, and look-more is hidden.
                if (data.size() > maxUserInfoShow) {
                    groupMemberBeans.addAll(data.subList(0, maxUserInfoShow));
                    mTvLookMore.setVisibility(View.VISIBLE);
                } else {
                    groupMemberBeans.addAll(response.getList());
                    //群聊成员数据小于等于不需要展示查看更多
                    mTvLookMore.setVisibility(View.GONE);
                }
                GroupInfoBean groupInfo = response.getGroupInfo();
                if (groupInfo != null) {
                    if (groupInfo.getGroupType() == 3) {//群类型为3时显示添加成员按钮
                        // The placeholder must stay last, because the click handler treats the
                        // last position as the add cell.
                        groupMemberBeans.add(new GroupMemberBean());
                        membersListAdapter.setShowAddButton(true);
                    }
                }
                membersListAdapter.setList(groupMemberBeans);
            }
        }
        // Group info is applied whenever the response carries it, even when the member list was
        // empty.
        GroupInfoBean groupInfo = response != null ? response.getGroupInfo() : null;
        if(response != null && groupInfo != null){
            if (groupInfo != null) {
                mTvGroupName.setText(groupInfo.getGroupName());
                //刷新融云的群信息缓存
                Group group = new Group(groupInfo.getGroupId(), groupInfo.getGroupName(),
                        groupInfo.getGroupHeadUrl() == null ? null : Uri.parse(groupInfo.getGroupHeadUrl()));
                // Pushes the server's name and portrait into the RongIM group cache so other
                // RongIM screens show the same data.
                RongIM.getInstance().refreshGroupInfoCache(group);
            }
            int groupType = response.getGroupInfo().getGroupType();
            //群类型为0或5时隐藏退出按钮
            if (groupType == 0 || groupType == 5) {
                mTvQuitGroup.setVisibility(View.GONE);
            } else {
                mTvQuitGroup.setVisibility(View.VISIBLE);
            }
            //群类型为0时隐藏修改群名称
            if (groupType == 0) {
                mRlGroupName.setVisibility(View.GONE);
            } else {
                mRlGroupName.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_JOIN_GROUP_SUCCESS:
                // After members are added, this screen returns RESULT_OK to its caller and closes
                // instead of reloading the list itself.
                setResult(RESULT_OK);
                finish();
                break;
            case REQUEST_CODE_MODIFY_SUCCESS:
                if(data != null){
                    // Reads the new name sent back by ModifyGroupNameActivity and forwards the
                    // same intent to this screen's caller. A null intent leaves the name and
                    // result as they were.
                    groupName =  data.getStringExtra("groupName");
                    mTvGroupName.setText(groupName);
                    setResult(RESULT_OK, data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit_group://退出群聊
                // The loading dialog is closed by quitGroupSuccess or quitGroupFailure.
                showLoading();
                QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_quitTheGroupClick");
                presenter.quitGroup(groupId);
                break;
            case R.id.tv_look_more://查看更多
                // Passes the full member list, including members past the grid's cap.
                ActivityNavigator.startGroupMembersList(this, groupId, data);
                break;
            case R.id.rl_group_name:
                QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_changeGroupName");
                ActivityNavigator.startModifyGroupName(GroupSettingActivity.this, groupId, groupName, REQUEST_CODE_MODIFY_SUCCESS);
                break;
        }
    }

    @Override
    public void quitGroupSuccess(String message) {
        clearDialogs();
        ToastUtils.showShortToast(this, message);
        Intent intent = new Intent();
        // The isQuitGroupSuccess extra tells the caller the user left the group, not just that
        // settings changed.
        intent.putExtra("isQuitGroupSuccess", true);
        setResult(RESULT_OK, intent);
        // Broadcasts the deletion of this group's conversation before the screen closes.
        RongCloudEvent.getInstance(mContext).sendConversationDeleteBroadcast(groupId);
        finish();
    }

    @Override
    public void quitGroupFailure(String errorMessage) {
        clearDialogs();
        ToastUtils.showCustomToast(this, errorMessage);
    }


    private void setCheckbox() {
        mCbNoBother.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (mIgnoreCheckedChange) {
                    return;
                }
                // NOTIFY is only a default; both branches below assign the status explicitly.
                Conversation.ConversationNotificationStatus conversationNotificationStatus =
                        Conversation.ConversationNotificationStatus.NOTIFY;
                if (isChecked) {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_infomationDNDClick");
                    conversationNotificationStatus =
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                } else {
                    QdStatistics.INSTANCE.onEvent("event_Information_SessionSettings_groupDndColseClick", "Information_SessionSettings_groupDndColseClick"
                            ,null,null);
                    conversationNotificationStatus =
                            Conversation.ConversationNotificationStatus.NOTIFY;
                }

                RongIM.getInstance().setConversationNotificationStatus(CONVERSATION_TYPE, groupId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        mIgnoreCheckedChange = true;
                        // Restores the state from before the user's tap, with the flag raised so
                        // the listener does not issue a second RongIM request.
                        mCbNoBother.setChecked(!isChecked);
                        mIgnoreCheckedChange = false;
                        ToastUtils.showCustomToast(GroupSettingActivity.this, getString(R.string.common_net_error));
                        sendBroadcastUpdateMessageList();
                    }
                });
                // The broadcast goes out at once and does not wait for the RongIM callback.
                // A failure restores the checkbox and tells the user.
                sendBroadcastUpdateMessageList();
            }
        });

        mCbMakeTopped.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (mIgnoreCheckedChange) {
                    return;
                }
                if (isChecked) {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_topthesessionClick");
                }
                // isChecked true pins the conversation and false unpins it.
                RongIM.getInstance().setConversationToTop(CONVERSATION_TYPE, groupId, isChecked, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        mIgnoreCheckedChange = true;
                        // Restores the previous pin state, guarded so the listener does not fire a
                        // new request.
                        mCbMakeTopped.setChecked(!isChecked);
                        mIgnoreCheckedChange = false;
                        ToastUtils.showCustomToast(GroupSettingActivity.this, getString(R.string.common_net_error));
                        sendBroadcastUpdateMessageList();
                    }
                });
                sendBroadcastUpdateMessageList();
            }
        });
    }

    /**
     * 发送广播通知会话列表更新
     */
    private void sendBroadcastUpdateMessageList() {
        Intent intent = new Intent();
        // Receivers registered for this action are told a conversation's status changed. It is
        // sent once at each tap and again after a failure revert.
        intent.setAction("com.taldabex.guanjia.im.status.change");
        sendBroadcast(intent);
    }
}
