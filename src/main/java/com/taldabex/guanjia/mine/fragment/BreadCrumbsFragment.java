/*
 * Abstract base for fragments in a breadcrumb flow. It holds one optional listener that subclasses
 * or hosts can use to hand over a map of breadcrumb entries, and it requires each subclass to
 * define refreshPage.
 */
package com.taldabex.guanjia.mine.fragment;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;

import java.util.Map;

public abstract class BreadCrumbsFragment<V extends MvpView,P extends BasePresenter> extends NewGJBaseFragment<V,P> {

    /**
     * Only one listener is kept; a later set replaces the earlier one, and it is null until set.
     */
    private OnBreadCrumbAddListener onBreadCrumbAddListener;
    public OnBreadCrumbAddListener getOnBreadCrumbAddListener() {
        return onBreadCrumbAddListener;
    }

    public void setOnBreadCrumbAddListener(OnBreadCrumbAddListener onBreadCrumbAddListener) {
        this.onBreadCrumbAddListener = onBreadCrumbAddListener;
    }

    public interface OnBreadCrumbAddListener {
        void onBreadCrumbAdded(Map<String,String> breadCrumbs);
    }

    /**
     * Each subclass decides how to reload its own content when this is called.
     */
    public abstract void refreshPage();
}
