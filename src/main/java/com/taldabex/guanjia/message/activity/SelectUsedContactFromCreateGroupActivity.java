/*
 * A contact picker used both to create a group chat and, when opened with the transmit flag, to
 * forward messages into a newly created group. onQdCreated reads the intent extras, loads recent
 * contacts and puts the current user in a disabled list. setView reads flag, userInfoData and the
 * adapters, so it relies on onQdCreated having run first. Each check in SelectContactAdapter
 * replaces selectedData, which drives the portrait row and the finish button; the search and
 * project screens hand back a replacement selection through onActivityResult. The finish button
 * passes the selection to the presenter, and createGroupSuccess then either opens the new group or
 * shows a popup to forward the pending messages.
 */
package com.taldabex.guanjia.message.activity;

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
import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact.cache.ContactsRepository;
import com.taldabex.guanjia.contract.CreateGroupPresenter;
import com.taldabex.guanjia.contract.CreateGroupView;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.presenter.CreateGroupPresenterImpl;
import com.taldabex.guanjia.message.adapter.ContactPortraitAdapter;
import com.taldabex.guanjia.message.adapter.SelectContactAdapter;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.message.view.SelectObjectLimitPopup;
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.guanjia.util.KeyboardUtils;
import com.taldabex.image.widget.listview.horizontal.AdapterView;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.taldabex.image.widget.noscrollview.MyListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class SelectUsedContactFromCreateGroupActivity extends BlueBaseTitleActivity<CreateGroupView, CreateGroupPresenter>
        implements CreateGroupView {
    /**
     * Request codes matched in onActivityResult; REQUEST_SEARCH_CONTACT and REQUEST_SELECT_PROJECT
     * are the codes passed when this screen launches the search and project screens.
     */
    public static final int REQUEST_SELECT_GROUP = 0x0001;//选取群组标识
    public static final int REQUEST_SEARCH_CONTACT = 0x0002;//搜索请求标识
    public static final int REQUEST_SELECT_PROJECT = 0x0003;//我的项目

    /**
     * Values of the "flag" intent extra; they choose the analytics page name, whether the group
     * chat row is shown and which branch createGroupSuccess takes.
     */
    public final static int FLAG_FROM_CREATE_GROUP = 0;//标识从新建群聊而来
    public final static int FLAG_FROM_TRANSMIT_MESSAGE = 1;//标识从消息转发而来
    private EditText searchEt;
    private TextView commonContactTv;
    private HorizontalListView horizontalListView;
    private RelativeLayout selectGroupChatLayout;//选择群聊布局
    private MyListView commonContactListView;//成员Listview
    /**
     * Stays null when the intent has no "messageTransmit" extra; createGroupSuccess checks it with
     * CollectionUtils.isEmpty, and other screens receive it as is.
     */
    private ArrayList<MessageContent> messages;//待转发消息
    private ContactPortraitAdapter selectPortraitAdapter;//选择头像的Adapter
    /**
     * Never null once onQdCreated has run, because an empty or missing result is replaced with an
     * empty list.
     */
    private List<ContactsInfo> userInfoData;
    private SelectContactAdapter selectContactAdapter;//成员的Adapter
    /**
     * Replaced as a whole, never edited in place: it comes from the adapter after each check or
     * from the "selectData" extra a sub-screen returns.
     */
    private ArrayList<ContactsInfo> selectedData;
    /**
     * Holds the current user; it goes to the adapter as disabled contacts and to the search and
     * project screens.
     */
    private ArrayList<ContactsInfo> unClickableUserInfoData;//存放不可点击的用户信息
    /**
     * An int field starts at 0, so it is FLAG_FROM_CREATE_GROUP even when getIntent() returns
     * null.
     */
    private int flag;//标识从新建群聊还是从消息转发进入

    /**
     * Created only after a group is made in transmit mode; onDestroy dismisses it if it is still
     * showing.
     */
    private TransmitMessagePopup transmitPopup;//提示消息发送情况的Popup
    private SelectObjectLimitPopup limitPopup;//用于提示联系人选择是否超过上限的Popup
    private RelativeLayout mRlSelectProject;//我的项目

    @Override
    public CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenterImpl();
    }

    @Override
    protected void initView() {
        searchEt = (EditText) findViewById(R.id.et_search);
        commonContactTv = (TextView) findViewById(R.id.tv_common_contact);
        horizontalListView = (HorizontalListView) findViewById(R.id.hlv_select_person);
        selectGroupChatLayout = (RelativeLayout) findViewById(R.id.rl_select_group_chat);
        commonContactListView = (MyListView) findViewById(R.id.lv_common_contact);
        mRlSelectProject = (RelativeLayout) findViewById(R.id.rl_my_projects);

        // Runs only after every view field above is bound, since setView uses them.
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause; any flag other than
        // FLAG_FROM_CREATE_GROUP counts as "MessageSetting".
        if (flag == FLAG_FROM_CREATE_GROUP) {
            QDAnalysisManager.getInstance().onPageStart("ContactnewGroup");
        } else {
            QDAnalysisManager.getInstance().onPageStart("MessageSetting");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (flag == FLAG_FROM_CREATE_GROUP) {
            QDAnalysisManager.getInstance().onPageEnd("ContactnewGroup");
        } else {
            QDAnalysisManager.getInstance().onPageEnd("MessageSetting");
        }
    }

    @Override
    protected void onDestroy() {
        // Popups still showing are dismissed before the activity is torn down so they do not
        // outlive its window.
        if (transmitPopup != null && transmitPopup.isShowing()) {
            transmitPopup.dismiss();
        }
        if (limitPopup != null && limitPopup.isShowing()) {
            limitPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Both adapters must exist before setListener and setView touch them.
        selectPortraitAdapter = new ContactPortraitAdapter(this);
        selectContactAdapter = new SelectContactAdapter(this);

        if (getIntent() != null) {
            //获取待转发的消息
            messages = (ArrayList<MessageContent>) getIntent().getSerializableExtra("messageTransmit");
            // A missing "flag" extra falls back to FLAG_FROM_CREATE_GROUP.
            flag = getIntent().getIntExtra("flag", FLAG_FROM_CREATE_GROUP);
        }
        selectedData = new ArrayList<>();
        unClickableUserInfoData = new ArrayList<>();
        limitPopup = new SelectObjectLimitPopup(this);

        //获取常用联系人
        userInfoData = ContactsRepository.loadRecentContacts();
        if (!CheckUtils.hasItems(userInfoData)) {
            userInfoData = new ArrayList<>();
        }
        //将自己添加到不可点击的列表里面
        ContactsInfo contactsInfo = new ContactsInfo();
        contactsInfo.setUserId(UserInfoUtils.getInstance().getId());
        contactsInfo.setUserHeadUrl(UserInfoUtils.getInstance().getUserAvatar());
        contactsInfo.setUserName(UserInfoUtils.getInstance().getUserName());
        unClickableUserInfoData.add(contactsInfo);


    }

    @Override
    protected String getTitleText() {
        return getString(R.string.msg_creat_groupcontact);
    }

    @Override
    protected void onProcess() {

    }

    @Override
    protected void setListener() {

        // Each check change fetches the adapter's selection anew before refreshing the UI.
        selectContactAdapter.setCheckedChangeListener(new BooleanCallback() {
            @Override
            public void onResult(boolean isCheck) {
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(isCheck);
            }
        });

        //完成选择，创建多人会话
        getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden while nothing is selected, but the check still guards a
                // null or empty selection.
                if (CheckUtils.hasItems(selectedData)) {
                    //判断所选联系人人数
                    if (selectedData.size() < 2) {
                        limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_min), 2));
                        limitPopup.show();
                    } else {
                        //创建群聊
                        showLoading(AppContextUtils.getStringById(R.string.group_tip_create_group));
                        presenter.createGroup(selectedData);
                        QDAnalysisManager.getInstance().onEvent("event_ContactnewGroup_RecentContactConfirmClick");//确认创建群聊点击统计
                    }
                }
            }
        });
        selectGroupChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for forwarding into an existing group; messages may be null
                // here.
                ActivityNavigator.startSelectGroupTransmit(SelectUsedContactFromCreateGroupActivity.this, messages);
            }
        });

        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setView hides the cursor at start, so a tap shows it and removes the field's
                // compound drawables.
                searchEt.setCursorVisible(true);
                searchEt.setCompoundDrawables(null, null, null, null);
            }
        });

        //点击头像，将联系人从选择的联系人列表中删除
        horizontalListView.setOnItemClickListener(new AdapterView.HorizontalItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (selectPortraitAdapter == null) {
                    return;
                }
                // Removing through selectContactAdapter keeps the list checkboxes and the portrait
                // row in step; passing false skips the limit check in dealCheckStatus.
                ContactsInfo contact = selectPortraitAdapter.getItem(position);
                //将联系人从选择的联系人列表中删除
                selectContactAdapter.removeSelected(contact);
                selectedData = selectContactAdapter.getSelectedContacts();
                dealCheckStatus(false);
            }
        });

        mRlSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QDAnalysisManager.getInstance().onEvent("event_ContactnewGroup_myGroupsClick");//我的项目点击统计
                // The current selection, messages, disabled list and flag go along so the project
                // screen can continue either flow; its answer returns under
                // REQUEST_SELECT_PROJECT.
                ActivityNavigator.startSelectProject(SelectUsedContactFromCreateGroupActivity.this,
                        selectedData, messages, unClickableUserInfoData, flag, REQUEST_SELECT_PROJECT);
            }
        });

    }

    @Override
    public CreateGroupView createView() {
        return this;
    }


    @Override
    protected int getQdContentView() {
        return R.layout.activity_select_contact;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen leaves the current selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A group picked for forwarding ends the task, so RESULT_OK is passed on to this
            // screen's caller.
            case REQUEST_SELECT_GROUP:
                setResult(RESULT_OK);
                finish();
                break;
            case REQUEST_SEARCH_CONTACT:
                // The search screen returns a full replacement selection under "selectData"; the
                // portraits and button are refreshed first, then the adapter gets it so its
                // checkboxes match. dealCheckStatus is not called, so no limit popup appears on
                // this path.
                if (data != null) {
                    ArrayList<ContactsInfo> returnedSelection = (ArrayList<ContactsInfo>) data.getSerializableExtra("selectData");
                    if (returnedSelection != null) {
                        selectedData = returnedSelection;
                        updatePortraitList();
                        updateFinishBtnStatus();
                        selectContactAdapter.setSelectedContacts(selectedData);
                    }
                }
                break;
            case REQUEST_SELECT_PROJECT:
                if (data != null) {
                    ArrayList<ContactsInfo> selectContactsInfos = (ArrayList<ContactsInfo>) data.
                            getSerializableExtra("selectData");
                    if (selectContactsInfos != null) {
                        selectedData = selectContactsInfos;
                        updatePortraitList();
                        updateFinishBtnStatus();
                        selectContactAdapter.setSelectedContacts(selectedData);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * 处理联系人选择问题
     */
    private void dealCheckStatus(boolean isCheck) {
        // The cap is checked after the adapter has already added the new pick, so a check that
        // brings the count to 499 (the adapter refuses any pick past it) shows the limit popup,
        // and the finish button and portrait row still show the count.
        if (isCheck && selectedData.size() >= 499) {//已达上限
            updateFinishBtnStatus();
            updatePortraitList();
            // The selection still holds all 499 entries while the popup shows; nothing here
            // removes one.
            limitPopup.setLimitMessage(String.format(AppContextUtils.getStringById(R.string.contact_select_max), 499));
            limitPopup.show();
        } else {
            // Reached on every uncheck and on checks that stay under the cap.
            updateFinishBtnStatus();
            //初始化图标
            searchEt.setCompoundDrawables(null, null, null, null);
            updatePortraitList();
        }
    }

    /**
     * 设置界面
     */
    private void setView() {
        //设置标题
        setLeftTvAndListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until updateFinishBtnStatus sees at least one selected contact.
        getRightTv().setVisibility(View.GONE);

        searchEt.setCursorVisible(false);
        //先隐藏输入法
        KeyboardUtils.hideKeyboard(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; text made only of spaces trims to
                // "" and shows the empty-input toast instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(SelectUsedContactFromCreateGroupActivity.this);
                    String username = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(username)) {
                        ToastUtils.showShortToast(SelectUsedContactFromCreateGroupActivity.this,
                                getString(R.string.group_tip_input_empty));
                    } else {
                        QDAnalysisManager.getInstance().onEvent("event_ContactnewGroup_searchClick");//搜索框点击统计
                        // The search screen gets the current selection and disabled list, and its
                        // answer returns under REQUEST_SEARCH_CONTACT.
                        ActivityNavigator.startSelectContactBySearch(SelectUsedContactFromCreateGroupActivity.this,
                                username, selectedData, unClickableUserInfoData, REQUEST_SEARCH_CONTACT);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });

        //新建群聊：隐藏选择群聊布局   从消息转发进入：显示选择群聊布局
        if (flag == FLAG_FROM_TRANSMIT_MESSAGE) {
            selectGroupChatLayout.setVisibility(View.VISIBLE);
        } else {
            selectGroupChatLayout.setVisibility(View.GONE);
        }

        //常用联系人TextView:如果userInfoData为空，则隐藏
        if (CheckUtils.hasItems(userInfoData)) {
            commonContactTv.setVisibility(View.VISIBLE);
        } else {
            commonContactTv.setVisibility(View.GONE);
        }

        selectContactAdapter.setDisabledContacts(unClickableUserInfoData);
        commonContactListView.setAdapter(selectContactAdapter);
        //设置头像Adapter
        horizontalListView.setAdapter(selectPortraitAdapter);
        //加载常用联系人数据
        selectContactAdapter.setList(userInfoData);

    }

    /**
     * 更新完成按钮状态
     */
    private void updateFinishBtnStatus() {
        // For example, 3 selected contacts put 3 into the complete_count text and show the button;
        // an empty selection resets the text and hides it.
        if (CheckUtils.hasItems(selectedData)) {
            getRightTv().setVisibility(View.VISIBLE);
            getRightTv().setText(String.format(AppContextUtils.getStringById(R.string.complete_count), selectedData.size()));
        } else {
            getRightTv().setText(getString(R.string.complete));
            getRightTv().setVisibility(View.GONE);
        }
    }

    /**
     * 更新顶部头像列表
     */
    private void updatePortraitList() {
        // The adapter always gets the current list; width fitting and scrolling happen only when
        // it has items.
        selectPortraitAdapter.setList(selectedData);
        if (CheckUtils.hasItems(selectedData)) {
            DisplayUtils.fitListViewWidth(this, horizontalListView);
            // Selecting the position just past the last index scrolls the row to its end, so the
            // newest portrait is in view.
            horizontalListView.setSelection(selectedData.size());
            selectPortraitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void createGroupFailure(String errorMsg) {
        // The dialog is cleared and a fixed failure text is shown; selectedData is kept, so the
        // finish button can be pressed again.
        clearDialogs();
        ToastUtils.showLongToast(this, getString(R.string.group_tip_create_group_failure));
    }

    @Override
    public void createGroupSuccess(CreateGroupResponse response) {
        clearDialogs();
        // A null response only clears the loading dialog and leaves the screen open.
        if (response == null) return;
        switch (flag) {
            //新建群聊
            case FLAG_FROM_CREATE_GROUP:
                // RESULT_OK is set before this screen finishes, so the caller learns a group was
                // made while the new conversation opens.
                setResult(RESULT_OK);
                ActivityNavigator.startGroupConversation(SelectUsedContactFromCreateGroupActivity.this,
                        response.getGroupName(), response.getGroupId());
                finish();
                break;
            //消息转发
            case FLAG_FROM_TRANSMIT_MESSAGE:
                // With no messages to forward, nothing more happens here.
                if (!CollectionUtils.isEmpty(messages)) {
                    // A single GROUP conversation entry aimed at the new group, filled from the
                    // response, is the only target offered to the popup.
                    MessageEntity messageEntity = new MessageEntity();
                    messageEntity.setConversationType(Conversation.ConversationType.GROUP.getValue());
                    messageEntity.setTargetId(response.getGroupId());
                    messageEntity.setConversationTitle(response.getGroupName());
                    messageEntity.setIconUrl(response.getGroupImg());
                    List<MessageEntity> messageEntities = new ArrayList<>();
                    messageEntities.add(messageEntity);

                    transmitPopup = new TransmitMessagePopup(SelectUsedContactFromCreateGroupActivity.this,
                            TransmitMessagePopup.Type.SINGLE_CHOICE, messages, messageEntities,
                            new TransmitMessagePopup.SendResultListener() {
                                @Override
                                public void onSendSucceeded(Message message) {
                                    ToastUtils.showShortToast(mContext,
                                            getString(R.string.message_transmit_success));
                                    // Only a successful send sets RESULT_OK and closes this
                                    // screen.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onSendFailed(Message message) {
                                    // After a failed send the screen stays open and the group
                                    // created above remains.
                                    ToastUtils.showShortToast(mContext,
                                            getString(R.string.message_transmit_failure));
                                }
                            });
                    transmitPopup.show();
                }
                break;
            default:
                break;
        }
    }

}
