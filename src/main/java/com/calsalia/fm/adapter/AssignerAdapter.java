/*
 * Renders a list of users to pick from, each row with an optional section header, a name and a
 * check icon. getView reuses rows through AssignerViewHolder and chooses the header by comparing
 * the item with the one before it. It chooses the icon from the item's selected flag, isEnabled
 * and isCurrentUser. isEnabled also tells the list which rows accept taps. The header rules expect
 * common contacts to come before the lettered entries, since only row 0 can head the common block.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * <BR>
 * [功能描述]：派单人Adapter
 */
public class AssignerAdapter extends BaseAdapter<FmAssignerListBean.UserListBean> {

    /**
     * Kept to read dimension resources when the header height is reset.
     */
    private Context context;

    public AssignerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Header for the common-contact block, taller than a letter header; width is forced to fill
     * the row. The cast requires the label's parent to be a LinearLayout.
     */
    private void applyHeight52dp(TextView tv) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.dimen_52dp);
        tv.setLayoutParams(lp);
    }

    /**
     * Letter-header height; both helpers run on every visible header because a recycled row may
     * still carry the other height.
     */
    private void applyHeight32dp(TextView tv) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.dimen_32dp);
        tv.setLayoutParams(lp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssignerViewHolder holder = null;
        // Inflates and binds only when no recycled row is given; otherwise the holder comes back
        // from the view tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_fm_select_assitant, null);
            holder = new AssignerViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AssignerViewHolder) convertView.getTag();
        }

        FmAssignerListBean.UserListBean item = getItem(position);
        if (null != item) {
            // Computed once and reused below to pick the icon for selected rows.
            boolean enable = isEnabled(position);

            //<editor-fold desc="控制字母显示">
            if (item.isCommonContact()) {
                // Only the first common contact shows the fixed header; later ones hide it
                // explicitly so a recycled row does not keep a stale header.
                if (position == 0)  {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText("最近指派");
                    applyHeight52dp(holder.letterLabel);
                } else {
                    holder.letterLabel.setVisibility(View.GONE);
                }
            } else {
                // With no common contacts in front, row 0 is a lettered entry and opens its own
                // letter section.
                if (position == 0) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(item.getLetter().toUpperCase());
                    applyHeight32dp(holder.letterLabel);
                } else {
                    // Only the uppercased first characters are compared, so a previous "b" and a
                    // current "Bo" share a section and the header hides, while a previous "a"
                    // makes "B" show.
                    FmAssignerListBean.UserListBean previous = getItem(position - 1);
                    char previousLetter = previous.getLetter().toUpperCase().charAt(0);
                    char thisLeter = item.getLetter().toUpperCase().charAt(0);
                    // The first lettered entry right after the common block always gets a header,
                    // even if its letter matches.
                    if (previous.isCommonContact()) {
                        holder.letterLabel.setVisibility(View.VISIBLE);
                        holder.letterLabel.setText(item.getLetter().toUpperCase());
                        applyHeight32dp(holder.letterLabel);
                    } else if (previousLetter != thisLeter) {
                        holder.letterLabel.setVisibility(View.VISIBLE);
                        holder.letterLabel.setText(item.getLetter().toUpperCase());
                        applyHeight32dp(holder.letterLabel);
                    } else {
                        holder.letterLabel.setVisibility(View.GONE);
                    }
                }
            }
            //</editor-fold>

            holder.infoLabel.setText(item.getName());

            // A selected row shows the selected icon when tappable and the unclickable icon when
            // not. An unselected row shows the unclickable icon only for the logged-in user.
            if(item.isSelected()){
                if (enable) {
                    holder.checkIcon.setImageResource(R.drawable.fm_icon_selected);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.fm_icon_unclickable);
                }
            } else {
                if (isCurrentUser(item.getUserId())){
                    holder.checkIcon.setImageResource(R.drawable.fm_icon_unclickable);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.fm_icon_unselected);
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is tappable only if the user is not already checked and is not the logged-in user;
        // getView relies on this same test for its icons.
        return !getItem(position).isHasChecked() && !isCurrentUser(getItem(position).getUserId());
    }

    private boolean isCurrentUser(String assignerId) {
        // When no user bean is stored, the comparison falls back to an empty id.
        String userId = FmUserPrefs.getFmUserBean() != null ? FmUserPrefs.getFmUserBean().getUserId() : "";
        return assignerId.equals(userId);
    }

    /**
     * Holds the row's views so they are looked up once per inflated row.
     */
    class AssignerViewHolder{
        private TextView letterLabel;
        private TextView infoLabel;
        private ImageView checkIcon;

        private void bindViews(View convertView) {
            letterLabel = (TextView) convertView.findViewById(R.id.tv_letter);
            infoLabel = (TextView) convertView.findViewById(R.id.tv_info);
            checkIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.findViewById(R.id.view_line);
        }
    }
}
