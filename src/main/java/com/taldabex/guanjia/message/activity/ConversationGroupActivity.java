/*
 * Shows a group chat screen opened from a URI whose query parameters carry title and targetId, and
 * hands chat taps to shared helpers. Creation reads both parameters. onProcess then builds a group
 * conversation URI and fetches group info from the server, which refreshes RongIM's cache and the
 * title; an empty targetId closes the screen instead. The static RongIM click listener is set
 * while the screen is in front and cleared in onPause, which also broadcasts a read notice for the
 * group. Group settings open for a result, so a rename or a quit comes back here.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.message.response.GroupBeanResponse;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Serves as its own MvpView with no presenter, and as the RongIM listener for message and avatar
 * taps in this chat.
 */
public class ConversationGroupActivity extends BlueBaseTitleActivity<MvpView, BasePresenter<MvpView>> implements MvpView, RongIM.ConversationClickListener {
    /**
     * Title for the bar, taken from the URI and replaced only by a new group name returned from
     * settings.
     */
    private String titleName;
    /**
     * Group id from the URI; when empty, onProcess finishes the screen and onPause skips the read
     * broadcast.
     */
    private String targetId;
    /**
     * Request code for the group settings screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_MODIFY_SUCCESS = 0;
    /**
     * Action of the broadcast sent from onPause, with the group id in the targetId extra.
     */
    public final static String GROUP_READ = "com.taldabex.guanjia.im.group.read";

    @Override
    protected String getTitleText() {
        // Left empty; setListener and getGroupInfo set the title later.
        return "";
    }

    @Override
    protected int getQdContentView() {
        return R.layout.conversation_group;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Without URI data both fields stay null, so onProcess finishes the screen.
        if (getIntent().getData() != null) {
            titleName = getIntent().getData().getQueryParameter("title");
            targetId = getIntent().getData().getQueryParameter("targetId");
        }
    }

    @Override
    protected void initView() {
        RongIM.setConversationClickListener(this);
    }

    @Override
    protected void onProcess() {
        if (!TextUtils.isEmpty(targetId)) {
            ConversationFragment conversationFragment = new ConversationFragment();
            android.net.Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).build();
            conversationFragment.setUri(uri);
            // The lookup runs asynchronously, so its result can replace the title that setListener
            // sets.
            getGroupInfo(targetId);
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("colleagueMessage");
        // Set again on every resume because onPause clears the listener, which RongIM holds
        // statically; only the screen in front receives taps.
        RongIM.setConversationClickListener(this);
    }

    @Override
    protected void setListener() {

        setRightImgAndListener(R.drawable.common_ic_point_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计群聊信息点击
                QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_GroupSettingsClick");
                // Opened for a result with REQUEST_CODE_MODIFY_SUCCESS so that a rename or a quit
                // is handled in onActivityResult.
                ActivityNavigator.startGroupSetting(ConversationGroupActivity.this, targetId, titleName, REQUEST_CODE_MODIFY_SUCCESS);
            }
        });
        // Uses the URI title, which is null if the URI had no title parameter.
        setTitleTv(titleName);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled settings results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_MODIFY_SUCCESS && data != null) {
            boolean isQuitGroupSuccess = data.getBooleanExtra("isQuitGroupSuccess", false);
            String groupName = data.getStringExtra("groupName");
            // A missing or empty name keeps the current title.
            if (!TextUtils.isEmpty(groupName)) {
                titleName = groupName;
                setTitleTv(titleName);
            }
            if (isQuitGroupSuccess) {
                // Returning RESULT_OK to the opener reports that the group was left before this
                // chat closes.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public BasePresenter<MvpView> createPresenter() {
        // No presenter; the network call is made directly in this activity.
        return null;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // true means the tap was handled here; false leaves RongIM's default behaviour.
        return ChatMessageHelper.handleAvatarClick(context, conversationType, userInfo);
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // false lets RongIM apply its default avatar long-press.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return ChatMessageHelper.handleMessageClick(context, message);
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        {
            QdStatistics.INSTANCE.onEvent("event_Information_Session_msgLongClick",
                    "Information_Session_msgLongClick",
                    null, null);
            // Shows the app's own options dialog, and returning true keeps RongIM's default menu
            // from appearing.
            ChatMessageHelper.showMessageOptionsDialog(this,
                    ChatMessageHelper.getMessageOptions(message, false), message);
            return true;
        }
    }

    /**
     * Posts the group id with the logged-in user's id; the response updates caches and the visible
     * title, not the fields.
     */
    private void getGroupInfo(final String targetId) {
        PostRequest request = EasyHttp.post(ApiUrls.GROUP_INFO)
                .params("groupId", targetId)
                .params("userId", UserInfoUtils.getInstance().getId());

        SimpleCallBack<GroupBeanResponse> responseSimpleCallBack = new SimpleCallBack<GroupBeanResponse>() {

            @Override
            public void onSuccess(GroupBeanResponse groupBeanResponse) {
                if (groupBeanResponse != null && groupBeanResponse.getGroupInfo() != null) {
                    GroupInfoBean info = groupBeanResponse.getGroupInfo();
                    if (info != null) {
                        if (!TextUtils.isEmpty(info.getGroupId())) {
                            // An empty head URL becomes a null portrait rather than a parsed empty
                            // Uri.
                            Group group = new Group(info.getGroupId(), info.getGroupName(),
                                    TextUtils.isEmpty(info.getGroupHeadUrl()) ? null : Uri.parse(info.getGroupHeadUrl()));
                            // Refreshing RongIM's group cache lets the chat show this name and
                            // portrait.
                            RongIM.getInstance().refreshGroupInfoCache(group);
                            // 成功获取群信息, 写入本地
                            if (info.getGroupType() == 0) {
                                // Only groups of type 0 are written to the local conversation
                                // cache.
                                ConversationCache.cacheGroupInfo(info);
                            }
                            //返回成功 更新标题
                            if (!TextUtils.isEmpty(info.getGroupName())){
                                // Changes only the visible title; titleName keeps the URI value,
                                // so the settings screen still receives that value.
                                setTitleTv(info.getGroupName());
                            }
                        }
                    }
                }
            }

            // Failures are silent and the URI title stays.
            @Override
            public void onError(ApiException e) {

            }
        };
        request.execute(responseSimpleCallBack);
    }

    /**
     * The broadcast names no target package, so every receiver registered for GROUP_READ gets the
     * group id.
     */
    private void sendReadGroupBroadCast(String targetId) {
        Intent intent = new Intent();
        intent.setAction(GROUP_READ);
        intent.putExtra("targetId", targetId);
        sendBroadcast(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("colleagueMessage");
        // Cleared so the static listener stops pointing at a paused screen; onResume sets it
        // again.
        RongIM.setConversationClickListener(null);
        if (!TextUtils.isEmpty(targetId)) {
            // Sent on each pause with a non-empty id, so both leaving the chat and backgrounding
            // it emit a read notice.
            sendReadGroupBroadCast(targetId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            String title = intent.getData().getQueryParameter("title");
            String targetId = intent.getData().getQueryParameter("targetId");
            // A different group is opened through the navigator and this chat closes; the same id,
            // or a URI without targetId, leaves the open chat as it is.
            if (targetId != null && !targetId.equals(this.targetId)) {
                ActivityNavigator.startGroupConversation(mContext, title, targetId);
                finish();
            }
        }
    }
}
