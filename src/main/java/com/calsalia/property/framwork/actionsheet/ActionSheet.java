/*
 * Builds a bottom sheet that is shown through a WindowManager, with a container of buttons, a
 * cancel button and a dimmed background. Clicks reach onClick, which picks the cancel, item or
 * background branch from the clicked view and then calls the matching listener held in Config.
 * dismiss is the one exit path, shared by onClick and the back key: it plays the exit animations,
 * and the view takes itself out of the window only when the background fade ends.
 */
package com.calsalia.property.framwork.actionsheet;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ActionSheet extends FrameLayout implements View.OnClickListener{
	
	protected WindowManager windowManager;
	protected LinearLayout container;
	protected Button cancelButton;
	protected View background;
	protected Config config;
	/**
	 * Set once by dismiss and never cleared here, so a second call, such as a back key press
	 * during the exit, runs neither the animation nor the listener again.
	 */
	protected boolean dismissing;
	
	public interface OnItemClickListener {
		void onItemClick(ActionSheet actionSheet, int itemIndex);
	}
	
	public interface OnDismissListener {
		void onDismiss(ActionSheet actionSheet);
	}
	
	public interface OnCancelListener {
		void onCancel(ActionSheet actionSheet);
	}
	/**
	 * The dismiss listener fires at once, while the 200 ms exit animation is still playing, not
	 * after the view is removed.
	 */
	public void dismiss() {
		if(!dismissing){
			dismissing = true;
			animateOut();
			if(config.dismissListener != null) {
				config.dismissListener.onDismiss(this);
			}
		}
		
	}
	
	private void animateOut() {
		container.clearAnimation();
		// The container slides from its own place down by 100% of its own height, so it leaves
		// through the bottom edge.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,  
		        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		translateAnimation.setDuration(200);
		
		background.clearAnimation();
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);  
		alphaAnimation.setDuration(200);
		// Removal waits only on the background fade, which has the same 200 ms length as the
		// slide.
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.GONE);
				// The parent check keeps removeView from running on a sheet that is no longer
				// attached.
				if (getParent() != null) {
					windowManager.removeView(ActionSheet.this);
				}
			}
		});
		container.startAnimation(translateAnimation);
		background.startAnimation(alphaAnimation);
	}

	public static class Config {
		private boolean cancelable;
		private boolean dismissOnItemClick;
		private OnItemClickListener itemListener;
		private OnCancelListener cancelListener;
		private OnDismissListener dismissListener;
	}

	@Override
	public void onClick(View view) {
		//if you don't want to cancel when click background, make sure the config.cancelable = false
		if(view.equals(background) && !config.cancelable){
			return;
		}		
		// The cancel listener runs before dismiss, so it is called before the dismiss listener.
		if(view.equals(cancelButton)){
			if(config.cancelListener!=null){
				config.cancelListener.onCancel(this);
			}
			dismiss();
		}else if(!view.equals(background)){
			if(config.itemListener!=null){
				// Every item view must carry its index as an Integer tag, since that tag becomes
				// the itemIndex passed to the listener.
				config.itemListener.onItemClick(this, Integer.class.cast(view.getTag()));
			}
			if(config.dismissOnItemClick){
				dismiss();
			}
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of the back key dismisses, and returning true stops the event there;
		// other keys fall through to FrameLayout.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			dismiss();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected ActionSheet() {
		super(null);
	}

}
