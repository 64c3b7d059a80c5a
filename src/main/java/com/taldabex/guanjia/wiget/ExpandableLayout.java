/*
 * Relative layout that inflates a shell with header and content containers, fills them from the
 * header and content layouts named in its attributes, and starts with the content hidden. A header
 * click animates the content's height open or closed, calls the ExpandListener as the animation
 * starts rather than when it ends, and ignores further clicks for one animation duration. The
 * click handler and the expand and collapse animations share the current animation, the optional
 * AnimationListener and the expanded flag.
 */
package com.taldabex.guanjia.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

public class ExpandableLayout extends RelativeLayout {

	private ExpandListener expandListener;

	public interface ExpandListener {

		public void onExpanded();

		public void onCollapsed();

	}

	private LinearLayout headerLayout;
	private LinearLayout contentLayout;

	/**
	 * Set on each accepted header click and cleared after duration milliseconds, so a second click
	 * cannot start an opposite animation mid-way.
	 */
	private Boolean clickLocked = false;

	/**
	 * Holds only the most recently created expand or collapse animation.
	 */
	private Animation animation;

	private Animation.AnimationListener animationListener;

	/**
	 * Becomes true only when an expand animation reaches its last frame and false when a collapse
	 * one does.
	 */
	private Boolean expanded = false;

	/**
	 * Stays null unless both layout attributes are present and the view is not in edit mode.
	 */
	private Integer duration;

	public LinearLayout getContentLayout() {
		return contentLayout;
	}

	public LinearLayout getHeaderLayout() {
		return headerLayout;
	}

	/**
	 * The listener is kept and set on every Animation that a click creates, including the current
	 * one if there is one.
	 */
	public void setLayoutAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
		if (animation != null) {
			animation.setAnimationListener(listener);
		}
	}

	public void setLayoutExpandListener(ExpandListener expandListener) {
		this.expandListener = expandListener;
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		expanded = false;
		initView(context, attrs);
	}

	public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		expanded = false;
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = inflate(context, R.layout.expandable_layout, this);
		headerLayout = (LinearLayout) view
				.findViewById(R.id.view_expandable_headerlayout);
		final int headerResId;
		final int contentResId;
		TypedArray customAttrs = context.obtainStyledAttributes(attrs,
				com.taldabex.guanjia.R.styleable.ExpandableLayout);
		// Resource indexes 2 and 0 are the header and content layouts; a missing one reads as -1
		// and triggers the exception below, even in edit mode.
		headerResId = customAttrs.getResourceId(2, -1);
		contentResId = customAttrs.getResourceId(0, -1);
		contentLayout = (LinearLayout) view
				.findViewById(R.id.view_expandable_contentLayout);
		if (headerResId != -1 && contentResId != -1) {
			// In the layout editor the shell is shown empty, without the header or content views.
			if (this.isInEditMode()) {
				return;
			}
			// Without the attribute at index 1, the platform's short animation time is used.
			duration = customAttrs.getInt(1,
					getContext().getResources().getInteger(
							android.R.integer.config_shortAnimTime));

			View headerView = View.inflate(context, headerResId, null);
			headerView.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			headerLayout.addView(headerView);

			View contentView = View.inflate(context, contentResId, null);
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentLayout.addView(contentView);
			contentLayout.setVisibility(View.GONE);

			headerLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickLocked == false) {
						// The choice rests on visibility, not on expanded; during a collapse the
						// content stays VISIBLE until the last frame, which the click lock covers.
						if (contentLayout.getVisibility() == VISIBLE) {
							collapse(contentLayout);
							//收起布局的回调
							if (expandListener != null) {
								expandListener.onCollapsed();
							}
						} else {
							expand(contentLayout);
							//展开布局的回调
							if (expandListener != null) {
								expandListener.onExpanded();
							}
						}
						clickLocked = true;
						// Use duration as delay to prevent animation quick
						// close
						// and
						// open problems
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								clickLocked = false;
							}
						}, duration);
					}
				}
			});
		} else {
			throw new IllegalArgumentException(
					"HeaderLayout and ContentLayout cannot be null!");
		}
		customAttrs.recycle();
	}

	/**
	 * show
	 */
	private void expand(final View view) {
		View parent = (View) view.getParent();
		// Width is exact at the parent's inner width and height unspecified, so the measured
		// height is the content's full natural height at its real width.
		view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth()
				- parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int measuredHeight = view.getMeasuredHeight();
		// Setting height to 0 before showing the view makes it grow from nothing instead of
		// flashing at full size.
		view.getLayoutParams().height = 0;
		view.setVisibility(View.VISIBLE);
		animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// If expanded = true, then it means contentLayout is showing
				// now.
				if (interpolatedTime == 1)
					expanded = true;
				// At time 0.5 with a measured height of 300 px the height is 150 px; on the last
				// frame it becomes WRAP_CONTENT so later content changes can resize it.
				view.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
						: (int) (measuredHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(duration);
		animation.setAnimationListener(animationListener);
		view.startAnimation(animation);
	}

	/**
	 * hide
	 */
	private void collapse(final View view) {
		// Starts from the last measured height, which is the content's current on-screen height.
		final int measuredHeight = view.getMeasuredHeight();

		animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The last frame hides the view with GONE instead of setting height 0; the height
				// left in its layout params is replaced by the next expand.
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
					expanded = false;
				} else {
					// With 300 px at time 0.25 this gives 300 - 75 = 225 px.
					view.getLayoutParams().height = measuredHeight
							- (int) (measuredHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		animation.setDuration(duration);
		animation.setAnimationListener(animationListener);
		view.startAnimation(animation);
	}

}
