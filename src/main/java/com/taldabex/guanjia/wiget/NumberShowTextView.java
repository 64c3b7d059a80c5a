package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstpm.gj.R;

/**  
 * @Description: 数字展示控件
 *
 */

public class NumberShowTextView extends AppCompatTextView {
    /**
     * Kept for dimension lookups and dipToPx in the setters.
     */
    private Context context;

    public NumberShowTextView(Context context) {
        super(context);
        this.context = context;
    }

    public NumberShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds to the nearest pixel, e.g. 12dp at density 1.33 is 15.96, which
        // becomes 16 instead of 15.
        return (int) (dip * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 设置显示消息数量
     * @param number
     */
    public void setShowNumber(int number) {
        // Negative counts are shown exactly like zero.
        if (number < 0) { //防止负数
            number = 0;
        }

        // Ranges are 0, 1 to 9, 10 to 99, and 100 or more.
        if (number == 0) {
            this.setBackgroundResource(R.drawable.shape_bg_aoto_fit_text_empty);
            this.setText(number+"");
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_12dp));
        } else if (number < 10) {//一位数字
            this.setBackgroundResource(R.drawable.shape_bg_aoto_fit_text_exact_data);
            this.setText(number+"");
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_12dp));
        } else if (number <= 99) {//两位数
            this.setBackgroundResource(R.drawable.shape_bg_aoto_fit_text_exact_data);
            this.setText(number+"");

            // Two digits get the smaller 9dp text to fit the same background.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_9dp));
        } else {//超过99展示图标
            // Needs layout params to exist already, so call this only once the view has its params
            // from its parent.
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = dipToPx(context, 18);
            params.height = dipToPx(context, 12);
            this.setLayoutParams(params);
            this.setBackgroundResource(R.drawable.icon_blue_task_count);
            // From 100 up only the icon is shown; the count itself is not shown.
            this.setText("");
        }
    }

    /**
     * 设置展示的未读消息数
     * @param number
     */
    public void setShowUnReadNumber(int number) {
        if (number < 0) { //防止负数
            number = 0;
        }

        // Zero hides the badge with GONE, so it takes no space.
        if (number == 0) {
            this.setVisibility(View.GONE);
        } else if (number < 10) {//一位数字
            this.setVisibility(View.VISIBLE);
            // The one and two digit branches set the size back to 16x16dp after the 18x12dp icon
            // case.
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = dipToPx(context, 16);
            params.height = dipToPx(context, 16);
            this.setLayoutParams(params);
            this.setBackgroundResource(R.drawable.shape_bg_un_read_count_exact);
            this.setText(number+"");
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_12dp));
        } else if (number <= 99) {//两位数
            this.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = dipToPx(context, 16);
            params.height = dipToPx(context, 16);
            this.setLayoutParams(params);
            this.setBackgroundResource(R.drawable.shape_bg_un_read_count_exact);
            this.setText(number+"");

            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_9dp));
        } else {//超过99展示红点
            this.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = dipToPx(context, 18);
            params.height = dipToPx(context, 12);
            this.setLayoutParams(params);
            // From 100 up only the red icon is shown, with the text cleared.
            this.setBackgroundResource(R.drawable.icon_red_message_count);
            this.setText(null);
        }
    }
}
