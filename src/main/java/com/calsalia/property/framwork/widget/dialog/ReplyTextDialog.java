/*
 * Shows a text input dialog that refuses an empty reply with a toast; otherwise it dismisses and
 * passes the text, untrimmed, to onReplyTextCallback.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;

/**
 *  @Description 弹出框 回复内容
 */
public class ReplyTextDialog extends BaseDialog implements View.OnClickListener {

    private EditText replyEdit;
    private TextView okButton;

    public ReplyTextDialog(Context context, OnDialogCallbackListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_replytext;
    }

    @Override
    protected void initView() {
        replyEdit = contentView.findViewById(R.id.editText_dialog);
        okButton = contentView.findViewById(R.id.ok_dialog);
        okButton.setOnClickListener(this);
    }

    /**
     * 校验回复内容并回调
     */
    private void initWindow() {
        // Separate from the base class's private initWindow and run only from onClick. Text made
        // only of spaces passes, because only zero length is refused.
        String replyStr = replyEdit.getText().toString();
        if (TextUtils.isEmpty(replyStr)) {
            showToast("请输入回复内容");
            return;
        }
        dismiss();
        listener.onReplyTextCallback(replyStr); // 将信息传给接口
    }

    /**
     * 弹出框的点击事件
     */
    @Override
    public void onClick(View v) {
        // okButton is the only view given this listener.
        if (v == okButton) {
            initWindow();
        }
    }
}
