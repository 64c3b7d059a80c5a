package com.selvevio.plugin.common.library.widget.jazzyviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.selvevio.plugin.common.library.application.ApplicationProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Resource, size and text helpers that read the plug-in application's context
 * (ApplicationProxy.init must have run).
 */
public class Util {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static Context context() {
        return ApplicationProxy.getSingleInstance().getContext();
    }

    public static String getString(int resId) {
        return context().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return context().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    public static void setImageDrawable(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageDrawable(getDrawable(resId));
        }
    }

    /**
     * dp to px, rounded: 10dp on a density of 1.5 gives 15px.
     */
    public static int dip2px(int dp) {
        float density = context().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Number of pages needed for total rows at pageSize rows each: 21 rows of 10 give 3 pages,
     * 20 rows give 2, 0 rows give 0.
     */
    public static int getPageTotal(int total, int pageSize) {
        if (pageSize <= 0 || total <= 0) {
            return 0;
        }
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * Money text with two decimals, rounded half up: 25.5 gives "25.50", 0.125 gives "0.13".
     */
    public static String decimalFormat(double value) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        format.applyPattern("0.00");
        return format.format(new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Colours every occurrence of keyword in text. ignoreCase matches letters in either case.
     */
    public static CharSequence highlightKeyWords(String text, String keyword, int color, boolean ignoreCase) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        String source = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        String key = ignoreCase ? keyword.toLowerCase(Locale.ROOT) : keyword;
        int start = source.indexOf(key);
        while (start >= 0) {
            int end = start + key.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = source.indexOf(key, end);
        }
        return spannable;
    }

    /**
     * Runs r on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable r, int delayMillis) {
        sMainHandler.postDelayed(r, delayMillis);
    }
}
