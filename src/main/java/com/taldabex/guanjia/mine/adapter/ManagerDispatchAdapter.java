/*
 * Shows rooms for assignment, each with its room sign and, when an account is assigned, that
 * account's name and avatar. setSelectable switches every row between two modes. In selection
 * mode, a check icon reflects the item's select flag and row taps go to the listener. In plain
 * mode, the check icon is hidden and taps are removed. The adapter never changes the select flag
 * itself; the listener receives the holder and position and decides what to do.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.SelectRoomInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class ManagerDispatchAdapter extends GJBaseRecyclerViewAdapter<ManagerDispatchAdapter.ManagerDispatchViewHolder, SelectRoomInfoBean> {

    private OnItemClickListener itemClickListener;
    private boolean selectable;

    public ManagerDispatchAdapter(Context context) {
        super(context);
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(final ManagerDispatchViewHolder holder, final int position) {
        SelectRoomInfoBean bean = getItem(position);
        holder.unitNameView.setText(bean.getRoomSign());

        // The check icon is rebuilt from the item's select flag on every bind, so a change to the
        // flag shows only after the row is rebound.
        if (selectable) {
            holder.checkBox.setImageResource(bean.isSelect() ? R.drawable.icon_common_checked : R.drawable.icon_common_unchecked);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped silently until a listener has been set through
                    // setmOnItemClickListener.
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(holder, position);
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
            // Clearing the listener matters because holders are reused; otherwise a row could keep
            // a click handler left over from selection mode.
            holder.rootView.setOnClickListener(null);
        }

        // An empty account id means no one is assigned: the row shows the alternate room icon, a
        // blank name and no avatar. A non-empty id shows the account name, avatar and regular room
        // icon.
        if (!TextUtils.isEmpty(bean.getAccountId())) {
            holder.userNameView.setText(bean.getAccountName());
            holder.headImage.setVisibility(View.VISIBLE);
            ImageManager.displayCircleImage(mContext,bean.getAvatar(),holder.headImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
            holder.unitIcon.setBackgroundResource(R.drawable.icon_room);
        } else {
            holder.unitIcon.setBackgroundResource(R.drawable.icon_room_false);
            holder.userNameView.setText(R.string.empty);
            holder.headImage.setVisibility(View.GONE);
        }

    }

    @Override
    public ManagerDispatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(getItemLayoutID(),parent,false);
        return new ManagerDispatchViewHolder(convertView);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so visible items switch mode at once.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_manager_dispatch;
    }

    static class ManagerDispatchViewHolder extends GJBaseRecyclerViewHolder {

        private ConstraintLayout rootView = findViewById(R.id.item_root);
        private ImageView unitIcon = findViewById(R.id.ic_icon_unit);
        private TextView unitNameView = findViewById(R.id.tv_unit_name);
        private TextView userNameView = findViewById(R.id.tv_user_name);
        private ImageView checkBox = findViewById(R.id.cb);
        private ImageView headImage = findViewById(R.id.iv_head_img);


        public ManagerDispatchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
