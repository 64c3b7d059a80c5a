/*
 * Builds a bottom sheet dialog from settings collected by the chained setters. The dialog is built
 * on the first show() and reused afterwards, so settings changed after that have no effect. Inside
 * a vertical root, the rounded panel stacks the title, items and custom view with dividers between
 * them, and a separate rounded cancel button sits below. Item taps, cancel taps and every
 * dismissal are reported through the three listener interfaces, each receiving this ActionSheet.
 */
package com.taldabex.qddialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.qddialog.util.DisplayUtil;

/**
 * 仿 iOS 底部弹出菜单：可选标题、选项列表或自定义内容 View，底部单独一个取消按钮。
 * 用 init(context) 建立，链式设置后 show()。
 */
public class ActionSheet {

    private static final int ITEM_TEXT_COLOR = Color.parseColor("#037bff");
    private static final int TITLE_TEXT_COLOR = Color.parseColor("#8f8f8f");
    private static final int DIVIDER_COLOR = Color.parseColor("#dddddd");

    private final Context context;
    private Dialog dialog;
    /**
     * 0 until setTheme is called; Dialog then falls back to the context's default dialog theme.
     */
    private int theme;
    private String title;
    private String[] itemTexts;
    private View contentView;
    private String cancelText;
    private boolean cancelableOnTouchOutside = true;
    /**
     * Only item taps honour this flag; the cancel button always dismisses.
     */
    private boolean itemClickAutoDismiss = true;
    private ItemClikListener itemClickListener;
    private CancelClickListener cancelClickListener;
    private DismissListener dismissListener;

    private ActionSheet(Context context) {
        this.context = context;
    }

    public static ActionSheet init(Context context) {
        return new ActionSheet(context);
    }

    public ActionSheet setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public ActionSheet setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheet setItemTexts(String[] itemTexts) {
        this.itemTexts = itemTexts;
        return this;
    }

    public ActionSheet setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 取消按钮文字为空时不显示取消按钮
     */
    public ActionSheet setCancelText(String cancelText, CancelClickListener listener) {
        this.cancelText = cancelText;
        this.cancelClickListener = listener;
        return this;
    }

    public ActionSheet setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public ActionSheet setItemClickListener(ItemClikListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ActionSheet setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public ActionSheet setItemClickAutoDismiss(boolean autoDismiss) {
        this.itemClickAutoDismiss = autoDismiss;
        return this;
    }

    /**
     * Builds the dialog once; a second show() reshows the same dialog with its original settings.
     */
    public ActionSheet show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Safe to call before show(): it does nothing while no dialog exists.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        final Dialog sheet = new Dialog(context, theme);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 10 dp, used for the root's side and bottom padding and as the gap above the cancel
        // button.
        int margin = DisplayUtil.dp2px(context, 10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // No top padding, so the sheet sits flush against the dim area above it.
        root.setPadding(margin, 0, margin, margin);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundDrawable(roundedWhite());
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = createText(title, TITLE_TEXT_COLOR, 13);
            panel.addView(titleView);
        }
        if (itemTexts != null) {
            for (int i = 0; i < itemTexts.length; i++) {
                // A divider goes before an entry only when something is already in the panel. With
                // a title and two items the order is title, divider, item 0, divider, item 1.
                if (panel.getChildCount() > 0) {
                    panel.addView(createDivider());
                }
                // Copied into a final local so each click listener reports its own index.
                final int index = i;
                TextView item = createText(itemTexts[i], ITEM_TEXT_COLOR, 18);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(ActionSheet.this, index);
                        }
                        // Runs after the listener, so the listener still sees the sheet showing.
                        if (itemClickAutoDismiss) {
                            dismiss();
                        }
                    }
                });
                panel.addView(item);
            }
        }
        if (contentView != null) {
            // A View can have only one parent, and addView would throw, so the custom view is
            // first removed from any earlier parent.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            if (panel.getChildCount() > 0) {
                panel.addView(createDivider());
            }
            panel.addView(contentView);
        }
        root.addView(panel);

        if (!TextUtils.isEmpty(cancelText)) {
            TextView cancel = createText(cancelText, ITEM_TEXT_COLOR, 18);
            cancel.setBackgroundDrawable(roundedWhite());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelClickListener != null) {
                        cancelClickListener.onCancelClick(ActionSheet.this);
                    }
                    // Dismisses after the listener, whether or not a cancel listener is set.
                    dismiss();
                }
            });
            root.addView(cancel, params);
        }

        sheet.setContentView(root);
        sheet.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // Fires for every dismissal: item tap, cancel tap, outside touch, the back key, or
        // dismiss().
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(ActionSheet.this);
                }
            }
        });
        // A transparent window background lets the rounded corners show. Bottom gravity with full
        // width pins the sheet to the screen's bottom edge, and the area behind is dimmed to 0.4.
        Window window = sheet.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.4f);
        }
        return sheet;
    }

    /**
     * Text size is in sp, since TextView.setTextSize(float) uses sp. Padding is 14 dp on all
     * sides, and width fills the panel.
     */
    private TextView createText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dp2px(context, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private View createDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        // Height 1 is in raw pixels, not dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * Returns a fresh drawable per call, so the panel and the cancel button never share one
     * instance and its bounds.
     */
    private GradientDrawable roundedWhite() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DisplayUtil.dp2px(context, 8));
        return drawable;
    }

    public interface ItemClikListener {
        void onItemClick(ActionSheet actionSheet, int index);
    }

    public interface CancelClickListener {
        void onCancelClick(ActionSheet actionSheet);
    }

    public interface DismissListener {
        void onDismiss(ActionSheet actionSheet);
    }
}
