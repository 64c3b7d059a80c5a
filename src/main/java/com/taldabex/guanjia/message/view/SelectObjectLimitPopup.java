/*
 * Shows a full-screen, centred popup with a limit message that closes when its acknowledgement
 * button is tapped. The constructor inflates the layout and finds both text views before binding
 * the click handler, because bindEvents needs knowButton. Callers set the text through
 * setLimitMessage, then call show.
 */
package com.taldabex.guanjia.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

public class SelectObjectLimitPopup extends PopupWindow {

    private TextView knowButton;
    private Context  context;
    private TextView limitMessageView;

    public SelectObjectLimitPopup(Context context) {

        super();

        this.context = context;

        View pop = View.inflate(context, R.layout.pop_window_transmit_limit_tip, null);

        // 设置弹出窗体的View
        this.setContentView(pop);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setOutsideTouchable(false);
        // A zero colour is fully transparent, so only the inflated layout is drawn over the
        // window.
        this.setBackgroundDrawable(new ColorDrawable(0));

        initViews(pop);

        // 绑定事件
        bindEvents();

    }

    private void initViews(View view) {

        knowButton = (TextView) view.findViewById(R.id.tv_know);

        limitMessageView = (TextView) view.findViewById(R.id.tv_limit_message);

    }

    /**
     * 绑定事件
     */
    private void bindEvents() {

        knowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 显示气泡窗口
     */
    public void show() {

        // Centres over the Activity's decor view; a context that is not an Activity fails at this
        // cast.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    public void setLimitMessage(String message){
        // Null or empty text is ignored, so the view keeps the layout's text or whatever an
        // earlier call set.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        limitMessageView.setText(message);
    }

}
