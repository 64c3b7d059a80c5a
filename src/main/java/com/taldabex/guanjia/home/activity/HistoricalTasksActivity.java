/*
 * Shows historical completed tasks in a titled screen that holds one CommonTaskListFragment. A
 * fragment restored into the container is reused; otherwise a new one is added. Each list update
 * adds the total count to the title, and analytics page events are sent on resume and pause.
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

public class HistoricalTasksActivity extends BaseTitleActivity {


    @Override
    protected int getQdContentView() {
        return R.layout.activity_historical_tasks;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected String getTitleText() {
        return "历史任务";
    }

    @Override
    protected void initView() {
        // True after recreation, when the fragment manager has already put the fragment back into
        // the container. The listener is set on both paths so the title of this activity instance
        // is updated.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.task_fragment_container) instanceof CommonTaskListFragment;
        CommonTaskListFragment fragment = restored
                ? (CommonTaskListFragment) getSupportFragmentManager().findFragmentById(R.id.task_fragment_container)
                : CommonTaskListFragment.newInstance(TaskTypeEnum.type_historical_completed_tasks);
        fragment.setOnUpdateToOutsideListener(new CommonTaskListFragment.OutsideUpdateListener() {
            @Override
            public void onUpdate(CommonTaskListBean bean) {
                // Example: a total count string of "7" gives the title 历史任务(7).
                setTitleTv(getTitleText() + "(" + bean.getTotalCountShowStr() + ")");
            }
        });
        // Skipping the add on restore avoids putting two list fragments in one container.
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
        // Ends the page started in onResume, under the same name.
        QDAnalysisManager.getInstance().onPageEnd("HistoryFinishedTasklist");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("HistoryFinishedTasklist");
    }
}
