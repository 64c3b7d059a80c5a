/*
 * Base activity that wraps each screen in a shared title-bar layout. The final onQdCreate sets
 * that layout, makes the back icon finish the activity, and shows getTitleText, with null shown as
 * an empty string. It then inflates the subclass's getQdContentView layout into the container and
 * finally calls onQdCreated. Subclasses supply only the layout, the title and that last hook.
 */
package com.taldabex.guanjia.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.DeviceUtils;

/**
 * 带标题栏的Activity基类
 */

public abstract class NewGJTitleAbsBaseActivity<V extends MvpView, P extends BasePresenter> extends NewGJBaseActivity<V, P> {

    private FrameLayout mFlContainer;

    public LayoutInflater mInflater;
    public ImageView mIvBack;
    public TextView mTvTitle;

    /**
     * Final so subclasses cannot reorder these steps; their own setup belongs in onQdCreated,
     * which runs after all views exist.
     */
    @Override
    protected final void onQdCreate(Bundle savedInstanceState) {
        DeviceUtils.restoreDensity(this);
        setContentView(R.layout.activity_new_base_title_layout);

        mInflater = LayoutInflater.from(this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewGJTitleAbsBaseActivity.this.finish();
            }
        });
        if(getTitleText() == null){
            mTvTitle.setText("");
        }else{
            mTvTitle.setText(getTitleText());
        }
        mFlContainer.removeAllViews();
        // Inflating with a null parent means the layout_ attributes on the root of the subclass
        // layout are ignored.
        mFlContainer.addView(mInflater.inflate(getQdContentView(), null));
        onQdCreated(savedInstanceState);
    }
    protected abstract int getQdContentView();

    protected abstract String getTitleText();

    protected abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * INVISIBLE hides the back icon but keeps the space it occupies in the title bar.
     */
    public void setIvBackInvisible() {
        mIvBack.setVisibility(View.INVISIBLE);
    }
}
