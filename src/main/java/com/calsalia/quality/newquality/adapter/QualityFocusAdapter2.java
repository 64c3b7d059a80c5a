/*
 * Binds each inspection focus item to a list row that shows its item score and actual score, an
 * expandable focus text, a problem-record button with the local problem count, and a notes button.
 * Rows are reused through a FocusViewHolder kept as the view tag. Expand or contract state is
 * stored per position in focusStatus, so recycled rows show the right state. Clicks fill the one
 * shared draft bean and launch draft inspection, open the add-remark or check-remark screen, or
 * pass the item to the listener set through setOnClickListener.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.expandabletextview.ExpandableTextView;
import com.selvevio.plugin.common.library.widget.expandabletextview.StatusType;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class QualityFocusAdapter2 extends BaseAdapter<TaskItemFocusDtoList> {

    /**
     * Receives row taps; it may stay null, and then row taps do nothing.
     */
    private FocusItemSelectListener itemClickListener;
    /**
     * One draft bean shared by all rows: each record click overwrites its focus and item fields
     * before launching, so it carries only the last clicked item.
     */
    private DraftRecodeBean draftBean;
    /**
     * Applied to every row's record button; it changes neither the label nor the count shown.
     */
    private boolean recordEnabled;
    /**
     * Keyed by list position, not by item id, so a stored state stays with the position if the
     * list is reordered.
     */
    private SparseArray<StatusType> focusStatus = new SparseArray<StatusType>();

    public QualityFocusAdapter2(Context context, List<TaskItemFocusDtoList> list, DraftRecodeBean bean, boolean recordEnabled) {
        super(context, list);
        this.draftBean = bean;
        this.recordEnabled = recordEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FocusViewHolder holder;
        if (convertView == null) {
            // Inflates only when no row can be reused; otherwise the holder found in the tag saves
            // the view lookups.
            convertView = mInflater.inflate(R.layout.qm_item_new_quality_focus2, null);
            holder = new FocusViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FocusViewHolder) convertView.getTag();
        }
        // A null entry leaves a reused row showing whatever it last held.
        final TaskItemFocusDtoList temp = mList.get(position);
        if (temp != null) {
            // Both scores are inserted into format strings from resources, so the text around them
            // comes from those strings.
            holder.tvItemScore.setText(String.format(Util.getString(R.string.qm_task_inspection_standard_item_score), temp.getItemScore()));
            holder.tvActualScore.setText(String.format(Util.getString(R.string.qm_task_inspection_standard_item_actual_score), temp.getActualScore()));
            holder.tvStandardAssociation.setContent(temp.getFocus());
            // focusStatus holds the last StatusType passed to the expand/contract listener for each
            // position. Positions not yet clicked are shown contracted.
            final int itemPosition = position;
            StatusType status = focusStatus.get(itemPosition);
            holder.tvStandardAssociation.setCurrStatus(status != null ? status : StatusType.STATUS_CONTRACT);
            // The listener is attached again on every bind with the current position captured, so
            // a recycled view records clicks under its new position.
            holder.tvStandardAssociation.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
                @Override
                public void onClick(StatusType type) {
                    focusStatus.put(itemPosition, type);
                }
            }, true);
            // With a count of 3 the button shows the append label, and the arrow and the number 3
            // appear; with 0 both are hidden and the plain record label is used.
            if (temp.getProblemNumLocal() > 0) {
                holder.btnRecode.setText(Util.getString(R.string.qm_problem_recode_append));
                holder.ivRightArrow.setVisibility(View.VISIBLE);
                holder.tvRecodeNumber.setVisibility(View.VISIBLE);
                holder.tvRecodeNumber.setText(String.valueOf(temp.getProblemNumLocal()));
            } else {
                holder.ivRightArrow.setVisibility(View.GONE);
                holder.tvRecodeNumber.setVisibility(View.GONE);
                holder.btnRecode.setText(Util.getString(R.string.qm_problem_recode));
            }
            holder.btnRecode.setEnabled(recordEnabled);
            holder.btnRecode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page title follows the same count test as the button label.
                    if (temp.getProblemNumLocal() > 0) {
                        draftBean.setPageTitle(Util.getString(R.string.qm_problem_recode_append));
                    } else {
                        draftBean.setPageTitle(Util.getString(R.string.qm_new_task_detail_point_question_record));
                    }
                    draftBean.setFocusId(temp.getId());
                    draftBean.setTaskItemId(temp.getTaskItemId());
                    draftBean.setQualityItemId(temp.getQualityItemId());
                    draftBean.setQualityItemMemo(temp.getFocus());
                    draftBean.setItemScore(temp.getItemScore());
                    // The draft screen is launched with its save button hidden.
                    draftBean.setShowSaveBtn(false);
                    QualityActivityLauncher.startDraftInspection(mContext, draftBean);
                }
            });
            //tvAddNotes
            if (temp.isStandardUnFinish() || !TextUtils.isEmpty(temp.getRemark()) || !CollectionUtils.isEmpty(temp.getRemarkUrlList())) {
                // Enabled when the standard is unfinished, or there is a remark, or the remark URL
                // list is not empty; for example, a finished item with no remark and no URLs gets
                // a disabled button showing the add label.
                holder.tvAddNotes.setEnabled(true);
            } else {
                holder.tvAddNotes.setEnabled(false);
            }
            // Unfinished items check getLocalRemarkUrlList and finished ones check
            // getRemarkUrlList when choosing between the add and check labels.
            if (temp.isStandardUnFinish()) {
                if (TextUtils.isEmpty(temp.getRemark()) && CollectionUtils.isEmpty(temp.getLocalRemarkUrlList())) {
                    holder.tvAddNotes.setText(R.string.qm_btn_add_notes);
                } else {
                    holder.tvAddNotes.setText(R.string.qm_btn_check_notes);
                }
            } else {
                if (TextUtils.isEmpty(temp.getRemark()) && CollectionUtils.isEmpty(temp.getRemarkUrlList())) {
                    holder.tvAddNotes.setText(R.string.qm_btn_add_notes);
                } else {
                    holder.tvAddNotes.setText(R.string.qm_btn_check_notes);
                }
            }
            holder.tvAddNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfinished items open the add-remark screen; finished ones open the
                    // check-remark screen.
                    if (temp.isStandardUnFinish()) {
                        QualityActivityLauncher.startAddRemark(mContext, temp);
                    } else {
                        QualityActivityLauncher.startCheckRemark(mContext, temp);
                    }
                }
            });

            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onFocusItemSelect(temp);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnClickListener(FocusItemSelectListener listener) {
        this.itemClickListener = listener;
    }

    public interface FocusItemSelectListener {
        void onFocusItemSelect(final TaskItemFocusDtoList temp);
    }

    class FocusViewHolder {
        ExpandableTextView tvStandardAssociation;
        TextView tvActualScore;
        TextView tvRecodeNumber;
        TextView tvItemScore;
        Button btnRecode;
        ImageView ivRightArrow;
        LinearLayout llLayout;
        TextView tvAddNotes;

        /**
         * Looks up every child once per inflated row; the casts require each layout id to belong
         * to a widget of that type.
         */
        private void bindViews(View rootView) {
            tvStandardAssociation = (ExpandableTextView) rootView.findViewById(R.id.tv_standard_association);
            tvActualScore = (TextView) rootView.findViewById(R.id.tv_actual_score);
            tvRecodeNumber = (TextView) rootView.findViewById(R.id.tv_recode_number);
            tvItemScore = (TextView) rootView.findViewById(R.id.tv_item_score);
            btnRecode = (Button) rootView.findViewById(R.id.btn_recode);
            ivRightArrow = (ImageView) rootView.findViewById(R.id.iv_right_arrow);
            llLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
            tvAddNotes = (TextView) rootView.findViewById(R.id.tv_add_notes);
        }
    }

}
