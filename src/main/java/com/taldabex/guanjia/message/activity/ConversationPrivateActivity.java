/*
 * Shows a one-to-one chat opened from a URI with title and targetId query parameters, passing that
 * URI to a RongIM ConversationFragment placed in rong_content. Once the fragment is added, the
 * contact's profile is fetched to refresh RongIM's user cache and the title. Until then the title
 * is the URI title, or a default name. The static click listener is set on resume and cleared on
 * pause, and each pause broadcasts a private read notice. Any OK result from the settings screen
 * closes the chat with OK.
 */
package com.taldabex.guanjia.message.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.bean.PersonnelInfoBean;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationPrivateActivity extends BlueBaseTitleActivity<MvpView, BasePresenter<MvpView>> implements MvpView, RongIM.ConversationClickListener {
    private String titleName;
    private String targetId;
    /**
     * Request code for the private settings screen; any RESULT_OK with this code closes the chat.
     */
    private static final int REQUEST_CODE_SETTING = 0;


    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getQdContentView() {
        return R.layout.conversation;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // targetId drives the fragment, the profile lookup and the read broadcast.
        titleName = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");

    }

    @Override
    protected void initView() {
        RongIM.setConversationClickListener(this);
    }

    @Override
    protected void onProcess() {
        // Without a peer id there is nothing to show, so the screen closes before any fragment is
        // added.
        if (TextUtils.isEmpty(targetId)) {
            finish();
            return;
        }
        UriFragment fragment = new ConversationFragment();
        // The fragment receives the opening URI unchanged, query parameters included.
        Uri uri = getIntent().getData();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();
        // Runs after the commit; its callback touches only the title and RongIM's cache, not the
        // fragment.
        getPersonnelInfo(targetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be set on every resume because onPause clears the static listener.
        RongIM.setConversationClickListener(this);
        QDAnalysisManager.getInstance().onPageStart("colleagueMessage");
    }

    @Override
    protected void setListener() {
        setRightImgAndListener(R.drawable.common_ic_point_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计单聊信息点击
                QDAnalysisManager.getInstance().onEvent("event_colleagueMessage_singleSettingsClick");
                // Opened for a result; only the target id is passed.
                ActivityNavigator.startPrivateSetting(ConversationPrivateActivity.this, targetId, REQUEST_CODE_SETTING);
            }
        });
        //标题为空时使用默认名称
        if (TextUtils.isEmpty(titleName)) {
            // An empty URI title falls back to the default user name string, and the server name
            // may replace it later.
            titleName = AppContextUtils.getStringById(R.string.message_user_name_default);
        }
        setTitleTv(titleName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any OK result from settings finishes this chat and passes OK back; no extras are read.
        if (requestCode == REQUEST_CODE_SETTING) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public BasePresenter<MvpView> createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return ChatMessageHelper.handleAvatarClick(context, conversationType, userInfo);
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // false leaves RongIM's default avatar long-press.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return ChatMessageHelper.handleMessageClick(context, message);
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        // false lets RongIM handle link taps itself.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        {
            QdStatistics.INSTANCE.onEvent("event_Information_Session_msgLongClick",
                    "Information_Session_msgLongClick",
                    null, null);
            // Shows the app's own options dialog, and returning true keeps RongIM's default menu
            // from appearing.
            ChatMessageHelper.showMessageOptionsDialog(this,
                    ChatMessageHelper.getMessageOptions(message, false), message);
            return true;
        }
    }

    /**
     * Posts only the person id; the response supplies the UserInfo for RongIM and the title.
     */
    public void getPersonnelInfo(String targetId) {
        PostRequest request = EasyHttp.post(ApiUrls.PERSONNEL_INFO)
                .params("id", targetId);

        SimpleCallBack<PersonnelInfoBean> simpleCallBack = new SimpleCallBack<PersonnelInfoBean>() {
            @Override
            public void onSuccess(PersonnelInfoBean personnelInfoBean) {
                if (personnelInfoBean != null) {
                    ContactsInfo info = personnelInfoBean.getUserInfo();
                    if (info != null) {
                        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(info.getUserId(), info.getUserName(),
                                info.getUserHeadUrl() == null ? null : Uri.parse(info.getUserHeadUrl()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        //返回成功 更新标题
                        if (!TextUtils.isEmpty(info.getUserName())){
                            // titleName is not updated, so it keeps the URI or default value.
                            setTitleTv(info.getUserName());
                        }
                    }
                }
            }

            // Errors leave the title and cache as they were.
            @Override
            public void onError(ApiException e) {

            }
        };
        request.execute(simpleCallBack);

    }

    /**
     * Any receiver of the private read action gets the peer id as targetId.
     */
    private void sendReadPrivateBroadCast(String targetId) {
        Intent intent = new Intent();
        intent.setAction("com.taldabex.guanjia.im.private.read");
        intent.putExtra("targetId", targetId);
        sendBroadcast(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        RongIM.setConversationClickListener(null);
        QDAnalysisManager.getInstance().onPageEnd("colleagueMessage");
        // Each pause with a peer id sends the read notice; with an empty id the screen is finished
        // instead.
        if (!TextUtils.isEmpty(targetId)) {
            sendReadPrivateBroadCast(targetId);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            String title = intent.getData().getQueryParameter("title");
            String targetId = intent.getData().getQueryParameter("targetId");
            // A different peer is opened through the navigator and this chat closes; the same id,
            // or a URI without targetId, leaves the chat as it is.
            if (targetId != null && !targetId.equals(this.targetId)) {
                ActivityNavigator.startPrivateConversation(mContext, title, targetId);
                finish();
            }
        }
    }
}
