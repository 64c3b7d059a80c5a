/*
 * Lists points for selection in an adapter-backed list, grouped by first letter. Each row shows
 * the point name with its code in parentheses, plus a letter header only on the first row of each
 * letter group. Rows are reused through a holder kept in the view tag. Headers come out right only
 * when the items are sorted by first letter, because each row compares itself only with the row
 * before.
 */
package com.calsalia.sc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.PointBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class NfcPointAdapter extends BaseAdapter<PointBean> {
    private Context context;

    public NfcPointAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.sc_item_nfc_select_point, null);
            viewHolder = new PointViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointViewHolder) convertView.getTag();
        }
        PointBean pointBean = getItem(position);
        // The space is a sentinel, so row 0 always shows its header unless its first letter is
        // itself a space.
        char preLetter = ' ';
        if (pointBean != null) {
            if (position - 1 >= 0) {
                // getFirstLetter must be non-empty for this item and the previous one, since
                // charAt(0) is read from both. For letters A, A, B, headers appear on rows 0 and 2
                // only.
                preLetter = getItem(position - 1).getFirstLetter().charAt(0);
            }
            char firstLetter = pointBean.getFirstLetter().charAt(0);
            if (preLetter != firstLetter) {
                viewHolder.letterText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.letterText.setVisibility(View.GONE);
            }
            // The letter text is set even when the header is hidden, so a recycled row that later
            // becomes visible shows the right letter.
            viewHolder.letterText.setText(pointBean.getFirstLetter());
            viewHolder.infoText.setText(pointBean.getPointName() + "(" + pointBean.getPointQrCode() + ")");
        }
        return convertView;
    }

    class PointViewHolder {
        TextView letterText;
        TextView infoText;

        public PointViewHolder(View convertView) {
            letterText = (TextView) convertView.findViewById(R.id.tv_letter);
            infoText = (TextView) convertView.findViewById(R.id.tv_point_info);
        }
    }
}
