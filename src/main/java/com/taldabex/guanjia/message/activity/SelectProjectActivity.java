/*
 * Pages through the user's projects, PAGE_SIZE per request, so the user can open a project and
 * pick staff in it, then passes the picked contacts back to its own caller. onProcess and
 * pull-down load page 1, and pull-up loads the next page while the total count allows one.
 * getProjectDataSuccess records the page, derives the last page and turns pull-up off on it.
 * Tapping a project starts the staff picker with the selection, forwarded messages, disabled
 * contacts and flag. That picker's result updates selectData, or closes this screen when it
 * carries no list.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.contract.ProjectDataPresenter;
import com.taldabex.guanjia.contract.ProjectDataView;
import com.taldabex.guanjia.message.presenter.ProjectDataPresenterImpl;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.CommonViewUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.ProjectSelectAdapter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目界面
 */
public class SelectProjectActivity extends BlueBaseTitleActivity<ProjectDataView, ProjectDataPresenter> implements ProjectDataView {
    private RefreshableListView mRlvSelectProject;
    private ProjectSelectAdapter mAdapter;
    /**
     * Current page. It is reset to 1 before page-1 requests and otherwise moves only when a page
     * loads, so a failed pull-up keeps it where it was.
     */
    private int mPageNo;
    private final int PAGE_SIZE = 20;
    /**
     * Highest page the reported total count allows.
     */
    private int mMaxPage;
    private static final int FIRST_PAGE_NO = 1;
    //来自转发
    private ArrayList<MessageContent> messages;
    /**
     * Read from the intent with default 0 and only handed on to the staff picker.
     */
    private int flag;
    //传入的用户禁用的联系人集合
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private static final int REQUEST_CODE_STAFF = 1;
    private ArrayList<ContactsInfo> selectData;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_project;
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
    protected String getTitleText() {
        return getString(R.string.my_Allproject);
    }


    @Override
    protected void initView() {
        mRlvSelectProject = (RefreshableListView) findViewById(R.id.rlv_select_project);
        mRlvSelectProject.setEmptyView(CommonViewUtils.createCommonView(LayoutInflater.from(this), "暂时没有项目信息"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child result is ignored and leaves selectData and any pending result as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_STAFF:
                if (data != null) {
                    ArrayList<ContactsInfo> list = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                    // A returned list replaces selectData and becomes the pending result, but the
                    // screen stays open so another project can be opened. RESULT_OK with no list
                    // finishes this screen with an empty Intent, which passes the close on to the
                    // caller.
                    if (list != null) {
                        Intent intent = new Intent();
                        selectData = list;
                        intent.putExtra("selectData", selectData);
                        setResult(RESULT_OK, intent);
                    } else {
                        //判断当前[选择项目]界面所有的子Activity都关闭了，则将传入的选择组件客户的Activity关闭
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back also goes through returnSelectedResult, so the caller receives the current
        // selectData.
        super.onBackPressed();
        returnSelectedResult();
    }

    @Override
    protected void onProcess() {
        // clearDialogs in both presenter callbacks closes this dialog.
        showLoading();
        //初始化查询
        mPageNo = FIRST_PAGE_NO;
        presenter.loadProjectData(mPageNo, PAGE_SIZE);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            messages = (ArrayList<MessageContent>) getIntent().getSerializableExtra("messageTransmit");
            flag = getIntent().getIntExtra("flag", 0);
            unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("unClickableUserInfoData");
            selectData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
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
                // Tap positions run one ahead of adapter positions, hence position - 1. A null
                // item ends the tap without starting the staff picker.
                ContactResponseBean.ProjectInfo data = mAdapter.getItem(position - 1);
                if (data == null) return;

                //进入[选择员工]界面
                ActivityNavigator.startSelectStaff(SelectProjectActivity.this, data, selectData, messages, unClickableUserInfoData, flag, REQUEST_CODE_STAFF);
            }
        });
        mRlvSelectProject.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Load-more only requests a page that exists by mMaxPage. Before the first success
            // mMaxPage is 0, so the refresh is only ended.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                if (mPageNo + 1 <= mMaxPage) {
                    // Asks for the next page without moving mPageNo. getProjectDataSuccess sets
                    // mPageNo from the reported page, so a failed request leaves it unchanged.
                    presenter.loadProjectData(mPageNo + 1, PAGE_SIZE);
                } else {
                    mRlvSelectProject.onRefreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mPageNo = FIRST_PAGE_NO;
                presenter.loadProjectData(mPageNo, PAGE_SIZE);
            }
        });
        // Both pulls start enabled, and getProjectDataSuccess narrows this to pull-down only once
        // the last page is shown.
        mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void getProjectDataSuccess(List<ContactResponseBean.ProjectInfo> projectInfoList, int pageNo, int count) {
        clearDialogs();
        mRlvSelectProject.onRefreshComplete();
        mPageNo = pageNo;
        // Ceiling of count / PAGE_SIZE. A count of 45 gives 2 full pages and remainder 5, so
        // mMaxPage is 3; a count of 40 gives exactly 2; a count of 0 gives 0.
        int remainder = count % PAGE_SIZE;
        int fullPages = count / PAGE_SIZE;
        mMaxPage = remainder > 0 ? fullPages + 1 : fullPages;
        // With a count of 45, page 3 switches to pull-down only, while pages 1 and 2 keep both
        // pulls. With a count of 0, page 1 never equals mMaxPage, so both pulls stay enabled.
        if (mPageNo == mMaxPage) {
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Uses the reported page: page 1 replaces the rows and later pages are appended.
        if (pageNo == FIRST_PAGE_NO) {
            mAdapter.setList(projectInfoList);
        } else {
            mAdapter.addMoreData(projectInfoList);
        }
    }

    @Override
    public void getProjectDataFailure(String error) {
        clearDialogs();
        mRlvSelectProject.onRefreshComplete();
        ToastUtils.showCustomToast(mContext, error);

    }

    /**
     * 向上个页面返回已选择的选项
     */
    private void returnSelectedResult() {
        // selectData is null when neither the intent nor a child result supplied it, and it is put
        // into the result as it is.
        Intent intent = new Intent();
        intent.putExtra("selectData", selectData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
