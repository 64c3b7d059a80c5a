/*
 * Shows one banner card whose title, subtitle and image URL come from a parcelable passed in under
 * the argument key "data". Tapping the image only logs a statistics event. Nothing is loaded
 * through the blank presenter.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.homepage.presenter.BlankPresenter;
import com.taldabex.guanjia.homepage.view.EmptyView;
import com.selvevio.bean.guanjia.WorkBenchBean;
import com.selvevio.image.manager.ImageManager;

/**
 * 项目
 */
public class ProjectViewFragment extends NewGJBaseFragment<EmptyView, BlankPresenter> implements EmptyView, View.OnClickListener {

    private ImageView mIvBannerBg;
    private TextView mTvBannerTitle;
    private TextView mTvBannerSubTitle;
    /**
     * Filled by onQdCreated from the arguments, and stays null when no arguments were given.
     */
    private WorkBenchBean.TaskBannerVoListBean bannerBean;

    @Override
        protected void onQdCreated(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if(args != null){
                // Reads the parcelable under "data". If it is missing, bannerBean stays null and
                // initView leaves the views as laid out.
                bannerBean = (WorkBenchBean.TaskBannerVoListBean) args.getParcelable("data");
            }
        }
        //设置item View
        @Override
        protected void initView() {
            this.mIvBannerBg=(ImageView) findViewById(R.id.iv_banner_bg);
            this.mTvBannerTitle=(TextView) findViewById(R.id.tv_banner_title);
            this.mTvBannerSubTitle=(TextView) findViewById(R.id.tv_banner_sub_title);

            //整合数据
            if(bannerBean!=null){
                mTvBannerSubTitle.setText(bannerBean.getBannerSubTitle());
                mTvBannerTitle.setText(bannerBean.getBannerTitle());
                //加载banner图片
                ImageManager.displayImage(getActivity(),bannerBean.getBannerUrl(),mIvBannerBg);
             }
        }

        @Override
        protected void onProcess() {}
        @Override
        protected void setListener() {
           //设置监听
            this.mIvBannerBg.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The banner image is the only view registered here. Its tap records an event and does
            // nothing else.
            switch (v.getId()){
                case R.id.iv_banner_bg:
                    //事件统计埋点：点击项目引导图
                    QdStatistics.INSTANCE.onEvent("event_Workbench_projectViewClick","Workbench_projectViewClick",null,null);


                    break;
                default:
                    break;
            }
        }

    @Override
    public BlankPresenter createPresenter() {
        return new BlankPresenter();
    }

    @Override
    public EmptyView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_project_view;
    }

}
