package com.selvevio.plugin.common.library.utils;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtils {

    /**
     * Two clicks closer than this many milliseconds count as one double click.
     */
    private static final long DIFF = 1000;

    private static long lastClickTime;

    private static int lastButtonId = -1;

    private ButtonUtils() {
    }

    /**
     * True when any button was clicked less than DIFF ms ago; the time of this click is kept
     * either way.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    /**
     * True when the same button (by id) was clicked less than DIFF ms ago. A click on another
     * button is never a double click.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * As isFastDoubleClick(buttonId), with the window diff in milliseconds.
     */
    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD >= 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
