/*
 * Binds each material line of an order to an editable row. In the row the user picks one spec tag,
 * changes the quantity with plus and minus or by typing, picks an ascription from the category's
 * options, and may type the actual total price. Every row stores its list position in nameView's
 * tag. Each click listener and text watcher reads that tag when it fires, so a recycled row edits
 * the bean it currently shows. Spec, plus, minus and typed-quantity changes go through
 * updateTotalPrice, which writes unit price times quantity, capped at maxTotalPrice, into the bean
 * and the total-price field. setSelection names one row and column whose label getView paints red
 * on the next bind.
 */
package com.taldabex.commonbiz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.taldabex.commonbiz.bean.SpecsListBean;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CrmAddMaterialAdapter extends BaseAdapter<CrmOrderMaterielBean> {

    /**
     * Upper bound for the total computed in updateTotalPrice. A total typed by hand is only
     * limited by the MyInputFilter built with maxNumber.
     */
    private double maxTotalPrice = 999999.99;
    /**
     * Given with 2 to the MyInputFilter on the total-price field. The quantity field gets no
     * filter here.
     */
    private int maxNumber = 9999999;

    /**
     * Source of getMaterielBelongList, used to label a row's ascription and to build the choice
     * sheet. Both getView and showAscriptionDialog call it without a null check.
     */
    private CrmMaterialCategoryBean.DataBean category;

    public CrmAddMaterialAdapter(Context context , List<CrmOrderMaterielBean> mList , CrmMaterialCategoryBean.DataBean category) {
        super(context, mList);
        this.category = category;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        AddMaterialHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pc_item_crm_add_material, null);
            viewHolder = new AddMaterialHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddMaterialHolder) convertView.getTag();
        }
        final CrmOrderMaterielBean model = mList.get(position);
        if (null == model) {
            return convertView;
        }
        final AddMaterialHolder finalViewHolder = viewHolder;
        // Listeners below capture the holder, not this position. They read this tag when fired, so
        // a reused row acts on the item it shows now.
        viewHolder.nameView.setTag(position);
        // Column 1 marks the spec label, 2 the ascription tip and 3 the total-price tip. Every
        // other case resets the colors, because a recycled row keeps the colors of its last bind.
        if(position == selectedPosition){
            if(selectedColumn == 1){
                viewHolder.specView.setTextColor(Util.getColor(R.color.pc_c_d80202));
            }else{
                viewHolder.specView.setTextColor(Util.getColor(R.color.pc_c4));
            }
            if(selectedColumn == 2){
                viewHolder.ascriptionTip.setTextColor(Util.getColor(R.color.pc_c_d80202));
            }else{
                viewHolder.ascriptionTip.setTextColor(Util.getColor(R.color.pc_c3));
            }
            if(selectedColumn == 3){
                viewHolder.totalPriceTip.setTextColor(Util.getColor(R.color.pc_c_d80202));
            }else{
                viewHolder.totalPriceTip.setTextColor(Util.getColor(R.color.pc_c3));
            }
        }else {
            viewHolder.specView.setTextColor(Util.getColor(R.color.pc_c4));
            viewHolder.ascriptionTip.setTextColor(Util.getColor(R.color.pc_c3));
            viewHolder.totalPriceTip.setTextColor(Util.getColor(R.color.pc_c3));
        }

        //设置物料的名称
        viewHolder.nameView.setText(model.getMaterielTypeName() + "-" + model.getMaterielMemo());
        //减的默认状态
        if(model.getMaterielNum() <= 1){
            viewHolder.minusView.setEnabled(false);
        }else{
            viewHolder.minusView.setEnabled(true);
        }
        //规格标签
        ArrayList<SpecsListBean> specsListBeans = model.getSpecsList();
        //判断是否有规格
        if (!CollectionUtils.isEmpty(specsListBeans)){
            viewHolder.specLayout.setVisibility(View.VISIBLE);
            viewHolder.specFlow.setVisibility(View.VISIBLE);
            // Any selected spec paints the spec label in the normal color again, so a column-1
            // highlight shows only while no spec is chosen.
            for (SpecsListBean bean : specsListBeans) {
                if(bean.isSelected()){
                    viewHolder.specView.setTextColor(Util.getColor(R.color.pc_c4));
                    break;
                }
            }
            // A fresh tag adapter over the bean's own spec list is built on every bind, so tag
            // clicks change that bean's SpecsListBean objects directly.
            final SpecsTagAdapter specsAdapter = new SpecsTagAdapter(specsListBeans);
            viewHolder.specFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    int itemPosition = (int) finalViewHolder.nameView.getTag();
                    CrmOrderMaterielBean bean = getItem(itemPosition);
                    ArrayList<SpecsListBean> specsBeans = bean.getSpecsList();
                    SpecsListBean specsListBean = specsAdapter.getItem(position);
                    // Every spec is deselected first, including the tapped one, so the toggle that
                    // follows always leaves the tapped spec selected. Selection is single and
                    // cannot be cleared by tapping again.
                    for (SpecsListBean specsBean : specsBeans) {
                        if(specsBean.isSelected()){
                            specsBean.setSelected(false);
                        }
                    }
                    specsListBean.setSelected(!specsListBean.isSelected());
                    // For example, spec price 12.5 and quantity 3 store "37.5" here and unit price
                    // "12.5". updateTotalPrice then recomputes with the cap and writes the
                    // formatted value into the field.
                    bean.setActualPrice(specsListBean.getSpecsPrice() * bean.getMaterielNum() + "");
                    bean.setMaterielPrice(specsListBean.getSpecsPrice() + "");
                    bean.setSpecsId(specsListBean.getSpecsId());
                    bean.setSpecsName(specsListBean.getSpecsName());
                    bean.setSpecsPrice(specsListBean.getSpecsPrice() + "");
                    updateTotalPrice(bean , finalViewHolder);
                    finalViewHolder.specView.setTextColor(Util.getColor(R.color.pc_c4));
                    specsAdapter.notifyDataChanged();
                    return true;
                }
            });
            viewHolder.specFlow.setAdapter(specsAdapter);
        } else{
            viewHolder.specLayout.setVisibility(View.GONE);
            viewHolder.specFlow.setVisibility(View.GONE);
        }

        //设置物料归属
        for (int i = 0;i < category.getMaterielBelongList().size();i++) {
            if (model.getAscription() == category.getMaterielBelongList().get(i).getAscription()){
                viewHolder.ascriptionView.setText(category.getMaterielBelongList().get(i).getAscriptionName());
                viewHolder.ascriptionView.setTextColor(Util.getColor(R.color.pc_c3));
                viewHolder.ascriptionTip.setTextColor(Util.getColor(R.color.pc_c3));
                break;
            }
            // Reached on the last option only when no earlier one matched and broke out, so an
            // unmatched ascription shows the "please select" text.
            if(i == category.getMaterielBelongList().size() - 1){
                viewHolder.ascriptionView.setText(Util.getString(R.string.pc_please_select));
                viewHolder.ascriptionView.setTextColor(Util.getColor(R.color.pc_c3));
                viewHolder.ascriptionTip.setTextColor(Util.getColor(R.color.pc_c3));
            }
        }
        //加
        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemPosition = (int) finalViewHolder.nameView.getTag();
                CrmOrderMaterielBean bean = getItem(itemPosition);
                // The new quantity comes from the field's text, not from the bean. An empty field
                // resets the bean to 1 without recomputing the total.
                String count = finalViewHolder.numberEdit.getText().toString().trim();
                if(TextUtils.isEmpty(count)){
                    bean.setMaterielNum(1);
                }else{
                    bean.setMaterielNum(Integer.parseInt(count) + 1);
                    updateTotalPrice(bean , finalViewHolder);
                }
                // Rebinding rewrites numberEdit from the bean and refreshes the minus button's
                // enabled state.
                notifyDataSetChanged();
            }
        });
        //减
        viewHolder.minusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemPosition = (int) finalViewHolder.nameView.getTag();
                CrmOrderMaterielBean bean = getItem(itemPosition);
                String count = finalViewHolder.numberEdit.getText().toString().trim();
                if(TextUtils.isEmpty(count)){
                    bean.setMaterielNum(1);
                }else{
                    // Quantity never drops below 1. For example, a field holding 1 stays at 1, but
                    // the total is still recomputed.
                    int number = Integer.parseInt(count);
                    if(number>1){
                        bean.setMaterielNum(number - 1);
                    }else{
                        bean.setMaterielNum(1);
                    }
                    updateTotalPrice(bean , finalViewHolder);
                }
                notifyDataSetChanged();
            }
        });
        //选择所属
        viewHolder.ascriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemPosition = (int) finalViewHolder.nameView.getTag();
                CrmOrderMaterielBean bean = getItem(itemPosition);
                showAscriptionDialog(bean);
            }
        });

        //输入实付总价
        TextWatcher totalPriceWatcher = createPriceWatcher(finalViewHolder);
        viewHolder.totalPriceEdit.clearFocus();
        viewHolder.numberEdit.clearFocus();
        if(viewHolder.totalPriceEdit.getTag() instanceof TextWatcher){
            viewHolder.totalPriceEdit.removeTextChangedListener((TextWatcher) viewHolder.totalPriceEdit.getTag());
        }
        if(viewHolder.numberEdit.getTag() instanceof  TextWatcher){
            viewHolder.numberEdit.removeTextChangedListener((TextWatcher) viewHolder.numberEdit.getTag());
        }
        if (TextUtils.isEmpty(model.getActualPrice())){
            viewHolder.totalPriceEdit.setText("");
        }else{
            // The stored actual price is parsed and shown through Util.decimalFormat. An empty
            // value shows an empty field.
            viewHolder.totalPriceEdit.setText(Util.decimalFormat(Double.parseDouble(model.getActualPrice())));
        }
        viewHolder.totalPriceEdit.setFilters(new InputFilter[]{new MyInputFilter(maxNumber , 2)});
        viewHolder.totalPriceEdit.addTextChangedListener(totalPriceWatcher);
        viewHolder.totalPriceEdit.setTag(totalPriceWatcher);

        //设置数量
        viewHolder.numberEdit.setText(model.getMaterielNum() + "");
        TextWatcher numberWatcher = createNumberWatcher(finalViewHolder);
        viewHolder.numberEdit.addTextChangedListener(numberWatcher);
        viewHolder.numberEdit.setTag(numberWatcher);

        //分割线
        if(position == mList.size() - 1){
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @NonNull
    private TextWatcher createPriceWatcher(final AddMaterialHolder finalViewHolder) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int itemPosition = (int) finalViewHolder.nameView.getTag();
                String totalPrice = editable.toString().trim();
                CrmOrderMaterielBean itemData = getItem(itemPosition);
                itemData.setActualPrice(totalPrice);
                finalViewHolder.totalPriceTip.setTextColor(Util.getColor(R.color.pc_c3));
            }
        };
    }

    @NonNull
    private TextWatcher createNumberWatcher(final AddMaterialHolder finalViewHolder) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int itemPosition = (int) finalViewHolder.nameView.getTag();
                String number = finalViewHolder.numberEdit.getText().toString().trim();
                CrmOrderMaterielBean itemData = getItem(itemPosition);
                if(TextUtils.isEmpty(number)){
                    itemData.setMaterielNum(1);
                    finalViewHolder.minusView.setEnabled(false);
                }else{
                    finalViewHolder.minusView.setEnabled(true);
                    itemData.setMaterielNum(Integer.parseInt(number));
                    //更新实付总价
                    updateTotalPrice(itemData , finalViewHolder);
                }
            }
        };
    }

    /**
     * 更新实付总价
     * @param bean
     * @param finalViewHolder
     */
    private void updateTotalPrice(CrmOrderMaterielBean bean , AddMaterialHolder finalViewHolder){
        // Returns with nothing changed while the unit price or spec price is empty, so totals
        // follow quantity only after a spec is set. For example, unit price 20 and quantity 60000
        // give 1200000, which is capped to 999999.99. Setting the field's text fires the price
        // watcher, which then stores the formatted text as the actual price.
        double totalPrice;
        String price = bean.getMaterielPrice();
        if(TextUtils.isEmpty(price) || TextUtils.isEmpty(bean.getSpecsPrice())){
            return;
        }
        totalPrice = Double.parseDouble(price) * bean.getMaterielNum();
        if(totalPrice > maxTotalPrice){
            totalPrice = maxTotalPrice;
        }
        bean.setActualPrice(totalPrice + "");
        finalViewHolder.totalPriceEdit.setText(Util.decimalFormat(Double.parseDouble(bean.getActualPrice())));
        finalViewHolder.totalPriceTip.setTextColor(Util.getColor(R.color.pc_c3));
    }


    /**
     * 选择归属
     */
    private void showAscriptionDialog(final CrmOrderMaterielBean bean){
        // Names are built in list order, so the index `which` from the sheet addresses the same
        // option in getMaterielBelongList.
        String[] ascription = new String[category.getMaterielBelongList().size()];
        for (int i = 0;i < category.getMaterielBelongList().size();i++) {
            ascription[i] = category.getMaterielBelongList().get(i).getAscriptionName();
        }
        DialogUtil.showActionSheet(mContext, ascription, false, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet dialog, int which) {
                // Stores the chosen option's ascription code. Rebinding then shows its name
                // through the label loop in getView.
                bean.setAscription(category.getMaterielBelongList().get(which).getAscription());
                notifyDataSetChanged();
            }
        }, Util.getString(R.string.cancel),null);
    }

    /**
     * Both start at 0. Column 0 highlights nothing, so row 0 takes the selected branch but gets
     * only normal colors until setSelection is called.
     */
    private int selectedPosition;
    private int selectedColumn;

    /**
     * Only stores the values, which are read on the next getView. It does not call
     * notifyDataSetChanged itself.
     */
    public void setSelection(int selection , int column) {
        selectedPosition = selection;
        selectedColumn = column;
    }

    /**
     * Caches the row's views once per inflated row, so recycled rows skip repeated findViewById
     * lookups.
     */
    class AddMaterialHolder {
        TextView nameView;
        EditText numberEdit;
        TextView addView;
        TextView minusView;
        TextView specView;
        LinearLayout specLayout;
        TextView ascriptionView;
        TextView ascriptionTip;
        EditText totalPriceEdit;
        TextView totalPriceTip;
        LinearLayout ascriptionLayout;
        TagFlowLayout specFlow;
        View divider;
        public AddMaterialHolder(View view) {
            nameView = view.findViewById(R.id.tv_material_name);
            TextView priceView = view.findViewById(R.id.tv_material_number);
            LinearLayout buyLayout = view.findViewById(R.id.ll_operation);
            minusView = view.findViewById(R.id.tv_minus);
            numberEdit = view.findViewById(R.id.et_number);
            addView = view.findViewById(R.id.tv_add);
            specLayout = view.findViewById(R.id.ll_specification);
            specView = view.findViewById(R.id.tv_material_specification);
            ascriptionView = view.findViewById(R.id.tv_material_ascription);
            specFlow = view.findViewById(R.id.tfl_specification);
            ascriptionLayout = view.findViewById(R.id.ll_crm_material_ascription);
            totalPriceEdit = view.findViewById(R.id.et_material_total_price);
            ascriptionTip = view.findViewById(R.id.tv_ascription_tip);
            totalPriceTip = view.findViewById(R.id.tv_total_price_tip);
            divider = view.findViewById(R.id.line_divider);
        }
    }

}
