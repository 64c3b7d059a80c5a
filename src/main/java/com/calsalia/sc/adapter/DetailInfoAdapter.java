/*
 * Renders a vertical timeline of task points in a RecyclerView. Each row shows a point name, a
 * status label, an icon, and connector lines above and below. onCreateViewHolder inflates the same
 * layout for every row. onBindViewHolder colours the row from the point's status and hides the top
 * connector on the first row and the bottom connector on the last, so the drawn line ends at the
 * outermost points.
 */
package com.calsalia.sc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.selvevio.plugin.common.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by whatever the constructor receives, which may be null, so every
     * reader has to allow for a null list.
     */
    private List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> taskPoints = new ArrayList<>();
    private Context context;

    public DetailInfoAdapter(Context context, List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> taskPoints) {
        this.context = context;
        this.taskPoints = taskPoints;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called and taskPoints.get is
        // never reached on null.
        return taskPoints != null ? taskPoints.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder viewHolder = (DetailViewHolder) holder;
            ScTaskListBean.DataBean.ResultListBean.TaskPointListBean pointBean = taskPoints.get(position);
            // Holders are recycled, so a null entry leaves the views exactly as the previous
            // binding set them.
            if (pointBean == null) {
                return;
            }
            // With three points, row 0 hides the top line, row 2 hides the bottom line, and row 1
            // shows both; a single point hides both. INVISIBLE rather than GONE keeps the space,
            // so icons stay aligned.
            if (position == 0) {
                viewHolder.topLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.topLine.setVisibility(View.VISIBLE);
            }
            if (position == taskPoints.size() - 1) {
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
            viewHolder.nameText.setText(pointBean.getPointName());
            // Only status 1 counts as finished; any other value, including unknown codes, renders
            // as not started in grey. Both branches set text, colour, icon and both lines, so a
            // recycled row never keeps stale colours.
            if (pointBean.getPointStatus() == 1) {
                viewHolder.stateText.setText(StringUtils.getString(R.string.sc_common_has_finished));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.sc_c11));
                viewHolder.pointIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.sc_icon_due_time_green));
                viewHolder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.sc_47BAC1));
                viewHolder.topLine.setBackgroundColor(context.getResources().getColor(R.color.sc_47BAC1));
            } else {
                viewHolder.stateText.setText(StringUtils.getString(R.string.sc_common_not_start));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.c_999999));
                viewHolder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.sc_E3E3E3));
                viewHolder.topLine.setBackgroundColor(context.getResources().getColor(R.color.sc_E3E3E3));
                viewHolder.pointIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.sc_icon_due_time_gray));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailViewHolder viewHolder = new DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.sc_item_detail_info_fragment, parent, false));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every holder is a DetailViewHolder and the instanceof
        // check in onBindViewHolder always passes.
        return 0;
    }

    /**
     * Looks up the five child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView stateText;

        private TextView nameText;

        private ImageView pointIcon;

        private View topLine;

        private View bottomLine;

        public DetailViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.sc_item_detail_info_tv_state);
            nameText = (TextView) itemView.findViewById(R.id.sc_item_detail_info_tv_name);
            pointIcon = (ImageView) itemView.findViewById(R.id.sc_item_detail_info_iv_Point);
            topLine = itemView.findViewById(R.id.sc_line_top);
            bottomLine = itemView.findViewById(R.id.sc_line_bottom);
        }
    }
}
