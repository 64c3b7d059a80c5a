/*
 * Lists contacts with a checkbox per row and keeps the chosen ones in selectedContacts, matched to
 * rows by user id. getView fills each row from getItem, shows the last character of the name as
 * avatar text when there is no head image URL, and locks rows whose user id appears in
 * disabledContacts. A row tap toggles its checkbox, updates the selection and reports the new
 * checked state to checkedChangeListener. Callers may replace the selection or the disabled list,
 * and either call redraws the list.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.callback.BooleanCallback;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;

public class SelectContactAdapter extends BaseAdapter<ContactsInfo> {

    /**
     * Starts empty; setSelectedContacts swaps in the caller's list itself, and later taps then
     * modify that list directly.
     */
    private ArrayList<ContactsInfo> selectedContacts;
    private BooleanCallback checkedChangeListener;
    /**
     * Contacts compared by user id in isSelectable; rows matching one of them cannot be tapped.
     */
    private ArrayList<ContactsInfo> disabledContacts;
    private Context context;

    public SelectContactAdapter(Context context) {
        super(context);
        this.context = context;
        selectedContacts = new ArrayList<>();
    }

    public void setDisabledContacts(ArrayList<ContactsInfo> disabledContacts) {
        this.disabledContacts = disabledContacts;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // convertView recycling: a row is inflated only when none is offered, and its holder
        // travels as the view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_common_contact, null);
            holder = new ContactViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        final ContactsInfo contact = getItem(position);
        if (contact != null) {
            String name = contact.getUserName();
            holder.nameView.setText(name);
            holder.phoneView.setText(contact.getUserMobile());
            String header = contact.getUserHeadUrl();
            // Without an image URL the last character of the name stands in as avatar text, so
            // "Tom" shows "m"; with a URL the text is cleared first so a recycled row shows no
            // leftover letter.
            if (TextUtils.isEmpty(header)) {
                if (!TextUtils.isEmpty(name)) {
                    holder.avatarView.setImageText(name.charAt(name.length() - 1) + "");
                }
            } else {
                holder.avatarView.setImageText("");
                ImageManager.displayImage(context, contact.getUserHeadUrl(), holder.avatarView);
            }

            if (isSelected(contact)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            final ContactViewHolder finalHolder = holder;
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A 500th selection is refused: with 499 already chosen, a tap on an unchecked
                    // row reports true to the listener and leaves the checkbox unchanged. The cap
                    // applies only when a listener is set.
                    if (!finalHolder.checkBox.isChecked() && checkedChangeListener != null && selectedContacts.size() >= 499) {
                        checkedChangeListener.onResult(true);
                        return;
                    }
                    finalHolder.checkBox.toggle();
                    boolean isChecked = finalHolder.checkBox.isChecked();
                    if (checkedChangeListener != null) {
                        updateSelection(isChecked, contact);
                        checkedChangeListener.onResult(isChecked);
                    }
                }
            });

            // Runs after setOnClickListener, which makes the row clickable, so this
            // setClickable(false) is what blocks taps on locked rows; swapping the order would
            // re-enable them.
            if (!isSelectable(contact)) {
                holder.checkBox.setBackgroundResource(R.drawable.icon_selected_disable);
                holder.itemLayout.setClickable(false);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.selector_select_status);
                holder.itemLayout.setClickable(true);
            }
        }

        return convertView;
    }

    public void setCheckedChangeListener(BooleanCallback checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    private boolean isSelectable(ContactsInfo contact) {
        // Matching is by user id; a contact without one is always selectable.
        if (CheckUtils.hasItems(disabledContacts) && contact != null && !TextUtils.isEmpty(contact.getUserId())) {
            for (ContactsInfo disabledContact : disabledContacts) {
                if (contact.getUserId().equals(disabledContact.getUserId())) {
                    return false;
                }
            }
        }

        return true;
    }

    public ArrayList<ContactsInfo> getSelectedContacts() {
        return selectedContacts;
    }

    public void setSelectedContacts(ArrayList<ContactsInfo> selectedContacts) {
        this.selectedContacts = selectedContacts;
        notifyDataSetChanged();
    }

    /**
     * Matches by user id, not object identity, so a separate ContactsInfo with the same id counts
     * as selected.
     */
    private boolean isSelected(ContactsInfo contact) {
        if (selectedContacts == null || contact == null
                || TextUtils.isEmpty(contact.getUserId())) {
            return false;
        }

        for (ContactsInfo selectedContact : selectedContacts) {
            if (contact.getUserId().equals(selectedContact.getUserId())) {
                return true;
            }
        }

        return false;
    }

    private void updateSelection(boolean isChecked, ContactsInfo contact) {
        if (selectedContacts == null || contact == null
                || TextUtils.isEmpty(contact.getUserId())) {
            return;
        }

        // The removal inside the for-each is followed at once by break, so the iterator never
        // advances over the changed list, which would throw ConcurrentModificationException.
        if (!isChecked) {
            for (ContactsInfo cur : selectedContacts) {
                if (cur == null) {
                    continue;
                }
                if (contact.getUserId().equals(cur.getUserId())) {
                    selectedContacts.remove(cur);
                    break;
                }
            }
        } else {
            // Appends without checking for an existing entry with the same user id.
            selectedContacts.add(contact);
        }
    }

    /**
     * Uses ArrayList.remove(Object), which relies on ContactsInfo equality rather than the user-id
     * match used elsewhere.
     */
    public void removeSelected(ContactsInfo contact) {
        selectedContacts.remove(contact);
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views, found once per inflated row so getView skips repeated lookups.
     */
    public class ContactViewHolder {
        RelativeLayout itemLayout;
        CheckBox checkBox;
        RoundTextImageView avatarView;
        TextView nameView;
        TextView phoneView;

        public ContactViewHolder(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_select_contact);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select_contact);
            avatarView = (RoundTextImageView) itemView.findViewById(R.id.iv_contact_portrait);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_contact_phone);
        }
    }
}
