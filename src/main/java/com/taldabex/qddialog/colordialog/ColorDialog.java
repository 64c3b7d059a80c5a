/*
 * Collects settings in fields, and refreshViews copies them onto the views from dialog_color.
 * Before onCreate the views are null, so every setter only stores its value and onCreate applies
 * them all at once. When animation is on, dismiss() first plays the out animation on the content
 * frame, and its end callback performs the real dismissal through callDismiss. Buttons call their
 * listener and then dismiss().
 */
package com.taldabex.qddialog.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.qddialog.R;
import com.taldabex.qddialog.util.DisplayUtil;

/**
 * 标题 + 内容（文字或自定义 View）+ 确定/取消按钮的弹框。
 * 只有设置了文字的按钮才显示；按钮点击时先调用对应监听，再关闭弹框。
 */
public class ColorDialog extends Dialog implements View.OnClickListener {

    /**
     * The view that is animated: the window's content frame, or the background layout if no window
     * was available.
     */
    private View mDialogView;
    private LinearLayout mBkgView;
    private TextView mTitleTv;
    private LinearLayout mContentLayout;
    private TextView mContentTv;
    private View mBtnGroupView;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private boolean mIsShowAnim;
    /**
     * Set while the out animation runs, so repeated dismiss() calls do not restart it.
     */
    private boolean mDismissing;

    /**
     * null means the color from the layout is kept.
     */
    private Integer mBackgroundColor;
    private Integer mTitleTextColor;
    private Integer mContentTextColor;
    private Integer mPositiveTextColor;
    private Integer mNegativeTextColor;
    private CharSequence mTitle;
    private boolean mTitleGone;
    private CharSequence mContentText;
    private View mContentView;
    private boolean mIsNormalContent;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private OnPositiveListener mPositiveListener;
    private OnNegativeListener mNegativeListener;

    /**
     * The two animations are created once and reused on every show and dismiss.
     */
    public ColorDialog(Context context) {
        super(context, R.style.color_dialog);
        mAnimIn = AnimationLoader.getInAnimation(context);
        mAnimOut = AnimationLoader.getOutAnimation(context);
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Runs only when the out animation finishes, so the window is removed after the shrink
            // and fade have played.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 在动画回调之外关闭，避免在绘制过程中移除窗口
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // android.R.id.content is the frame holding the inflated layout, so the whole dialog
            // body animates.
            mDialogView = window.getDecorView().findViewById(android.R.id.content);
        }
        mBkgView = (LinearLayout) findViewById(R.id.llBkg);
        mTitleTv = (TextView) findViewById(R.id.tvTitle);
        mContentLayout = (LinearLayout) findViewById(R.id.llContent);
        mContentTv = (TextView) findViewById(R.id.tvContent);
        mBtnGroupView = findViewById(R.id.llBtnGroup);
        mPositiveBtn = (TextView) findViewById(R.id.btnPositive);
        mNegativeBtn = (TextView) findViewById(R.id.btnNegative);
        mPositiveBtn.setOnClickListener(this);
        mNegativeBtn.setOnClickListener(this);
        // Without a window the background layout is animated instead, so mDialogView is never null
        // after onCreate.
        if (mDialogView == null) {
            mDialogView = mBkgView;
        }
        // Applies every setting made before the dialog was created.
        refreshViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on each start, so a dialog shown again after dismissal can animate out again.
        mDismissing = false;
        // The in animation needs animation enabled before show(); the flag is read again at
        // dismiss time.
        if (mIsShowAnim && mDialogView != null) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * 把已设置的属性应用到视图上；onCreate 之前的设置会在 onCreate 时统一应用。
     */
    private void refreshViews() {
        // Views exist only after onCreate; before that the setters' values wait in the fields.
        if (mBkgView == null) {
            return;
        }
        if (mBackgroundColor != null) {
            GradientDrawable bkg = new GradientDrawable();
            bkg.setColor(mBackgroundColor);
            bkg.setCornerRadius(DisplayUtil.dp2px(getContext(), 6));
            mBkgView.setBackgroundDrawable(bkg);
        }
        mTitleTv.setText(mTitle);
        // Example: with mTitle "" and mTitleGone false the title is hidden; with text set but
        // setTitleGone called it is hidden too.
        mTitleTv.setVisibility(mTitleGone || TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        if (mTitleTextColor != null) {
            mTitleTv.setTextColor(mTitleTextColor);
        }
        if (mContentView != null) {
            // 自定义内容 View 取代文字内容
            mContentTv.setVisibility(View.GONE);
            // Skips the re-add when the view is already in place, since refreshViews runs after
            // every setter.
            if (mContentView.getParent() != mContentLayout) {
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                mContentLayout.addView(mContentView);
            }
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(mContentText);
        }
        if (mContentTextColor != null) {
            mContentTv.setTextColor(mContentTextColor);
        }
        // Only a true value changes size and gravity; setting false later does not restore the
        // layout's values.
        if (mIsNormalContent) {
            // 无标题时内容作为主体文字：正常字号、居中
            mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mContentTv.setGravity(Gravity.CENTER);
        }
        applyButton(mPositiveBtn, mPositiveText, mPositiveTextColor);
        applyButton(mNegativeBtn, mNegativeText, mNegativeTextColor);
        // When neither button has text the whole button row is hidden, so no empty strip remains.
        boolean noButton = mPositiveBtn.getVisibility() == View.GONE
                && mNegativeBtn.getVisibility() == View.GONE;
        mBtnGroupView.setVisibility(noButton ? View.GONE : View.VISIBLE);
    }

    private void applyButton(TextView button, CharSequence text, Integer color) {
        button.setText(text);
        // Only null hides a button; an empty non-null text still shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (color != null) {
            button.setTextColor(color);
        }
    }

