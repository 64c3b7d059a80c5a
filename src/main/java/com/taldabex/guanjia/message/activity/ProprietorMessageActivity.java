/*
 * Shows a screen titled by message_tab_proprietor with its own layout. It does no view, listener
 * or data work, supplies no presenter or view, and only reports page start and end to the
 * analytics manager.
 */
package com.taldabex.guanjia.message.activity;

import android.os.Bundle;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.manager.QDAnalysisManager;

public class ProprietorMessageActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.message_tab_proprietor);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_message_proprietor;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onProcess() {

    }

    /**
     * Both factory methods return null, since the screen has nothing to load or present.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * The clientMessagelist page is started in onResume and ended here under the same name, so
     * each visit is timed as one pair.
     */
    @Override
    protected void onPause() {
        super.onPause();

        QDAnalysisManager.getInstance().onPageEnd("clientMessagelist");
    }

    @Override
    protected void onResume() {
        super.onResume();

        QDAnalysisManager.getInstance().onPageStart("clientMessagelist");
    }
}
