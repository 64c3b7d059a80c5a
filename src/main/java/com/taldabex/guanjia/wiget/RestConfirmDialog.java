/*
 * Dialog showing a rest notice with a confirm button and a close icon. Enter and exit animations
 * are loaded at construction. The overridden dismiss runs the exit animation only when
 * animateOnDismiss is set, and the real dismiss then happens after the animation ends. Otherwise
 * it closes at once. show fixes the background width after the first onCreate has built the views.
 */
package com.taldabex.guanjia.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.qddialog.colordialog.AnimationLoader;
import com.selvevio.sdk.utils.ScreenUtil;

public class RestConfirmDialog extends Dialog {
    private View contentView;
    private AnimationSet inAnimation;
    private AnimationSet outAnimation;
    private TextView confirmButton;
    private View.OnClickListener confirmListener;
    private LinearLayout bgLayout;
	/**
	 * Gates both the enter animation in onStart and the exit animation in dismiss; while false,
	 * dismiss closes immediately.
	 */
	private boolean animateOnDismiss = false;


    public RestConfirmDialog(@NonNull Context context) {
        this(context, 0);
    }

    public RestConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, com.selvevio.sdk.R.style.color_dialog);
        initAnimations();
    }



    private void initOutAnimationListener() {
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismiss until after the animation callback has returned.
                contentView.post(new Runnable() {
                    @Override public void run() {
                        dismissDialog();
                    }
                });
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void dismissDialog() {
        // Calls Dialog.dismiss directly, bypassing the override so the exit animation is not
        // started again.
        super.dismiss();
    }

    @Override public void dismiss() {
        dismissWithAnimation(animateOnDismiss);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        View customView = View.inflate(getContext(), R.layout.layout_rest_dialog, null);
        setContentView(customView);

        if(getWindow()!=null && getWindow().getDecorView()!=null){
            // Animations play on this view; it stays null if the window or decor view is missing.
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        }


        confirmButton = (TextView) customView.findViewById(R.id.tv_experience_immediately);
        // Applies a listener stored by setConfirmListener before the first show; it may be null.
        confirmButton.setOnClickListener(confirmListener);

        bgLayout = (LinearLayout) customView.findViewById(R.id.bg_dialog);
        ImageView closeView = (ImageView) customView.findViewById(R.id.iv_close);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the overridden dismiss, so the close icon obeys animateOnDismiss.
				dismiss();
			}
		});
	}

    @Override protected void onStart() {
        super.onStart();
        // Passes the field, so the enter animation runs only when animateOnDismiss is true.
        startInAnimation(animateOnDismiss);
    }

    private void initAnimations() {
        inAnimation = AnimationLoader.getInAnimation(getContext());
        outAnimation = AnimationLoader.getOutAnimation(getContext());
        initOutAnimationListener();
    }

    private void startInAnimation(boolean animateOnDismiss) {
        if (animateOnDismiss) {
            contentView.startAnimation(inAnimation);
        }
    }

    private void dismissWithAnimation(boolean animate) {
        if (animate) {
            contentView.startAnimation(outAnimation);
        } else {
            super.dismiss();
        }
    }

    public void setConfirmListener(View.OnClickListener listener){
        // confirmButton exists only after onCreate, so a listener set before the first show is
        // kept and applied there.
        confirmListener = listener;
        if(confirmButton!=null){
            confirmButton.setOnClickListener(listener);
        }
    }


    @Override public void show() {
        // On the first show, super.show runs onCreate, so bgLayout is set before it is used below.
        super.show();
        LinearLayout.LayoutParams contentParm = (LinearLayout.LayoutParams) bgLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The width is 295dp converted to pixels, and the height wraps the content.
        contentParm.width = ScreenUtil.dip2px(getContext(),295);
        contentParm.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bgLayout.setLayoutParams(contentParm);

    }
}
