/*
 * Feeds a RecyclerView from the review records of one task. onCreateViewHolder inflates a row, and
 * FollowHolder looks up its four views once per row. onBindViewHolder then fills those views from
 * the record at the given position, so a recycled row is only rebound, not inflated again. The
 * list is read through mList on every call, so a change to it shows only after the adapter is
 * notified.
 */
package com.calsalia.sc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.util.List;

/**
 * The follow-up records of a task as a time line: each row shows when and by whom a review was
 * written and its text. The line above the first row and below the last one is hidden.
 */
public class ScDetailFollowFragmentAdapter extends RecyclerView.Adapter<ScDetailFollowFragmentAdapter.FollowHolder> {

    private Context mContext;
    private List<ScTaskListBean.DataBean.ResultListBean.TaskReviewListBean> mList;

    /**
     * The list is kept by reference; the fragment refills it and notifies.
     */
    public ScDetailFollowFragmentAdapter(Context context, List<ScTaskListBean.DataBean.ResultListBean.TaskReviewListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sc_item_detail_follow_fragment, parent, false);
        return new FollowHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        ScTaskListBean.DataBean.ResultListBean.TaskReviewListBean item = mList.get(position);
        // createTime is turned into its string form and formatted with the yyyy-MM-dd HH:mm:ss
        // pattern. The author's name follows after two spaces only when it is non-empty, so a
        // record with a null or blank name shows the time alone.
        String time = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(item.getCreateTime()));
        if (!TextUtils.isEmpty(item.getCreateUserName())) {
            time = time + "  " + item.getCreateUserName();
        }
        holder.timeText.setText(time);
        holder.contentText.setText(item.getTaskReviewContent());
        // With three rows, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
        // both. A lone row hides both. INVISIBLE, unlike GONE, keeps the line's space in the
        // layout.
        holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.lineBottom.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class FollowHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView contentText;
        View lineTop;
        View lineBottom;

        FollowHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.sc_item_detail_follow_tv_time);
            contentText = (TextView) itemView.findViewById(R.id.sc_item_detail_follow_tv_content);
            lineTop = itemView.findViewById(R.id.sc_follow_line_top);
            lineBottom = itemView.findViewById(R.id.sc_follow_line_bottom);
        }
    }
}
