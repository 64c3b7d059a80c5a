/*
 * Filters each edit to a numeric text field so that the value stays a plain decimal. A lone point
 * in an empty field becomes "0.", a zero typed at the start is refused, a second point is refused,
 * and a digit typed after the point is refused once two decimals exist. Android calls filter
 * before it applies a change: returning source keeps the change, "" drops the inserted text, and
 * any other string replaces it.
 */
package com.calsalia.fm.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String editText = dest.toString();
            // Typing "." into an empty field inserts "0." instead, so the value never starts with
            // a bare point.
            if (editText.length() == 0 && ".".equals(source)) {
                return "0.";
            }
            // When the field holds only "0", any insert other than "." is dropped, so a "0" can
            // only be followed by a point.
            if ("0".equals(editText) && !".".equals(source)) {
                return "";
            }
            //首先判断小数点前面的数据
            String preText = null;
            String backText = null;
            // pointIndex is -1 when there is no point. With a point, preText is the integer part
            // and backText runs from the point to the second-last character. For example, "12.34"
            // gives preText "12" and backText ".3".
            int pointIndex = editText.indexOf(".");
            //存在小数点
            if (pointIndex >= 0) {
                //小数点前面数据
                preText = editText.substring(0, pointIndex);
                //小数点后面数据
                backText = editText.substring(pointIndex, editText.length() - 1);
            } else {
                preText = editText;
            }
            //编辑框中待发生改变的内容的起始位置 <= 小数点前面数据长度
            if (dstart <= preText.length()) {
                //需要输入小数点
                if (".".equals(source)) {
                    // The replaced range ends at or before the existing point, so that point would
                    // survive and the field would hold two points.
                    if (pointIndex >= 0 && dend <= pointIndex) {
                        return "";
                    }
                    // length is the number of integer digits that would end up after the new
                    // point. For "12345", a point at dstart 3 gives length 2 and "123.45" is
                    // accepted, while a point at dstart 2 gives length 3 and is refused.
                    int length = preText.length() - dstart;
                    if (length > 2) {
                        return "";
                    }
                    return source;
                } else if ("0".equals(source) && dstart == 0) {//防止0开头
                    return "";
                } else {
                    //整数部分长度限制
                    if (preText.length() < 50) {
                        return source;
                    } else {
                        String text = "1000000";
                        if (text.equals(preText) && "0".equals(source)) {
                            return source;
                        } else {
                            return "";
                        }
                    }
                }
            } else {
                // The existing point is before dstart, so a second one is refused here too.
                if (".".equals(source)) {
                    return "";
                }
                //小数点后已有两位时不再输入
                if ((!TextUtils.isEmpty(backText))
                        && dstart >= preText.length() + 1 && backText.length() >= 2) {
                    // backText holds the point plus one digit once two decimals exist. For
                    // example, "1.55" gives backText ".5" (length 2), so a further digit after the
                    // point is refused.
                    return "";
                } else {
                    return source;
                }
            }
        }
    }
