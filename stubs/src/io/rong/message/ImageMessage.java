/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A picture: its thumbnail, the local file it was sent from and, once uploaded, its remote URL. */
@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {

    private final Uri thumUri;
    private final Uri localUri;
    private Uri mediaUrl;
    private final boolean full;

    private ImageMessage(Uri thumUri, Uri localUri, boolean full) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.full = full;
    }

    /** full: send the original picture rather than a compressed one. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean full) {
        return new ImageMessage(thumUri, localUri, full);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** The remote URL, or null: no upload service is reached here, so pictures stay local. */
    public Uri getMediaUrl() {
        return mediaUrl;
    }
}
