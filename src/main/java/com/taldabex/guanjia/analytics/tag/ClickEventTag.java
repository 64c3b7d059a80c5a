package com.taldabex.guanjia.analytics.tag;

/**
 * 点击事件打标接口，由{@link AnalyticsTracker}实现
 */
public interface ClickEventTag {
}
