package com.taldabex.guanjia.home.bean;

/**
 * 统计类型，value 是接口和 Intent 里用的数值（1 标准报事，2 投诉，3 品质完成率）。
 */
public enum StatisticsType {
    standard_report(1),
    complaints(2),
    quality_completion_rate(3);

    private final int value;

    StatisticsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
