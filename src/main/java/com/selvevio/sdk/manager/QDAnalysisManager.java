package com.selvevio.sdk.manager;

import android.os.SystemClock;

import com.selvevio.sdk.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点入口。统计服务不在本工程重建：事件与页面停留时长只写入日志。
 */
public class QDAnalysisManager {
    private static QDAnalysisManager instance;
    private final Map<String, Long> pageStartTimes = new HashMap<>();

    private QDAnalysisManager() {
    }

    public static synchronized QDAnalysisManager getInstance() {
        if (instance == null) {
            instance = new QDAnalysisManager();
        }
        return instance;
    }

    public void onEvent(String eventId) {
        LogUtil.d("QDAnalysis", "event " + eventId);
    }

    public void onEvent(String eventId, Map<String, String> attributes) {
        LogUtil.d("QDAnalysis", "event " + eventId + " " + attributes);
    }

    public synchronized void onPageStart(String pageName) {
        pageStartTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    /**
     * 没有对应的 onPageStart 时不记录
     */
    public synchronized void onPageEnd(String pageName) {
        Long start = pageStartTimes.remove(pageName);
        if (start != null) {
            LogUtil.d("QDAnalysis", "page " + pageName + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
