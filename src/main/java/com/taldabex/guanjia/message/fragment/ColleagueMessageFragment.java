/*
 * Shows the colleague conversation list with pull-to-refresh and an empty-state placeholder, and
 * broadcasts an unread total each time the list is rebuilt. Reloads start in onProcess, which the
 * broadcast receiver calls: if the cached whole-group list is empty, the presenter loads it first,
 * and getWholeGroupListSuccess then loads colleague messages. The colleague callbacks rebuild the
 * view from ConversationCache rather than from the presenter's list, then stop the refresh
 * animation. The receiver is registered in onQdCreated and the ConversationManager listener in
 * setListener, and onDestroy removes both.
 */
package com.taldabex.guanjia.message.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.contract.ColleagueMessagePresenter;
import com.taldabex.guanjia.contract.ColleagueMessageView;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.taldabex.guanjia.message.presenter.ColleagueMessagePresenterImpl;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.MessageAdapter;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 同事列表
 */
public class ColleagueMessageFragment extends NewGJBaseFragment<ColleagueMessageView,ColleagueMessagePresenter> implements ColleagueMessageView {

    private ListView mLvMessage;
    private MessageAdapter messageAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private RelativeLayout rlParent;
    /**
     * Kept in a field so onDestroy can pass the same instance to removeListener that setListener
     * added.
     */
    private ConversationManager.ConversationListener conversationListener;

    /**
     * Message, read-state and title-change actions trigger a full reload through onProcess, while
     * the delete action removes one cached conversation by targetId.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "broadcast_receive_message":
                    case "com.taldabex.guanjia.im.private.read":
                    case "com.taldabex.guanjia.im.group.read":
                    case "com.taldabex.guanjia.discuss.title.modifyed":
                        // Reloads are skipped once the host activity is finishing, so no presenter
                        // work starts for a screen that is closing.
                        if (!getActivity().isFinishing()){
                            onProcess();
                        }
                        break;
                    case "com.taldabex.guanjia.conversation.del":
                        String targetId = intent.getStringExtra("targetId");
                        // Searches the list from getConversationList, not the colleague list, and
                        // stops at the first match. A null targetId matches nothing.
                        for (MessageEntity entity : ConversationCache.getConversationList()) {
                            if (targetId != null && targetId.equals(entity.getTargetId())) {
                                deleteConversation(entity);
                                break;
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Deletion goes only through the shared ConversationManager, and this method does not touch
     * the adapter or views itself.
     */
    private void deleteConversation(final MessageEntity entity) {
        ConversationManager.getInstance().deleteConversation(entity);
    }


    /**
     * The placeholder starts hidden and fills rlParent, so it must run after initView has found
     * rlParent. updateConversationList later toggles it against the ListView.
     */
    private void initPlaceholderViews() {
        mEmptyView = PlaceholderViews.createPlaceholderView(mContext, R.drawable.ic_empty_placeholder_msg,
                getResources().getString(R.string.placeholder_hint_empty_message));
        mEmptyView.setVisibility(View.GONE);
        rlParent.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 同事消息未读数变化时发送广播
     */
    private void sendProprietorMessageNotify(List<MessageEntity> conversations) {
        // Do-not-disturb conversations that have unread messages are left out of the total and
        // only set this flag. For example, a normal chat with 2 unread plus a muted chat with 5
        // gives 2, the muted chat alone gives -1, and no unread at all gives 0.
        boolean hasDoNotDisturb = false;
        int totalUnreadCount = 0;
        if (!CollectionUtils.isEmpty(conversations)) {
            for (int i = 0; i < conversations.size(); i++) {
                MessageEntity conversation = conversations.get(i);
                if (conversation != null) {
                    if (conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue() && conversation.getUnReadMessageCount() > 0) {
                        hasDoNotDisturb = true;
                    } else {
                        totalUnreadCount += conversation.getUnReadMessageCount();
                    }
                }
            }
        }
        // -1 marks that only muted conversations have unread messages, which the broadcast
        // receiver can tell apart from 0 (nothing unread).
        if (totalUnreadCount == 0 && hasDoNotDisturb) {
            totalUnreadCount = -1;
        }
        Intent dataIntent = new Intent();
        dataIntent.setAction("com.taldabex.guanjia.colleague.message.notify");
        dataIntent.putExtra("data", totalUnreadCount);
        getActivity().sendBroadcast(dataIntent);
    }

    /**
     * The list is read fresh from ConversationCache, and the unread broadcast is sent even when
     * that list is empty, so the total drops to 0.
     */
    private void updateConversationList() {
        List<MessageEntity> conversations = ConversationCache.getColleagueConversations();
        // With a null adapter or an empty list the placeholder is shown and the ListView hidden.
        if (messageAdapter != null && !CollectionUtils.isEmpty(conversations)) {
            mLvMessage.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            messageAdapter.setList(conversations);
        } else {
            mLvMessage.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        sendProprietorMessageNotify(conversations);
    }

    @Override
    public void getColleagueMessageFailure(String reason) {
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.showCustomToast(getActivity(), reason);
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getColleagueMessageSuccess(List<MessageEntity> conversations) {
        updateConversationList();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getWholeGroupListFailure(String reason) {
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.showCustomToast(getActivity(), reason);
        }
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getWholeGroupListSuccess() {
        if(presenter != null) {
            presenter.loadColleagueMessages();
        }
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mLvMessage = (ListView) findViewById(R.id.lv_message);
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);

        // Only pull-to-refresh is active, and the load-more footer is installed but disabled along
        // with auto load-more.
        mRefreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED,null));
        mRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext,PullToRefreshBase.Mode.DISABLED,null));
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        messageAdapter = new MessageAdapter(mContext);
        mLvMessage.setAdapter(messageAdapter);
        // Must follow the rlParent lookup above, since the placeholder is added to that layout.
        initPlaceholderViews();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        ConversationManager.getInstance().removeListener(conversationListener);
        super.onDestroy();
    }

    @Override
    protected void onProcess() {
        List<MessageEntity> groupList = ConversationCache.getWholeGroupList();
        if(CollectionUtils.isEmpty(groupList)){
            if(presenter != null) {
                presenter.loadWholeGroupList();
            }
        }else{
            if(presenter != null) {
                presenter.loadColleagueMessages();
            }
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // The five actions here match the cases in the receiver's switch, so any new action needs
        // both a filter entry and a case.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.taldabex.guanjia.im.private.read");
        filter.addAction("com.taldabex.guanjia.im.group.read");
        filter.addAction("com.taldabex.guanjia.discuss.title.modifyed");
        filter.addAction("broadcast_receive_message");
        filter.addAction("com.taldabex.guanjia.conversation.del");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if(presenter != null) {
                    presenter.loadColleagueMessages();
                }
            }
        });

        conversationListener = new ConversationManager.ConversationListener() {
            @Override
            public void onConversationChanged() {
                if(presenter != null) {
                    presenter.loadColleagueMessages();
                }
            }
        };
        ConversationManager.getInstance().addListener(conversationListener);
    }


    @Override
    public ColleagueMessagePresenter createPresenter() {
        return new ColleagueMessagePresenterImpl();
    }

    @Override
    public ColleagueMessageView createView() {
        return this;
    }


    @Override
    protected int getQdContentView() {
        return R.layout.fragment_message_colleague;
    }
}
