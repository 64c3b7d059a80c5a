/*
 * Binds one list row per person linked to a room, showing name, masked phone, prestored balance,
 * bank-pay flag, debt total and customer type. Each row has two actions: payment records logs a
 * statistics event and opens the bill history screen, and the detail button opens the bill detail
 * screen. Both actions pass an IntentBillBean built from the row's person plus the room and region
 * supplied through bindRoomInfo. That means bindRoomInfo must be called before any row is tapped,
 * because building the bean reads the room fields.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qd.stat.QdStatistics;
import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.taldabex.paylevyfee.support.LevyFeesNavigator;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class LevyfeesBillListAdapter extends BaseAdapter<LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo> {
    /**
     * Kept separately from the superclass so that inflation and navigation have a Context.
     */
    private Context context;
    /**
     * Shared by every row, since all persons in this list belong to one room; set only through
     * bindRoomInfo.
     */
    private LevyfeesListBean.UrgedPayRoomVos roomInfo;
    /**
     * Copied into each navigation bean unchanged.
     */
    private String regionId, regionName;


    public LevyfeesBillListAdapter(Context context, List<LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.levyfees_item_bill_info, null);
            holder = new PersonViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (PersonViewHolder) convertView.getTag();
        }
        // Item lookup is handled by the framework's BaseAdapter.
        final LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo roomPersonEntity = getItem(position);
        if (null != roomPersonEntity) {
            holder.roomOwnerView.setText(roomPersonEntity.getPersonName());
            String mobileNo = roomPersonEntity.getMobileNo();
            if (!TextUtils.isEmpty(mobileNo)) {
                // Hides the middle four digits, e.g. "12345678901" becomes "123****8901"; a number
                // shorter than 7 characters shows as it is.
                String maskNumber = mobileNo.length() < 7 ? mobileNo : mobileNo.substring(0,3)+"****"+mobileNo.substring(7);
                holder.phoneView.setText(maskNumber);
            } else {
                holder.phoneView.setText("");
            }

            holder.prestoreView.setText("¥" + String.format("%.2f", roomPersonEntity.getPrestoreAmount()));
            // Only 0 shows "否"; any other value, including values other than 1, shows "是".
            holder.supportBankView.setText(roomPersonEntity.getIsBankPay() == 0 ? "否" : "是");

            holder.arrearageView.setText("¥" + String.format("%.2f", roomPersonEntity.getDebtAmount()));
            String linkTypeName = roomPersonEntity.getLinkTypeName();
            // An empty or null customer type falls back to the fixed "临时客户" label.
            if (TextUtils.isEmpty(linkTypeName)) {
                linkTypeName = "临时客户";
            }
            holder.customerTypeView.setText(linkTypeName);

            // Click listeners are replaced on every bind and capture this row's person, so a
            // recycled view always opens the person it is showing now.
            holder.paymentRecordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //房间收费-缴费记录点击
                    QdStatistics.INSTANCE.onEvent("event_BillingForRoom_PaymentRecordsClick","BillingForRoom_PaymentRecordsClick",null,null);

                    // The event is logged before the bean is built and the history screen is
                    // started.
                    IntentBillBean intentBillBean = buildBillIntent(roomPersonEntity);
                    LevyFeesNavigator.startBillHistory(context, intentBillBean);
                }
            });

            holder.detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IntentBillBean intentBillBean = buildBillIntent(roomPersonEntity);
                    LevyFeesNavigator.startBillDetail(context, intentBillBean);
                }
            });
        }
        return convertView;
    }

    @NonNull
    private IntentBillBean buildBillIntent(LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo roomPersonEntity) {
        IntentBillBean intentBillBean = new IntentBillBean();
        intentBillBean.setMobileNo(roomPersonEntity.getMobileNo());
        intentBillBean.setPersonId(roomPersonEntity.getPersonId());
        intentBillBean.setPersonName(roomPersonEntity.getPersonName());
        intentBillBean.setRoomId(roomInfo.getRoomId());
        intentBillBean.setRoomName(roomInfo.getBuildingName() + "-" + roomInfo.getUnit() + "-" + roomInfo.getRoomSign());
        intentBillBean.setRoomSign(roomInfo.getRoomSign());
        intentBillBean.setPayStatus(roomInfo.getPayStatus());
        intentBillBean.setRegionId(regionId);
        intentBillBean.setRegionName(regionName);
        return intentBillBean;
    }


    /**
     * Caches each row's views, including the payment record button, for reuse through the view
     * tag.
     */
    public class PersonViewHolder {
        TextView customerTypeView;
        TextView roomOwnerView;
        TextView phoneView;
        TextView prestoreView; //预存余额
        TextView supportBankView;
        TextView arrearageView; //欠款总额
        TextView detailView;
        Button paymentRecordButton;

        public PersonViewHolder(View view) {
            customerTypeView = (TextView) view.findViewById(R.id.tv_customer_type);
            roomOwnerView = (TextView) view.findViewById(R.id.tv_room_owner);
            phoneView = (TextView) view.findViewById(R.id.tv_phone_number);
            prestoreView = (TextView) view.findViewById(R.id.tv_prestore_balance);
            supportBankView = (TextView) view.findViewById(R.id.tv_support_bank);
            TextView bankCustomerView = (TextView) view.findViewById(R.id.tv_bank_customer);
            arrearageView = (TextView) view.findViewById(R.id.tv_arrearage_total);
            detailView = (TextView) view.findViewById(R.id.btn_see_detail);
            paymentRecordButton = (Button) view.findViewById(R.id.btn_payment_record);
        }
    }


    /**
     * Sets the room and region read by every later row click; calling it again affects only clicks
     * made after the call.
     */
    public void bindRoomInfo(LevyfeesListBean.UrgedPayRoomVos roomInfo, String regionId, String regionName) {
        this.roomInfo = roomInfo;
        this.regionId = regionId;
        this.regionName = regionName;
    }
}
