package com.calsalia.sc.signin;

/**
 * Helpers for grouping names by the first letter of their pinyin.
 */
public class ScPinyinHelper {

    /**
     * True for the Latin letters a-z and A-Z only.
     */
    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
