/*
 * Routes broadcasts with the action com.taldabex.guanjia.PluginAction to chat, logout and NFC
 * screens, chosen by the string extra "action". The two order-chat cases parse the
 * "messageOrderBeanJson" extra into a MessageOrderBean with fastjson. imOrderPrivate sends the
 * order as a custom RongIM message to the first listed user and opens that private chat.
 * imDiscussion posts a create-group request and, once the server replies, sends the order into the
 * new group and opens it. sendOrderMessage serves both paths and writes the recipient into the
 * bean before serializing it.
 */
package com.taldabex.guanjia.global.func.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.bean.CustomOrderMessage;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.taldabex.guanjia.message.bean.CreatedGroupBean;
import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;
import com.selvevio.sdk.log.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 說明：插件跳转接收器
 */
public class PluginReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("plugin action", "onReceive " + intent.getAction());

        // Broadcasts with any other action are logged above and otherwise ignored.
        if (intent.getAction().equals("com.taldabex.guanjia.PluginAction")) {
            String action = intent.getStringExtra("action");
            // Values not listed fall to the default case and do nothing.
            switch (action) {
                case "imPrivate":
                    ActivityNavigator.startPrivateConversation(context, intent.getStringExtra("title"), intent.getStringExtra("targetId"));
                    break;
                case "imOrderPrivate":
                    MessageOrderBean messageOrderBean = JSON.parseObject(intent.getStringExtra("messageOrderBeanJson"), MessageOrderBean.class);
                    // Only index 0 of each list is used, so both lists need at least one entry;
                    // the send is started before the private chat screen opens.
                    ArrayList<String> mUserNameList = messageOrderBean.getUserNameList();
                    ArrayList<String> mUserImCodeList = messageOrderBean.getUserImCodeList();
                    sendOrderMessage(mUserImCodeList.get(0), Conversation.ConversationType.PRIVATE, messageOrderBean);
                    ActivityNavigator.startPrivateConversation(context, mUserNameList.get(0), mUserImCodeList.get(0));
                    break;
                case "pluginLogout":
                    ActivityNavigator.getInstance().logoutToMainFromAppContext();
                    break;
                case "NFCWriteOperation":
                    ActivityNavigator.startNfcWrite(context,intent.getStringExtra("nfc_content"));
                    break;
                case "NFCReadOperation":
                    ActivityNavigator.startNfcRead(context,intent.getStringExtra("from"));
                    break;
                case "imDiscussion":
                    MessageOrderBean messageOrderBeanJson = JSON.parseObject(intent.getStringExtra("messageOrderBeanJson"), MessageOrderBean.class);
                    createOrderGroup(context, messageOrderBeanJson);
                    break;
                default:

                    break;
            }
        }
    }
    /**
     * 创建工单群聊
     *
     * @param messageOrderBean
     */
    private void createOrderGroup(final Context context, final MessageOrderBean messageOrderBean) {
        List<CreatedGroupBean> mGroupList = new ArrayList();
        int size = messageOrderBean.getUserImCodeList().size();
        // Pairs users by index: the name list is read at every index of the IM code list, so it
        // must be at least as long. Null or empty codes and names become empty strings, and every
        // member gets user type 1. An entry equal, by CreatedGroupBean's equals, to one already
        // collected is skipped.
        for (int i = 0; i < size; i++) {
            CreatedGroupBean groupUserBean = new CreatedGroupBean();
            String imcode = messageOrderBean.getUserImCodeList().get(i);
            String userName = messageOrderBean.getUserNameList().get(i);
            if (TextUtils.isEmpty(imcode)) {
                imcode = "";
            }
            groupUserBean.setUserId(imcode);
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
            groupUserBean.setUserName(userName);
            groupUserBean.setUserType(1);
            if (!mGroupList.contains(groupUserBean)) {
                mGroupList.add(groupUserBean);
            }
        }
        String groupName;
        // The group name falls back from gronpName to the order title, then to the fixed "工单群".
        // For example, an empty gronpName with the title "A" gives "A".
        if (!TextUtils.isEmpty(messageOrderBean.getGronpName())) {
            groupName = messageOrderBean.getGronpName();
        } else if (!TextUtils.isEmpty(messageOrderBean.getOrderTitle())) {
            groupName = messageOrderBean.getOrderTitle();
        } else {
            groupName = "工单群";
        }
        Map<String, Object> params = new HashMap<>();
        // The order id is sent as taskCode; groupImg and groupType are fixed values.
        params.put("taskCode", messageOrderBean.getOrderId());
        params.put("groupName", groupName);
        params.put("groupImg", "");
        params.put("groupType", "5");
        params.put("groupUserList", mGroupList);
        // The whole map, member list included, becomes one JSON string, which is posted as the
        // single form parameter "body".
        String body = RequestParamsUtil.buildJsonBody(params);
        PostRequest request = EasyHttp.post(ApiUrls.CREATE_GROUP).params("body", body);
        request.execute(new SimpleCallBack<CreateGroupResponse>() {
            @Override
            public void onError(ApiException e) {
                // On failure the error message is only shown as a toast; no message is sent and no
                // chat opens.
                ToastUtils.showCustomToast(context, e.getMessage());
            }

            @Override
            public void onSuccess(CreateGroupResponse response) {
                // A null response ends the callback with no statistic, message or navigation.
                if (response == null) return;
                QdStatistics.INSTANCE.onEvent("event_Information_createBusinessGroupSuc",
                        "Information_createBusinessGroupSuc", null, null);
                // The order message goes to the group id returned by the server, and the group
                // chat opens with the server's group name.
                sendOrderMessage(response.getGroupId(), Conversation.ConversationType.GROUP, messageOrderBean);
                ActivityNavigator.getInstance();
                ActivityNavigator.startGroupConversation(context, response.getGroupName(), response.getGroupId());
            }
        });

    }

    /**
     * 发送一条聊天工单消息
     *
     * @param imCode           对方的IMCode
     * @param conversationType 聊天类型（单聊、群聊）
     * @param messageOrderBean 消息工单Bean
     */
    private void sendOrderMessage(String imCode, Conversation.ConversationType conversationType, MessageOrderBean messageOrderBean) {
        // This mutates the caller's bean, so the serialized order carries the id of the
        // conversation it is sent to; for a group, that is the server's group id.
        messageOrderBean.setTargetId(imCode);//置入当前工单消息接收者的target
        String orderMessageJSONString = JSON.toJSONString(messageOrderBean);
        CustomOrderMessage customOrderMessage = new CustomOrderMessage(orderMessageJSONString);

        // The IM code serves as the conversation target for both the private and the group type.
        Message message = Message.obtain(imCode, conversationType, customOrderMessage);
        // The order title is passed as the second argument, the push content. The callbacks only
        // log, so send failures never reach the user.
        RongIM.getInstance().sendMessage(message, messageOrderBean.getOrderTitle(), null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtil.d("sendMessage customOrderMessage onAttached： " + message.getContent());

            }

            @Override
            public void onSuccess(Message message) {
                LogUtil.d("sendMessage customOrderMessage onSuccess： " + message.getContent());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.d("sendMessage customOrderMessage onError： " + errorCode);
            }
        });
    }

}
