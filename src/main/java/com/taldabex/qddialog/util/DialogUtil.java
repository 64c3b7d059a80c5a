/*
 * Static helpers that build and show the app's dialogs: single-button alerts and two-button
 * confirms on ColorDialog, bottom sheets on ActionSheet, loading and progress overlays on
 * KProgressHUD, and a text prompt. Short overloads fill in the class-level defaults and pass down
 * to one fully parameterized method per dialog kind, and only that method configures the widget.
 * Every showing path first asks canShow and returns null instead of a dialog when the context is
 * null or its Activity is finishing, so callers must null-check the result. The two
 * showDialogWithView methods are the exception: they skip that check and leave showing to the
 * caller.
 */
package com.taldabex.qddialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.taldabex.qddialog.R;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;

/**
 * dialog 统一显示入口
 */

public class DialogUtil {
    /**
     * 默认取消按钮文字
     **/
    private static String defaultCancelStr = "取消";
    /**
     * 默认确定按钮文字颜色
     **/
    private static int defaultConfirmColor = R.color.c_ffffff;
    /**
     * 默认确定按钮文字
     **/
    private static String defaultConfirmStr = "确定";
    /**
     * 默认弹框颜色
     **/
    private static String defaultColor = "#ffffff";
    /**
     * 默认标题
     **/
    private static String defaultTitle = "提示";
    /**
     * 默认等待加载框样式
     **/
    private static KProgressHUD.Style defaultStyle = KProgressHUD.Style.SPIN_INDETERMINATE;
    /**
     * 默认等待进度框样式
     **/
    private static KProgressHUD.Style defaultProgressStyle = KProgressHUD.Style.ANNULAR_DETERMINATE;

    /**
     * 默认等待框遮罩透明度
     **/
    private static Float defaultDimAmount = 0.3f;
    /**
     * 默认等待进度框最大进度
     **/
    private static int defaultMaxProgress = 100;
    //底部弹出框默认样式
    private static int defaultActionSheetStyle = R.style.ActionSheetStyleIOS7;


