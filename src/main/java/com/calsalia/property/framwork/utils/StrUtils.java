package com.calsalia.property.framwork.utils;

/**
 * String checks.
 */
public class StrUtils {

    /**
     * True for null, "" and the text "null" that some answers carry for a missing value.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
