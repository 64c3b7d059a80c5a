/*
 * Lists the people billed for one room, showing name, masked phone, prestored balance, bank-pay
 * support, arrears and customer type. Buttons on each row open payment history or bill detail.
 * setRoomInfo must be called before either button is tapped, because buildBillIntent reads the
 * stored room and region name to fill the IntentBillBean passed to both screens.
 * onCreateViewHolder returns an empty-state holder for view type 1 and an item holder for any
 * other type. convert binds only item holders.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.mine.bean.HouseArchivesPaymentBean;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class HouseArchivesPaymentAdapter extends GJBaseRecyclerViewAdapter<HouseArchivesPaymentAdapter.HouseArchivesPaymentViewHolder, HouseArchivesPaymentBean.UrgedPayRoomBean.UrgedPayPeopleBean> {

    private HouseArchivesPaymentBean.UrgedPayRoomBean room;
    private String regionName;

    public HouseArchivesPaymentAdapter(Context context) {
        super(context);
    }

    public void setRoomInfo(HouseArchivesPaymentBean.UrgedPayRoomBean room, String regionName) {
        this.room = room;
        this.regionName = regionName;
    }

    @Override
    protected void convert(HouseArchivesPaymentViewHolder holder, int i) {
        HouseArchivesPaymentBean.UrgedPayRoomBean.UrgedPayPeopleBean bean = getItem(i);
        // Empty-state rows carry no data to bind.
        if (!(holder instanceof PaymentEmptyViewHolder)) {
            final PaymentItemViewHolder itemHolder = (PaymentItemViewHolder) holder;
            //布局 PayPeople bean, Room房间信息
            final HouseArchivesPaymentBean.UrgedPayRoomBean.UrgedPayPeopleBean person = mList.get(i);
            if (person != null) {
                //业主 手机号
                itemHolder.ownerView.setText(person.getPersonName());
                if (!TextUtils.isEmpty(person.getMobileNo())) {
                    String phone = person.getMobileNo();
                    // Keeps the first three characters and everything from index 7 onward, masking
                    // indices 3 to 6. For example, "12345678901" becomes "123****8901". A number
                    // shorter than 7 characters has no such middle and shows as it is.
                    phone = phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
                    itemHolder.phoneView.setText(phone);
                } else {
                    itemHolder.phoneView.setText("");
                }
                //预存 银行 欠费
                itemHolder.prestoreView.setText("¥" + String.format("%.2f", person.getPrestoreAmount()));
                // 0 shows "no"; any other value shows "yes".
                itemHolder.bankSupportView.setText(person.getIsBankPay() == 0 ? "否" : "是");
                itemHolder.arrearageView.setText("¥" + String.format("%.2f", person.getDebtAmount()));
                // 客户类型
                String customerType = "临时客户";
                if (!TextUtils.isEmpty(person.getLinkTypeName())) {
                    customerType = person.getLinkTypeName();
                }
                itemHolder.customerTypeView.setText(customerType);
                //缴费记录
                itemHolder.paymentRecordButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QdStatistics.INSTANCE.onEvent("event_BillingForRoom_PaymentRecordsClick", "BillingForRoom_PaymentRecordsClick", null, null);
                        ActivityNavigator.startLevyFeesHistory(mContext, buildBillIntent(person));
                    }
                });
                //查看详情
                itemHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startLevyFeesDetail(mContext,buildBillIntent(person));
                    }
                });
            }
        }
    }

    @NonNull
    private IntentBillBean buildBillIntent(HouseArchivesPaymentBean.UrgedPayRoomBean.UrgedPayPeopleBean person) {
        IntentBillBean bean = new IntentBillBean();
        bean.setMobileNo(person.getMobileNo());
        bean.setPersonId(person.getPersonId());
        bean.setPersonName(person.getPersonName());
        bean.setRoomId(room.getRoomId());
        // The room name joins building, unit and room sign with hyphens. For example, building
        // "A", unit "2" and sign "301" give "A-2-301".
        bean.setRoomName(room.getBuildingName() + "-" + room.getUnit() + "-" + room.getRoomSign());
        bean.setRoomSign(room.getRoomSign());
        bean.setPayStatus(room.getPayStatus());
        // Appending "" always yields a String; a null region name becomes the text "null".
        bean.setRegionName(regionName + "");
        return bean;
    }

    @Override
    public HouseArchivesPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 gets the no-more-data layout; every other type gets a bill row.
        if (1 == viewType) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.task_no_more_data_layout, parent, false);
            return new PaymentEmptyViewHolder(emptyView);
        } else {
            View convertView = mLayoutInflater.inflate(getItemLayoutID(), null);
            return new PaymentItemViewHolder(convertView);
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.levyfees_item_bill_info;
    }

    /**
     * Shared base type, so the adapter's generic holder type covers both the bill row and the
     * empty-state row.
     */
    static class HouseArchivesPaymentViewHolder extends GJBaseRecyclerViewHolder {
        public HouseArchivesPaymentViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class PaymentItemViewHolder extends HouseArchivesPaymentViewHolder {
        TextView customerTypeView, ownerView, phoneView, prestoreView, bankSupportView, arrearageView;
        Button paymentRecordButton;
        TextView detailButton;
        public PaymentItemViewHolder(View convertView) {
            super(convertView);
            customerTypeView = convertView.findViewById(R.id.tv_customer_type);
            ownerView = convertView.findViewById(R.id.tv_room_owner);
            phoneView = convertView.findViewById(R.id.tv_phone_number);
            prestoreView = convertView.findViewById(R.id.tv_prestore_balance);
            TextView bankView = convertView.findViewById(R.id.tv_bank_customer);
            bankSupportView = convertView.findViewById(R.id.tv_support_bank);
            arrearageView = convertView.findViewById(R.id.tv_arrearage_total);
            detailButton = convertView.findViewById(R.id.btn_see_detail);
            paymentRecordButton = convertView.findViewById(R.id.btn_payment_record);
        }
    }

    static class PaymentEmptyViewHolder extends HouseArchivesPaymentViewHolder {
        PaymentEmptyViewHolder(View pEmptyView) {
            super(pEmptyView);
        }
    }
}