    /**
     * context 为空或所在 Activity 正在结束时不显示
     */
    private static boolean canShow(Context context) {
        // A null context cannot host a window, so the calling helper returns null and nothing is
        // shown.
        if (context == null) {
            return false;
        } else {
            // Only an Activity context is checked for isFinishing; any other Context type, such as
            // the application context, passes straight through to true.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return false;
            }
            return true;
        }
    }

    /**
     * 系统风格alert dialog
     */
    public static Dialog showAlertWithView(Context context, View contentV, ColorDialog.OnPositiveListener listener) {
        // Single-button alert around a caller-supplied view, using the default background color,
        // title and confirm text.
        return showAlertWithView(context, contentV, defaultColor, defaultTitle, defaultConfirmStr, listener);
    }

    public static Dialog showAlertWithView(Context context, View contentV) {
        // A null listener gives a confirm button with the default text and no callback from here.
        return showAlertWithView(context, contentV, null);
    }

    public static Dialog showAlertWithView(Context context, View contentV, String color, String title, String confirmStr, ColorDialog.OnPositiveListener listener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        // Resources.getColor turns the color resource id into an ARGB int; title and content
        // colors are fixed here and are not parameters.
        dialog.setTitleTextColor(context.getResources().getColor(R.color.c_333333));
        dialog.setContentTextColor(context.getResources().getColor(R.color.c_666666));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentV(contentV);
        // Not cancelable, so under standard Dialog behaviour the back key does not close the
        // alert.
        dialog.setCancelable(false);
        // show() runs last, after every setter, so the dialog is fully configured when it appears;
        // the chain relies on setPositiveListener returning the dialog.
        dialog.setPositiveListener(confirmStr, listener).show();
        return dialog;
    }

    /**
     * Caller picks the title; color and confirm text come from the defaults.
     */
    public static Dialog showAlert(Context context, String title, String content, ColorDialog.OnPositiveListener listener) {
        return showAlert(context, defaultColor, title, content, defaultConfirmStr, listener);
    }

    /**
     * The parameter order is content, listener, confirmStr, which differs from the (content,
     * confirmStr) overload below; the title is the default.
     */
    public static Dialog showAlert(Context context, String content, ColorDialog.OnPositiveListener listener, String confirmStr) {
        return showAlert(context, defaultColor, defaultTitle, content, confirmStr, listener);
    }

    public static Dialog showAlert(Context context, String content, ColorDialog.OnPositiveListener listener) {
        return showAlert(context, defaultColor, defaultTitle, content, defaultConfirmStr, listener);
    }

    /**
     * Custom button text but a null listener, so confirming reports nothing back.
     */
    public static Dialog showAlert(Context context, String content, String confirmStr) {
        return showAlert(context, defaultColor, defaultTitle, content, confirmStr, null);
    }

    public static Dialog showAlert(Context context, String content) {
        return showAlert(context, defaultColor, defaultTitle, content, defaultConfirmStr, null);
    }

    /**
     * Same setup as showAlertWithView, except the body is plain text set through setContentText
     * instead of a view.
     */
    public static Dialog showAlert(Context context, String color, String title, String content, String confirmStr, ColorDialog.OnPositiveListener listener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.c_333333));
        dialog.setContentTextColor(context.getResources().getColor(R.color.c_666666));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.setCancelable(false);
        dialog.setPositiveListener(confirmStr, listener).show();
        return dialog;
    }

    /**
     * Fills in the default color and title, then passes everything else through unchanged.
     */
    public static Dialog showConfirmWithView(Context context, View contentV, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        return showConfirmWithView(context, contentV, defaultColor, defaultTitle, confirmStr, listener, cancelStr, negativeListener);
    }

    public static Dialog showConfirmWithView(Context context, View contentV, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr) {
        // Null negative listener: the cancel button shows cancelStr but has no callback from here.
        return showConfirmWithView(context, contentV, confirmStr, listener, cancelStr, null);
    }

    public static Dialog showConfirmWithView(Context context, View contentV, ColorDialog.OnPositiveListener listener) {
        // All texts come from the defaults; the 5-argument overload then adds a null negative
        // listener.
        return showConfirmWithView(context, contentV, defaultConfirmStr, listener, defaultCancelStr);
    }

    /**
     * Two-button version of showAlertWithView; it does not call setCancelable, so back-key
     * behaviour is left to ColorDialog's own setup.
     */
    public static Dialog showConfirmWithView(Context context, View contentV, String color, String title, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.c_333333));
        dialog.setContentTextColor(context.getResources().getColor(R.color.c_666666));
        // The confirm text color is the fixed resource c_fe5f36 here, while the text confirms take
        // it as a parameter.
        dialog.setPositiveTextColor(context.getResources().getColor(R.color.c_fe5f36));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentV(contentV);
        dialog.setPositiveListener(confirmStr, listener);
        // The negative setter comes last in the chain and calls show(), so both buttons are wired
        // before display.
        dialog.setNegativeListener(cancelStr, negativeListener).show();
        return dialog;
    }

    /**
     * Adds the default color and goes to the 8-argument overload, which in turn adds
     * defaultConfirmColor.
     */
    public static Dialog showConfirm(Context context, String title, String content, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        return showConfirm(context, defaultColor, title, content, confirmStr, listener, cancelStr, negativeListener);
    }

    /**
     * A standalone version of the 9-argument showConfirm with the default color and title; its one
     * extra setting is setCanceledOnTouchOutside(false).
     */
    public static Dialog showConfirmWithOutside(Context context, String content, String confirmStr, int confirmColor, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(defaultColor);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.c_333333));
        dialog.setContentTextColor(context.getResources().getColor(R.color.c_666666));
        // confirmColor must be a color resource id, not an ARGB value, because getColor looks it
        // up and throws Resources.NotFoundException for an id that does not exist.
        dialog.setPositiveTextColor(context.getResources().getColor(confirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitle(defaultTitle);
        dialog.setContentText(content);
        dialog.setPositiveListener(confirmStr, listener);
        // Taps outside the dialog do not close it; cancelling with the back key is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeListener(cancelStr, negativeListener).show();
        return dialog;
    }

    public static Dialog showConfirm(Context context, String title, String content, String confirmStr, ColorDialog.OnPositiveListener listener) {
        // Cancel gets the default text and a null listener.
        return showConfirm(context, title, content, confirmStr, listener, defaultCancelStr, null);
    }

    /**
     * Goes straight to the 8-argument overload with default color, confirm text and cancel text,
     * and no cancel callback.
     */
    public static Dialog showConfirm(Context context, String title, String content, ColorDialog.OnPositiveListener listener) {
        return showConfirm(context, defaultColor, title, content, defaultConfirmStr, listener, defaultCancelStr, null);
    }

    /**
     * The default title is used.
     */
    public static Dialog showConfirm(Context context, String content, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        // Reaches the 8-argument overload through the 7-argument titled one, which adds the
        // default color.
        return showConfirm(context, defaultTitle, content, confirmStr, listener, cancelStr, negativeListener);
    }

    public static Dialog showConfirm(Context context, String content, String confirmStr, int confirmColor, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        return showConfirm(context, defaultColor, defaultTitle, content, confirmStr, confirmColor, listener, cancelStr, negativeListener);
    }

    /**
     * Gives the same dialog as showConfirm(context, defaultTitle, content, confirmStr, listener):
     * the cancel button gets the default text and no callback.
     */
    public static Dialog showCustomConfirm(Context context, String content, String confirmStr, ColorDialog.OnPositiveListener listener) {
        return showConfirm(context, defaultColor, defaultTitle, content, confirmStr, listener, defaultCancelStr, null);
    }

    /**
     * Both listeners are wired, and the title, color and both button texts are defaults.
     */
    public static Dialog showConfirm(Context context, String content, ColorDialog.OnPositiveListener positiveListener, ColorDialog.OnNegativeListener negativeListener) {
        return showConfirm(context, defaultColor, defaultTitle, content, defaultConfirmStr, positiveListener, defaultCancelStr, negativeListener);
    }

    public static Dialog showConfirm(Context context, String content, ColorDialog.OnPositiveListener listener) {
        // The listener in third position rules out the (title, content, listener) overload, so the
        // trailing null resolves to the negative listener of the overload above.
        return showConfirm(context, content, listener, null);
    }

    public static Dialog showConfirm(Context context, String color, String title, String content, String confirmStr, ColorDialog.OnPositiveListener listener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        // Supplies defaultConfirmColor as the confirm text color resource.
        return showConfirm(context, color, title, content, confirmStr, defaultConfirmColor, listener, cancelStr, negativeListener);
    }

    /**
     * Every showConfirm overload and showCustomConfirm ends here; it calls neither setCancelable
     * nor setCanceledOnTouchOutside, so both follow ColorDialog's defaults.
     */
    public static Dialog showConfirm(Context context, String color, String title, String content, String confirmStr, int confirmColor, ColorDialog.OnPositiveListener positiveListener, String cancelStr, ColorDialog.OnNegativeListener negativeListener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(context.getResources().getColor(R.color.c_333333));
        dialog.setContentTextColor(context.getResources().getColor(R.color.c_666666));
        // confirmColor is resolved as a resource id, so an ARGB int passed by mistake fails the
        // lookup.
        dialog.setPositiveTextColor(context.getResources().getColor(confirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.setPositiveListener(confirmStr, positiveListener);
        dialog.setNegativeListener(cancelStr, negativeListener).show();
        return dialog;
    }

    /**
     * 不显示任何标题
     */
    public static Dialog showNewConfirm(Context context,
                                        int color,
                                        String content,
                                        String confirmStr,
                                        ColorDialog.OnPositiveListener positiveListener,
                                        String cancelStr,
                                        ColorDialog.OnNegativeListener negativeListener) {
        // Passes an empty title, and the 9-argument overload calls setTitleGone after setting it.
        return showNewConfirm(context, color, "", content, confirmStr, defaultConfirmColor,
                positiveListener, cancelStr, negativeListener);
    }

    /**
     * 不显示任何标题
     */
    public static Dialog showNewConfirm(Context context, int color,
                                        String title,
                                        CharSequence content,
                                        String confirmStr,
                                        ColorDialog.OnPositiveListener positiveListener,
                                        String cancelStr,
                                        ColorDialog.OnNegativeListener negativeListener) {
        // color is an int here and selects ColorDialog's int setColor, while the alert and confirm
        // helpers pass a color string.
        return showNewConfirm(context, color, title, content, confirmStr, defaultConfirmColor,
                positiveListener, cancelStr, negativeListener);
    }
    /**
     *  no title dialog
     **/

    public static Dialog showNewConfirmWithoutTitle(Context context, String content, ColorDialog.OnPositiveListener listener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        // No setColor call in either no-title variant, so the background is whatever ColorDialog
        // sets up by itself.
        dialog.setContentTextColor(ContextCompat.getColor(context, R.color.c_333333));
        dialog.setPositiveTextColor(ContextCompat.getColor(context, defaultConfirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitleGone();
        dialog.setContentText(content);
        dialog.setPositiveListener(defaultConfirmStr, listener);
        // Only the two no-title variants set this flag; the other helpers never call it.
        dialog.setIsNormalContent(true);
        // Cancel gets only its text through setNegativeText, with no callback; the overload below
        // wires one through setNegativeListener.
        dialog.setNegativeText(defaultCancelStr).show();
        return dialog;
    }

    public static Dialog showNewConfirmWithoutTitle(Context context, String content, ColorDialog.OnPositiveListener listener, ColorDialog.OnNegativeListener negativeListener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setContentTextColor(ContextCompat.getColor(context, R.color.c_333333));
        dialog.setPositiveTextColor(ContextCompat.getColor(context, defaultConfirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitleGone();
        dialog.setContentText(content);
        dialog.setPositiveListener(defaultConfirmStr, listener);
        dialog.setIsNormalContent(true);
        // Same as the overload above, but cancel clicks reach negativeListener.
        dialog.setNegativeListener(defaultCancelStr, negativeListener).show();
        return dialog;
    }

    /**
     * 隐藏标题的确认框，可指定确定按钮文字颜色
     */
    public static Dialog showNewConfirm(Context context, int color,
                                        String title,
                                        CharSequence content,
                                        String confirmStr,
                                        @ColorRes int confirmColor,
                                        ColorDialog.OnPositiveListener positiveListener,
                                        String cancelStr,
                                        ColorDialog.OnNegativeListener negativeListener) {
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(ContextCompat.getColor(context, R.color.c_333333));
        // Content text uses c_333333 here, where the other titled helpers use c_666666.
        dialog.setContentTextColor(ContextCompat.getColor(context, R.color.c_333333));
        dialog.setPositiveTextColor(ContextCompat.getColor(context, confirmColor));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        // setTitle still runs before setTitleGone, so the title text is stored on the dialog even
        // though setTitleGone comes after it.
        dialog.setTitleGone();
        dialog.setContentText(content);
        dialog.setPositiveListener(confirmStr, positiveListener);
        dialog.setNegativeListener(cancelStr, negativeListener).show();
        return dialog;
    }

    /**
     * 自定义confirmDialog
     */
    public static Dialog showAllConfirm(Context context, int color, String title, String content, String confirmStr, @ColorRes int confirmColor, ColorDialog.OnPositiveListener positiveListener, String cancelStr, @ColorRes int cancelColor, ColorDialog.OnNegativeListener negativeListener) {
        // Fully custom confirm: both button text colors are @ColorRes ids, and
        // ContextCompat.getColor resolves them through the context rather than through Resources
        // directly.
        if (!canShow(context)) return null;
        ColorDialog dialog = new ColorDialog(context);
        dialog.setColor(color);
        dialog.setTitleTextColor(ContextCompat.getColor(context, R.color.c_333333));
        dialog.setContentTextColor(ContextCompat.getColor(context, R.color.c_666666));
        dialog.setPositiveTextColor(ContextCompat.getColor(context, confirmColor));
        // The only helper that sets the cancel text color; every other helper leaves it at
        // ColorDialog's default.
        dialog.setNegativeTextColor(ContextCompat.getColor(context, cancelColor));
        dialog.setAnimationEnable(true);
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.setPositiveListener(confirmStr, positiveListener);
        dialog.setNegativeListener(cancelStr, negativeListener).show();
        return dialog;
    }


    public static ActionSheet showActionSheetWithView(Context context, String title, View view, String cancelText, ActionSheet.CancelClickListener listener) {
        if (!canShow(context)) return null;
        // The fluent chain ends in show(), and its result, the sheet itself, is returned; a null
        // title or cancel text is passed to the setters as is.
        return ActionSheet.init(context).setTitle(title).setTheme(defaultActionSheetStyle).setContentView(view).setCancelText(cancelText, listener).show();
    }

    public static ActionSheet showActionSheetWithView(Context context, View view) {
        // Bare sheet with a null title, null cancel text and null cancel listener.
        return showActionSheetWithView(context, null, view, null, null);
    }

    public static ActionSheet showActionSheetWithView(Context context, View view, String cancelText, ActionSheet.CancelClickListener listener) {
        return showActionSheetWithView(context, null, view, cancelText, listener);
    }

    public static ActionSheet showActionSheet(Context context, String title, String[] itemTexts, boolean cancelableOnTouchOutside, ActionSheet.ItemClikListener itemClikListener, String cancelText, ActionSheet.CancelClickListener cancelListener) {
        if (!canShow(context)) return null;
        // Clears the dismiss listener and turns item-click auto-dismiss on; outside-tap cancelling
        // is the caller's choice.
        ActionSheet actionSheet = ActionSheet.init(context).setTitle(title).setTheme(defaultActionSheetStyle).setItemTexts(itemTexts).setCancelableOnTouchOutside(cancelableOnTouchOutside).setItemClickListener(itemClikListener).setCancelText(cancelText, cancelListener).setDismissListener(null).setItemClickAutoDismiss(true).show();
        return actionSheet;
    }

    public static ActionSheet showActionSheet(Context context, String[] itemTexts, boolean cancelableOnTouchOutside, ActionSheet.ItemClikListener itemClikListener, String cancelText, ActionSheet.CancelClickListener cancelListener) {
        // Same as the titled overload above with the title set to null.
        return showActionSheet(context, null, itemTexts, cancelableOnTouchOutside, itemClikListener, cancelText, cancelListener);
    }

    public static ActionSheet showActionSheet(Context context, String title, String[] ItemText, ActionSheet.ItemClikListener itemClikListener, String cancelText, ActionSheet.CancelClickListener cancelListener, ActionSheet.DismissListener dismissListener, boolean itemClickAutoDismiss) {
        if (!canShow(context)) return null;
        // This variant never calls setCancelableOnTouchOutside, so outside taps follow
        // ActionSheet's default; it exposes the dismiss listener and the auto-dismiss flag
        // instead.
        ActionSheet actionSheet = ActionSheet.init(context).setTitle(title).setTheme(defaultActionSheetStyle).setItemTexts(ItemText).setItemClickListener(itemClikListener).setCancelText(cancelText, cancelListener).setDismissListener(dismissListener).setItemClickAutoDismiss(itemClickAutoDismiss).show();
        return actionSheet;
    }

    public static ActionSheet showActionSheet(Context context, String[] ItemText, ActionSheet.ItemClikListener itemClikListener) {
        // Null cancel text and listener go to the 5-argument overload, which adds a null title, a
        // null dismiss listener and auto-dismiss true.
        return showActionSheet(context, ItemText, itemClikListener, null, null);
    }

    public static ActionSheet showActionSheet(Context context, String[] ItemText, ActionSheet.ItemClikListener itemClikListener, String cancelText, ActionSheet.CancelClickListener cancelListener) {
        // Lands on the titled 8-argument overload, so outside-tap behaviour stays at ActionSheet's
        // default.
        return showActionSheet(context, null, ItemText, itemClikListener, cancelText, cancelListener, null, true);
    }

    public static ActionSheet showActionSheet(Context context, String[] ItemText, boolean cancelableOnTouchOutside, ActionSheet.ItemClikListener itemClikListener, String cancelText, ActionSheet.CancelClickListener cancelListener, ActionSheet.DismissListener dismissListener, boolean itemClickAutoDismiss) {
        if (!canShow(context)) return null;
        // Combines the outside-tap flag with the dismiss listener and the auto-dismiss flag; the
        // title is always null.
        ActionSheet actionSheet = ActionSheet.init(context).setTitle(null).setTheme(defaultActionSheetStyle).setItemTexts(ItemText).setCancelableOnTouchOutside(cancelableOnTouchOutside).setItemClickListener(itemClikListener).setCancelText(cancelText, cancelListener).setDismissListener(dismissListener).setItemClickAutoDismiss(itemClickAutoDismiss).show();
        return actionSheet;
    }


    public static Dialog showDialogWithView(Context context, int layoutID) {
        // Builds the dialog but does not show it and does not call canShow; the caller calls
        // show() on the result.
        Dialog dialog = new Dialog(context, R.style.color_dialog);
        dialog.setContentView(layoutID);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth() gives the screen width in pixels, and writing it into the window
        // attributes before show() asks for a dialog as wide as the screen.
        int width = windowManager.getDefaultDisplay().getWidth();
        dialog.getWindow().getAttributes().width = width;
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close it, so the layout needs its own control that
        // dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog showDialogWithView(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.color_dialog);
        dialog.setContentView(contentView);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Eighty percent of the screen width, truncated: a 1080 px display gives 864, and a 1081
        // px one gives (int) 864.8 = 864.
        dialog.getWindow().getAttributes().width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }


    public static KProgressHUD showLoading(Context context, String label, String details, Float dimAmount) {
        if (!canShow(context)) return null;
        // Indeterminate spinner the user cannot cancel, so the caller must keep the returned HUD
        // and dismiss it.
        KProgressHUD hud = KProgressHUD.create(context).setStyle(defaultStyle).setLabel(label).setDetailsLabel(details).setDimAmount(dimAmount).setCancellable(false).show();
        return hud;
    }

    public static KProgressHUD showLoading(Context context, String label, String details) {
        // Uses the default dim amount of 0.3f behind the HUD.
        return showLoading(context, label, details, defaultDimAmount);
    }

    public static KProgressHUD showLoading(Context context, String label) {
        return showLoading(context, label, null);
    }

    public static KProgressHUD showLoading(Context context) {
        // Shows a fixed loading label with no details line.
        return showLoading(context, "加载中");
    }

    public static KProgressHUD showProgress(Context context, KProgressHUD.Style style, String label, String details, Float dimAmount, int maxProgress, boolean cancellable) {
        if (!canShow(context)) return null;
        // setAutoDismiss(true) is always set here, while cancellable is up to the caller;
        // maxProgress is the scale that later progress values are measured against.
        KProgressHUD kProgressHUD = KProgressHUD.create(context).setStyle(style).setLabel(label).setDetailsLabel(details).setDimAmount(dimAmount).setMaxProgress(maxProgress).setCancellable(cancellable).setAutoDismiss(true).show();
        return kProgressHUD;
    }

    public static KProgressHUD showProgress(Context context, KProgressHUD.Style style, int maxProgress, boolean cancellable) {
        // No label or details, with the default dim amount.
        return showProgress(context, style, null, null, defaultDimAmount, maxProgress, cancellable);
    }

    public static KProgressHUD showProgress(Context context, KProgressHUD.Style style, boolean cancellable) {
        // maxProgress falls back to defaultMaxProgress, which is 100.
        return showProgress(context, style, null, null, defaultDimAmount, defaultMaxProgress, cancellable);
    }

    public static KProgressHUD showProgress(Context context, KProgressHUD.Style style, int maxProgress) {
        // Cancellable defaults to true in this overload.
        return showProgress(context, style, maxProgress, true);
    }

    public static KProgressHUD showProgress(Context context, KProgressHUD.Style style) {
        // Resolves to the (style, boolean) overload, giving a max of 100 and a cancellable HUD.
        return showProgress(context, style, true);
    }

    public static KProgressHUD showProgress(Context context, String label) {
        // Labelled progress with the default determinate style, a max of 100 and a cancellable
        // HUD.
        return showProgress(context, defaultProgressStyle, label, null, defaultDimAmount, defaultMaxProgress, true);
    }

    public static KProgressHUD showProgress(Context context, int maxProgress, boolean cancellable) {
        // Uses the default determinate progress style with the caller's max and cancel flag.
        return showProgress(context, defaultProgressStyle, maxProgress, cancellable);
    }

    public static KProgressHUD showProgress(Context context, int maxProgress) {
        // Default style with a cancellable HUD, through the (style, maxProgress) overload.
        return showProgress(context, defaultProgressStyle, maxProgress);
    }

    public static KProgressHUD showProgress(Context context) {
        // The whole chain gives the default style, no labels, dim 0.3f, max 100 and cancellable
        // true.
        return showProgress(context, defaultProgressStyle);
    }

    /**
     * Prompt callback: it receives the dialog and the EditText's text, read at the moment the
     * confirm button is clicked.
     */
    public interface OnPromptPositiveListener {
        void onClick(ColorDialog dialog, String content);
    }

    public static Dialog showPrompt(Context context, String title, String confirmStr, final OnPromptPositiveListener promptListener, String cancelStr, ColorDialog.OnNegativeListener onNegativeListener) {
        // The context is checked before the view is inflated; the input is only read when the
        // confirm button is clicked.
        if (!canShow(context)) return null;
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // view becomes the dialog's content view.
        View promptView = LayoutInflater.from(context).inflate(R.layout.prompt_dialog_edit, null);
        // Final so that the anonymous listener below can capture it and read its text when the
        // click happens.
        final EditText contentEdit = promptView.findViewById(R.id.prompt_content);
        // Reuses the two-button view confirm, so the prompt takes on its fixed confirm color and
        // its cancel setup; the adapter listener turns the positive click into a text callback.
        return showConfirmWithView(context, promptView, defaultColor, title, confirmStr, new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                // With a null promptListener the confirm click does nothing from here.
                if (promptListener != null) {
                    promptListener.onClick(dialog, contentEdit.getText().toString());
                }
            }
        }, cancelStr, onNegativeListener);
    }

    public static Dialog showPrompt(Context context, OnPromptPositiveListener promptListener) {
        // Default title and button texts, with no cancel callback.
        return showPrompt(context, defaultTitle, defaultConfirmStr, promptListener, defaultCancelStr, null);
    }
}
