/*
 * Shows the groups that match a search and lets the user open one or forward messages to it. The
 * host SearchContactActivity passes search text to the listener set in setListener. That listener
 * empties the list, shows the blank view and a loading dialog, and calls presenter.createGroup.
 * The GroupNotifyView callbacks notifyAdapter and onError then fill the list or bring the blank
 * view back. A tap opens a group conversation, unless setSendMessage supplied messages; in that
 * case a TransmitMessagePopup forwards them to the tapped group.
 */
package com.taldabex.guanjia.contact_new.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact.presenter.GroupCreatePresenter;
import com.taldabex.guanjia.contact.view.GroupNotifyView;
import com.taldabex.guanjia.contact.view.ToastHandler;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.contact_new.adapter.AllGroupAdapter2;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupsListFragment extends NewGJBaseFragment<GroupNotifyView,GroupCreatePresenter> implements GroupNotifyView {

    /**
     * data 这里的data对应的PullToRefreshListView实际的drawing，显示列表用的。
     */
    private RefreshableListView mRefreshView = null;

    /**
     * Set in onAttach and used by onProcess and setListener, so both of those need the fragment to
     * be attached first.
     */
    private Activity mActivity = null;

    /**
     * 搜索到的群组的Adapter
     */
    private AllGroupAdapter2 mAdapter = null;

    /**
     * blank 这里的blank显示搜索不到群组时的空白界面。
     */
    private RelativeLayout mBlankLayout = null;
    private ImageView mEmptyImage = null ;

    /**
     * 初始化了应用View并绑定id
     */
    @Override
    protected void initView() {
        // 初始化应用View并绑定id
        mRefreshView = (RefreshableListView) findViewById(R.id.rv_contact_activity_search_groups);
        // Pull-to-refresh is turned off because group results arrive in one call with no paging.
        mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        mBlankLayout = (RelativeLayout) findViewById(R.id.iv_contact_activity_search_groups);
        mEmptyImage = (ImageView) findViewById(R.id.iv_contact_activity_search_groups_blank);
        // Shows level 1 of the blank-state drawable; the personnel list's blank image uses the
        // same level.
        mEmptyImage.setImageLevel(1);
    }

    /**
     * 更新展示分组数据。
     */
    @Override
    public void notifyAdapter(List< AllGroupResponseBean.GroupInfoRest> groupList) {
        // The dialog is cleared even when the list is empty.
        clearDialogs();
        // A null or empty result changes neither the adapter nor the blank view, so whatever the
        // search listener last showed stays on screen.
        if (groupList != null && groupList.size() > 0) {
            mBlankLayout.setVisibility(View.GONE);
            mAdapter.setList(groupList);
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onError() {
        // Only switches to VISIBLE if it was GONE, so a repeated error leaves the view as it is.
        if (mBlankLayout.getVisibility() == View.GONE) {
            mBlankLayout.setVisibility(View.VISIBLE);
        }
        clearDialogs();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {


    }

    /**
     * View的创建逻辑。
     */
    @Override
    protected void onProcess() {

        // 初始化适配器
        mAdapter = new AllGroupAdapter2(mActivity);
        // The adapter is built here, not in initView, because it needs mActivity from onAttach.
        mRefreshView.setAdapter(mAdapter);

        // 列表项的点击事件。
        mRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position is lowered by one before the adapter lookup: a click at
                // position 1 reads adapter item 0.
                AllGroupResponseBean.GroupInfoRest bean = mAdapter.getItem(position-1);
                // A null item means there is no group to open or forward to, so the click is
                // ignored.
                if (bean == null) {
                    return;
                }
                //不是转发消息，是直接进入群聊会话界面。
                if (CollectionUtils.isEmpty(messages)) {
                    // With no messages set, the tap opens the group chat by name and id.
                    ActivityNavigator.startGroupConversation(getActivity(), bean.getGroupName(), bean.getGroupId());
                } else {
                    //转发消息，弹框，选择发送
                    showSendPopWindow(bean);
                }
            }
        });

    }

    private void showSendPopWindow(AllGroupResponseBean.GroupInfoRest bean){
        // Checks again for messages and the group, because this method is also a plain entry point
        // apart from the click path.
        if(CollectionUtils.isEmpty(messages) || bean == null){
            return ;
        }

        // The popup gets exactly one target, the clicked group, which fits the SINGLE_CHOICE mode
        // below.
        List<MessageEntity> messageEntityList = new ArrayList<>();
        MessageEntity  messageEntity = new MessageEntity();
        messageEntity.setTargetId(bean.getGroupId());
        messageEntity.setConversationTitle(bean.getGroupName());
        messageEntity.setIconUrl(bean.getGroupHeadUrl());
        messageEntity.setConversationType(3);
        messageEntityList.add(messageEntity);

        // The popup is kept in sendPopWindow, and mContext shows the result toasts.
        sendPopWindow = new TransmitMessagePopup(mContext, TransmitMessagePopup.Type.SINGLE_CHOICE, messages, messageEntityList, new TransmitMessagePopup.SendResultListener() {
            @Override
            public void onSendSucceeded(Message message) {
                ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_success));
                // On success the host finishes with RESULT_OK, so the screen that started the
                // forward can tell it completed.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }


            @Override
            public void onSendFailed(Message message) {
                // On failure only a toast is shown and the host stays open, so the user can pick
                // again.
                ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_failure));
            }

        });
        sendPopWindow.show();
    }
    private TransmitMessagePopup sendPopWindow;


    /**
     * Messages to forward. Empty or unset means a tap opens the conversation instead of the
     * forward popup.
     */
    private ArrayList<MessageContent> messages;
    public void setSendMessage(ArrayList<MessageContent> messages){
        this.messages = messages ;
    }

    @Override
    protected void setListener() {
        ((SearchContactActivity) mActivity).setOnContactGroupsChanfgeListener(new ToastHandler() {
            @Override
            public void handleError(String groupName) {
                // 清空分组View内容
                if (mAdapter != null) {
                    // The adapter can still be null if a search comes in before onProcess has
                    // built it.
                    mAdapter.clearAll();
                }

                // 显示空View
                mBlankLayout.setVisibility(View.VISIBLE);

                // The loading dialog is closed by clearDialogs in notifyAdapter or onError.
                showLoading();

                // The text passed in is the group name handed to the presenter for this search.
                presenter.createGroup(groupName);
            }
        });
    }

    @Override
    public GroupCreatePresenter createPresenter() {
        return new GroupCreatePresenter();
    }

    @Override
    public GroupNotifyView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.contact_activity_search_groups;
    }
}
