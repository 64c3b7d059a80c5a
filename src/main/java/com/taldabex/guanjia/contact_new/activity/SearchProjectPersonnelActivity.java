/*
 * Searches project personnel by name and shows the results page by page in a pull-up list. An
 * editor action on the search field starts at page 1 with the typed text, and each pull-up asks
 * the presenter for the next page of that same text. The presenter answers through notifyData or
 * onError. notifyData replaces the list for page 1 and appends for later pages. onError rolls the
 * page counter back and shows the blank layout. pageNo and mCurrentName are the state shared
 * between these calls.
 */
package com.taldabex.guanjia.contact_new.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseActivity;
import com.taldabex.guanjia.contact.presenter.PersonnelSearchPresenter;
import com.taldabex.guanjia.contact.view.PersonnelSearchView;
import com.taldabex.guanjia.contact_new.adapter.SearchProjectPersonnelAdapter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public class SearchProjectPersonnelActivity extends BlueBaseActivity<PersonnelSearchView, PersonnelSearchPresenter> implements PersonnelSearchView,View.OnClickListener {

    private RefreshableListView mListView;
    /**
     * Bound to the same view id as mEditText, so the clear button empties the very field whose
     * editor action starts a search.
     */
    private EditText mEdit;
    private FrameLayout mBlankLayout;
    private EditText mEditText;
    private ImageView mClear;
    private TextView mCancle;
    private SearchProjectPersonnelAdapter mAdapter;
    /**
     * Text of the last started search, reused by every load-more request so later pages match the
     * first.
     */
    private String mCurrentName;
    /**
     * Page last requested or reported; 1 is the first page, and it is pre-incremented before each
     * load-more request.
     */
    private int pageNo;

    @Override
    protected void initView() {
        mListView=(RefreshableListView)findViewById(R.id.rv_contact_search_project_personnel_activity);
        // Only pull-up is enabled, so loading more is the only refresh path and the pull-down
        // callback is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        mEdit=(EditText)findViewById(R.id.et_contact_search_edittext_layout);
        mBlankLayout=(FrameLayout)findViewById(R.id.fl_contact_search_project_personnel_activity);
    }

    @Override
    public void notifyData(List<ContactsInfo> resultList, int pageNo) {
        // Ends the loading indicator for every result, including a null list.
        mListView.onRefreshComplete();
        // The blank layout is hidden only for a non-null list; a null result leaves it as it was.
        if(resultList!=null){
            if(mBlankLayout.getVisibility()==View.VISIBLE){
                mBlankLayout.setVisibility(View.GONE);
            }
        }
        // Takes the page the presenter reports, so the next ++pageNo continues from it.
        this.pageNo=pageNo;
        if(pageNo==1){
            mAdapter.setList(resultList);
        }else {
            mAdapter.addMoreData(resultList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_contact_search_edit_layout_new_clear:
                mEditText.setText("");
                break;
            case R.id.iv_contact_searchtext_layout_btn_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onError() {
        mListView.onRefreshComplete();
        // Undoes the ++ of a failed load-more: pulling on page 2 requests 3, an error drops it
        // back to 2, and the next pull asks for 3 again; page 1 is never lowered.
        if(pageNo>1){
            pageNo--;
        }
        if(mBlankLayout.getVisibility()==View.GONE){
            mBlankLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onProcess() {
        mAdapter=new SearchProjectPersonnelAdapter(this);
        // Uses the list view that initView looked up, so that lookup has to have happened first.
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.contact_search_project_personnel_activity);
        mEditText=(EditText)findViewById(R.id.et_contact_search_edittext_layout);
        mEditText.setHint("人员名称");
        mClear=(ImageView)findViewById(R.id.iv_contact_search_edit_layout_new_clear);
        mCancle=(TextView)findViewById(R.id.iv_contact_searchtext_layout_btn_cancle);
        mClear.setVisibility(View.VISIBLE);
        mCancle.setVisibility(View.VISIBLE);
        mClear.setOnClickListener(this);
        mCancle.setOnClickListener(this);
    }

    @Override
    @TargetApi(16)
    protected void setListener() {
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search resets to page 1 so notifyData replaces the list instead of
                // appending to it.
                pageNo=1;
                mCurrentName=v.getText().toString();
                presenter.searchPersonnel(pageNo,mCurrentName);
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                presenter.searchPersonnel(++pageNo,mCurrentName);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public PersonnelSearchPresenter createPresenter() {
        return new PersonnelSearchPresenter();
    }

    @Override
    public PersonnelSearchView createView() {
        return this;
    }
}
