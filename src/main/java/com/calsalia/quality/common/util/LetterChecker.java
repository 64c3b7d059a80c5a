package com.calsalia.quality.common.util;

/**
 * Tells whether a name's first pinyin letter is one the index side bar lists (A to Z). The pinyin
 * of a Chinese character is upper case; anything else (digits, signs, lower-case latin) is grouped
 * under "#".
 */
public class LetterChecker {

    public static boolean isAlphabetic(Character letter) {
        return letter != null && letter >= 'A' && letter <= 'Z';
    }
}
