package com.taldabex.guanjia.analytics.tag;

/**
 * 自定义打标接口，由{@link AnalyticsTracker}实现
 */
public interface CustomEventTag {
}
