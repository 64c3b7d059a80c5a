/*
 * Stand-in for the support library's BundledEmojiCompatConfig (com.android.support:support-emoji-bundled
 * 28.0.0), which no registry here serves at any version.
 */
package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

/** An EmojiCompat configuration that would read the emoji font bundled with the application. */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
