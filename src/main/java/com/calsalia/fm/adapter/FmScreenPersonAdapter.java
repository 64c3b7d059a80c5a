/*
 * Shows people for filtering as rows with a name and a multi-select icon. getView recycles rows
 * through ScreenPersonViewHolder and reflects each person's selected flag in both the label's
 * selected state and the icon image.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmScreenPerson;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FmScreenPersonAdapter extends BaseAdapter<FmScreenPerson> {


    public FmScreenPersonAdapter(Context context, List<FmScreenPerson> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScreenPersonViewHolder holder = null;
        // Views are found once when a row is inflated and kept on the holder.
        if (null == convertView) {
            holder = new ScreenPersonViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_screen_fragment_listview, null);
            holder.label = (TextView) convertView.findViewById(R.id.item_screen_textView);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_screen_image);
            convertView.setTag(holder);
        } else {
            holder = (ScreenPersonViewHolder) convertView.getTag();
        }

        // Positions outside the list and null entries leave the row as it was.
        if (position >= 0 && position < mList.size()) {
            FmScreenPerson person = mList.get(position);
            if (person != null) {
                // Both branches set the label state and the icon, and keep the icon visible, so a
                // recycled row always matches the current person.
                if (person.isSelscted()) {
                    holder.label.setSelected(true);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icons_other_mutislec_select2x));

                } else {
                    holder.label.setSelected(false);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icons_other_multi_select_n2x));
                }
                holder.label.setText(person.getName());
            }
        }


        return convertView;
    }

    /**
     * Plain holder whose fields are filled directly in getView.
     */
    class ScreenPersonViewHolder {
        TextView label;
        ImageView icon;
    }

}
