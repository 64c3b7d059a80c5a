/*
 * Modal alert with one message text and two text buttons, inflated once in the constructor from a
 * fixed layout. Callers set the texts and take the button views to attach their own click
 * handling; the dialog itself does nothing on a button tap. The window fills the whole screen, and
 * the back key cannot close it while it is shown.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsalia.fm.R;

public class NormalAlertDialog extends Dialog {
    private TextView infoText;
    private TextView leftButton;
    private TextView rightButton;

    public NormalAlertDialog(Context context) {
        super(context, R.style.CustomNormalDialog);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the layout's root parameters come from setContentView, not
        // from the inflater.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_normal_alert, null);
        infoText = (TextView) view.findViewById(R.id.tv_dialog_normal_alert_tvInfo);
        leftButton = (TextView) view.findViewById(R.id.tv_dialog_normal_alert_tvLeft);
        rightButton = (TextView) view.findViewById(R.id.tv_dialog_normal_alert_tvRight);
        super.setContentView(view);
    }

    public void setInfoText(String text) {
        if (infoText != null) {
            infoText.setText(text);
        }
    }

    /**
     * Returns the field as it is, which is null only when the id was not found in the layout.
     */
    public TextView getLeftButton() {
        if (leftButton != null) {
            return leftButton;
        }
        return null;
    }

    public void setLeftText(String text) {
        if (leftButton != null) {
            leftButton.setText(text);
        }
    }

    public TextView getRightButton() {
        if (rightButton != null) {
            return rightButton;
        }
        return null;
    }

    public void setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }


    @Override
    public void onBackPressed() {
        // While the dialog is showing, back returns before super, so the back key never closes it;
        // the dialog must be closed through a button handler or dismiss.
        if (isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();

        // Width and height are both set to MATCH_PARENT after show, with no decor padding, so the
        // dialog layout covers the entire screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
