/*
 * Bottom-sliding dialog for a material description and its fee. A click on the confirm id hides
 * the keyboard and runs submit. An empty field turns its error label red through ViewAnimUtils,
 * while a fee that is not a number or is out of range shows a toast built from a string resource.
 * Both a successful submit and the close id call the overridden dismiss, which clears both fields
 * and resets the error labels, so the next show starts blank.
 */
package com.calsalia.fm.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * 类描述：主要用于用材料填写
 */
public class MaterialFmNewDialog extends BottomSlideDialog implements View.OnClickListener {
    private Context context;
    private OnDialogCallbackListener callback;

    private EditText remarkEdit;
    private EditText feeEdit;
    private TextView remarkError;
    private TextView feeError;

    public MaterialFmNewDialog(Context context, OnDialogCallbackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    /**
     * 提交使用材料
     */
    private void submit() {
        String remarkStr = remarkEdit.getText().toString();
        String feeStr = feeEdit.getText().toString();
        // The remark is checked before the fee, so each click flags only the first empty field.
        if (TextUtils.isEmpty(remarkStr)) {
            ViewAnimUtils.setTextRed(remarkError);
            return;
        }
        if (TextUtils.isEmpty(feeStr)) {
            ViewAnimUtils.setTextRed(feeError);
            return;
        } else {
            try {
                double price = Double.valueOf(feeStr);
                // The range is exclusive at both ends: 0 and 1000000 fail, while 0.01 and 999999
                // pass.
                if (price <= 0 || price >= 1000000) {
                    showToast(context.getString(R.string.fm_material_dialog_alert_price));
                    return;
                }
            } catch (NumberFormatException e) {
                //填入的不是数字或者空
                showToast(context.getString(R.string.fm_material_dialog_alert_price));
                return;
            }
        }

        // dismiss empties both EditTexts, but remarkStr and feeStr were already read, so the
        // callback still gets the typed values, fee first.
        this.dismiss();
        callback.onMaterialCallback(feeStr, remarkStr);
    }

    @Override
    public void dismiss() {
        // The reset runs on every dismiss, whether it comes from confirm, close or any other
        // caller, so stale text and red labels never carry over.
        super.dismiss();
        remarkEdit.setText("");
        feeEdit.setText("");
        ViewAnimUtils.resetIfRed(remarkError, null);
        ViewAnimUtils.resetIfRed(feeError, null);
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored before hideKeyboard would need its window token.
        if (null == v) {
            return;
        }

        hideKeyboard(v);
        int id = v.getId();
        if (id == R.id.tv_dialog_material_confirm) {
            submit();
        } else if (id == R.id.ll_dialog_material_close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showToast(String info) {
        ToastUtil.show(context, info);
    }
}
