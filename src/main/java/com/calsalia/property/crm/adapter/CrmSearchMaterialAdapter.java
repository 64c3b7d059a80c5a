/*
 * Shows searched materials as rows, each with its stock count and a delivery-amount counter made
 * of plus and minus buttons and a number field, and keeps a running list of materials whose
 * delivery amount is above zero. getView binds a recycled row, then wires plus, minus and
 * text-change handlers that change the bean's delivery amount and call updateDeliverySelection.
 * That method adds, updates or removes the bean in selectedMaterials by material id and passes the
 * list to the listener. Many edits end with notifyDataSetChanged so rows rebind from the beans,
 * which is why each bind detaches the row's old text watcher before setting the field's text.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料搜索结果列表
 */
public class CrmSearchMaterialAdapter extends BaseAdapter<CrmMaterialBean> {

    private Context context;
    /**
     * Null until the first updateDeliverySelection call. After that it holds beans whose delivery
     * amount is above zero, at most one per material id.
     */
    private List<CrmMaterialBean> selectedMaterials;
    /**
     * May stay null, in which case selection changes are recorded but reported to no one.
     */
    private OnSelectChangeListener onSelectChangeListener;

    public CrmSearchMaterialAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_crm_search_material, null);
            CrmSearchMaterialViewHolder holder = new CrmSearchMaterialViewHolder(convertView);
            convertView.setTag(holder);
        }
        final CrmSearchMaterialViewHolder tag = (CrmSearchMaterialViewHolder)convertView.getTag();
        // The position is stored on the input so the watcher, which outlives this bind, looks up
        // whichever item the recycled row shows now rather than the one it was built for.
        tag.numberInput.setTag(position);
        // Detached before setText below. Otherwise binding would fire a watcher and write the
        // displayed number back into a bean as if the user had typed it.
        if (tag.watcher != null) {
            tag.numberInput.removeTextChangedListener(tag.watcher);
        }
        final CrmMaterialBean material = getItem(position);
        // A null item returns the row with no watcher attached and its old texts left in place.
        if (material == null) {
            return convertView;
        }
        final int currentAmount = material.getMaterialCurrentAmount();
        final int deliveryAmount = material.getDeliveryAmount();
        // Only the first row shows the top divider.
        if (position == 0) {
            tag.divider.setVisibility(View.VISIBLE);
        } else {
            tag.divider.setVisibility(View.GONE);
        }
        tag.materialNumberView.setText(material.getMaterialNo());
        tag.materialNameView.setText(material.getMaterialName());
        tag.materialUnitView.setText(material.getMaterialUnit());
        tag.availableCountView.setText("" + currentAmount);
        // With no stock (zero or less) the plus button is hidden, so the row offers no way to add.
        if (currentAmount <= 0) {
            tag.addView.setVisibility(View.GONE);
        } else {
            tag.addView.setVisibility(View.VISIBLE);
        }
        if (deliveryAmount == 0) {//未加入领料数量 只显示+号 不能点减 输入框也不能编辑
            tag.showAddOnly();
            tag.addView.setEnabled(true);
            tag.minusView.setEnabled(false);
        } else {
            tag.showCounter();
            tag.minusView.setEnabled(true);
            tag.addView.setEnabled(true);
            tag.numberInput.setText("" + deliveryAmount);
            // Example: stock 5 and delivery 5 disable plus. Minus stays enabled, so the amount can
            // still go down.
            if (deliveryAmount == currentAmount) {
                tag.addView.setEnabled(false);//领用数量==库存数量 不可再添加数量
            }
        }
        tag.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is re-read from the bean at click time because the value captured at
                // bind may have gone stale through typing. Example: stock 3, amount 2 gives 3
                // after the click, and the rebind then disables plus.
                int deliveryAmount = material.getDeliveryAmount();//现有加入领料数量
                if (deliveryAmount < currentAmount) {//数量<库存
                    material.setDeliveryAmount(++deliveryAmount);//加入领料数量++
                    updateDeliverySelection(material);
                    notifyDataSetChanged();
                }
            }
        });
        tag.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int deliveryAmount = material.getDeliveryAmount();//现有加入领料数量
                if (deliveryAmount > 0) {//初始值--
                    material.setDeliveryAmount(--deliveryAmount);
                    // The selection is only touched when the amount reaches zero, which removes
                    // the material. A drop from 3 to 2 changes the bean but makes no listener
                    // call.
                    if (deliveryAmount == 0) {//领料数量减完 移除领料 删掉数据 刷新
                        updateDeliverySelection(material);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // Parses the typed text, keeps the amount within 0 to stock, and always ends by updating
        // the selection.
        tag.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The position comes from the input's tag, not the bind-time position, because the
                // row may have been recycled for another item.
                final int position = (Integer) tag.numberInput.getTag();
                CrmMaterialBean materialBean = getItem(position);
                if (materialBean == null) {
                    return;
                }
                final int currentAmount = materialBean.getMaterialCurrentAmount();
                if (!TextUtils.isEmpty(content)) {
                    int contentInt;
                    try {
                        contentInt = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        // Text that does not parse as an int becomes -1 if it starts with a minus
                        // sign, and Integer.MAX_VALUE otherwise. MAX_VALUE falls into the
                        // above-stock branch, so "99999999999" with stock 4 sets the amount to 4.
                        contentInt = content.startsWith("-") ? -1 : Integer.MAX_VALUE;
                    }
                    // Zero rebinds the row, and the row turns add-only with the input hidden.
                    if (contentInt == 0) {//情况输入框
                        materialBean.setDeliveryAmount(contentInt);
                        notifyDataSetChanged();
                    } else if (contentInt > 0 && contentInt < currentAmount) {//输入框数字小于材料最大值
                        materialBean.setDeliveryAmount(contentInt);
                    } else if (contentInt == currentAmount) {
                        materialBean.setDeliveryAmount(contentInt);
                        notifyDataSetChanged();
                    } else if (contentInt < 0) {
                        // Setting the text here runs this watcher again with empty text, which
                        // stores 0 and updates the selection before this call goes on.
                        tag.numberInput.setText("");//-号清空输入框
                        ToastUtil.show(context, "请输入合法值");
                        notifyDataSetChanged();
                    } else if (contentInt > currentAmount) {//输入值大于库存量
                        // Example: stock 4, typed 7. The amount becomes 4 and the rebind writes 4
                        // back into the field.
                        materialBean.setDeliveryAmount(currentAmount);
                        ToastUtil.show(context, "可选的最大数量为" + currentAmount);
                        notifyDataSetChanged();
                    }
                } else {//合法值输入完也可以为空
                    // Empty text stores 0 without a rebind, so the field stays visible and empty
                    // until the next bind.
                    materialBean.setDeliveryAmount(0);
                }
                updateDeliverySelection(materialBean);
            }
        };
        tag.numberInput.addTextChangedListener(tag.watcher);
        return convertView;
    }

    /**
     * 选中材料改变监听
     * @param onSelectChangeListener
     */
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * 更新已选材料
     */
    private void updateDeliverySelection(CrmMaterialBean materialBean) {
        // Matching below relies on the material id, so a bean without one is never recorded.
        if (materialBean == null || TextUtils.isEmpty(materialBean.getMaterialId())) {//没急料材料或者关键数据缺失 不处理
            return;
        }
        int deliveryAmount = materialBean.getDeliveryAmount();
        // On the first call the listener hears only if the amount is above zero. Later calls
        // always notify it, even when nothing changed.
        if (selectedMaterials == null) {
            selectedMaterials = new ArrayList<>();
            if (deliveryAmount > 0) {
                selectedMaterials.add(materialBean);
                if (onSelectChangeListener != null) {//装入新增列表 数量>0
                    onSelectChangeListener.onSelectChanged(selectedMaterials);
                }
            }
        } else {
            boolean found = false;
            // Matching is by id, so another bean object with the same id updates the stored one.
            // Removing inside the for-each is followed at once by break, which keeps the iterator
            // from being used after the list changed.
            for (CrmMaterialBean selectedMaterialBean : selectedMaterials) {
                if (materialBean.getMaterialId().equals(selectedMaterialBean.getMaterialId())) {//按等于查询 只能唯一区分一条
                    found = true;
                    if (deliveryAmount > 0) {//数量>0 更新数量 否则移除
                        selectedMaterialBean.setDeliveryAmount(materialBean.getDeliveryAmount());
                    } else {
                        selectedMaterials.remove(selectedMaterialBean);
                    }
                    break;
                }
            }
            // Example: a new id with amount 2 is appended, while a new id with amount 0 is
            // ignored.
            if (!found && deliveryAmount > 0) {//当前数据找不到 增加
                selectedMaterials.add(materialBean);
            }
            if (onSelectChangeListener != null) {//刷新
                // The same list object is passed on every call.
                onSelectChangeListener.onSelectChanged(selectedMaterials);
            }
        }
    }

    /**
     * 材料列表项视图
     */
    public class CrmSearchMaterialViewHolder {
        View divider;
        TextView materialNumberView;
        TextView materialNameView;
        TextView materialUnitView;
        TextView availableCountView;
        TextView addView;
        TextView minusView;
        EditText numberInput;
        /**
         * The watcher last attached to numberInput, kept so the next bind can detach it.
         */
        TextWatcher watcher;

        public CrmSearchMaterialViewHolder(View itemView) {
            this.divider = itemView.findViewById(R.id.view_top_divider);
            this.materialNumberView = (TextView)itemView.findViewById(R.id.tv_material_number);
            this.materialNameView = (TextView)itemView.findViewById(R.id.tv_material_name);
            this.materialUnitView = (TextView)itemView.findViewById(R.id.tv_material_unit);
            this.availableCountView = (TextView)itemView.findViewById(R.id.tv_material_available_count);
            itemView.findViewById(R.id.view_bottom_divider);
            this.addView = (TextView)itemView.findViewById(R.id.tv_add);
            this.minusView = (TextView)itemView.findViewById(R.id.tv_minus);
            this.numberInput = (EditText)itemView.findViewById(R.id.et_number);
        }

        /**
         * Add-only state: just the plus button shows, with a background of its own.
         */
        private void showAddOnly() {
            this.minusView.setVisibility(View.GONE);
            this.numberInput.setVisibility(View.GONE);
            this.addView.setBackground(context.getResources().getDrawable(R.drawable.shape_crm_counter_add_enable_only));
        }

        private void showCounter() {
            this.minusView.setVisibility(View.VISIBLE);
            this.numberInput.setVisibility(View.VISIBLE);
            this.addView.setBackground(context.getResources().getDrawable(R.drawable.selector_crm_bg_counter_add));
        }

    }

    public interface OnSelectChangeListener {
        void onSelectChanged(List<CrmMaterialBean> selection);
    }
}
