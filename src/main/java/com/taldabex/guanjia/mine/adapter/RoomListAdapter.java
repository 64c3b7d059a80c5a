/*
 * Binds room entries into a RecyclerView list, showing a name made from unit and room sign with up
 * to two trailing icons, plus an optional remark line. convert builds a birthday icon from the
 * birthday flag and at most one more icon from the attention flag, then picks one of three ways to
 * set the name text depending on which icons exist. The base adapter supplies the context,
 * inflater and item lookup, and the nested holder keeps the two text views found in
 * item_show_room.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.RoomInfoBean;
import com.taldabex.guanjia.wiget.IconSpan;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

import java.util.List;

public class RoomListAdapter extends GJBaseRecyclerViewAdapter<RoomListAdapter.RoomViewHolder, RoomInfoBean> {

    /**
     * The list is handed straight to the base adapter as the initial data.
     */
    public RoomListAdapter(Context mContext, List<RoomInfoBean> mData) {
        super(mContext, mData);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(RoomViewHolder holder, int position) {
        RoomInfoBean item = getItem(position);

        // The name is joined with a hyphen, so unit "3" and room sign "1201" give "3-1201".
        String content = item.getUnit() + "-" + item.getRoomSign();

        SpannableStringBuilder birthdaySsb = null;
        // Only a flag of exactly 1 adds the birthday icon. A space and one placeholder character
        // are appended and the IconSpan is drawn over that last character, so "3-1201" becomes
        // "3-1201 。" (length 8) with the span on index 7 to 8.
        if (item.getBirthdayFlag() == 1) {
            content = content + " 。";
            birthdaySsb = new SpannableStringBuilder(content);
            IconSpan ssSpan = new IconSpan(this.mContext, R.drawable.icon_birthday_cake, 2);
            birthdaySsb.setSpan(ssSpan, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        IconSpan flagSpan = null;
        // Only the values 20, 25, 30 and 40 produce an icon, each with its own drawable; any other
        // value leaves flagSpan null and no attention icon is shown.
        switch (item.getAttentionFlag()) {
            case 20:
                flagSpan = new IconSpan(this.mContext, R.drawable.icon_tousu, 2);
                break;
            case 25:
                flagSpan = new IconSpan(this.mContext, R.drawable.icon_chaping, 2);
                break;
            case 30:
                flagSpan = new IconSpan(this.mContext, R.drawable.icon_chaoshi, 2);
                break;
            case 40:
                flagSpan = new IconSpan(this.mContext, R.drawable.icon_putong, 2);
                break;
            default:
                break;
        }

        if (birthdaySsb != null) {
            if (flagSpan != null) {
                // When both icons apply, another space and placeholder go after the birthday icon
                // and the flag span covers the new last character, so the example grows to length
                // 10 with the flag on index 9 to 10.
                birthdaySsb.append(" .");
                birthdaySsb.setSpan(flagSpan, birthdaySsb.length() - 1, birthdaySsb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.nameText.setText(birthdaySsb);
        } else {
            if (flagSpan == null) {
                holder.nameText.setText(item.getUnit() + "-" + item.getRoomSign());
            } else {
                // With no birthday icon, the attention icon gets its own builder, using the same
                // space-plus-placeholder pattern as the birthday case.
                String maybeBirthdayName = item.getUnit() + "-" + item.getRoomSign();
                maybeBirthdayName = maybeBirthdayName + " 。";
                SpannableStringBuilder ssb = new SpannableStringBuilder(maybeBirthdayName);
                ssb.setSpan(flagSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.nameText.setText(ssb);
            }
        }
        // Both branches set visibility because holders are reused between rows. The remark shows
        // only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(item.getRoomRemark())) {
            holder.remarkText.setText(item.getRoomRemark());
            holder.remarkText.setVisibility(View.VISIBLE);
        } else {
            holder.remarkText.setVisibility(View.GONE);
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new RoomViewHolder(v);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_show_room;
    }

    static class RoomViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText;
        private TextView remarkText;

        public RoomViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(R.id.item_room_name);
            remarkText = (TextView) findViewById(R.id.item_room_remark);
        }
    }
}
