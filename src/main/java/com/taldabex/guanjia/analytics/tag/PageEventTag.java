package com.taldabex.guanjia.analytics.tag;

/**
 * 页面访问打标接口，由{@link AnalyticsTracker}实现
 */
public interface PageEventTag {
}
