/*
 * Singleton that forwards events and page start and end calls to the statistics library's shared
 * instance. The one-argument onEvent and onPageStart pass null attributes.
 */
package com.selvevio.sdk.manager;

import com.qd.stat.QdStatistics;

import java.util.Map;

/**
 * 埋点入口：事件与页面停留交给统计 SDK（QdStatistics），未初始化时它不记录。
 */
public class QDAnalysisManager {
    private static QDAnalysisManager instance;

    private QDAnalysisManager() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls all receive the same instance.
     */
    public static synchronized QDAnalysisManager getInstance() {
        if (instance == null) {
            instance = new QDAnalysisManager();
        }
        return instance;
    }

    public void onEvent(String eventId) {
        QdStatistics.INSTANCE.onEvent(eventId, null);
    }

    public void onEvent(String eventId, Map<String, String> attributes) {
        QdStatistics.INSTANCE.onEvent(eventId, attributes);
    }

    public void onPageStart(String pageName) {
        QdStatistics.INSTANCE.onPageStart(pageName, null);
    }

    public void onPageEnd(String pageName) {
        QdStatistics.INSTANCE.onPageEnd(pageName);
    }
}
