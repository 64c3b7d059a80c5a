/*
 * Shared chat-screen logic built on the IM kit. IDs are classified purely by string prefix, and
 * that classification decides whether avatar taps open a profile and whether the long-press menu
 * gets the multi-select and convert options. Click handlers return true when they consumed the
 * event and false to let the chat screen's default behaviour run. getMessageOptions builds the
 * label array that showMessageOptionsDialog then matches back by text, so both must use the same
 * string resources.
 */
package com.taldabex.guanjia.global.business.im.event;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.bean.CustomOrderMessage;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话界面共用的处理：区分业主与同事账号，头像、消息点击，消息长按菜单。
 */
public final class ChatMessageHelper {

    /**
     * 业主（业主端用户）的 IM id 以此开头，其余为同事（员工 id）。
     */
    public static final String PROPRIETOR_ID_PREFIX = "taldabex";

    /**
     * 平台生成的助手（系统账号）的 IM id 以此开头。
     */
    public static final String OFFICIAL_ASSISTANT_PREFIX = "system";

    private ChatMessageHelper() {
    }

    /**
     * 是否为业主的 IM id。
     */
    public static boolean isProprietorId(String targetId) {
        // Prefix check only: "taldabex42" is true, while null, empty or any other id is false and
        // is handled as a colleague.
        return !TextUtils.isEmpty(targetId) && targetId.startsWith(PROPRIETOR_ID_PREFIX);
    }

    /**
     * 是否为平台生成的助手账号。
     */
    public static boolean isOfficialAssistant(String targetId) {
        // An id can match neither prefix; null or empty ids are never treated as assistants.
        return !TextUtils.isEmpty(targetId) && targetId.startsWith(OFFICIAL_ASSISTANT_PREFIX);
    }

    /**
     * 点击头像：同事打开人员资料，业主不处理；没有用户信息时交给会话界面默认处理。
     */
    public static boolean handleAvatarClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        if (userInfo == null) {
            // With no user info, false lets the chat screen fall back to its default avatar
            // handling.
            return false;
        }
        if (!isProprietorId(userInfo.getUserId())) {
            ActivityNavigator.startPersonnelInfo(context, userInfo.getUserId());
        }
        // True even for owners, so the tap is consumed and nothing opens for them.
        return true;
    }

    /**
     * 点击消息：位置消息打开位置，工单消息按其跳转模块打开工单；其它消息交给会话界面默认处理。
     */
    public static boolean handleMessageClick(Context context, Message message) {
        // A null message or null content matches neither type and falls through to false.
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof LocationMessage) {
            ActivityNavigator.openLocationMessage(context, (LocationMessage) content);
            return true;
        }
        if (content instanceof CustomOrderMessage) {
            // The card's JSON payload is parsed into the order bean to find where to navigate.
            MessageOrderBean bean = JSON.parseObject(((CustomOrderMessage) content).getContent(), MessageOrderBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getMsgSkipModel())) {
                PluginLauncher.launchBySkipModel(context, bean.getMsgSkipModel());
            }
            // Consumed even when the payload has no skip model, so the default handler never acts
            // on an order card.
            return true;
        }
        return false;
    }

    /**
     * 长按菜单项：文字可复制，都可删除，语音以外可转发；业主会话另有多选，有报事权限时可转工单。
     */
    public static String[] getMessageOptions(Message message, boolean isProprietor) {
        // The order here is the order shown; the dialog's index maps straight into this array.
        List<String> options = new ArrayList<>();
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            options.add(AppContextUtils.getStringById(R.string.copy));
        }
        options.add(AppContextUtils.getStringById(R.string.delete));
        if (!(content instanceof VoiceMessage)) {
            options.add(AppContextUtils.getStringById(R.string.transmit));
        }
        if (isProprietor) {
            options.add(AppContextUtils.getStringById(R.string.tv_multi_select));
            // Any non-empty permission string grants the convert option.
            if (!TextUtils.isEmpty(UserInfoUtils.getInstance().getCrmCreateReportPermission())) {
                options.add(AppContextUtils.getStringById(R.string.tv_trans_crm));
            }
        }
        return options.toArray(new String[options.size()]);
    }

    /**
     * 同事会话的长按菜单：复制、删除、转发。
     */
    public static void showMessageOptionsDialog(final Activity activity, final String[] options, final Message message) {
        OptionsPopupDialog.newInstance(activity, options).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                // Options are told apart by their label text, not their position, because the set
                // of entries varies with message type.
                String option = options[which];
                MessageContent content = message.getContent();
                if (AppContextUtils.getStringById(R.string.copy).equals(option)) {
                    if (content instanceof TextMessage) {
                        // Copy acts only on text messages; for other content the option does
                        // nothing.
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(((TextMessage) content).getContent());
                        ToastUtils.showToastResId(activity, R.string.tip_has_copy);
                    }
                } else if (AppContextUtils.getStringById(R.string.delete).equals(option)) {
                    // Deletes by local message id with no callback, so the outcome is not reported
                    // here.
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                } else if (AppContextUtils.getStringById(R.string.transmit).equals(option)) {
                    ArrayList<MessageContent> contents = new ArrayList<>();
                    contents.add(content);
                    // The forward screen takes a list, so the single content is wrapped in one.
                    ActivityNavigator.startSelectChatPerson(activity, contents, -1, 0);
                }
            }
        }).show();
    }
}
