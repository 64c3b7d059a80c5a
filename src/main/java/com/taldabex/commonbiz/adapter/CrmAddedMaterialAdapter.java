/*
 * Shows the materials already added to an order as read-only numbered rows. Each row has a name
 * line, quantity, actual total and the ascription name from the category's options. The delete
 * icon only reports the row's position to the listener set through setOnItemDeleteListener; this
 * adapter does not remove the item itself.
 */
package com.taldabex.commonbiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;
import com.selvevio.plugin.common.library.R;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class CrmAddedMaterialAdapter extends BaseAdapter<CrmOrderMaterielBean> {

    /**
     * May be null. The ascription loop checks this before reading the option list, and the label
     * then stays blank.
     */
    private CrmMaterialCategoryBean.DataBean category;
    public CrmAddedMaterialAdapter(Context context , List<CrmOrderMaterielBean> mList , CrmMaterialCategoryBean.DataBean category) {
        super(context, mList);
        this.category = category;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        AddedMaterialHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pc_item_crm_material_added, null);
            viewHolder = new AddedMaterialHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddedMaterialHolder) convertView.getTag();
        }
        final CrmOrderMaterielBean model = mList.get(position);
        if (null == model) {
            return convertView;
        }
        //序号
        viewHolder.positionView.setText((position + 1) + "、");
        StringBuilder nameBuilder = new StringBuilder();
        // Type name, memo, optional spec name and unit price are joined with "-", then "元" is
        // added. For example: "A-B-S-20元", or "A-B-20元" with no spec name.
        nameBuilder.append(model.getMaterielTypeName()).append("-").append(model.getMaterielMemo()).append("-");
        //判断规格
        if(!TextUtils.isEmpty(model.getSpecsName())){
            nameBuilder.append(model.getSpecsName()).append("-");
        }
        nameBuilder.append(model.getMaterielPrice()).append("元");
        viewHolder.nameView.setText(nameBuilder.toString());
        viewHolder.numberView.setText(model.getMaterielNum() + "");
        viewHolder.totalPriceView.setText(model.getActualPrice() + "元");
        //判断归属
        viewHolder.ascriptionView.setText("");
        for (int i = 0;category != null && i < category.getMaterielBelongList().size();i++) {
            if(model.getAscription() == category.getMaterielBelongList().get(i).getAscription()){
                viewHolder.ascriptionView.setText(category.getMaterielBelongList().get(i).getAscriptionName());
                break;
            }
        }
        //删除
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener != null){
                    deleteListener.onItemDelete(position);
                }
            }
        });
        return convertView;
    }


    class AddedMaterialHolder {
        TextView positionView;
        ImageView deleteView;
        TextView nameView;
        TextView numberView;
        TextView ascriptionView;
        TextView totalPriceView;

        public AddedMaterialHolder(View view) {
            positionView = view.findViewById(R.id.tv_material_position);
            deleteView = view.findViewById(R.id.iv_delete);
            nameView = view.findViewById(R.id.tv_material_name);
            numberView = view.findViewById(R.id.tv_material_number);
            ascriptionView = view.findViewById(R.id.tv_material_ascription);
            totalPriceView = view.findViewById(R.id.tv_material_total_price);
        }
    }

    //删除item
    private ItemDeleteListener deleteListener;
    public void setOnItemDeleteListener(ItemDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }
    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface ItemDeleteListener{
        void onItemDelete(int position);
    }

}
