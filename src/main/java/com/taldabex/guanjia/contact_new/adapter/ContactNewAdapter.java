/*
 * Shows a contact screen as one RecyclerView. Positions 0 and 1 are entry rows for my projects and
 * my groups, position 2 is a heading, and each row from 3 on is a contact with avatar, name, phone
 * and a call button. The row count is the contacts list size, so list entries at indices 0 to 2
 * are never shown as contacts. A list of 5 gives the two entry rows, the heading, and contacts at
 * 3 and 4. Tapping a contact opens its info screen, the call button dials after a permission
 * check, and the entry rows open the all-project or all-group screen.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.activity.AllGroupActivity;
import com.taldabex.guanjia.contact_new.activity.AllProjectActivity;
import com.taldabex.guanjia.util.CallPhoneUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.permission.PermissionsUtils;

import java.util.List;

/**
 * Description
 * 联系人列表适配器
 */

public class ContactNewAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;

    public interface ItemButtonClickListener {
    }

    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
    }

    /**
     * Ordinals serve as view type ints in both getItemViewType and onCreateViewHolder, so
     * reordering the constants changes which layout each int inflates.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_NORMAL, //普通
        ITEM_TYPE_TOP, //顶部功能区
        ITEM_TYPE_TEXT //常联系人文字
    }

    private List<ContactsInfo> contacts;

    public ContactNewAdapter(List<ContactsInfo> contacts, FragmentActivity activity) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {

    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, not even the fixed entry rows.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed by position: 0 and 1 map to TOP, 2 to TEXT, and 3 onward to NORMAL. A list with
        // fewer than 3 entries shows only that many fixed rows.
        if (position == 0 || position == 1 || position == 2) {
            if (position == 2) {
                return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
            }
            return ITEM_TYPE.ITEM_TYPE_TOP.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_NORMAL.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContactViewHolder) {
            // Avatar text is the name's last character, for example "ABC" gives "C"; when isEmpty
            // holds the text is cleared.
            if (!StringUtils2.isEmpty(contacts.get(position).getUserName())) {
                ((ContactViewHolder) holder).avatar.setText(contacts.get(position).getUserName().substring(contacts.get(position).getUserName().length() - 1));
            } else {
                ((ContactViewHolder) holder).avatar.setText("");
            }
            // The head image is loaded into the same avatar view that already holds the text.
            ImageManager.displayImage(activity, contacts.get(position).getUserHeadUrl(), ((ContactViewHolder) holder).avatar);
            ((ContactViewHolder) holder).name.setText(contacts.get(position).getUserName());
            ((ContactViewHolder) holder).phone.setText(contacts.get(position).getUserMobile());

            ((ContactViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((ContactViewHolder) holder).callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A call needs a non-null contact with a non-empty number that passes
                    // isPhoneNumber. It is then gated by the CALL_PHONE request; the event is
                    // logged only when that passes, and a refusal does nothing.
                    if (contacts.get(position) != null && !StringUtils2.isEmpty(contacts.get(position).getUserMobile())) {
                        if (CallPhoneUtils.isPhoneNumber(contacts.get(position).getUserMobile())) {
                            PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
                                @Override
                                public void passPermissons() {
                                    QdStatistics.INSTANCE.onEvent("event_Contact_commonCallClick", "Contact_commonCallClick", null, null);
                                    CallPhoneUtils.callPhone(activity, contacts.get(position), 0);
                                }

                                @Override
                                public void forbitPermissons() {
                                }
                            }, PermissionsUtils.CALL_PHONE);
                        }
                    }
                }
            });

            ((ContactViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the info screen only for a non-null contact with a non-empty user id.
                    if (contacts.get(position) != null && !StringUtils2.isEmpty(contacts.get(position).getUserId())) {
                        QdStatistics.INSTANCE.onEvent("event_Contact_commonMemberClick", "Contact_commonMemberClick", null, null);
                        ActivityNavigator.startPersonnelInfo(activity, contacts.get(position).getUserId());
                    }
                }
            });
        } else if (holder instanceof TopViewHolder) {
            // Only positions 0 and 1 get TopViewHolder, so these two checks cover every entry row.
            if (position == 0) {
                ((TopViewHolder) holder).icon.setImageResource(R.drawable.my_team_head);
                ((TopViewHolder) holder).title.setText("我的项目");
            }
            if (position == 1) {
                ((TopViewHolder) holder).icon.setImageResource(R.drawable.my_groups);
                ((TopViewHolder) holder).title.setText("我的群组");
            }

            ((TopViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, not the one bound, to choose between the
                    // project and group screens.
                    if (holder.getAdapterPosition() == 0) {
                        QDAnalysisManager.getInstance().onEvent("event_Contact_myProjectsClick");
                        activity.startActivity(new Intent(activity, AllProjectActivity.class));
                    } else if (holder.getAdapterPosition() == 1) {
                        QDAnalysisManager.getInstance().onEvent("event_Contact_myGroupsClick");
                        activity.startActivity(new Intent(activity, AllGroupActivity.class));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anything other than NORMAL or TOP falls to the heading layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_NORMAL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_new_list, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TOP.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_top_new, parent, false);
            return new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_top_text_new, parent, false);
            return new TopTextViewHolder(view);
        }
    }

    /**
     * Swaps the whole list and redraws every row, including the fixed rows at 0 to 2.
     */
    public void setList(List<ContactsInfo> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void setBtnClickListener(ItemButtonClickListener itemButtonClickListener) {

    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView name;
        TextView phone;
        AppCompatImageButton callButton;
        RelativeLayout container;

        ContactViewHolder(View view) {
            super(view);
            avatar = (AvatarImageView) view.findViewById(R.id.iv_item_contact_new_list);
            name = (TextView) view.findViewById(R.id.tv_item_contact_new_list_name);
            phone = (TextView) view.findViewById(R.id.tv_item_contact_new_list_phone);
            callButton = (AppCompatImageButton) view.findViewById(R.id.acib_item_contact_new_list);
            container = (RelativeLayout) view.findViewById(R.id.rl_item_contact_new_list);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView icon;
        TextView title;

        TopViewHolder(View view) {
            super(view);
            container = (ConstraintLayout) view.findViewById(R.id.cl_item_contact_top_new);
            icon = (ImageView) view.findViewById(R.id.img_activity_contact_top_new_items);
            title = (TextView) view.findViewById(R.id.tv_activity_contact_new_items);
        }
    }

    class TopTextViewHolder extends RecyclerView.ViewHolder {
        TopTextViewHolder(View view) {
            super(view);
            // Looks up the heading text view but keeps no reference, so the layout's own text is
            // what shows.
            TextView topContacts = (TextView) view.findViewById(R.id.tv_activity_contact_new_topContacts);
        }
    }
}
