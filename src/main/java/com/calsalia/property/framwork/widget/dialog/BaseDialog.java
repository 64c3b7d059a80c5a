/*
 * Base class for these dialogs. The constructor inflates the subclass layout from getLayoutId,
 * lets initView bind the views, then makes the window full width and shows it at once. Subclasses
 * therefore appear as soon as they are constructed. They also get shared helpers for toasts and
 * for hiding the keyboard, and they send results through the OnDialogCallbackListener held in
 * listener.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.calsalia.property.R;
import com.selvevio.plugin.common.library.utils.ToastUtil;

public abstract class BaseDialog extends Dialog {
    protected final String TAG = BaseDialog.class.getSimpleName();

    protected View contentView;
    protected Context context;
    protected OnDialogCallbackListener listener;

    public BaseDialog(Context context, OnDialogCallbackListener listener) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.listener = listener;
        // This runs inside the super constructor, before any subclass field initializer, so
        // getLayoutId and initView must not depend on subclass fields.
        contentView = getLayoutInflater().inflate(getLayoutId(), null);

        initView();
        // This method is private, so a subclass method that is also named initWindow does not
        // replace it; any subclass version has to be called on its own.
        initWindow();
        Log.e(TAG, "BaseDialog");
    }

    // 设置Dialog 属性
    private void initWindow() {
        setContentView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Hands the edited attributes back so the match-parent width and wrap-content height take
        // effect on the window.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        show();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void showToast(String info) {
        // A null message is dropped, but an empty string is still passed to ToastUtil.
        if (info == null) {
            return;
        }
        ToastUtil.show(context, info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Log.e(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void show() {
        Log.e(TAG, "show");
        super.show();
    }

    // 隐藏键盘
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
