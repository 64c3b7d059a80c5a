/*
 * Extends RongCloud IM kit's message list adapter so the check button shows only on text and image
 * messages; every other content type returns false.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class SelectableMessageListAdapter extends MessageListAdapter {

    public SelectableMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean allowShowCheckButton(Message message) {
        if(message.getContent() instanceof TextMessage){
            return true;
        }
        if(message.getContent() instanceof ImageMessage){
            return true;
        }
        return false;
    }

}
