/*
 * Shows handler users grouped by initial letter. Every row shows a name and a select icon, and the
 * first row of each letter group also shows the letter header and a line. sectionForPosition turns
 * a row's letter into its upper-cased first character as an int, and positionForLetter finds the
 * first index with that character. A row is a group header exactly when the two agree, so the list
 * must keep each letter's entries together for the groups to appear once.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.HandlerEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class UserLetterAdapter extends BaseAdapter<HandlerEntity.DataEntity.UserListEntity> {

    public UserLetterAdapter(Context context, List<HandlerEntity.DataEntity.UserListEntity> list) {
        super(context, list);
    }

    /**
     * First position whose upper-cased letter matches the given character, or -1
     * (also -1 as soon as an entry without a letter is met).
     */
    public int positionForLetter(int letter) {

        // Scans from the start on every call, so each lookup costs O(n) in the list size.
        for (int i = 0; i < mList.size(); i++) {
            String name = mList.get(i).letter;
            if (name == null) return -1;
            // An empty letter string would fail on charAt(0); the char is compared with the int
            // argument by its code value.
            char c = name.toUpperCase().charAt(0);
            if (c == letter) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Returns the upper-cased first character of the row's letter as its char code, for example
     * "abc" gives 'A' = 65, or -1 when the list is empty.
     */
    public int sectionForPosition(int position) {
        if (mList.size() != 0)
            return mList.get(position).letter.toUpperCase().charAt(0);
        return -1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_letter, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);  // 找到控件
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HandlerEntity.DataEntity.UserListEntity letter = mList.get(position);
        // For letters a, a, b at positions 0, 1, 2, rows 0 and 1 both map to position 0 and row 2
        // maps to position 2, so headers show on rows 0 and 2.
        int pos = positionForLetter(sectionForPosition(position));

        // A null entry leaves the recycled row's previous header, name and icon as they were.
        if (letter != null) {
            if (position == pos) {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // The header shows the whole letter string upper-cased, not just its first
                // character.
                holder.letterText.setText(letter.letter.toUpperCase());
            } else {
                holder.letterText.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }
            holder.nameText.setText(letter.name);

            boolean isin = letter.isSelect;
            if (isin) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

        }


        return convertView;
    }

    /**
     * References to the letter header, its line, the name and the select icon, bound once per
     * inflated row.
     */
    class ViewHolder {
        private TextView letterText, nameText;
        private View lineView;
        private ImageView selectIcon;

        private void bindViews(View view) {
            letterText = (TextView) view.findViewById(R.id.letter_item);
            lineView = view.findViewById(R.id.lineLetter_item);
            nameText = (TextView) view.findViewById(R.id.name_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
        }

    }
}