    /**
     * Each listener runs before dismiss(), so it sees the dialog still showing.
     */
    @Override
    public void onClick(View v) {
        if (v == mPositiveBtn) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(this);
            }
            dismiss();
        } else if (v == mNegativeBtn) {
            if (mNegativeListener != null) {
                mNegativeListener.onClick(this);
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Example: with animation on, the first dismiss() starts the out animation and later calls
        // are ignored until it ends. With animation off or the dialog not showing, it closes at
        // once.
        if (mIsShowAnim && mDialogView != null && isShowing()) {
            if (!mDismissing) {
                mDismissing = true;
                mDialogView.startAnimation(mAnimOut);
            }
        } else {
            callDismiss();
        }
    }

    /**
     * clearAnimation drops the fill-after end state of the out animation, so the next show starts
     * visible at full size.
     */
    private void callDismiss() {
        mDismissing = false;
        if (mDialogView != null) {
            mDialogView.clearAnimation();
        }
        super.dismiss();
    }

    public ColorDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * 弹框主体背景色，如 "#ffffff"
     */
    public ColorDialog setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return setColor(Color.parseColor(color));
    }

    public ColorDialog setColor(int color) {
        mBackgroundColor = color;
        refreshViews();
        return this;
    }

    /**
     * Shown in the layout's own title view; the window title is removed in onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        refreshViews();
    }

    public ColorDialog setTitleGone() {
        mTitleGone = true;
        refreshViews();
        return this;
    }

    public ColorDialog setTitleTextColor(int color) {
        mTitleTextColor = color;
        refreshViews();
        return this;
    }

    public ColorDialog setContentText(CharSequence text) {
        mContentText = text;
        refreshViews();
        return this;
    }

    /**
     * 用自定义 View 作为内容
     */
    public ColorDialog setContentV(View view) {
        mContentView = view;
        refreshViews();
        return this;
    }

    public ColorDialog setContentTextColor(int color) {
        mContentTextColor = color;
        refreshViews();
        return this;
    }

    public ColorDialog setIsNormalContent(boolean isNormalContent) {
        mIsNormalContent = isNormalContent;
        refreshViews();
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        refreshViews();
        return this;
    }

    public ColorDialog setPositiveTextColor(int color) {
        mPositiveTextColor = color;
        refreshViews();
        return this;
    }

    /**
     * A null text hides the negative button.
     */
    public ColorDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        refreshViews();
        return this;
    }

    /**
     * Changes only the text; a listener set earlier is kept.
     */
    public ColorDialog setNegativeText(CharSequence text) {
        mNegativeText = text;
        refreshViews();
        return this;
    }

    public ColorDialog setNegativeTextColor(int color) {
        mNegativeTextColor = color;
        refreshViews();
        return this;
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }
}
