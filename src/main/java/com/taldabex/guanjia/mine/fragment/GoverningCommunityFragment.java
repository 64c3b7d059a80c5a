/*
 * Shows a paged, pull-to-refresh list of projects loaded through ContactListPresenter, 20 items
 * per request. onProcess asks for page 1, and pull-down asks for page 1 again, while pull-up asks
 * for the next page only while one remains. Each result arrives in initAdapter, which records the
 * current page, works out the last page from totalCount and turns pull-up on or off, then either
 * replaces or extends the adapter's list. showError ends the loading and refresh states and shows
 * the message as a toast.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.mine.presenter.ContactListPresenter;
import com.taldabex.guanjia.presenter.contract.ContactView;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.framework.utils.CommonViewUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.mine.adapter.ContactProjectAdapter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import java.util.List;

/**
 * 管辖社区列表
 */
public class GoverningCommunityFragment extends NewGJBaseFragment<ContactView, ContactListPresenter> implements ContactView {
    //常量
    private static final int PAGE_SIZE = 20;//每页数量
    private RefreshableListView mListView;
    private ContactProjectAdapter mAdapter;
    //分页
    private int mPageNo;
    private int mMaxPage;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_governing_community_list;
    }

    @Override
    protected void onProcess() {
        // Without a presenter nothing loads and no loading dialog is shown.
        if (presenter != null) {
            showLoading();
            mPageNo = 1;
            presenter.loadContacts(mPageNo, PAGE_SIZE);
        }
    }


    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Records a statistics event each time the fragment is created.
        QdStatistics.INSTANCE.onEvent("event_Mine_MyRole_communityClick", "Mine_MyRole_communityClick", null,null);
    }

    @Override
    protected void initView() {
        mListView = (RefreshableListView) findViewById(R.id.rv_fragment_governing_community_list);
        // The empty view appears whenever the adapter holds no items, including before the first
        // result arrives.
        mListView.setEmptyView(CommonViewUtils.createCommonView(LayoutInflater.from(getActivity()), "暂时没有管辖社区信息"));
        mAdapter = new ContactProjectAdapter(mContext);
        // Starts with both pull directions on; initAdapter narrows this to pull-down only once the
        // last page is reached.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public ContactListPresenter createPresenter() {
        return new ContactListPresenter();
    }

    @Override
    public ContactView createView() {
        return this;
    }

    @Override
    protected void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Requests only while another page remains. mMaxPage is 0 until the first result
                // arrives, so pull-up only ends the refresh before then.
                if (mPageNo + 1 <= mMaxPage) {
                    // mPageNo is not advanced here; it moves only when initAdapter receives the
                    // returned page number, so a failed request leaves it unchanged and the next
                    // pull-up asks for the same page.
                    presenter.loadContacts(mPageNo + 1, PAGE_SIZE);
                } else {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Resetting to 1 makes initAdapter replace the list instead of appending to it.
                mPageNo = 1;
                presenter.loadContacts(mPageNo, PAGE_SIZE);
            }
        });
    }

    @Override
    public void initAdapter(List<ContactResponseBean.ProjectInfo> list, int pageNo, int totalCount) {
        // Dismisses the loading dialog from onProcess and ends any running pull animation before
        // the list changes.
        clearDialogs();
        mListView.onRefreshComplete();
        mPageNo = pageNo;
        int temp = totalCount % PAGE_SIZE;
        // Ceiling division: totalCount 45 gives 45 % 20 = 5 > 0, so 45 / 20 + 1 = 3 pages, while
        // 40 gives exactly 2 and 0 gives 0.
        mMaxPage = (temp > 0) ? totalCount / PAGE_SIZE + 1 : totalCount / PAGE_SIZE;
        // With 45 items, page 3 switches to pull-down only; with 0 items mMaxPage is 0, so pull-up
        // stays on but only ends the refresh.
        if (mPageNo == mMaxPage) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Page 1 replaces the adapter's content, so a pull-down refresh drops the older pages; any
        // later page is appended.
        if (pageNo == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addMoreData(list);
        }
    }

    @Override
    public void showError(String msg) {
        // Clears both the dialog and the pull animation so neither stays on screen after a
        // failure; the current list is left as it was.
        clearDialogs();
        mListView.onRefreshComplete();
        ToastUtils.showCustomToast(getActivity(), msg);
    }

}
