/*
 * Shows the settings screen for a one-to-one chat whose partner id comes from the "id" extra. On
 * start it asks the presenter for the partner's profile to draw the portrait. It also asks RongIM
 * for the do-not-disturb and pinned states to set the two check boxes. Toggling a box sends the
 * change to RongIM, broadcasts a refresh on success and flips the box back on failure, while
 * mApplyingStatus stops code-driven box changes from counting as user taps. The add-member button
 * opens a contact picker seeded with the current user and the partner, and this screen closes with
 * RESULT_OK when that picker does.
 */
package com.taldabex.guanjia.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contract.MemberInfoPresenter;
import com.taldabex.guanjia.contract.MemberInfoView;
import com.taldabex.guanjia.message.presenter.MemberInfoPresenterImpl;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;

import java.util.ArrayList;

public class PrivateSettingActivity extends BlueBaseTitleActivity<MemberInfoView, MemberInfoPresenter> implements MemberInfoView, View.OnClickListener {

    /**
     * Request code for the contact picker opened by the add-member button; an OK result with this
     * code closes this screen with OK as well.
     */
    private static final int REQUEST_CODE_CREATE_GROUP = 0;
    private RoundTextImageView mIvMemberPortrait;
    private ImageView mIvAddMember;
    private CheckBox mCbNoBother;
    private CheckBox mCbMakeTopped;

    /**
     * Chat partner id read from the "id" extra in onQdCreated; it is the RongIM target for every
     * query and update here and stays null when the extra is absent.
     */
    private String targetId;
    private ContactsInfo contactsInfo;
    /**
     * True only while setCheckedSilently is changing a box, so both check listeners return at once
     * instead of logging an event and sending the state back to RongIM.
     */
    private boolean mApplyingStatus;

    // 当前聊天类型
    private Conversation.ConversationType CONVERSATION_TYPE = Conversation.ConversationType.PRIVATE;

