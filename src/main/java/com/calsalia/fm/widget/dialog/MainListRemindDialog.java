/*
 * Shows a single image over a transparent window that fills the screen; a tap on the image
 * dismisses the dialog.
 */
package com.calsalia.fm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.calsalia.fm.R;

/**
 * 首次进入工单列表时的提示：盖在列表上的一张说明图(指向"同步"按钮)，点击任意处关闭。
 */
public class MainListRemindDialog extends Dialog {

    public MainListRemindDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ImageView remindImage = new ImageView(getContext());
        remindImage.setImageResource(R.drawable.fm_main_sycn_remind);
        remindImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With FIT_CENTER, adjustViewBounds keeps the image's aspect ratio inside the full-size
        // window.
        remindImage.setAdjustViewBounds(true);
        remindImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(remindImage);
        Window window = getWindow();
        if (window != null) {
            // A transparent background plus MATCH_PARENT size removes the default dialog frame and
            // lets the image cover the whole window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
