/*
 * Drives an expandable list of inspection focus points: each group is one TaskItemFocusDtoList and
 * its children are the problem items in that entry's local problem list. Group rows show qualified
 * or unqualified status from the local problem count. Their record and notes buttons open other
 * screens; before launching, the record button writes the focus's ids and memo into the single
 * shared draftRecord, overwriting what any earlier click set. Deleting a local child problem
 * resets its draft in DraftCache, shrinks the group's list, updates the group's count and redraws
 * both levels.
 */
package com.calsalia.quality.newquality.adapter;

import android.app.Activity;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.cache.DraftCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.offline.bean.ProblemItemBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public class QualityFocusAdapter extends BaseExpandableListAdapter {

    /**
     * 界面类
     */
    private Activity activity;
    /**
     * 专项检查 扣分项列表数据
     */
    private List<TaskItemFocusDtoList> focusList;

    /**
     * 草稿记录实体
     */
    private DraftRecodeBean draftRecord;
    /**
     * 是否可编辑（控制记录按钮的是否可点击）
     */
    private boolean editable;

    /**
     * 图片的宽度
     */
    private final int imageWidth;

    /**
     * The activity serves both as the inflation context and as the start point for launched
     * screens. A null data list becomes an empty list, so getGroupCount returns 0 instead of
     * failing.
     */
    public QualityFocusAdapter(Activity activityOrFragment, List<TaskItemFocusDtoList> data,
                               DraftRecodeBean draftRecord, boolean editable) {
        activity = activityOrFragment;
        this.draftRecord = draftRecord;
        this.editable = editable;
        if (data == null) {
            data = new ArrayList<>();
        }
        // 根据分辨率获取imageView宽高
        imageWidth = Util.dip2px(65);
        this.focusList = data;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
           View convertView, ViewGroup parent) {
        // Group rows are recycled, so each branch below resets the state it touches; a reused view
        // otherwise keeps the previous group's settings.
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.qm_item_new_quality_focus, null);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        final GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        final TaskItemFocusDtoList focus = focusList.get(groupPosition);
        // A null group leaves the recycled view exactly as it was.
        if (focus != null) {
            holder.contentText.setText(focus.getFocus());
            // Any local problem marks the point unqualified, switches the record button to its
            // append text and shows the arrow. Zero problems mark it qualified and leave the arrow
            // to the layout check below.
            if (focus.getProblemNumLocal() > 0) {
                holder.statusText.setTextColor(Util.getColor(R.color.qm_inspection_status_unqualify_color));
                holder.statusText.setText(Util.getString(R.string.qm_unqualified));
                holder.recodeText.setText(Util.getString(R.string.qm_problem_recode_append));
                holder.arrowIcon.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setTextColor(Util.getColor(R.color.qm_inspection_status_qualify_color));
                holder.statusText.setText(Util.getString(R.string.qm_qualified));
                holder.recodeText.setText(Util.getString(R.string.qm_problem_recode));
                //当合格是可能出现最多两行时，展示右箭头
                holder.contentText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The line count is only known after layout, hence the global layout
                        // callback; more than two lines means there is text that the collapsed
                        // state hides.
                        int lineCount = holder.contentText.getLineCount();
                        if(lineCount > 2){//大于两行时，展示右箭头
                            holder.arrowIcon.setVisibility(View.VISIBLE);
                        }else{
                            // At two lines or fewer, a positive ellipsis count on the last line
                            // still means the text was cut off, so the arrow is shown.
                            Layout layout = holder.contentText.getLayout();
                            int count = layout.getEllipsisCount(lineCount-1);
                            if(count > 0){//有显示不全的文本，展示右箭头
                                holder.arrowIcon.setVisibility(View.VISIBLE);
                            }else{//无显示不全的文本，不展示右箭头
                                holder.arrowIcon.setVisibility(View.GONE);
                            }
                        }
                        // Removing itself after the first run makes the check fire once per bind
                        // instead of on every later layout pass.
                        holder.contentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // Expanded groups turn the arrow the other way, hide the divider and lift the two-line
            // limit to 200 lines so the full text shows.
            if (isExpanded) {
                holder.arrowIcon.setRotation(-90);
                holder.groupDivider.setVisibility(View.GONE);
                holder.contentText.setMaxLines(200);
            } else {
                holder.arrowIcon.setRotation(90);
                holder.groupDivider.setVisibility(View.VISIBLE);
                holder.contentText.setMaxLines(2);
            }
            // When the adapter is not editable, the record button is disabled, but its listener is
            // still attached below.
            holder.recodeText.setEnabled(editable);//控制记录按钮的可点击状态
            //记录按钮添加点击事件
            holder.recodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page title depends on whether problems already exist, matching the
                    // append wording set on the button above.
                    if (focus.getProblemNumLocal() > 0){
                        draftRecord.setPageTitle(Util.getString(R.string.qm_problem_recode_append));
                    }else {
                        draftRecord.setPageTitle(Util.getString(R.string.qm_new_task_detail_point_question_record));
                    }
                    // These setters change the shared draftRecord just before launching, so the
                    // launched screen receives this focus's ids and memo; the save button is
                    // turned off on every launch.
                    draftRecord.setFocusId(focus.getId());
                    draftRecord.setTaskItemId(focus.getTaskItemId());
                    draftRecord.setQualityItemId(focus.getQualityItemId());
                    draftRecord.setQualityItemMemo(focus.getFocus());
                    draftRecord.setShowSaveBtn(false);
                    QualityActivityLauncher.startDraftInspection(activity, draftRecord);
                }
            });
            // Notes are reachable when the standard is unfinished, because remarks can then be
            // added, or when a text remark or server remark URLs already exist to view.
            if(focus.isStandardUnFinish() ||
                    !TextUtils.isEmpty(focus.getRemark()) ||
                    !CollectionUtils.isEmpty(focus.getRemarkUrlList())){
                holder.addNotesText.setEnabled(true);
            }else{
                holder.addNotesText.setEnabled(false);
            }
            //添加备注/查看备注，根据文本或者图片备注情况展示不同的文字，文字控制在string中，不可写死
            if(focus.isStandardUnFinish()){//标准未完成时使用本地草稿备注数据
                if(TextUtils.isEmpty(focus.getRemark()) &&
                        CollectionUtils.isEmpty(focus.getLocalRemarkUrlList())){
                    holder.addNotesText.setText(R.string.qm_btn_add_notes);
                }else{
                    holder.addNotesText.setText(R.string.qm_btn_check_notes);
                }
            }else{
                if(TextUtils.isEmpty(focus.getRemark()) &&
                        CollectionUtils.isEmpty(focus.getRemarkUrlList())){
                    holder.addNotesText.setText(R.string.qm_btn_add_notes);
                }else{
                    holder.addNotesText.setText(R.string.qm_btn_check_notes);
                }
            }
            holder.addNotesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(focus.isStandardUnFinish()){//添加本地草稿备注数据
                        QualityActivityLauncher.startAddRemark(activity, focus);
                    }else{//添加服务器来的备注数据
                        QualityActivityLauncher.startCheckRemark(activity, focus);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the data by reference and redraws every group and child.
     */
    public void setFocusList(List<TaskItemFocusDtoList> list){
        this.focusList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.qm_item_focus_child, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        final ChildViewHolder holder = (ChildViewHolder) convertView.getTag();

        // The corner shape depends on the child's place: with three children, position 0 gets the
        // top-corner shape, 1 the plain color and 2 the bottom-corner shape; a lone child gets the
        // all-corner shape.
        int count = getChildrenCount(groupPosition);

        if (count == 1) {
            holder.childContainer.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_focus_child_corner));
        } else {
            if(childPosition == 0){
                holder.childContainer.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_focus_child_top_corner));
            }else if(childPosition == count -1){
                holder.childContainer.setBackground(Util.getDrawable(R.drawable.qm_shape_bg_focus_child_bottom_corner));
            }else{
                holder.childContainer.setBackgroundColor(Util.getColor(R.color.qm_c10));
            }
        }

        //单个扣分项详情
        final ProblemItemBean problemItem = getChild(groupPosition, childPosition);
        if(problemItem != null) {
            if(!TextUtils.isEmpty(problemItem.getMemo())) {
                holder.problemDesc.setText(problemItem.getMemo());
            } else {
                holder.problemDesc.setText("");
            }
            holder.execPerson.setText(problemItem.getRefPersonOrRoleName());

            List<AttachBean> imgBeanList = problemItem.getImgBeanList();
            // With no images the whole photo area is hidden; otherwise tapping it opens the full
            // image list, while the row previews at most four.
            if(!CollectionUtils.isEmpty(imgBeanList)){//实景图片展示
                holder.allPhotosLayout.setVisibility(View.VISIBLE);
                holder.allPhotosLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看全部照片
                        QualityActivityLauncher.startPhotoMoreForResult(activity, (ArrayList<AttachBean>) problemItem.getImgBeanList(), false, false);
                    }
                });
                // A new list holds the preview, e.g. six images give four thumbnails of imageWidth
                // with 8dp spacing.
                ArrayList<AttachBean> images = new ArrayList<>();//超过四张展示四张，否则展示全部
                if(imgBeanList.size() > 4){
                    images.addAll(imgBeanList.subList(0, 4));
                }else{
                    images.addAll(imgBeanList);
                }
                LFImageLayoutManager.initLlImages(activity, holder.photoContainer,  images, imageWidth, Util.dip2px(8));
            }else{
                holder.allPhotosLayout.setVisibility(View.GONE);
            }
            // The divider is hidden on the last child by default; the deletable branch below may
            // show it again.
            if(childPosition == count - 1){//是否显示分割线
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            // The deduction score is inserted into a format string from resources.
            holder.deductValue.setText(String.format(Util.getString(R.string.qm_new_task_detail_score),problemItem.getDeductionScore()));
            // Only local draft problems are deletable. For the last deletable child, the divider
            // is shown and the child divider hidden; non-deletable children hide the child
            // divider.
            if(problemItem.isCanDelete()){//本地草稿扣分项，可删除
                holder.deleteButton.setVisibility(View.VISIBLE);
                if(childPosition == count - 1){
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.childDivider.setVisibility(View.GONE);
                }
            }else{//服务器扣分项，不可删除
                holder.deleteButton.setVisibility(View.GONE);
                holder.childDivider.setVisibility(View.GONE);
            }
            //删除对应草稿数据的关联记录
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this dialog the positive listener sits on the cancel label and only
                    // dismisses, while the negative listener carries the delete label and does the
                    // removal.
                    DialogUtil.showAllConfirm(activity, Util.getColor(R.color.white), "提示",
                            Util.getString(R.string.qm_delete_inspection_record_association),
                            Util.getString(R.string.pc_cancel), R.color.qm_c4,
                            new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            },
                            Util.getString(R.string.pc_delete), R.color.qm_c11, new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    // Removal resets the cached draft identified by task id and
                                    // the problem's create time, then drops the child at the
                                    // position captured at bind time. problemNumLocal is then set
                                    // to the new list size, so a group reaching 0 is redrawn as
                                    // qualified after notifyDataSetChanged.
                                    DraftCache.resetDraft(draftRecord.getTaskId(), problemItem.getCreateTime());
                                    TaskItemFocusDtoList focusDtoList = focusList.get(groupPosition);
                                    focusDtoList.getTaskItemFocusOrderDtoListLocal().remove(childPosition);
                                    focusDtoList.setProblemNumLocal(focusDtoList.getTaskItemFocusOrderDtoListLocal().size());
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children never act as selectable list items; interaction goes through their delete
        // button and photo area.
        return false;
    }

    @Override
    public int getGroupCount() {
        return focusList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group, or one without a local problem list, reports zero children, so getChild
        // and getChildView are not asked for positions in it.
        TaskItemFocusDtoList itemBean = focusList.get(groupPosition);
        if (itemBean != null && itemBean.getTaskItemFocusOrderDtoListLocal() != null) {
            return itemBean.getTaskItemFocusOrderDtoListLocal().size();
        }
        return 0;
    }

    @Override
    public TaskItemFocusDtoList getGroup(int groupPosition) {
        return focusList.get(groupPosition);
    }

    @Override
    public ProblemItemBean getChild(int groupPosition, int childPosition) {
        // Returns null for a missing group or problem list; getChildView checks for null before
        // binding.
        TaskItemFocusDtoList itemBean = getGroup(groupPosition);
        if (itemBean == null)
            return null;
        ArrayList<ProblemItemBean> orderBeanList = itemBean.getTaskItemFocusOrderDtoListLocal();
        if (orderBeanList != null) {
            return orderBeanList.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: an id does not
        // follow its item when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the group row's views, cached in the row's tag.
     */
    class GroupViewHolder {
        TextView contentText;
        ImageView arrowIcon;
        TextView statusText;
        TextView recodeText;
        TextView addNotesText;
        private View groupDivider;

        public GroupViewHolder(View view) {
            contentText = view.findViewById(R.id.tv_task_inspection_content);
            arrowIcon = view.findViewById(R.id.iv_right_arrow);
            statusText = view.findViewById(R.id.tv_inspection_status);
            recodeText = view.findViewById(R.id.tv_recode);
            addNotesText = view.findViewById(R.id.tv_add_notes);
            groupDivider = view.findViewById(R.id.group_divider);
        }
    }

    /**
     * Holds the child row's views, cached in the row's tag for reuse.
     */
    public class ChildViewHolder{
        LinearLayout childContainer;
        TextView problemDesc;
        RelativeLayout allPhotosLayout;
        LinearLayout photoContainer;
        TextView deductValue;
        TextView execPerson;
        View divider;
        TextView deleteButton;
        View childDivider;

        public ChildViewHolder(View view) {
            childContainer = view.findViewById(R.id.ll_child_container);
            problemDesc = view.findViewById(R.id.tv_problem_desc);
            allPhotosLayout = view.findViewById(R.id.rl_all_photos);
            photoContainer = view.findViewById(R.id.ll_photo_container);
            ImageView rightArrow = view.findViewById(R.id.iv_right_arrow);
            RelativeLayout deductPoint = view.findViewById(R.id.rl_deduct_point);
            TextView deductTip = view.findViewById(R.id.tv_deduct_tip);
            deductValue = view.findViewById(R.id.tv_deduct_value);
            execPerson = view.findViewById(R.id.tv_exec_person);
            divider = view.findViewById(R.id.line_divider);
            deleteButton = view.findViewById(R.id.tv_delete);
            childDivider = view.findViewById(R.id.line_child_divider);
        }


    }
}
