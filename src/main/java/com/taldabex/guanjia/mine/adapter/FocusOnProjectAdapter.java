/*
 * Binds each followed room to a list row. The title is the unit and room sign joined by a hyphen,
 * and up to two icon spans are drawn over trailing placeholder characters: a cake when the
 * birthday flag is 1, and a tag when the attention code is one of four known values. The remark
 * line shows only when it is non-empty. Tapping the row opens the house archive for that room. The
 * item list, context and inflater come from the base adapter.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.bean.FocusOnProjectBean;
import com.taldabex.guanjia.wiget.IconSpan;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

import java.util.List;

public class FocusOnProjectAdapter extends GJBaseRecyclerViewAdapter<FocusOnProjectAdapter.FocusOnProjectViewHolder, FocusOnProjectBean.RoomInfoListBean> {

    public FocusOnProjectAdapter(Context context, List<FocusOnProjectBean.RoomInfoListBean> list) {
        super(context, list);
    }


    @Override
    protected void convert(FocusOnProjectViewHolder holder, final int position) {

        FocusOnProjectBean.RoomInfoListBean bean = getItem(position);
        String roomName = bean.getUnit() + "-" + bean.getRoomSign();
        SpannableStringBuilder spannableString = null;
        int birthdayFlag = bean.getBirthdayFlag();
        // Birthday case: a space and a placeholder character are appended, then the last character
        // is spanned with the cake icon. For example, "3-1201" becomes "3-1201 。" and the 。 is
        // drawn as the icon.
        if (1 == birthdayFlag) {
            roomName = roomName + " 。";
            spannableString = new SpannableStringBuilder(roomName);
            IconSpan blackCakeSpan = new IconSpan(mContext,R.drawable.icon_birthday_cake,2);
            spannableString.setSpan(blackCakeSpan, roomName.length() - 1, roomName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        //获取投诉标签
        IconSpan span3 = null;
        // Picks one icon per attention code. Any code other than 20, 25, 30 or 40 leaves span3
        // null, and no tag is drawn.
        switch (bean.getAttentionFlag()) {
            case 20:
                span3 = new IconSpan(mContext,R.drawable.icon_tousu,2);
                break;
            case 25:
                span3 = new IconSpan(mContext,R.drawable.icon_chaping,2);
                break;
            case 30:
                span3 = new IconSpan(mContext,R.drawable.icon_chaoshi,2);
                break;
            case 40:
                span3 = new IconSpan(mContext,R.drawable.icon_putong,2);
                break;
        }

        if (spannableString != null) {
            //有生日
            if (span3 != null) {
                // Appends a second placeholder so the tag icon covers a new last character instead
                // of replacing the cake.
                spannableString.append(" .");
                spannableString.setSpan(span3, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.roomNameView.setText(spannableString);
        } else {
            //无生日
            if (span3 == null) {
                // Neither icon applies, so plain text is set. Setting it in this branch also
                // overwrites any spanned text left on a reused holder.
                holder.roomNameView.setText(bean.getUnit() + "-" + bean.getRoomSign());
            } else {
                // Tag only: the same placeholder trick as the birthday case, with the tag drawn
                // over the appended last character.
                roomName = roomName + " 。";
                spannableString = new SpannableStringBuilder(roomName);
                spannableString.setSpan(span3, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.roomNameView.setText(spannableString);
            }
        }

        // Visibility is set in both branches so a reused row never keeps the previous item's
        // remark.
        if (!TextUtils.isEmpty(bean.getRoomRemark())) {
            holder.roomRemarkView.setText(bean.getRoomRemark());
            holder.roomRemarkView.setVisibility(View.VISIBLE);
        } else {
            holder.roomRemarkView.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click can fire long after binding, so the captured position is checked
                // against the current list size before it is used as an index.
                if (mList != null && mList.size() > 0 && position < mList.size()) {
                    ActivityNavigator.startHouseArchives(mContext, mList.get(position).getRoomId(), mList.get(position).getBossRoomId(), mList.get(position).getRoomSign());
                }
            }
        });

    }

    @Override
    public FocusOnProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the item root's layout
        // parameters.
        View convertView = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new FocusOnProjectViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_focuson_project;
    }

    /**
     * The views are looked up in field initialisers. Java runs these right after the
     * super(itemView) call, so the lookups happen once per holder.
     */
    static class FocusOnProjectViewHolder extends GJBaseRecyclerViewHolder {
        private RelativeLayout rootLayout = findViewById(R.id.rl_item);
        private TextView roomNameView = findViewById(R.id.item_room_name);
        private TextView roomRemarkView = findViewById(R.id.item_room_remark);

        public FocusOnProjectViewHolder(View itemView) {
            super(itemView);
        }
    }

}
