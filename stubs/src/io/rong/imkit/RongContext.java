/*
 * Stand-in for the RongCloud IM SDK (io.rong.*, the old 2.x API), which no registry here serves. A
 * plain stand-in: no IM cloud is reached; connecting, sending and listing work on a store in this
 * process (RongIMClient), so what one sends is listed back. Written from the project's callers.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context that RongIM.init was given. */
public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.getBaseContext() != application) {
            instance = new RongContext(application);
        }
    }

    /** The context, or null before RongIM.init. */
    public static synchronized RongContext getInstance() {
        return instance;
    }
}
