/*
 * Gives the uppercase first pinyin letter of a name's first character, or "#" when it is not A-Z,
 * for grouping people alphabetically.
 */
package com.calsalia.fm.utils;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * 人员按姓名首字母分组(与SideBar的字母一致)
 */
public class LetterUtils {

    /**
     * 取第一个字的拼音首字母(大写)。空串或不是A-Z时返回"#"，例如"张"为"Z"，"1"为"#"。
     */
    public static String getFirstLetter(String chars) {
        if (TextUtils.isEmpty(chars)) {
            return "#";
        }
        // Only the first character is converted; the rest of the name is ignored.
        String pinyin = Pinyin.toPinyin(chars.charAt(0));
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String letter = pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
