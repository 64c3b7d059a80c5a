/*
 * Binds workers to a letter-indexed list. Its first pinnedCount rows are pinned entries, such as
 * recent assignees or the current user, and the remaining rows are grouped by letter. The first
 * pinned row gets a tall header; for dispatch types "6" and "7", a last pinned row that is the
 * current user gets one too. Every other row shows a compact letter header only when it is the
 * first row of its letter. getPositionForSection and getSectionForPosition map between rows and
 * letters while skipping the pinned rows. setFilter stores a lowercased search term that getView
 * highlights in each name, then redraws the list.
 */
package com.calsalia.property.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkerLetterAdapter extends BaseAdapter<CrmGetWorkerBean.DataEntity.ListEntity> {
    /**
     * Stored lowercased; while it is empty, names are shown without highlighting.
     */
    private String filterText = "";
    private List<CrmGetWorkerBean.DataEntity.ListEntity> pinnedWorkers;//最近指派置顶的，或者自己的
    /**
     * Rows before this index in mList are treated as pinned. The count comes from the separate
     * pinned list, so mList is expected to begin with those same entries.
     */
    private int pinnedCount;
    private String dispatchType;

    public WorkerLetterAdapter(Context context, List<CrmGetWorkerBean.DataEntity.ListEntity> list, List<CrmGetWorkerBean.DataEntity.ListEntity> pinnedList, String dispatchType) {
        super(context, list);
        this.pinnedWorkers = pinnedList;
        // pinnedList must be non-null, because its size is read immediately.
        this.pinnedCount = pinnedList.size();
        this.dispatchType = dispatchType;
    }

    /**
     * A plain letter list with nothing pinned on top (the worker search).
     */
    public WorkerLetterAdapter(Context context, List<CrmGetWorkerBean.DataEntity.ListEntity> list) {
        // An empty pinned list gives a pinnedCount of 0 and a null dispatchType, so every row uses
        // letter headers.
        this(context, list, new ArrayList<CrmGetWorkerBean.DataEntity.ListEntity>(), null);
    }

    /**
     * First row whose letter is the given uppercase letter, or -1.
     */
    public int getPositionForLetter(char letter) {
        // The char widens to its int code, which is the value getPositionForSection compares
        // against.
        return getPositionForSection(letter);
    }

    public int getPositionForSection(int section) {
        //pinnedCount 置顶的 跳过
        for (int i = pinnedCount; i < mList.size(); i++) {
            String letter = mList.get(i).getLetter();
            if (TextUtils.isEmpty(letter)) {
                return -1;
            }
            char firstChar = letter.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the int code of the uppercased first character, or -1 for an empty list or an
        // empty letter. position must be within the list.
        if (mList.size() == 0 || TextUtils.isEmpty(mList.get(position).getLetter())) {
            return -1;
        }
        return mList.get(position).getLetter().toUpperCase().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkerViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_letter, null);
            holder = new WorkerViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkerViewHolder) convertView.getTag();
        }
        CrmGetWorkerBean.DataEntity.ListEntity bean = mList.get(position);

        //置顶部分显示“最近指派”或“自己”的标题，其余部分在每个首字母的第一项显示字母

        if (position < pinnedCount) {
            String userId = UserUtils.getInstance().getCrmUserId();
            LogUtil.d("UserUtil的id===" + userId + "===bean里的Id==" + bean.getPersonId()+"===名字=="+bean.getPersonName());
            //类型为6、7时，第一项显示“最近指派”或“自己”，最后一项是自己时显示“自己”
            if (!TextUtils.isEmpty(dispatchType) && (dispatchType.equals("6") || dispatchType.equals("7"))) {
                // Dispatch types "6"/"7": the first pinned row is labeled "自己" if it is the
                // current user and "最近指派" otherwise.
                if (position == 0) {
                    if (!bean.getPersonId().equals(userId)) {
                        holder.letterView.setText("最近指派");
                    } else {
                        holder.letterView.setText("自己");
                    }
                    holder.letterView.setVisibility(View.VISIBLE);
                    applyLargeLayout(holder.letterView);
                } else if (position == pinnedCount - 1) {
                    if (bean.getPersonId().equals(userId)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText("自己");
                        applyLargeLayout(holder.letterView);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }
                } else {
                    holder.letterView.setVisibility(View.GONE);
                }

            } else if (position == 0) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText("最近指派");
                applyLargeLayout(holder.letterView);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        } else {
            // A row starts its letter group when the first unpinned row with its letter is the row
            // itself. Example: letters A, A, B put headers on the first A and on B. A row with an
            // empty letter gets section -1, whose lookup finds no row, so it shows no header.
            int sectionPosition = getPositionForSection(getSectionForPosition(position));
            if (position == sectionPosition) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(bean.getLetter().toUpperCase());
                applyCompactLayout(holder.letterView);
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(filterText)) {
            holder.nameView.setText(bean.getPersonName()+" （"+bean.getOrderNum()+")");
        } else {
            // The name is lowercased before matching, which makes matching case-insensitive
            // against the lowercased filter; the displayed text is lowercase as well.
            String originStr = bean.getPersonName().toLowerCase()+" （"+bean.getOrderNum()+")";
            //名字比搜索词短时不做高亮，直接显示名字
            if (originStr.length() >= filterText.length()) {
                SpannableString spannableString = new SpannableString(originStr);
                if (originStr.contains(filterText)) {
                    // filterText is non-empty here, so j always moves forward. Each match is
                    // colored, and the search resumes just past it, so matches never overlap.
                    // Example: filter "an" on "anan..." colors 0–2 and 2–4.
                    for (int j = 0; j < originStr.length(); ) {
                        int k = originStr.indexOf(filterText, j);//过滤出含有key的字符串的索引
                        if (k != -1) {//进行词索引是否存在的判断，
                            //将键盘搜索词设置为不同的颜色
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0084FF")), originStr.indexOf(filterText, j), originStr.indexOf(filterText, j) + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            j = originStr.indexOf(filterText, j) + filterText.length();//从下一个位置开始判断关键词的问题；
                        } else {
                            break;
                        }
                    }
                }
                holder.nameView.setText(spannableString);
            } else {
                holder.nameView.setText(originStr);
            }
        }
        // Set on both branches so a recycled row never keeps its previous worker's mark.
        if (bean.isSelect()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's three views so a recycled row is updated without repeated lookups.
     */
    class WorkerViewHolder {
        private ImageView selectIcon;
        private TextView letterView;
        private TextView nameView;

        private void bindViews(View view) {
            letterView = (TextView) view.findViewById(R.id.letter_item);
            nameView = (TextView) view.findViewById(R.id.name_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
        }

    }

    /**
     * 设置字母标题的布局
     */
    private void applyCompactLayout(TextView view) {
        // The cast assumes the header's parent in item_new_letter is a LinearLayout; the height
        // comes from the 32dp dimension resource.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dimen_32dp);
        view.setLayoutParams(layoutParams);
    }

    /*
    * 设置选择工人的搜索文本
    * */
    public void setFilter(String filter) {
        // filter must be non-null; lowercasing here keeps it consistent with the lowercased names
        // used in getView.
        this.filterText = filter.toLowerCase();
        this.pinnedCount = pinnedWorkers.size();//重新计算置顶部分的个数
        // Redraws all rows so the highlight and the pinned headers reflect the new term.
        notifyDataSetChanged();
    }


    /**
     * Tall header for the pinned section, using the 52dp dimension; it relies on the same
     * LinearLayout cast as applyCompactLayout.
     */
    private void applyLargeLayout(TextView view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dimen_52dp);
        view.setLayoutParams(layoutParams);
    }

}
