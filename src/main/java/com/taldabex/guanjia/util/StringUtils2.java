/*
 * True only for null or zero-length character sequences.
 */
package com.taldabex.guanjia.util;

import android.support.annotation.Nullable;

public class StringUtils2 {
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
}
