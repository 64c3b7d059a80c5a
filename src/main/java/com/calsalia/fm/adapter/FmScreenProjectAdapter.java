/*
 * Lists project regions as rows, each with a name and a selection icon, and recycles row views
 * through an ItemHolder stored as the view tag. Selection state is read from each bean's isSelect.
 * A tap only reports the row position to PositionCallback; the adapter itself never changes
 * isSelect.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FmScreenProjectAdapter extends BaseAdapter<NewFmCommunityBean.RegionlistBean> {
    private PositionCallback callback;

    public FmScreenProjectAdapter(Context context, List<NewFmCommunityBean.RegionlistBean> list
            , PositionCallback onItemListener) {
        super(context, list);
        this.callback = onItemListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemHolder holder;
        // On first use it inflates the row and caches its child views in the tag; recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = mInflater.inflate(R.layout.fm_item_screen_fragment_listview, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_screen_textView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_screen_image);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_screen_relative);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // Selected rows get color c4 and one icon, and other rows get c11 and another icon. The
        // icon is visible in both states; only its drawable changes.
        if (mList.get(position).isSelect()) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c4));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icons_other_multi_select_n2x));
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c11));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icons_other_mutislec_select2x));
        }
        holder.textView.setText(mList.get(position).getRegionName());
        // The position is stored on the container and read back at click time, so a recycled row
        // reports the position of the item it currently shows.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback passed to the constructor must be non-null by the time a row is
                // tapped.
                callback.callBackPos((Integer) view.getTag());

            }
        });
        return convertView;
    }

    class ItemHolder {
        TextView textView;
        ImageView imageView;
        RelativeLayout container;
    }

    public interface PositionCallback {
        void callBackPos(int position);
    }

}
