/*
 * Drives an expandable list for a plan inspection work order: groups are equipment or area entries
 * from itemList, children are their inspection items, and each child is drawn with one of four
 * layouts chosen by its type value. getChildView reuses recycled rows through holder tags, runs
 * shared binders for background, create-order button and title, then a type-specific binder. Edits
 * flow straight back into the bean objects through TextWatchers, click listeners and gallery
 * callbacks, so the caller's list ends up holding the answers. Photos taken get the value last
 * passed to setLocation, and dismissCheckWindow closes the choice popup from outside.
 */
package com.calsalia.fm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobCreateActivity;
import com.calsalia.fm.bean.fmbean.FmInspectionOptionCheckBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.utils.DecimalInputFilter;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.IntentNavigator;
import com.calsalia.fm.utils.SingleToastUtil;
import com.calsalia.fm.widget.FmPlanOrderInspectionCheckWindow;
import com.calsalia.fm.widget.ScrollableEditText;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FM计划工单（巡检）adapter
 */

public class FmPlanOrderInspectionNewAdapter extends BaseExpandableListAdapter {

    /**
     * The photo handlers cast this to Activity, so it must be an Activity for the photo edit and
     * multi-photo screens to open; it is also used for inflating rows, reading resources and
     * showing dialogs.
     */
    private Context context;
    //设备/区域信息集合
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> itemList;
    //选择项分页弹出的dialog
    private FmPlanOrderInspectionCheckWindow checkWindow;
    //当前位置
    private String location;

    /**
     * Keeps the caller's list itself, not a copy, so the beans changed by the binders are the ones
     * the caller later reads. It also builds numberFilter, the single MyInputFilter instance that
     * bindTextRow installs on every numeric field.
     */
    public FmPlanOrderInspectionNewAdapter(Context context, ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> itemList) {
        this.context = context;
        this.itemList = itemList;

        //长度和小数位的过滤
        numberFilter = new MyInputFilter(Integer.MAX_VALUE, 2);
        // When the filter reports rejected input, this callback shows the decimal-limit message as
        // a toast; the same callback serves every numeric row because the filter instance is
        // shared.
        numberFilter.setCallBack(new MyInputFilter.InputFilterCallBack() {
            @Override
            public void callback() {
                String msg = Util.getString(R.string.fm_plan_order_inspection_et_number_decimal_limit);
                SingleToastUtil.show(msg);
            }
        });
    }

    /**
     * ExpandableListView expects each child type to lie between zero and this count minus one, so
     * eight admits the type values 0 to 7 that getChildType passes through unchanged.
     */
    @Override
    public int getChildTypeCount() {
        return 8;
    }

