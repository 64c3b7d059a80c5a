/*
 * Binds each conversation row of a list: the background shows pinned state, the avatar shows an
 * image or the title's last character, the unread indicator depends on notification status, and a
 * time label appears only for positive times. When a row lacks an icon URL or a title, binding it
 * starts a network lookup for the user or group. A successful reply refreshes the RongIM cache and
 * patches the matching entity in mList through updateConversationInfo. Clicks open a private,
 * proprietor or group conversation depending on type and listMode, and long clicks offer pin, mute
 * and delete before asking ConversationManager to resync.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.bean.PersonnelInfoBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.message.bean.GroupInfoBean;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.taldabex.guanjia.message.cache.ConversationSettings;
import com.taldabex.guanjia.message.response.GroupBeanResponse;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.wiget.NumberShowTextView;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.DateUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows are recycled through a ViewHolder stored as the view tag; mList, mContext and mInflater are
 * inherited from BaseAdapter.
 */
public class MessageAdapter extends BaseAdapter<MessageEntity> {

    /**
     * Only the click handler for private conversations reads this: 0 opens a colleague private
     * chat, and any other value opens a proprietor chat.
     */
    private int listMode;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is cached on the tag, so recycled views skip the findViewById lookups in the
        // ViewHolder constructor.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.message_adapter_messge_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageEntity entity = mList.get(position);
        // isTop() is an int flag where 1 selects the pinned background and any other value the
        // normal selector; both branches set it because a recycled view may still carry the other
        // background.
        if (entity.isTop() == 1) {
            holder.messageLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_conversation_top_selector));
        } else {
            holder.messageLayout.setBackground(mContext.getResources().getDrawable(R.drawable.common_bg_item_selector));
        }
        //匹配头像和标题对其进行设置
        final String conversationTitle = entity.getConversationTitle();
        holder.titleText.setText(conversationTitle);
        // Assistant type 30 shows the tag label, and the else branch hides it again for recycled
        // rows.
        if (entity.getCustomAssistantType() == 30) {
            holder.tagText.setVisibility(View.VISIBLE);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        // With an icon URL, the text overlay is cleared before loading so a recycled row's letter
        // does not linger. Without one, the avatar shows the title's last character (a title
        // "Alex" shows "x"), or a fixed fallback character when the title is empty.
        if (!TextUtils.isEmpty(entity.getIconUrl())) {
            holder.avatar.setImageText("");
            ImageManager.displayImage(mContext, entity.getIconUrl(), holder.avatar, R.drawable.ic_msg_avatar_placeholder);
        } else {
            if (!TextUtils.isEmpty(conversationTitle)) {
                holder.avatar.setImageText(conversationTitle.charAt(conversationTitle.length() - 1) + "");
            } else {
                holder.avatar.setImageText("\u7528");
            }
        }

        // A missing icon or title triggers a lookup on every bind until both are filled: type 1
        // (private) looks up the user, type 3 (group) looks up the group, and other types are not
        // looked up. Replies arrive asynchronously and patch mList later, so getView never waits
        // for them.
        if (TextUtils.isEmpty(entity.getIconUrl()) || TextUtils.isEmpty(entity.getConversationTitle())) {
            switch (entity.getConversationType()) {
                case 1:
                    fetchUserInfo(entity.getTargetId());
                    break;
                case 3:
                    fetchGroupInfo(entity.getTargetId());
                    break;
                default:
                    break;
            }
        }
        //根据会话免打扰设置进行相关UI显示设置
        int unReadMessageCount = entity.getUnReadMessageCount();
        //免打扰状态
        if (entity.getNotificationStatus() == 0) {
            holder.disturbIcon.setVisibility(View.VISIBLE);
            if (unReadMessageCount <= 0) {
                holder.redPoint.setVisibility(View.GONE);
            } else {
                holder.redPoint.setVisibility(View.VISIBLE);
            }
            holder.unreadCountText.setShowUnReadNumber(0);
        } else {
            holder.disturbIcon.setVisibility(View.GONE);
            holder.redPoint.setVisibility(View.GONE);
            holder.unreadCountText.setShowUnReadNumber(unReadMessageCount);
        }
        holder.contentText.setText(entity.getConversationContent());
        Long conversationTime = entity.getConversationTime();
        // A null or non-positive time hides the label, so a conversation without a timestamp shows
        // no time instead of a formatted 0.
        if (conversationTime == null || conversationTime <= 0) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateUtil.getMessageTime(conversationTime));
        }
        // Listeners are reset on every bind so they capture this row's entity rather than the one
        // the recycled view held before.
        setItemListeners(holder, entity);
        return convertView;
    }

    /**
     * Ids that pass isTaldabexPrefixed are looked up as members; all others go to the personnel
     * endpoint. Failed requests are ignored, so the row stays incomplete and is requested again on
     * its next bind.
     */
    private void fetchUserInfo(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // The member request sends a JSON body built from a one-entry map, while the personnel
        // request sends the id as a plain parameter.
        boolean isTaldabexIdLogin = ChatMessageHelper.isProprietorId(targetId);

        if (isTaldabexIdLogin) {
            Map<String, Object> map = new HashMap<>(5);
            map.put("taldabexUserId", targetId);
            PostRequest request = EasyHttp.post(ApiUrls.MEMBER_INFO_URL)
                    .params("body", RequestParamsUtil.buildJsonBody(map));
            request.execute(new SimpleCallBack<MemberInfoBean>() {
                @Override
                public void onSuccess(MemberInfoBean response) {
                    // The cache refresh and the row patch both use the id from the response, not
                    // targetId, so the row that gets updated is the one whose target equals the
                    // returned id.
                    if (response != null) {
                        UserInfo userInfo = new UserInfo(response.getTaldabexUserId(), response.getPersonName(), parseUri(response.getPersonAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        updateConversationInfo(response.getTaldabexUserId(), response.getPersonName(), response.getPersonAvatar());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        } else {
            PostRequest request = EasyHttp.post(ApiUrls.PERSONNEL_INFO_URL)
                    .params("id", targetId);
            request.execute(new SimpleCallBack<PersonnelInfoBean>() {
                @Override
                public void onSuccess(PersonnelInfoBean response) {
                    if (response != null && response.getUserInfo() != null) {
                        ContactsInfo userInfo = response.getUserInfo();
                        if (userInfo != null) {
                            UserInfo ui = new UserInfo(userInfo.getUserId(), userInfo.getUserName(), parseUri(userInfo.getUserHeadUrl()));
                            RongIM.getInstance().refreshUserInfoCache(ui);
                            updateConversationInfo(userInfo.getUserId(), userInfo.getUserName(), userInfo.getUserHeadUrl());
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * Changing the mode does not rebind any rows; it only affects clicks made afterwards.
     */
    public void setListMode(int mode) {
        this.listMode = mode;
    }

    private void setItemListeners(final ViewHolder holder, final MessageEntity entity) {
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入会话统计
                QdStatistics.INSTANCE.onEvent("event_Information_entertheSessionClick","Information_entertheSessionClick",null,null);
                // Type 1 opens a chat screen chosen by listMode and type 3 opens a group chat;
                // other types only record the statistics event.
                switch (entity.getConversationType()) {
                    case 1:
                        if (listMode == 0) {
                            QDAnalysisManager.getInstance().onEvent("event_colleagueMessagelist_dialogueClick");
                            ActivityNavigator.startPrivateConversation(mContext, entity.getConversationTitle(), entity.getTargetId());
                        } else {
                            QDAnalysisManager.getInstance().onEvent("event_clientMessagelist_dialogueClick");
                            ActivityNavigator.startProprietorConversation(mContext, entity.getConversationTitle(), entity.getTargetId());
                        }
                        break;
                    case 3:
                        QDAnalysisManager.getInstance().onEvent("event_colleagueMessagelist_dialogueClick");
                        ActivityNavigator.startGroupConversation(mContext, entity.getConversationTitle(), entity.getTargetId());
                        break;
                    default:
                        break;
                }
            }
        });
        holder.messageLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //信息条长点统计QdStatistics
                QdStatistics.INSTANCE.onEvent("event_Information_sessionLongClick","Information_sessionLongClick",null,null);
                // Labels are built fresh on each long press from the entity's current flags, so
                // item 0 toggles between pin and unpin and item 1 between mute and notify. Indexes
                // 0, 1 and 2 must stay in the order the switch below handles them.
                String[] items = { AppContextUtils.getStringById(R.string.message_dialog_set_top), AppContextUtils.getStringById(R.string.message_dialog_not_disturb), AppContextUtils.getStringById(R.string.message_dialog_conversation_delete)};
                if (entity.isTop() == 1) {
                    items[0] = AppContextUtils.getStringById(R.string.rc_conversation_list_dialog_cancel_top);
                }
                if (entity.getNotificationStatus() == 0) {
                    items[1] = AppContextUtils.getStringById(R.string.message_dialog_new_message_notify);
                }
                OptionsPopupDialog.newInstance(mContext, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        // The numeric type is mapped to the RongIM enum: 1 becomes PRIVATE and 3
                        // becomes GROUP.
                        Conversation.ConversationType conversationType = null;
                        if (entity.getConversationType() == 1) {
                            conversationType = Conversation.ConversationType.PRIVATE;
                        } else if (entity.getConversationType() == 3) {
                            conversationType = Conversation.ConversationType.GROUP;
                        }
                        Conversation.ConversationNotificationStatus conversationNotificationStatus;
                        // The requested status is the opposite of the current one: a muted row (0)
                        // is set to NOTIFY, and any other value is set to DO_NOT_DISTURB.
                        if (entity.getNotificationStatus() == 0) {
                            conversationNotificationStatus = Conversation.ConversationNotificationStatus.NOTIFY;
                        } else {
                            conversationNotificationStatus = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                        }

                        switch (which) {
                            case 0:
                                QdStatistics.INSTANCE.onEvent(entity.isTop()==0?"event_Information_topthesessionClick":"event_Information_sessionTopCloseClick",entity.isTop()==0?"Information_topthesessionClick":"Information_sessionTopCloseClick",null,null);
                                // Passes true (pin) when isTop is 0, and false (unpin) otherwise.
                                ConversationSettings.setConversationTop(mContext, conversationType, entity.getTargetId(),
                                        entity.isTop() == 0);
                                break;
                            case 1:
                                if (Conversation.ConversationNotificationStatus.DO_NOT_DISTURB == conversationNotificationStatus){
                                    QdStatistics.INSTANCE.onEvent("event_Information_dndClick","Information_dndClick",null,null);
                                }else{
                                    QdStatistics.INSTANCE.onEvent("event_Information_undndClick","Information_undndClick",null,null);
                                }
                                ConversationSettings.setNotificationStatus(mContext, conversationType,entity.getTargetId(),conversationNotificationStatus);
                                break;
                            case 2:
                                //删除会话统计
                                QdStatistics.INSTANCE.onEvent("event_Information_delSessionClick","Information_delSessionClick",null,null);
                                ConversationManager.getInstance().deleteConversation(entity);
                                break;
                        }
                        // Runs after every option so the list reflects the new pin, mute or delete
                        // state; the adapter does not edit the entity's flags itself.
                        ConversationManager.getInstance().syncConversations();
                    }
                }).show();
                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
    }

    /**
     * Holds a row's child views, looked up once for each inflated view.
     */
    private class ViewHolder {
        LinearLayout messageLayout;
        RoundTextImageView avatar;
        TextView timeText;
        TextView tagText;
        TextView titleText;
        TextView contentText;
        ImageView disturbIcon;
        ImageView redPoint;
        NumberShowTextView unreadCountText;

        public ViewHolder(View view) {
            messageLayout = (LinearLayout) view.findViewById(R.id.ll_message_layout);
            RelativeLayout iconLayout = (RelativeLayout) view.findViewById(R.id.item_icon_layout);
            avatar = (RoundTextImageView) view.findViewById(R.id.iv_portrait);
            disturbIcon = (ImageView) view.findViewById(R.id.item_disturb_iv);
            timeText = (TextView) view.findViewById(R.id.tv_message_time);
            tagText = (TextView) view.findViewById(R.id.tv_message_tag);
            titleText = (TextView) view.findViewById(R.id.tv_message_title);
            contentText = (TextView) view.findViewById(R.id.tv_message_content);
            view.findViewById(R.id.line_divider);
            redPoint = (ImageView) view.findViewById(R.id.iv_red_point);
            unreadCountText = (NumberShowTextView) view.findViewById(R.id.tv_un_read_message_count);
        }
    }
    /**
     * A null or empty URL becomes a null Uri, so the RongIM user or group record carries no
     * portrait.
     */
    private static Uri parseUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /**
     * Sends the group id together with the current user's id; replies with an empty group id are
     * ignored.
     */
    private void fetchGroupInfo(final String groupId) {
        PostRequest request = EasyHttp.post(ApiUrls.GROUP_INFO_URL)
                .params("groupId", groupId)
                .params("userId", UserInfoUtils.getInstance().getId());
        request.execute(new SimpleCallBack<GroupBeanResponse>() {
            @Override
            public void onSuccess(GroupBeanResponse response) {
                if (response != null && response.getGroupInfo() != null) {
                    GroupInfoBean groupInfoBean = response.getGroupInfo();
                    if (!TextUtils.isEmpty(groupInfoBean.getGroupId())) {
                        Group group = new Group(groupInfoBean.getGroupId(), groupInfoBean.getGroupName(), parseUri(groupInfoBean.getGroupHeadUrl()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        // Only group type 0 is stored in ConversationCache, but every group type
                        // still refreshes RongIM and the row.
                        if (groupInfoBean.getGroupType() == 0) {
                            ConversationCache.cacheGroupInfo(groupInfoBean);
                        }
                        updateConversationInfo(groupInfoBean.getGroupId(), groupInfoBean.getGroupName(), groupInfoBean.getGroupHeadUrl());
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * The groupName and groupHeadUrl parameters also carry user names and avatars from
     * fetchUserInfo. Only the first entity with a matching target id is patched, and empty values
     * leave its existing title or icon in place. The list is redrawn only when both a name and a
     * URL arrived, so a reply missing either one changes mList without a redraw until the next
     * refresh.
     */
    private void updateConversationInfo(String targetId, String groupName, String groupHeadUrl) {
        if (TextUtils.isEmpty(targetId) || CollectionUtils.isEmpty(mList)) {
            return;
        }
        for (int i=0; i<mList.size(); i++) {
            MessageEntity entity = mList.get(i);
            if (targetId.equals(entity.getTargetId())) {
                if (!TextUtils.isEmpty(groupName)) {
                    entity.setConversationTitle(groupName);
                }
                if (!TextUtils.isEmpty(groupHeadUrl)) {
                    entity.setIconUrl(groupHeadUrl);
                }
                break;
            }
        }
        if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(groupHeadUrl)) {
            notifyDataSetChanged();
        }
    }
}
