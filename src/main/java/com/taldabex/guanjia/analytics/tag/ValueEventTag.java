package com.taldabex.guanjia.analytics.tag;

/**
 * 项内容打标接口，由{@link AnalyticsTracker}实现
 */
public interface ValueEventTag {
}
