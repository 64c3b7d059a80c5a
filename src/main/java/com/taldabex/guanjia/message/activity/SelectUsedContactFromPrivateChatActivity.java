/*
 * Lets the user pick contacts from recent contacts, a keyword search or a project picker, and
 * creates a new group from them together with the contacts passed in by the caller. The caller's
 * contacts arrive in the "selectData" extra; they are shown disabled and forwarded to the
 * sub-screens, and onQdCreated also loads the recent contacts. Each tick or portrait tap re-reads
 * selectedData from SelectContactAdapter, and dealCheckStatus then redraws the finish button and
 * the portrait strip. Sub-screen results replace the selection in onActivityResult. Finish sends
 * the caller's contacts plus the picks to the presenter; on success the new group conversation
 * opens and this screen closes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact.cache.ContactsRepository;
import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.contract.CreateGroupResultView;
import com.taldabex.guanjia.contract.GroupCreatePresenter;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.ContactPortraitAdapter;
import com.taldabex.guanjia.message.adapter.SelectContactAdapter;
import com.taldabex.guanjia.message.presenter.CreateGroupPresenter2;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.message.view.SelectObjectLimitPopup;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 从我最近联系人列表里面选择联系人，并创建群
 */
public class SelectUsedContactFromPrivateChatActivity extends BlueBaseTitleActivity<CreateGroupResultView,GroupCreatePresenter>
        implements CreateGroupResultView {
    /**
     * Request codes let onActivityResult tell the project picker's result apart from the search
     * screen's.
     */
    public static final int REQUEST_SELECT_PROJECT = 0x001;
    public static final int REQUEST_SEARCH_CONTACT = 0x002;
    private ContactPortraitAdapter selectPortraitAdapter;
    private SelectContactAdapter selectContactAdapter;
    private HorizontalListView horizontalListView;
    /**
     * Contacts handed in by the caller. They cannot be ticked here, but they are put at the front
     * of the member list when the group is created.
     */
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private List<ContactsInfo> userInfoData;
    /**
     * The selection that drives the finish button, the portraits and the sub-screens. It is
     * replaced wholesale rather than edited in place.
     */
    private ArrayList<ContactsInfo> selectedData;
    private EditText searchEt;
    private TextView commonContactTv;
    private MyListView commonContactListView;
    private SelectObjectLimitPopup limitPopup;
    private RelativeLayout mRlSelectProject;//选择我的项目
    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        selectPortraitAdapter = new ContactPortraitAdapter(this);
        selectContactAdapter = new SelectContactAdapter(this);

        if (getIntent() != null) {
                // A missing extra leaves the field null, and the check below turns that into an
                // empty list.
                unClickableUserInfoData = (ArrayList<ContactsInfo>) getIntent().getSerializableExtra("selectData");
        }
        if (unClickableUserInfoData == null) {
            unClickableUserInfoData = new ArrayList<>();
        }
        selectedData = new ArrayList<>();
        limitPopup = new SelectObjectLimitPopup(this);
        // Null or empty recent contacts become an empty list, so setView only needs hasItems to
        // hide the header.
        userInfoData = ContactsRepository.loadRecentContacts();
        if (!CheckUtils.hasItems(userInfoData)) {
            userInfoData = new ArrayList<>();
        }
    }

    @Override
    protected void setListener() {
        //用于当SelectContactAdapter被选中或被取消时，更新已选中的人的列表，和完成按钮上的人数
        selectContactAdapter.setCheckedChangeListener(new BooleanCallback() {
            @Override
            public void onResult(boolean isChecked) {
                // The selection is refreshed first, because dealCheckStatus measures its size
                // against the 499 limit.
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(isChecked);
            }
        });
        //点击完成，创建群
        getRightTv().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CheckUtils.hasItems(selectedData) ) {
                    // The loading dialog opened here is cleared by clearDialogs in both presenter
                    // callbacks.
                    showLoading(AppContextUtils.getStringById(R.string.group_tip_create_group));
                    //把原有的联系人放到最前面，一起建群
                    ArrayList<ContactsInfo> members = new ArrayList<>(selectedData);
                    if (CheckUtils.hasItems(unClickableUserInfoData))
                    {
                        // The existing contacts are inserted at index 0 of a copy of selectedData.
                        // Two picked plus one existing gives three, with the existing one first.
                        members.addAll(0,unClickableUserInfoData);
                    }
                    // The presenter answers through createGroupSuccess or createGroupFailure.
                    presenter.createGroup(members);
                }
            }
        });
        //点击搜索框
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEt.setCursorVisible(true);
                searchEt.setCompoundDrawables(null, null, null, null);
            }
        });

        // Tapping a portrait removes that contact from the adapter's selection. Passing false
        // skips the limit branch, so removals never show the popup.
        horizontalListView.setOnItemClickListener(new com.taldabex.image.widget.listview.horizontal.AdapterView.HorizontalItemClickListener() {
            @Override
            public void onItemClick(com.taldabex.image.widget.listview.horizontal.AdapterView<?> parent, View view, int position,
                                    long id) {
                if (selectPortraitAdapter != null) {
                    ContactsInfo selectData = selectPortraitAdapter.getItem(position);
                    //更新被点击的item的状态
                    selectContactAdapter.removeSelected(selectData);
                    //更新已选择的数据
                    selectedData = selectContactAdapter.getSelectedContacts();
                    //改变完成按钮和底部列表的状态显示
                    dealCheckStatus(false);
                }

            }
        });
        mRlSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The private-chat project picker gets the selection and the disabled contacts but
                // no group. Its result comes back under REQUEST_SELECT_PROJECT.
                ActivityNavigator.startSelectProjectPrivate(SelectUsedContactFromPrivateChatActivity.this,selectedData,unClickableUserInfoData,REQUEST_SELECT_PROJECT);
            }
        });

    }

    /**
     * Called from initView after every view field is found. The disabled contacts are set on the
     * adapter before it is attached and given its list.
     */
    private void setView() {
        setLeftTvAndListener(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The finish button stays hidden until there is at least one selection.
        getRightTv().setVisibility(View.GONE);
        //设置editText获取到焦点时，不显示光标
        searchEt.setCursorVisible(false);
        KeyboardUtils.hideKeyboard(this);
        //设置软键盘搜索键的回调
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectUsedContactFromPrivateChatActivity.this);

                    String keyword = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShortToast(SelectUsedContactFromPrivateChatActivity.this, getString(R.string.group_tip_input_empty));
                    } else {
                        // Passes the keyword, the current selection and the disabled contacts. The
                        // search screen's picks return under REQUEST_SEARCH_CONTACT.
                        ActivityNavigator.startSelectContactBySearch(SelectUsedContactFromPrivateChatActivity.this, keyword, selectedData,unClickableUserInfoData,REQUEST_SEARCH_CONTACT);
                    }
                }
                // Returning false leaves the IME action to the editor's default handling.
                return false;
            }
        });
        if (CheckUtils.hasItems(userInfoData)) {
            commonContactTv.setVisibility(View.VISIBLE);
        } else {
            commonContactTv.setVisibility(View.GONE);
        }
        selectContactAdapter.setDisabledContacts(unClickableUserInfoData);
        commonContactListView.setAdapter(selectContactAdapter);
        horizontalListView.setAdapter(selectPortraitAdapter);
        selectContactAdapter.setList(userInfoData);
    }

    /**
     * 修改完成按钮的状态
     */
    private void updateFinishBtnStatus() {
        if (CheckUtils.hasItems(selectedData)) {
            getRightTv().setVisibility(View.VISIBLE);
            // Puts the count on the button; with five picks, complete_count is formatted with 5.
            // The caller's contacts are not included in this count.
            getRightTv().setText(String.format(AppContextUtils.getStringById(R.string.complete_count), selectedData.size()));
        } else {
            getRightTv().setText(getString(R.string.complete));
            getRightTv().setVisibility(View.GONE);
        }
    }

    /**
     * 更新已选择人的列表
     */
    private void updatePortraitList() {

        // The list is set even when it is empty, so removing the last portrait clears the strip.
        // Width fitting and scrolling run only when there are items.
        selectPortraitAdapter.setList(selectedData);
        if (CheckUtils.hasItems(selectedData)) {
            DisplayUtils.fitListViewWidth(this, horizontalListView);
            //有新的数据来，重新设置ListView的数据，滚动到ListView的末尾
            horizontalListView.setSelection(selectedData.size());
            selectPortraitAdapter.notifyDataSetChanged();
        }
    }

    //设置不能选择、选择是否有最大限制等
    private void dealCheckStatus(boolean isChecked) {
        //判断是否超过能添加的最大人数
        if (isChecked && selectedData.size() >= 499) {
            // selectedData already includes the new tick. Reaching 499 (the adapter refuses any
            // tick past it) shows the popup, and the button and portraits still show the count.
            updateFinishBtnStatus();
            updatePortraitList();
            // The limit branch still refreshes the button and the strip, then shows the popup with
            // 499 filled in. Clearing the search box's drawables happens only in the other branch.
            limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_max), 499));
            limitPopup.show();
        } else {
            updateFinishBtnStatus();
            searchEt.setCompoundDrawables(null,null,null,null);
            updatePortraitList();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.msg_select_contact);
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_used_contact_from_private_chat;
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void initView() {
        searchEt = (EditText) findViewById(R.id.et_search);
        commonContactTv = (TextView) findViewById(R.id.tv_common_contact);
        horizontalListView = (HorizontalListView) findViewById(R.id.hlv_select_person);
        commonContactListView = (MyListView) findViewById(R.id.lv_common_contact);
        mRlSelectProject = (RelativeLayout) findViewById(R.id.rl_my_projects);

        setView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, which keeps the current selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REQUEST_SELECT_PROJECT:
                if (data!=null) {
                    // A non-null list becomes the new selection; the portraits, the button and the
                    // adapter's checked rows are then updated to match it.
                    ArrayList<ContactsInfo> results = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                    if (results != null) {
                        selectedData = results;
                        updatePortraitList();
                        updateFinishBtnStatus();
                        //更新点击状态
                        selectContactAdapter.setSelectedContacts(selectedData);
                    } else {
                        // A successful project-picker result without a list finishes this screen
                        // with RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
                break;
            case REQUEST_SEARCH_CONTACT:
                // An empty search result ends handling without changing the selection.
                if (data == null) {
                    return;
                }
                ArrayList<ContactsInfo> results = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                if (results != null) {
                    selectedData = results;
                    updatePortraitList();
                    updateFinishBtnStatus();
                    //更新点击状态
                    selectContactAdapter.setSelectedContacts(selectedData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the limit popup if it is still up when the activity is destroyed.
        if (limitPopup != null  && limitPopup.isShowing()) {
            limitPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public GroupCreatePresenter createPresenter() {
        return new CreateGroupPresenter2();
    }

    @Override
    public CreateGroupResultView createView() {
        return this;
    }

    @Override
    public void createGroupSuccess(CreateGroupResponse response) {
        // Dialogs are cleared before the null check, so the loading dialog goes away even when the
        // response is null. A null response leaves this screen open.
        clearDialogs();
        if(response==null) return;
        //创建成功后打开群聊
        setResult(Activity.RESULT_OK);

        // Opens the new group's conversation using the name and id from the response, then closes
        // this picker.
        ActivityNavigator.startGroupConversation(this, response.getGroupName(), response.getGroupId());
        finish();
    }

    @Override
    public void createGroupFailure(String message) {
        clearDialogs();
        // The message argument is not shown; the user sees a fixed failure string, and the
        // selection stays in place for another try.
        ToastUtils.showLongToast(this,getString(R.string.group_tip_create_group_failure));
    }
}
