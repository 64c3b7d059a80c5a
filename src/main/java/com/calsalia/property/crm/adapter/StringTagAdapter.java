/*
 * Shows each string in the list as a text tag inside a FlowLayout.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalia.property.R;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagAdapter;

import java.util.List;

public class StringTagAdapter extends TagAdapter<String> {

    public StringTagAdapter(Context context, List datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated against the parent without attaching; the layout's root must be a TextView
        // because of the cast.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag,
                parent, false);
        tv.setText(s);
        return tv;
    }
}
