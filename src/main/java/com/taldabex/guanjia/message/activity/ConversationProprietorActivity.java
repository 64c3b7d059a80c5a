/*
 * Hosts a one-to-one chat with a single owner, identified by the title and targetId query
 * parameters of the launching Intent's data URI. When a target id is present, it attaches a
 * ConversationProprietorFragment to the rong_content container. It also asks the IM client whether
 * the private conversation has any history, and inserts a local welcome notice when it has none.
 * In parallel it posts the target id to the member-info endpoint; the returned profile refreshes
 * the IM user cache and the title, toggles a birthday icon, and can raise a notice when the bind
 * relation is gone. Every pause broadcasts a read event carrying the target id.
 */
package com.taldabex.guanjia.message.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.message.fragment.ConversationProprietorFragment;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话Activity
 * 1.业主聊天（单聊）
 */

public class ConversationProprietorActivity extends BlueBaseTitleActivity<MvpView, BasePresenter<MvpView>> implements MvpView {

    /**
     * Starts as the URI's title parameter, falls back to a default string in setListener when
     * empty, and is overwritten on screen by the fetched person name.
     */
    private String titleName;
    /**
     * Peer user id: an empty value makes onProcess close the activity, onPause skips the broadcast
     * for it, and onNewIntent compares incoming ids against it.
     */
    private String targetId;
    /**
     * Kept so onActivityResult can reset the fragment; it stays null when onProcess finishes
     * early.
     */
    private ConversationFragment fragment;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Both values are read from query parameters of the data URI, so a missing parameter
        // leaves the field null.
        titleName = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");
    }

    @Override
    protected int getQdContentView() {
        return R.layout.conversation;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onProcess() {
        // Without a peer id there is no conversation to show, so nothing else in onProcess runs.
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        // The history query is asynchronous; the fragment is added without waiting for its answer.
        checkHistoryMessages();

        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);

        // The fragment receives both the full launching URI and the target id as an argument.
        fragment = new ConversationProprietorFragment();
        fragment.setUri(getIntent().getData());
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();
        getProprietorInfo(targetId);
    }

    @Override
    protected void setListener() {

        if (TextUtils.isEmpty(titleName)) {
            titleName = AppContextUtils.getStringById(R.string.message_user_name_default);
        }
        setTitleTv(titleName);

    }

    private void checkHistoryMessages() {
        // Asks for at most one message (count 1), starting from the newest (-1 as the oldest id),
        // only to learn whether the conversation is empty.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    LogUtil.d("getHistoryMessages onSuccess, messages.size()：" + messages.size());
                } else {
                    LogUtil.d("getHistoryMessages onSuccess, messages is null");
                    // A null or empty list means a fresh conversation, which gets the welcome
                    // notice.
                    insertHintMessage();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On error nothing is inserted, so a failed query leaves the conversation without
                // the notice.
                LogUtil.d("getHistoryMessages onError, RongIMClient.ErrorCode：" + e);
            }
        });
    }

    //直接插入在上侧，不用发送到服务器
    private void insertHintMessage() {
        String hintText = "您好，欢迎使用和业主聊天功能";
        InformationNotificationMessage message = InformationNotificationMessage.obtain(hintText);

        // The notice is stored as an incoming message with an empty sender id and null status, and
        // is stamped with the current time so it sorts as the newest item.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, "", null,
                message, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        LogUtil.d("insertHintMessage onSuccess message:" + message.getContent());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtil.d("insertHintMessage onError RongIMClient.ErrorCode:" + errorCode);
                    }
                });
    }

    private void getProprietorInfo(final String targetId) {

        // The map is only an initial capacity of 5 holding one entry; it is serialized to JSON and
        // sent as the single "body" form parameter.
        Map<String, Object> params = new HashMap<>(5);
        params.put("taldabexUserId", targetId);

        String url = ApiUrls.GET_MEMBER_INFO;

        EasyHttp
                .post(url)
                .params("body", RequestParamsUtil.buildJsonBody(params))
                .execute(new SimpleCallBack<MemberInfoBean>() {
                    // Failures are silent, so the title keeps its URI or default text and no icon
                    // or notice appears.
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(MemberInfoBean info) {
                        if(info==null){
                            return;
                        }
                        // The avatar URL is parsed only when non-null; refreshing the cache lets
                        // the chat UI show this name and avatar for the peer.
                        UserInfo userInfo = new UserInfo(info.getTaldabexUserId(), info.getPersonName(),
                                info.getPersonAvatar() == null ? null : Uri.parse(info.getPersonAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        if (!TextUtils.isEmpty(info.getPersonName())) {
                            setTitleTv(info.getPersonName());
                        }
                        //是否是生日
                        if (1 == info.getBirthdayFlag()) {
                            // Flag value 1 puts the cake drawable at the right end of the title
                            // with 8dp padding; any other value clears both, removing an icon left
                            // from an earlier response.
                            getTitleTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_birthday_cake, 0);
                            getTitleTv().setCompoundDrawablePadding(ScreenUtil.dip2px(mContext,8f));
                        }else {
                            getTitleTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            getTitleTv().setCompoundDrawablePadding(0);
                        }
                        //没有关联关系
                        if (!info.hasBindRelation()) {
                            // The notice only informs the user: its button dismisses it, and the
                            // activity stays open.
                            Dialog dialog = DialogUtil.showNewConfirm(mContext,AppContextUtils.getColorById(com.selvevio.sdk.R.color.c2),
                                    "您已不是该业主的管家，无法进行对话。",
                                    AppContextUtils.getStringById(R.string.message_send_got_it),
                                    new ColorDialog.OnPositiveListener() {
                                        @Override
                                        public void onClick(ColorDialog colorDialog) {
                                           if(colorDialog!=null){
                                               colorDialog.dismiss();
                                           }

                                        }
                                    }, null,null);
                            // Both flags block dismissal by the back key and by outside touches,
                            // so the button is the only way to close the notice.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                        }
                    }
                });
    }

    //链接新会话
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri uri = intent.getData();
        if (uri != null) {
            String title = intent.getData().getQueryParameter("title");
            String targetIds = intent.getData().getQueryParameter("targetId");
            // A different target id relaunches the conversation through the navigator and closes
            // this one; a missing or identical id keeps the current page.
            if (targetIds != null && !targetIds.equals(targetId)) {
                ActivityNavigator.startProprietorConversation(mContext, title, targetIds);
                finish();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK)
            return;

        // Only the fragment's send-message request is handled: it restores the left title icon and
        // resets the fragment's more-action state.
        if (requestCode == ConversationProprietorFragment.REQUEST_CODE_SEND_MESSAGE) {

            setLeftIvVisible();
            if (this.fragment != null) {
                this.fragment.resetMoreActionState();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible stretch is reported under the same
        // page key.
        QDAnalysisManager.getInstance().onPageStart("clientMessage");

    }

    @Override
    public void onPause() {
        super.onPause();
        QDAnalysisManager.getInstance().onPageEnd("clientMessage");
        // The broadcast fires on every pause, not just on exit, so a receiver of this action can
        // refresh that conversation's latest message.
        if (!TextUtils.isEmpty(targetId)) {
            //发送通知reload最消息
            sendReadPrivateBroadCast(targetId);
        }

    }


    /**
     * 发送刷新上一个界面的最新消息的广播
     */
    private void sendReadPrivateBroadCast(String user_id) {
        Intent intent = new Intent();
        intent.setAction("com.taldabex.guanjia.im.private.read");
        intent.putExtra("targetId", user_id);
        sendBroadcast(intent);
    }

    /**
     * No presenter is used, and createView returns the activity itself as the view.
     */
    @Override
    public BasePresenter<MvpView> createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return this;
    }
}
