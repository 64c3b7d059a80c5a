/*
 * Lets the user pick contacts from the recent-contacts list, a keyword search or a project picker,
 * and invites them into an existing group. onQdCreated reads the group from the intent, turns its
 * members into a list of contacts that cannot be ticked, and loads the recent contacts; initView
 * then finds the views and calls setView to attach the adapters. After every tick or portrait tap,
 * selectedData is re-read from SelectContactAdapter, and dealCheckStatus redraws the finish button
 * and the portrait strip from it. Sub-screens hand back a replacement selection through
 * onActivityResult. Finish passes the group and the selection to the presenter, and its join
 * callbacks close the screen or show a toast.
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
import com.taldabex.guanjia.contract.GroupDetailPresenter;
import com.taldabex.guanjia.contract.JoinGroupView;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.ContactPortraitAdapter;
import com.taldabex.guanjia.message.adapter.SelectContactAdapter;
import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.message.cache.GroupMemberUtils;
import com.taldabex.guanjia.message.presenter.JoinGroupPresenter;
import com.taldabex.guanjia.message.view.SelectObjectLimitPopup;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 从最近联系人中选择联系人，加入已有的群
 */
public class SelectUsedContactFromGroupChatActivity extends BlueBaseTitleActivity<JoinGroupView,GroupDetailPresenter>
        implements JoinGroupView {
    /**
     * Request codes tell onActivityResult which sub-screen returned; they are passed to
     * ActivityNavigator when those screens start.
     */
    public static final int REQUEST_SELECT_PROJECT = 0x001;
    public static final int REQUEST_SEARCH_CONTACT = 0x002;
    private ContactPortraitAdapter selectPortraitAdapter;
    private SelectContactAdapter selectContactAdapter;
    private HorizontalListView horizontalListView;
    /**
     * Current group members. They are shown disabled in the list and forwarded to the search and
     * project screens, and the field is never null once onQdCreated has run.
     */
    private ArrayList<ContactsInfo> unClickableUserInfoData;
    private List<ContactsInfo> userInfoData;
    /**
     * The selection that the finish button, the portrait strip and the sub-screens work from. It
     * is replaced as a whole by the adapter or by a result list, not edited in place.
     */
    private ArrayList<ContactsInfo> selectedData;
    private EditText searchEt;
    private TextView commonContactTv;
    private MyListView commonContactListView;
    private SelectObjectLimitPopup limitPopup;
    private RelativeLayout mRlSelectProject;
    /**
     * Group read from the "selectData" extra. It may be null, and it is passed unchanged to the
     * presenter and the project picker.
     */
    private GroupInfoWithMembersBean groupInfo;
    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        selectPortraitAdapter = new ContactPortraitAdapter(this);
        selectContactAdapter = new SelectContactAdapter(this);

        if (getIntent() != null) {
            // Here "selectData" is read as a Parcelable group, while results coming back use the
            // same key for a Serializable contact list.
            groupInfo = getIntent().getParcelableExtra("selectData");
            if (groupInfo != null && CheckUtils.hasItems(groupInfo.getGroupUserList())) {
                unClickableUserInfoData = GroupMemberUtils.toContactsInfos(groupInfo.getGroupUserList());
            }
        }
        // An empty fallback covers a missing intent, a missing group and a group with no members,
        // so later calls never receive null.
        if (unClickableUserInfoData == null) {
            unClickableUserInfoData = new ArrayList<>();
        }
        selectedData = new ArrayList<>();
        limitPopup = new SelectObjectLimitPopup(this);
        // A null or empty repository result becomes a fresh empty list, so setView's hasItems
        // check alone decides whether the header shows.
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
                // The selection is re-read before dealCheckStatus runs, because the 499 limit
                // check uses its size.
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(isChecked);
            }
        });
        //点击完成，邀请已选择的人入群
        getRightTv().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is hidden while nothing is selected, and this guard also stops the
                // presenter from being called with an empty selection.
                if (CheckUtils.hasItems(selectedData) ) {
                   showLoading();
                    presenter.showGroupDetail(groupInfo,selectedData);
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

        // Tapping a portrait deselects that contact. It passes false, so removing someone never
        // opens the limit popup.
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
                // Passes the current selection, the members that cannot be picked and the group.
                // The picked list returns under REQUEST_SELECT_PROJECT.
                ActivityNavigator.startSelectProjectGroup(SelectUsedContactFromGroupChatActivity.this,selectedData,unClickableUserInfoData,groupInfo,REQUEST_SELECT_PROJECT);
            }
        });

    }

    /**
     * Runs from initView once the views have been found, so every view field used here is already
     * set. The disabled contacts are given to the adapter before it is attached and filled.
     */
    private void setView() {
        setLeftTvAndListener(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The finish button stays hidden until updateFinishBtnStatus sees a first selection.
        getRightTv().setVisibility(View.GONE);
        //设置editText获取到焦点时，不显示光标
        searchEt.setCursorVisible(false);
        KeyboardUtils.hideKeyboard(this);
        //设置软键盘搜索键的回调
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectUsedContactFromGroupChatActivity.this);

                    String keyword = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShortToast(SelectUsedContactFromGroupChatActivity.this, getString(R.string.group_tip_input_empty));
                    } else {

                        // The search screen gets the keyword, the current selection and the
                        // disabled members, and returns a new selection under
                        // REQUEST_SEARCH_CONTACT.
                        ActivityNavigator.startSelectContactBySearch(SelectUsedContactFromGroupChatActivity.this
                                , keyword, selectedData,unClickableUserInfoData, REQUEST_SEARCH_CONTACT);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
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
            // Shows the count on the button; for example, three selected contacts format
            // complete_count with 3.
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

        // The list is set even when it is empty, so the strip clears after the last portrait is
        // removed. Resizing and scrolling happen only when there are items.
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
            // The limit check runs after selectedData has been re-read, so it counts the tick just
            // made. At 499 (the adapter refuses any tick past it) the popup shows, and the button
            // and portrait strip still show the count.
            updateFinishBtnStatus();
            updatePortraitList();
            // Both branches refresh the button and the strip. Only this branch also shows the
            // popup, and it does not clear the search box's drawables.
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
    public GroupDetailPresenter createPresenter() {
        return new JoinGroupPresenter();
    }

    @Override
    public JoinGroupView createView() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the current selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REQUEST_SELECT_PROJECT:
                if (data!=null) {
                    // The returned list replaces the selection, and the adapter's checked rows are
                    // then synced to it.
                    ArrayList<ContactsInfo> results = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                    if (results != null) {
                        selectedData = results;
                        updatePortraitList();
                        updateFinishBtnStatus();
                        //更新点击状态
                        selectContactAdapter.setSelectedContacts(selectedData);
                    } else {
                        // A successful project-picker result with no list closes this screen and
                        // reports RESULT_OK to its caller.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
                break;
            case REQUEST_SEARCH_CONTACT:
                // Returning here has the same effect as breaking out of the switch, since nothing
                // follows it.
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
        // Dismisses a popup that is still showing before the activity's window goes away.
        if (limitPopup != null  && limitPopup.isShowing()) {
            limitPopup.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void joinGroupSuccess(String data) {
        // On a successful join, the screen reports RESULT_OK and closes; the data string is not
        // used.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void joinGroupFailure(String message) {
        // On failure, the server message is shown and the screen stays open with the selection
        // kept, so the user can try again.
        ToastUtils.showShortToast(this, message);
    }


}
