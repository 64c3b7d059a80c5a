/*
 * Discovery tab screen built on the app's MVP base fragment. It inflates the discovery layout and
 * shows a fixed no-content message in the blank text view. Its only other work is reporting page
 * start and end to QdStatistics. The fragment can be hidden and shown inside its host, and also
 * paused and resumed with the activity. isPageEnd records whether onHiddenChanged already closed
 * the page, so the lifecycle callbacks do not report it twice. The presenter has no behaviour, and
 * the fragment serves as its own view.
 */
package com.taldabex.guanjia.discovery.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.discovery.presenter.DiscoveryPresenter;
import com.taldabex.guanjia.discovery.view.DiscoveryView;
import com.taldabex.guanjia.framework.utils.AppContextUtils;

/**
 * 发现首页
 */

public class DiscoveryFragment extends NewGJBaseFragment<DiscoveryView, DiscoveryPresenter> implements DiscoveryView {

    /**
     * Text view from the shared blank-state layout, assigned in initView.
     */
    private TextView mBlankText;
    /**
     * True while the fragment is hidden; onPause and onResume read it to skip duplicate page
     * events.
     */
    private boolean isPageEnd = false;

    @Override
    protected int getQdContentView() {
        return R.layout.discovery_home;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The discovery layout must contain the tv_common_blank view for the setText below to
        // work.
        mBlankText = (TextView) findViewById(R.id.tv_common_blank);
        mBlankText.setText(AppContextUtils.getStringById(R.string.discovery_no_content));
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //fragment隐藏显示时会调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the page and sets the flag, while showing restarts the page and clears the
        // flag.
        if (hidden) {
            QdStatistics.INSTANCE.onPageEnd("Discovery");
            isPageEnd = true;
        } else {
            QdStatistics.INSTANCE.onPageStart("Discovery", null);
            isPageEnd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: the fragment is hidden and then the activity pauses. onHiddenChanged(true)
        // already sent onPageEnd and set the flag to true, so onPause sends nothing.
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageEnd("Discovery");
        }
    }

    //fragment可见时会调用
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment that resumes with its activity is not reported until it is shown
        // again.
        if (!isPageEnd) {
            QdStatistics.INSTANCE.onPageStart("Discovery", null);
        }
    }

    @Override
    public DiscoveryPresenter createPresenter() {
        return new DiscoveryPresenter();
    }

    @Override
    public DiscoveryView createView() {
        // The fragment implements DiscoveryView itself, so the presenter works with this same
        // instance.
        return this;
    }

}
