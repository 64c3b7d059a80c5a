/*
 * Lets the user pick staff of one project from a paged, pull-to-refresh list and create a new
 * group chat with them. onQdCreated reads the project, the preselected contacts and the
 * unclickable contacts from the launching Intent. setView and setListener wire a checkable list
 * adapter and a horizontal portrait strip that both follow the shared selectedData list, with
 * dealCheckStatus refreshing the strip and the finish button after each change. Paging keeps one
 * counter, pageNo, which pull-up advances, pull-down resets and a failed load steps back. The
 * finish button asks the presenter to create a group from the unclickable and selected contacts
 * and, on success, opens the new conversation.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.ContactPortraitAdapter;
import com.taldabex.guanjia.message.adapter.SelectContactAdapter;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.message.view.SelectObjectLimitPopup;
import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.contract.StaffSearchPresenter;
import com.taldabex.guanjia.contract.StaffSearchView;
import com.taldabex.guanjia.message.presenter.CreateGroupPresenter;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.listview.horizontal.AdapterView;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffFromPrivateChatActivity extends BlueBaseTitleActivity<StaffSearchView, StaffSearchPresenter> implements StaffSearchView {
    /**
     * Request code for the search screen; onActivityResult only handles results that carry it.
     */
    private static final int REQUEST_SEARCH_CONTACT = 1;
    private static final int FIRST_PAGE_NO = 1;

    private EditText mEtSearch;
    private HorizontalListView mHlvSelectPerson;
    private RefreshableListView mRlvSelectContact;

    private String projectId;
    /**
     * Page counter shared by onProcess, both refresh directions and getStaffListFailure.
     */
    private int pageNo;
    /**
     * Current selection, replaced by the adapter's list on every check change and by the search
     * screen's list on return.
     */
    private ArrayList<ContactsInfo> selectedData;
    /**
     * Contacts shown as disabled in the list; they are also put at the front of the create request
     * and passed to the search screen.
     */
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private ContactResponseBean.ProjectInfo projectInfo;
    private SelectContactAdapter selectContactAdapter;
    private ContactPortraitAdapter selectPortraitAdapter;
    private SelectObjectLimitPopup limitPopup;

    @Override
    protected void initView() {
        mEtSearch = (EditText)findViewById(R.id.et_search);
        mHlvSelectPerson = (HorizontalListView)findViewById(R.id.hlv_select_person);
        mRlvSelectContact = (RefreshableListView)findViewById(R.id.rlv_select_contact);

        // setView relies on the adapters and lists that onQdCreated has already built.
        setView();
    }

    @Override
    public void onBackPressed() {
        // returnSelectedResult already finishes the activity and returns the selection with
        // RESULT_OK.
        returnSelectedResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A popup left showing at destroy time would leak its window, so it is dismissed first.
        if(limitPopup != null && limitPopup.isShowing()) {
            limitPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onProcess() {
        showLoading();

        // The loading dialog is cleared by getStaffListSuccess or getStaffListFailure.
        presenter.getStaffList(projectId, pageNo);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        pageNo = FIRST_PAGE_NO;
        // Missing extras leave fields null; the checks below replace null lists with empty ones.
        if(getIntent() != null) {
            projectInfo = getIntent().getParcelableExtra("data");
            selectedData = (ArrayList<ContactsInfo>)getIntent().getSerializableExtra("selectData");
            unClickableUserInfoData = (ArrayList<ContactsInfo>)getIntent().getSerializableExtra("unClickableUserInfoData");
            if(projectInfo != null) {
                projectId = projectInfo.getProjectId();
            }
        }

        if(selectedData == null) {
            selectedData = new ArrayList<>();
        }

        if(unClickableUserInfoData == null) {
            unClickableUserInfoData = new ArrayList<>();
        }

        // Adapters and popup are created here, before setView and setListener use them.
        selectContactAdapter = new SelectContactAdapter(this);
        selectPortraitAdapter = new ContactPortraitAdapter(this);
        limitPopup = new SelectObjectLimitPopup(this);
    }

    @Override
    protected void setListener() {
        setLeftImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedResult();
            }
        });

        selectContactAdapter.setCheckedChangeListener(new BooleanCallback() {
            @Override
            public void onResult(boolean isOk) {
                // The adapter's list becomes the selection before dealCheckStatus reads its size.
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(isOk);
            }
        });

        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtils.hasItems(selectedData)) {
                    // The loading dialog shows the create-group text and is cleared by
                    // createGroupSuccess or createGroupFailure.
                    showLoading(AppContextUtils.getStringById(R.string.group_tip_create_group));
                    ArrayList<ContactsInfo> members = new ArrayList<>(selectedData);
                    if (CheckUtils.hasItems(unClickableUserInfoData)) {
                        // Unclickable contacts are put at the front of the request, in a copy of
                        // selectedData: with 2 picked and 1 unclickable the request holds 3.
                        members.addAll(0, unClickableUserInfoData);
                    }
                    presenter.createGroup(members);
                }
            }
        });

        // The first tap makes the cursor visible and clears the box's icon.
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setCursorVisible(true);
                mEtSearch.setCompoundDrawables(null, null, null, null);
            }
        });

        mHlvSelectPerson.setOnItemClickListener(new AdapterView.HorizontalItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long rowId) {
                if(selectPortraitAdapter != null) {
                    // Tapping a portrait unselects that contact, then the strip is rebuilt from
                    // the adapter; false skips the limit popup.
                    ContactsInfo contactsInfo = selectPortraitAdapter.getItem(position);
                    selectContactAdapter.removeSelected(contactsInfo);
                    selectedData = selectContactAdapter.getSelectedContacts();
                    dealCheckStatus(false);
                }
            }
        });

        mRlvSelectContact.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: after page 2 this requests page 3. A failure steps the counter
                // back.
                presenter.getStaffList(projectId, ++pageNo);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops back to page 1, which replaces the list in getStaffListSuccess
                // instead of appending.
                pageNo = FIRST_PAGE_NO;
                presenter.getStaffList(projectId, pageNo);
            }
        });
        // BOTH turns on pull-down to reload and pull-up to load the next page.
        mRlvSelectContact.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void dealCheckStatus(boolean isOk) {
        // When a check brings the count to 499 (the adapter refuses any check past it), the limit
        // popup is shown, and the finish button and portrait strip still show the count.
        if(isOk && selectedData.size() >= 499){
            updateFinishBtnStatus();
            updatePortraitList();
            limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_max), 499));
            limitPopup.show();
        } else {
            updateFinishBtnStatus();
            // Same reset of the search box drawables as when it is tapped.
            mEtSearch.setCompoundDrawables(null, null, null, null);
            updatePortraitList();
        }
    }

    private void returnSelectedResult() {
        Intent intent = new Intent();
        // The caller gets the whole current selection, including picks made through the search
        // screen.
        intent.putExtra("selectData", selectedData);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setView() {
        if (projectInfo != null) {
            // Title is the project name with its count, for example Sales and 12 give "Sales(12)".
            setTitleTv(projectInfo.getProjectName() + "(" + projectInfo.getCount() + ")");
        }
        mEtSearch.setCursorVisible(false);
        KeyboardUtils.hideKeyboard(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectStaffFromPrivateChatActivity.this);
                    // Text is trimmed, so input of only spaces counts as empty and shows the
                    // toast.
                    String text = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showShortToast(SelectStaffFromPrivateChatActivity.this, getString(R.string.group_tip_input_empty));
                    } else {
                        // The search screen gets the selection and the disabled list; its answer
                        // arrives in onActivityResult.
                        ActivityNavigator.startSelectContactBySearch(SelectStaffFromPrivateChatActivity.this, text, selectedData, unClickableUserInfoData, REQUEST_SEARCH_CONTACT);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        // The adapter gets the preselected and disabled contacts before it is attached, so the
        // first rows show them.
        selectContactAdapter.setSelectedContacts(selectedData);
        selectContactAdapter.setDisabledContacts(unClickableUserInfoData);
        mHlvSelectPerson.setAdapter(selectPortraitAdapter);
        mRlvSelectContact.setAdapter(selectContactAdapter);
        updatePortraitList();
        updateFinishBtnStatus();
    }

    /**
     * Shows or hides the finish button based on the selection size.
     */
    private void updateFinishBtnStatus() {
        if(selectedData == null) {
            return;
        }
        if(CheckUtils.hasItems(selectedData)) {
            getRightTv().setVisibility(View.VISIBLE);
            // With 3 selected the button shows complete_count formatted with 3.
            getRightTv().setText(String.format(AppContextUtils.getStringById(R.string.complete_count), selectedData.size()));
        } else {
            getRightTv().setText(getString(R.string.complete));
            // An empty selection hides the button, so no group can be requested with no picked
            // members.
            getRightTv().setVisibility(View.GONE);
        }
    }

    private void updatePortraitList() {
        // The strip's list is always replaced; fitting and scrolling only happen when it has
        // items.
        selectPortraitAdapter.setList(selectedData);
        if(CheckUtils.hasItems(selectedData)) {
            DisplayUtils.fitListViewWidth(this, mHlvSelectPerson);
            // Selecting position size() scrolls the strip to its end, where the newest pick is.
            mHlvSelectPerson.setSelection(selectedData.size());
            selectPortraitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getStaffListSuccess(List<ContactsInfo> list, int pageNo) {
        clearDialogs();
        mRlvSelectContact.onRefreshComplete();
        // pageNo is the parameter echoed back by the request: page 1 replaces the list, later
        // pages are appended.
        if(pageNo == FIRST_PAGE_NO) {
            selectContactAdapter.setList(list);
        } else {
            selectContactAdapter.addMoreData(list);
        }
    }

    @Override
    public void getStaffListFailure(String msg) {
        clearDialogs();
        mRlvSelectContact.onRefreshComplete();
        // With pageNo at 3 after a failed pull-up it drops to 2, so the next pull-up asks for 3
        // again; page 1 is never stepped below.
        if (pageNo > FIRST_PAGE_NO) {
            pageNo--;
        }
    }

    @Override
    public void createGroupSuccess(CreateGroupResponse bean) {
        clearDialogs();
        // A null response only clears the dialog and leaves the screen open.
        if(bean == null) return;
        setResult(RESULT_OK, new Intent());
        // The new group's name and id open its conversation before this screen closes.
        ActivityNavigator.startGroupConversation(SelectStaffFromPrivateChatActivity.this, bean.getGroupName(), bean.getGroupId());
        finish();
    }

    @Override
    public void createGroupFailure(String errorMsg) {
        clearDialogs();
        // On failure the screen stays open with the selection kept, so the user can try again.
        ToastUtils.showCustomToast(SelectStaffFromPrivateChatActivity.this, errorMsg);
    }

    @Override
    public StaffSearchPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public StaffSearchView createView() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave the selection unchanged.
        if(resultCode != RESULT_OK) return;
        switch(requestCode) {
            case REQUEST_SEARCH_CONTACT:
                if(intent == null) return;
                ArrayList<ContactsInfo> list = (ArrayList<ContactsInfo>)intent.getSerializableExtra("selectData");
                if(list != null) {
                    // The returned list replaces the selection whole; a missing list returns early
                    // and keeps the old one.
                    selectedData = list;
                } else {
                    return;
                }

                updatePortraitList();
                updateFinishBtnStatus();
                // The adapter is re-synced last so its checks match the strip and button just
                // refreshed.
                selectContactAdapter.setSelectedContacts(selectedData);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        // The real title is set in setView from the project info.
        return "";
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_staff;
    }
}
