package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.jobscreen.bean.Person;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Rows of the "person" filter (all / created by me / handled by me); the check follows the row's flag.
 */
public class PersonAdapter extends BaseAdapter<Person> {
    public PersonAdapter(Context context, List<Person> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_screen_fragment_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Person person = mList.get(position);
        holder.label.setText(person.getName());
        showChecked(holder, person.isSelscted());
        return convertView;
    }

    private static void showChecked(ViewHolder holder, boolean checked) {
        holder.label.setSelected(checked);
        holder.icon.setImageResource(checked ? R.drawable.icons_other_mutislec_select2x : R.drawable.icons_other_multi_select_n2x);
    }

    static class ViewHolder {
        TextView label;
        ImageView icon;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.item_screen_textView);
            icon = (ImageView) view.findViewById(R.id.item_screen_image);
        }
    }
}