    @Override
    protected int getQdContentView() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("id");
        }

    }

    @Override
    protected void initView() {
        mIvMemberPortrait = (RoundTextImageView) findViewById(R.id.iv_member_portrait);
        mIvAddMember = (ImageView) findViewById(R.id.iv_add_member);
        mCbNoBother = (CheckBox) findViewById(R.id.cb_no_bother);
        mCbMakeTopped = (CheckBox) findViewById(R.id.cb_make_topped);
    }

    @Override
    protected void setListener() {
        // Each change logs an event, sends the new status to RongIM and broadcasts once it is
        // saved. If RongIM rejects it, the box goes back to its previous state.
        mCbNoBother.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Skips changes made by setCheckedSilently, whether they load the stored state or
                // undo a failed save.
                if (mApplyingStatus) {
                    return;
                }
                // Checked maps to DO_NOT_DISTURB and unchecked to NOTIFY, and each is logged under
                // its own event name before the request goes out.
                ConversationNotificationStatus status;
                if (isChecked) {
                    QdStatistics.INSTANCE.onEvent("event_Information_Session_singleDndOpenClick","Information_Session_singleDndOpenClick",null,null);
                    status = ConversationNotificationStatus.DO_NOT_DISTURB;
                } else {
                    QdStatistics.INSTANCE.onEvent("event_Information_Session_singleDndColseClick","Information_Session_singleDndColseClick",null,null);
                    status = ConversationNotificationStatus.NOTIFY;
                }

                RongIM.getInstance().setConversationNotificationStatus(CONVERSATION_TYPE, targetId, status, new RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(ConversationNotificationStatus conversationNotificationStatus) {
                        // Sent only once RongIM has saved the change.
                        sendBroadcastUpdateMessageList();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Restores the state from before the tap; isChecked is final so this
                        // callback can read it, and going through setCheckedSilently keeps the
                        // restore from firing the listener and sending a second request.
                        setCheckedSilently(mCbNoBother, !isChecked);
                    }
                });
            }
        });
        mCbMakeTopped.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Uses the same guard and undo pattern as the do-not-disturb box, with the checked
                // state passed straight to setConversationToTop as the pinned flag.
                if (mApplyingStatus) {
                    return;
                }
                QdStatistics.INSTANCE.onEvent(isChecked ? "event_Information_SessionSettings_singleTopOpenClick": "event_Information_SessionSettings_singleTopCloseClick",
                        isChecked?"Information_SessionSettings_singleTopOpenClick":"Information_SessionSettings_singleTopCloseClick",null,null);
                RongIM.getInstance().setConversationToTop(CONVERSATION_TYPE, targetId, isChecked, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        sendBroadcastUpdateMessageList();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        setCheckedSilently(mCbMakeTopped, !isChecked);
                    }
                });
            }
        });
        mIvAddMember.setOnClickListener(this);
        mIvMemberPortrait.setOnClickListener(this);
    }

    /**
     * Sends an app-defined broadcast action with no extras, so receivers registered for it can
     * reload after a setting changes.
     */
    private void sendBroadcastUpdateMessageList() {
        Intent intent = new Intent();
        intent.setAction("com.taldabex.guanjia.im.status.change");
        sendBroadcast(intent);
    }

    /**
     * setChecked calls the change listener before it returns, so raising mApplyingStatus around it
     * makes both listeners ignore this change.
     */
    private void setCheckedSilently(CheckBox checkBox, boolean checked) {
        mApplyingStatus = true;
        checkBox.setChecked(checked);
        mApplyingStatus = false;
    }

    @Override
    protected void onProcess() {
        // The loading dialog is cleared in getMemberInfoSuccess or getMemberInfoFailure; the two
        // RongIM queries below run alongside the presenter call and do not touch it.
        showLoading();
        presenter.loadMemberInfo(targetId);

        // 消息免打扰状态
        RongIM.getInstance().getConversationNotificationStatus(CONVERSATION_TYPE, targetId, new RongIMClient.ResultCallback<ConversationNotificationStatus>() {

            @Override
            public void onSuccess(ConversationNotificationStatus conversationNotificationStatus) {
                // The loaded state is applied without running the listener from setListener.
                if (ConversationNotificationStatus.DO_NOT_DISTURB == conversationNotificationStatus) {
                    setCheckedSilently(mCbNoBother, true);
                } else {
                    setCheckedSilently(mCbNoBother, false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        RongIM.getInstance().getConversation(CONVERSATION_TYPE, targetId, new RongIMClient.ResultCallback<Conversation>() {

            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation counts as not pinned.
                if (conversation != null && conversation.isTop()) {
                    setCheckedSilently(mCbMakeTopped, true);
                } else {
                    setCheckedSilently(mCbMakeTopped, false);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public MemberInfoPresenter createPresenter() {
        return new MemberInfoPresenterImpl();
    }

    @Override
    public MemberInfoView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_title_private);
    }

    @Override
    public void getMemberInfoSuccess(ContactsInfo userInfo) {
        clearDialogs();
        if (userInfo != null) {
            // Stored only for a non-null result; until then both buttons in onClick do nothing.
            contactsInfo = userInfo;
            // Without an avatar URL, the portrait shows the last character of the user name as
            // text: a name "Wang" gives "g". An empty name leaves the portrait unchanged.
            if (TextUtils.isEmpty(userInfo.getUserHeadUrl())) {
                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    mIvMemberPortrait.setImageText(userInfo.getUserName().charAt(userInfo.getUserName().length() - 1) + "");
                }
            } else {
                ImageManager.displayImage(this, userInfo.getUserHeadUrl(), mIvMemberPortrait);
            }
        }
    }

    @Override
    public void getMemberInfoFailure(String error) {
        clearDialogs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results matter; a cancelled picker leaves this screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CREATE_GROUP:
                // The group-creation picker finished with OK, so OK is passed on to the caller and
                // this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_member://添加成员
                if (contactsInfo != null) {
                    QDAnalysisManager.getInstance().onEvent("event_colleagueMessageSetting_GroupAddpersonClick");

                    // The picker starts with two entries already selected, the signed-in user
                    // first and then the chat partner, and its result comes back under
                    // REQUEST_CODE_CREATE_GROUP.
                    ArrayList<ContactsInfo> checkedContactsInfos = new ArrayList<>();
                    ContactsInfo current = new ContactsInfo();
                    current.setUserId(UserInfoUtils.getInstance().getId());
                    current.setUserName(UserInfoUtils.getInstance().getUserName());
                    current.setUserHeadUrl(UserInfoUtils.getInstance().getUserAvatar());
                    checkedContactsInfos.add(current);
                    checkedContactsInfos.add(contactsInfo);
                    ActivityNavigator.startSelectUsedContactPrivate(PrivateSettingActivity.this, checkedContactsInfos, REQUEST_CODE_CREATE_GROUP);
                }

                break;

            case R.id.iv_member_portrait: //点击头像
                // Opens the partner's profile only once it is loaded and has a non-empty user id.
                if (contactsInfo != null && !TextUtils.isEmpty(contactsInfo.getUserId())) {
                    ActivityNavigator.startPersonnelInfo(this, contactsInfo.getUserId());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the colleagueMessageSetting page timing started in onResume; both calls must use
        // the same page name to pair up.
        QDAnalysisManager.getInstance().onPageEnd("colleagueMessageSetting");
    }

    @Override
    protected void onResume() {
        super.onResume();

        QDAnalysisManager.getInstance().onPageStart("colleagueMessageSetting");
    }
}
