/*
 * Lets the user pick up to nine recent conversations to forward the messages passed in the "data"
 * extra. getData loads the cached conversation list, clears each entry's check flag and shows it.
 * In single-choice mode a tap picks one entry and opens the send popup. The right title button
 * switches to multi-choice mode, where taps toggle entries into mPersonCheckedList and a
 * horizontal strip shows the picks. The search box filters rows by title, and a successful send
 * here or an OK from the search or new-chat screen closes this one with RESULT_OK.
 */
package com.taldabex.guanjia.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.activity.GJBaseActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.DisplayUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.adapter.MessagePersonPortraitAdapter;
import com.taldabex.guanjia.message.adapter.MessageSelectChatAdapter;
import com.taldabex.guanjia.message.cache.ConversationCache;
import com.taldabex.guanjia.message.view.SelectObjectLimitPopup;
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.image.widget.listview.horizontal.HorizontalListView;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.KeyBoardUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class SelectChatPersonActivity extends GJBaseActivity implements View.OnClickListener {

    /**
     * Extra key for the ArrayList of MessageContent to forward, read in getData.
     */
    public static final String INTENT_DATA = "data";
    /**
     * Shared by the search and new-chat screens; an OK from either closes this screen too.
     */
    private static final int REQUEST_CODE_TRANSMIT_MESSAGE = 0;

    private ImageView mIvBack;
    private TextView mTvCancel;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private LinearLayout mLlSearchLayout;
    private LinearLayout mLlSelectLayout;
    private HorizontalListView mHlvSelectPerson;
    private EditText mEtSearch;
    private RelativeLayout mRlCreateNewChat;
    private ListView mLvRecentChat;

    /**
     * Messages to forward; when null or empty, the send popup and both extra screens do nothing.
     */
    private ArrayList<MessageContent> messages;
    /**
     * Full cached list; mPersonList holds the rows shown after a search and mPersonCheckedList the
     * picks, and all three hold the same entity objects, so a check flag set through one shows in
     * the others.
     */
    private List<MessageEntity> allConversationList;
    private ArrayList<MessageEntity> mPersonList;
    private ArrayList<MessageEntity> mPersonCheckedList;

    private MessageSelectChatAdapter mAdapter;
    private MessagePersonPortraitAdapter mCheckedAdapter;
    private TransmitMessagePopup sendPopWindow;
    private SelectObjectLimitPopup mLimitPopWindow;

    /**
     * False in single-choice mode, where a tap sends straight to one target; set only when the
     * right title button shows the select-multi label and never cleared in this class.
     */
    private boolean isMultiChoiceStatus;

    /**
     * From the "flag" extra, 0 when absent; 1 selects the client event and page names, any other
     * value the colleague ones.
     */
    private int flag;

    @Override
    protected void onQdCreate(Bundle bundle) {
        setContentView(R.layout.activity_select_person_to_chat);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if(null != intent) {
            messages = (ArrayList<MessageContent>) intent.getSerializableExtra(INTENT_DATA);
            flag  = intent.getIntExtra("flag",0);
        }
        // Check flags are cleared so every row starts unpicked, whatever state the cached entities
        // hold.
        allConversationList = ConversationCache.getConversationList();
        for (MessageEntity messageEntity : allConversationList) {
            messageEntity.setCheck(false);
        }
        // mPersonList, mPersonCheckedList and the views are created in initView, which must run
        // before this method.
        mPersonList.addAll(allConversationList);
        mAdapter = new MessageSelectChatAdapter(mContext, mPersonList);
        mLvRecentChat.setAdapter(mAdapter);
        mCheckedAdapter = new MessagePersonPortraitAdapter(mContext, mPersonCheckedList);
        mHlvSelectPerson.setAdapter(mCheckedAdapter);
        notifySelectPersonData();
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvTitle = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mLlSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        mLlSelectLayout = (LinearLayout) findViewById(R.id.ll_select_layout);
        mHlvSelectPerson = (HorizontalListView) findViewById(R.id.hlv_select_person);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRlCreateNewChat = (RelativeLayout) findViewById(R.id.rl_create_new_chat);
        mLvRecentChat = (ListView) findViewById(R.id.lv_recent_chat);
        mTvTitle.setText(AppContextUtils.getStringById(R.string.message_select_one_person_to_chat));

        // The adapters built in getData wrap these same lists, so they must only be cleared and
        // refilled, never replaced.
        mPersonList = new ArrayList<>();
        mPersonCheckedList = new ArrayList<>();
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
        mLlSearchLayout.setOnClickListener(this);
        mRlCreateNewChat.setOnClickListener(this);
        
        //recent chart item selected action
        mLvRecentChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null && !mPersonList.isEmpty()) {
                    MessageEntity messageEntity = mPersonList.get(position);
                    // At nine picks an unpicked row cannot be added and the limit popup shows, but
                    // a picked row can still be tapped to remove it. In single-choice mode the
                    // list holds at most one entry, so only multi-choice mode reaches the limit.
                    if (mPersonCheckedList.size() >= 9 && !messageEntity.isCheck()) {
                        showLimitPopWindow();
                    } else {
                        if (isMultiChoiceStatus) {
                            // List membership and the entity's flag are toggled together so the
                            // row and the strip stay in step. With three picks, tapping a fourth
                            // row gives a size of 4, and the button shows the count text with 4.
                            if (mPersonCheckedList.contains(messageEntity)) {
                                mPersonCheckedList.remove(messageEntity);
                            } else {
                                mPersonCheckedList.add(messageEntity);
                            }
                            messageEntity.setCheck(!messageEntity.isCheck());
                            setRightBtnText();
                            mAdapter.notifyDataSetChanged();
                            mHlvSelectPerson.setVisibility(View.VISIBLE);
                            if (mCheckedAdapter != null) {
                                notifySelectPersonData();
                            }
                        } else {
                            // Single-choice mode replaces any earlier target, so the popup sends
                            // to just this entry.
                            mPersonCheckedList.clear();
                            mPersonCheckedList.add(messageEntity);
                            showSendPopWindow();
                        }
                    }
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters, but returning true consumes every editor action,
                // including those that do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyBoardUtil.hideKeyBoard(mContext, mEtSearch);
                    String keyword = mEtSearch.getText().toString().trim();
                    mPersonList.clear();
                    // An empty keyword restores the full list; otherwise titles match by
                    // substring, so "Li" keeps "Li Lei" and "Team Li". Picks hidden by a search
                    // stay in mPersonCheckedList.
                    if (TextUtils.isEmpty(keyword)) {
                        mPersonList.addAll(allConversationList);
                    } else {
                        for (MessageEntity entity : allConversationList) {
                            if (entity.getConversationTitle().contains(keyword)) {
                                mPersonList.add(entity);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        mHlvSelectPerson.setOnItemClickListener(new com.taldabex.image.widget.listview.horizontal.AdapterView.HorizontalItemClickListener() {
            @Override
            public void onItemClick(com.taldabex.image.widget.listview.horizontal.AdapterView<?> parent, View view, int position, long id) {
                if (mCheckedAdapter != null && !mPersonCheckedList.isEmpty()) {
                    // Removes the tapped portrait, then finds the row with the same targetId and
                    // clears its flag so it no longer shows as picked.
                    MessageEntity entity = mPersonCheckedList.remove(position);
                    mCheckedAdapter.notifyDataSetChanged();
                    setRightBtnText();
                    for (MessageEntity messageEntity : mPersonList) {
                        if (messageEntity.getTargetId().equals(entity.getTargetId())) {
                            messageEntity.setCheck(false);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_title_right:
                // The label decides the action: the select-multi text enters multi-choice mode,
                // and any other text confirms the current picks.
                String text = mTvTitleRight.getText().toString().trim();
                if (AppContextUtils.getStringById(R.string.select_multi).equals(text)) {
                    isMultiChoiceStatus = true;
                    mAdapter.setEditMode(true);
                    // Entering multi-choice mode empties the picks and swaps the search bar and
                    // back arrow for the pick strip and a cancel button.
                    mPersonCheckedList.clear();
                    mTvTitle.setText(AppContextUtils.getStringById(R.string.message_select_multi_person_to_chat));
                    mLlSearchLayout.setVisibility(View.GONE);
                    mLlSelectLayout.setVisibility(View.VISIBLE);
                    mIvBack.setVisibility(View.GONE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    mTvTitleRight.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2));
                    mTvTitleRight.setText(AppContextUtils.getStringById(R.string.complete));

                    if(flag == 1){
                        QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_moreselectClick");
                    }else{
                        QDAnalysisManager.getInstance().onEvent("event_colleagueselecttransmit_moreselectClick");
                    }

                } else {
                    // More than nine picks shows the limit popup; with no picks, confirming does
                    // nothing.
                    if (mPersonCheckedList.size() > 9) {
                        showLimitPopWindow();
                    } else {
                        if (mPersonCheckedList.size() > 0) {
                            showSendPopWindow();



                            // This event name depends on flag, like the other events here.
                            if(flag == 1){
                                QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_moreselectConfirmClick");

                            }else{
                                QDAnalysisManager.getInstance().onEvent("event_colleagueselecttransmit_moreselectConfirmClick");

                            }
                        }
                    }
                }
                break;
            case R.id.ll_search_layout:
                // Both extra screens receive the messages and report back under
                // REQUEST_CODE_TRANSMIT_MESSAGE.
                if (!CollectionUtils.isEmpty(messages)) {
                    ActivityNavigator.startSearchContactForResult(mContext, messages, REQUEST_CODE_TRANSMIT_MESSAGE);
                }
                break;
            case R.id.rl_create_new_chat:
                if (!CollectionUtils.isEmpty(messages)) {
                    ActivityNavigator.startSelectUsedContactForResult(SelectChatPersonActivity.this, messages, REQUEST_CODE_TRANSMIT_MESSAGE);
                }
                break;
        }
    }

    private void setRightBtnText() {
        // With no picks the button shows the plain complete text and is disabled; otherwise it
        // shows the pick count through the complete_count format string.
        if (mPersonCheckedList.isEmpty()) {
            mTvTitleRight.setTextColor(AppContextUtils.getColorById(R.color.c5));
            mTvTitleRight.setText(AppContextUtils.getStringById(R.string.complete));
            mTvTitleRight.setEnabled(false);
        } else {
            mTvTitleRight.setTextColor(AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2));
            mTvTitleRight.setText(String.format(AppContextUtils.getStringById(R.string.complete_count), mPersonCheckedList.size()));
            mTvTitleRight.setEnabled(true);
        }
    }

    public void notifySelectPersonData() {
        mCheckedAdapter.notifyDataSetChanged();
        // Only when the strip has entries is its width refitted and the newest pick, at the end of
        // the list, scrolled into view.
        if (mPersonCheckedList.size() > 0) {
            DisplayUtils.fitListViewWidth(this, mHlvSelectPerson);
            mHlvSelectPerson.setSelection(mPersonCheckedList.size() - 1);
        }
    }

    /**
     * 显示创建群聊个数超过9个的提示框
     */
    private void showLimitPopWindow() {
        mLimitPopWindow = new SelectObjectLimitPopup(mContext);
        mLimitPopWindow.show();
    }

    private void showSendPopWindow() {
        // With nothing to forward no popup appears; otherwise the popup type follows the current
        // mode, and it receives mPersonCheckedList as its targets.
        if(CollectionUtils.isEmpty(messages)) return;
        TransmitMessagePopup.Type type = isMultiChoiceStatus ? TransmitMessagePopup.Type.MULTI_CHOICE : TransmitMessagePopup.Type.SINGLE_CHOICE;
        sendPopWindow = new TransmitMessagePopup(mContext, type, messages, mPersonCheckedList, new TransmitMessagePopup.SendResultListener() {
            @Override
            public void onSendSucceeded(Message message) { // 转发成功
                ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_success));
                // On success the caller gets RESULT_OK and this screen closes, while a failure
                // only shows a toast and keeps the picks for another try.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onSendFailed(Message message) { // 转发失败
                ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_failure));
            }
        });
        sendPopWindow.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // A forward finished in the search or new-chat screen also ends this one.
            case REQUEST_CODE_TRANSMIT_MESSAGE:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any popup still showing is dismissed so none stays attached to the window of the
        // destroyed activity.
        if (sendPopWindow != null && sendPopWindow.isShowing()) {
            sendPopWindow.dismiss();
        }
        if (mLimitPopWindow != null && mLimitPopWindow.isShowing()) {
            mLimitPopWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page name follows flag, and onPause ends the same name so start and end pair up.
        if(flag == 1){
            QDAnalysisManager.getInstance().onPageStart("clientselecttransmit");
        }else{
            QDAnalysisManager.getInstance().onPageStart("colleagueselecttransmit");
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        if(flag == 1){
            QDAnalysisManager.getInstance().onPageEnd("clientselecttransmit");
        }else{
            QDAnalysisManager.getInstance().onPageEnd("colleagueselecttransmit");
        }

    }

}
