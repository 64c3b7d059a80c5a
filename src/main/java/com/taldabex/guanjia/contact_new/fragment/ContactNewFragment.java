/*
 * Shows the local contact list in a RecyclerView and opens the contact search screen. The adapter
 * and layout are set up on the first initAdapter call and refilled on later ones. Each onResume
 * asks the presenter to reload the contacts. onHiddenChanged, onPause and onResume share the
 * isPageEnd flag, so each visible period of the "Contact" page gets one start and one end
 * statistics event.
 */
package com.taldabex.guanjia.contact_new.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.calsalia.fm.widget.divider.DividerBuilderHolder;
import com.taldabex.guanjia.contact.presenter.LocalContactPresenter;
import com.taldabex.guanjia.contact.view.LocalContactView;
import com.taldabex.guanjia.contact_new.activity.SearchContactActivity;
import com.taldabex.guanjia.contact_new.adapter.ContactNewAdapter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public class ContactNewFragment extends NewGJBaseFragment<LocalContactView,LocalContactPresenter> implements LocalContactView {

    private ContactNewAdapter mAdapter;

    private RecyclerView mRecycleView ;

    private LinearLayout mSearchLayout ;

    @Override
    public void initAdapter(List<ContactsInfo> localContacts) {
        // The layout manager, divider and adapter are attached only on the first call. Later calls
        // just swap the list, so item decorations don't pile up on each reload.
        if (mAdapter == null) {
            mAdapter = new ContactNewAdapter(localContacts,getActivity());
            LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            mRecycleView.setLayoutManager(linerLayoutManager);
            // A 1-unit #f0f0f0 divider, offset 15 at the start, drawn above the first and below
            // the last row.
            mRecycleView.addItemDecoration(new DividerBuilderHolder.DividerBuilder(getActivity()).setColor("#f0f0f0").setHeight(1).setStartOffset(15).setShowFirstLine(true).setShowLastLine(true).build());
            mRecycleView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(localContacts);
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void initView() {
        mRecycleView = (RecyclerView)findViewById(R.id.lv_activity_contact_new_topContacts);

        mSearchLayout= (LinearLayout)findViewById(R.id.ll_new_search_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True after onHiddenChanged has already recorded the page end, so onPause and onResume skip
     * their own statistics calls.
     */
    private boolean isPageEnd =false ;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Trace: hiding records onPageEnd and sets the flag. A pause while hidden then records
        // nothing, and so does a resume. Showing the page again records onPageStart and clears the
        // flag.
        if(hidden){
            QdStatistics.INSTANCE.onPageEnd("Contact");
            isPageEnd =true ;
        }else{
            QdStatistics.INSTANCE.onPageStart("Contact",null);
            isPageEnd =false ;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isPageEnd) {
            QdStatistics.INSTANCE.onPageEnd("Contact");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contacts are reloaded on every resume, so changes made on other screens appear when
        // the user returns.
        if(presenter!=null){
            presenter.loadLocalContacts();
        }
        // When the page is hidden, its start is recorded later by onHiddenChanged(false), not
        // here.
        if(!isPageEnd) {
            QdStatistics.INSTANCE.onPageStart("Contact",null);
        }
    }

    @Override
    protected void setListener() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the search click before opening SearchContactActivity.
                QdStatistics.INSTANCE.onEvent("event_Contact_searchClick", "Contact_searchClick", null, null);
                ActivityNavigator.startActivityOfClass(getActivity(), SearchContactActivity.class);

            }
        });
    }

    @Override
    public LocalContactPresenter createPresenter() {
        return new LocalContactPresenter();
    }

    @Override
    public LocalContactView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.contact_activity_contact_new;
    }
}
