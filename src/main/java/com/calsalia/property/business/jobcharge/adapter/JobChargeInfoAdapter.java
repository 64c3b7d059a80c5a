/*
 * Binds JobChargeInfo rows to read-only list items showing a charge's name, total, formula memo,
 * unit price, quantity and real charge, with no delete action. getView reuses a recycled view's
 * InfoViewHolder from its tag and refills every field on each call. The values are formatted as in
 * JobChargeAdapter, but the real charge appears whenever it is present, without checking any user
 * flags.
 */
package com.calsalia.property.business.jobcharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class JobChargeInfoAdapter extends BaseAdapter<JobChargeInfo> {

    public JobChargeInfoAdapter(Context context, List<JobChargeInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        if (convertView == null) {
            holder = new InfoViewHolder();
            convertView = mInflater.inflate(R.layout.item_job_charge_info_list, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InfoViewHolder) convertView.getTag();
        }

        holder.moneyProject.setText(mList.get(position).getCostName() + "  " + mList.get(position).getStanName());

        // Always two decimals and at least one integer digit: 7 prints "7.00" and 3.456 prints
        // "3.46".
        DecimalFormat df = new DecimalFormat("######0.00");

        // getCount, getStanPrice, getCountX and getRealCount must return numeric strings, because
        // Double.parseDouble throws on null or unparsable text.
        double d = Double.parseDouble(mList.get(position).getCount());
        holder.small.setText("¥" + df.format(d));

        // An empty or null memo falls back to a fixed label.
        if (!TextUtils.isEmpty(mList.get(position).getStanFormulaMemo())) {
            holder.moneyAndNum.setText(String.valueOf(mList.get(position).getStanFormulaMemo()));
        } else {
            holder.moneyAndNum.setText("其他");
        }

        String stanFormula = mList.get(position).getStanFormula();
        // stanFormula must not be null. For formulas "4" and "8" the unit price shows the total d
        // instead of stanPrice.
        if (!stanFormula.equals("4") && !stanFormula.equals("8")) {
            holder.unitPrice.setText("¥" + df.format(Double.parseDouble(mList.get(position).getStanPrice())));
        } else {
            holder.unitPrice.setText("¥" + df.format(d));
        }

        double number = Double.parseDouble(mList.get(position).getCountX());
        holder.number.setText("" + df.format(number));

        // Visibility is set in both branches, so a recycled row that showed a real charge hides it
        // when this row has none.
        if (!TextUtils.isEmpty(mList.get(position).getRealCount())) {
            holder.realChargeTabSmall.setVisibility(View.VISIBLE);
            holder.realChargeSmall.setVisibility(View.VISIBLE);
            double realCountDouble = Double.parseDouble(mList.get(position).getRealCount());
            holder.realChargeSmall.setText("¥" + df.format(realCountDouble));
        } else {
            holder.realChargeTabSmall.setVisibility(View.GONE);
            holder.realChargeSmall.setVisibility(View.GONE);
        }

        return convertView;
    }

    class InfoViewHolder {
        TextView moneyProject;
        TextView moneyAndNum;
        TextView small;
        TextView unitPrice;
        TextView number;

        TextView realChargeSmall;
        TextView realChargeTabSmall;

        private void bindViews(View view) {
            moneyProject = (TextView) view.findViewById(R.id.item_job_charge_money_project);
            moneyAndNum = (TextView) view.findViewById(R.id.item_job_charge_money_and_num);
            small = (TextView) view.findViewById(R.id.item_job_charge_small);
            unitPrice = (TextView) view.findViewById(R.id.item_job_charge_unitprice);
            number = (TextView) view.findViewById(R.id.item_job_charge_number);
            realChargeTabSmall = (TextView) view.findViewById(R.id.item_job_real_charge_tab_small);
            realChargeSmall = (TextView) view.findViewById(R.id.item_job_real_charge_small);
        }
    }
}
