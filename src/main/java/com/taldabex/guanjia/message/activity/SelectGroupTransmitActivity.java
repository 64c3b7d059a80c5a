/*
 * Lists group chats so the user can forward messages, received through the intent as
 * "messageTransmit", to one of them. onProcess shows a loading dialog and asks the presenter for
 * the group list, and pull-down repeats the same request. Tapping a group builds one
 * group-conversation MessageEntity and opens a TransmitMessagePopup in single-choice mode with the
 * messages. A successful send returns RESULT_OK and finishes the screen. A failed send only shows
 * a toast and keeps the screen open so another group can be chosen.
 */
package com.taldabex.guanjia.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.contract.GroupListPresenter;
import com.taldabex.guanjia.contract.GroupListView;
import com.taldabex.guanjia.message.presenter.GroupListPresenterImpl;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.GroupTransmitAdapter;
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择转发组界面
 */
public class SelectGroupTransmitActivity extends BlueBaseTitleActivity<GroupListView, GroupListPresenter> implements GroupListView {
    private RefreshableListView mRlvSelectGroup;
    private GroupTransmitAdapter mAdapter;
    /**
     * Message contents to forward. This is null when the intent lacks the extra, and it is passed
     * to the popup as it is.
     */
    private ArrayList<MessageContent> messages;
    //消息转发选择弹框
    private TransmitMessagePopup transmitPopup;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_group_transmit;
    }

    @Override
    public GroupListPresenter createPresenter() {
        return new GroupListPresenterImpl();
    }

    @Override
    public GroupListView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.group_title_group_chat);
    }

    @Override
    protected void initView() {
        mRlvSelectGroup = (RefreshableListView) findViewById(R.id.rlv_select_group);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the page-start and page-end analytics events pair
        // up.
        QDAnalysisManager.getInstance().onPageEnd("colleaguecreatgroup");
    }

    @Override
    protected void onProcess() {
        //获取群组列表
        showLoading();
        // Pull-down passes the same argument. The answer arrives in getGroupListSuccess or
        // getGroupListFailure.
        presenter.loadGroupList(99);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            messages = (ArrayList<MessageContent>) getIntent().getSerializableExtra("messageTransmit");
        }
        mAdapter = new GroupTransmitAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("colleaguecreatgroup");
    }

    @Override
    protected void setListener() {
        mRlvSelectGroup.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                presenter.loadGroupList(99);
            }
        });
        //注册ItemClick
        mRlvSelectGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap positions run one ahead of adapter positions, so position 0 is ignored and
                // position - 1 indexes the adapter. A null item ends the tap without action.
                if (mAdapter != null && position > 0) {
                    AllGroupResponseBean.GroupInfoRest data = mAdapter.getItem(position - 1);
                    if (data != null) {
                        //创建消息转发实体
                        MessageEntity messageEntity = new MessageEntity();
                        //封装城聊天会话
                        messageEntity.setConversationType(Conversation.ConversationType.GROUP.getValue());
                        // The group id becomes the conversation target, and the group's name and
                        // head image become the title and icon the popup works with.
                        messageEntity.setTargetId(data.getGroupId());
                        messageEntity.setConversationTitle(data.getGroupName());
                        messageEntity.setIconUrl(data.getGroupHeadUrl());
                        List<MessageEntity> entities = new ArrayList<>();
                        entities.add(messageEntity);
                        // Each tap builds a new popup holding a one-entry target list and replaces
                        // the earlier reference in transmitPopup.
                        transmitPopup = new TransmitMessagePopup(SelectGroupTransmitActivity.this, TransmitMessagePopup.Type.SINGLE_CHOICE, messages, entities, new TransmitMessagePopup.SendResultListener() {
                            @Override
                            public void onSendSucceeded(Message message) {
                                ToastUtils.showShortToast(mContext, getString(R.string.message_transmit_success));
                                // RESULT_OK without data tells the caller the forward went
                                // through. Only this path closes the screen.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onSendFailed(Message message) {
                                ToastUtils.showShortToast(mContext, getString(R.string.message_transmit_failure));
                            }
                        });
                        transmitPopup.show();
                    }
                }
            }
        });
        mRlvSelectGroup.setAdapter(mAdapter);
    }


    @Override
    public void getGroupListSuccess(List<AllGroupResponseBean.GroupInfoRest> list) {
        clearDialogs();
        mRlvSelectGroup.onRefreshComplete();
        // A null or empty result leaves the current rows in place, so a pull-down that returns no
        // groups still shows the earlier list.
        if (CheckUtils.hasItems(list)) {
            mAdapter.setList(list);
        }
    }

    @Override
    public void getGroupListFailure(String errorMsg) {
        // Both outcomes call onRefreshComplete and clearDialogs, so the loading shown in onProcess is closed
        // either way.
        mRlvSelectGroup.onRefreshComplete();
        clearDialogs();
        ToastUtils.showCustomToast(this, errorMsg);
    }
}
