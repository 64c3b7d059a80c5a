/*
 * Hosts a CommonTaskListFragment for all to-do tasks and shows its total count in the title. When
 * the activity is recreated, initView reuses the fragment already in the container instead of
 * adding a second one, and rebinds the count listener to it. No presenter or view is used.
 */
package com.taldabex.guanjia.home.activity;

import android.os.Bundle;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.homepage.view.BaseView;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.home.bean.TaskTypeEnum;
import com.taldabex.guanjia.home.fragment.CommonTaskListFragment;
import com.selvevio.sdk.manager.QDAnalysisManager;

public class TodayToDoTasksActivity extends BaseTitleActivity {
    private CommonTaskListFragment commonTaskListFragment;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_today_to_do_tasks;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // A fragment already in the container means the fragment manager restored it.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.task_fragment_container) instanceof CommonTaskListFragment;
        commonTaskListFragment = restored
                ? (CommonTaskListFragment) getSupportFragmentManager().findFragmentById(R.id.task_fragment_container)
                : CommonTaskListFragment.newInstance(TaskTypeEnum.type_all_todo_tasks);
        commonTaskListFragment.setOnUpdateToOutsideListener(new CommonTaskListFragment.OutsideUpdateListener() {
            @Override
            public void onUpdate(CommonTaskListBean commonTaskListBean) {
                // For example, a count string of "12" gives the title "今日待办(12)".
                setTitleTv(getTitleText() + "(" + commonTaskListBean.getTotalCountShowStr() + ")");
            }
        });

        // A restored fragment is already attached, so a new one is added only on a fresh start.
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(R.id.task_fragment_container, commonTaskListFragment).commit();
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onProcess() {
    }

    @Override
    protected String getTitleText() {
        return "今日待办";
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("Backlog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("Backlog");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
