/*
 * Shows role-authority entries in a pull-to-refresh list, with a placeholder text when the list is
 * empty. onProcess shows a loading dialog and asks the presenter for the list, and pulling down
 * asks again. The presenter answers through notifyAdapter or onError; both clear the dialogs and
 * end the refresh animation.
 */
package com.taldabex.guanjia.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.CommonViewUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.contract.RoleAuthorityView;
import com.taldabex.guanjia.mine.adapter.RoleAuthorityAdapter;
import com.taldabex.guanjia.mine.bean.RoleAuthorityBean;
import com.taldabex.guanjia.mine.presenter.RoleAuthorityPresenter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import java.util.List;

public class IdentityDutiesFragment extends NewGJBaseFragment<RoleAuthorityView, RoleAuthorityPresenter> implements RoleAuthorityView {
    
    private RefreshableListView mListView;
    private RoleAuthorityAdapter mAdapter;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_governing_community_list;
    }
    
    @Override
    protected void initView() {
        mListView = (RefreshableListView) findViewById(R.id.rv_fragment_governing_community_list);
        // The list shows this placeholder whenever the adapter has no rows.
        mListView.setEmptyView(CommonViewUtils.createCommonView(LayoutInflater.from(getActivity()), "暂时没有身份职责信息"));
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Records the statistics event each time the fragment is created, before any data loads.
        QdStatistics.INSTANCE.onEvent("event_Mine_MyRole_identityClick", "Mine_MyRole_identityClick", null, null);
    }

    @Override
    public RoleAuthorityView createView() {
        return this;
    }

    @Override
    public RoleAuthorityPresenter createPresenter() {
        return new RoleAuthorityPresenter();
    }

    @Override
    protected void onProcess() {
        showLoading();
        presenter.loadRoleAuthority();
    }

    @Override
    protected void setListener() {
        // mListView is read here, so initView must have run first.
        mAdapter = new RoleAuthorityAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadRoleAuthority();
            }
        });
    }

    @Override
    public void notifyAdapter(List<RoleAuthorityBean.RoleAuthority> roleAuthorities) {
        clearDialogs();
        mListView.onRefreshComplete();
        // The whole list is replaced on each response, because there is no paging.
        mAdapter.setList(roleAuthorities);
    }

    @Override
    public void onError(String error) {
        clearDialogs();
        mListView.onRefreshComplete();
        // Shows the presenter's text as given, without the empty check the other fragments make.
        ToastUtils.showCustomToast(mContext, error);
    }
}
