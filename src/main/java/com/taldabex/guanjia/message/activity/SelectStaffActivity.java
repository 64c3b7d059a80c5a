/*
 * Lets the user pick contacts from one project's staff list, either to create a group or to create
 * one and forward messages to it, as the "flag" extra decides. The selection lives in selectedData
 * and is mirrored in three places: the list adapter's check state, the horizontal portrait row,
 * and the count on the right title button. Each change path, whether a checkbox, a portrait tap or
 * a search result, re-syncs them. Staff pages are fetched through the presenter by pageNo, and a
 * search box opens a separate search screen whose result replaces the selection. The right button
 * needs at least two contacts before it asks the presenter to create the group. createGroupSuccess
 * then either opens the group conversation or shows a forwarding popup.
 */
package com.taldabex.guanjia.message.activity;

import android.app.Activity;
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
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.contract.StaffListPresenter;
import com.taldabex.guanjia.contract.StaffListView;
import com.taldabex.guanjia.message.presenter.CreateGroupFromContactsPresenter;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.listview.horizontal.AdapterView;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择联系人页面
 */
public class SelectStaffActivity extends BlueBaseTitleActivity<StaffListView, StaffListPresenter>
        implements StaffListView {

    private EditText mEtSearch;
    private HorizontalListView mHlvSelectPerson;
    private RefreshableListView mRlvSelectContact;
    /**
     * Chooses the branch taken in createGroupSuccess; it defaults to FLAG_FROM_CREATE_GROUP when
     * the extra is missing.
     */
    private int flag;
    public final static int FLAG_FROM_CREATE_GROUP = 0;
    public final static int FLAG_FROM_TRANSMIT_MESSAGE = 1;
    private SelectContactAdapter selectContactAdapter;
    private ContactPortraitAdapter selectPortraitAdapter;
    /**
     * Set to an empty list in onQdCreated when the intent has none. Later it is reassigned from
     * the adapter or from the search screen's result.
     */
    private ArrayList<ContactsInfo> selectedData;
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private ContactResponseBean.ProjectInfo projectInfo;
    /**
     * Only read in the FLAG_FROM_TRANSMIT_MESSAGE branch; if it is null or empty, a created group
     * gets nothing forwarded.
     */
    private ArrayList<MessageContent> messages;

    private SelectObjectLimitPopup limitPopup;
    private TransmitMessagePopup transmitPopup;

    private static final int FIRST_PAGE_NO = 1;
    private static final int REQUEST_SEARCH_CONTACT = 1;
    /**
     * Stays null when no project is passed in, and is still sent to getStaffList as is.
     */
    private String projectId;
    /**
     * The last page requested. getStaffListSuccess has a parameter of the same name that hides
     * this field there.
     */
    private int pageNo;

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initView() {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mHlvSelectPerson = (HorizontalListView) findViewById(R.id.hlv_select_person);
        mRlvSelectContact = (RefreshableListView) findViewById(R.id.rlv_select_contact);
        // setView reads projectInfo, selectedData and the adapters, which are all created in
        // onQdCreated, so that method must run before this one.
        setView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {

                    case REQUEST_SEARCH_CONTACT:
                        if (data != null) {
                            ArrayList<ContactsInfo> data1 = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                            if (data1 != null) {
                                // The search result replaces the whole selection. The portrait
                                // row, the button count and the list's check state are then
                                // brought in line with it.
                                selectedData = data1;
                                updatePortraitList();
                                updateFinishBtnStatus();
                                selectContactAdapter.setSelectedContacts(selectedData);
                            }
                        }
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnSelectedResult();
    }

    @Override
    protected void onDestroy() {
        // Popups still on screen are dismissed before destruction, so their windows are not left
        // attached to a finished activity.
        if (transmitPopup != null && transmitPopup.isShowing()) {
            transmitPopup.dismiss();
        }

        if (limitPopup != null && limitPopup.isShowing()) {
            limitPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sets the selection result and requests finish, then the default key
            // handling still runs.
            returnSelectedResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page-timing entry opened in onResume under the same page name.
        QDAnalysisManager.getInstance().onPageEnd("ContactnewGroupCommonMember");
    }

    @Override
    protected void onProcess() {
        // The first load uses the page set to 1 in onQdCreated.
        presenter.getStaffList(projectId, pageNo);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        pageNo = FIRST_PAGE_NO;
        if (getIntent() != null) {
            // The project arrives as the parcelable "data" extra. Its id drives the staff queries
            // and its name and count form the title.
            projectInfo = (ContactResponseBean.ProjectInfo) getIntent().getParcelableExtra("data");
            messages = (ArrayList<MessageContent>) getIntent().getSerializableExtra("messageTransmit");
            selectedData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
            flag = getIntent().getIntExtra("flag", FLAG_FROM_CREATE_GROUP);
            unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("unClickableUserInfoData");
            if (projectInfo != null) {
                projectId = projectInfo.getProjectId();
            }
        }
        // Missing extras are replaced by empty lists, so the adapters and size checks below get
        // non-null lists to start with.
        if (selectedData == null) {
            selectedData = new ArrayList<>();
        }
        if (unClickableUserInfoData == null) {
            unClickableUserInfoData = new ArrayList<>();
        }
        limitPopup = new SelectObjectLimitPopup(this);
        selectContactAdapter = new SelectContactAdapter(this);
        selectPortraitAdapter = new ContactPortraitAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QDAnalysisManager.getInstance().onPageStart("ContactnewGroupCommonMember");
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
            public void onResult(boolean data) {
                // After a checkbox change the adapter holds the selection, so it is read back
                // before the UI is updated.
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(data);
            }
        });


        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens with an empty selection. With one contact, the limit popup shows
                // the minimum message formatted with 2; with two or more, group creation starts.
                if (CheckUtils.hasItems(selectedData)) {
                    if (selectedData.size() < 2) {
                        limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_min), 2));
                        limitPopup.show();
                    } else {
                        showLoading(AppContextUtils.getStringById(R.string.group_tip_create_group));
                        // The loading dialog is cleared by clearDialogs in both createGroupSuccess
                        // and createGroupFailure.
                        presenter.createGroup(selectedData);
                    }
                }
            }
        });

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap reveals the cursor hidden in setView and removes the field's
                // compound drawables.
                mEtSearch.setCursorVisible(true);
                mEtSearch.setCompoundDrawables(null, null, null, null);
            }
        });

        mHlvSelectPerson.setOnItemClickListener(new AdapterView.HorizontalItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (selectPortraitAdapter != null) {
                    // Tapping a portrait unchecks that contact in the list adapter. Passing false
                    // skips the maximum check, since nothing was added.
                    ContactsInfo data = selectPortraitAdapter.getItem(position);
                    selectContactAdapter.removeSelected(data);
                    selectedData = selectContactAdapter.getSelectedContacts();
                    dealCheckStatus(false);
                }
            }
        });

        mRlvSelectContact.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-up increments pageNo before requesting, with no upper bound checked here. For
            // example, from page 2 it asks for page 3; if that fails, the failure callback steps
            // back to 2 so the next pull retries page 3.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //滑动到底部自动加载更多数据
                presenter.getStaffList(projectId, ++pageNo);

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉获取数据
                pageNo = FIRST_PAGE_NO;
                // Pull-down resets to page 1, so the result replaces the list.
                presenter.getStaffList(projectId, pageNo);

            }
        });

        // Both directions stay enabled, since no callback here changes the mode.
        mRlvSelectContact.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void createGroupFailure(String message) {
        clearDialogs();
        // A toast appears only when the presenter supplies a non-empty message.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showCustomToast(this, message);
        }
    }

    @Override
    public void createGroupSuccess(CreateGroupResponse data) {
        clearDialogs();
        // A null response only closes the loading dialog; the screen stays open.
        if (data == null) {
            return;
        }
        switch (flag) {
            case FLAG_FROM_CREATE_GROUP:
                // Opens the new group's conversation, then closes this screen with RESULT_OK and
                // an empty intent.
                ActivityNavigator.startGroupConversation(this, data.getGroupName(), data.getGroupId());
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;

            case FLAG_FROM_TRANSMIT_MESSAGE:
                // At this point the group already exists; with no messages to forward the screen
                // simply stays open.
                if (CollectionUtils.isEmpty(messages)) {
                    return;
                }

                // Describes the new group as the single forwarding target: a GROUP conversation
                // keyed by the group id, titled by its name and shown with its image.
                MessageEntity entity = new MessageEntity();
                entity.setConversationType(Conversation.ConversationType.GROUP.getValue());
                entity.setTargetId(data.getGroupId());
                entity.setConversationTitle(data.getGroupName());
                entity.setIconUrl(data.getGroupImg());
                List<MessageEntity> entities = new ArrayList<>();
                entities.add(entity);
                // The screen closes only in onSendSucceeded; a failed send shows a toast and
                // leaves the screen open.
                transmitPopup = new TransmitMessagePopup(this,
                        TransmitMessagePopup.Type.SINGLE_CHOICE, messages, entities, new TransmitMessagePopup.SendResultListener() {
                    @Override
                    public void onSendFailed(Message message) {
                        ToastUtils.showShortToast(mContext, getString(R.string.message_transmit_failure));
                    }

                    @Override
                    public void onSendSucceeded(Message message) {
                        ToastUtils.showShortToast(mContext, getString(R.string.message_transmit_success));
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                });
                transmitPopup.show();

                break;
        }
    }

    @Override
    public void getStaffListFailure(String message) {
        mRlvSelectContact.onRefreshComplete();
        // Undoes the increment from pull-up so a retry asks for the same page; page 1 is never
        // decremented.
        if (pageNo > FIRST_PAGE_NO) {
            pageNo--;
        }
    }

    @Override
    public void getStaffListSuccess(List<ContactsInfo> data, int pageNo) {
        mRlvSelectContact.onRefreshComplete();
        // Compares the page reported by the response, not the field. Page 1 replaces the list and
        // later pages are appended.
        if (pageNo == FIRST_PAGE_NO) {
            selectContactAdapter.setList(data);
        } else {
            selectContactAdapter.addMoreData(data);
        }
    }

    @Override
    public StaffListPresenter createPresenter() {
        // The presenter serves both the staff pages and group creation for this screen.
        return new CreateGroupFromContactsPresenter();
    }

    @Override
    public StaffListView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_staff;
    }

    private void dealCheckStatus(boolean isChecked) {
        // selectedData already contains the contact that was just checked. So the popup shows once
        // the count reaches 499 (the adapter refuses any check past it), and the button and
        // portrait row still show the count.
        if (isChecked && selectedData.size() >= 499) {
            limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_max), 499));
            limitPopup.show();
        }
        // After any change, the button count, the search field's drawables and the portrait row
        // are refreshed together.
        updateFinishBtnStatus();
        mEtSearch.setCompoundDrawables(null, null, null, null);
        updatePortraitList();
    }

    private void returnSelectedResult() {
        Intent intent = new Intent();
        // The selection is returned under the same "selectData" key it arrived with, so a caller
        // can pass it straight back in.
        intent.putExtra("selectData", selectedData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setView() {
        // The title becomes the project name followed by its count, for example "Name(12)".
        // Without a project it keeps the empty text from getTitleText.
        if (projectInfo != null)
            setTitleTv(projectInfo.getProjectName() +
                    "(" + projectInfo.getCount() + ")");

        mEtSearch.setCursorVisible(false);
        // The search field starts without a cursor and with the keyboard hidden; the click
        // listener turns the cursor back on.
        KeyboardUtils.hideKeyboard(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank text after trimming shows a toast;
                // otherwise the search screen opens with the current selection and the unclickable
                // contacts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectStaffActivity.this);

                    String search = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        ToastUtils.showShortToast(SelectStaffActivity.this, getString(R.string.group_tip_input_empty));
                    } else {
                        QDAnalysisManager.getInstance().onEvent("event_ContactnewGroupCommonMember_ConfirmClick");
                        ActivityNavigator.startSelectContactBySearch(SelectStaffActivity.this, search, selectedData, unClickableUserInfoData, REQUEST_SEARCH_CONTACT);
                    }
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });

        // The adapter is given the selection and the disabled contacts before it is attached to
        // the list.
        selectContactAdapter.setSelectedContacts(selectedData);
        selectContactAdapter.setDisabledContacts(unClickableUserInfoData);
        mHlvSelectPerson.setAdapter(selectPortraitAdapter);
        mRlvSelectContact.setAdapter(selectContactAdapter);
        updatePortraitList();
        updateFinishBtnStatus();
    }

    private void updateFinishBtnStatus() {
        // A null selection leaves the button as it is. With three contacts, for example, the
        // button shows complete_count formatted with 3; with none, it is hidden.
        if (selectedData == null) {
            return;
        }

        if (CheckUtils.hasItems(selectedData)) {
            getRightTv().setVisibility(View.VISIBLE);
            getRightTv().setText(String.format(AppContextUtils.getStringById(R.string.complete_count), selectedData.size()));
        } else {
            getRightTv().setText(getString(R.string.complete));
            getRightTv().setVisibility(View.GONE);
        }
    }

    private void updatePortraitList() {
        // The portrait row always receives the current list, but its width is fitted and it is
        // scrolled only when the list is non-empty.
        selectPortraitAdapter.setList(selectedData);
        if (CheckUtils.hasItems(selectedData)) {
            DisplayUtils.fitListViewWidth(this, mHlvSelectPerson);
            // Selecting the index equal to the size moves the row toward its end, where the newest
            // portrait sits.
            mHlvSelectPerson.setSelection(selectedData.size());
            selectPortraitAdapter.notifyDataSetChanged();
        }
    }
}
