/*
 * Shows one line per main lift part, taking the text from mainPartName and reusing the
 * item_community_search layout. Each new row caches its text view in a ViewHolder stored as the
 * tag, and recycled rows read it back instead of looking it up again.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.LiftPartListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class MainPartAdapter extends BaseAdapter<LiftPartListEntity.DataEntity.MainPartListEntity> {


    public MainPartAdapter(Context context, List<LiftPartListEntity.DataEntity.MainPartListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_community_search, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry at this position must be non-null; a null name simply clears the text.
        LiftPartListEntity.DataEntity.MainPartListEntity part = mList.get(position);
        String name = part.mainPartName;
        holder.textView.setText(name);
        return convertView;
    }

    class ViewHolder {
        private TextView textView;

        /**
         * Only the text view is kept for later binds.
         */
        public void bindViews(View view) {
            textView = (TextView) view.findViewById(R.id.item_community_search_textview);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_community_search_imageview);
        }
    }
}
