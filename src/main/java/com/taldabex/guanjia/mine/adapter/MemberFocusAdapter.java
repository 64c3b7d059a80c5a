/*
 * Lists members in a focus view. Each row gets a separator, the name with an optional birthday
 * cake icon, a room description, an avatar, a gender badge and a colored status line. `convert`
 * sets both states of every view in each branch, so a recycled holder never keeps the look of the
 * row it showed before. The status line color comes from `getAttentionColor`, which maps the
 * bean's attention status to a color resource.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.utils.ScreenUtil;

public class MemberFocusAdapter extends GJBaseRecyclerViewAdapter<MemberFocusAdapter.FocusViewHolder, MemberInfoBean> {

    public MemberFocusAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_proprietor_focus;
    }

    @Override
    public FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the item XML's root are ignored, and the
        // `RecyclerView` supplies default layout params instead.
        final View convertView = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new FocusViewHolder(convertView);
    }

    @Override
    protected void convert(FocusViewHolder holder, int position) {
        MemberInfoBean info = getItem(position);
        // The first row always shows the thin line whatever its flag says. Later rows pick between
        // the thin line and the wider space using `isShowDividerSpace`.
        if (position == 0) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.spaceView.setVisibility(View.GONE);
        } else {
            if (info.isShowDividerSpace()) {
                holder.lineView.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.VISIBLE);
            } else {
                holder.spaceView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        holder.nameView.setText(info.getPersonName());
        // Only a birthday flag of exactly 1 puts the cake drawable in the right-hand compound
        // slot, with 8dp between text and icon. Any other value clears both the drawable and the
        // padding, so a recycled row loses a previous cake.
        if (1 == info.getBirthdayFlag()) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_birthday_cake, 0);
            holder.nameView.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 8));
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.nameView.setCompoundDrawablePadding(0);
        }
        holder.houseView.setText(info.getMemberRoomDesc());
        // An empty or null avatar URL falls back to the default avatar resource instead of loading
        // a remote image.
        if (!TextUtils.isEmpty(info.getPersonAvatar())) {
            ImageManager.displayCircleImage(mContext, info.getPersonAvatar(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_proprietor_default_avatar);
        }

        // Gender 0 shows the woman label and 1 shows the man label. Any other value hides the
        // badge entirely.
        if (info.getPersonGender() == 0) {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.genderView.setImageResource(R.drawable.icon_woman_label);
        } else if (info.getPersonGender() == 1) {
            holder.genderView.setVisibility(View.VISIBLE);
            holder.genderView.setImageResource(R.drawable.icon_man_label);
        } else {
            holder.genderView.setVisibility(View.GONE);
        }

        holder.statusLineView.setBackgroundColor(getAttentionColor(info.getAttentionStatus()));
    }

    /**
     * Maps the attention status to the color of the status line.
     */
    private int getAttentionColor(int value) {
        // `c2` is the fallback, so a status of 0, 4 or any other value outside 1 to 3 gets this
        // default color.
        int color = ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c2);
        switch (value) {
            case 1:
                color = ContextCompat.getColor(mContext, R.color.c_FF5D51);
                break;
            case 2:
                color = ContextCompat.getColor(mContext, R.color.c_FDA413);
                break;
            case 3:
                color = ContextCompat.getColor(mContext, R.color.c_focus_doing_order_msg);
                break;
        }
        return color;
    }

    /**
     * Holds the separator views, the avatar, the gender badge, the name and room texts, and the
     * status line, all found once when the holder is created.
     */
    static class FocusViewHolder extends GJBaseRecyclerViewHolder {

        private View spaceView;
        private View lineView;
        private RoundedImageView avatarView;
        private ImageView genderView;
        private TextView nameView;
        private TextView houseView;
        private View statusLineView;

        public FocusViewHolder(View itemView) {
            super(itemView);
            spaceView = findViewById(R.id.item_space);
            lineView = findViewById(R.id.item_line);
            statusLineView = findViewById(R.id.item_proprietor_status_line);
            avatarView = (RoundedImageView) findViewById(R.id.item_proprietor_avatar);
            nameView = (TextView) findViewById(R.id.item_proprietor_name);
            houseView = (TextView) findViewById(R.id.item_proprietor_house);
            genderView = (ImageView) findViewById(R.id.item_proprietor_avatar_gender);
        }
    }
}
