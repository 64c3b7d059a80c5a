/*
 * Sends analytics events to MobclickAgent through one lazily created shared tracker. Callers first
 * set a Context with withContext, then call trackEvent or trackEventWithArgs, and both pass that
 * stored context to MobclickAgent.onEvent.
 */
package com.taldabex.guanjia.analytics.tag;

import android.content.Context;
import android.support.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker implements
        ClickEventTag, PageEventTag, ExposureEventTag,
        ValueEventTag, CustomEventTag, ActionEventTag {

    private static AnalyticsTracker instance;
    private Context context;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public AnalyticsTracker withContext(Context context) {
        this.context = context;
        return instance;
    }


    /**
     * Reports an event with no attributes, using the context from the latest withContext call.
     */
    public void trackEvent(@NonNull String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The first element is required as the event id. An empty call throws
     * ArrayIndexOutOfBoundsException at eventIds[0].
     */
    public void trackEventWithArgs(@NonNull String... eventIds) {
        Map<String, String> map = new HashMap<>();
        // eventIds[0]为事件名
        for (int i = 1; i < eventIds.length; i++) {
            // Keys count from 1, so ("share", "wx", "1") sends event "share" with {argu1=wx,
            // argu2=1}.
            map.put(("argu" + i), eventIds[i]);
        }
        MobclickAgent.onEvent(context, eventIds[0], map);
    }

}
