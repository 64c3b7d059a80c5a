/*
 * Lists the user's projects in a pull-to-refresh list, paged 20 at a time through
 * ProjectListPresenter. onProcess and pull-down request page 1, and pull-up requests the next page
 * while one remains. The presenter answers through initAdapter, which records the returned page
 * and total count, turns pull-up on or off, and either replaces or appends the adapter's data.
 * showError ends the refresh and shows a toast. The search bar opens
 * SearchProjectPersonnelActivity.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact.presenter.ProjectListPresenter;
import com.taldabex.guanjia.contact.view.ProjectListView;
import com.taldabex.guanjia.contact_new.adapter.AllProjectAdapter;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CommonViewUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.List;

public class AllProjectActivity extends BlueBaseTitleActivity<ProjectListView,ProjectListPresenter> implements ProjectListView {

    private RefreshableListView mRefreshView;

    private static final int PAGE_SIZE = 20;
    private AllProjectAdapter mAdapter;
    /**
     * mPageNo is the last page received. mMaxPage is derived from the total count in initAdapter
     * and is 0 until the first response, so an early pull-up only ends the refresh.
     */
    private int mPageNo,mMaxPage;
    private LinearLayout mTopLayout;


    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.my_Allproject);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.contact_activity_all_project;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onProcess() {
        // The loading dialog shown here is cleared by initAdapter or showError.
        if ( null != presenter ) {
            showLoading();
            mPageNo =1;
            presenter.loadProjects( mPageNo,PAGE_SIZE );
        }
    }

    @Override
    protected void initView() {
        mTopLayout = (LinearLayout) findViewById(R.id.ll_new_search_layout);
        mRefreshView = (RefreshableListView) findViewById(R.id.rv_contact_all_project);
        mRefreshView.setEmptyView(CommonViewUtils.createCommonViewWithLevel(LayoutInflater.from(this), "暂无联系人", 1));
        mAdapter = new AllProjectAdapter(getBaseContext(),this);
        // BOTH allows pull-down and pull-up until the first response decides whether more pages
        // exist.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QdStatistics.INSTANCE.onEvent("event_Contact_MyProjects_searchClick", "Contact_MyProjects_searchClick", null, null);
                ActivityNavigator.startActivityOfClass(AllProjectActivity.this ,SearchProjectPersonnelActivity.class);
            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page only while one remains, else only ends the refresh.
                // initAdapter sets mPageNo to the page the server returns.
                if (mPageNo + 1 <= mMaxPage) {
                    presenter.loadProjects(mPageNo + 1, PAGE_SIZE);
                } else {
                    mRefreshView.onRefreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting mPageNo first makes the request ask for page 1, whose result replaces
                // the whole list in initAdapter.
                mPageNo = 1;
                presenter.loadProjects(mPageNo, PAGE_SIZE);
            }
        });
    }

    @Override
    public void initAdapter(List<ContactResponseBean.ProjectInfo> projectInfos, int pageNo, int count) {
        clearDialogs();
        mRefreshView.onRefreshComplete();
        mPageNo = pageNo;
        // This is the ceiling of count divided by 20, the same value as PAGE_SIZE. A count of 45
        // gives 45%20=5, so 45/20+1 = 3 pages. A count of 40 gives 2 pages, and 0 gives 0.
        mMaxPage = ( ( count %20) > 0 ? ( count /20 +1 ) : ( count /20 ) );
        // On the last page only pull-down stays enabled. With count 0, mMaxPage is 0 and never
        // equals page 1, so BOTH stays on and a pull-up just ends the refresh.
        if( mPageNo == mMaxPage ) {
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }else {
            mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // A null list still updates the paging state above but leaves the adapter's data
        // unchanged.
        if (projectInfos == null) {
            return;
        } else if (pageNo == 1) {
            mAdapter.setList(projectInfos);
        } else {
            mAdapter.addMoreData(projectInfos);
        }
    }

    @Override
    public void showError(String message) {
        clearDialogs();
        mRefreshView.onRefreshComplete();
        ToastUtils.showCustomToast(mContext, message);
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
    protected void onResume() {
        super.onResume();
        // Starts the "ProjectsContact" page event, which onPause ends.
        QDAnalysisManager.getInstance().onPageStart("ProjectsContact");
    }
    @Override
    protected void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("ProjectsContact");
    }
}
