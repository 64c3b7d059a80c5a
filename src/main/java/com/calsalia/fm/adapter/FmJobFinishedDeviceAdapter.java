/*
 * Lists the facilities and equipment attached to a finished job in a RecyclerView, with facilities
 * first and equipment after them, all drawn from one FmEquipFacilityBean whose lists the adapter
 * edits in place. onBindViewHolder maps each position to one of the two lists, fills the title and
 * name, and wires click and delete handlers whose behavior depends on showMode and on the stored
 * materialShowType. A delete removes the entry from the bean, tells the activity when both lists
 * have become empty, and rebinds every row. When materialShowType is 2, a tap records the item's
 * IDs in selectedId and selectedCategoryId before opening the material selection popup, so those
 * getters describe the item the selection belongs to.
 */
package com.calsalia.fm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmJobFinishedNewActivity;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.utils.IntentNavigator;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.taldabex.commonbiz.helper.CrmMaterialSelectionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one view type and one holder class for both facilities and equipment; which kind a row is
 * gets worked out from its position during binding.
 */
public class FmJobFinishedDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //    2：可以查看跟删除已添加备品备件和材料
    private int showMode;
    /**
     * Host activity, used to inflate rows, read strings and colors, show dialogs, launch the
     * material screens and receive the callbacks for an empty list.
     */
    FmJobFinishedNewActivity activity;
    /**
     * Holds the facility and equipment lists shown here; deletions remove entries from these same
     * lists, so the caller sees them through getEquipBean.
     */
    FmEquipFacilityBean equipBean;
    /**
    * 物料展示模式
    * */
    private int materialShowType;
    /**
     * 选择物料时记录的设施/设备ID
     */
    private String selectedId;


    /**
     * mode is stored as showMode: 2 gives the long-press delete, the visible image and the colors
     * for finished state, and any other value gives the delete layout and the add-material screen.
     */
    public FmJobFinishedDeviceAdapter(FmJobFinishedNewActivity activity, FmEquipFacilityBean equipBean, int mode) {
        this.activity = activity;
        this.equipBean = equipBean;
        this.showMode = mode;
        // Read once, under key materielShowType with default 0, so a later change to the saved
        // value only applies to a new adapter; only the value 2 switches taps to the material
        // selection popup.
        this.materialShowType= DefaultSpUtils.getInstance().getInt("materielShowType",0);
    }

    @Override
    public int getItemCount() {
        // The row count is facilities plus equipment, e.g. 2 facilities and 3 equipment give 5
        // rows.
        if (equipBean.getFacilityList().isEmpty() && equipBean.getEquipmentList().isEmpty()) {
            return 0;
        } else {
            return equipBean.getEquipmentList().size() + equipBean.getFacilityList().size();
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder only ever creates FinishedDeviceViewHolder, so this check passes for
        // every row.
        if (viewHolder instanceof FinishedDeviceViewHolder) {
            int index = position;
//          1 设施，2 设备
            int kindValue=0;
            final FinishedDeviceViewHolder itemViewHolder = (FinishedDeviceViewHolder) viewHolder;
            // Positions below the facility count map to facilities; the rest are shifted down by
            // that count into the equipment list. With 2 facilities and 3 equipment, position 1 is
            // facility 1, while position 3 fails this test and becomes equipment index 1.
            if (equipBean.getFacilityList().size()>index) {
                kindValue = 1;
                FacilityListBean facility = equipBean.getFacilityList().get(index);
            } else {
                kindValue = 2;
                index -= equipBean.getFacilityList().size();
            }


                // From here on index is relative to the chosen list, so every lookup must use the
                // list that matches kindValue.
                if (kindValue == 1) {
                    itemViewHolder.titleView.setText(activity.getString(R.string.fm_device_facility));
                    // The name line joins the item's name and code with two spaces.
                    itemViewHolder.nameView.setText(equipBean.getFacilityList().get(index).getFacilityName() + "  " +
                            equipBean.getFacilityList().get(index).getFacilityCode());
                } else {
                    itemViewHolder.titleView.setText(activity.getString(R.string.fm_device_equipment));
                    itemViewHolder.nameView.setText(equipBean.getEquipmentList().get(index).getEquipmentName() + "  " +
                            equipBean.getEquipmentList().get(index).getEquipmentCode());
                }
                // In mode 2 rows are deleted by long press rather than by the delete layout, and
                // the text colors show each item's finished state.
                if (showMode == 2) {//可以查看添加的备品备件材料
                    itemViewHolder.imageView.setVisibility(View.VISIBLE);

                    // Copies into final locals so the anonymous listeners can capture them; every
                    // bind replaces the listeners, so after notifyDataSetChanged they point at the
                    // new positions.
                    final int kind = kindValue;
                    final int index1 = index;
                    itemViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning true consumes the long press; the removal itself waits for
                            // the positive button of the confirm dialog.
                            DialogUtil.showConfirm(activity, activity.getString(R.string.fm_device_confirm_delete), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog colorDialog) {
                                    if (kind==1){
                                        // remove(int) drops the entry at that index from the
                                        // shared bean and shifts later entries left.
                                        equipBean.getFacilityList().remove(index1);
                                    } else{
                                        equipBean.getEquipmentList().remove(index1);
                                    }
                                    // Once both lists are empty the activity is told to hide its
                                    // device reminder and to update its alert state.
                                    if (equipBean.getFacilityList().size()+equipBean.getEquipmentList().size()<=0){
                                        activity.hideDeviceRemid();
                                        activity.setIsShowAlert();
                                    }
                                    // A full refresh rebinds every row, so the captured indexes in
                                    // the remaining listeners match their shifted positions.
                                    notifyDataSetChanged();
                                }
                            });
                            return true;
                        }
                    });

                    // The tip shows only when materialShowType is 2 and the item has at least one
                    // material; every other case sets it to GONE, which also clears what a
                    // recycled holder showed before.
                    if (materialShowType == 2) {
                        if (kind == 1) {
                            if (equipBean.getFacilityList().get(index).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getFacilityList().get(index).getmMaterialList())) {
                                itemViewHolder.materialTipView.setVisibility(View.VISIBLE);
                                itemViewHolder.materialTipView.setText("已添加物料");
                            } else {
                                itemViewHolder.materialTipView.setVisibility(View.GONE);
                            }
                        } else {
                            if (equipBean.getEquipmentList().get(index).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getEquipmentList().get(index).getmMaterialList())) {
                                itemViewHolder.materialTipView.setVisibility(View.VISIBLE);
                                itemViewHolder.materialTipView.setText("已添加物料");
                            } else {
                                itemViewHolder.materialTipView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        itemViewHolder.materialTipView.setVisibility(View.GONE);
                    }


                    final int kind2 = kindValue;
                    final int index2 = index;
                    itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With materialShowType 2 the IDs are saved before the popup opens, so
                            // a caller can match the returned selection to this item through
                            // getSelectedId and getSelectedCategoryId.
                            if (materialShowType == 2) {
                                if (kind2 == 1) {
                                    // Both branches save the IDs the same way and differ only in
                                    // whether the item's current materials are converted and
                                    // passed to the popup.
                                    if (equipBean.getFacilityList().get(index2).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getFacilityList().get(index2).getmMaterialList())) {
                                        selectedCategoryId = equipBean.getFacilityList().get(index2).getFacilityCategoryId();
                                        selectedId = equipBean.getFacilityList().get(index2).getFacilityId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity, convertMaterials(equipBean.getFacilityList().get(index2).getmMaterialList()));
                                    } else {
                                        selectedCategoryId = equipBean.getFacilityList().get(index2).getFacilityCategoryId();
                                        selectedId = equipBean.getFacilityList().get(index2).getFacilityId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity);
                                    }
                                } else {
                                    if (equipBean.getEquipmentList().get(index2).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getEquipmentList().get(index2).getmMaterialList())) {
                                        selectedCategoryId = equipBean.getEquipmentList().get(index2).getEquipmentCategoryId();
                                        selectedId = equipBean.getEquipmentList().get(index2).getEquipmentId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity, convertMaterials(equipBean.getEquipmentList().get(index2).getmMaterialList()));
                                    } else {
                                        selectedCategoryId = equipBean.getEquipmentList().get(index2).getEquipmentCategoryId();
                                        selectedId = equipBean.getEquipmentList().get(index2).getEquipmentId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity);
                                    }
                                }
                            } else {
                                // Otherwise the maintain-device screen is opened with the item's
                                // category ID, its ID, its part list and its material list.
                                if (kind2 == 1) {
                                    IntentNavigator.openMaintainDevice(activity, equipBean.getFacilityList().get(index2).getFacilityCategoryId(),
                                            equipBean.getFacilityList().get(index2).getFacilityId(),
                                            equipBean.getFacilityList().get(index2).getmPartList(),
                                            equipBean.getFacilityList().get(index2).getmMaterialList());
                                } else {
                                    IntentNavigator.openMaintainDevice(activity, equipBean.getEquipmentList().get(index2).getEquipmentCategoryId(),
                                            equipBean.getEquipmentList().get(index2).getEquipmentId(), equipBean.getEquipmentList().get(index2).getmPartList(),
                                            equipBean.getEquipmentList().get(index2).getmMaterialList());
                                }
                            }
                        }
                    });
                    // Unfinished items show name and title in FM_red, finished ones use c4 and c3;
                    // both branches set the colors so a recycled row never keeps a color from the
                    // item it showed before.
                    if (kindValue == 1) {
                        if (!equipBean.getFacilityList().get(index).isFinished()) {
                            itemViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.FM_red));
                            itemViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.FM_red));
                        } else {
                            itemViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.c4));
                            itemViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.c3));
                        }
                    } else {
                        if (!equipBean.getEquipmentList().get(index).isFinished()) {
                            itemViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.FM_red));
                            itemViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.FM_red));
                        } else {
                            itemViewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.c4));
                            itemViewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.c3));
                        }
                    }

                } else {

                    // Same tip rule as in mode 2, since this branch binds the same tip view.
                    if (materialShowType == 2) {
                        if (kindValue == 1) {
                            if (equipBean.getFacilityList().get(index).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getFacilityList().get(index).getmMaterialList())) {
                                itemViewHolder.materialTipView.setVisibility(View.VISIBLE);
                                itemViewHolder.materialTipView.setText("已添加物料");
                            } else {
                                itemViewHolder.materialTipView.setVisibility(View.GONE);
                            }
                        } else {
                            if (equipBean.getEquipmentList().get(index).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getEquipmentList().get(index).getmMaterialList())) {
                                itemViewHolder.materialTipView.setVisibility(View.VISIBLE);
                                itemViewHolder.materialTipView.setText("已添加物料");
                            } else {
                                itemViewHolder.materialTipView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        itemViewHolder.materialTipView.setVisibility(View.GONE);
                    }

                    // The image is hidden outside mode 2, and deletion goes through deleteLayout
                    // instead of a long press.
                    itemViewHolder.imageView.setVisibility(View.GONE);
                    final int kind = kindValue;
                    final int index1 = index;
                    itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup path matches mode 2; otherwise the add-material screen
                            // opens with the category ID, the ID and the material list, but
                            // without the part list.
                            if (materialShowType == 2) {
                                if (kind == 1) {
                                    if (equipBean.getFacilityList().get(index1).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getFacilityList().get(index1).getmMaterialList())) {
                                        selectedCategoryId = equipBean.getFacilityList().get(index1).getFacilityCategoryId();
                                        selectedId = equipBean.getFacilityList().get(index1).getFacilityId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity, convertMaterials(equipBean.getFacilityList().get(index1).getmMaterialList()));
                                    } else {
                                        selectedCategoryId = equipBean.getFacilityList().get(index1).getFacilityCategoryId();
                                        selectedId = equipBean.getFacilityList().get(index1).getFacilityId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity);
                                    }
                                } else {
                                    if (equipBean.getEquipmentList().get(index1).getmMaterialList() != null && !CollectionUtils.isEmpty(equipBean.getEquipmentList().get(index1).getmMaterialList())) {
                                        selectedCategoryId = equipBean.getEquipmentList().get(index1).getEquipmentCategoryId();
                                        selectedId = equipBean.getEquipmentList().get(index1).getEquipmentId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity, convertMaterials(equipBean.getEquipmentList().get(index1).getmMaterialList()));
                                    } else {
                                        selectedCategoryId = equipBean.getEquipmentList().get(index1).getEquipmentCategoryId();
                                        selectedId = equipBean.getEquipmentList().get(index1).getEquipmentId();
                                        CrmMaterialSelectionHelper.selectMaterials(activity);
                                    }
                                }
                            } else {
                                if (kind == 1) {
                                    IntentNavigator.openAddMaterial(activity, equipBean.getFacilityList().get(index1).getFacilityCategoryId(),
                                            equipBean.getFacilityList().get(index1).getFacilityId(),
                                            equipBean.getFacilityList().get(index1).getmMaterialList());
                                } else {
                                    IntentNavigator.openAddMaterial(activity, equipBean.getEquipmentList().get(index1).getEquipmentCategoryId(),
                                            equipBean.getEquipmentList().get(index1).getEquipmentId(), equipBean.getEquipmentList().get(index1).getmMaterialList());
                                }
                            }
                        }
                    });

                    final int kind2 = kindValue;
                    final int index2 = index;
                    // The delete layout asks for confirmation, then removes the item, reports an
                    // empty bean and refreshes, just as the long-press path does.
                    itemViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DialogUtil.showConfirm(activity, activity.getString(R.string.fm_device_confirm_delete), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog colorDialog) {
                                    if (kind2 == 1) {
                                        equipBean.getFacilityList().remove(index2);
                                    } else {
                                        equipBean.getEquipmentList().remove(index2);
                                    }
                                    if (equipBean.getFacilityList().size() + equipBean.getEquipmentList().size() <= 0) {
                                        activity.hideDeviceRemid();
                                        activity.setIsShowAlert();
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });

                }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the view itself; the adapter's
        // itemClickListener is handed to the new holder.
        return new FinishedDeviceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_finished_device_info, viewGroup, false), itemClickListener);
    }
    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0, so any holder can be recycled for either a facility or an
        // equipment row.
        return 0;
    }
    /**
     * Each holder copies this value when it is created, so a value assigned afterwards does not
     * reach holders that already exist.
     */
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * Receives the clicked view and the holder's position at the time of the click.
         */
        void onItemClick(View view, int postion);
    }
    /**
     * Looks up the row views once at creation so binding only sets text, visibility, colors and
     * listeners.
     */
    class FinishedDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener itemClickListener;
        private LinearLayout itemLayout;
        private LinearLayout deleteLayout;
        private TextView titleView;
        private TextView nameView;
        private ImageView imageView;
        private TextView materialTipView;

        public FinishedDeviceViewHolder(View itemView, ItemClickListener _listener) {
            super(itemView);
            itemClickListener = _listener;
            // The row root forwards clicks to onClick below, while itemLayout and deleteLayout get
            // their own listeners during binding.
            itemView.setOnClickListener(this);
            View vline = itemView.findViewById(R.id.item_device_info_vline);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_device_info_item);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_device_info_delete);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_device_info_title);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_device_info_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_item_device_info_img);
            materialTipView = (TextView) itemView.findViewById(R.id.tv_add_material_tip); 

        }

        @Override
        public void onClick(View v) {
            // With no listener set, a click on the row root does nothing here.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }
    /**
     * 选择物料时记录的设施/设备分类ID
     */
    private String selectedCategoryId;

    /**
     * The ID saved by the last tap on the material-popup path; it is null until such a tap and is
     * not cleared afterwards.
     */
    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Replaces the bean shown and redraws every row; later deletions act on this new bean.
     */
    public void setEquipBean(FmEquipFacilityBean equipBean) {
        this.equipBean = equipBean;
        notifyDataSetChanged();
    }

    /**
     * The category ID saved by the same tap that set selectedId.
     */
    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    /**
     * Returns the same bean the adapter edits, including any deletions made through it.
     */
    public FmEquipFacilityBean getEquipBean() {
        return equipBean;
    }
    /**
     * Finished提交数据物品转换为物料选择弹窗需要的物品
     */
    private ArrayList<CrmOrderMaterielBean> convertMaterials(List<FmFinishRequestBean.FmOrderMaterielDtoListBean> requestMaterials) {
        // Builds a new list with one CrmOrderMaterielBean per request item, in the same order; an
        // empty input gives an empty list and a null input throws NullPointerException at the
        // loop, which is why the callers check for a null or empty list first.
        ArrayList<CrmOrderMaterielBean> result = new ArrayList<>();
        for (FmFinishRequestBean.FmOrderMaterielDtoListBean requestMaterial : requestMaterials) {
            CrmOrderMaterielBean crmMaterial = new CrmOrderMaterielBean();
            // Copies type, type name, ID, memo, prices, specs, ascription, actual price and count
            // field by field; any field not set here keeps the new bean's default.
            crmMaterial.setMaterielType(requestMaterial.getMaterielType());
            crmMaterial.setMaterielTypeName(requestMaterial.getMaterielTypeName());
            crmMaterial.setMaterielId(requestMaterial.getMaterielId());
            crmMaterial.setMaterielMemo(requestMaterial.getMaterielMemo());
            crmMaterial.setMaterielPrice(requestMaterial.getMaterielPrice());
            crmMaterial.setSpecsId(requestMaterial.getSpecsId());
            crmMaterial.setSpecsName(requestMaterial.getSpecsName());
            crmMaterial.setSpecsPrice(requestMaterial.getSpecsPrice());
            crmMaterial.setAscription(requestMaterial.getAscription());
            crmMaterial.setActualPrice(requestMaterial.getActualPrice());
            crmMaterial.setMaterielNum(requestMaterial.getMaterielNum());

            result.add(crmMaterial);
        }
        return result;
    }
}
