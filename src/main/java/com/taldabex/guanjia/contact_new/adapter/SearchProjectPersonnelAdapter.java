/*
 * Shows searched contacts in the same row layout as the staff list, with row taps working in one
 * of two modes chosen by messages. With no messages set, a tap opens the person's info screen;
 * once setMessages supplies content, a tap forwards that content to the person through
 * TransmitMessagePopup in single-choice mode. A successful send finishes the hosting activity with
 * RESULT_OK, while a failure only shows a toast. The call button checks the number and asks for
 * CALL_PHONE before calling, passing -1 to callPhone.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.message.view.TransmitMessagePopup;
import com.taldabex.guanjia.util.CallPhoneUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.permission.PermissionsUtils;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的项目人员列表适配器
 */
public class SearchProjectPersonnelAdapter extends BaseAdapter<ContactsInfo> {
    private Activity activity;
    /**
     * Content to forward. When it is empty, row taps open the info screen; when it is non-empty,
     * row taps forward. It is read at click time, so setting it takes effect on rows already
     * shown.
     */
    private ArrayList<MessageContent> messages;
    /**
     * Holds the most recent forwarding popup; each forward creates a new one.
     */
    private TransmitMessagePopup transmitPopup;
    public SearchProjectPersonnelAdapter(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SearchViewHolder();
            // Inflated with no parent and attachToRoot false; the holder's views are cached in the
            // tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_contact_new_list, null, false);
            viewHolder.avatar = (AvatarImageView) convertView.findViewById(R.id.iv_item_contact_new_list);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_item_contact_new_list_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_item_contact_new_list_phone);
            viewHolder.callButton = (AppCompatImageButton) convertView.findViewById(R.id.acib_item_contact_new_list);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_contact_new_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }

        // Shows the last character of the name as avatar text, for example "Anna" shows "a". An
        // empty name clears the text so that a recycled row does not keep the old letter.
        if (!StringUtils2.isEmpty(mList.get(position).getUserName())) {
            viewHolder.avatar.setText(mList.get(position).getUserName().substring(mList.get(position).getUserName().length() - 1));
        } else {
            viewHolder.avatar.setText("");
        }

        ImageManager.displayImage(activity.getBaseContext(), mList.get(position).getUserHeadUrl(), viewHolder.avatar);


        viewHolder.nameView.setText(mList.get(position).getUserName());
        viewHolder.phoneView.setText(mList.get(position).getUserMobile());
        // The entry is read again at tap time; nothing happens unless the mobile number is
        // non-empty and passes isPhoneNumber, and a refused permission does nothing.
        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.get(position) != null && !StringUtils2.isEmpty(mList.get(position).getUserMobile())) {
                    if (CallPhoneUtils.isPhoneNumber(mList.get(position).getUserMobile())) {
                        PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissons() {
                                CallPhoneUtils.callPhone(activity, mList.get(position), -1);
                            }

                            @Override
                            public void forbitPermissons() {

                            }
                        }, PermissionsUtils.CALL_PHONE);

                    }
                }
            }
        });

        // Only the itemLayout part of the row takes the tap, not the whole convertView.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ContactsInfo contactsInfo = mList.get(position);
                // Entries without a user id ignore the tap in both modes, since both navigation
                // and forwarding target that id.
                if (contactsInfo != null && !TextUtils.isEmpty(contactsInfo.getUserId())) {
                    // When messages is empty according to CollectionUtils.isEmpty, the tap opens
                    // the person's info screen; otherwise it forwards to this contact.
                    if(CollectionUtils.isEmpty(messages)){
                        ActivityNavigator.startPersonnelInfo(activity, contactsInfo.getUserId());
                    } else {
                        transmitContact(contactsInfo);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Switches the mode of row taps; an empty list makes taps open the info screen again.
     */
    public void setMessages(ArrayList<MessageContent> messages) {
        this.messages = messages;
    }

    /**
     * Forwards messages to one contact by wrapping them in a single MessageEntity target, keyed by
     * user id and carrying the name and avatar URL. The guard repeats the click-time checks, so a
     * direct call with nothing to send or a null contact does nothing.
     */
    private void transmitContact(final ContactsInfo contactsInfo) {
        if(CollectionUtils.isEmpty(messages) || contactsInfo == null){
            return;
        }
        List<MessageEntity> entities = new ArrayList<>();
        MessageEntity entity = new MessageEntity();
        entity.setTargetId(contactsInfo.getUserId());
        entity.setConversationTitle(contactsInfo.getUserName());
        entity.setIconUrl(contactsInfo.getUserHeadUrl());
        entity.setConversationType(1);
        entities.add(entity);
        // Single-choice popup over the one prepared target; the listener decides what happens
        // after the send.
        transmitPopup = new TransmitMessagePopup(mContext, TransmitMessagePopup.Type.SINGLE_CHOICE, messages, entities,
                new TransmitMessagePopup.SendResultListener() {
                    @Override
                    public void onSendSucceeded(Message message) {
                        ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_success));
                        // On success the activity returns RESULT_OK and closes; on failure it
                        // stays open so the user can tap again.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onSendFailed(Message message) {
                        ToastUtils.showLongToast(mContext, AppContextUtils.getStringById(R.string.message_transmit_failure));
                    }
                });
        transmitPopup.show();
    }

    /**
     * Holder for a personnel row.
     */
    class SearchViewHolder {
        AvatarImageView avatar;
        TextView nameView;
        TextView phoneView;
        AppCompatImageButton callButton;
        RelativeLayout itemLayout;

    }
}
