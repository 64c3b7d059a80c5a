/*
 * Fills the list rows for choosing a role. Each row shows a RoleBean's avatar image and
 * description. The selected role gets one avatar border color and text color, while the others get
 * a transparent border and a second text color. Row views are reused through a ViewHolder stored
 * as the view's tag.
 */
package com.taldabex.guanjia.role.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.login.bean.RoleBean;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RoleChooseAdapter extends BaseAdapter<RoleBean> {
    public RoleChooseAdapter(Context mContext, List<RoleBean> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final View view;
        // A new row is inflated only when no recycled view is given; otherwise the holder saved in
        // its tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so layout params on the root of
            // item_role_choose are not applied.
            view = mInflater.inflate(R.layout.item_role_choose, null);
            holder.roleAvatar = (RoundedImageView) view.findViewById(R.id.role_avatar);
            holder.roleDes = (TextView) view.findViewById(R.id.role_des);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        RoleBean roleBean = mList.get(position);
        // getRoleAvatar supplies a drawable resource id, since it feeds setImageResource.
        holder.roleAvatar.setImageResource(roleBean.getRoleAvatar());
        holder.roleDes.setText(roleBean.getRoleDes());
        // Both branches set both colors, because a recycled row may still carry the other state's
        // colors.
        if (roleBean.isSelect()) {
            holder.roleAvatar.setBorderColor(ContextCompat.getColor(mContext, io.rong.imkit.R.color.c_0084FD));
            holder.roleDes.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
        } else {
            holder.roleAvatar.setBorderColor(ContextCompat.getColor(mContext, R.color.trans));
            holder.roleDes.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));

        }
        return view;
    }

    /**
     * Holds the two looked-up child views so that a recycled row needs no new lookups.
     */
    class ViewHolder {
        private RoundedImageView roleAvatar;
        private TextView roleDes;
    }
}
