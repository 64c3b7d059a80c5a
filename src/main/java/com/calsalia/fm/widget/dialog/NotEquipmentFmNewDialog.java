/*
 * Bottom-sliding dialog that asks for a reason and a remark. The constructor inflates the layout
 * and wires the confirm, close and reason rows to onClick. The reason row opens another screen
 * through IntentNavigator, and setReason fills in the reason text. Confirm sets isSubmited and
 * runs submit, which needs the reason and then the remark, marks the first empty one's error label
 * red, and on success dismisses the dialog and hands only the remark to onRemarkCallback. dismiss
 * clears both texts, both error labels and the flag.
 */
package com.calsalia.fm.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.ViewAnimUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;

/**
 * 类描述：主要用于非设备工单不可完工
 */
public class NotEquipmentFmNewDialog extends BottomSlideDialog implements View.OnClickListener {

    private Context context;
    OnDialogCallbackListener callback;

    private EditText remarkEdit;
    private TextView confirmView;
    private TextView countView;
    private LinearLayout closeLayout;
    private LinearLayout reasonLayout;
    private TextView reasonView;
    private TextView remarkError;
    private TextView reasonError;
    //设置是否点击过提交按钮flag（默认值为false）
    private boolean isSubmited = false;

    public NotEquipmentFmNewDialog(Context context, OnDialogCallbackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isSubmited = false;
        remarkEdit.setText("");
        reasonView.setText("");
        ViewAnimUtils.resetIfRed(reasonError,null);
        ViewAnimUtils.resetIfRed(remarkError,null);
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        hideKeyboard(v);
        int id = v.getId();
        if (id == R.id.tv_dialog_notequipment_confirm) {
            // The flag is set before submit, so it stays true for later remark edits even when
            // this submit is rejected.
            isSubmited = true;
            submit();
        } else if (id == R.id.ll_dialog_notequipment_close) {
            dismiss();
        } else if (id == R.id.ll_dialog_notequipment_reason) {
            // This only opens the reason screen; the reason text changes only through setReason.
            IntentNavigator.openReasonNotEquip(context);
        }
    }


    /**
     * 提交内容
     */
    private void submit() {
        String remarkStr = remarkEdit.getText().toString();
        String reasonStr = reasonView.getText().toString();
        // The reason is checked before the remark. The reason text is required but is not part of
        // the callback.
        if (TextUtils.isEmpty(reasonStr)) {
            ViewAnimUtils.setTextRed(reasonError);
            return;
        }
        if (TextUtils.isEmpty(remarkStr)) {
            ViewAnimUtils.setTextRed(remarkError);
            return;
        }
        // dismiss clears remarkEdit, but remarkStr was read first and still carries the text.
        this.dismiss();
        callback.onRemarkCallback(remarkStr);
    }


    private void initView() {
        // The view is inflated with a null parent and is handed to the dialog by setContentView at
        // the end of this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_notequipment_fmjob_new, null);
        remarkEdit = view.findViewById(R.id.et_dialog_notequipment_remark);
        confirmView = view.findViewById(R.id.tv_dialog_notequipment_confirm);
        countView = view.findViewById(R.id.tv_dialog_notequipment_num);
        closeLayout = view.findViewById(R.id.ll_dialog_notequipment_close);
        reasonLayout = view.findViewById(R.id.ll_dialog_notequipment_reason);
        reasonView = view.findViewById(R.id.tv_dialog_notequipment_reason);
        reasonError = view.findViewById(R.id.tv_dialog_notequipment_alertReason);
        remarkError = view.findViewById(R.id.tv_dialog_notequipment_alertRemark);
        confirmView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);

        //增加输入字数的限制以及输入框的监听
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String remark = remarkEdit.getText().toString();
                // The counter shows the current length followed by the fm_et_limit string, so 12
                // characters gives "12" and then that text.
                countView.setText(remark.length() + context.getString(R.string.fm_et_limit));

                // Below 150 characters the error state is refreshed. At 150 or more a toast is
                // shown instead, the error label is left as it was, and the text itself is not
                // shortened.
                if (remark.length() < 150) {
                    ViewAnimUtils.updateTextState(remark, remarkError, null, isSubmited);
                } else {
                    ToastUtil.show(context, context.getString(R.string.fm_not_equip_dialog_reply));
                }
            }
        });
        //点击对话框外部时不关闭
        setCanceledOnTouchOutside(false);
        super.setContentView(view);
    }

    public void setReason(String reasonStr) {
        // Filling in a reason clears the red state on its error label, so the correction shows
        // before the next confirm.
        reasonView.setText(reasonStr);
        ViewAnimUtils.resetIfRed(reasonError,null);
    }


    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
