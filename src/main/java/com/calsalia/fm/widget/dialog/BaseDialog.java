/*
 * Abstract Dialog base that keeps the creating context and gives subclasses two UI helpers: a
 * toast that skips null messages and a soft-keyboard hider. It also logs onCreate, onStart and
 * show before delegating to Dialog. Neither logTag nor callbackListener is assigned in this class.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * Logs lifecycle steps at error level under logTag. context is the one the dialog is created
 * with; showToast and hideKeyboard use it.
 */
public abstract class BaseDialog extends Dialog {
    protected OnDialogCallbackListener callbackListener;
    protected String logTag;
    protected Context context;

    protected BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void showToast(String msg) {
        // A null message returns here, so ToastUtil is never called with null.
        if (msg == null) {
            return;
        }
        ToastUtil.show(context, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(logTag, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        Log.e(logTag, "onStart");
        super.onStart();
    }

    @Override
    public void show() {
        Log.e(logTag, "show");
        super.show();
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 puts no condition on the hide. The keyboard is found through the window token of
        // the view that is passed in.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
