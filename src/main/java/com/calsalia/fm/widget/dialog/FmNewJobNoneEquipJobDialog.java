/*
 * Dialog that collects a remark. A click on the confirm view requires non-empty text, closes the
 * dialog and passes the text to the inherited callback listener, while a click on the close view
 * only dismisses it.
 */
package com.calsalia.fm.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class FmNewJobNoneEquipJobDialog extends BaseDialog implements View.OnClickListener {

    private TextView confirmView;
    private TextView closeView;
    private EditText remarkEdit;

    public FmNewJobNoneEquipJobDialog(Context context) {
        super(context);
    }

    /**
     * 提交备注
     */
    private void submitRemark() {
        String remarkStr = remarkEdit.getText().toString();
        if (TextUtils.isEmpty(remarkStr)) {
            showToast("请输入备注");
            return;
        }
        // The dialog is dismissed before the listener runs, so the listener sees it already closed
        // and can open another window.
        this.dismiss();
        callbackListener.onRemarkCallback(remarkStr);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard(v);
        if (v == closeView) {
            this.dismiss();
        } else if (v == confirmView) {
            submitRemark();
        }
    }
}
