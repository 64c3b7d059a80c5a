/*
 * Writes 0 to 9999 in Chinese digits with place units, putting a single "零" before a non-zero
 * digit that follows one or more zeros and dropping trailing zeros.
 */
package com.calsalia.fm.utils;

/**
 * 把分类层级数字写成中文，用于"第X级"的标签，例如1为"一"，10为"十"，12为"十二"，25为"二十五"，105为"一百零五"。
 */
public class NumberToChinese {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 0到9999；超出范围时返回阿拉伯数字
     */
    public static String convert(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return DIGITS[0];
        }
        String text = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        // Set when a zero follows written digits; one "零" stands for a run of zeros, e.g. 1001
        // gives "一千零一". Trailing zeros never flush it, so 1000 gives "一千".
        boolean pendingZero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                pendingZero = sb.length() > 0;
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            // 10到19读作"十X"而不是"一十X"
            if (!(digit == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(DIGITS[digit]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
