/*
 * Holds a response with an integer code and a nested DataBean that carries message, toast, an
 * integer orderformStatus, payAmount and a list of CrmJobChargeOrderBean charge lines. Both levels
 * are Parcelable. The outer writeToParcel hands the nested object to writeParcelable, and the
 * nested one writes its list with writeTypedList, which calls each item's own writeToParcel.
 * Reading goes back the same way through the CREATOR fields. Nothing here totals the items or
 * checks payAmount against them.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrmOrderformDetailBean implements Parcelable {

    /**
     * code : 1
     * data : {"message":"","toast":"","orderItem":[{"communityId":"","itemCostId":"","itemCostName":"","itemStandId":"","itemStandName":"","num":"","price":"","expectAmount":"","amount":"","stanFormula":"","memo":"","stanFormulaMemo":"","calcMethod":""}],"orderformStatus":2,"payAmount":""}
     */

    private int code;
    private DataBean data;

    public CrmOrderformDetailBean() {

    }


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // Writes a null marker when data is null, so a response without a payload comes back with
        // data null.
        dest.writeParcelable(this.data, flags);
    }

    protected CrmOrderformDetailBean(Parcel in) {
        this.code = in.readInt();
        // The DataBean class loader lets the class name written by writeParcelable be resolved;
        // code is read first because it was written first.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<CrmOrderformDetailBean> CREATOR = new Creator<CrmOrderformDetailBean>() {
        @Override
        public CrmOrderformDetailBean createFromParcel(Parcel source) {
            return new CrmOrderformDetailBean(source);
        }

        @Override
        public CrmOrderformDetailBean[] newArray(int size) {
            return new CrmOrderformDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {



        private String message;
        private String toast;
        private int orderformStatus;
        private String payAmount;
        /**
         * Keeps the charge lines in order. After a Parcel round trip it comes back as a new
         * ArrayList rather than the same list object, and it comes back null if it was null when
         * written.
         */
        private List<CrmJobChargeOrderBean> orderItem;

        public DataBean() {

        }

        public String getMessage() {
            return message;
        }

        public List<CrmJobChargeOrderBean> getOrderItem() {
            return orderItem;
        }

        public int getOrderformStatus() {
            return orderformStatus;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getToast() {
            return toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderItem(List<CrmJobChargeOrderBean> orderItem) {
            this.orderItem = orderItem;
        }

        public void setOrderformStatus(int orderformStatus) {
            this.orderformStatus = orderformStatus;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, message, orderformStatus, payAmount, orderItem, toast, differs from
            // the field declaration order but must match the Parcel constructor exactly; changing
            // it on one side only misaligns every later read.
            dest.writeString(this.message);
            dest.writeInt(this.orderformStatus);
            dest.writeString(this.payAmount);
            dest.writeTypedList(this.orderItem);
            dest.writeString(this.toast);
        }

        protected DataBean(Parcel in) {
            this.message = in.readString();
            this.orderformStatus = in.readInt();
            this.payAmount = in.readString();
            // Uses CrmJobChargeOrderBean.CREATOR for each entry, so this stretch of the Parcel
            // follows the item class's own field order: for two items, a count of 2 followed by
            // two item blocks.
            this.orderItem = in.createTypedArrayList(CrmJobChargeOrderBean.CREATOR);
            this.toast = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
