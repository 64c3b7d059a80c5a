/*
 * Lists the user's projects page by page and lets the user follow or unfollow each one. onProcess
 * loads the first page, pull-down reloads page 1 and pull-up fetches the next page. Results are
 * merged into projectInfoListBeans, which the adapter reads. The adapter reports row clicks to
 * click, which asks the presenter to change the follow status. notifyProjectList reloads page 1
 * and, once that load succeeds or fails, posts a RefreshEvent on EventBus. When the intent carries
 * a "title" extra, that text replaces the title and the tip is hidden.
 */
package com.taldabex.guanjia.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.ProJectListAdapter;
import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.homepage.presenter.ProjectListPresenter;
import com.taldabex.guanjia.homepage.view.ProjectListView;
import com.taldabex.guanjia.wiget.RefreshEvent;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 项目概览--选择项目
 * -------------------------------
 */
public class ProjectViewListActivity extends BlueBaseTitleActivity<ProjectListView, ProjectListPresenter> implements ProjectListView, ProJectListAdapter.ItemClickListener {


    /**
     * The page to request. Pull-up increments it before the request, and a failed load-more steps
     * it back.
     */
    int pageNum = 1;
    int pageSize = 10;

    private ActionSheet actionSheet;
    private RefreshableListView gv_project_list;
    private List<ProjectBean.ProjectInfoListBean> projectInfoListBeans = new ArrayList<>();
    private ProJectListAdapter projectlistAdapter;
    private TextView mTip;
    /**
     * Only notifyProjectList sets this. It is cleared once the next load or failure
     * has posted a RefreshEvent.
     */
    private boolean isRefresh = false;//加载完成后是否发送刷新事件
    /**
     * Set only by pull-up. It tells errorCloseprogress that pageNum was advanced and must be
     * stepped back.
     */
    private boolean isLoadingMore = false;
    /**
     * Set in onQdCreated when the intent has a "title" extra. When it is true, initView hides the
     * tip, and the adapter receives the flag when it is created.
     */
    private boolean mIsFromPersonnel;//判断是否有标题

    @Override
    protected String getTitleText() {
        return "我的项目";
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_project_view_list;
    }

    @Override
    protected void onProcess() {
        showLoading();
        presenter.loadProjectPage(pageNum, pageSize);
    }


    @Override
    protected void setListener() {
        gv_project_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                pageNum++;
                isLoadingMore = true;
                presenter.loadProjectPage(pageNum, pageSize);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                pageNum = 1;
                presenter.loadProjectPage(pageNum, pageSize);
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent().hasExtra("title")) {
            setTitleTv(getIntent().getStringExtra("title"));
            mIsFromPersonnel = true;
        }
    }

    @Override
    protected void initView() {
        mTip = (TextView) findViewById(R.id.tv_activity_project_view_list_tip);
        gv_project_list = (RefreshableListView) findViewById(R.id.gv_project_list);
        gv_project_list.setMode(PullToRefreshBase.Mode.BOTH);
        if (mIsFromPersonnel) {
            mTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void click(View view) {
        //设置过滤规则
        final List<ProjectBean.ProjectInfoListBean> attentionList = new ArrayList<>();
        for (int i = 0; i < projectInfoListBeans.size(); i++) {
            if (projectInfoListBeans.get(i).getStatus() == 1) {
                attentionList.add(projectInfoListBeans.get(i));
            }
        }
        // The row index comes from the clicked view's Integer tag, which must be a valid index
        // into projectInfoListBeans.
        final ProjectBean.ProjectInfoListBean selectedProject = projectInfoListBeans.get((Integer) view.getTag());
        // Status 0 is followed at once with flag 1. Any other status asks for confirmation before
        // sending 0.
        if (selectedProject.getStatus() == 0) {
            //关注项目
            presenter.notifyProject(selectedProject.getProjectId(), 1);
        } else {
            //弹出确认框
            actionSheet = DialogUtil.showActionSheet(this, "确定不再关注此项目？", new String[]{"确定"}, false, new ActionSheet.ItemClikListener() {
                @Override
                public void onItemClick(ActionSheet actionSheet, int position) {
                    if (position == 0) {//确定
                        //至少保留一个关注项目
                        if (attentionList.size() == 1) {
                            ToastUtils.showLongToast(ProjectViewListActivity.this, "至少关注一个项目");
                        } else {
                            presenter.notifyProject(selectedProject.getProjectId(), 0);
                        }
                    }
                }
            }, "取消", null);
        }
    }

    @Override
    public void notifyProjectList() {
        showLoading();
        pageNum = 1;
        presenter.loadProjectPage(pageNum, pageSize);
        //加载完成后发送刷新事件
        isRefresh = true;
    }

    @Override
    public ProjectListPresenter createPresenter() {
        return new ProjectListPresenter();
    }

    @Override
    public ProjectListView createView() {
        return this;
    }


    @Override
    public void initPtojectListView(List<ProjectBean.ProjectInfoListBean> list) {
        clearDialogs();
        if (isRefresh) {
            //发送刷新事件
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            isRefresh = false;
        }
        isLoadingMore = false;
        // Ends the indicator for either pull direction before the data is merged.
        gv_project_list.setRefreshing(false);
        gv_project_list.onRefreshComplete();
        // Page 1 replaces the rows and later pages append. A null or empty page adds nothing, so
        // an empty page 1 leaves the list empty, and an empty later page keeps pageNum at its
        // advanced value.
        if (pageNum == 1) {
            projectInfoListBeans.clear();
        }
        if (list != null && list.size() > 0) {
            projectInfoListBeans.addAll(list);
        }
        // The adapter is made once, on the first result, and shares projectInfoListBeans, so later
        // results only need notifyDataSetChanged.
        if (projectlistAdapter == null) {
            projectlistAdapter = new ProJectListAdapter(this, projectInfoListBeans, mIsFromPersonnel, this);
            gv_project_list.setAdapter(projectlistAdapter);
        } else {
            projectlistAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void errorCloseprogress(String errorMsg) {
        clearDialogs();
        ToastUtils.showLongToast(ProjectViewListActivity.this, errorMsg);
        // Posts the same event as the success path, so a refresh begun by notifyProjectList is
        // announced whether its load works or fails.
        if (isRefresh) {
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            isRefresh = false;
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            // A failed pull-up for page 3 sets pageNum back to 2, so the next pull-up requests
            // page 3 again. A failed load that was not a pull-up leaves pageNum as it is.
            if (pageNum > 1) {
                pageNum--;
            }
        }
        gv_project_list.setRefreshing(false);
        gv_project_list.onRefreshComplete();
    }
}
