package com.calsalia.property.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calsalia.property.R;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * A list of names, one row each (item_community_search): the pickers' search results and the lists of
 * communities. A subclass says which name a row shows.
 */
public abstract class NameListAdapter<T> extends BaseAdapter<T> {
    public NameListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /** the text of the row of this item */
    protected abstract String nameOf(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_community_search, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_community_search_textview)).setText(nameOf(mList.get(position)));
        return convertView;
    }
}
