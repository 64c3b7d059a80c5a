/*
 * Plain dialog for entering the material used and its fee. Any click routed to onClick hides the
 * soft keyboard from the clicked view's window and then runs submit. submit checks the material
 * text first and the fee second, shows a toast and stops at the first problem. Only when both
 * checks pass is the dialog dismissed and the callback given the fee string first and the material
 * text second.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvevio.plugin.common.library.utils.ToastUtil;

public class FmNewJobOverRepairMatirailDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnDialogCallbackListener callback;

    private EditText materialEdit;
    private EditText feeEdit;

    public FmNewJobOverRepairMatirailDialog(Context context, OnDialogCallbackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    /**
     * 提交使用材料
     */
    private void submit() {
        String materialStr = materialEdit.getText().toString();
        String mFeesStr = feeEdit.getText().toString();

        //判断物料说明是否填写
        if (TextUtils.isEmpty(materialStr)) {
            showToast("请输入物料说明");
            return;
        }

        //判断费用是否填写
        if (TextUtils.isEmpty(mFeesStr)) {
            showToast("请输入费用");
            return;
        } else {
            // Double.valueOf throws NumberFormatException for text such as "abc" or "1.2.3", and
            // that case gets the same toast as an out-of-range amount.
            try {
                double price = Double.valueOf(mFeesStr);
                // The fee must lie strictly between 0 and 1000000: "0" and "1000000" are rejected,
                // while "999999.99" passes. The raw string, not the parsed double, is what reaches
                // the callback.
                if (price <= 0 || price >= 1000000) {
                    showToast("请正确输入费用");
                    return;
                }
            } catch (NumberFormatException e) {
                //填入的不是数字或者空
                showToast("请正确输入费用");
                return;
            }
        }


        this.dismiss();
        // The argument order matches onMaterialCallback(fee, useMaterials).
        callback.onMaterialCallback(mFeesStr, materialStr);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not told apart here, so any view using this listener starts a
        // submit.
        hideKeyboard(v);
        submit();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showToast(String info) {
        ToastUtil.show(context, info);
    }
}
