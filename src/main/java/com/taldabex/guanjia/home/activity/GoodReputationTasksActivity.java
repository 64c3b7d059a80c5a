/*
 * Shows today's good-reputation tasks in a titled screen that holds one CommonTaskListFragment. If
 * the fragment manager already has that fragment in the container, it is reused; otherwise a new
 * one is added. The fragment reports each loaded list through a listener, which adds the total
 * count to the title. Analytics page start and end are sent on resume and pause.
 */
package com.taldabex.guanjia.home.activity;

import android.os.Bundle;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.home.bean.TaskTypeEnum;
import com.taldabex.guanjia.home.fragment.CommonTaskListFragment;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.manager.QDAnalysisManager;

public class GoodReputationTasksActivity extends BaseTitleActivity {

    @Override
    protected int getQdContentView() {
        return R.layout.activity_good_reputation_tasks;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected String getTitleText() {
        return "今日好评";
    }

    @Override
    protected void initView() {
        // True when the container already holds a CommonTaskListFragment, as after the activity is
        // recreated. The listener is set on both paths so the current activity's title gets the
        // updates.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.task_fragment_container) instanceof CommonTaskListFragment;
        CommonTaskListFragment fragment = restored
                ? (CommonTaskListFragment) getSupportFragmentManager().findFragmentById(R.id.task_fragment_container)
                : CommonTaskListFragment.newInstance(TaskTypeEnum.type_today_good_reputation_tasks);
        fragment.setOnUpdateToOutsideListener(new CommonTaskListFragment.OutsideUpdateListener() {
            @Override
            public void onUpdate(CommonTaskListBean bean) {
                // Example: if getTotalCountShowStr returns "12", the title becomes 今日好评(12).
                setTitleTv(getTitleText() + "(" + bean.getTotalCountShowStr() + ")");
            }
        });

        // The empty-state text goes into the fragment's own arguments bundle. A fragment created
        // without arguments keeps its default empty text.
        Bundle bundleTemp = fragment.getArguments();
        if (bundleTemp != null) {
            bundleTemp.putString("empty_content", mContext.getResources().getString(R.string.string_no_good_reputation_yet));
        }

        // Adding only when nothing was restored keeps a second fragment from being stacked in the
        // same container.
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.task_fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so each visible stretch of
        // the screen is counted once.
        QDAnalysisManager.getInstance().onPageEnd("GoodevaluationTasklist");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("GoodevaluationTasklist");
    }
}
