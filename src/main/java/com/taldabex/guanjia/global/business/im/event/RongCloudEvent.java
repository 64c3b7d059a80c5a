/*
 * Joins the RongCloud IM SDK to the app as one shared object: initRongCloud registers it as the
 * SDK's user, group and group-member info provider, location provider, conversation-list listener
 * and send, receive and connection listener. Info lookups answer at once from the SDK cache or
 * with defaults, and start HTTP fetches whose results refresh that cache later. Received and sent
 * messages trigger analytics and a broadcast that tells the conversation list to reload. While the
 * app is in the background, each received message also starts the NotificationStatusCallback and
 * QuietHoursCallback chain that ends in showNotification. The title, icon and preview helpers
 * resolve names from ConversationCache, the SDK cache or default strings.
 */
package com.taldabex.guanjia.global.business.im.event;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.chat.order.message.CustomOrderMessageProvider;
import com.taldabex.guanjia.contact_new.bean.PersonnelInfoBean;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.bean.CustomOrderMessage;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.taldabex.guanjia.global.business.im.plugin.ConversationPluginProvider;
import com.taldabex.guanjia.message.activity.ConversationGroupActivity;
import com.taldabex.guanjia.message.activity.ConversationPrivateActivity;
import com.taldabex.guanjia.message.activity.ConversationProprietorActivity;
import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.taldabex.guanjia.message.response.GroupBeanResponse;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.NotificationUtil;
import com.selvevio.sdk.utils.NotificationUtils;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 融云相关 listener
 */
