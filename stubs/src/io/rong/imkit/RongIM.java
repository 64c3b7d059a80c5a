/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * The IM kit: the app's entry to the client (RongIMClient) plus what the IM screens need: the
 * providers of user and group info, the send and click listeners, the row providers of message
 * types, and the current user's info attached to sent messages.
 */
public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static volatile UserInfoProvider userInfoProvider;
    private static volatile GroupInfoProvider groupInfoProvider;
    private static volatile GroupUserInfoProvider groupUserInfoProvider;
    private static volatile LocationProvider locationProvider;
    private static volatile ConversationClickListener conversationClickListener;
    private static volatile ConversationListBehaviorListener conversationListBehaviorListener;
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> TEMPLATES =
            new ConcurrentHashMap<>();
    private static final Map<Class<? extends MessageContent>, Boolean> MESSAGE_TYPES = new ConcurrentHashMap<>();

    private volatile OnSendMessageListener sendMessageListener;
    private volatile UserInfo currentUserInfo;
    private volatile boolean messageAttachedUserInfo;

    static {
        for (Class<? extends MessageContent> type : Arrays.<Class<? extends MessageContent>>asList(TextMessage.class,
                ImageMessage.class, LocationMessage.class, VoiceMessage.class, RichContentMessage.class,
                InformationNotificationMessage.class, GroupNotificationMessage.class)) {
            MESSAGE_TYPES.put(type, Boolean.TRUE);
        }
        RongUserInfoManager.getInstance().setSource(new RongUserInfoManager.Source() {
            @Override
            public UserInfo getUserInfo(String userId) {
                UserInfoProvider provider = userInfoProvider;
                return provider == null ? null : provider.getUserInfo(userId);
            }

            @Override
            public Group getGroupInfo(String groupId) {
                GroupInfoProvider provider = groupInfoProvider;
                return provider == null ? null : provider.getGroupInfo(groupId);
            }

            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                GroupUserInfoProvider provider = groupUserInfoProvider;
                return provider == null ? null : provider.getGroupUserInfo(groupId, userId);
            }
        });
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Sets up the kit with the app key from the manifest's RONG_CLOUD_APP_KEY meta-data. */
    public static void init(Context context) {
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                appKey = info.metaData.getString("RONG_CLOUD_APP_KEY");
            }
        } catch (PackageManager.NameNotFoundException e) {
            appKey = null;
        }
        init(context, appKey);
    }

    /** Sets up the kit for the app key; another key than before starts an empty store. */
    public static void init(Context context, String appKey) {
        RongContext.init(context);
        RongIMClient.getInstance().switchAppKey(appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.getInstance().setOnReceiveMessageListener(listener);
    }

    /** isCacheUserInfo: whether what the provider returns is kept in RongUserInfoManager. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cachingChanged(isCacheUserInfo, null, null);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cachingChanged(null, isCacheGroupInfo, null);
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
        cachingChanged(null, null, isCacheGroupUserInfo);
    }

    private static boolean cacheUsers = true;
    private static boolean cacheGroups = true;
    private static boolean cacheGroupUsers = true;

    private static synchronized void cachingChanged(Boolean users, Boolean groups, Boolean groupUsers) {
        if (users != null) {
            cacheUsers = users;
        }
        if (groups != null) {
            cacheGroups = groups;
        }
        if (groupUsers != null) {
            cacheGroupUsers = groupUsers;
        }
        RongUserInfoManager.getInstance().setCaching(cacheUsers, cacheGroups, cacheGroupUsers);
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /** Registers the row provider named by its ProviderTag for that message content. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    /** The row provider for the content's type, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return TEMPLATES.get(type);
    }

    /** Makes a custom message content type known to the kit; messages of unknown types are not sent. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MESSAGE_TYPES.put(type, Boolean.TRUE);
    }

    // ---------------------------------------------------------------- user info

    /** Makes info the current user's: sent messages carry its id (and it, when attaching is on). */
    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        if (info != null) {
            RongIMClient.getInstance().setCurrentUserId(info.getUserId());
            RongUserInfoManager.getInstance().setUserInfo(info);
        }
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        RongUserInfoManager.getInstance().setGroupUserInfo(info);
    }

    // ---------------------------------------------------------------- connection

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        currentUserInfo = null;
        RongIMClient.getInstance().logout();
    }

    // ---------------------------------------------------------------- messages

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * Sends through the client. The send listener may change the message first (or drop it by
     * returning null) and hears how it went; the current user's info is attached when asked for.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (message != null && message.getContent() != null && !MESSAGE_TYPES.containsKey(message.getContent().getClass())) {
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        final OnSendMessageListener listener = sendMessageListener;
        Message toSend = message;
        if (listener != null && toSend != null) {
            toSend = listener.onSend(toSend);
            if (toSend == null) {
                if (callback != null) {
                    callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
        }
        if (toSend != null && messageAttachedUserInfo && currentUserInfo != null && toSend.getContent() != null) {
            toSend.getContent().setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message sent) {
                if (callback != null) {
                    callback.onAttached(sent);
                }
            }

            @Override
            public void onSuccess(Message sent) {
                if (listener != null) {
                    listener.onSent(sent, null);
                }
                if (callback != null) {
                    callback.onSuccess(sent);
                }
            }

            @Override
            public void onError(Message sent, RongIMClient.ErrorCode errorCode) {
                if (listener != null && sent != null) {
                    // In this stub every failed send reaches the send listener as UNKNOWN,
                    // whatever errorCode holds; the SDK passes the matching code, such as
                    // NOT_IN_GROUP or REJECTED_BY_BLACKLIST, to onSent.
                    listener.onSent(sent, SentMessageErrorCode.UNKNOWN);
                }
                if (callback != null) {
                    callback.onError(sent, errorCode);
                }
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    // ---------------------------------------------------------------- conversations

    /** The conversations of the given types, with the titles and pictures that the kit knows. */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    describe(conversation);
                }
                if (callback != null) {
                    callback.onSuccess(conversations);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        }, types);
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                final RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    describe(conversation);
                }
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /** Gives the conversation the name and picture of its user or group from the cache. */
    private static void describe(Conversation conversation) {
        String name = null;
        Uri portrait = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                name = group.getName();
                portrait = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                name = user.getName();
                portrait = user.getPortraitUri();
            }
        }
        conversation.setConversationTitle(name);
        conversation.setPortraitUrl(portrait == null ? null : portrait.toString());
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes, callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().removeNotificationQuietHours(callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(callback);
    }

    /** Opens the profile screen of a public service account through its rong:// URI. */
    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("publicServiceProfile").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- listener and provider types

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** Finds the user's location when the location plugin is tapped. */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            /** Sends the found location into the conversation. */
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public interface OnSendMessageListener {
        /** Called before sending; returns the message to send, or null to send nothing. */
        Message onSend(Message message);

        /** Called after sending: errorCode is null on success. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN,
        NOT_IN_DISCUSSION,
        NOT_IN_GROUP,
        NOT_IN_CHATROOM,
        REJECTED_BY_BLACKLIST
    }

    /** Taps on the rows and avatars of the conversation screen; true means handled. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Taps on the rows of a conversation list; true means handled. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
