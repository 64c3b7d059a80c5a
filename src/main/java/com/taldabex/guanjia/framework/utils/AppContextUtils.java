/*
 * Static helpers that reach the application context held by GJApplicationUtils, and use it for a
 * main-thread Handler and for string, drawable and color lookups. Each resource helper goes
 * through getAppResources, which goes through getAppContext, so all of them need that context to
 * be set before they are used.
 */
package com.taldabex.guanjia.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;

/**
 * 程序上下文管理工具
 * 
 *
 */
public class AppContextUtils {

	/**
	 * 获取应用上下文
	 * 
	 * @return
	 */
	public static Context getAppContext() {
		return GJApplicationUtils.getContext();
	}

	/**
	 * 创建主线程的Handler
	 * 
	 * @return
	 */
	public static Handler createMainHandler() {
		Looper looper = GJApplicationUtils.getMainThreadLooper();
		// A new Handler is built on every call and is not kept anywhere, so a runnable posted
		// through postDelayedOnMain cannot later be removed through a shared handler.
		Handler handler = new Handler(looper);
		return handler;
	}

	/**
	 * 往主线程发送消息，并指定延迟时间，返回是否加入成功
	 * 
	 * @param r
	 * @param delay
	 * @return
	 */
	public static boolean postDelayedOnMain(Runnable r, long delay) {
		Handler handler = createMainHandler();
		// postDelayed returns false when the message could not be queued, for example when the
		// main looper is quitting.
		boolean result = handler.postDelayed(r, delay);
		return result;
	}

	/**
	 * 获取资源对象
	 * 
	 * @return
	 */
	public static Resources getAppResources() {
		return getAppContext().getResources();
	}



	/**
	 * 获取String
	 * 
	 * @param resId
	 * @return
	 */
	public static String getStringById(int resId) {
		return getAppResources().getString(resId);
	}

	/**
	 * 获取Drawable
	 * 
	 * @param resId
	 * @return
	 */
	public static Drawable getDrawableById(int resId) {
		return getAppResources().getDrawable(resId);
	}

	/**
	 * 获取Color
	 * 
	 * @param resId
	 * @return
	 */
	public static int getColorById(int resId) {
		return getAppResources().getColor(resId);
	}
}
