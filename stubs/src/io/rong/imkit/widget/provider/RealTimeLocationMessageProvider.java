/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

/** Draws a location message as a row with its place name and coordinates. */
@ProviderTag(messageContent = LocationMessage.class)
public class RealTimeLocationMessageProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ((TextView) v).setText(getContentSummary(content) + "\n" + content.getLat() + ", " + content.getLng());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置] " + (data.getPoi() == null ? "" : data.getPoi()));
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, LocationMessage content, UIMessage message) {
    }
}
