/*
 * Shows a RecyclerView whose row layout is picked by each bean's own view type: 0 inflates an item
 * row, 1 a top header and 2 an empty placeholder. Item rows get a progress value from the helper
 * that parses the rate text and show the rate and name. They also get an icon and manager line,
 * chosen from the adapter-wide view mode and the current user info, and pass container taps to the
 * registered listener. Header rows show either a full summary block or only a tip line, depending
 * on the header bean. setList swaps the backing list and redraws every row.
 */
package com.taldabex.guanjia.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.home.bean.PropertyFeesHeaderBean;
import com.taldabex.guanjia.home.bean.PropertyManagerFeesBean;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.List;

import rx.functions.Action1;

public class ManagerFeesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PropertyManagerFeesBean> beans;
    private OnItemClickListener clickListener;
    /**
     * Selects the icon and manager-line handling in bindItem, where only 1, 2 and 3 change
     * anything. setViewMode only stores the value, so rows already bound keep their look until
     * setList or another notify call rebinds them.
     */
    private int viewMode;

    public ManagerFeesAdapter(Context context, int viewMode, List<PropertyManagerFeesBean> beans) {
        this.viewMode = viewMode;
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; the constructor and setList store whatever reference
        // they get.
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean chooses its own row type, and the value has to be one that onCreateViewHolder
        // inflates: 0, 1 or 2.
        return beans.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PropertyManagerFeesBean bean = beans.get(position);
        // A null entry returns before binding, so a recycled holder keeps the text from its
        // previous bind.
        if (bean == null) {
            return;
        }
        // Empty placeholder holders match neither check and need no binding.
        if (holder instanceof ItemViewHolder) {
            bindItem(bean, (ItemViewHolder) holder);
        } else if (holder instanceof TopHeaderViewHolder) {
            bindHeader(bean, (TopHeaderViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_manager_fees, null, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_manager_fees_top, null, false);
                viewHolder = new TopHeaderViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_placeholder_view_empty, null, false);
                viewHolder = new EmptyViewHolder(view);
                break;

            default:
                break;
        }

        return viewHolder;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * When a different list arrives, the old list object is cleared before the field is replaced.
     * Because the adapter stores the caller's list, any other holder of that object sees it
     * emptied. Passing the same list again skips the clear and only redraws.
     */
    public void setList(List<PropertyManagerFeesBean> beans) {
        if (this.beans != null && this.beans != beans) {
            this.beans.clear();
        }
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Looks up the item row's views once per holder, so each bind only sets values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView ratioText;
        TextView managerNameText;
        ProgressBar progressBar;
        ImageView typeIcon;
        ImageView arrowIcon;
        LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            ratioText = itemView.findViewById(R.id.tv_ratio);
            managerNameText = itemView.findViewById(R.id.tv_manager_name);
            progressBar = itemView.findViewById(R.id.pb_ratio);
            typeIcon = itemView.findViewById(R.id.iv_type_icon);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            container = itemView.findViewById(R.id.ll_container);
        }
    }

    class TopHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView feesRatioText;
        TextView tipText;
        TextView timeRangeText;
        TextView ratioText;
        LinearLayout topContainer;

        public TopHeaderViewHolder(View itemView) {
            super(itemView);
            feesRatioText = itemView.findViewById(R.id.tv_manager_fees_ratio);
            tipText = itemView.findViewById(R.id.tv_tip);
            timeRangeText = itemView.findViewById(R.id.tv_time_range);
            ratioText = itemView.findViewById(R.id.tv_ratio);
            topContainer = itemView.findViewById(R.id.ll_top);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void bindItem(final PropertyManagerFeesBean bean, final ItemViewHolder holder) {
        if (bean == null || holder == null) {
            return;
        }

        // The helper turns the rate text into an Integer and hands it to the callback. A result of
        // 0 is set as progress 1, and any other value is used as given.
        StringUtils.transformPaymentRate2Int(bean.getDataValueName(), new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == 0) {
                    integer = 1;
                }
                holder.progressBar.setProgress(integer);
            }
        });

        holder.ratioText.setText(bean.getDataValueName());
        holder.nameText.setText(bean.getDataName());
        // Read on every bind, so a change to the current user info shows the next time rows are
        // bound.
        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
        switch (viewMode) {
            case 1:
                holder.typeIcon.setImageResource(R.drawable.icon_building_round_bg);
                // Mode 1 shows the building assign status in the highlight colour only for account
                // tag 7 with a non-empty status. Every other case hides the manager line.
                if (userInfoBean != null && userInfoBean.getHkAccountTag() == 7) {
                    String buildingAssignStatus = bean.getBuildingAssignStatus();
                    if (!TextUtils.isEmpty(buildingAssignStatus)) {
                        holder.managerNameText.setText(buildingAssignStatus);
                        holder.managerNameText.setTextColor(Util.getColor(R.color.c_D0021B));
                        holder.managerNameText.setVisibility(View.VISIBLE);
                    } else {
                        holder.managerNameText.setVisibility(View.GONE);
                    }
                } else {
                    holder.managerNameText.setVisibility(View.GONE);
                }

                break;
            case 2:
                holder.typeIcon.setImageResource(R.drawable.icon_unit);
                // Mode 2 uses the same account-tag check: the housekeeper name is always shown and
                // the arrow is hidden. The click listener is cleared first, so a recycled row
                // never keeps the previous row's target.
                if (userInfoBean != null && userInfoBean.getHkAccountTag() == 7) {
                    holder.managerNameText.setVisibility(View.VISIBLE);
                    holder.managerNameText.setText(bean.getHouseKeeperName());
                    holder.managerNameText.setOnClickListener(null);
                    // A non-empty account list gives the name the grey colour and may make it
                    // clickable. An empty list leaves it unclickable in the highlight colour.
                    if (!CollectionUtils.isEmpty(bean.getAccountVOList())) {
                        holder.managerNameText.setTextColor(Util.getColor(R.color.c_858E98));
                        final UserInfoBean accountInfo = bean.getAccountVOList().get(0);
                        // The name opens the personnel page only when the first account has an
                        // account id. Otherwise the name has no click listener.
                        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAccountId())) {
                            holder.managerNameText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ActivityNavigator.startPersonnelInfo(context, accountInfo.getAccountId() );
                                }
                            });
                        }
                    } else {
                        holder.managerNameText.setTextColor(Util.getColor(R.color.c_D0021B));
                    }
                    holder.arrowIcon.setVisibility(View.GONE);
                } else {
                    holder.managerNameText.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Mode 3 never shows the manager line.
                holder.typeIcon.setImageResource(R.drawable.icon_house);
                holder.managerNameText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // A new listener is set on each bind so it captures this row's bean. The clickListener
        // field is read at tap time, so a listener set after binding still receives taps.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(bean);
                }
            }
        });
    }

    private void bindHeader(final PropertyManagerFeesBean bean, TopHeaderViewHolder holder) {
        if (bean == null || holder == null) {
            return;
        }
        PropertyFeesHeaderBean info = bean.getHeaderBean();
        // Without a header bean the holder keeps its previous text.
        if (info != null) {
            // Building-list headers show the whole top block with rate, title, date range and
            // description. Other headers hide that block and put the description in the tip line,
            // or the title when the description is empty.
            if (info.isBuildingList()) {
                holder.topContainer.setVisibility(View.VISIBLE);
                holder.ratioText.setText(info.getPaymentRate());
                holder.feesRatioText.setText(info.getTitle());
                holder.timeRangeText.setText(info.getDateDesc());
                holder.tipText.setText(info.getDescription());
            } else {
                holder.topContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getDescription())) {
                    holder.tipText.setText(info.getDescription());
                } else {
                    holder.tipText.setText(info.getTitle());
                }
            }

        }
    }


    /**
     * Gets the bean of a tapped item row; header and empty rows never set a click listener.
     */
    public interface OnItemClickListener {
        void onClick(PropertyManagerFeesBean bean);
    }
}
