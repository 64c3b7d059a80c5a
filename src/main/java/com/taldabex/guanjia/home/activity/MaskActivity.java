/*
 * Shows a full-screen guide image that the user dismisses with a single tap. The launching intent
 * gives a preference key and a top offset. The key chooses the drawable and the side margins, and
 * a positive offset sets the image's top margin; otherwise the image is centered vertically. A tap
 * stores true under the key, posts a MaskEventBean carrying that key, and finishes. The back
 * button does nothing, so a tap is the only way out.
 */
package com.taldabex.guanjia.home.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.NewGJBaseActivity;
import com.taldabex.guanjia.home.bean.MaskEventBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class MaskActivity extends NewGJBaseActivity<MvpView, BasePresenter> {
    public static final String TAG = MaskActivity.class.getSimpleName();
    /**
     * Intent extra holding the preference key; it is used as the flag name, the image selector and
     * the event payload.
     */
    public static final String INTENT_SP_KEY = "INTENT_SP_KEY";
    /**
     * Intent extra holding the image's top margin in pixels.
     */
    public static final String INTENT_TOP = "INTENT_TOP";

    private String spKey;
    private int top;

    private RelativeLayout rootView;
    private ImageView iv;



    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mask);
        spKey = getIntent().getStringExtra(INTENT_SP_KEY);
        // An absent offset becomes -1, which adjustIvPositon treats as "center vertically".
        top = getIntent().getIntExtra(INTENT_TOP, -1);
    }

    @Override
    protected void initView() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        iv = (ImageView) findViewById(R.id.iv);

        // Runs after onQdCreate has read spKey and top, since both are needed to pick the image
        // and its position.
        int ivResId = getIvResId(spKey);
        iv.setImageResource(ivResId);
        adjustIvPositon(top, spKey);
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Saving true under spKey is what stops callers such as the statistics screen from
                // launching this mask again; apply writes to disk asynchronously.
                edit.putBoolean(spKey, true);
                edit.apply();
                // Subscribers receive the key, so they can tell which mask was dismissed.
                EventBus.getDefault().post(new MaskEventBean(spKey));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // do nothing to pass
    }

    /**
     * No presenter or view is created; the mask has no MVP logic.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    private int getIvResId(String spKey) {
        int res;
        switch (spKey) {
            case "SP_KEY_HOMEPAGE_STAFF_TOP":
                res = R.drawable.icon_mask_homepage_employee_top;
                break;
            case "SP_KEY_HOMEPAGE_CARD":
                res = R.drawable.icon_mask_homepage_card;
                break;
            case "SP_KEY_HOMEPAGE_MANAGER_MONTH":
                res = R.drawable.icon_mask_homepage_manager_top;
                break;
            case "SP_KEY_HOMEPAGE_MINE_AVATAR":
                res = R.drawable.icon_mask_homepage_mine_avatar;
                break;
            case "SP_KEY_MUTIL_PROJ_STAT":
                res = R.drawable.icon_mask_mutil_proj_stat;
                break;
            case "SP_KEY_SINGLE_MEMBER_STAT":
                res = R.drawable.icon_mask_single_member_stat;
                break;
            default:
                res = -1;
        }
        return res;
    }

    private void adjustIvPositon(int top, String spKey) {
        // Non-positive offsets leave all margins unchanged and center the image vertically in the
        // root layout.
        if (top <= 0) {
            rootView.setGravity(Gravity.CENTER_VERTICAL);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.topMargin = top;
        // Each key sets its own side margins; SP_KEY_HOMEPAGE_CARD keeps only the top margin, and
        // the two WRAP_CONTENT cases size the image to its drawable.
        switch (spKey) {
            case "SP_KEY_HOMEPAGE_STAFF_TOP":
                layoutParams.rightMargin = ScreenUtil.dip2px(mContext, 12);
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
                break;
            case "SP_KEY_HOMEPAGE_CARD":
                break;
            case "SP_KEY_HOMEPAGE_MANAGER_MONTH":
                layoutParams.rightMargin = ScreenUtil.dip2px(mContext, 12);
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
                break;
            case "SP_KEY_HOMEPAGE_MINE_AVATAR":
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 20);
                break;
            case "SP_KEY_MUTIL_PROJ_STAT":
                layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 10);
                layoutParams.rightMargin = ScreenUtil.dip2px(mContext, 14);
                break;
            case "SP_KEY_SINGLE_MEMBER_STAT":
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.leftMargin = ScreenUtil.dip2px(mContext, 9);
                break;
        }
        // Reassigning the params makes the changed margins and sizes take effect in layout.
        iv.setLayoutParams(layoutParams);
    }
}