    /**
     * Returns the item's raw itemType with no mapping, so the same number both selects the
     * recycling bucket and the switch branch in getChildView.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = itemList.get(groupPosition).getInspectionItemDtoList();
        int itemType = inspectionItemDtoList.get(childPosition).getItemType();
        return itemType;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Types 2, 3 and 4 share TextRemarkHolder and types 5 and 6 share OptionCheckHolder, but
        // each type still has its own recycling bucket, so the getTag() cast in every branch meets
        // the holder class that branch created.
        int childType = getChildType(groupPosition, childPosition);
        int childrenCount = getChildrenCount(groupPosition);
        // The group's equipment id is captured for the create-order intent and for the photo edit
        // and multi-photo screens opened from this row.
        final int equipmentId = getGroup(groupPosition).getEquipmentId();
        final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean child = getChild(groupPosition, childPosition);

        switch (childType) {
            //带照片视图有备注
            case 1:
                final PhotoRemarkHolder photoRemarkHolder;
                // A null convertView means a fresh row: inflate the layout, look up its views once
                // in the holder and store the holder in the view tag; otherwise the tag from the
                // earlier inflate is reused and only rebinding follows.
                if (convertView == null) {
                    photoRemarkHolder = new PhotoRemarkHolder();
                    convertView = View.inflate(context, R.layout.fm_new_table_with_photo, null);
                    photoRemarkHolder.bindViews(convertView);
                    convertView.setTag(photoRemarkHolder);
                } else {
                    photoRemarkHolder = (PhotoRemarkHolder) convertView.getTag();
                }
                // Background and create-order button depend only on the child's position, so they
                // are rebound on every call; a recycled row that moves from last to middle loses
                // its bottom corners and button here.
                bindBackground(photoRemarkHolder.allLayout, childrenCount, childPosition);
                bindCreateOrderButton(photoRemarkHolder.createOrderLayout, childrenCount, childPosition, equipmentId);
                bindItemTitle(photoRemarkHolder.titleText, child);
                bindRemarkPhotos(photoRemarkHolder, child, equipmentId);
                break;
            //带文本（纯文本、数字、多行）视图
            case 2:
            case 3:
            case 4:
                final TextRemarkHolder textRemarkHolder;
                if (convertView == null) {
                    textRemarkHolder = new TextRemarkHolder();
                    convertView = View.inflate(context, R.layout.fm_new_table_with_text, null);
                    textRemarkHolder.bindViews(convertView);
                    convertView.setTag(textRemarkHolder);
                } else {
                    textRemarkHolder = (TextRemarkHolder) convertView.getTag();
                }
                bindBackground(textRemarkHolder.allLayout, childrenCount, childPosition);
                bindCreateOrderButton(textRemarkHolder.createOrderLayout, childrenCount, childPosition, equipmentId);
                bindItemTitle(textRemarkHolder.titleText, child);
                bindTextRow(childType, textRemarkHolder, child, equipmentId);
                break;
            //单个选择和多个选择视图
            case 5:
            // Type 5 is answered with the two radio buttons and type 6 through the option popup,
            // both set up in bindOptionRow.
            case 6:
                final OptionCheckHolder optionCheckHolder;
                if (convertView == null) {
                    optionCheckHolder = new OptionCheckHolder();
                    convertView = View.inflate(context, R.layout.fm_plan_order_inspection_option_check_layout, null);
                    optionCheckHolder.bindViews(convertView);
                    convertView.setTag(optionCheckHolder);
                } else {
                    optionCheckHolder = (OptionCheckHolder) convertView.getTag();
                }
                bindBackground(optionCheckHolder.allCheckLayout, childrenCount, childPosition);
                bindCreateOrderButton(optionCheckHolder.createOrderLayout, childrenCount, childPosition, equipmentId);
                bindItemTitle(optionCheckHolder.titleText, child);
                bindOptionRow(childType, optionCheckHolder, child, equipmentId);
                break;
            //材料视图
            case 7:
                // The material row has no title and binds from the group bean rather than the
                // child, so its memo and price belong to the equipment entry as a whole.
                final MaterielHolder materielHolder;
                if (convertView == null) {
                    materielHolder = new MaterielHolder();
                    convertView = View.inflate(context, R.layout.item_plan_order_inspection_materiel, null);
                    materielHolder.bindViews(convertView);
                    convertView.setTag(materielHolder);
                } else {
                    materielHolder = (MaterielHolder) convertView.getTag();
                }
                bindBackground(materielHolder.materialLayout, childrenCount, childPosition);
                bindCreateOrderButton(materielHolder.createOrderLayout, childrenCount, childPosition, equipmentId);
                // Passing the group means every material child of one group shows and edits the
                // same memo and price fields.
                bindMaterielRow(materielHolder, getGroup(groupPosition));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bean or a null item list yields zero children, so such a group can still be drawn
        // and expanded without any child lookups.
        FmJobDetailBean.DetailDtoBean.ItemDtoListBean mEquipmentBean = itemList.get(groupPosition);
        if (mEquipmentBean != null) {
            ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = mEquipmentBean.getInspectionItemDtoList();
            if (inspectionItemDtoList != null) {
                return mEquipmentBean.getInspectionItemDtoList().size();
            }
        }

        return 0;
    }

    @Override
    public FmJobDetailBean.DetailDtoBean.ItemDtoListBean getGroup(int groupPosition) {
        return itemList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return itemList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so these ids are not promised to
        // follow a bean when the list changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same holder pattern as the child rows, using the group layout.
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_fm_plan_order_inspection, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Only the first group shows the top spacer; the else branch is needed because a row
        // recycled from the first group may be reused further down.
        if (groupPosition == 0) {
            holder.topSpace.setVisibility(View.VISIBLE);
        } else {
            holder.topSpace.setVisibility(View.GONE);
        }

        FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean = itemList.get(groupPosition);
        if (itemDtoListBean != null) {
            holder.descText.setText(itemDtoListBean.getLocation());
            // Code and name are joined with three spaces, e.g. code "A01" and name "Pump" show as
            // "A01   Pump".
            holder.codeText.setText(itemDtoListBean.getCode() + "   " + itemDtoListBean.getName());
            //设置是否已完成
            if (itemDtoListBean.isOver()) {
                // The status icon follows isOver on the bean; the bean itself is not changed here.
                holder.stateImage.setImageResource(R.drawable.fm_inspection_done);
            } else {
                holder.stateImage.setImageResource(R.drawable.fm_inspection_free);
            }

            //根据展开情况，设置箭头和背景图片
            if (itemDtoListBean.isExpand()) {
                // Arrow and background follow the bean's own isExpand flag rather than the
                // isExpanded argument, so code that expands or collapses a group must update that
                // flag too, or the arrow will not match. Expanded groups get a top-rounded
                // background that joins the children, whose last row is bottom-rounded by
                // bindBackground.
                holder.openButton.setImageResource(R.drawable.fm_arrow_up);
                holder.rootLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            } else {
                holder.openButton.setImageResource(R.drawable.fm_arrow_down);
                holder.rootLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            }
        }

        return convertView;
    }

    @Override
    public FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean getChild(int groupPosition, int childPosition) {
        // Reached only for positions below the count from getChildrenCount, which is zero when the
        // item list is null.
        ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean> inspectionItemDtoList = itemList.get(groupPosition).getInspectionItemDtoList();
        return inspectionItemDtoList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public void setLocation(String location) {
        // The value is read when a gallery callback fires, not when a row is bound, so photos
        // returned after a later setLocation call are stamped with the newer location.
        this.location = location;
    }

    /**
     * 设置每项背景图片的选择
     *
     * @param linearLayout   item的布局，一般都是最外层的布局
     * @param childrenCount  item的数量，用于判断是否是最后一项
     * @param childPosition  当前position，用于判断是否是最后一项
     */
    private void bindBackground(LinearLayout linearLayout, int childrenCount, int childPosition) {
        // Only the last child gets the bottom-rounded background, closing the card opened by the
        // expanded group row. Example: with 5 children, position 4 equals 5 - 1 and is rounded,
        // positions 0 to 3 get the side-only background; a single child at position 0 is rounded.
        if (childPosition == childrenCount - 1) {
            linearLayout.setBackgroundResource(R.drawable.shape_shadow_bg_f5f8fb_bottom_corner_4);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shape_shadow_bg_c_f5f8fb_left_right);
        }
    }

    /**
     * 创建工单按钮的显示与隐藏,和点击跳转
     * 只有最后一个项显示创建工单按按钮
     * @param linearLayout   创建工单按钮的布局
     * @param childrenCount  item的数量，用于判断是否是最后一项
     * @param childPosition  当前position，用于判断是否是最后一项
     */
    private void bindCreateOrderButton(LinearLayout linearLayout, int childrenCount, int childPosition, final int equipmentId) {
        // The create-order entry appears only on the last child and only while
        // FmUserPrefs.isCreateFlagEnabled() is true; the flag is read on every bind, so a change
        // shows once rows are redrawn. Both other branches hide the layout, which a recycled row
        // needs because it may have been a last row before.
        if (childPosition == childrenCount - 1) {
            //是否显示创建工单入口
            if (FmUserPrefs.isCreateFlagEnabled()) {
                linearLayout.setVisibility(View.VISIBLE);
                // A fresh listener replaces the previous one on each bind, so the equipmentId used
                // is the one of the row's current group.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A confirm dialog guards the jump: the positive button starts
                        // FmJobCreateActivity, the negative one only dismisses the dialog.
                        DialogUtil.showConfirm(context, StringUtils.getString(R.string.fm_order_inspection), "创建工单", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                Intent intent = new Intent(context, FmJobCreateActivity.class);
                                // The intent marks its source and carries the equipment id as a
                                // String, built by appending an empty string to the int, e.g. 42
                                // becomes "42".
                                intent.putExtra("from", "from_inspection");
                                intent.putExtra("equipmentId", equipmentId + "");
                                context.startActivity(intent);
                            }
                        }, "取消", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题,及是否必填项
     * @param titleText
     * @param child 当前项
     */
    private void bindItemTitle(TextView titleText, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean child) {
        //是否是“必”项,设置字体颜色
        if (child.isredalert()) {
            // The title is the step-tip format filled with the item code, followed by the
            // description; required items (isredalert) get a trailing " *" and red text. Both
            // branches set the colour, because a recycled title may still be red from another
            // item.
            titleText.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), child.getItemCode()) + child.getItemDescription() + " *");
            titleText.setTextColor(context.getResources().getColor(R.color.FM_red));
        } else {
            titleText.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), child.getItemCode()) + child.getItemDescription());
            titleText.setTextColor(context.getResources().getColor(R.color.c3));
        }
    }

    /**
     * 设置带照片的备注视图的内容
     */
    private void bindRemarkPhotos(PhotoRemarkHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item, final int equipmentId) {
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // item left in it.
        if (item == null) {
            return;
        }
        //内容输入框的监听
        TextWatcher watcher = new TextWatcher() {
            // The remark watcher saves trimmed text into the item once each edit is done; text
            // over 150 characters after trimming only shows a toast and leaves the stored remark
            // as it was.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                if (!TextUtils.isEmpty(s)) {
                    text = s.toString().trim();
                }
                if (text.length() > 150) {
                    String msg = StringUtils.getString(R.string.fm_et_content_over_limit);
                    SingleToastUtil.show(msg);
                    return;
                }

                // An empty field stores an empty string rather than null, so readers of getRemark
                // get a non-null value from this path.
                if (!TextUtils.isEmpty(s)) {
                    item.setRemark(text);
                } else {
                    item.setRemark("");
                }
            }
        };
        //移除tag上的监听
        if (holder.remarkEdit.getTag() instanceof TextWatcher) {
            // The tag holds the watcher attached during the previous bind; it must come off before
            // setText below, or setText would fire it and write this item's remark into the item
            // the recycled row showed before.
            TextWatcher tag = (TextWatcher) holder.remarkEdit.getTag();
            holder.remarkEdit.removeTextChangedListener(tag);
        }
        //是否设置备注视图
        if (item.getCanRemark() == 1 || item.getCanRemark() == 2) {
            // Remark values 1 and 2 both show the editor; any other value hides it. The text is
            // set before the new watcher is attached, so filling the field does not echo back into
            // the item, and the watcher is parked in the tag for the next rebind to remove.
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            holder.remarkEdit.setSingleLine(false);
            holder.remarkEdit.setMinLines(4);
            holder.remarkEdit.setText(item.getRemark());
            holder.remarkEdit.setTag(watcher);
            //添加监听
            holder.remarkEdit.addTextChangedListener(watcher);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }

        //照片网格视图
        holder.photoLayout.setVisibility(View.VISIBLE);
        // Unlike the other photo binders, the photo area here is shown without checking canPhoto.
        // An empty list is replaced by a new list on the bean so later adds and the multi-photo
        // screen share one list; otherwise null entries and entries whose url is neither a URL nor
        // a path are removed from the bean's own list.
        if (CollectionUtils.isEmpty(item.imageAttachList)) {
            item.imageAttachList = new ArrayList<>();
        } else {
            //过滤不合法的图片地址
            Iterator<AttachBean> iterator = item.imageAttachList.iterator();
            while (iterator.hasNext()) {
                AttachBean next = iterator.next();
                if (next == null) {
                    iterator.remove();
                } else {
                    if (!StringUtils.isUrl(next.getUrl()) && !StringUtils.isPath(next.getUrl())) {
                        iterator.remove();
                    }
                }
            }
        }
        // A new photo adapter is built on each bind around the bean's list object itself, so
        // photos added to that list in the camera callback appear once the adapter is notified;
        // delete mode is turned on for it.
        final PlanOrderInspectionPhotoAdapter adapter = new PlanOrderInspectionPhotoAdapter(context, item.imageAttachList, 4);
        adapter.setDeleteMode(true);
        holder.photoGrid.setAdapter(adapter);

        holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item tap opens the photo editor only when it lands on an existing photo among
                // the first three, or when the list holds 20 or more; every other tap opens the
                // camera. Example: with 5 photos, position 1 opens the editor, while position 4
                // passes the size check but fails both 4 < 3 and 5 >= 20, so the camera opens.
                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() > position
                        && (position < 3 || item.imageAttachList.size() >= 20)) {
                    //点击已有图片时，打开编辑图片页面
                    ArrayList<String> imageList = new ArrayList<>(item.imageAttachList.size());
                    for (AttachBean one : item.imageAttachList) {
                        String photoUrl = one.getUrl();
                        imageList.add(photoUrl);
                    }
                    IntentNavigator.startPhotoEditWithSize((Activity) context, position, item.imageAttachList.get(position).getUrl(), equipmentId, item.getId());
                } else {
                    // Gallery errors are only logged; nothing is added and the grid stays
                    // unchanged.
                    PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
                        @Override
                        public void onGalleryError(int requestCode, String error) {

                            LogUtil.d("====onGalleryError===" + error);
                        }

                        @Override
                        public void onGalleryPhotos(List<String> fileList, boolean enableCamera) {
                            // Each returned file becomes an AttachBean stamped with the current
                            // time, the adapter's current location and attach type 1; an empty
                            // result adds nothing.
                            ArrayList<AttachBean> list = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(fileList)) {
                                for (String file : fileList) {
                                    AttachBean bean = new AttachBean();
                                    bean.setLocationTime(TimeUtils.getTimeTamp());
                                    bean.setLocation(location);
                                    bean.setAttachType(1);
                                    bean.setUrl(file);
                                    list.add(bean);
                                }

                                // New photos go to the front, so existing photos shift right by
                                // the number added; e.g. 3 photos plus 2 new ones moves the old
                                // first photo to position 2.
                                item.imageAttachList.addAll(0, list);
                                // At 20 or more photos the add button is switched off through
                                // setShowAddButton(false) in place of notifyDataSetChanged; below
                                // 20 only the notify runs.
                                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() >= 20) {
                                    adapter.setShowAddButton(false);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });

        //拍照区域的点击
        holder.takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            // Tapping the take-photo area hands the bean's list itself, the equipment id and the
            // item id to the multi-photo screen.
            @Override
            public void onClick(View v) {
                IntentNavigator.openPhotoMore((Activity) context, item.imageAttachList, true, true, equipmentId, item.getId());
            }
        });
    }

    /**
     * 设置带照片的选择项视图的内容
     */
    private void bindOptionPhotos(final OptionCheckHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item, final int equipmentId) {
        // Same photo handling as bindRemarkPhotos, for choice rows; bindOptionRow calls it only
        // when canPhoto is 1 or 2 and has already made the photo area visible.
        if (item == null) {
            return;
        }
        if (CollectionUtils.isEmpty(item.imageAttachList)) {
            item.imageAttachList = new ArrayList<>();
        } else {
            //过滤不合法的图片地址
            Iterator<AttachBean> iterator = item.imageAttachList.iterator();
            // Null entries and entries whose url is neither a URL nor a path are dropped from the
            // bean's list in place.
            while (iterator.hasNext()) {
                AttachBean next = iterator.next();
                if (next == null) {
                    iterator.remove();
                } else {
                    if (!StringUtils.isUrl(next.getUrl()) && !StringUtils.isPath(next.getUrl())) {
                        iterator.remove();
                    }
                }
            }
        }
        //照片列表
        final PlanOrderInspectionPhotoAdapter adapter = new PlanOrderInspectionPhotoAdapter(context, item.imageAttachList, 4);
        adapter.setDeleteMode(true);
        holder.photoGrid.setAdapter(adapter);

        holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as for remark rows: edit an existing photo among the first three or in
                // a list of 20 or more, otherwise open the camera.
                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() > position
                        && (position < 3 || item.imageAttachList.size() >= 20)) {
                    IntentNavigator.startPhotoEditWithSize((Activity) context, position, item.imageAttachList.get(position).getUrl(), equipmentId, item.getId());
                } else {
                    PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
                        @Override
                        public void onGalleryError(int requestCode, String error) {

                            LogUtil.d("====onGalleryError===" + error);
                        }

                        @Override
                        public void onGalleryPhotos(List<String> fileList, boolean enableCamera) {
                            ArrayList<AttachBean> list = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(fileList)) {
                                for (String file : fileList) {
                                    AttachBean bean = new AttachBean();
                                    bean.setLocationTime(TimeUtils.getTimeTamp());
                                    bean.setLocation(location);
                                    bean.setAttachType(1);
                                    bean.setUrl(file);
                                    list.add(bean);
                                }

                                // Newest photos go first; reaching 20 switches off the add button
                                // instead of notifying the adapter.
                                item.imageAttachList.addAll(0, list);
                                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() >= 20) {
                                    adapter.setShowAddButton(false);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });

        //拍照区域的点击
        holder.takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multi-photo screen receives the same list object the grid shows.
                IntentNavigator.openPhotoMore((Activity) context, item.imageAttachList, true, true, equipmentId, item.getId());
            }
        });
    }

    /**
     * 设置带照片的文本视图的内容
     */
    private void bindTextPhotos(final TextRemarkHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item, final int equipmentId) {
        // Photo binder for text and number rows; bindTextRow calls it only when canPhoto is 1 or 2
        // and has already made the photo area visible.
        if (item == null) {
            return;
        }
        if (CollectionUtils.isEmpty(item.imageAttachList)) {
            item.imageAttachList = new ArrayList<>();
        } else {
            //过滤不合法的图片地址
            Iterator<AttachBean> iterator = item.imageAttachList.iterator();
            // The filtering removes from the bean's own list, so dropped attachments are gone for
            // whoever reads the item afterwards.
            while (iterator.hasNext()) {
                AttachBean next = iterator.next();
                if (next == null) {
                    iterator.remove();
                } else {
                    if (!StringUtils.isUrl(next.getUrl()) && !StringUtils.isPath(next.getUrl())) {
                        iterator.remove();
                    }
                }
            }
        }
        final PlanOrderInspectionPhotoAdapter adapter = new PlanOrderInspectionPhotoAdapter(context, item.imageAttachList, 4);
        adapter.setDeleteMode(true);
        holder.photoGrid.setAdapter(adapter);

        holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An existing photo among the first three, or any existing photo once 20 are held,
                // opens the editor at that position; other taps open the camera.
                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() > position
                        && (position < 3 || item.imageAttachList.size() >= 20)) {
                    //点击已有图片时，打开编辑图片页面
                    ArrayList<String> imageList = new ArrayList<>(item.imageAttachList.size());
                    for (AttachBean one : item.imageAttachList) {
                        String photoUrl = one.getUrl();
                        imageList.add(photoUrl);
                    }
                    IntentNavigator.startPhotoEditWithSize((Activity) context, position, item.imageAttachList.get(position).getUrl(), equipmentId, item.getId());
                } else {
                    PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
                        @Override
                        public void onGalleryError(int requestCode, String error) {

                            LogUtil.d("====onGalleryError===" + error);
                        }

                        @Override
                        public void onGalleryPhotos(List<String> fileList, boolean enableCamera) {
                            ArrayList<AttachBean> list = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(fileList)) {
                                for (String file : fileList) {
                                    AttachBean bean = new AttachBean();
                                    bean.setLocationTime(TimeUtils.getTimeTamp());
                                    bean.setLocation(location);
                                    bean.setAttachType(1);
                                    bean.setUrl(file);
                                    list.add(bean);
                                }

                                // Each callback result is prepended, then either the add button is
                                // switched off at 20 or the grid is notified.
                                item.imageAttachList.addAll(0, list);
                                if (!CollectionUtils.isEmpty(item.imageAttachList) && item.imageAttachList.size() >= 20) {
                                    adapter.setShowAddButton(false);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });

        //拍照区域的点击
        holder.takePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openPhotoMore((Activity) context, item.imageAttachList, true, true, equipmentId, item.getId());
            }
        });
    }

    /**
     * 设置带文本的视图内容
     */
    private void bindTextRow(final int type, final TextRemarkHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item, final int equipmentId) {
        //输入框的监听
        TextWatcher watcher = new TextWatcher() {
            // bindTextRow's main watcher writes the trimmed text into itemContent first, for every
            // type including numbers; the counter and limit toast for types 2 and 3 come after,
            // and every other type goes on to the number branch.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                if (!TextUtils.isEmpty(s)) {
                    text = s.toString().trim();
                }
                item.setItemContent(text);
                //纯文本和多行展示
                if (2 == type) {

                    // The counter shows trimmed length over the limit, e.g. "  abc " shows "3/20".
                    holder.contentCountText.setText(text.length() + "/20");
                    if (text.length() > 20) {
                        String msg = StringUtils.getString(R.string.fm_et_content_over_limit);
                        SingleToastUtil.show(msg);
                        return;
                    }
                } else if (3 == type) {
                    // Same counter for the four-line field, measured against 150.
                    holder.contentCountText.setText(text.length() + "/150");
                    if (text.length() > 150) {
                        String msg = StringUtils.getString(R.string.fm_et_content_over_limit);
                        SingleToastUtil.show(msg);
                        return;
                    }
                } else {
                    //数字控件
                    if (!TextUtils.isEmpty(s)) {
                        // Parsing happens before anything is stored as a number; input such as "."
                        // or "-" throws, is caught, and leaves number and itemNum at their old
                        // values while itemContent already holds the text.
                        try {
                            String numString = s.toString().trim();
                            double num = Double.parseDouble(numString);
                            item.setNumber(numString);
                            item.setItemNum(num);

                            // Over the upper threshold the last character is cut, written back to
                            // the field and stored. Example: upper 100, typing "1000" parses to
                            // 1000, cuts to "100" and stores 100; that setText re-runs this
                            // watcher with "100", which passes. With upper 5 and input "9" the cut
                            // leaves "", stored as 0.
                            if (num > item.getThresholdUpper()) {
                                SingleToastUtil.show("阀值上限为" + item.getThresholdUpper() + ",请输入合理值");
                                String substring = numString.substring(0, numString.length() - 1);
                                double num1 = substring.isEmpty() ? 0 : Double.parseDouble(substring);

                                holder.labelEdit.setText(substring);
                                // The cursor is put after the shortened text so typing continues
                                // at the end.
                                holder.labelEdit.setSelection(substring.length());

                                item.setNumber(substring);
                                item.setItemNum(num1);
                            } else if (num < item.getThresholdLower()) {
                                // Below the lower threshold only a toast is shown; the typed value
                                // stays in the field and in the item.
                                SingleToastUtil.show("阀值下限为" + item.getThresholdLower() + ",请输入合理值");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Clearing the field stores an empty number string and zero.
                        item.setNumber("");
                        item.setItemNum(0);
                    }
                }
            }
        };
        //备注输入框的监听
        TextWatcher remarkWatcher = new TextWatcher() {
            // Remark watcher for text rows: trimmed text is saved unless it is longer than 150, in
            // which case a toast shows and the remark is left unchanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                if (!TextUtils.isEmpty(s)) {
                    text = s.toString().trim();
                }
                if (text.length() > 150) {
                    String msg = StringUtils.getString(R.string.fm_et_content_over_limit);
                    SingleToastUtil.show(msg);
                    return;
                }
                item.setRemark(text);
            }
        };
        //移除tag上的监听,先移除,再设置
        if (holder.labelEdit.getTag() instanceof TextWatcher) {
            // Both watchers from the previous bind come off before any setText below, or refilling
            // the fields would write this item's values into the item the recycled row last
            // showed.
            TextWatcher tag = (TextWatcher) holder.labelEdit.getTag();
            holder.labelEdit.removeTextChangedListener(tag);
        }
        if (holder.remarkEdit.getTag() instanceof TextWatcher) {
            TextWatcher tag = (TextWatcher) holder.remarkEdit.getTag();
            holder.remarkEdit.removeTextChangedListener(tag);
        }

        // Type 2 gets two lines and a 20-character filter; the counter reads
        // getItemContent().length(), so for types 2 and 3 itemContent must not be null. In every
        // branch the field is filled before the new watcher is attached further down, so the fill
        // is not written back into the item.
        if (2 == type) {
            holder.contentCountText.setVisibility(View.VISIBLE);
            holder.labelEdit.setLines(2);
            holder.labelEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            holder.contentCountText.setText(item.getItemContent().length() + "/20");
            holder.labelEdit.setText(item.getItemContent());
        } else if (3 == type) {
            // Type 3 gets a multiline field fixed at four lines with a 150-character filter.
            holder.contentCountText.setVisibility(View.VISIBLE);
            holder.labelEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            holder.labelEdit.setSingleLine(false);
            holder.labelEdit.setMinLines(4);
            holder.labelEdit.setMaxLines(4);
            holder.contentCountText.setText(item.getItemContent().length() + "/150");
            holder.labelEdit.setText(item.getItemContent());
        } else {
            // Number rows hide the counter and use decimal number input with the shared
            // numberFilter, which replaces any length filter a previous text row left on this
            // field.
            holder.contentCountText.setVisibility(View.GONE);
            //数字
            holder.labelEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//输入类型为数字
            holder.labelEdit.setFilters(new InputFilter[]{numberFilter});
            // The stored string wins over the double so the user's exact text, such as "2.50",
            // comes back; otherwise a non-zero itemNum is shown by string concatenation, e.g. 3.5
            // shows "3.5", and zero shows an empty field.
            if (!TextUtils.isEmpty(item.getNumber())) {
                holder.labelEdit.setText(item.getNumber());
            } else if (item.getItemNum() != 0) {
                holder.labelEdit.setText(item.getItemNum() + "");
            } else {
                holder.labelEdit.setText("");
            }
        }
        //上面的监听加入tag
        holder.labelEdit.setTag(watcher);
        //添加监听
        holder.labelEdit.addTextChangedListener(watcher);

        //是否设置备注视图
        if (item.getCanRemark() == 1 || item.getCanRemark() == 2) {
            // Remark editing follows canRemark 1 or 2 as in the other rows; the remark text is
            // filled before its watcher is added and stored in the tag.
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            holder.remarkEdit.setSingleLine(false);
            holder.remarkEdit.setMinLines(4);
            holder.remarkEdit.setText(item.getRemark());
            holder.remarkEdit.setTag(remarkWatcher);
            holder.remarkEdit.addTextChangedListener(remarkWatcher);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }

        //照片网格视图
        if (item.getCanPhoto() == 1 || item.getCanPhoto() == 2) {
            // Photos appear only for canPhoto 1 or 2; otherwise the photo area is hidden and its
            // grid is not rebound.
            holder.photoLayout.setVisibility(View.VISIBLE);
            bindTextPhotos(holder, item, equipmentId);
        } else {
            holder.photoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置材料视图的内容
     */
    private void bindMaterielRow(MaterielHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean group) {
        //材料备注输入框的监听
        TextWatcher materielWatcher = new TextWatcher() {
            // bindMaterielRow's memo watcher saves trimmed text on the group bean with no length
            // limit; a null group is skipped.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                if (!TextUtils.isEmpty(s)) {
                    text = s.toString().trim();
                }
                if (group != null) {
                    group.setMaterielMemo(text);
                }
            }
        };
        //材料价格输入框的监听
        TextWatcher priceWatcher = new TextWatcher() {
            // The price watcher keeps both forms on the group: the parsed double in materielPrice
            // and the raw text in price. Text that does not parse is caught and leaves both as
            // they were; an empty field stores "" and 0.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (group == null) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    try {
                        String price = s.toString().trim();
                        double num = Double.parseDouble(price);
                        group.setMaterielPrice(num);
                        group.setPrice(price);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    group.setPrice("");
                    group.setMaterielPrice(0);
                }
            }
        };
        //先移除tag上的监听,在设置
        if (holder.memoEdit.getTag() instanceof TextWatcher) {
            // Old watchers on both fields are removed before setText, for the same recycled-row
            // reason as in the other binders.
            TextWatcher tag = (TextWatcher) holder.memoEdit.getTag();
            holder.memoEdit.removeTextChangedListener(tag);
        }
        if (holder.priceEdit.getTag() instanceof TextWatcher) {
            TextWatcher tag = (TextWatcher) holder.priceEdit.getTag();
            holder.priceEdit.removeTextChangedListener(tag);
        }

        // Memo shows the stored text or empty; price shows the stored string first, then a
        // non-zero materielPrice, else empty, mirroring the number field in bindTextRow.
        if (group != null) {
            if (!TextUtils.isEmpty(group.getMaterielMemo())) {
                holder.memoEdit.setText(group.getMaterielMemo());
            } else {
                holder.memoEdit.setText("");
            }

            if (!TextUtils.isEmpty(group.getPrice())) {
                holder.priceEdit.setText(group.getPrice());
            } else if (group.getMaterielPrice() !=0){
                holder.priceEdit.setText((group.getMaterielPrice())+"");
            }
            else {
                holder.priceEdit.setText("");
            }


        } else {
            holder.memoEdit.setText("");
            holder.priceEdit.setText("");
        }

        // Watchers are attached only after both fields are filled, so binding does not write back
        // into the group.
        holder.memoEdit.setTag(materielWatcher);
        holder.memoEdit.addTextChangedListener(materielWatcher);

        holder.priceEdit.setTag(priceWatcher);
        holder.priceEdit.addTextChangedListener(priceWatcher);

        // The decimal filter is set on each bind, replacing whatever filters the price field had.
        holder.priceEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    /**
     * 设置选择项视图的内容
     */
    private void bindOptionRow(int type, final OptionCheckHolder holder, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item, final int equipmentId) {
        //视图区域
        if (5 == type) {
            // Type 5 shows the yes/no radios and hides the option text. The selected state, not
            // the checked state, marks the answer: content "是" selects yes, any other non-empty
            // content selects no, and empty content clears both.
            holder.radioLayout.setVisibility(View.VISIBLE);
            holder.optionCheckText.setVisibility(View.GONE);

            //是否
            if (!TextUtils.isEmpty(item.getItemContent())) {
                if ("是".equals(item.getItemContent())) {
                    holder.yesRadio.setSelected(true);
                    holder.noRadio.setSelected(false);
                } else {
                    holder.noRadio.setSelected(true);
                    holder.yesRadio.setSelected(false);
                }
            } else {
                holder.yesRadio.setSelected(false);
                holder.noRadio.setSelected(false);
            }

            // Click listeners are replaced on each bind, so they update this holder's radios and
            // the row's current item; yes stores "是" in itemContent and no stores "否".
            holder.yesRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.yesRadio.setSelected(true);
                    holder.noRadio.setSelected(false);

                    item.setItemContent("是");
                }
            });

            holder.noRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.noRadio.setSelected(true);
                    holder.yesRadio.setSelected(false);

                    item.setItemContent("否");
                }
            });
        } else {
            // Type 6 shows the option text and hides the radios; the text is cleared first so a
            // recycled row does not keep an earlier item's answer.
            holder.optionCheckText.setVisibility(View.VISIBLE);
            holder.radioLayout.setVisibility(View.GONE);

            holder.optionCheckText.setText("");
            if (5 == type && !TextUtils.isEmpty(item.getItemContent())) {
                holder.optionCheckText.setText(item.getItemContent());
            }

            // optionCheck holds chosen names separated by ";" and they are shown one per line,
            // e.g. "A;B" shows as "A" and "B" on two lines.
            if (6 == type && !TextUtils.isEmpty(item.getOptionCheck())) {
                String optionCheck = item.getOptionCheck();
                optionCheck = optionCheck.replaceAll(";", "\n");
                holder.optionCheckText.setText(optionCheck);
            }

            // Tapping the text opens the option popup; its singleChoice argument is true only for
            // type 5.
            holder.optionCheckText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckWindow(holder.optionCheckText, (5 == type), item);
                }
            });
        }

        //备注输入框的监听
        TextWatcher remarkWatcher = new TextWatcher() {
            // Remark watcher as in bindRemarkPhotos: trimmed text is saved, and over 150
            // characters gives a toast and no change.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = "";
                if (!TextUtils.isEmpty(s)) {
                    text = s.toString().trim();
                }
                if (text.length() > 150) {
                    String msg = StringUtils.getString(R.string.fm_et_content_over_limit);
                    SingleToastUtil.show(msg);
                    return;
                }

                if (!TextUtils.isEmpty(s)) {
                    item.setRemark(text);
                } else {
                    item.setRemark("");
                }
            }
        };
        //移除tag上的监听,先移除,再设置
        if (holder.remarkEdit.getTag() instanceof TextWatcher) {
            // Removal before setText keeps the recycled row's previous watcher from writing into
            // this item.
            TextWatcher tag = (TextWatcher) holder.remarkEdit.getTag();
            holder.remarkEdit.removeTextChangedListener(tag);
        }

        if (item.getCanRemark() == 1 || item.getCanRemark() == 2) {
            holder.remarkLayout.setVisibility(View.VISIBLE);

            holder.remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            holder.remarkEdit.setSingleLine(false);
            holder.remarkEdit.setMinLines(4);

            holder.remarkEdit.setText(item.getRemark());
            holder.remarkEdit.setTag(remarkWatcher);
            holder.remarkEdit.addTextChangedListener(remarkWatcher);
        } else {
            holder.remarkLayout.setVisibility(View.GONE);
        }

        //照片网格视图
        if (item.getCanPhoto() == 1 || item.getCanPhoto() == 2) {
            // Photo binding happens only when canPhoto is 1 or 2.
            holder.photoLayout.setVisibility(View.VISIBLE);
            bindOptionPhotos(holder, item, equipmentId);
        } else {
            holder.photoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选择项，需要打开进行选择
     *
     * @param item : show:布局项数据封装实体类
     */
    private void showCheckWindow(final TextView optionCheckText, boolean singleChoice, final FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item) {

        // The keyboard is hidden, then a new popup is built for this field and item and stored in
        // checkWindow, the one dismissCheckWindow closes.
        KeyBoardUtil.hideKeyBoard(context, optionCheckText);

        checkWindow = new FmPlanOrderInspectionCheckWindow(context, optionCheckText, singleChoice, item, new FmPlanOrderInspectionCheckWindow.OnOptionsConfirmedListener() {
            @Override
            public void onOptionsConfirmed(TextView view, boolean singleChoice, ArrayList<FmInspectionOptionCheckBean> optionCheckList) {
                // An empty confirmed list is ignored, leaving the item and the text as they were.
                if (CollectionUtils.isEmpty(optionCheckList)) {
                    return;
                }
                LogUtil.d(singleChoice + "====singleChoice===optionCheckList========" + optionCheckList.toString());
                // Single choice stores the first option's name in itemContent and shows it.
                if (singleChoice) {
                    //单项选择
                    String optionName = optionCheckList.get(0).getOptionName();
                    item.setItemContent(optionName);
                    view.setText(optionCheckList.get(0).getOptionName());
                } else {
                    // Multiple choice joins names with ";" and drops the trailing separator; e.g.
                    // ["A","B"] builds "A;B;" then "A;B", stored in optionCheck and shown on two
                    // lines. deleteCharAt is reached only with a non-empty list, so the builder
                    // holds at least one ";".
                    String result = "";
                    StringBuilder sb = new StringBuilder();
                    for (FmInspectionOptionCheckBean bean : optionCheckList) {
                        sb.append(bean.getOptionName());
                        sb.append(";");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    result = sb.toString();

                    //多项选择
                    item.setOptionCheck(result);
                    result = result.replaceAll(";", "\n");
                    view.setText(result);
                }
            }
        });
        // toggle is called with the field's root view.
        checkWindow.toggle(optionCheckText.getRootView());
    }

    /**
     * 外部调用时关闭选择列表
     */
    public void dismissCheckWindow() {
        // Only the most recent popup is held, so only that one can be closed here; nothing happens
        // when none exists or it is already hidden.
        if (checkWindow != null && checkWindow.isShowing()) {
            checkWindow.dismiss();
        }
    }

    //数字输入长度和小数位数限定
    private MyInputFilter numberFilter;

    /**
     * Group row views, looked up once per inflate of item_fm_plan_order_inspection.
     */
    private class GroupHolder {
        private TextView descText;
        private TextView codeText;
        private ImageView stateImage;
        private ImageView openButton;
        private Space topSpace;
        private RelativeLayout rootLayout;

        private void bindViews(View view) {
            descText = (TextView) view.findViewById(R.id.order_des_tv);
            openButton = (ImageView) view.findViewById(R.id.open_btn);
            stateImage = (ImageView) view.findViewById(R.id.iv_fm_plan_inspection_ivstate);
            codeText = (TextView) view.findViewById(R.id.order_code_tv);

            topSpace = (Space) view.findViewById(R.id.space_item_plan_inspection_topspace);
            rootLayout = (RelativeLayout) view.findViewById(R.id.item_plan_order_inspection_rl1);
        }
    }

    /**
     * 带照片和备注视图
     */
    private class PhotoRemarkHolder {
        /**
         * Views of the type 1 layout; allLayout carries the position-based background and
         * photoLayout wraps the grid and take-photo area.
         */
        TextView titleText;         //标题

        MyGridView photoGrid;
        RelativeLayout takePhotoLayout;
        LinearLayout createOrderLayout;

        LinearLayout remarkLayout;
        ScrollableEditText remarkEdit;

        private LinearLayout allLayout;
        private LinearLayout photoLayout;

        public void bindViews(View view) {
            titleText = (TextView) view.findViewById(R.id.title_tv);

            photoGrid = (MyGridView) view.findViewById(R.id.mgv_photo);
            allLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_photo_all_ll);
            createOrderLayout = (LinearLayout) view.findViewById(R.id.ll_layout_create_order);

            remarkLayout = (LinearLayout) view.findViewById(R.id.ll_fm_inspection_remark_ll);
            remarkEdit = (ScrollableEditText) view.findViewById(R.id.remark_label_et);

            photoLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_photo_ll);
            takePhotoLayout = (RelativeLayout) view.findViewById(R.id.rl_take_photo);
        }
    }

    /**
     * 带选择项视图
     */
    private class OptionCheckHolder {
        /**
         * Views of the choice layout shared by types 5 and 6; bindOptionRow shows radioLayout or
         * optionCheckText depending on the type.
         */
        TextView titleText;         //标题
        TextView optionCheckText;   //选择视图

        LinearLayout allCheckLayout;

        RadioButton yesRadio;       //是
        RadioButton noRadio;        //否
        LinearLayout radioLayout;   //(是\否)视图

        LinearLayout remarkLayout;
        ScrollableEditText remarkEdit;

        MyGridView photoGrid;
        RelativeLayout takePhotoLayout;
        LinearLayout photoLayout;

        LinearLayout createOrderLayout;

        public void bindViews(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_title);
            optionCheckText = (TextView) view.findViewById(R.id.tv_option_check);

            allCheckLayout = (LinearLayout) view.findViewById(R.id.ll_fm_plan_inspection_all_check_ll);
            radioLayout = (LinearLayout) view.findViewById(R.id.ll_fm_plan_inspection_radio);
            noRadio = (RadioButton) view.findViewById(R.id.radio_btn_inspection_no);
            yesRadio = (RadioButton) view.findViewById(R.id.radio_btn_inspection_yes);

            createOrderLayout = (LinearLayout) view.findViewById(R.id.ll_layout_create_order);

            remarkLayout = (LinearLayout) view.findViewById(R.id.ll_fm_inspection_remark_ll);
            remarkEdit = (ScrollableEditText) view.findViewById(R.id.remark_label_et);

            photoLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_photo_ll);
            photoGrid = (MyGridView) view.findViewById(R.id.mgv_photo);
            takePhotoLayout = (RelativeLayout) view.findViewById(R.id.rl_take_photo);
        }
    }

    /**
     * 带文本（纯文本、多行文本和数字）
     */
    private class TextRemarkHolder {
        /**
         * Views of the text layout shared by types 2 to 4; labelEdit holds the answer and
         * remarkEdit the remark, each carrying its current watcher in its tag.
         */
        TextView titleText;         //标题
        MyGridView photoGrid;

        TextView contentCountText;  //内容数
        ScrollableEditText labelEdit;   //文字输入框
        RelativeLayout takePhotoLayout;

        LinearLayout createOrderLayout;

        LinearLayout remarkLayout;
        ScrollableEditText remarkEdit; //备注的内容

        private LinearLayout allLayout;
        private LinearLayout photoLayout;

        public void bindViews(View view) {
            titleText = (TextView) view.findViewById(R.id.title_tv);

            labelEdit = (ScrollableEditText) view.findViewById(R.id.label_et);
            contentCountText = (TextView) view.findViewById(R.id.tv_content_count);
            allLayout = (LinearLayout) view.findViewById(R.id.ll_fm_inspection_all_ll);
            createOrderLayout = (LinearLayout) view.findViewById(R.id.ll_layout_create_order);

            remarkLayout = (LinearLayout) view.findViewById(R.id.ll_fm_inspection_remark_ll);
            remarkEdit = (ScrollableEditText) view.findViewById(R.id.remark_label_et);

            photoLayout = (LinearLayout) view.findViewById(R.id.ll_inspection_photo_ll);
            photoGrid = (MyGridView) view.findViewById(R.id.mgv_photo);
            takePhotoLayout = (RelativeLayout) view.findViewById(R.id.rl_take_photo);
        }
    }


    /**
     * 材料
     */
    private class MaterielHolder {
        /**
         * Views of the material layout; both fields write to the group bean, and each carries its
         * current watcher in its tag.
         */
        EditText memoEdit;
        EditText priceEdit;
        LinearLayout materialLayout;
        LinearLayout createOrderLayout;

        public void bindViews(View view) {
            memoEdit = (EditText) view.findViewById(R.id.et_materiel_memo);
            priceEdit = (EditText) view.findViewById(R.id.et_materiel_price);
            materialLayout = (LinearLayout) view.findViewById(R.id.ll_plan_order_inspection_material_ll);
            createOrderLayout = (LinearLayout) view.findViewById(R.id.ll_layout_create_order);
        }
    }

}
