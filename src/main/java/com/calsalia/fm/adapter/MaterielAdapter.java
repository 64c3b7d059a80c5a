/*
 * Lists the materials used on an order as cards, each showing a finish time, a material note and
 * an amount. getView recycles rows through a tagged holder. It sets the connector views, the
 * bottom line and the corner background from the row's index in the inherited list. Labels and the
 * currency suffix are added to the text as it is built.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmMaterielPageBean;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class MaterielAdapter extends BaseAdapter<FmMaterielPageBean.FixOrderMaterielDto.OrderMaterielDtos> {
    public MaterielAdapter(Context context, List<FmMaterielPageBean.FixOrderMaterielDto.OrderMaterielDtos> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // The layout is inflated and bound once per new row, and later reuses fetch the holder
        // from the tag.
        MaterielViewHolder holder = null;
        if (convertview == null) {
            holder = new MaterielViewHolder();
            convertview = mInflater.inflate(R.layout.item_master_materiel, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (MaterielViewHolder) convertview.getTag();
        }

        // Position 0 is checked first. A one-item list therefore keeps the side-only background
        // and the visible bottom line here, hides the lower connector, and never gets the last-row
        // styling.
        if (position == 0) {
            if (mList.size() == 1) {

                holder.bottomView.setVisibility(View.GONE);
            } else {
                holder.bottomView.setVisibility(View.VISIBLE);

            }
            holder.topView.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.materialLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        } else if (position == (mList.size() - 1)) {
            // The last of several rows keeps the connector above it and ends the card with
            // bottom-rounded corners.
            holder.topView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
            // INVISIBLE, not GONE, hides the bottom line while keeping its space, so the last row
            // has the same height as the others.
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.materialLayout.setBackgroundResource(R.drawable.shape_bg_fff_botton_corner_4);

        } else {
            // Middle rows restore all connectors and the line, in case the recycled view last
            // showed the final row.
            holder.topView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.materialLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }
        FmMaterielPageBean.FixOrderMaterielDto.OrderMaterielDtos materiel = mList.get(position);

        String finishTime = materiel.getFinishTime();
        String materielMemo = materiel.getMaterielMemo();
        String materielPrice = materiel.getMaterielPrice();
        // The finish time goes through TimeUtils with a pattern that includes seconds, after a
        // fixed label.
        holder.finishTimeText.setText("完成时间:  " + TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", finishTime));
        holder.memoText.setText("物料:  " + materielMemo);
        // The price string is shown as given between the amount label and the currency unit. A
        // null price would appear as the word null.
        holder.priceText.setText("金额:  " + materielPrice + "元");


        return convertview;
    }


    /**
     * Holds the text and decoration views of one material row, bound once when the row is
     * inflated.
     */
    class MaterielViewHolder {

        private TextView finishTimeText;

        private TextView memoText;

        private TextView priceText;

        private View topView;
        private View bottomView;
        private View bottomLine;
        private LinearLayout materialLayout;


        /**
         * Each field is bound by id from the material item layout.
         */
        public void bindViews(View view) {
            topView = view.findViewById(R.id.v_item_ofollow_top);
            bottomView = view.findViewById(R.id.v_item_ofollow_bottom);
            bottomLine = view.findViewById(R.id.v_item_ofollow_bottomLine);
            finishTimeText = (TextView) view.findViewById(R.id.tv_item_finishTime);
            memoText = (TextView) view.findViewById(R.id.tv_item_materielMemo);
            priceText = (TextView) view.findViewById(R.id.tv_item_materielPrice);
            materialLayout = (LinearLayout) view.findViewById(R.id.ll_material);
            bottomLine = view.findViewById(R.id.v_item_ofollow_bottomLine);
        }
    }
}
