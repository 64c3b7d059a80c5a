/*
 * Previews one or more messages and the conversations they will be forwarded to, then sends every
 * message to every target when the user confirms. The constructor finds the views, picks the
 * single- or multi-target layout from the Type, fills the content preview and the target display,
 * and binds the send button, in that order since each later step uses views found by initViews.
 * Sending runs on a background thread that loops over targets and messages, while the popup
 * dismisses at once; outcomes come back through SendResultListener. The selectionType field also
 * decides which analytics event the cancel and send buttons log.
 */
package com.taldabex.guanjia.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.message.adapter.MessageConversationPortraitAdapter;
import com.taldabex.guanjia.message.cache.ConversationManager;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.QDAnalysisManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class TransmitMessagePopup extends PopupWindow {

    private LinearLayout           singleChoiceLayout;
    private GridView               personGrid;
    private TextView               contentText;
    private ImageView              pictureImage;
    private Button 	               cancelButton;
    private Button 	               sendButton;
    private ImageView              portraitImage;
    private TextView               nameText;

    private Context                context;
    /**
     * May be null; each callback checks it before use.
     */
    private SendResultListener     listener;

    /**
     * Set once in the constructor and read by both button handlers and showTargets, so the layout,
     * the target display and the analytics event names all follow the same mode.
     */
    private Type	               selectionType;

    public TransmitMessagePopup(Context context, Type type, ArrayList<MessageContent> contents, List<MessageEntity> entities,
                                SendResultListener listener) {

        super();

        this.context = context;

        this.selectionType = type;
        this.listener = listener;

        View pop = View.inflate(context, R.layout.pop_window_transmit_custom, null);

        // 设置弹出窗体的View
        this.setContentView(pop);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));

        initViews(pop);

        setupChoiceMode(type);

        showContentPreview(contents);
        showTargets(entities);

        bindSendAction(contents, entities);


    }

    private void initViews(View view) {

        singleChoiceLayout = (LinearLayout) view.findViewById(R.id.ll_single_choice_layout);
        portraitImage = (ImageView) view.findViewById(R.id.iv_portrait);
        nameText = (TextView) view.findViewById(R.id.tv_name);

        personGrid = (GridView) view.findViewById(R.id.gv_transmit_person);
        contentText = (TextView) view.findViewById(R.id.tv_send_content);
        pictureImage = (ImageView) view.findViewById(R.id.iv_picture);

        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        sendButton = (Button) view.findViewById(R.id.btn_send);

    }

    /**
     * The cancel handler is bound for every Type. The switch then shows the single-target row for
     * SINGLE_CHOICE or the grid for MULTI_CHOICE; the default branch leaves both as the layout
     * defines them.
     */
    private void setupChoiceMode(Type type) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionType == Type.MULTI_CHOICE) {
                    QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_morecancelClick");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_cancelClick");
                }
                dismiss();
            }
        });


        switch (type) {
            case SINGLE_CHOICE:
                singleChoiceLayout.setVisibility(View.VISIBLE);
                personGrid.setVisibility(View.GONE);
                break;
            case MULTI_CHOICE:
                singleChoiceLayout.setVisibility(View.GONE);
                personGrid.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * With no targets the send button gets no listener at all, so tapping it does nothing and the
     * popup stays open.
     */
    private void bindSendAction(final ArrayList<MessageContent> contents, final List<MessageEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The contents list is first checked here; if it is empty, the tap does nothing
                // and the popup stays open.
                if (CollectionUtils.isEmpty(contents) || CollectionUtils.isEmpty(entities)) {
                    return;
                }
                if (selectionType == Type.MULTI_CHOICE) {
                    QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_moreConfirmClick");
                } else {
                    QDAnalysisManager.getInstance().onEvent("event_clientselecttransmit_ConfirmClick");
                }
                // Sends run off the UI thread, and dismiss below runs right after start, so the
                // popup closes before any send finishes; the thread keeps the captured lists until
                // it ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The outer loop runs over targets and the inner one over messages. Two
                        // targets with three messages give six sends in target order, each
                        // followed by a 200 ms pause, about 1.2 s in all.
                        for (int j = 0; j < entities.size(); j++) {
                            final int sendIndex = j;
                            MessageEntity messageEntity = entities.get(sendIndex);
                            for (int i = 0; i < contents.size(); i++) {
                                final int innerIndex = i;
                                MessageContent message = contents.get(innerIndex);


                                // Each send builds a Message from this target's id and its
                                // conversation type as converted by ConversationManager, and
                                // passes it to RongIM with the two null arguments as given.
                                RongIM.getInstance().sendMessage(Message.obtain(messageEntity.getTargetId(),
                                        ConversationManager.getInstance().toConversationType(messageEntity.getConversationType()), message), null, null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        LogUtil.d("sendMessage TextMessage onAttached： " + message.getContent());
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        // Success is reported only for the first message to the
                                        // first target; the other sends succeed silently. In the
                                        // two-by-three example, at most one onSendSucceeded call
                                        // arrives.
                                        if (listener != null && sendIndex == 0 && innerIndex == 0) {
                                            listener.onSendSucceeded(message);
                                        }
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        // Unlike success, each failed send reaches the listener,
                                        // so one forward can produce several onSendFailed calls.
                                        if (listener != null) {
                                            listener.onSendFailed(message);
                                        }
                                        LogUtil.d("sendMessage TextMessage onError： " + errorCode);
                                    }
                                });
                                try {
                                    // Spaces out consecutive sends; an interrupt only prints the
                                    // stack trace, and the loop carries on with the next message.
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
                dismiss();
            }
        });
    }

    /**
     * A single text message shows its text, and a single image or location message shows its
     * thumbnail or image URI through ImageManager. Several messages show a count line; three
     * messages, for example, give the text with 3 in it. A single null entry or any other message
     * kind leaves the preview views as the layout set them.
     */
    private void showContentPreview(ArrayList<MessageContent> contents) {
        if (CollectionUtils.isEmpty(contents)) {
            return;
        }

        if (contents.size() == 1) {
            MessageContent messageContent = contents.get(0);
            if (messageContent != null) {
                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = ((TextMessage) messageContent);
                    contentText.setText(textMessage.getContent());
                    contentText.setVisibility(View.VISIBLE);
                    pictureImage.setVisibility(View.GONE);
                } else if (messageContent instanceof ImageMessage) {
                    ImageMessage imageMessage = ((ImageMessage) messageContent);
                    contentText.setVisibility(View.GONE);
                    pictureImage.setVisibility(View.VISIBLE);
                    ImageManager.displayImage(context, imageMessage.getThumUri().toString(), pictureImage);
                } else if (messageContent instanceof LocationMessage) {
                    LocationMessage locationMessage = ((LocationMessage) messageContent);
                    contentText.setVisibility(View.GONE);
                    pictureImage.setVisibility(View.VISIBLE);
                    ImageManager.displayImage(context,locationMessage.getImgUri().toString(), pictureImage);
                }
            }
        } else {
            contentText.setText("[转发]共" + contents.size() + "条消息");
            contentText.setVisibility(View.VISIBLE);
            pictureImage.setVisibility(View.GONE);
        }

    }


    /**
     * SINGLE_CHOICE shows only the first entity's icon and title and ignores any others;
     * MULTI_CHOICE hands the whole list to a portrait grid adapter.
     */
    private void showTargets(List<MessageEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        switch (selectionType) {
            case SINGLE_CHOICE:
                MessageEntity messageEntity = entities.get(0);
                String iconUrl = messageEntity.getIconUrl();
                String conversationTitle = messageEntity.getConversationTitle();
                // A non-empty icon URL is loaded through ImageManager. Otherwise conversation type
                // 3 gets one built-in image and every other type gets the empty-head image.
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageManager.displayImage(context, iconUrl, portraitImage);
                } else {
                    if (messageEntity.getConversationType() != 3) {
                        portraitImage.setImageDrawable(AppContextUtils.getDrawableById(R.drawable.common_img_head_empty));
                    } else {
                        portraitImage.setImageResource(R.drawable.common_icon_discussion_logo);
                    }
                }
                nameText.setText(conversationTitle);
                break;
            case MULTI_CHOICE:
                MessageConversationPortraitAdapter adapter = new MessageConversationPortraitAdapter(context, entities);
                personGrid.setAdapter(adapter);
                break;
            default:
                break;
        }

    }


    /**
     * 显示气泡窗口
     */
    public void show() {

        // The context must be an Activity for this cast; the popup is centred over its decor view.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Implemented by the caller: onSendSucceeded fires at most once per confirm, onSendFailed once
     * for each failed send.
     */
    public interface SendResultListener {
        void onSendFailed(Message message);
        void onSendSucceeded(Message message);

    }

    /**
     * Chosen by the caller; it fixes which target view is shown and which analytics events the
     * buttons log.
     */
    public enum Type {
        SINGLE_CHOICE,
        MULTI_CHOICE;
    }


}
