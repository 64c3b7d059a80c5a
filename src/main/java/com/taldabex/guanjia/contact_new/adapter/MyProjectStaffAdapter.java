/*
 * Binds ContactsInfo entries to contact rows showing an avatar, the name and the mobile number.
 * Tapping a row logs an analytics event and opens the person's info screen by user id. Tapping the
 * call button checks the number, asks for the CALL_PHONE permission through PermissionsUtils, and
 * only once permission passes logs an event and places the call through CallPhoneUtils. The
 * hosting MyProjectStaffActivity serves as the context for inflation, image loading, navigation
 * and permission requests.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.activity.MyProjectStaffActivity;
import com.taldabex.guanjia.util.CallPhoneUtils;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.permission.PermissionsUtils;

/*项目员工列表适配器*/
public class MyProjectStaffAdapter extends BaseAdapter<ContactsInfo> {
    private MyProjectStaffActivity activity;

    public MyProjectStaffAdapter(MyProjectStaffActivity activity) {
        // The base adapter receives the activity's base context, while every other use in this
        // class goes through the activity itself.
        super(activity.getBaseContext());
        this.activity = activity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyProjectStaffViewHolder vh;
        // A new row builds its holder from the inflated view and caches it as the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).
                    inflate(R.layout.item_contact_new_list,null);
            vh = new MyProjectStaffViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (MyProjectStaffViewHolder) convertView.getTag();
        }
        // The avatar text is the last character of the name, so "Anna" shows "a". An empty name
        // sets empty text so that a recycled row does not keep the previous person's letter.
        if(!StringUtils2.isEmpty(mList.get(position).getUserName())) {
            vh.avatar.setText(mList.get(position).getUserName().substring(mList.get(position).getUserName().length()-1));
        } else {
            vh.avatar.setText("");
        }
        ImageManager.displayImage(activity,mList.get(position).getUserHeadUrl(), vh.avatar);
        vh.nameView.setText(mList.get(position).getUserName());
        vh.phoneView.setText(mList.get(position).getUserMobile());
        // Listeners are reassigned on every bind, and each closure captures the final position, so
        // a recycled row acts on the entry it currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QDAnalysisManager.getInstance().onEvent("event_ProjectsContact_Personinfo");
                ActivityNavigator.startPersonnelInfo(activity, mList.get(position).getUserId());
            }
        });
        vh.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A call is placed only when the entry exists and its mobile number is non-empty
                // and passes isPhoneNumber. The permission is checked on every tap, and a refusal
                // does nothing.
                if (mList.get(position) != null && !StringUtils2.isEmpty(mList.get(position).getUserMobile())) {
                    if (CallPhoneUtils.isPhoneNumber(mList.get(position).getUserMobile())) {
                        PermissionsUtils.getInstance().chekPermissions(activity, new PermissionsUtils.IPermissionsResult() {
                            @Override
                            public void passPermissons() {
                                QDAnalysisManager.getInstance().onEvent("event_ProjectsContact_callClick");
                                // Passes 1 as the third argument to callPhone, where the search
                                // adapter passes -1 for the same call path.
                                CallPhoneUtils.callPhone(activity, mList.get(position), 1);
                            }

                            @Override
                            public void forbitPermissons() {

                            }
                        },PermissionsUtils.CALL_PHONE);

                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder, whose itemView field is the row root that receives the row
     * click listener in getView, even though this adapter binds rows through a list-style getView.
     */
    class MyProjectStaffViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView nameView;
        TextView phoneView;
        AppCompatImageButton callButton;

        MyProjectStaffViewHolder(View view) {
            super(view);
            avatar = (AvatarImageView) view.findViewById(R.id.iv_item_contact_new_list);
            nameView = (TextView) view.findViewById(R.id.tv_item_contact_new_list_name);
            phoneView = (TextView) view.findViewById(R.id.tv_item_contact_new_list_phone);
            callButton = (AppCompatImageButton) view.findViewById(R.id.acib_item_contact_new_list);
        }


    }
}
