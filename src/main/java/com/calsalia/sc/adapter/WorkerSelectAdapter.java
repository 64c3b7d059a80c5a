/*
 * Displays a selectable worker list whose first headerCount entries are the recently used workers,
 * followed by the remaining workers grouped by letter. A header text appears above the first
 * recent entry with a fixed title and above the first entry of each letter group with that letter.
 * positionForLetter and letterAt locate those group starts. setKeyword stores a lowercased search
 * term, and getView then highlights every match in the names. Each row also shows a checked or
 * unchecked icon from the worker's flag.
 */
package com.calsalia.sc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.bean.ScTaskListBean;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class WorkerSelectAdapter extends BaseAdapter {
    /**
     * Positions below headerCount are treated as the recent block, so workers is expected to begin
     * with the lastWorkers entries.
     */
    List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> workers;
    List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> lastWorkers;

    private int headerCount;
    private String keyword = "";

    public WorkerSelectAdapter(Context context, List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> users, List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> lastWorkers) {
        super(context, users);
        this.workers = users;
        this.lastWorkers = lastWorkers;
        // lastWorkers must be non-null, since its size sets the boundary between recent and
        // grouped entries.
        this.headerCount = lastWorkers.size();
    }

    /**
     * 获取指定的字母索引对应的分类中首次出现的item位置
     *
     * @param letter 字母索引
     * @return 该字母所在item的位置
     */
    public int positionForLetter(int letter) {
        // The scan starts after the recent block so that a recent worker sharing a letter never
        // claims the group header. For workers [Z (recent), A, A, B] with headerCount 1,
        // positionForLetter('A') returns 1.
        for (int i = headerCount; i < workers.size(); i++) {
            String groupFirstLetter = workers.get(i).getLetter();
            if (TextUtils.isEmpty(groupFirstLetter)) {
                // The scan stops at the first entry with an empty letter and returns -1, even if a
                // later entry would match.
                return -1;
            } else if (groupFirstLetter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public int letterAt(int position) {
        // The position must be a valid index whenever the list is non-empty. The upper-cased char
        // code returned here matches the comparison in positionForLetter.
        if (workers.size() == 0 || TextUtils.isEmpty(workers.get(position).getLetter())) {
            return -1;
        } else {
            return workers.get(position).getLetter().toUpperCase().charAt(0);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sc_item_select_worker, null);
            viewHolder = new WorkerViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WorkerViewHolder) convertView.getTag();
        }


        ScTaskListBean.DataBean.ResultListBean.Auxiliary worker = workers.get(position);

        if (worker != null) {
            // Only the first recent row carries the title; the other recent rows hide their
            // header.
            if (position < headerCount) {
                if (position == 0) {
                    viewHolder.headText.setVisibility(View.VISIBLE);
                    viewHolder.headText.setText(StringUtils.getString(R.string.sc_last_with_man));
                    // The recent title is 52dp high and letter headers are 32dp. Each visible
                    // header sets its own height because recycled rows may come from the other
                    // kind.
                    applyTallHeight(viewHolder.headText);
                } else {
                    viewHolder.headText.setVisibility(View.GONE);
                }
            } else {
                // A row is a group start when the first index of its letter is its own index. A
                // row with an empty letter gets -1 from letterAt, which no character matches, so
                // positionForLetter returns -1 and no header is shown.
                if (position == positionForLetter(letterAt(position))) {
                    viewHolder.headText.setVisibility(View.VISIBLE);
                    viewHolder.headText.setText(worker.getLetter().toUpperCase());
                    applyCompactHeight(viewHolder.headText);
                } else {
                    viewHolder.headText.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(keyword)) {
                viewHolder.nameText.setText(worker.getAuxiliaryUserName());
            } else {
                // Matching is case-insensitive because both sides are lowercase, so while a
                // keyword is set the name is also displayed in lowercase.
                String name = worker.getAuxiliaryUserName().toLowerCase();
                // A name shorter than the keyword cannot contain it and is shown plain.
                if (name.length() >= keyword.length()) {
                    SpannableString s = new SpannableString(name);
                    if (name.contains(keyword)) {
                        // 高亮名称中所有匹配关键字的部分
                        for (int i = 0; i < name.length() && name.indexOf(keyword, i) != -1; ) {
                            s.setSpan(new ForegroundColorSpan(Color.parseColor("#0084FF")), name.indexOf(keyword, i), name.indexOf(keyword, i) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Matches are found without overlap. For the name "nanana" and keyword
                            // "na", spans cover 0 to 2, 2 to 4 and 4 to 6, then i reaches 6 and
                            // the loop ends.
                            i = name.indexOf(keyword, i) + keyword.length();
                        }
                    }
                    viewHolder.nameText.setText(s);
                } else {
                    viewHolder.nameText.setText(name);
                }
            }
            // The icon is set on every bind so that recycled rows reflect the worker's current
            // checked flag.
            if (worker.isChecked()) {
                viewHolder.checkIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sc_multiple_round_check));
            } else {
                viewHolder.checkIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sc_multiple_round_uncheck));
            }
        }
        return convertView;
    }

    /**
     * The cast requires the header's parent to be a LinearLayout; the width is forced to match the
     * parent alongside the compact height.
     */
    private void applyCompactHeight(TextView headText) {
        LinearLayout.LayoutParams headTextParams = (LinearLayout.LayoutParams) headText.getLayoutParams();
        headTextParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        headTextParams.height = (int) mContext.getResources().getDimension(R.dimen.dimen_32dp);
        headText.setLayoutParams(headTextParams);
    }

    private void applyTallHeight(TextView headText) {
        LinearLayout.LayoutParams headTextParams = (LinearLayout.LayoutParams) headText.getLayoutParams();
        headTextParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        headTextParams.height = (int) mContext.getResources().getDimension(R.dimen.dimen_52dp);
        headText.setLayoutParams(headTextParams);
    }

    /**
     * The keyword must be non-null. headerCount is re-read from lastWorkers, so any change to its
     * size since construction takes effect on the next redraw.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword.toLowerCase();
        headerCount = lastWorkers.size();
        notifyDataSetChanged();
    }


    class WorkerViewHolder {
        private TextView headText;//顶部title

        private TextView nameText;//人员名称

        private ImageView checkIcon;//是否选中的图标

        /**
         * Binds the header, name and check icon views for a newly inflated row.
         */
        private void bindViews(View v) {
            headText = (TextView) v.findViewById(R.id.sc_item_select_worker_tv_head);
            nameText = (TextView) v.findViewById(R.id.tv_worker_name);
            checkIcon = (ImageView) v.findViewById(R.id.iv_ischecked);
            v.findViewById(R.id.view_line);
        }
    }

}
