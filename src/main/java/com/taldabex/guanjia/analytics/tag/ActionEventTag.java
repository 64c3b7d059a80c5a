package com.taldabex.guanjia.analytics.tag;

/**
 * 执行动作打标接口，由{@link AnalyticsTracker}实现
 */
public interface ActionEventTag {
}
