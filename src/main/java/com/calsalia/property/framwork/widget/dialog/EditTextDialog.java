/*
 * Shows a one-field input dialog whose OK button checks the trimmed text according to type and
 * then passes it to onEditTextCallback. Types 0 and 2 only require some text. Type 1 requires
 * digits whose value lies between 0 and maxScore.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;

import java.util.regex.Pattern;

/**
 *  @Description 弹出框
 */
public class EditTextDialog extends BaseDialog implements View.OnClickListener {

    private EditText editText;
    private TextView okButton;
    private int type;
    private Integer maxScore;

    public EditTextDialog(Context context, OnDialogCallbackListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_replytext;
    }

    @Override
    protected void initView() {
        TextView titleTextView = contentView.findViewById(R.id.title_dialog);
        editText = contentView.findViewById(R.id.editText_dialog);
        okButton = contentView.findViewById(R.id.ok_dialog);
        okButton.setOnClickListener(this);

    }

    /**
     * 校验输入内容并回调
     */
    private void initWindow() {
        // Separate from the base class's private initWindow, so it runs only from onClick. Every
        // failed check shows a toast and returns before the callback. The default branch skips
        // both the checks and the dismissal but still calls the listener.
        String content = editText.getText().toString().trim();

        switch (type) {
            case 0:
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入催办内容");
                    return;
                }
                dismiss();
                break;
            case 1:
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入分数");
                    return;
                }
                // matches() requires the whole string to be digits, so "85" passes while "8.5" and
                // "-5" do not. With maxScore 100, "120" then fails the range check.
                Pattern compile = Pattern.compile("[0-9]*");
                boolean matches = compile.matcher(content).matches();
                if (!matches) {
                    showToast("请输入数字");
                    return;
                }
                Integer fractionInt = Integer.valueOf(content);
                if (fractionInt > maxScore || fractionInt < 0) {
                    showToast("请输入合理的分值");
                    return;
                }
                dismiss();
                break;
            case 2:
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入退回原因");
                    return;
                }
                dismiss();
                break;
            default:
                break;
        }

        listener.onEditTextCallback(content); // 将信息传给listener
    }

    /**
     * 弹出框内的确定按钮
     */
    @Override
    public void onClick(View v) {
        // Compares the view itself, because only okButton is given this listener.
        if (v == okButton) {
            initWindow();
        }
    }
}
