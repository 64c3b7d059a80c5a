/*
 * Shows the message tab: a pull-to-refresh list of conversations read from ConversationCache, an
 * empty placeholder, an offline banner and an add popup. Each refresh path (pull, broadcast,
 * network restored, first load) asks ConversationManager to sync, and the listener registered in
 * setListener stops the spinner and reloads the list from the cache through
 * updateConversationList. A broadcast receiver registered in onQdCreated and removed in onDestroy
 * turns app actions into a sync, a delete or a banner change. On first load with no cached
 * whole-group list, the presenter fetches groups, and getGroupListSuccess writes one database row
 * per group before reloading the list.
 */
package com.taldabex.guanjia.message.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.contact.cache.ContactTableChecker;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.taldabex.guanjia.contract.GroupListPresenter;
import com.taldabex.guanjia.contract.GroupListView;
import com.taldabex.guanjia.message.presenter.GroupListPresenterImpl;
import com.taldabex.guanjia.message.adapter.MessageAdapter;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableScrollView;
import com.selvevio.sdk.database.DbManager;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.database.daoentity.MessageEntityDao;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.PopupWindowUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 消息主Fragment
 *
 */
public class MessageFragment extends
        NewGJBaseFragment<GroupListView, GroupListPresenter> implements GroupListView, View.OnClickListener {

    private ImageView mIvAdd;
    private TextView mTvTitle;
    private LinearLayout mLlSearchLayout;
    private RefreshableScrollView mRefreshLayout;
    private MyListView mLvMessage;
    private TextView mTvNetNone;
    private MessageAdapter messageAdapter;
    private FrameLayout mEmptyLayout;
    private TextView mEmptyText;
    private PopupWindow popupWindow;
    /**
     * Kept in a field so the exact instance added in setListener can be passed to removeListener
     * in onDestroy.
     */
    private ConversationManager.ConversationListener conversationListener;

    /**
     * Time in milliseconds of the last popup dismissal; a tap on the add icon counts only if more
     * than mInterval (200 ms) has passed since then, e.g. dismissed at 1000 and tapped at 1150
     * gives 150, so nothing opens.
     */
    private long mDissmissTime;
    private final int mInterval = 200;

    private String skipModule;
    /**
     * True while the fragment is hidden, when onHiddenChanged has already sent the page end;
     * onResume and onPause then skip their own start and end calls so a hidden tab is not reported
     * twice.
     */
    private boolean isPageEnd=false;

    /**
     * 删除会话
     * @param messageEntity
     */
    private void deleteCoversation(MessageEntity messageEntity){
        // The visible list is not touched here; rows change only when updateConversationList runs.
        ConversationManager.getInstance().deleteConversation(messageEntity);
    }

    /**
     * 刷新会话
     */
    private void refreshConversation(){
        // Only starts the sync; the spinner and the list are updated later in the listener's
        // onConversationChanged.
        ConversationManager.getInstance().syncConversations();
    }

    /**
     * 更新会话列表
     */
    private void updateConversationList(){
        // Reads a fresh snapshot from the cache on every call.
        List<MessageEntity> list = ConversationCache.getConversationList();

        // Does nothing before onProcess creates the adapter or when the cache returns null, so old
        // rows and the placeholder stay as they were; an empty list instead shows the placeholder.
        if(messageAdapter != null && list != null){
            messageAdapter.setList(list);
            if (messageAdapter.getCount() >0) {
                mEmptyLayout.setVisibility(View.GONE);
            }else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("receiver intent.getAction():  " + intent.getAction());

            // Title changes and new messages both lead to a full sync. The two read actions added
            // to the filter in onQdCreated match none of these branches and have no effect here.
            if (intent.getAction().equals(
                    "com.taldabex.guanjia.discuss.title.modifyed")
                    || intent.getAction().equals(
                    "broadcast_receive_message")) {
                refreshConversation();
            } else if (intent.getAction().equals(
                    "com.taldabex.guanjia.conversation.del")) {
                // Deletes only the first cached conversation whose target id equals the extra and
                // then stops; a missing extra or no match deletes nothing.
                String targetId = intent.getStringExtra("targetId");
                List<MessageEntity> list = ConversationCache.getConversationList();
                for (MessageEntity conversation : list) {
                    if (targetId != null && targetId.equals(conversation.getTargetId())) {
                        deleteCoversation(conversation);
                        break;
                    }
                }
            } else if (intent.getAction()
                    .equals("network_unavailable")) {
                // Shows the offline banner and the offline title; network_available reverses both
                // and syncs again.
                mTvNetNone.setVisibility(View.VISIBLE);
                mTvTitle.setText(AppContextUtils.getStringById(R.string.message_title_net_none));
            } else if (intent.getAction().equals(
                    "network_available")) {
                mTvNetNone.setVisibility(View.GONE);
                mTvTitle.setText(AppContextUtils.getStringById(R.string.message));
                refreshConversation();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, since onHiddenChanged sends the start when the tab is shown again.
        if(!isPageEnd) {
            QdStatistics.INSTANCE.onPageStart("Information", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isPageEnd) {
            QdStatistics.INSTANCE.onPageEnd("Information");
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the tab are reported as page end and start, and isPageEnd records
        // which one was sent last.
        if (hidden) {
            QdStatistics.INSTANCE.onPageEnd("Information");
            isPageEnd = true;
        } else{
            QdStatistics.INSTANCE.onPageStart("Information", null);
            isPageEnd = false;
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        mIvAdd = (ImageView) findViewById(R.id.iv_add);
        // This title id is taken from the imkit library's R class, not the app's own R.
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mLlSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        mRefreshLayout = (RefreshableScrollView) findViewById(R.id.refresh_layout);
        mLvMessage = (MyListView) findViewById(R.id.lv_message);
        mTvNetNone = (TextView) findViewById(R.id.tv_net_none);
        mEmptyLayout = (FrameLayout)findViewById(R.id.fl_fragement_message);
        mEmptyText = (TextView)findViewById(R.id.tv_common_blank_layout);
        // The placeholder text is set once here; updateConversationList only toggles its
        // container's visibility.
        mEmptyText.setText(AppContextUtils.getStringById(R.string.no_message));

    }

    @Override
    protected void setListener() {
        mIvAdd.setOnClickListener(this);
        mLlSearchLayout.setOnClickListener(this);
        // The spinner started by a pull is stopped in the conversation listener, not in this
        // callback.
        mRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshConversation();
            }
        });


        conversationListener = new ConversationManager.ConversationListener(){

            @Override
            public void onConversationChanged() {
             // Ends the spinner on every change notification, whether or not a pull started it.
             mRefreshLayout.onRefreshComplete();
             updateConversationList();
            }
        };
        // Removed again in onDestroy using the same instance.
        ConversationManager.getInstance().addListener(conversationListener);


    }

    @Override
    protected void onProcess() {
        // updateConversationList skips its work until this adapter exists.
        messageAdapter = new MessageAdapter(mContext);
        mLvMessage.setAdapter(messageAdapter);
        // Groups are fetched from the server only when the cached whole-group list has no items;
        // the loading dialog shown here is cleared in getGroupListSuccess.
        if(!CheckUtils.hasItems(ConversationCache.getWholeGroupList())){
            showLoading();
            presenter.loadGroupList(0);
        }
        // The conversation sync runs whether or not the group load was started.
        refreshConversation();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        skipModule = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taldabex.guanjia.im.group.read");
        intentFilter.addAction("com.taldabex.guanjia.im.private.read");
        intentFilter.addAction("com.taldabex.guanjia.discuss.title.modifyed");
        intentFilter.addAction("broadcast_receive_message");
        intentFilter.addAction("com.taldabex.guanjia.conversation.del");
        intentFilter.addAction("network_unavailable");
        intentFilter.addAction("network_available");
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app or the system reach it; older versions have no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public GroupListPresenter createPresenter() {
        return new GroupListPresenterImpl();
    }

    @Override
    public GroupListView createView() {
        // The fragment itself is the view the presenter reports results to.
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                QdStatistics.INSTANCE.onEvent("event_Information_createClick", "Information_createClick", null, null);
                if (System.currentTimeMillis() - mDissmissTime > mInterval) {
                    // The popup is built once, then reused on later taps; its dismiss listener
                    // records the time checked above.
                    if (popupWindow == null) {
                        popupWindow = PopupWindowUtil.createDialog(
                                mContext, R.layout.popup_window_message_add);
                        LinearLayout lvCreateGroupChat = (LinearLayout) popupWindow.getContentView()
                                .findViewById(R.id.ll_create_group_chat);
                        lvCreateGroupChat.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                QdStatistics.INSTANCE.onEvent("event_Information_newGroupClick", "Information_newGroupClick", null, null);
                                // Dismissed before navigating, which also updates mDissmissTime
                                // through the dismiss listener.
                                popupWindow.dismiss();
                                ActivityNavigator.startSelectUsedContactFromCreateGroup(getActivity());
                            }
                        });
                        popupWindow
                                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                                    @Override
                                    public void onDismiss() {
                                        mDissmissTime = System.currentTimeMillis();
                                    }
                                });
                        // Shown 250 px left of and 20 px below the icon's bottom-left corner.
                        popupWindow.showAsDropDown(v, -250, 20);
                    } else {
                        popupWindow.showAsDropDown(v, -250, 20);
                    }
                }
                break;
            case R.id.ll_search_layout:
                QdStatistics.INSTANCE.onEvent("event_Information_toSearchClick", "Information_toSearchClick", null, null);
                ActivityNavigator.startActivityOfClass(getActivity(), SearchContactActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity it was registered on in onQdCreated and removes the
        // listener so the manager stops calling back into this fragment.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        ConversationManager.getInstance().removeListener(conversationListener);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A popup still on screen is dismissed so it does not outlive the fragment's host.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void getGroupListSuccess(List<AllGroupResponseBean.GroupInfoRest> groupList) {
        // Closes the loading dialog shown in onProcess.
        clearDialogs();
        // Writes happen only when the server returned at least one group and the current user's
        // contact table exists; otherwise the list is not reloaded either.
        if (CheckUtils.hasItems(groupList)
                && ContactTableChecker.tableExists(GJApplicationUtils.getContext(),
                UserInfoUtils.getInstance().getId())) {

            // The DAO belongs to the database of the current user id.
            AbstractDao abstractDao = DbManager.getDaoSession(UserInfoUtils.getInstance().getId())
                    .getMessageEntityDao();
            for (AllGroupResponseBean.GroupInfoRest group : groupList) {
                // greenDAO's unique returns null when no row matches and throws when more than one
                // does, so each group id is expected at most once.
                MessageEntity session = (MessageEntity) abstractDao.queryBuilder()
                        .where(MessageEntityDao.Properties.TargetId.eq(group.getGroupId())).unique();
                if(session != null){
                    LogUtil.d("数据库查训==全员群（接口）=="+session.toString());
                    //需要同步数据库数据
                    if(session.getTargetId().equals(group.getGroupId())){
                        // An existing row gets the server's title and icon and assistant type 30;
                        // its time and notification status stay as stored.
                        session.setConversationTitle(group.getGroupName());
                        session.setIconUrl(group.getGroupHeadUrl());
                        session.setCustomAssistantType(30);
                        // greenDAO's save updates a row that has a key and inserts one that has
                        // none.
                        abstractDao.save(session);
                    }
                }else{
                    //需要本地插入数据
                    MessageEntity newSession = new MessageEntity();
                    // New rows take their time from the group's update time and are marked valid
                    // with notification status 1.
                    newSession.setConversationTitle(group.getGroupName());
                    newSession.setConversationType(3);
                    newSession.setCustomAssistantType(30);
                    newSession.setConversationTime(group.getGroupUpdateTime());
                    newSession.setIconUrl(group.getGroupHeadUrl());
                    newSession.setTargetId(group.getGroupId());
                    newSession.setNotificationStatus(1);
                    newSession.setValid(true);
                    abstractDao.save(newSession);
                }

            }
            // Reloads from ConversationCache once every group has been written.
            updateConversationList();
        }
    }

    @Override
    public void getGroupListFailure(String result) {
    }
}
