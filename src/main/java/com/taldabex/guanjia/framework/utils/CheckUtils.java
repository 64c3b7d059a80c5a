package com.taldabex.guanjia.framework.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * 检测工具类
 *
 */
public class CheckUtils {

	/**
	 * False for both a null list and an empty one.
	 */
	public static boolean hasItems(List collections) {
		return collections != null && collections.size() > 0;
	}

	public static boolean isHttpUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return url.startsWith("http://") || url.startsWith("https://");
	}

}
