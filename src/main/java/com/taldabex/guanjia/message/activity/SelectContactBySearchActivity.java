/*
 * Lets the user search contacts by keyword and pick them, then returns the picked set to the
 * caller. The intent supplies the starting keyword, the contacts already selected and the contacts
 * to show as disabled. onProcess, the keyboard action, pull-down and pull-up each call the
 * presenter's searchContacts with the shared pageNo and searchKey fields. Results arrive in
 * onSearchSuccess or onSearchFailure, which replace or extend the adapter rows and end the refresh
 * indicator. The first check change reported by the adapter sets RESULT_OK with the adapter's
 * selection and finishes the screen.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.contract.ContactSearchPresenter;
import com.taldabex.guanjia.contract.ContactSearchView;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.presenter.SearchPersonnelPresenter;
import com.taldabex.guanjia.message.adapter.SelectContactAdapter;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SelectContactBySearchActivity extends BlueBaseTitleActivity<ContactSearchView, ContactSearchPresenter> implements ContactSearchView {
    private SelectContactAdapter contactAdapter;
    private RefreshableListView refreshListView;
    private EditText searchEt;
    private String searchKey;
    /**
     * Page last asked for. It starts at FIRST_PAGE_NO, pull-up raises it before the request, and
     * onSearchFailure lowers it again, so a failed page is requested again on the next pull-up.
     */
    private int pageNo;
    private ArrayList<ContactsInfo> selectData;
    //传入的用户禁用的联系人集合
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private static final int FIRST_PAGE_NO = 1;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_contact_by_search;
    }

    @Override
    public ContactSearchPresenter createPresenter() {
        return new SearchPersonnelPresenter();
    }

    @Override
    public ContactSearchView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.message_group_search_contact);
    }

    @Override
    protected void initView() {
        refreshListView = (RefreshableListView) findViewById(R.id.rlv_select_contact_by_search);
        searchEt = (EditText) findViewById(R.id.et_contact_search_edittext_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onProcess() {
        // Searches with the current pageNo and searchKey, which onQdCreated fills from the intent.
        // searchKey is null when the intent carried no "searchKey" extra.
        presenter.searchContacts(pageNo, searchKey);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        pageNo = FIRST_PAGE_NO;
        if (getIntent() != null) {
            searchKey = getIntent().getStringExtra("searchKey");
            // Unchecked casts of the serializable extras. A missing extra leaves the field null,
            // and the checks below turn null into an empty list so the adapter setters in
            // setListener receive a list.
            selectData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
            unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("unClickableUserInfoData");
        }
        if (selectData == null) {
            selectData = new ArrayList<>();
        }
        if (unClickableUserInfoData == null) {
            unClickableUserInfoData = new ArrayList<>();
        }
        //Adapter
        contactAdapter = new SelectContactAdapter(this);
    }

    @Override
    public void onSearchSuccess(List<ContactsInfo> contactsInfoList, int pageNo) {
        // Branches on the page number the presenter reports, not on the field. Page 1 (a new
        // keyword or a pull-down) replaces the rows, and any later page is appended.
        if (pageNo == FIRST_PAGE_NO) {
            contactAdapter.setList(contactsInfoList);
        } else {
            contactAdapter.addMoreData(contactsInfoList);
        }
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onSearchFailure(String errorMsg) {
        refreshListView.onRefreshComplete();
        // Undoes the ++pageNo of a failed pull-up. For example, a failed request for page 3 leaves
        // pageNo at 2, so the next pull-up asks for page 3 again. A failed first page stays at 1.
        if (pageNo > FIRST_PAGE_NO) {
            pageNo--;
        }
        ToastUtils.showCustomToast(this, errorMsg);
    }

    @Override
    protected void setListener() {
        // Shows the intent's keyword and puts the cursor after its last character. setSelection is
        // skipped for a null or empty key, since length() would fail on null.
        searchEt.setText(searchKey);
        if (!TextUtils.isEmpty(searchKey)) {
            searchEt.setSelection(searchKey.length());
        }
        // Any check or uncheck ends the screen at once: the adapter's current selection goes back
        // under "selectData" and the activity finishes, so each visit records one change.
        contactAdapter.setCheckedChangeListener(new BooleanCallback() {
            @Override
            public void onResult(boolean isChecked) {
                //返回选择的联系人
                Intent intent = new Intent();
                intent.putExtra("selectData", contactAdapter.getSelectedContacts());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action hides the keyboard, but a blank box leaves the previous
                // keyword and results untouched. The text is trimmed only after the emptiness
                // check, so input made only of spaces searches with an empty key.
                KeyboardUtils.hideKeyboard(SelectContactBySearchActivity.this);
                String contents = searchEt.getText().toString();
                if (!TextUtils.isEmpty(contents)) {
                    searchKey = contents.trim();
                    pageNo = FIRST_PAGE_NO;
                    presenter.searchContacts(pageNo, searchKey);
                }
                return false;
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-up raises pageNo before asking for that page with the same keyword, and
            // onSearchFailure steps it back on failure.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                presenter.searchContacts(++pageNo, searchKey);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes onSearchSuccess replace the rows instead of appending.
                pageNo = FIRST_PAGE_NO;
                //下拉刷新
                presenter.searchContacts(pageNo, searchKey);
            }
        });
        // The selected and disabled lists are handed to the adapter before it is attached to the
        // list view.
        contactAdapter.setSelectedContacts(selectData);
        contactAdapter.setDisabledContacts(unClickableUserInfoData);
        refreshListView.setAdapter(contactAdapter);
    }

}
