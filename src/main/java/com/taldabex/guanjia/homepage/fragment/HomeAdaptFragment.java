/*
 * Base for fragments that AndroidAutoSize scales by screen height rather than width, treating the
 * full height as 667 dp.
 */
package com.taldabex.guanjia.homepage.fragment;

import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class HomeAdaptFragment<V extends MvpView, P extends BasePresenter> extends NewGJBaseFragment<V,P> implements CustomAdapt {

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
