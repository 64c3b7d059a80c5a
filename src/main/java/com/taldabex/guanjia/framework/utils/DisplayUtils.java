/*
 * Screen and density helpers, a manifest meta-data reader and a sizing rule for a horizontal list.
 * Screen width is read once from the display metrics and cached in a static field for every later
 * caller. fitListViewWidth combines that cached width with dpToPx to cap the list's width.
 */
package com.taldabex.guanjia.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.taldabex.image.widget.listview.horizontal.HorizontalListView;

/**
 * 显示工具类
 *
 */
public class DisplayUtils {
    /**
     * Zero means the width has not been read yet; once set, it is never refreshed.
     */
    private static int screenWidth = 0;

    public static int getScreenWidth(Context context) {
        if (screenWidth != 0) {
            return screenWidth;
        }
        screenWidth = queryScreenWidth(context);
        return screenWidth;
    }

    public static int queryScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int dpToPx(Activity activity, int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // densityDpi divided by 160 is the dp-to-pixel scale, and the result is truncated toward
        // zero: 10 dp at 480 dpi gives 10 * 3.0 = 30 px.
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    public static String getMetaDataString(Context context, String key) {
        String result = null;
        // Returns null for a null context, an empty key, a package that cannot be found, absent
        // meta-data or a key with no string value.
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null) {
                        result = info.metaData.getString(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void fitListViewWidth(Activity activity, HorizontalListView listView) {
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        // 计算单个的view的宽度
        View child = listAdapter.getView(0, null, listView);
        // measure(0, 0) passes UNSPECIFIED specs, so the child reports its natural size. The total
        // assumes every item is as wide as item 0: 5 items of 100 px give 500 px.
        child.measure(0, 0);
        int totalWidth = child.getMeasuredWidth() * (listAdapter.getCount());
        int screenWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 80);
        LinearLayout.LayoutParams params;
        // The limit is the cached screen width minus 80 dp. Wider content pins the list to that
        // limit, and narrower content wraps. On a 1080 px screen at 480 dpi, 80 dp is 240 px, so
        // the limit is 840 px.
        if (totalWidth > screenWidth) {
            params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        listView.setLayoutParams(params);
    }
}
