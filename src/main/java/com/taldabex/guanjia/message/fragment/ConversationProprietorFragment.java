/*
 * Customises the chat screen of a one-to-one conversation with a proprietor, built on the RongIM
 * conversation fragment. It sets itself as RongIM's global conversation click listener in onCreate
 * and onResume and clears it in onPause. A long press opens an options popup for copy, delete,
 * multi-select, single forward and single report creation, matched by the option label. In
 * multi-select the bottom actions offer forwarding, plus report creation when the user has a CRM
 * create-report permission. createReport gathers text and image paths into a CrmParamBean and
 * launches the CRM plugin through a skip parsed from that permission. On create, member info for
 * the target is fetched silently and cached.
 */
package com.taldabex.guanjia.message.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.OfflineFileUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.global.business.im.event.ChatMessageHelper;
import com.taldabex.guanjia.global.business.skipmodel.bean.SkipBean;
import com.taldabex.guanjia.homepage.bean.CrmParamBean;
import com.taldabex.guanjia.device.RequestParamsUtil;
import com.taldabex.guanjia.message.activity.ConversationProprietorActivity;
import com.taldabex.guanjia.message.adapter.SelectableMessageListAdapter;
import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.skip.SkipParser;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.UserInfoUtils;

import io.rong.common.FileUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationProprietorFragment extends ConversationFragment implements RongIM.ConversationClickListener {

    /** 请求code */
    public static final int REQUEST_CODE_SEND_MESSAGE = 1;
    /**
     * Taken from the "targetId" fragment argument, it is used for the member-info lookup and as
     * the user id on created reports.
     */
    private String targetId;
    /**
     * Overwritten by every successful member-info response, including a null body.
     */
    private MemberInfoBean memberInfoBean;
    /**
     * Set only when the host is a ConversationProprietorActivity and null otherwise, in which case
     * the multi-select cancel button is not installed.
     */
    private ConversationProprietorActivity proprietorActivity;

    /**
     * Text messages are unlimited, but images are capped at three. For example, three images plus
     * any text gives true, four images gives false, and an empty selection also gives false.
     */
    private boolean checkSelectedResult(List<Message> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return false;
        } else {
            int imageCount = 0;
            for (Message message : messages) {
                if (message.getContent() instanceof ImageMessage) {
                    imageCount++;
                }
            }
            if (imageCount > 3) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * With needSeparator true (multi-select), every text is appended with a trailing ";", so "a"
     * and "b" give "a;b;". With false, the loop ends at the first text message, so images after it
     * are skipped. Each image uses its remote URL, or else a copy of its local file in the offline
     * image directory.
     */
    private void createReport(List<Message> messages, boolean needSeparator) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // The analytics event fires before the permission check, so it is logged even when no
        // report screen opens.
        QDAnalysisManager.getInstance().onEvent("event_clientMessage_moreselectcreatTaskClick");
        CrmParamBean crmParamBean = new CrmParamBean();
        crmParamBean.setFromProprietorMessage(true);
        crmParamBean.setTaldabexUserId(targetId);
        StringBuilder content = new StringBuilder();
        List<String> images = new ArrayList<>();
        for (Message message : messages) {
            MessageContent msgContent = message.getContent();
            if (msgContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage)msgContent;
                if (needSeparator) {
                    content.append(textMessage.getContent()).append(";");
                } else {
                    content.append(textMessage.getContent());
                    break;
                }
            } else if (msgContent instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage)msgContent;
                Uri mediaUri = imageMessage.getMediaUrl();
                if (mediaUri != null && !TextUtils.isEmpty(mediaUri.toString())) {
                    images.add(mediaUri.toString());
                } else {
                    Uri localUri = imageMessage.getLocalUri();
                    if (localUri != null && !TextUtils.isEmpty(localUri.toString())) {
                        try {
                            // File(URI) accepts only file-scheme URIs, so another scheme throws,
                            // and the catch below shows the missing-path toast. An image that
                            // fails is skipped while the loop continues.
                            File file = new File(new URI(localUri.toString()));
                            images.add(FileUtils.copyFile(file, OfflineFileUtils.getOfflineImagePath(), file.getName()).getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLongToast(getContext(), AppContextUtils.getStringById(R.string.message_transmit_image_path_none));
                        }
                    } else {
                        // 图片既无网络地址也无本地路径时给出提示
                        ToastUtils.showLongToast(getContext(), AppContextUtils.getStringById(R.string.message_transmit_image_path_none));
                    }
                }
            }
        }
        crmParamBean.setReportContent(content.toString());
        crmParamBean.setReportImages(images);
        // The plugin launches only when the permission string parses to a SkipBean. Otherwise the
        // method ends silently after filling the bean.
        String permission = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        SkipBean bean = null;
        if (permission != null && !TextUtils.isEmpty(permission)) {
            bean = SkipParser.getInstance().parseSkip(permission);
        }
        if (bean != null) {
            bean.setCrmParamBean(crmParamBean);
            PluginLauncher.launchCrmLogin(bean.getPluginParam(), crmParamBean);
        }
    }

    /**
     * silent true only caches the result, as in onCreate. silent false also opens the proprietor
     * info page on success and shows error messages as a toast. An empty userId sends no request.
     */
    private void getProprietorInfo(String userId, final boolean silent) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>(5);
        params.put("taldabexUserId", userId);
        String paramJson = RequestParamsUtil.buildJsonBody(params);
        // The member-info API takes the JSON body as a single "body" form parameter.
        EasyHttp.post(ApiUrls.memberInfoUrl).params("body",paramJson).execute(new SimpleCallBack<MemberInfoBean>() {
            @Override
            public void onSuccess(MemberInfoBean bean) {
                memberInfoBean = bean;
                // The navigation uses an empty string for the third argument and passes the member
                // id and mobile from the response.
                if (memberInfoBean != null && !silent) {
                    ActivityNavigator.startProprietorInfoWithPerson(getActivity(), memberInfoBean.getMemberId(), "", memberInfoBean.getPersonMobile());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    if (!silent) {
                        ToastUtils.showCustomToast(getContext(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 点击转发按钮
     */
    private void transmitMessage() {
        // The event is logged even when nothing is selected.
        QDAnalysisManager.getInstance().onEvent("event_clientMessage_moreselecttransmitClick");
        List<Message> messages = getCheckedMessages();
        if (CollectionUtils.isEmpty(messages)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.message_tip_select_transmit_content));
        } else {
            ArrayList<MessageContent> contents = new ArrayList<>();
            for (Message message : messages) {
                contents.add(message.getContent());
            }
            // Started from the host activity with REQUEST_CODE_SEND_MESSAGE, so the result goes to
            // ConversationProprietorActivity, not to this fragment.
            ActivityNavigator.startSelectChatPerson(proprietorActivity, contents, REQUEST_CODE_SEND_MESSAGE, 1);
        }
    }

    @Override
    public List<IClickActions> getMoreClickActions() {
        String permission = UserInfoUtils.getInstance().getCrmCreateReportPermission();
        List<IClickActions> actions = new ArrayList<>();
        if (TextUtils.isEmpty(permission)) {
            // 单按钮转发
            actions.add(new IClickActions() {
                @Override
                public Drawable obtainDrawable(Context context) {
                    return ContextCompat.getDrawable(context, R.drawable.icon_multi_transmit_long);
                }

                @Override
                public void onClick(Fragment fragment) {
                    transmitMessage();
                }
            });
        } else {
            // 双按钮转发
            actions.add(new IClickActions() {
                @Override
                public Drawable obtainDrawable(Context context) {
                    return ContextCompat.getDrawable(context, R.drawable.icon_multi_transmit_short);
                }

                @Override
                public void onClick(Fragment fragment) {
                    transmitMessage();
                }
            });
            // 生成工单
            actions.add(new IClickActions() {
                @Override
                public Drawable obtainDrawable(Context context) {
                    return ContextCompat.getDrawable(context, R.drawable.icon_multi_create_report);
                }

                @Override
                public void onClick(Fragment fragment) {
                    // An empty selection shows a hint, a selection with more than three images
                    // shows a dialog explaining the limit, and otherwise a report is built from
                    // all the selected messages.
                    List<Message> messages = getCheckedMessages();
                    if (CollectionUtils.isEmpty(messages)) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.message_tip_select_report_content));
                    } else {
                        // 检测是否符合生成工单条件
                        boolean suitable = checkSelectedResult(messages);
                        if (suitable) {
                            createReport(messages, true);
                        } else {
                            // The dialog has only a positive button, which just dismisses it, so
                            // nothing is created when the limit is exceeded.
                            DialogUtil.showConfirm(getActivity(),getString(R.string.tip_dialog_tip),getString(R.string.tip_transmit_report_limit),
                                    getString(R.string.message_send_got_it), new ColorDialog.OnPositiveListener() {
                                        @Override
                                        public void onClick(ColorDialog dialog) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        }
                                    },
                                    null,
                                    null);
                        }
                    }
                }
            });
        }
        return actions;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConversationProprietorActivity) {
            proprietorActivity = (ConversationProprietorActivity)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongIM.setConversationClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            targetId = arguments.getString("targetId");
        }
        // 预先加载业主信息
        getProprietorInfo(targetId, true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers after onPause cleared the global listener, so clicks reach this fragment
        // again when it returns to the foreground.
        RongIM.setConversationClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is a static RongIM setting, so it is cleared while paused to stop this
        // fragment from receiving clicks when it is not in front.
        RongIM.setConversationClickListener(null);
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return ChatMessageHelper.handleMessageClick(context, message);
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        // Returning false marks link clicks as not handled here.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, final Message message) {
        QdStatistics.INSTANCE.onEvent("event_Information_Session_msgLongClick", "Information_Session_msgLongClick", null, null);
        final String[] options = ChatMessageHelper.getMessageOptions(message, true);
        final MessageContent content = message.getContent();
        OptionsPopupDialog.newInstance(view.getContext(), options).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                final String selOption = options[which];
                if (AppContextUtils.getStringById(R.string.copy).equals(selOption)) {
                    // Copy acts only on text messages, and other content types ignore the option.
                    if (content instanceof TextMessage) {
                        QDAnalysisManager.getInstance().onEvent("event_clientMessage_copyClick");
                        TextMessage textMessage = (TextMessage)content;
                        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(textMessage.getContent());
                        ToastUtils.showToastResId(context, R.string.tip_has_copy);
                    }
                } else if (AppContextUtils.getStringById(R.string.delete).equals(selOption)) {
                    QdStatistics.INSTANCE.onEvent("event_Information_Session_delMsgClick", "Information_Session_delMsgClick", null, null);
                    // Deletes by local message id, with no callback on success or failure.
                    RongIM.getInstance().deleteMessages(new int[] {message.getMessageId()}, null);
                } else if (AppContextUtils.getStringById(R.string.tv_multi_select).equals(selOption)) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_moreselectClick");
                    // 进入多选状态
                    UIMessage uiMessage = new UIMessage();
                    uiMessage.setMessage(message);
                    setMoreActionState(uiMessage);
                    if (proprietorActivity != null) {
                        proprietorActivity.setLeftTvAndListener(R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetMoreActionState();
                                proprietorActivity.setLeftIvVisible();
                            }
                        });
                    }
                } else if (AppContextUtils.getStringById(R.string.transmit).equals(selOption)) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_forwardClick");
                    // 单个转发
                    ArrayList<MessageContent> msgContents = new ArrayList<>();
                    msgContents.add(message.getContent());
                    // Single forwarding uses request code -1 from the current activity, unlike
                    // multi-select forwarding, which uses REQUEST_CODE_SEND_MESSAGE through the
                    // host.
                    ActivityNavigator.startSelectChatPerson(getActivity(), msgContents, -1, 1);
                } else if (AppContextUtils.getStringById(R.string.tv_trans_crm).equals(selOption)) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_CreatedTask");
                    // 单个消息生成工单
                    List<Message> messages = new ArrayList<>();
                    messages.add(message);
                    // needSeparator false, so the report content is the single message's text
                    // without a trailing ";".
                    createReport(messages, false);
                }
            }
        }).show();
        return true;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Replaces the default RongIM message adapter with SelectableMessageListAdapter.
        return new SelectableMessageListAdapter(context);
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        if (userInfo != null) {
            // 公众号或者应用公众号统一处理
            if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE) || conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                RongIM.getInstance().startPublicServiceProfile(context, conversationType, userInfo.getUserId());
            } else {
                if (ChatMessageHelper.isProprietorId(userInfo.getUserId())) {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_OtherHeadPortraitClick");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_clientMessage_mineHeadPortraitClick");
                    ActivityNavigator.startPersonnelInfo(context, userInfo.getUserId());
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }
}
