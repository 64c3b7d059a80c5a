/*
 * Static helpers for storage paths, toast forwarding, a SIM-state check and a click-debounce
 * guard. The paths are built once, when the class loads, from the external storage root and the
 * package name through joinPaths. The toast helpers forward to ToastUtils. isDoubleClick keeps its
 * state in one static timestamp that all callers share.
 */
package com.taldabex.guanjia.framework.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.selvevio.sdk.utils.PackageUtil;

import java.io.File;

/**
 * 保存缓存的地方
 */
public class AppStorageUtils {

	/**
	 * 默认的存储根目录
	 */
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * 默认的应用存储目录
	 */
	public static final String appRootPath = joinPaths(externalStoragePath, PackageUtil.getPackageName(GJApplicationUtils.getContext()));

	/**
	 * 文件保存的文件夹路径（结果未保存）
	 */
	static {
		joinPaths(appRootPath, "save");
	}

	/**
	 * 拼接文件路径
	 *
	 * @param paths
	 * @return
	 */
	public static String joinPaths(String... paths) {
		StringBuilder builder = new StringBuilder();

		for (String token : paths) {
			// Each token gets exactly one leading separator and loses one trailing separator, so
			// joinPaths("/sdcard/", "pkg") gives "/sdcard/pkg". A null token throws, and an empty
			// token adds a lone separator.
			if (!token.startsWith(File.separator)) {
				builder.append(File.separator);
			}

			if (token.endsWith(File.separator)) {
				token = token.substring(0, token.length() - 1);
			}
			builder.append(token);
		}

		return builder.toString();
	}

	/**
	 * 提示信息，不传时长参数
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		showToastWithDuration(context, msg, 2);
	}
	/**
	 * 提示信息，始终长时间显示
	 * @param context
	 * @param msg
	 * @param duration 未使用
	 */
	public static void showToastWithDuration(Context context, String msg, int duration) {
		if (msg != null && !msg.equals("")) {
			// null and "" are filtered here, and ToastUtils also returns early on empty text.
			ToastUtils.showLongToast(context, msg);
		}
	}

	/**
	 * SIM卡是否可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean isSimReady(Context context) {
		TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		boolean ready = true;

		// Any state other than SIM_STATE_READY, including absent, locked or unknown, yields false.
		switch (mgr.getSimState()) {
			case TelephonyManager.SIM_STATE_READY:
				ready = true;
				break;
			default:
				ready = false;
				break;
		}

		return ready;
	}

	/**
	 * 判断此点击事件是否是一个双击事件, 避免重复点击2次以上
	 *
	 * @return
	 */
	private static long lastClickTime;

	public synchronized static boolean isDoubleClick() {
		long current = System.currentTimeMillis();
		long timeD = current - lastClickTime;

		// The window is measured from the last accepted click, because rejected taps do not update
		// lastClickTime. After a tap accepted at 0 ms, a tap at 300 ms is rejected and one at 600
		// ms is accepted. Math.abs also rejects a clock that moves backwards by less than 500 ms.
		if (Math.abs(timeD) < 500) {
			return true;
		}
		lastClickTime = current;
		return false;
	}

}
