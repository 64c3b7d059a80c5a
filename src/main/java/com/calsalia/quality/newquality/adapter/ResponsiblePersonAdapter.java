/*
 * Shows people as rows with a name, role labels and an alphabetic section header. A row shows the
 * header only when it is the first position whose letter has the same uppercased first char as its
 * own; getLetterAt and the linear scan in getPositionForLetter work this out. setHideLetter
 * suppresses every header. Role names arrive as one comma-separated string, and the role views are
 * rebuilt on every bind.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class ResponsiblePersonAdapter extends BaseAdapter<PersonBean> {

    /**
     * When true, getView hides the letter header and divider for every position.
     */
    private boolean hideLetter;
    public ResponsiblePersonAdapter(Context context, List<PersonBean> PersonBeans) {
        super(context, PersonBeans);
    }

    public void setHideLetter(boolean hideLetter) {
        this.hideLetter = hideLetter;
    }


    /**
     * Returns the uppercased first char of the item's letter as an int code, or -1 when the list
     * is empty or the item has no letter. Example: letter "w" gives 'W', which is 87.
     */
    public int getLetterAt(int position) {
        if(mList.size() == 0){
            return -1;
        }
        String letter = mList.get(position).getLetter();
        if (letter == null) {
            return -1;
        }
        return letter.toUpperCase().charAt(0);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ResponsiblePersonHolder holder = null;

        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.qm_item_responsible, null);
            holder = new ResponsiblePersonHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ResponsiblePersonHolder)convertView.getTag();
        }
        if (position < 0 || position >= mList.size()){
            return null;
        }
        PersonBean bean = mList.get(position);
        if(bean != null) {

            String roleNames= bean.getRoleNames();
            // Old role views are removed first because the container belongs to a recycled row;
            // without this, labels from earlier people would pile up.
            holder.roleContainer.removeAllViews();
            holder.roleContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(roleNames)) {
                // For example, "A,,B" splits into three parts, and the empty middle part is
                // skipped, giving two labels.
                String[] split = roleNames.split(",");
                for (int i = 0; i < split.length; i++) {
                    String name = split[i];
                    if (!TextUtils.isEmpty(name)) {
                        holder.roleContainer.addView(createRoleView(name));
                    }
                }
            }

            holder.nameView.setText(bean.getName());

            // For example, with letters W, W, X at positions 0 to 2: position 0 is the first W and
            // shows the header, position 1 maps back to 0 and hides it, and position 2 is the
            // first X and shows it.
            if(position == getPositionForLetter(getLetterAt(position)) && !hideLetter) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterLine.setVisibility(View.VISIBLE);
                String letter = bean.getLetter();
                if (letter != null) {
                    holder.letterView.setText(letter.toUpperCase());
                }
            }else{
                holder.letterView.setVisibility(View.GONE);
                holder.letterLine.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Returns the first index whose letter's uppercased first char equals section, or -1 if none
     * does. The scan returns -1 at the first item without a letter, so items after it are never
     * matched.
     */
    public int getPositionForLetter(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getLetter();

            if(sortStr == null)
                return -1;

            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Role labels are created in code rather than inflated, so their color, 16sp size and two-line
     * limit are all set here.
     */
    public TextView createRoleView(String name){
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.qm_c5));
        textView.setMaxLines(2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        textView.setText(name);
        return textView;
    }
    class ResponsiblePersonHolder{
        private TextView letterView;
        private View letterLine;
        private TextView nameView;
        private LinearLayout roleContainer;

        private void bindViews(View convertView) {
            letterView = (TextView) convertView.findViewById(R.id.letter_item);
            letterLine = convertView.findViewById(R.id.lineLetter_item);
            nameView = (TextView) convertView.findViewById(R.id.name_item);
            roleContainer = (LinearLayout) convertView.findViewById(R.id.ll_responsible_container);
        }
    }

}
