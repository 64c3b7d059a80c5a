package com.calsalia.sc.signin;

import android.support.annotation.Nullable;

/**
 * Null-safe emptiness check. Whitespace-only text counts as not empty.
 */
public class TextChecker {

    /**
     * @return true if and only if text is null or empty
     */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
