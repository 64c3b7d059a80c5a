/*
 * Fills a plain list view with role names, one row per role authority. It inflates a row only when
 * none is offered for reuse and keeps the row's single text view in a holder stored as the view's
 * tag.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.RoleAuthorityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class RoleAuthorityAdapter extends BaseAdapter<RoleAuthorityBean.RoleAuthority> {

    public RoleAuthorityAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.governing_community_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv_governing_community_item);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.nameText.setText(mList.get(i).getRoleName());
        return view;
    }

    /**
     * Caches the name view so recycled rows skip findViewById.
     */
    class Holder {
        TextView nameText;
    }
}
