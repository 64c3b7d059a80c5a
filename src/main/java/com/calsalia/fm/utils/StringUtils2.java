/*
 * Static string helpers that treat the literal text "null" as empty, test for an http prefix, and
 * strip line breaks.
 */
package com.calsalia.fm.utils;

import android.text.TextUtils;

/**
 * 功能 字符串处理工具类
 */
public class StringUtils2 {
    /**
     * 功能 判断字符串为Null
     */
    public static boolean isEmptyOrNull(final String checkString) {
        // A missing or empty value and the four-character text "null" are all reported as absent.
        return TextUtils.isEmpty(checkString) || "null".equals(checkString);
    }

    /**
     * 功能 判断是否是Http开头
     *
     * @param url .
     */
    public static boolean isHttpUrl(String url) {
        if (isEmptyOrNull(url)) {
            return false;
        }
        String lowerCaseUrl = url.toLowerCase();
        return lowerCaseUrl.startsWith("http") || lowerCaseUrl.startsWith("https");
    }

    /**
     * 功能 替换换行符
     *
     * @param originalString .
     */
    public static String removeLineBreaks(String originalString) {
        if (TextUtils.isEmpty(originalString)) {
            return "";
        }
        // Removes real CR and LF characters as well as their typed spellings such as backslash-n,
        // slash-n and double-slash-r, so a stored "a" + backslash-n + "b" becomes "ab".
        return originalString.replaceAll("\\\\n|\\n|/n|//n|\\\\r|\\r|//r|/r|\\n\\r|\\r\\n", "");
    }


}
