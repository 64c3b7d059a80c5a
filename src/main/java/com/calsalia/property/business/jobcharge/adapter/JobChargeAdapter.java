/*
 * Binds JobChargeInfo rows to list items that show a charge's name, total, formula memo, unit
 * price, quantity and, when allowed, the real charge, and gives each row a delete button. getView
 * reuses a recycled view through the JobChargeViewHolder kept in its tag, then refills every field
 * on each call so no value stays behind from an earlier row. A delete is confirmed in a dialog and
 * then passed to the OnDeleteListener with the row position.
 */
package com.calsalia.property.business.jobcharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.bean.JobChargeInfo;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class JobChargeAdapter extends BaseAdapter<JobChargeInfo> {

    private OnDeleteListener listener;
    private int summaryFlag;
    private int payOnline;

    public JobChargeAdapter(Context context, List<JobChargeInfo> list, OnDeleteListener listener) {
        super(context, list);
        this.listener = listener;
        // Both flags are read once from the current user when the adapter is built, so a later
        // change shows only in a new adapter.
        this.summaryFlag = UserUtils.getInstance().getCrmUserBean().getSummaryFlag();
        this.payOnline = UserUtils.getInstance().getCrmUserBean().getPayOnline();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JobChargeViewHolder mJobViewHolder;
        if (convertView == null) {
            mJobViewHolder = new JobChargeViewHolder();
            convertView = mInflater.inflate(R.layout.item_job_charge_list, null);
            mJobViewHolder.bindViews(convertView);
            convertView.setTag(mJobViewHolder);
        } else {
            mJobViewHolder = (JobChargeViewHolder) convertView.getTag();
        }

        mJobViewHolder.moneyProject.setText(mList.get(position).getCostName() + "  " + mList.get(position).getStanName());

        // Always prints two decimals and at least one integer digit: 12.5 becomes "12.50" and 0
        // becomes "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");

        // getCount must hold a numeric string, because Double.parseDouble throws on null or
        // unparsable text; the same holds for stanPrice, countX and realCount below.
        double d = Double.parseDouble(mList.get(position).getCount());
        mJobViewHolder.small.setText("¥" + df.format(d));

        if (!TextUtils.isEmpty(mList.get(position).getStanFormulaMemo())) {
            mJobViewHolder.moneyAndNum.setText(String.valueOf(mList.get(position).getStanFormulaMemo()));
        } else {
            mJobViewHolder.moneyAndNum.setText("其他");
        }

        String stanFormula = mList.get(position).getStanFormula();
        // stanFormula must not be null. For formulas "4" and "8" the unit price column repeats the
        // total d instead of stanPrice, so a count of "30" shows "¥30.00" in both columns.
        if (!stanFormula.equals("4") && !stanFormula.equals("8")) {
            mJobViewHolder.unitPrice.setText("¥" + df.format(Double.parseDouble(mList.get(position).getStanPrice())));
        } else {
            mJobViewHolder.unitPrice.setText("¥" + df.format(d));
        }

        double number = Double.parseDouble(mList.get(position).getCountX());
        mJobViewHolder.number.setText("" + df.format(number));

        // The real charge and its label show only when realCount is non-empty and summaryFlag or
        // payOnline equals 1. Every other case hides both with GONE, so a recycled view keeps no
        // old value.
        if (!TextUtils.isEmpty(mList.get(position).getRealCount())) {
            if (summaryFlag == 1 || payOnline == 1) {
                mJobViewHolder.realChargeSmall.setVisibility(View.VISIBLE);
                mJobViewHolder.realChargeTabSmall.setVisibility(View.VISIBLE);
                double realCountDouble = Double.parseDouble(mList.get(position).getRealCount());
                mJobViewHolder.realChargeSmall.setText("¥" + df.format(realCountDouble));
            } else {
                mJobViewHolder.realChargeSmall.setVisibility(View.GONE);
                mJobViewHolder.realChargeTabSmall.setVisibility(View.GONE);
            }
        } else {
            mJobViewHolder.realChargeSmall.setVisibility(View.GONE);
            mJobViewHolder.realChargeTabSmall.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a recycled view reports the position it shows
        // now, not the one it was first built for.
        mJobViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirm(mContext, "确定要删除这项费用吗？", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        listener.onDelete(position);
                    }
                });
            }
        });

        return convertView;
    }

    class JobChargeViewHolder {
        TextView moneyProject;
        TextView moneyAndNum;
        TextView small;
        TextView delete;
        TextView unitPrice;
        TextView number;

        TextView realChargeSmall;
        TextView realChargeTabSmall;

        private void bindViews(View view) {

            moneyProject = (TextView) view.findViewById(R.id.item_job_charge_money_project);
            moneyAndNum = (TextView) view.findViewById(R.id.item_job_charge_money_and_num);
            small = (TextView) view.findViewById(R.id.item_job_charge_small);
            delete = (TextView) view.findViewById(R.id.item_job_charge_delect);
            unitPrice = (TextView) view.findViewById(R.id.item_job_charge_unitprice);
            number = (TextView) view.findViewById(R.id.item_job_charge_number);
            realChargeTabSmall = (TextView) view.findViewById(R.id.item_job_real_charge_tab_small);
            realChargeSmall = (TextView) view.findViewById(R.id.item_job_real_charge_small);
        }
    }

    /**
     * Called only after the user confirms the dialog; the adapter itself removes nothing from its
     * list.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
