/*
 * Lists buildings with the account bound to each, so one can be picked through a checkbox. For a
 * bound building, the top text shows the bound account in a dark color, either the current user
 * (their own avatar and name, with a checkbox) or another account (that account's avatar and name,
 * with no checkbox); the second text shows the building name cut at its first line break. An
 * unbound building shows empty grey text, a default avatar, the full building name and a checkbox.
 * Checkbox taps go to the base adapter's listener with the bound position.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.utils.UserInfoUtils;

public class ServiceProprietorAdapter extends GJBaseRecyclerViewAdapter<ServiceProprietorAdapter.BuildingHolder, BuildingInfoBean> {

    public ServiceProprietorAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(final BuildingHolder holder, final int position) {
        BuildingInfoBean item = mList.get(position);
        // An empty account id means no account is bound to the building.
        if (!TextUtils.isEmpty(item.getAccountId())) {
            // Calling equals on the item's id means a null current-user id simply does not match.
            if (item.getAccountId().equals(UserInfoUtils.getInstance().getId())) {
                holder.checkBox.setVisibility(View.VISIBLE);
                ImageManager.displayCircleImage(mContext, UserInfoUtils.getInstance().getUserAvatar(), holder.avatarImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
                holder.buildingNameText.setText(UserInfoUtils.getInstance().getUserName());
            } else {
                holder.checkBox.setVisibility(View.GONE);
                ImageManager.displayCircleImage(mContext, item.getAvatar(), holder.avatarImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
                holder.buildingNameText.setText(item.getAccountName());
            }
            // The color is set on every bind because the unbound branch switches to grey and
            // holders are reused.
            holder.buildingNameText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
            // After trimming, replaceAll drops each newline together with the rest of its line.
            // For example, "Block A\nNorth gate\nRear" becomes "Block A".
            holder.managerText.setText(item.getBuildingName().trim().replaceAll("\\n(.*)", ""));
            holder.iconImage.setBackgroundResource(R.drawable.icon_building_round_bg);
        } else {
            holder.buildingNameText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_788596));
            holder.buildingNameText.setText(R.string.empty);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.managerText.setText(item.getBuildingName());
            // Loads the default avatar resource, so a reused holder does not keep a bound
            // account's picture.
            ImageManager.displayImage(mContext, R.drawable.icon_default_avatar, holder.avatarImage);
            holder.iconImage.setBackgroundResource(R.drawable.icon_building_false);
        }
        // The checked state comes from the item on every bind; setChecked does not fire the click
        // listener.
        holder.checkBox.setChecked(item.isSelect());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the base adapter's listener is null, taps change only the checkbox itself.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder, position);
            }
        });
    }

    @Override
    public BuildingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the layout given by getItemLayoutID.
        View view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new BuildingHolder(view);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_service_proprietor;
    }

    static class BuildingHolder extends GJBaseRecyclerViewHolder {

        private TextView  buildingNameText;    // 楼栋名称
        private TextView  managerText;        // 楼栋下管家
        private CheckBox  checkBox;
        private ImageView avatarImage;          // 管家头像
        private ImageView iconImage;          // 楼栋图标

        public BuildingHolder(View itemView) {
            super(itemView);

            // The child views are looked up once per holder.
            buildingNameText = (TextView) findViewById(R.id.building_name);
            managerText = (TextView) findViewById(R.id.building_manager);
            checkBox = (CheckBox) findViewById(R.id.building_choose_cb);
            avatarImage = (ImageView) findViewById(R.id.iv_head_img);
            iconImage = (ImageView) findViewById(R.id.iv_icon_building);
        }
    }
}