public final class RongCloudEvent implements RongIM.OnSendMessageListener, RongIM.UserInfoProvider,
        RongIMClient.ConnectionStatusListener, RongIM.LocationProvider, RongIM.ConversationListBehaviorListener, Handler.Callback, RongIMClient.OnReceiveMessageListener, RongIM.GroupInfoProvider, RongIM.GroupUserInfoProvider {

    /**
     * Created by initInstance with the Context of the first call; getInstance creates it on
     * demand, and later Context arguments have no effect.
     */
    private static RongCloudEvent instance;

    /**
     * Context from the first initInstance call, held for the singleton's lifetime. It is used for
     * broadcasts, toasts, notifications and ActivityManager lookups.
     */
    private Context context;

    /**
     * Filled by cacheUserInfo with each user that it also pushes to the SDK cache, keyed by user
     * id.
     */
    private Map<String, UserInfo> userInfoCache;

    /**
     * Groups fetched from the server, keyed by the requested group id. getGroupInfo answers from
     * here without a new request. Entries are added only in HTTP callbacks and are never removed.
     */
    private Map<String, Group> groupInfoCache;
    /**
     * Maps a conversation target id to the notification id first handed out for it by
     * NotificationUtil, so a target keeps one id for the singleton's lifetime.
     */
    private Map<String, Integer> notificationIds;


    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    private RongCloudEvent(Context context) {
        // Maps start empty; the constructor is private, so the only instance comes from
        // initInstance.
        this.context = context;
        groupInfoCache = new HashMap<>();
        userInfoCache = new HashMap<>();
        notificationIds = new HashMap<>();
    }

    /**
     * 推送接收到消息广播
     */
    private void sendReceiveMessageBroadcast() {
        // Carries only an action and no extras, so receivers learn only that something changed and
        // must reload. onReceived and onSent send it for private, discussion and group
        // conversations.
        Intent mIntent = new Intent();
        mIntent.setAction("broadcast_receive_message");
        context.sendBroadcast(mIntent);
    }

    /**
     * 客户热消息统计事件
     */
    private void reportHotMessageEvent() {
        // Called from checkHistoryGap when a proprietor conversation's message follows a gap of 30
        // minutes or more, or has no earlier message.
        QDAnalysisManager.getInstance().onEvent("event_clientMessage_sendHotMessage");
    }

    /**
     * 替换默认扩展模块
     */
    public void replaceExtensionModule() {
        // Finds the first DefaultExtensionModule among the registered modules. Only when one is
        // found is it swapped for ConversationPluginProvider. A null list or no match registers
        // nothing.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ConversationPluginProvider());
            }
        }
    }


    /**
     * 注册收发消息和连接状态监听
     */
    public void registerListeners() {
        // Called near the end of initRongCloud. These hooks route incoming messages to onReceived,
        // outgoing ones to onSend and onSent, and connection changes to onChanged.
        RongIM.setOnReceiveMessageListener(this);
        RongIM.getInstance().setSendMessageListener(this);
        RongIM.setConnectionStatusListener(this);
    }


    /**
     * 获取群组信息
     */
    @Override
    public Group getGroupInfo(String groupId) {
        Group group = null;

        if (groupId == null) {
            return null;
        }

        if (groupId != null) {
            // Placeholder group named 群聊 with the app logo as portrait. It is what the caller gets
            // while the HTTP fetch below is still running.
            group = new Group(groupId, "群聊", Uri.parse("android.resource://"
                    + AppContextUtils.getAppResources().getResourcePackageName(R.drawable.logo_guanjia)));
            // Cached groups are returned as fetched. Every lookup of an uncached id sends another
            // request until one succeeds with a group id.
            if (isGroupCached(groupId)) {
                return groupInfoCache.get(groupId);
            } else {
                // Asynchronous: the response arrives after this method has returned the
                // placeholder, and it reaches the UI only through refreshGroupInfoCache.
                EasyHttp.post(ApiUrls.groupInfo)
                        .params("groupId", groupId)
                        .params("userId", UserInfoUtils.getInstance().getId())
                        .execute(new SimpleCallBack<GroupBeanResponse>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(GroupBeanResponse response) {
                                if (response != null && response.getGroupInfo() != null) {
                                    GroupInfoBean bean = response.getGroupInfo();
                                    // Responses without a group id are dropped, so the id stays
                                    // uncached and the next lookup asks again.
                                    if (!TextUtils.isEmpty(bean.getGroupId())) {
                                        Group group = new Group(bean.getGroupId(), bean.getGroupName(), bean.getGroupHeadUrl() == null ? null : Uri.parse(bean.getGroupHeadUrl()));
                                        // Keyed by the requested groupId, while the Group itself
                                        // carries the id from the response.
                                        groupInfoCache.put(groupId, group);
                                        RongIM.getInstance().refreshGroupInfoCache(group);
                                        // Only groups of type 0 are also written to
                                        // ConversationCache, which getConversationTitle and
                                        // getConversationIconUrl consult before the SDK cache.
                                        if (bean.getGroupType() == 0) {//企业群头像名称刷新数据
                                            ConversationCache.cacheGroupInfo(bean);
                                        }
                                    }
                                }
                            }

                        });
            }
        }

        return group;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, final String userId) {
        // Both ids are passed on unchanged. On a miss this returns null, and the
        // nickname appears once fetchUserInfo refreshes the SDK cache.
        GroupUserInfo groupUserInfo = RongUserInfoManager.getInstance().getGroupUserInfo(groupId, userId);
        if (null == groupUserInfo) {
            fetchUserInfo(groupId, userId);
        }
        return groupUserInfo;
    }

    /**
     * 获取用户
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // Reads the SDK cache only; the local userInfoCache map is not consulted.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);

        // A cache miss starts a background fetch, but this call still answers right away, with the
        // default built below.
        if (null == userInfo) {
            fetchUserInfo(null, userId);
        }

        // Any cached name containing "user" anywhere is shown as 用户; for example, both "user123"
        // and "superuser" become 用户.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName()) && userInfo.getName().contains("user")) {
            userInfo.setName("用户");
        }

        // 本地没有缓存时返回默认用户
        if (userInfo == null && !StringUtils.isNull(userId)) {
            // The fallback is a user with the name 用户 and no portrait. Null comes back only when
            // nothing is cached and StringUtils.isNull accepts the id.
            userInfo = new UserInfo(userId, "用户", null);
        }

        return userInfo;
    }

    //location start
    private RongIM.LocationProvider.LocationCallback locationCallback;



    /**
     * 获取位置回调
     *
     * @return
     */
    public RongIM.LocationProvider.LocationCallback getmLastLocationCallback() {
        // Returns the callback most recently stored by onStartLocation or
        // setmLastLocationCallback, or null before either has run.
        return locationCallback;
    }

    /**
     * 连接状态监听
     *
     * @param status connectionStatus
     */
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Only logs the status; no reconnect or UI change happens here.
        LogUtil.d("RongIMClient.ConnectionStatus:  " + status.getMessage());
    }

    /**
     * 收到消息后调用
     *
     * @param message 收到的消息。
     * @param left    未处理消息数量。
     * @return true
     */
    @Override
    public boolean onReceived(final Message message, int left) {
        // Runs first for every incoming message. It does work only for proprietor targets and
        // returns at once otherwise.
        checkHistoryGap(message);
        MessageContent content = message.getContent();
        if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) content;
            LogUtil.d("onReceived:" + groupNotificationMessage.getData());
            String groupId = message.getTargetId();
            // The group notification's JSON payload is parsed into GroupNotificationMessageData; a
            // null result skips the rename handling.
            GroupNotificationMessageData info = JSON.parseObject(groupNotificationMessage.getData(), GroupNotificationMessageData.class);
            if (info != null) {
                // For Create and Rename, the new name is pushed straight into the SDK cache, so
                // lists show it without waiting for a server fetch.
                if (groupNotificationMessage.getOperation().equals("Rename") || groupNotificationMessage.getOperation().equals("Create")) {//创建和改名
                    String targetGroupName = info.getTargetGroupName();
                    // getGroupInfo returns the cached group or the logo placeholder, and for an
                    // uncached id also starts a server request. The portrait is kept from
                    // whichever it returns.
                    Group group = this.getGroupInfo(groupId);
                    if (group != null) {
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, targetGroupName, group.getPortraitUri()));
                    } else {
                        // Reached only when getGroupInfo returns null, which it does only for a
                        // null target id.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, targetGroupName, Uri.EMPTY));
                    }
                }
            }
        }

        // PRIVATE has no break: after replacing a sender name that contains "user", it falls
        // through, so private, discussion and group messages all send the receive broadcast. Chat
        // room, customer service and system messages send none.
        switch (message.getConversationType()) {
            case PRIVATE://单聊
                if (content != null && content.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(content.getUserInfo().getName()) && content.getUserInfo().getName().contains("user")) {
                        content.getUserInfo().setName(AppContextUtils.getStringById(R.string.message_user_name_default));
                    }
                }   // 发送接受消息广播
            case DISCUSSION://多人聊天
            case GROUP://群聊
                sendReceiveMessageBroadcast();
                break;
            case CHATROOM://聊天室
            case CUSTOMER_SERVICE://客服
            case SYSTEM://系统
                break;
        }

        /*
          是否在该会话为免打扰状态
         */
        checkNotificationStatus(message);

        return true;
    }

    /**
     * 发送消息前监听
     *
     * @param message 要发送的消息。
     * @return 要发送的消息。
     */
    @Override
    public Message onSend(Message message) {
        if (null != message) {
            MessageContent content = message.getContent();
            // Counts text, image and voice sends, split by whether the target is a proprietor
            // (client events) or not (colleague events). Other content only passes through. The
            // message is returned unchanged, so every send goes ahead.
            if (content instanceof TextMessage) {
                if (ChatMessageHelper.isProprietorId(message.getTargetId())) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_sendTextMessage");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_sendTextMessage");
                }
            } else if (content instanceof ImageMessage) {
                if (ChatMessageHelper.isProprietorId(message.getTargetId())) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_sendImageMessage");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_sendImageMessage");
                }
            } else if (content instanceof VoiceMessage) {
                if (ChatMessageHelper.isProprietorId(message.getTargetId())) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_sendVoiceMessage");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_sendVoiceMessage");
                }
            }
        }
        return message;
    }

    /**
     * 消息发送后监听
     *
     * @param message 消息实体。
     * @param i       拒绝原因。
     * @return false
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode i) {
        // The same gap check as in onReceived, so a proprietor conversation's hot-message event
        // can come from either an incoming or an outgoing message.
        checkHistoryGap(message);

        // A null error code is treated as a successful send.
        if (i == null) {
            String Event_id = "";
            String cauMsg_id = "";
            Conversation.ConversationType conversationType = message.getConversationType();
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {
                cauMsg_id = "Information_Session_sendTextMsgSuc";
                Event_id = "event_Information_Session_sendTextMsgSuc";
            } else if (messageContent instanceof ImageMessage) {
                cauMsg_id = "Information_Session_sendImageMsgSuc";
                Event_id = "event_Information_Session_sendImageMsgSuc";
            } else if (messageContent instanceof VoiceMessage) {
                cauMsg_id = "Information_Session_sendVoiceMsgSuc";
                Event_id = "event_Information_Session_sendVoiceMsgSuc";
            } else if (messageContent instanceof LocationMessage) {
                cauMsg_id = "Information_Session_sendLocMsgSuc";
                Event_id = "event_Information_Session_sendLocMsgSuc";
            }
            QdStatistics.INSTANCE.onEvent(Event_id, cauMsg_id, null, null);
            // After a successful private, discussion or group send, the conversation list is told
            // to reload; other types send no broadcast.
            switch (conversationType) {
                case PRIVATE://单聊
                case DISCUSSION://多人聊天
                case GROUP://群聊
                    sendReceiveMessageBroadcast();
                    break;
            }
        } else {
            // Error codes are acted on only when the message's sent status is FAILED; both the
            // failure event and the per-code handling below depend on it.
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                String Event_id = "";
                String sub_id = "";
                MessageContent messageContent = message.getContent();
                if (messageContent instanceof TextMessage) {
                    sub_id = "Information_Session_sendTextMsgFail";
                    Event_id = "event_Information_Session_sendTextMsgFail";
                } else if (messageContent instanceof ImageMessage) {
                    sub_id = "Information_Session_sendImageMsgFail";
                    Event_id = "event_Information_Session_sendImageMsgFail";
                } else if (messageContent instanceof VoiceMessage) {
                    sub_id = "Information_Session_sendVoiceMsgFail";
                    Event_id = "event_Information_Session_sendVoiceMsgFail";
                } else if (messageContent instanceof LocationMessage) {
                    sub_id = "Information_Session_sendLocMsgFail";
                    Event_id = "event_Information_Session_sendLocMsgFail";
                }
                QdStatistics.INSTANCE.onEvent(Event_id, sub_id, null, null);

                switch (i) {
                    case NOT_IN_CHATROOM:
                        break;
                    // Leaving a discussion removes the conversation from the list, by broadcast
                    // only.
                    case NOT_IN_DISCUSSION:
                        removeConversation(message.getConversationType(), message.getTargetId());
                        break;
                    case NOT_IN_GROUP:
                        break;
                    case REJECTED_BY_BLACKLIST:
                        ToastUtils.showLongToast(context, "你在对方的黑名单中");
                        break;
                }
            }
        }
        return false;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
        // Stored before the location activity opens, so getmLastLocationCallback can return it
        // while that activity runs. The Context passed in, not the singleton's, starts the
        // activity.
        setmLastLocationCallback(locationCallback);
        ActivityNavigator.startLocationActivity(context);
    }

    /**
     * 保存位置回调
     */
    public void setmLastLocationCallback(final RongIM.LocationProvider.LocationCallback locationCallback) {
        // Overwrites any earlier callback; only the latest is kept.
        this.locationCallback = locationCallback;
    }
    //location end


    /**
     * 初始化 RongCloud.
     *
     * @param context 上下文。
     */
    public static void initInstance(Context context) {
        // Checked a second time under the class lock so that threads racing on the first call
        // create only one instance.
        if (instance == null) {
            synchronized (RongCloudEvent.class) {
                if (instance == null) {
                    instance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * 显示Notification
     *
     * @param message
     */
    final void showNotification(Message message) {
        // Called from QuietHoursCallback once the conversation-mute and quiet-hours checks pass.
        String content = getMessageText(message);
        String contentTitle = getMessageTitle(message);
        Intent intent;
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendQueryParameter("targetId", message.getTargetId()).appendQueryParameter("title", contentTitle)
                .build();

        intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every non-private type, discussion included, gets the group path segment and opens the
        // group screen.
        if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            uri = uri.buildUpon().appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).build();
            // Private chats with a proprietor open the proprietor screen; other private chats open
            // the colleague screen.
            if (ChatMessageHelper.isProprietorId(message.getTargetId())) {
                intent.setClass(context, ConversationProprietorActivity.class);
            } else {
                intent.setClass(context, ConversationPrivateActivity.class);
            }
        } else {
            uri = uri.buildUpon().appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase()).build();
            intent.setClass(context, ConversationGroupActivity.class);
        }
        intent.setData(uri);
        // Request code 0 with FLAG_UPDATE_CURRENT: an existing PendingIntent that matches the same
        // activity and data URI is updated rather than duplicated.
        PendingIntent pi = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Integer nextId;
        // A new target takes the next id from NotificationUtil and is remembered, so repeated
        // messages from one target get the same id.
        if (notificationIds.containsKey(message.getTargetId())) {
            nextId = notificationIds.get(message.getTargetId());
        } else {
            nextId = NotificationUtil.getNextNotificationId(context);
            notificationIds.put(message.getTargetId(), nextId);
        }
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755009");
        new NotificationUtils(context).sendNotification(contentTitle, content, R.drawable.logo_guanjia, pi, content, true, soundUri);
    }


    /**
     * 与上一条消息间隔超过30分钟时上报热消息事件
     *
     * @param message
     */
    private void checkHistoryGap(Message message) {
        // Only proprietor targets are examined, and RC:InfoNtf notices are skipped. A null message
        // or empty target id returns at once.
        if (message == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.getTargetId())) {
            if (!ChatMessageHelper.isProprietorId(message.getTargetId())) {
                return;
            }
        } else {
            return;
        }
        if ("RC:InfoNtf".equals(message.getObjectName())) {
            return;
        }

        // Loads up to 2 earlier messages of the conversation, starting from this message's id. For
        // example, given [InfoNtf, text sent at 10:00], the text is compared; a message sent at
        // 10:45 is 45 minutes later, at least 30, so the event is reported.
        RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(), message.getMessageId(), 2, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A null or empty history counts as hot at once.
                if (messages == null || messages.size() == 0) {
                    reportHotMessageEvent();
                    return;
                }
                Message lastMessage = null;
                // The first non-notice message among the two fetched is the one compared; an
                // RC:InfoNtf notice is passed over.
                if (messages.get(0) != null && !"RC:InfoNtf".equals(messages.get(0).getObjectName())) {
                    lastMessage = messages.get(0);
                }
                // When both fetched entries are notices or null, no comparison is made and nothing
                // is reported.
                if (lastMessage == null && messages.size() > 1 && messages.get(1) != null && !"RC:InfoNtf".equals(messages.get(1).getObjectName())) {
                    lastMessage = messages.get(1);
                }
                if (lastMessage != null) {
                    long gap = message.getSentTime() - lastMessage.getSentTime();
                    // 30 minutes is 1,800,000 ms; a gap of exactly 30 minutes counts.
                    if (gap >= 1000 * 60 * 30) {
                        reportHotMessageEvent();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    /**
     * 获取当前任务栈根Activity的包名。并没有返回Process Name。
     */
    public static String getTopActivityPackage(Context context) {
        // isAppInForeground falls back to this check when getForegroundProcessName does not return
        // the app's package name.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return mActivityManager.getRunningTasks(1).get(0).baseActivity.getPackageName();
    }

    /**
     * 初始化融云相关监听器
     */
    public void initRongCloud() {
        // The true flag lets the SDK keep what these providers return in its own cache, which is
        // the cache that the refresh*Cache calls in this class update.
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupUserInfoProvider(this, true);
        RongIM.setLocationProvider(this);
        RongIM.setConversationListBehaviorListener(this);
        registerListeners();
        RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());
        // Replaces the process-wide default uncaught-exception handler with RongCloud's, built on
        // the application context.
        Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(GJApplicationUtils.getContext()));
        //自定义消息
        RongIM.registerMessageType(CustomOrderMessage.class);
        RongIM.registerMessageTemplate(new CustomOrderMessageProvider());
        replaceExtensionModule();
        // With no stored user, the current user info is left unset.
        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        if (userInfoBean != null) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(userInfoBean.getId(), userInfoBean.getName(), userInfoBean.getAvatar() == null ? null : Uri.parse(userInfoBean.getAvatar())));
        }
        // Sent messages carry the current user's info, which is where a receiver's
        // content.getUserInfo() in onReceived and buildMessageText finds a sender name.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }


    /**
     * 获取会话中title的内容
     *
     * @param type     会话类型
     * @param targetId 会话id
     * @return 会话标题
     */
    public static String getConversationTitle(Conversation.ConversationType type, String targetId) {
        String content = null;
        // A ConversationCache entry wins over every SDK lookup, and its title is returned as is,
        // null included.
        MessageEntity messageEntity = ConversationCache.getMessageEntity(targetId);
        if (messageEntity != null) {
            content = messageEntity.getConversationTitle();
        } else {
            switch (type) {
                case PRIVATE://单聊,title为个人信息
                    if (TextUtils.isEmpty(targetId)) {
                        content = AppContextUtils.getStringById(R.string.message_user_name_default);
                    } else {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                        // A placeholder name (empty, starting with "user<", or containing the
                        // target id) falls back to the default user name; for example, "user<42>"
                        // for target 42 does.
                        if (userInfo != null && !RongCloudEvent.isPlaceholderName(userInfo.getName(), targetId)) {
                            content = userInfo.getName();
                        } else {
                            content = AppContextUtils.getStringById(R.string.message_user_name_default);
                        }
                    }
                    break;
                case DISCUSSION://讨论组
                    Discussion discussionInfo = RongUserInfoManager.getInstance().getDiscussionInfo(targetId);
                    if (discussionInfo != null && !TextUtils.isEmpty(discussionInfo.getName())) {
                        content = discussionInfo.getName();
                    } else {
                        // Discussions fall back to the enterprise-group default name, not the
                        // plain group default.
                        content = AppContextUtils.getStringById(R.string.message_group_name_enterprise_default);
                    }
                    break;
                case GROUP://群组
                    Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                    if (groupInfo != null && !RongCloudEvent.isPlaceholderName(groupInfo.getName(), targetId)) {
                        content = groupInfo.getName();
                    } else {
                        content = AppContextUtils.getStringById(R.string.message_group_name_default);
                    }
                    break;
                // Chat room, customer service, system and any other type get an empty title.
                default:
                    content = "";

            }
        }
        return content;
    }


    /**
     * 获取 RongCloud 实例。
     *
     * @return RongCloud。
     */
    public static RongCloudEvent getInstance(Context context) {
        // Creates the instance on first use with this Context; later calls return it whatever
        // Context they pass.
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        // Handles nothing and returns false, so a Handler that uses this callback goes on to its
        // own handleMessage.
        return false;
    }


    /**
     * 缓存用户信息。
     *
     * @param user 用户信息实体。
     */
    private void cacheUserInfo(UserInfo user) {
        // Updates the SDK cache and the local map together; user must be non-null, because its id
        // is read.
        RongIM.getInstance().refreshUserInfoCache(user);
        userInfoCache.put(user.getUserId(), user);
    }

    public static String getMessageTitle(Message message) {
        return getConversationTitle(message.getConversationType(), message.getTargetId());
    }

    /**
     * A null uri leaves the portrait null instead of being parsed.
     */
    public void cacheUserInfoById(String id, String name, String uri) {
        UserInfo userInfo = new UserInfo(id, name, uri == null ? null : Uri.parse(uri));
        cacheUserInfo(userInfo);
    }

    public String resolveDisplayName(String userId, String currentName) {
        if (isPlaceholderName(currentName, userId)) {// 名称为空或为user<id>等占位名时重新获取
            // getUserInfo may answer with the 用户 default and start a fetch. A name is used only
            // when it is non-empty and not a placeholder for this id; otherwise the resource
            // default is returned.
            UserInfo userInfo = getUserInfo(userId);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName()) && !isPlaceholderName(userInfo.getName(), userId)) {
                return userInfo.getName();
            } else {
                return AppContextUtils.getStringById(R.string.message_user_name_default);
            }
        }
        return currentName;
    }


    public static boolean isPlaceholderName(String name, String key) {
        // A name is a placeholder when it is empty, starts with "user<", or contains key anywhere;
        // for example, "Zhang 1001" with key "1001" counts. key must be non-null whenever name is
        // non-empty and does not start with "user<".
        return TextUtils.isEmpty(name) || name.startsWith("user<") || name.contains(key);
    }

    public boolean isGroupCached(String groupId) {
        return !(groupInfoCache == null || !groupInfoCache.containsKey(groupId));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        // 通知会话列表删除该会话
        sendConversationDeleteBroadcast(targetId);
    }


    /**
     * 发送删除会话的广播
     */
    public void sendConversationDeleteBroadcast(String targetId) {
        // Receivers read the conversation to delete from the targetId extra.
        Intent intent = new Intent();
        intent.setAction("com.taldabex.guanjia.conversation.del");
        intent.putExtra("targetId", targetId);
        context.sendBroadcast(intent);
    }

    public boolean isAppInForeground() {
        String packageName = context.getPackageName();
        String topActivityName = getForegroundProcessName(context);
        // The main process of an app is named after its package, so a match means that the
        // foreground process found by getForegroundProcessName is this app. Otherwise the base
        // activity of the first running task decides.
        if (packageName.equals(topActivityName)) {
            return true;
        } else {
            if (packageName.equals(getTopActivityPackage(context))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String getForegroundProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Field field = null;
        try {
            // processState is read by reflection. If the lookup fails, field stays null and each
            // getInt below throws, is caught and leaves state null, so no process matches and null
            // is returned.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        // No process list means no foreground process name.
        if (appList == null) return null;
        ActivityManager.RunningAppProcessInfo currentAppInfo = null;
        for (ActivityManager.RunningAppProcessInfo app : appList) {
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) { // foreground
                Integer state = null;
                try {
                    state = field.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Among processes of foreground importance, the first whose processState equals 2
                // is taken.
                if (state != null && state == 2) {
                    currentAppInfo = app;
                    break;
                }
            }
        }
        String foregroundProcessName = null;
        if (currentAppInfo != null) {
            foregroundProcessName = currentAppInfo.processName;
        }
        return foregroundProcessName;
    }

    public String getConversationIconUrl(Conversation.ConversationType type, String targetId) {
        String iconUrl = "";
        // As with titles, a ConversationCache entry wins and its icon url is returned as is.
        // Otherwise private and group ids use the portrait from the SDK cache, and every other
        // type, or a missing portrait, gives the empty string.
        MessageEntity messageEntity = ConversationCache.getMessageEntity(targetId);
        if (messageEntity != null) {
            iconUrl = messageEntity.getIconUrl();
        } else {
            switch (type) {
                case PRIVATE://单聊
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                    if (userInfo != null && userInfo.getPortraitUri() != null) {
                        iconUrl = userInfo.getPortraitUri().toString();
                    }
                    break;
                case DISCUSSION://讨论群组
                    break;
                case GROUP://群组
                    Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                    if (groupInfo != null && groupInfo.getPortraitUri() != null) {
                        iconUrl = groupInfo.getPortraitUri().toString();
                    }
                    break;
                case CHATROOM://聊天室
                    break;
                case CUSTOMER_SERVICE://客服
                    break;
                case SYSTEM://系统
                    break;
            }
        }
        return iconUrl;
    }

    @SuppressLint("NewApi")
    public void checkNotificationStatus(Message message) {
        // Notifications are considered only while isAppInForeground is false; a message arriving
        // in the foreground never reaches showNotification.
        if (!isAppInForeground()) {
            //推送免打扰
            RongIMClient.getInstance().getConversationNotificationStatus(message.getConversationType(), message.getTargetId(), new NotificationStatusCallback(this, message));
        }
    }

    public String getMessageText(Message message) {
        // Preview text for the notification body, built from the sender id, the content and the
        // conversation type.
        return buildMessageText(message.getSenderUserId(), message.getContent(), message.getConversationType());

    }

    public String buildMessageText(String sent, MessageContent content, Conversation.ConversationType type) {
        // An empty sender id or null content gives an empty preview.
        if (TextUtils.isEmpty(sent) || null == content) {
            return "";
        }
        UserInfo userInfo = content.getUserInfo();
        String messageText = "";
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            if (null == textMessage) return "";
            textMessage.getExtra();
            messageText = textMessage.getContent();
        } else if (content instanceof ImageMessage) {
            messageText = "[图片]";
        } else if (content instanceof VoiceMessage) {
            messageText = "[语音]";
        } else if (content instanceof RichContentMessage) {
            messageText = ((RichContentMessage) content).getContent() + "[图片]";
        } else if (content instanceof LocationMessage) {
            messageText = "[位置]";
        } else if (content instanceof CustomOrderMessage) {
            CustomOrderMessage customOrderMessage = (CustomOrderMessage) content;
            MessageOrderBean orderBean = JSON.parseObject(customOrderMessage.getContent(), MessageOrderBean.class);
            // The order message's content is JSON for MessageOrderBean, and the preview is just
            // the order title.
            messageText = orderBean.getOrderTitle();
        }
        if (!sent.equals(UserInfoUtils.getInstance().getId())) {// 非自己发送且非单聊时显示发送者名称
            if (!Conversation.ConversationType.PRIVATE.equals(type)) {
                String displayName;
                // The sender name comes from the user info attached to the message when that name
                // is not a placeholder for this sender, and otherwise from getDisplayNameById. For
                // example, a group text "hi" from Li becomes "Li:hi".
                if (userInfo != null && !isPlaceholderName(userInfo.getName(), sent)) {
                    displayName = userInfo.getName();
                } else {
                    displayName = getDisplayNameById(sent);
                }
                // An empty preview, for example for a content type not listed above, gets no name
                // prefix.
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = displayName + ":" + messageText;
                }
            }
        }
        return messageText;
    }

    public String getDisplayNameById(String id) {
        // Starts from the default name and takes getUserInfo's name when it is non-empty, then
        // lets resolveDisplayName replace placeholders. getUserInfo may start a server fetch on a
        // cache miss.
        String name = AppContextUtils.getStringById(R.string.message_user_name_default);
        UserInfo userInfo = getUserInfo(id);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            name = userInfo.getName();
        }
        return resolveDisplayName(id, name);
    }


    private void fetchUserInfo(final String groupId, final String userId) {
        // Proprietor ids go to memberInfo with a JSON body; all other ids go to personnelInfo by
        // id. Errors are ignored, so the entry stays missing and the next lookup asks again.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (ChatMessageHelper.isProprietorId(userId)) {
            Map<String, Object> request = new HashMap<>(5);
            request.put("taldabexUserId", userId);
            EasyHttp.post(ApiUrls.memberInfo)
                    .params("body", RequestParamsUtil.buildJsonBody(request))
                    .execute(new SimpleCallBack<MemberInfoBean>() {
                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onSuccess(MemberInfoBean bean) {
                            // Cached under the id from the response, not the requested one.
                            if (null != bean) {
                                UserInfo userInfo = new UserInfo(bean.getTaldabexUserId(), bean.getPersonName(),
                                        bean.getPersonAvatar() == null ? null : Uri.parse(bean.getPersonAvatar()));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                            }
                        }

                    });
        } else {
            EasyHttp.post(ApiUrls.personnelInfo)
                    .params("id", userId)
                    .execute(new SimpleCallBack<PersonnelInfoBean>() {
                        @Override
                        public void onError(ApiException e) {

                        }

                        @Override
                        public void onSuccess(PersonnelInfoBean bean) {
                            if (null != bean && null != bean.getUserInfo()) {
                                ContactsInfo contactsInfo = bean.getUserInfo();
                                // Without a group id, the result updates the user cache; with one,
                                // it updates only that group's member nickname, keyed by the
                                // requested ids.
                                if (TextUtils.isEmpty(groupId)) {
                                    UserInfo userInfo = new UserInfo(contactsInfo.getUserId(), contactsInfo.getUserName(),
                                            contactsInfo.getUserHeadUrl() == null ? null : Uri.parse(contactsInfo.getUserHeadUrl()));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                } else {
                                    GroupUserInfo groupUserInfo = new GroupUserInfo(groupId, userId, contactsInfo.getUserName());
                                    RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                                }
                            }
                        }

                    });
        }
    }


    /**
     * All four list callbacks return false, leaving clicks, long clicks and portrait taps to the
     * SDK's default handling.
     */
    @Override
    public boolean onConversationLongClick(final Context context, final View view, final UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

}
