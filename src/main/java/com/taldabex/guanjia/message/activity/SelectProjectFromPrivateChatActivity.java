/*
 * Shows a paged, pull-to-refresh list of projects and, when one is tapped, opens the staff
 * selector for it, passing along the current contact selection and the contacts that may not be
 * clicked. The contact selection comes back from that screen through onActivityResult and is
 * handed to this screen's caller under the "selectData" key. Pages of 20 are requested through the
 * presenter, and getProjectDataSuccess reports each one back. That callback updates mPageNo and
 * mMaxPage, which the pull-up listener reads to decide whether another page exists, and it
 * switches pull-up loading on or off.
 */
package com.taldabex.guanjia.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.contract.ProjectDataPresenter;
import com.taldabex.guanjia.contract.ProjectDataView;
import com.taldabex.guanjia.message.presenter.ProjectDataPresenterImpl;
import com.taldabex.guanjia.message.adapter.ProjectSelectAdapter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择项目页面
 */
public class SelectProjectFromPrivateChatActivity extends BlueBaseTitleActivity<ProjectDataView,ProjectDataPresenter>implements
        ProjectDataView {
    /**
     * Passed unchanged to the staff screen on every project tap; read from the launching intent,
     * so it is null when that extra is absent.
     */
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    /**
     * Starts as the launching intent's selection, is replaced by the staff screen's result, and is
     * what returnSelectedResult sends back.
     */
    private ArrayList<ContactsInfo> selectData;
    private static final int FIRST_PAGE_NO = 1;
    private static final int REQUEST_CODE_STAFF = 1;
    /**
     * Used both in each request and in computing mMaxPage, so the two stay consistent only while
     * they share this value.
     */
    private final int PAGE_SIZE = 20;
    //页码
    private int mPageNo;
    //最大页码
    private int mMaxPage;
    private RefreshableListView mRlvSelectProject;
    private ProjectSelectAdapter mAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.my_Allproject);
    }

    @Override
    protected void initView() {
        mRlvSelectProject = (RefreshableListView) findViewById(R.id.rlv_select_project);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to REQUEST_CODE_STAFF is handled. With a selection in the reply,
        // it is stored and set as this screen's result while the screen stays open. Without one,
        // an empty result is set and the screen closes.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_STAFF:
                        if (data != null) {
                            ArrayList<ContactsInfo> data1 = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                            if (data1 != null) {
                                Intent intent = new Intent();
                                selectData = data1;
                                intent.putExtra("selectData", selectData);
                                setResult(Activity.RESULT_OK, intent);
                            }else {
                                setResult(Activity.RESULT_OK, new Intent());
                                finish();
                            }
                        }
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // The selection result is set and finish is requested before the default back handling
        // runs.
        returnSelectedResult();
        super.onBackPressed();
    }

    @Override
    protected void onProcess() {
        showLoading();
        // Starting at page 1 makes the success callback replace the adapter's list rather than
        // append to it.
        mPageNo = FIRST_PAGE_NO;
        presenter.loadProjectData(mPageNo, PAGE_SIZE);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            selectData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
            unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("unClickableUserInfoData");
        }
        mAdapter = new ProjectSelectAdapter(this);
    }

    @Override
    protected void setListener() {
        setLeftImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedResult();
            }
        });

        mRlvSelectProject.setAdapter(mAdapter);
        mRlvSelectProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before lookup, so position 1 reads
                // adapter item 0.
                ContactResponseBean.ProjectInfo data = mAdapter.getItem(position - 1);
                if (data != null) {
                    // The request code lets onActivityResult recognise the staff screen's reply.
                    ActivityNavigator.startSelectStaffPrivate(SelectProjectFromPrivateChatActivity.this, data, selectData, unClickableUserInfoData, REQUEST_CODE_STAFF);
                }
            }
        });

        mRlvSelectProject.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //滑动到底部自动加载更多数据
                if (mPageNo + 1 <= mMaxPage) {
                    // The next page is requested only while it is within mMaxPage. For example, at
                    // page 2 of 3 it asks for page 3, and at page 3 the indicator just stops.
                    // mPageNo is not advanced here; it changes when the success callback reports
                    // the page.
                    presenter.loadProjectData(mPageNo + 1, PAGE_SIZE);
                } else {
                    mRlvSelectProject.onRefreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉获取数据
                mPageNo = FIRST_PAGE_NO;
                // Pull-down always reloads from page 1, so the result replaces the current list.
                presenter.loadProjectData(mPageNo, PAGE_SIZE);
            }
        });

        mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void getProjectDataFailure(String message) {
        clearDialogs();
        // The indicator is stopped so the list is not left refreshing; page state is kept as it
        // was.
        mRlvSelectProject.onRefreshComplete();
    }

    @Override
    public void getProjectDataSuccess(List<ContactResponseBean.ProjectInfo> data, int pageNo, int totalSize) {
        clearDialogs();
        mRlvSelectProject.onRefreshComplete();
        // The page number is taken from the response rather than from what was requested.
        mPageNo = pageNo;
        //判断最大页码
        mMaxPage = totalSize % PAGE_SIZE > 0 ? totalSize / PAGE_SIZE + 1 : totalSize / PAGE_SIZE;
        // Pages are rounded up from totalSize. 45 items give 45/20 + 1 = 3 pages, and 40 items
        // give exactly 2. Pull-up is turned off on the last page. With 0 items, mMaxPage is 0, the
        // page never equals it, and pull-up just completes at once.
        if (mPageNo == mMaxPage) {
            //关闭上拉加载
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            //开启上拉加载
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
        }
        if (pageNo == FIRST_PAGE_NO) {
            // Page 1 replaces the list; any later page is appended.
            mAdapter.setList(data);
        } else {
            mAdapter.addMoreData(data);
        }
    }

    @Override
    public ProjectDataPresenter createPresenter() {
        return new ProjectDataPresenterImpl();
    }

    @Override
    public ProjectDataView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_project;
    }

    /**
     * Shared by the title back icon and the back key: the current selection, which may be null, is
     * returned under "selectData" and the screen closes.
     */
    private void returnSelectedResult() {
        Intent intent = new Intent();
        intent.putExtra("selectData", selectData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
