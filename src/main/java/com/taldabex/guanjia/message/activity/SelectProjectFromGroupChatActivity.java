/*
 * Pages through the user's projects, PAGE_SIZE per request, as the first step of choosing staff
 * for a group-chat invitation, and hands the picked contacts back to its caller. onProcess and
 * pull-down load page 1, and pull-up requests the next page only while the page derived from the
 * total count allows it. Tapping a project opens the group staff picker with the selection, the
 * disabled contacts and the group info from the "data" extra. That picker's result either replaces
 * selectData or, when it carries no list, closes this screen. Back from the system key or the
 * title's left image returns selectData under "selectData".
 */
package com.taldabex.guanjia.message.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.taldabex.guanjia.message.adapter.ProjectSelectAdapter;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊邀请:选择项目界面
 */
public class SelectProjectFromGroupChatActivity extends BlueBaseTitleActivity<ProjectDataView, ProjectDataPresenter> implements ProjectDataView {
    private RefreshableListView mRlvSelectProject;
    private ProjectSelectAdapter mAdapter;
    /**
     * Current page. It is set to 1 before page-1 requests and otherwise taken from the page
     * getProjectDataSuccess reports.
     */
    private int mPageNo;
    private final int PAGE_SIZE = 20;
    /**
     * Last page derived from the total count. It is 0 before the first success, so pull-up then
     * only ends the refresh.
     */
    private int mMaxPage;
    private static final int FIRST_PAGE_NO = 1;
    //传入的用户禁用的联系人集合
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private static final int REQUEST_CODE_STAFF = 1;
    private ArrayList<ContactsInfo> selectData;
    //来自群聊
    private GroupInfoWithMembersBean groupInfo;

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
        // No empty view is attached here, so zero projects shows a blank list.
        mRlvSelectProject = (RefreshableListView) findViewById(R.id.rlv_select_project);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Child results other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_STAFF:
                if (data != null) {
                    ArrayList<ContactsInfo> list = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                    // A list replaces selectData and becomes the pending result while this screen
                    // stays open. RESULT_OK with no list finishes with an empty Intent so the
                    // caller learns the staff step closed.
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
        // Sets the result with selectData and finishes before the default back handling runs.
        returnSelectedResult();
        super.onBackPressed();
    }

    @Override
    protected void onProcess() {
        showLoading();
        //初始化查询
        mPageNo = FIRST_PAGE_NO;
        presenter.loadProjectData(mPageNo, PAGE_SIZE);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            selectData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
            unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("unClickableUserInfoData");
            // Read as a Parcelable under "data" and only passed on to the group staff picker. It
            // is null when the extra is absent.
            groupInfo = getIntent().getParcelableExtra("data");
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
                // item ends the tap.
                ContactResponseBean.ProjectInfo data = mAdapter.getItem(position - 1);
                if (data == null) return;
                //进入[选择员工]界面
                ActivityNavigator.startSelectStaffGroup(SelectProjectFromGroupChatActivity.this, data, selectData, unClickableUserInfoData, groupInfo, REQUEST_CODE_STAFF);
            }
        });
        mRlvSelectProject.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                if (mPageNo + 1 <= mMaxPage) {
                    // Requests mPageNo + 1 without changing mPageNo, so a failed load keeps the
                    // current page.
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
        mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void getProjectDataSuccess(List<ContactResponseBean.ProjectInfo> projectInfoList, int pageNo, int count) {
        clearDialogs();
        mRlvSelectProject.onRefreshComplete();
        mPageNo = pageNo;
        int remainder = count % PAGE_SIZE;
        int fullPages = count / PAGE_SIZE;
        // Ceiling of count / PAGE_SIZE. A count of 20 gives remainder 0 and one page; a count of
        // 21 gives remainder 1, so mMaxPage is 2.
        mMaxPage = remainder > 0 ? fullPages + 1 : fullPages;
        // Reaching the last page leaves only pull-down. For example, with a count of 21, page 2
        // disables pull-up and page 1 keeps both pulls.
        if (mPageNo == mMaxPage) {
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            mRlvSelectProject.setMode(PullToRefreshBase.Mode.BOTH);
        }
        if (pageNo == FIRST_PAGE_NO) {
            mAdapter.setList(projectInfoList);
        } else {
            mAdapter.addMoreData(projectInfoList);
        }
    }

    @Override
    public void getProjectDataFailure(String error) {
        clearDialogs();
        // Failure closes the dialog and ends the refresh without showing the error. mPageNo keeps
        // its value.
        mRlvSelectProject.onRefreshComplete();


    }

    /**
     * 向上个页面返回已选择的选项
     */
    private void returnSelectedResult() {
        // The caller receives selectData as it stands, which is null if no intent extra or child
        // result set it.
        Intent intent = new Intent();
        intent.putExtra("selectData", selectData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
