/*
 * Wraps two RongIM conversation settings calls. Each passes a result callback that, on success,
 * hands the change to ConversationManager and, on error, shows the error code's message as a toast
 * on the given context.
 */
package com.taldabex.guanjia.message.cache;

import android.content.Context;

import com.taldabex.guanjia.framework.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表长按菜单的设置：置顶、免打扰。设置成功后更新会话缓存，失败时提示。
 */
public class ConversationSettings {

    public static void setConversationTop(final Context context, final Conversation.ConversationType type,
                                          final String targetId, boolean top) {
        RongIM.getInstance().setConversationToTop(type, targetId, top, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // The Boolean result is not checked, so the conversation is refreshed on any
                // success callback, whatever its value.
                ConversationManager.getInstance().refreshConversation(type, targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The context passed in is held by the callback until RongIM answers.
                ToastUtils.showCustomToast(context, errorCode.getMessage());
            }
        });
    }

    public static void setNotificationStatus(final Context context, final Conversation.ConversationType type,
                                             final String targetId, Conversation.ConversationNotificationStatus status) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus newStatus) {
                        // What gets stored is the status RongIM returns, not the one requested,
                        // passed on as its int value.
                        ConversationManager.getInstance().updateNotificationStatus(type, newStatus.getValue(), targetId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showCustomToast(context, errorCode.getMessage());
                    }
                });
    }
}
