package com.taldabex.guanjia.analytics.tag;

/**
 * 项曝光打标接口，由{@link AnalyticsTracker}实现
 */
public interface ExposureEventTag {
}
