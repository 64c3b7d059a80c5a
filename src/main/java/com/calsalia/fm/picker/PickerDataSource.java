/*
 * Supplies a picker with its option count and a per-position value.
 */
package com.calsalia.fm.picker;

/**
 * 选择器的数据源
 */
public interface PickerDataSource {
    int getCount();      // 包含所有选项的数量的
    int getTextForPosition(int pos);     // 通过下标找到文本
}
