/*
 * Binds a list of property payment entries to a RecyclerView, where each entry's own view type
 * picks the row kind: type 1 gives a footer row and any other value gives a payment row. For a
 * payment row, convert shows the room sign, an arrears marker, and this-year and prior-year debt
 * amounts, each shown only when it is above zero. It also wires a history tap that opens the
 * payment records screen for that room, passing the member mobile given at construction.
 * Visibility is set on every bind in both branches, so a reused holder does not keep state from an
 * earlier row.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordIntentBillBean;
import com.taldabex.guanjia.mine.bean.ProprietorPaymentResponse;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class ProprietorPaymentAdapter extends GJBaseRecyclerViewAdapter<ProprietorPaymentAdapter.PaymentHolder, ProprietorPaymentResponse.ProprietorPaymentList> {
    /**
     * Stays null when the one-argument constructor is used; it is passed as is into the records
     * request built on a history tap.
     */
    private String memberMobile;

    public ProprietorPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data itself, so a footer appears only where the list holds
        // an entry whose view type is 1.
        return mList.get(position).getViewType();
    }

    public ProprietorPaymentAdapter(Context context, String memberMobile) {
        super(context);
        this.memberMobile = memberMobile;
    }

    @Override
    protected void convert(PaymentHolder holder, int position) {
        final ProprietorPaymentResponse.ProprietorPaymentList item = getItem(position);
        // Footer holders have no views to fill, so they skip all binding.
        if (!(holder instanceof EmptyHolder)) {
            PaymentItemHolder itemHolder = (PaymentItemHolder) holder;
            if (item != null) {
                itemHolder.houseNameText.setText(item.getRoomSign());
                // The marker shows only when the flag is exactly 1; any other value hides it.
                itemHolder.arrearImage.setVisibility((1 == item.getProprietorPaymentArrearage()) ? View.VISIBLE : View.GONE);
                // The debt block shows when at least one amount is above zero. For example, this
                // year 0 and prior years 120.5 shows the block with only the prior-year row; both
                // 0 hides the block.
                if (!(item.getThisYearDebtAmountDouble() <= 0 && item.getFormerYearDebtAmountDouble() <= 0)) {
                    itemHolder.debtInfoLayout.setVisibility(View.VISIBLE);
                    if (item.getThisYearDebtAmountDouble() > 0) {
                        itemHolder.currentMoneyLayout.setVisibility(View.VISIBLE);
                        // Visibility is decided on the numeric getter, but the text uses the
                        // string getter, so the amount appears exactly as the entry holds it.
                        itemHolder.currentMoneyText.setText("￥" + item.getThisYearDebtAmount());
                    } else {
                        itemHolder.currentMoneyLayout.setVisibility(View.GONE);
                        // Clearing the text keeps a reused holder from showing an amount from
                        // another row.
                        itemHolder.currentMoneyText.setText("");
                    }

                    if (item.getFormerYearDebtAmountDouble() > 0) {
                        itemHolder.pastMoneyLayout.setVisibility(View.VISIBLE);
                        itemHolder.pastMoneyText.setText("￥" + item.getFormerYearDebtAmount());
                    } else {
                        itemHolder.pastMoneyLayout.setVisibility(View.GONE);
                        itemHolder.pastMoneyText.setText("");
                    }

                } else {
                    itemHolder.debtInfoLayout.setVisibility(View.GONE);
                }

                itemHolder.debtInfoLine.setVisibility(View.VISIBLE);
                itemHolder.historyLayout.setVisibility(View.VISIBLE);
                // A new listener is set on each bind and captures this row's item, so a tap always
                // opens the records for the room now shown.
                itemHolder.historyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProprietorPaymentRecordIntentBillBean intentBillBean = new ProprietorPaymentRecordIntentBillBean();
                        intentBillBean.setRoomId(item.getRoomId());
                        intentBillBean.setMemberMobile(memberMobile);
                        ActivityNavigator.startProprietorPaymentRecords(mContext, intentBillBean);
                    }
                });
            } else {
                // With no item, the row is left blank, with every optional part hidden.
                itemHolder.houseNameText.setText("");
                itemHolder.arrearImage.setVisibility(View.GONE);
                itemHolder.currentMoneyLayout.setVisibility(View.GONE);
                itemHolder.debtInfoLayout.setVisibility(View.GONE);
                itemHolder.currentMoneyText.setText("");

                itemHolder.pastMoneyLayout.setVisibility(View.GONE);
                itemHolder.pastMoneyText.setText("");

                itemHolder.debtInfoLine.setVisibility(View.GONE);
                itemHolder.historyLayout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // view type 1 is the "no more data" footer
        if (1 == viewType) {
            view = LayoutInflater.from(mContext).inflate(R.layout.task_no_more_data_layout, parent, false);
            return new EmptyHolder(view);
        }

        // Every view type other than 1 gets a payment row.
        view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new PaymentItemHolder(view);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_proprietor_payment;
    }


    /**
     * Common parent type that lets the adapter handle footer and payment holders through one
     * generic type.
     */
    static class PaymentHolder extends GJBaseRecyclerViewHolder {

        public PaymentHolder(View view) {
            super(view);
        }
    }

    static class EmptyHolder extends PaymentHolder {

        EmptyHolder(View view) {
            super(view);
        }
    }

    static class PaymentItemHolder extends PaymentHolder {

        private TextView houseNameText;
        private ImageView arrearImage;
        private TextView currentMoneyText;
        private TextView pastMoneyText;
        private LinearLayout currentMoneyLayout;
        private LinearLayout pastMoneyLayout;
        private LinearLayout debtInfoLayout;
        private View debtInfoLine;
        private TextView historyText;
        private RelativeLayout historyLayout;

        /**
         * Child views are looked up once here, so convert can set them without searching again.
         */
        public PaymentItemHolder(View view) {
            super(view);
            houseNameText = (TextView) view.findViewById(R.id.item_payment_house);
            arrearImage = (ImageView) view.findViewById(R.id.item_payment_arrear);
            currentMoneyText = (TextView) view.findViewById(R.id.item_payment_info_current_money);
            currentMoneyLayout = (LinearLayout) view.findViewById(R.id.item_payment_info_current_ly);
            pastMoneyText = (TextView) view.findViewById(R.id.item_payment_info_past_money);
            pastMoneyLayout = (LinearLayout) view.findViewById(R.id.item_payment_info_past_ly);
            debtInfoLayout = (LinearLayout) view.findViewById(R.id.item_payment_info_ly);
            debtInfoLine = view.findViewById(R.id.item_payment_info_line);
            historyLayout = (RelativeLayout) view.findViewById(R.id.ll_item_payment_history);
            historyText = (TextView) view.findViewById(R.id.item_payment_history);
        }
    }
}
