package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.calsalia.property.R;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Rows of the work-order filter (item_screen_fragment_listview): a label and a check mark. A subclass
 * says which label a row shows and whether it is checked.
 */
abstract class CheckListAdapter<T> extends BaseAdapter<T> {
    CheckListAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /** the label of the row of this item */
    protected abstract String labelOf(T item);

    protected abstract boolean isChecked(int position, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_screen_fragment_listview, parent, false);
        }
        T item = mList.get(position);
        boolean checked = isChecked(position, item);
        TextView label = (TextView) convertView.findViewById(R.id.item_screen_textView);
        label.setText(labelOf(item));
        label.setSelected(checked);
        ((ImageView) convertView.findViewById(R.id.item_screen_image)).setImageResource(
                checked ? R.drawable.icons_other_mutislec_select2x : R.drawable.icons_other_multi_select_n2x);
        return convertView;
    }
}
