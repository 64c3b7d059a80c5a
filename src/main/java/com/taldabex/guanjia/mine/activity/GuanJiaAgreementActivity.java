/*
 * Static screen that shows the app agreement layout under a title taken from a string resource; it
 * has no setup, listeners or loading of its own.
 */
package com.taldabex.guanjia.mine.activity;

import android.os.Bundle;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.presenter.contract.HomeView;
import com.taldabex.guanjia.mine.presenter.ViewBoundPresenter;

/**
 * The presenter and view are only the ones the base class needs; this screen uses neither for any
 * action.
 */
public class GuanJiaAgreementActivity extends BlueBaseTitleActivity<HomeView, ViewBoundPresenter> implements HomeView {
    @Override
    public ViewBoundPresenter createPresenter() {
        return new ViewBoundPresenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.about_guanjia_deal);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_guanjia_argeement;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {

    }
}
