/*
 * Shows rooms for selection, either as a hint item (view type 2) wrapped in a header of settable
 * height or as a room row. A room row shows the room sign and who it is bound to: the current
 * user, with their avatar and name and a visible checkbox; another account, with that account's
 * avatar and name and the checkbox hidden; or nobody, with empty text, no avatar and a visible
 * checkbox. The list is set through setList and read back through getList. Checkbox taps go to the
 * listener set through setOnItemClickListener, and the checked state is read from each bean on
 * every bind.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.SelectRoomInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.List;

public class SelectRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SelectRoomInfoBean>                   rooms;
    private Context                                    context;
    private GJBaseRecyclerViewAdapter.OnItemClickListener itemClickListener;
    /**
     * Zero or less leaves the hint header with default layout params.
     */
    private int                                        headerHeight;

    public SelectRoomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is null until setList is called, which counts as zero items.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the value 2 produces a hint item; every other value produces a room row.
        return rooms.get(position).getViewType();
    }

    /**
     * Returns the same list the adapter draws from, so callers can read or change the beans'
     * selection flags directly.
     */
    public List<SelectRoomInfoBean> getList() {
        return rooms;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which matches the view type chosen in onCreateViewHolder.
        if (holder instanceof HintViewHolder) {
            bindHint(holder, position);
        } else {
            bindRoom((RoomViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the hint item
        if (2 == viewType) {
            FrameLayout header = new FrameLayout(context);
            // A positive header height fixes the wrapper's height; the inflated hint fills the
            // wrapper in both directions.
            if (headerHeight > 0) header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            View mEmptyLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_select_room_hint, parent, false);
            header.addView(mEmptyLayoutView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new HintViewHolder(header);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_room, parent, false);
            return new RoomViewHolder(view);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<SelectRoomInfoBean> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(GJBaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Read only in onCreateViewHolder, so it affects hint holders created after the call.
     */
    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    private void bindRoom(final RoomViewHolder holder, final int position) {
        SelectRoomInfoBean bean = rooms.get(position);
        // An empty account id marks a room with no one bound to it.
        if (!TextUtils.isEmpty(bean.getAccountId())) {
            // Calling equals on the bean's id means a null current-user id simply does not match.
            if (bean.getAccountId().equals(UserInfoUtils.getInstance().getId())) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // For the current user's own rooms, the avatar and name come from the stored user
                // info, not from the bean.
                ImageManager.displayCircleImage(context, UserInfoUtils.getInstance().getUserAvatar(), holder.avatarImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
                holder.descText.setText(UserInfoUtils.getInstance().getUserName());
            } else {
                holder.checkBox.setVisibility(View.GONE);
                ImageManager.displayCircleImage(context, bean.getAvatar(), holder.avatarImage, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
                holder.descText.setText(bean.getAccountName());
            }
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.nameText.setText(bean.getRoomSign());
            holder.iconImage.setBackgroundResource(R.drawable.icon_room);
        } else {
            holder.descText.setText(R.string.empty);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.nameText.setText(bean.getRoomSign());
            holder.iconImage.setBackgroundResource(R.drawable.icon_room_false);
        }
        // setChecked does not fire the click listener, so rebinding a row never reports a tap.
        holder.checkBox.setChecked(bean.isSelect());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(holder, position);
            }
        });
    }

    private void bindHint(RecyclerView.ViewHolder holder, final int position) {

    }

    /**
     * Child views are looked up once per room holder.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView  nameText;        // 房间标识
        private ImageView avatarImage;
        private TextView  descText;
        private CheckBox  checkBox;

        public RoomViewHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon_room);
            nameText = (TextView) view.findViewById(R.id.tv_room_name);
            avatarImage = (ImageView) view.findViewById(R.id.iv_head_img);
            descText = (TextView) view.findViewById(R.id.tv_room_desc);
            checkBox = (CheckBox) view.findViewById(R.id.cb_room_choose);
        }
    }

    static class HintViewHolder extends RecyclerView.ViewHolder {
        HintViewHolder(View view) {
            super(view);
        }
    }
}
