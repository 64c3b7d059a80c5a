/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The screen of one conversation, named by its URI (rong://{package}/conversation/{type}?targetId=..):
 * its messages (refreshed whenever the store changes) above the input bar. A tap or long tap on a
 * row goes to RongIM's ConversationClickListener. In select mode (setMoreActionState) rows get
 * check boxes and the input bar gives way to the buttons of getMoreClickActions().
 */
public class ConversationFragment extends UriFragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private LinearLayout actionBar;

    private final Runnable storeListener = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    /** The adapter of the message list; subclasses may supply their own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** The buttons shown in select mode; none by default. */
    public List<IClickActions> getMoreClickActions() {
        return Collections.emptyList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri uri = getUri();
        // a fragment declared in a layout reads the rong:// URI of its activity, as the SDK does
        if (uri == null && getActivity() != null) {
            uri = getActivity().getIntent().getData();
        }
        if (uri != null) {
            List<String> segments = uri.getPathSegments();
            if (!segments.isEmpty()) {
                conversationType = Conversation.ConversationType.fromName(segments.get(segments.size() - 1));
            }
            targetId = uri.getQueryParameter("targetId");
        }
        if (conversationType == null) {
            conversationType = Conversation.ConversationType.PRIVATE;
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(view.getContext(), view, adapter.getItem(position).getMessage());
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null
                        && listener.onMessageLongClick(view.getContext(), view, adapter.getItem(position).getMessage());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        actionBar = new LinearLayout(context);
        actionBar.setVisibility(View.GONE);
        root.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        extension = new RongExtension(context, this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addStoreListener(storeListener);
        reload();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeStoreListener(storeListener);
        super.onStop();
    }

    private void reload() {
        if (adapter != null && targetId != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
            adapter.setMessages(RongIMClient.getInstance().getMessages(conversationType, targetId));
        }
    }

    /** Whether this screen offers select mode (the "more" actions) for its messages; off by default. */
    public boolean showMoreClickItem() {
        return false;
    }

    /** Enters select mode with the row of uiMessage checked, where the screen offers it. */
    public void setMoreActionState(UIMessage uiMessage) {
        if (adapter == null || !showMoreClickItem()) {
            return;
        }
        adapter.setSelectMode(true);
        for (int i = 0; i < adapter.getCount(); i++) {
            UIMessage row = adapter.getItem(i);
            if (uiMessage != null && row.getMessage().getMessageId() == uiMessage.getMessage().getMessageId()) {
                row.setChecked(true);
            }
        }
        adapter.notifyDataSetChanged();
        actionBar.removeAllViews();
        for (final IClickActions action : getMoreClickActions()) {
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(action.obtainDrawable(getContext()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick(ConversationFragment.this);
                }
            });
            actionBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        actionBar.setVisibility(View.VISIBLE);
        extension.setVisibility(View.GONE);
    }

    /** Leaves select mode: check boxes go, the input bar comes back. */
    public void resetMoreActionState() {
        if (adapter == null) {
            return;
        }
        adapter.setSelectMode(false);
        actionBar.setVisibility(View.GONE);
        extension.setVisibility(View.VISIBLE);
    }

    /** The messages checked in select mode, oldest first. */
    public List<Message> getCheckedMessages() {
        return adapter == null ? Collections.<Message>emptyList() : adapter.getCheckedMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            for (IPluginModule plugin : extension.getPlugins()) {
                plugin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
