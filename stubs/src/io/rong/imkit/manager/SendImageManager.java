/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.manager;

import android.net.Uri;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Sends pictures into a conversation, one image message per picture, in the order given. */
public class SendImageManager {

    private static final SendImageManager INSTANCE = new SendImageManager();

    private SendImageManager() {
    }

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** isFull: send the original pictures. Each picture is its own thumbnail here. */
    public void sendImages(Conversation.ConversationType type, String targetId, List<Uri> imageList, boolean isFull) {
        if (imageList == null) {
            return;
        }
        for (Uri uri : imageList) {
            if (uri != null) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(uri, uri, isFull)),
                        null, null, null);
            }
        }
    }
}
