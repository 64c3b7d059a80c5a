/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * The rows of a conversation, oldest first: the sender's name, then the content drawn by the row
 * provider registered for its type (RongIM.registerMessageTemplate) or as text or a picture. Sent
 * rows lean right, received ones left; a tap on the sender's name goes to RongIM's
 * ConversationClickListener as a tap on the avatar. In select mode rows that allow it show a check box.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();
    private boolean selectMode;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /** Whether the row of message gets a check box in select mode. */
    protected boolean allowShowCheckButton(Message message) {
        return true;
    }

    public void setMessages(List<Message> list) {
        List<UIMessage> old = new ArrayList<>(messages);
        messages.clear();
        for (Message message : list) {
            UIMessage row = UIMessage.obtain(message);
            for (UIMessage before : old) {
                if (before.getMessage().getMessageId() == message.getMessageId()) {
                    row.setChecked(before.isChecked());
                }
            }
            messages.add(row);
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            for (UIMessage row : messages) {
                row.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /** The checked messages, oldest first. */
    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        for (UIMessage row : messages) {
            if (row.isChecked()) {
                checked.add(row.getMessage());
            }
        }
        return checked;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessage().getMessageId();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are built anew each time, since row providers make views of their own kinds.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UIMessage row = messages.get(position);
        Message message = row.getMessage();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout line = new LinearLayout(context);
        line.setPadding(padding, padding / 2, padding, padding / 2);
        line.setGravity(Gravity.CENTER_VERTICAL);
        CheckBox check = new CheckBox(context);
        check.setVisibility(selectMode && allowShowCheckButton(message) ? View.VISIBLE : View.GONE);
        check.setChecked(row.isChecked());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                row.setChecked(isChecked);
            }
        });
        line.addView(check);

        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setGravity(sent ? Gravity.END : Gravity.START);
        TextView name = new TextView(context);
        name.setText(senderName(message));
        bindPortraitClicks(name, message);
        bubble.addView(name);
        bubble.addView(contentView(position, row, parent));
        FrameLayout holder = new FrameLayout(context);
        holder.addView(bubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, sent ? Gravity.END : Gravity.START));
        line.addView(holder, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return line;
    }

    /** The sender's name stands for the avatar: taps on it go to the ConversationClickListener. */
    private void bindPortraitClicks(View name, final Message message) {
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(v.getContext(), message.getConversationType(), sender(message),
                            message.getTargetId());
                }
            }
        });
        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onUserPortraitLongClick(v.getContext(), message.getConversationType(),
                        sender(message), message.getTargetId());
            }
        });
    }

    /** The sender as cached, or a user with just the sender's id while the cache lacks it. */
    private static UserInfo sender(Message message) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        return user != null ? user : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
    }

    private String senderName(Message message) {
        String senderId = message.getSenderUserId();
        if (TextUtils.isEmpty(senderId)) {
            return "";
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(senderId);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : senderId;
    }

    @SuppressWarnings("unchecked")
    private View contentView(int position, UIMessage row, ViewGroup parent) {
        MessageContent content = row.getMessage().getContent();
        IContainerItemProvider.MessageProvider provider = content == null ? null : RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            View view = provider.newView(context, parent);
            provider.bindView(view, position, row);
            return view;
        }
        if (content instanceof ImageMessage && ((ImageMessage) content).getThumUri() != null) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight((int) (160 * context.getResources().getDisplayMetrics().density));
            image.setImageURI(((ImageMessage) content).getThumUri());
            return image;
        }
        TextView text = new TextView(context);
        text.setText(summary(content));
        return text;
    }

    /** The text of a content type without a row provider. */
    private static CharSequence summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音] " + ((VoiceMessage) content).getDuration() + "\"";
        } else if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof GroupNotificationMessage) {
            return ((GroupNotificationMessage) content).getMessage();
        }
        return content == null ? "" : content.getClass().getSimpleName();
    }
}
