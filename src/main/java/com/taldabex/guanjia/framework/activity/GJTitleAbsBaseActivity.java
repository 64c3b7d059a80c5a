/*
 * Template activity that builds a shared title-bar layout around each screen's own content.
 * onQdCreate installs activity_custom_layout and looks up the bar views. The left button is wired
 * to finish(), and the title is set from getTitleText. Next, the layout from getQdContentView is
 * inflated into the content frame, and only then is onQdCreated called. The button, title and
 * content helpers work on the views found there, so they only work after onQdCreate has run.
 */
package com.taldabex.guanjia.framework.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.global.business.push.PushManager;

/**
 * 标题栏activity基类
 */
public abstract class GJTitleAbsBaseActivity extends GJBaseActivity {

    private LinearLayout rootLl;
    private TextView leftTv;
    private TextView rightTv;
    private FrameLayout content_fl;
    protected TextView titleTv;

    /**
     * Replaces whatever the frame holds, so the frame always has exactly one content child.
     */
    private void addContentView(View mActivityContent) {
        content_fl.removeAllViews();
        content_fl.addView(mActivityContent);
    }

    private void setRightBtnBg(int id) {
        rightTv.setBackgroundResource(id);
    }

    public TextView getLeftBtn() {
        return leftTv;
    }

    public TextView getRightBtn() {
        return rightTv;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE.
     */
    public void hideLeftBtn() {
        leftTv.setVisibility(View.INVISIBLE);
    }

    public void hideRightBtn() {
        rightTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Assigned in onQdCreate; addContentView(int) depends on it being set.
     */
    public LayoutInflater mInflater;

    /**
     * 此标题栏activity的标签文字
     */
    protected abstract String getTitleText();

    /**
     * 每个界面的内容
     */
    protected abstract int getQdContentView();

    /**
     * 初始化
     */
    protected abstract void onQdCreated(Bundle savedInstanceState);

    @Override
    protected final void onQdCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.activity_custom_layout);
        PushManager.getInstance().notifyAppStart(this);
        mInflater = LayoutInflater.from(this);
        rootLl = (LinearLayout) this.findViewById(R.id.root_ll);
        leftTv = (TextView) this.findViewById(R.id.left_tv);
        // The default back behaviour; setLeftBtnClick replaces this listener.
        leftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTv = (TextView) this.findViewById(R.id.right_tv);
        content_fl = (FrameLayout) this.findViewById(R.id.content_fl);
        titleTv = (TextView) this.findViewById(R.id.title_tv);
        // getTitleText is called twice; a null title becomes an empty string.
        if (getTitleText() == null) {
            titleTv.setText("");
        } else {
            titleTv.setText(getTitleText());
        }
        // The content is inflated before onQdCreated, so subclasses can look up their own views
        // inside onQdCreated.
        addContentView(getQdContentView());
        onQdCreated(savedInstanceState);
    }

    public void setLeftBtnBg(int id) {
        leftTv.setBackgroundResource(id);
    }

    public void setLeftBtnBgandTxt(int id, String txt, int color) {
        setLeftBtnBg(id);
        setLeftBtnTxt(txt);
        setLeftBtnTxtColr(color);
    }

    public void setLeftBtnClick(View.OnClickListener onClickListener) {
        leftTv.setOnClickListener(onClickListener);
    }

    /**
     * setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its minimum
     * size first. Passing null for the other slots also clears them.
     */
    public void setLeftBtnDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        leftTv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setLeftBtnTxt(String text) {
        leftTv.setText(text);
    }

    /**
     * Takes a color resource id and resolves it through getResources(), while setTitleColor takes
     * an already resolved color value.
     */
    public void setLeftBtnTxtColr(int id) {
        leftTv.setTextColor(getResources().getColor(id));
    }

    public void setRightBtnBgandTxt(int id, String txt, int color) {
        setRightBtnBg(id);
        setRightBtnTxt(txt);
        setRightBtnTxtColr(color);
    }

    public void setRightBtnClick(View.OnClickListener onClickListener) {
        rightTv.setOnClickListener(onClickListener);
    }

    /**
     * Puts the icon in the right-hand slot, after the text, and clears the other slots.
     */
    public void setRightBtnDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightBtnTxt(String text) {
        rightTv.setText(text);
    }

    public void setRightBtnTxtColr(int id) {
        rightTv.setTextColor(getResources().getColor(id));
    }

    public void setTitleClick(View.OnClickListener onClickListener) {
        titleTv.setOnClickListener(onClickListener);
    }

    /**
     * Colors only the title text view.
     */
    @Override
    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void showLeftBtn() {
        leftTv.setVisibility(View.VISIBLE);
    }

    public void showRightBtn() {
        rightTv.setVisibility(View.VISIBLE);
    }

    public void updateTitleTxt(String text) {
        titleTv.setText(text);
    }

    public void updateTitleTxt(Spanned text) {
        titleTv.setText(text);
    }

    /**
     * Inflating with a null parent drops the layout root's layout_* attributes. addView then gives
     * it the FrameLayout's default layout parameters.
     */
    public void addContentView(int res) {
        content_fl.removeAllViews();
        content_fl.addView(mInflater.inflate(res, null));
    }
}
