/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit.emoticon;

/** Prepares text with emoji for display; the system fonts draw emoji here, so the text stays as it is. */
public class AndroidEmoji {

    private AndroidEmoji() {
    }

    public static CharSequence ensure(String text) {
        return text == null ? "" : text;
    }
}
