/*
 * Input filter for money amounts: a point typed into an empty field becomes "0.", a second point
 * is refused, the integer part accepts typing only while under seven digits, and decimals stop at
 * two.
 */
package com.calsalia.property.input.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 已存在内容
        String destStr = dest.toString();
        if (destStr.length() == 0 && ".".equals(source)) {
            return "0.";
        }

        String integerStr = destStr;
        String decimalStr = null;
        int index = destStr.indexOf(".");
        if (index >= 0) {
            integerStr = destStr.substring(0, index);
            // decimalStr includes the point but drops the last character: "12.34" gives ".3",
            // length 2, so a third decimal is refused, while "12.3" gives "." and a second decimal
            // is still allowed.
            decimalStr = destStr.substring(index, destStr.length() - 1);
        }
        // A second point is refused unless the replaced text holds the existing one.
        if (".".equals(source) && index >= 0 && (dstart > index || dend <= index)) {
            return "";
        }
        // 即将要输入的位置是否在整数部分
        if (dstart <= integerStr.length()) {
            // 输入小数点时，小数点后的位数不能超过两位
            if (".".equals(source)) {
                // Digits from dstart onward become decimals, so "12345" with the point at 2 would
                // leave three decimals and is refused.
                if (integerStr.length() - dstart > 2) {
                    return "";
                }
                return source;
            }
            //整数部分只能输入一个0
            if ("0".equals(source) && dstart == 0) {
                return "0";
            }
            //整金额默认不能超过1000000，如果大于7位数又不等于1000000不允许输入
            if (integerStr.length() < 7) {
                return source;
            } else {
                if ("1000000".equals(integerStr) && "0".equals(source)) {
                    return "";
                } else {
                    return "";
                }
            }
        } else {
            // 是输入小数部分的内容
            // 点后面部分超出了两位
            if (!TextUtils.isEmpty(decimalStr)
                    && dstart >= integerStr.length() + 1
                    && decimalStr.length() >= 2) {
                return "";
            }
            return source;
        }
    }
}
