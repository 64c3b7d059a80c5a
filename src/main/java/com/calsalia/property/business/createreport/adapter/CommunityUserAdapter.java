/*
 * Binds CommunityInfo user entries into item_crm_select_worker rows, each showing a user name
 * under an optional letter header. getView inflates a new row or reuses a recycled one, caching
 * its two text views in a CommunityUserHolder stored as the view tag. It then compares the current
 * item's letter with the previous item's to decide whether to show the header, and calls
 * applyLetterLayout whenever the header is shown.
 */
package com.calsalia.property.business.createreport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class CommunityUserAdapter extends BaseAdapter<CommunityInfo.DataBean.RegionlistBean.UserList> {

    /**
     * Kept only to read the header height dimension in applyLetterLayout.
     */
    private Context context;

    public CommunityUserAdapter(Context context, List<CommunityInfo.DataBean.RegionlistBean.UserList> list) {
        super(context, list);
        this.context = context;
    }

    class CommunityUserHolder {
        private TextView letterView;
        private TextView infoView;

        /**
         * Runs once per inflated row; recycled rows get these cached views back through the view
         * tag.
         */
        private void bindViews(View view) {
            letterView = (TextView) view.findViewById(R.id.tv_letter);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            view.findViewById(R.id.view_line);
        }
    }

    /**
     * The cast needs the letter view's parent to be a LinearLayout, otherwise it throws
     * ClassCastException; the height is the dimen_32dp resource converted to pixels and truncated
     * to int.
     */
    private void applyLetterLayout(TextView letterView) {
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) letterView.getLayoutParams();
        textLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dimen_32dp);
        letterView.setLayoutParams(textLayoutParams);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommunityUserHolder holder;
        if (null == view) {
            view = mInflater.inflate(R.layout.item_crm_select_worker, null);
            holder = new CommunityUserHolder();
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (CommunityUserHolder) view.getTag();
        }

        final CommunityInfo.DataBean.RegionlistBean.UserList user = getItem(position);

        // Each branch sets the header's visibility, because a recycled row would otherwise keep
        // the header state of the position it last showed.
        if (position == 0) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(user.getLetter().toUpperCase());
            applyLetterLayout(holder.letterView);
        } else {
            // Only the uppercased first characters are compared, so the letters a, A, b give the
            // headers A, hidden, B. A list not grouped by letter repeats headers, and a null or
            // empty letter throws here.
            if (getItem(position - 1).getLetter().toUpperCase().charAt(0) != user.getLetter().toUpperCase().charAt(0)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(user.getLetter().toUpperCase());
                applyLetterLayout(holder.letterView);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        }
        holder.infoView.setText(user.getUserName());
        return view;
    }
}
