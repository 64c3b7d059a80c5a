/*
 * Vertical A–Z plus "#" index strip. Touches map the y position to a letter slot, report each
 * newly entered letter to the listener and show it in an optional hint TextView; lifting or
 * cancelling clears the highlight and hides the hint. onDraw paints every letter centred in its
 * slot, with the current one in dark red.
 */
package com.calsalia.property.framwork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvevio.sdk.base.BaseApplication;
import com.selvevio.sdk.utils.ScreenUtil;

public class SideBar extends View {
	private OnTouchingLetterChangedListener touchListener;
	public static String[] letters = {"A","B" ,"C","D" ,"E" ,"F" ,"G" , "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	private int currentIndex = -1;
	private Paint paint = new Paint();
	private TextView letterHintView;

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		int oldIndex = currentIndex;
		OnTouchingLetterChangedListener touchListener = this.touchListener;
		// Position scales by the letter count: a 540 px tall bar has 27 slots, so y = 100 gives
		// 100 / 540 * 27 = 5, "F"; moves past the bottom give 27 or more and are ignored below.
		int letterIndex = (int) (y / getHeight() * letters.length);
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				currentIndex = -1;
				invalidate();
				if (letterHintView != null) {
					letterHintView.setVisibility(INVISIBLE);
				}
				break;
			default:
				// The listener fires only when the finger enters a different slot, not on every
				// move.
				if (oldIndex != letterIndex) {
					if (letterIndex >= 0 && letterIndex < letters.length) {
						if (touchListener != null) {
							touchListener.onTouchingLetterChanged(letters[letterIndex]);
						}
						if (letterHintView != null) {
							letterHintView.setText(letters[letterIndex]);
							letterHintView.setVisibility(VISIBLE);
						}
						currentIndex = letterIndex;
						invalidate();
					}
				}
				break;
		}
		// Consuming every event keeps the whole gesture, including UP, coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer slot height; each letter's baseline sits at the bottom of its slot.
		int singleHeight = height / letters.length;

		for(int i = 0; i < letters.length; ++i) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// Text size is 13 scaled by screen density.
			paint.setTextSize(13 * ScreenUtil.getDensity(BaseApplication.getApplication()));
			if (i == currentIndex) {
				paint.setColor(Color.parseColor("#720000"));
				paint.setFakeBoldText(true);
			}

			float xPos = (float)(width / 2) - paint.measureText(letters[i]) / 2.0F;
			float yPos = (float)(singleHeight * i + singleHeight);
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset after each letter so the highlight colour and fake bold do not carry onto the
			// next one.
			paint.reset();
		}

	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		touchListener = onTouchingLetterChangedListener;
	}

	public void setTextView(TextView letterHintView) {
		this.letterHintView = letterHintView;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

}
