/*
 * Shows toasts centred on screen. The short, long and resource variants share one cached Toast, so
 * each call resets that same toast's text and duration. The custom variant keeps a separate toast
 * whose view is inflated again on every call. showToastSafely compares thread ids and posts the
 * short toast to the main looper when it is called from another thread.
 */
package com.taldabex.guanjia.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;

/**
 * 自定义 Toast
 *
 */
public class ToastUtils {

	private static Toast sharedToast;
	private static Toast customToast;

	public static void showShortToast(Context context, String msgInfo) {
		if (TextUtils.isEmpty(msgInfo)) {
			return;
		}
		if (sharedToast == null) {
			// Later calls reuse the toast through setText and set their own duration. The
			// application context keeps the cached toast from holding an activity.
			sharedToast = Toast.makeText(context.getApplicationContext(), msgInfo, Toast.LENGTH_SHORT);
		} else {
			sharedToast.setText(msgInfo);
			sharedToast.setDuration(Toast.LENGTH_SHORT);
		}
		sharedToast.setGravity(Gravity.CENTER, 0, 0);
		sharedToast.show();
	}

	public static void showLongToast(Context context, String msgInfo) {
		if (TextUtils.isEmpty(msgInfo)) {
			return;
		}
		if (sharedToast == null) {
			sharedToast = Toast.makeText(context.getApplicationContext(), msgInfo, Toast.LENGTH_LONG);
		} else {
			sharedToast.setText(msgInfo);
			sharedToast.setDuration(Toast.LENGTH_LONG);
		}
		sharedToast.setGravity(Gravity.CENTER, 0, 0);
		sharedToast.show();
	}

	public static void showCustomToast(Context context, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		// The toast is created once, but a fresh view is inflated on every call and replaces the
		// previous one.
		if (customToast == null) {
			customToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.pc_common_toast_with_icon, null);
		TextView tv = (TextView) view.findViewById(R.id.toast_text);
		tv.setText(msg);
		customToast.setView(view);
		customToast.setDuration(Toast.LENGTH_SHORT);
		customToast.setGravity(Gravity.CENTER, 0, 0);
		customToast.show();
	}

	public static void showToastSafely(final Context context, final String msgInfo) {
		// No other method here switches threads; only this one posts to the main looper when
		// called from another thread.
		if (isMainThread()) {
			showShortToast(context, msgInfo);
		} else {
			Handler handler = new Handler(GJApplicationUtils.getMainThreadLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					showShortToast(context, msgInfo);
				}
			});
		}
	}

	public static void showToastResId(Context ctx, int testRid) {
		if (ctx == null || ctx.getResources() == null) {
			return;
		}

		// An empty string resource is skipped, the same as empty text in the other methods.
		String text = ctx.getResources().getString(testRid);
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (sharedToast == null) {
			sharedToast = Toast.makeText(ctx.getApplicationContext(), ctx.getApplicationContext().getResources().getString(testRid), Toast.LENGTH_SHORT);
		} else {
			sharedToast.setText(ctx.getResources().getString(testRid));
			sharedToast.setDuration(Toast.LENGTH_SHORT);
		}
		sharedToast.setGravity(Gravity.CENTER, 0, 0);
		sharedToast.show();

	}

	private static boolean isMainThread() {
		int mainThreadId = GJApplicationUtils.getMainThreadId();
		// Compares the calling thread's id with the main thread id stored by GJApplicationUtils.
		return android.os.Process.myTid() == mainThreadId;
	}
}
