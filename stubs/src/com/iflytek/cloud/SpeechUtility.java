/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves. A plain
 * stand-in: no speech service is reached, so every session ends reporting that no speech was heard.
 * Written from the project's callers: only the members they call or override.
 */
package com.iflytek.cloud;

import android.content.Context;

/** Set up once at start with the application's parameters (e.g. "appid=..."). */
public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(context.getApplicationContext() != null ? context.getApplicationContext() : context, params);
        }
        return utility;
    }
}
