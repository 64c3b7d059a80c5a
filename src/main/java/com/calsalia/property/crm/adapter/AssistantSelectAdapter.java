/*
 * Builds the rows of a selectable worker list that is grouped under section headers. getView
 * reuses each row through a holder kept in the view's tag. For each row it decides whether to show
 * the header, its text and its height: "最近指派" in the large size, or an uppercase letter in the
 * small size. isEnabled turns off rows that are already checked or belong to the logged-in user.
 * getView uses the same test through isCurrentUser to choose the check icon.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class AssistantSelectAdapter extends BaseAdapter<CrmGetWorkerBean.DataEntity.ListEntity> {

    /**
     * Kept only so the header-size helpers can read dimension resources.
     */
    private Context context;

    public AssistantSelectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Makes the header full width with the 52dp height used for the common-contact header. The
     * layout params are cast to LinearLayout.LayoutParams, so the letter view's parent in the row
     * layout must be a LinearLayout or the cast throws.
     */
    private void setHeaderLarge(TextView headerView) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.dimen_52dp);
        headerView.setLayoutParams(lp);
    }

    /**
     * Same as setHeaderLarge but uses the 32dp height, which is used for every letter header.
     */
    private void setHeaderSmall(TextView headerView) {
        LinearLayout.LayoutParams lp;
        lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.dimen_32dp);
        headerView.setLayoutParams(lp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssistantViewHolder holder;
        // A new row is inflated and its views are looked up once; the holder in the tag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_crm_select_assitant, null);
            holder = new AssistantViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AssistantViewHolder) convertView.getTag();
        }

        CrmGetWorkerBean.DataEntity.ListEntity result = getItem(position);
        if (result != null) {
            // Computed once per row; it only matters for selected rows, where it picks between the
            // selected and the unclickable icon.
            boolean enabled = isEnabled(position);

            // Only a common contact at position 0 gets the header, so the common block is labelled
            // only when it starts the list; later common contacts hide the header.
            if (result.isCommonContact()) {
                if (position == 0) {
                    holder.letterView.setVisibility(View.VISIBLE);
                    holder.letterView.setText("最近指派");
                    //设置字母header large
                    setHeaderLarge(holder.letterView);
                } else {
                    // Hiding is needed because a recycled row may still show a header from its
                    // earlier position.
                    holder.letterView.setVisibility(View.GONE);
                }
            } else {

                if (position == 0) {
                    holder.letterView.setVisibility(View.VISIBLE);
                    holder.letterView.setText(result.getLetter().toUpperCase());
                    //设置字母header Small
                    setHeaderSmall(holder.letterView);
                } else {
                    // Only the first uppercase character of the two letters is compared, and both
                    // letters must be non-empty even when the previous row is a common contact.
                    // For example, previous "b" and current "B" both give 'B', so the header is
                    // hidden; previous "A" and current "B" show a "B" header.
                    CrmGetWorkerBean.DataEntity.ListEntity lastResult = getItem(position - 1);
                    char lastName = lastResult.getLetter().toUpperCase().charAt(0);
                    char currentName = result.getLetter().toUpperCase().charAt(0);
                    // The first letter row after the common block always gets a header, even when
                    // its letter equals the previous row's letter.
                    if (lastResult.isCommonContact()) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(result.getLetter().toUpperCase());
                        //设置字母header Small
                        setHeaderSmall(holder.letterView);
                    } else if (lastName != currentName) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(result.getLetter().toUpperCase());
                        //设置字母header Small
                        setHeaderSmall(holder.letterView);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }
                }
            }

            //设置数据
            holder.infoView.setText(result.getPersonName());

            //设置是否选中
            if (result.isSelect()) {
                // Icon rules: selected and enabled shows selected; selected but disabled (already
                // checked or self) shows unclickable; unselected self shows unclickable; anything
                // else shows unselected.
                if (enabled) {
                    holder.checkIcon.setImageResource(R.drawable.crm_icon_selected);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.crm_icon_unclickable);
                }
            } else {
                if(isCurrentUser(result.getPersonId())){//自己要显示成不可点击样式
                    holder.checkIcon.setImageResource(R.drawable.crm_icon_unclickable);
                }else {
                    holder.checkIcon.setImageResource(R.drawable.crm_icon_unselected);
                }
            }
        }
        return convertView;
    }

    /**
     * 该条目是否可点击
     * @param position
     */
    @Override
    public boolean isEnabled(int position) {
        // Unlike getView, this assumes getItem returns non-null, and getPersonId must be non-null
        // for isCurrentUser.
        if(getItem(position).isHasChecked() || isCurrentUser(getItem(position).getPersonId())){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 是否为自己 自己不可指派自己
     * @param userId 人员id
     * @return true 自己 false 别人
     */
    private boolean isCurrentUser(String userId){
        // Compares against the LF user id of the CRM user bean, or against an empty string when no
        // CRM user bean is set; a null userId throws.
        return userId.equals(UserUtils.getInstance().getmUserBean().getCrmUserBean() != null ? UserUtils.getInstance().getmUserBean().getCrmUserBean().getLFUserId() : "");
    }

    /**
     * Caches the header, name and check-icon views of one row.
     */
    class AssistantViewHolder {
        private TextView letterView;
        private TextView infoView;
        private ImageView checkIcon;

        private void bindViews(View view) {
            letterView = (TextView) view.findViewById(R.id.tv_letter);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            checkIcon = (ImageView) view.findViewById(R.id.iv_selected);
            view.findViewById(R.id.view_line);
        }
    }
}
