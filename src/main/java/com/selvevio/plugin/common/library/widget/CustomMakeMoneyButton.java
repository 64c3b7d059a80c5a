package com.selvevio.plugin.common.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 发起赚钱按钮 on the home page: a frame holding the icon image that the page loads from its
 * configuration. Clicks on the icon reach the frame's click listener.
 */
public class CustomMakeMoneyButton extends FrameLayout {

    private ImageView mMoneyIcon;

    public CustomMakeMoneyButton(Context context) {
        this(context, null);
    }

    public CustomMakeMoneyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMakeMoneyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMoneyIcon = new ImageView(context);
        mMoneyIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mMoneyIcon.setDuplicateParentStateEnabled(true);
        addView(mMoneyIcon, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getMoneyIconImageView() {
        return mMoneyIcon;
    }
}
