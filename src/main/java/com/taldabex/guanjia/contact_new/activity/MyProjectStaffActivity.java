/*
 * Shows the paged list of staff for one project, whose id, name and staff count arrive as intent
 * extras and set the title. onProcess loads page 1, and the pull-to-refresh callbacks ask the
 * presenter for page 1 again or for the next page. The presenter answers through initAdapter,
 * which records the page, builds the adapter on first use and then replaces, appends or keeps
 * rows. showError shows the blank layout only when no rows are shown. mCurrentPage is the shared
 * state that ties the loads to the results.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.contact.presenter.ProjectStaffPresenter;
import com.taldabex.guanjia.contact.view.ProjectStaffView;
import com.taldabex.guanjia.contact_new.adapter.MyProjectStaffAdapter;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class MyProjectStaffActivity extends BlueBaseTitleActivity<ProjectStaffView, ProjectStaffPresenter> implements ProjectStaffView {

    private RefreshableListView mRefreshView;
    private MyProjectStaffAdapter mAdapter;
    private FrameLayout mBlankLayout;
    private TextView mBlankText;
    private ImageView mNoContact;
    private String mCount;
    private String mProjectName;
    private String mProjectId;
    /**
     * Page of the rows now shown, starting at 1; pull-up asks for this plus one.
     */
    private int mCurrentPage;

    @Override
    protected int getQdContentView() {
        return R.layout.contact_my_project_staff;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        mCount = getIntent().getStringExtra("project_count");
        mProjectName = getIntent().getStringExtra("project_name");
        // All three extras can be null; a null id makes onProcess skip the first load.
        mProjectId = getIntent().getStringExtra("project_id");
    }

    @Override
    protected void initView() {
        mRefreshView = (RefreshableListView) findViewById(R.id.rv_contact_my_project_staff);
        mBlankLayout = (FrameLayout) findViewById(R.id.fl_contact_my_project_staff);
        mBlankText = (TextView) findViewById(R.id.tv_common_blank_layout);
        mBlankText.setText(AppContextUtils.getStringById(R.string.message_no_contact_tip));
        mNoContact = (ImageView) findViewById(R.id.iv_item_contact_team_fold_blank);
        mNoContact.setImageLevel(1);
        // Builds the title as name and count, e.g. "Alpha" and "12" give "Alpha(12)"; onQdCreated
        // must already have read the extras.
        setTitleTv(mProjectName + "(" + mCount + ")");
    }

    @Override
    protected void onProcess() {
        // Without a project id nothing is requested and the loading dialog is never shown.
        if (!StringUtils2.isEmpty(mProjectId)) {
            showLoading();
            mCurrentPage = 1;
            presenter.loadProjectStaff(mProjectId, mCurrentPage);
        }
    }

    @Override
    protected void setListener() {
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // initAdapter sets mCurrentPage to the page the server returns.
                presenter.loadProjectStaff(mProjectId, mCurrentPage + 1);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, so its result replaces the list in
                // initAdapter.
                presenter.loadProjectStaff(mProjectId, 1);
            }
        });
    }

    @Override
    public void initAdapter(List<ContactsInfo> infos, int pageIndex) {
        clearDialogs();
        mRefreshView.onRefreshComplete();
        // A failed load (no list) keeps the page of the rows already shown.
        if (infos != null) {
            mCurrentPage = pageIndex;
        }
        // The adapter is created on the first result, so pull-up and pull-down are both enabled
        // only after a load has answered.
        if (mAdapter == null) {
            mAdapter = new MyProjectStaffAdapter(this);
            mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            mRefreshView.setAdapter(mAdapter);
        }

        // Page 1 with rows replaces the list; any other non-null result is appended, e.g. a
        // pull-up from page 1 returns page 2 and its rows go after the first page.
        if (mCurrentPage == 1 && infos != null && infos.size() > 0) {
            mBlankLayout.setVisibility(View.GONE);
            mAdapter.setList(infos);
        } else if (infos != null) {
            mAdapter.addMoreData(infos);
        } else if (mAdapter == null || mAdapter.getList() == null || mAdapter.getList().size() <= 0) {
            mAdapter.setList(new ArrayList<ContactsInfo>());
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String info) {
        clearDialogs();
        // The blank layout is shown only when there are no rows; otherwise the existing list stays
        // visible and only the toast reports the error.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            mBlankLayout.setVisibility(View.VISIBLE);
        } else {
            mBlankLayout.setVisibility(View.GONE);
        }
        ToastUtils.showCustomToast(mContext, info);
    }

    @Override
    public ProjectStaffPresenter createPresenter() {
        return new ProjectStaffPresenter();
    }

    @Override
    public ProjectStaffView createView() {
        return this;
    }

}
