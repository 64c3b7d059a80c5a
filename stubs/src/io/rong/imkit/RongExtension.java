/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The input bar of a conversation: a text box with a send button, and a "+" button that opens the
 * panel of plugin buttons from the registered extension modules.
 */
public class RongExtension extends LinearLayout {

    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final LinearLayout pluginPanel;

    public RongExtension(Context context, Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final EditText input = new EditText(context);
        Button more = new Button(context);
        more.setText("+");
        Button send = new Button(context);
        send.setText(R.string.rc_ext_send);
        bar.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pluginPanel = new LinearLayout(context);
        HorizontalScrollView panelScroll = new HorizontalScrollView(context);
        panelScroll.addView(pluginPanel);
        panelScroll.setVisibility(GONE);
        addView(panelScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    RongIM.getInstance().sendMessage(Message.obtain(RongExtension.this.targetId,
                            RongExtension.this.conversationType, TextMessage.obtain(text)), null, null, null);
                    input.setText("");
                }
            }
        });
        final View panel = panelScroll;
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.getVisibility() == VISIBLE) {
                    panel.setVisibility(GONE);
                } else {
                    loadPlugins();
                    panel.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void loadPlugins() {
        plugins.clear();
        pluginPanel.removeAllViews();
        Context context = getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> modules = module.getPluginModules(conversationType);
            if (modules == null) {
                continue;
            }
            for (final IPluginModule plugin : modules) {
                plugins.add(plugin);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setPadding(padding, padding, padding, padding);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(fragment, RongExtension.this);
                    }
                });
                pluginPanel.addView(button);
            }
        }
    }

    /** The plugins now shown, to hand activity results to. */
    public List<IPluginModule> getPlugins() {
        return plugins;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
