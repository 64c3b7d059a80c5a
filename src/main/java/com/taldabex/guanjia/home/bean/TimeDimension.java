package com.taldabex.guanjia.home.bean;

/**
 * 统计的时间维度，value 是接口和 Intent 里用的数值（1 月，2 年）。
 */
public enum TimeDimension {
    month(1),
    year(2);

    private final int value;

    TimeDimension(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
