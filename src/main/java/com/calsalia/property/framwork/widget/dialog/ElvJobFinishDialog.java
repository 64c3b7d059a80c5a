/*
 * Collects a finish remark, which is required, together with an optional agree or disagree choice
 * and, when enabled, a stuck or normal fault choice. The base constructor binds the views and
 * shows the dialog. This constructor then stores the two flags and runs its own initWindow to show
 * or hide the sections, set the default fault type and attach the click listeners. On OK, the
 * remark, agreeState and faultType go to onElvJobFinishCallback.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calsalia.property.R;

/**
 *  @Description 电梯工单 完成 dialog
 */
public class ElvJobFinishDialog extends BaseDialog implements View.OnClickListener {

    private RadioButton agreeRadio;
    private RadioButton disagreeRadio;
    private RadioButton stuckRadio;
    private RadioButton normalRadio;
    private EditText remarkEdit;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * The initializer runs after the super constructor returns, so the value is -1 by the time the
     * dialog can be tapped.
     */
    private int agreeState = -1; // 是否同意（-1 未选择，1 不同意，2 同意）
    private boolean needAgree; // 是否需要同意
    private LinearLayout agreeLayout;
    private View agreeLine;
    private boolean stuckEnabled; // 是否需要故障类型
    private LinearLayout stuckLayout;
    private View stuckLine;
    private int faultType; // 故障类型

    public ElvJobFinishDialog(Context context, boolean needAgree, boolean stuckEnabled, OnDialogCallbackListener listener) {
        super(context, listener);
        this.needAgree = needAgree;
        this.stuckEnabled = stuckEnabled;
        // This call must come after the flag assignments, which happen only after super() has
        // already inflated and shown the dialog. It is this class's method, not the base class's
        // private initWindow.
        initWindow();
    }

    private void initWindow() {
        if (!needAgree) {
            agreeLayout.setVisibility(View.GONE);
            agreeLine.setVisibility(View.GONE);
        } else {
            agreeLayout.setVisibility(View.VISIBLE);
            agreeLine.setVisibility(View.VISIBLE);
        }

        if (stuckEnabled) {
            stuckLayout.setVisibility(View.VISIBLE);
            // Stuck (3) is the default when the section is shown. When the section is hidden, the
            // fault type stays at normal (2).
            faultType = 3;
            stuckRadio.setSelected(true);
            stuckLine.setVisibility(View.VISIBLE);
        } else {
            stuckLayout.setVisibility(View.GONE);
            faultType = 2;
            stuckLine.setVisibility(View.GONE);
        }

        agreeRadio.setOnClickListener(this);
        disagreeRadio.setOnClickListener(this);
        normalRadio.setOnClickListener(this);
        stuckRadio.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_elv_finish;
    }

    @Override
    protected void initView() {
        agreeLayout = contentView.findViewById(R.id.isAgree_dialog);
        stuckLayout = contentView.findViewById(R.id.rgroup_stuck_fault);
        stuckRadio = contentView.findViewById(R.id.rbtn_stuck_falut);
        normalRadio = contentView.findViewById(R.id.rbtn_normal_falut);
        agreeRadio = contentView.findViewById(R.id.agree_dialog);
        disagreeRadio = contentView.findViewById(R.id.disagree_dialog);
        stuckLine = contentView.findViewById(R.id.v_elevator_stuck_line);
        agreeLine = contentView.findViewById(R.id.v_elevator_agree_line);
        remarkEdit = contentView.findViewById(R.id.remark_dialog);
        okButton = contentView.findViewById(R.id.ok_dialog);
        cancelButton = contentView.findViewById(R.id.cancel_dialog);
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, radio choices included, and uses the clicked view's window token.
        hideKeyboard(v);

        int viewId = v.getId();
        if (viewId == R.id.cancel_dialog) {
            dismiss();
        } else if (viewId == R.id.ok_dialog) {
            submitRemark();
        } else if (viewId == R.id.agree_dialog) {
            // Choices are shown with setSelected rather than the checked state, so each branch
            // clears its partner by hand.
            disagreeRadio.setSelected(false);
            agreeRadio.setSelected(true);
            agreeState = 2;
        } else if (viewId == R.id.disagree_dialog) {
            disagreeRadio.setSelected(true);
            agreeRadio.setSelected(false);
            agreeState = 1;
        } else if (viewId == R.id.rbtn_stuck_falut) {
            normalRadio.setSelected(false);
            stuckRadio.setSelected(true);
            faultType = 3;
        } else if (viewId == R.id.rbtn_normal_falut) {
            normalRadio.setSelected(true);
            stuckRadio.setSelected(false);
            faultType = 2;
        }
    }

    /**
     * 电梯完结确认框提交时调用
     */
    private void submitRemark() {
        String remarkStr = remarkEdit.getText().toString();
        // Only a zero-length remark is refused; a remark made only of spaces passes.
        if (TextUtils.isEmpty(remarkStr)) {
            showToast("请填写完结说明");
            return;
        }
        // When needAgree is false the choice is not required, so agreeState is sent as -1.
        if (needAgree) {
            if (agreeState == -1) {
                showToast("请选则是否同意");
                return;
            }
        }
        // The dialog is dismissed before the listener is called.
        dismiss();
        listener.onElvJobFinishCallback(remarkStr, agreeState, faultType);
    }
}
