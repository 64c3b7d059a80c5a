/*
 * Stand-in for the support library's EmojiCompat (com.android.support:support-emoji 28.0.0), which
 * no registry here serves at any version. Written from the project's callers: only what they call.
 */
package android.support.text.emoji;

/**
 * Holds the emoji configuration that the application sets up at start. This build has no emoji
 * font: text keeps the system's own emoji.
 */
public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /** Sets up the single EmojiCompat with the given configuration; later calls keep the first one. */
    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** Where the emoji data comes from. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
