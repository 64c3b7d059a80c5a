/*
 * Base activity that supplies a shared title bar (left icon or text, title, right icon or text)
 * and inflates the subclass layout into the container below it. The final onQdCreate sets the
 * shell layout and looks up the bar views. It then makes the left icon finish the activity by
 * default, inflates getQdContentView into the container, calls onQdCreated, and only then sets the
 * title from getTitleText. The public setters let subclasses switch each side of the bar between
 * an icon and a text, hiding the other one when it is visible.
 */
package com.taldabex.guanjia.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;

public abstract class BaseTitleActivity<V extends MvpView, P extends BasePresenter> extends NewGJBaseActivity<V, P> {
    private ImageView mIvLeft;
    private ImageView mIvRight;

    private RelativeLayout mTitleContainer;
    private FrameLayout mFlContainer;

    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;
    public LayoutInflater mInflater;

    @Override
    protected final void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_title_layout);
        mInflater = LayoutInflater.from(this);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mTitleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);
        // Default back action; setLeftImgAndListener or setLeftImgListener replaces this listener.
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing first leaves the subclass layout as the container's only child.
        mFlContainer.removeAllViews();
        // Inflating with a null parent means the inflater does not apply the root element's layout
        // attributes from XML.
        mFlContainer.addView(mInflater.inflate(getQdContentView(), null));
        // Runs before the title is set, so a setTitleTv call made inside onQdCreated is
        // overwritten by getTitleText's value, or by "" when that returns null.
        onQdCreated(savedInstanceState);
        if (getTitleText() == null) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(getTitleText());
        }
    }

    /**
     * Null until onQdCreate has run.
     */
    public TextView getRightTv() {
        return mTvRight;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and does nothing before the views exist.
     */
    public void setIvRightVisibility(int visibility) {
        if (mIvRight != null) {
            mIvRight.setVisibility(visibility);
        }
    }

    public void setLeftImgAndListener(int resId, View.OnClickListener listener) {
        if (mIvLeft != null) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(resId);
            mIvLeft.setOnClickListener(listener);
        }
        // The left text is hidden only if it was visible, so that the icon and the text do not
        // both show on the left.
        if (mTvLeft != null && mTvLeft.getVisibility() == View.VISIBLE) {
            mTvLeft.setVisibility(View.GONE);
        }
    }

    public void setRightImgAndListener(int resId, View.OnClickListener listener) {
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(resId);
            mIvRight.setOnClickListener(listener);
        }
        if (mTvRight != null && mTvRight.getVisibility() == View.VISIBLE) {
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setRightImgAndListener: it shows text from a string resource and hides the right
     * icon.
     */
    public void setRightTvAndListener(int resId, View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setText(resId);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setOnClickListener(listener);
        }
        if (mIvRight != null && mIvRight.getVisibility() == View.VISIBLE) {
            mIvRight.setVisibility(View.GONE);
        }
    }

    public void setLeftTvAndListener(int resId, View.OnClickListener listener) {
        if (mTvLeft != null) {
            mTvLeft.setText(resId);
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setOnClickListener(listener);
        }
        if (mIvLeft != null && mIvLeft.getVisibility() == View.VISIBLE) {
            mIvLeft.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the current left icon image and only replaces its click action.
     */
    public void setLeftImgListener(View.OnClickListener listener) {
        if (mIvLeft != null) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setOnClickListener(listener);
        }
        if (mTvLeft != null && mTvLeft.getVisibility() == View.VISIBLE) {
            mTvLeft.setVisibility(View.GONE);
        }
    }

    public void setTitleTv(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setText(resId);
        }
    }

    public void setTitleTv(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Restores the left icon only if it is GONE (an INVISIBLE icon stays hidden), for example
     * after setLeftTvAndListener hid it, and hides the left text.
     */
    public void setLeftIvVisible() {
        if (mIvLeft != null && mIvLeft.getVisibility() == View.GONE) {
            mIvLeft.setVisibility(View.VISIBLE);
        }
        if (mTvLeft != null && mTvLeft.getVisibility() == View.VISIBLE) {
            mTvLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Layout resource inflated into the content container below the title bar.
     */
    protected abstract int getQdContentView();

    /**
     * May return null, which shows an empty title.
     */
    protected abstract String getTitleText();

    /**
     * Called after the content is inflated, so subclasses can look up their own views here.
     */
    protected abstract void onQdCreated(Bundle savedInstanceState);
}
