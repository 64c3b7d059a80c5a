/*
 * Lists the members of a room. Each row shows an avatar, a gender badge, the name, a role label
 * mapped from a numeric code and a birthday icon, and every row but the last has a divider.
 * `showEmptyPlaceholder` replaces the list with one placeholder bean. `convert` spots that single
 * flagged row and shows the empty-state text instead of the member content. So the placeholder
 * only works while it stays the list's only item.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.MemberInfoBean;
import com.taldabex.image.widget.rounded.RoundedImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

import java.util.ArrayList;

public class RoomMemberAdapter extends GJBaseRecyclerViewAdapter<RoomMemberAdapter.RoomMemberViewHolder, MemberInfoBean> {

    public RoomMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_room_member;
    }

    @Override
    public RoomMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item root's layout params.
        final View convertView = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new RoomMemberViewHolder(convertView);
    }

    @Override
    protected void convert(RoomMemberViewHolder holder, int position) {
        MemberInfoBean info = getItem(position);
        // The last row hides its divider, so the list does not end with a trailing line.
        if (position == mList.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(info.getPersonName());
        if (!TextUtils.isEmpty(info.getPersonAvatar())) {
            ImageManager.displayCircleImage(mContext, info.getPersonAvatar(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_proprietor_default_avatar);
        }

        // Gender 0 and 1 pick the woman and man labels. Any other value hides the badge.
        if (info.getPersonGender() == 0) {
            holder.genderView.setImageResource(R.drawable.icon_woman_label);
            holder.genderView.setVisibility(View.VISIBLE);
        } else if (info.getPersonGender() == 1) {
            holder.genderView.setImageResource(R.drawable.icon_man_label);
            holder.genderView.setVisibility(View.VISIBLE);
        } else {
            holder.genderView.setVisibility(View.GONE);
        }

        // `getRoleName` turns the numeric role into a display label, falling back to the
        // family-member label.
        holder.roleView.setText(getRoleName(info.getPersonRole()));

        // Only a flag of exactly 1 shows the birthday icon. Every other value hides it, so
        // recycled rows are reset.
        if (1 == info.getBirthdayFlag()) {
            holder.birthdayIconView.setVisibility(View.VISIBLE);
        } else {
            holder.birthdayIconView.setVisibility(View.GONE);
        }

        // Both conditions must hold: exactly one item in the list, and that item flagged as the
        // placeholder. A single real member whose flag is off still shows its content.
        if (getList().size() == 1 && info.isShowEmpty()){
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
        }else {
            holder.emptyView.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 清单列表里没有数据，展示空状态
     */
    public void showEmptyPlaceholder(){
        // Creates the backing list if there is none yet, so `clear` and `add` below always have a
        // list.
        if(mList==null){
            mList=new ArrayList<MemberInfoBean>();
        }
        // Clearing first and adding a single placeholder bean makes the list size exactly 1. That
        // is the condition `convert` checks to show the empty text. `notifyDataSetChanged` then
        // rebinds every row.
        mList.clear();
        mList.add(new MemberInfoBean(true));
        notifyDataSetChanged();
    }

    private String getRoleName(int role) {
        // The family-member label is the default, so codes 2, 7, 8 and any value not listed below
        // get it. Listed codes map to owner (1), owner's friend (3), tenant (4), renovation
        // supervisor (5), visitor (6), nanny (9) and driver (10).
        String name = "家庭成员";
        switch (role) {
            case 1:
                name = "业主";
                break;
            case 3:
                name = "业主朋友";
                break;
            case 4:
                name = "租客";
                break;
            case 5:
                name = "装修负责人";
                break;
            case 6:
                name = "游客";
                break;
            case 9:
                name = "保姆";
                break;
            case 10:
                name = "司机";
                break;
        }
        return name;
    }

    /**
     * Holds the member content views plus the empty-state text, found once when the holder is
     * created.
     */
    static class RoomMemberViewHolder extends GJBaseRecyclerViewHolder {

        private RoundedImageView avatarView;
        private ImageView genderView;
        private TextView nameView;
        private TextView roleView;
        private ImageView birthdayIconView;
        private View dividerView;
        private LinearLayout contentLayout;
        private TextView emptyView;

        public RoomMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) findViewById(R.id.item_member_avatar);
            genderView = (ImageView) findViewById(R.id.item_member_gender);
            nameView = (TextView) findViewById(R.id.item_member_name);
            roleView = (TextView) findViewById(R.id.item_member_role);
            birthdayIconView = (ImageView) findViewById(R.id.item_member_birthday_icon);
            dividerView = findViewById(R.id.item_member_line);
            contentLayout= (LinearLayout) findViewById(R.id.item_member_content_ly);
            emptyView= (TextView) findViewById(R.id.item_member_empty_tv);
        }
    }
}
