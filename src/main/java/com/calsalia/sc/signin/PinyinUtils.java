/*
 * Converts Chinese text to pinyin through the pinyinhelper library. One method gives an uppercase
 * index letter for the first character, and the other joins the pinyin of the whole string with no
 * separator.
 */
package com.calsalia.sc.signin;

import android.text.TextUtils;

public class PinyinUtils {

    public static String getFirstLetter(String chars) {
        // Falls back to "#" for empty input, or when the converted first character does not start
        // with A to Z, as with a digit.
        String letter = "#";
        if (!TextUtils.isEmpty(chars)) {
            char firstChar = chars.charAt(0);
            String firstLetter = String.valueOf(com.github.promeg.pinyinhelper.Pinyin.toPinyin(firstChar).toUpperCase().charAt(0));
            if (firstLetter.matches("[A-Z]")) {
                return firstLetter;
            }
        }
        return letter;

    }

    public static String toPinyin(String str) {
        if (!TextUtils.isEmpty(str)) {
            return com.github.promeg.pinyinhelper.Pinyin.toPinyin(str, "");
        }
        return "";
    }
}
