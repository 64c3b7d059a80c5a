/*
 * Holds a response with an integer code and a nested DataBean of four strings: message, toast,
 * qrcode and payAmount. Both levels are Parcelable, so the whole response can pass between Android
 * components. The outer writeToParcel hands the nested object to writeParcelable, which calls the
 * nested writeToParcel. Values are stored as received, and nothing here interprets code or parses
 * payAmount.
 */
package com.calsalia.property.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrmJobChargeQrCodeBean implements Parcelable {

    /**
     * code : 1
     * data : {"message":"","toast":"","qrcode":"","payAmount":""}
     */

    private int code;
    private DataBean data;

    public CrmJobChargeQrCodeBean() {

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
        // writeParcelable records the nested class name before its fields and writes a null marker
        // when data is null, so the reader gets null back rather than an empty DataBean.
        dest.writeParcelable(this.data, flags);
    }

    protected CrmJobChargeQrCodeBean(Parcel in) {
        this.code = in.readInt();
        // The DataBean class loader is passed so that the class name written above can be
        // resolved; the int is read first because it was written first.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<CrmJobChargeQrCodeBean> CREATOR = new Creator<CrmJobChargeQrCodeBean>() {
        @Override
        public CrmJobChargeQrCodeBean createFromParcel(Parcel source) {
            return new CrmJobChargeQrCodeBean(source);
        }

        @Override
        public CrmJobChargeQrCodeBean[] newArray(int size) {
            return new CrmJobChargeQrCodeBean[size];
        }
    };

    /**
     * Nested payload. Its four strings are written and read in the same order, message, toast,
     * qrcode, payAmount, and any change to one side must be made on the other.
     */
    public static class DataBean implements Parcelable {



        private String message;
        private String toast;
        private String qrcode;
        private String payAmount;

        public DataBean() {

        }

        public String getMessage() {
            return message;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getToast() {
            return toast;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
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
            dest.writeString(this.message);
            dest.writeString(this.toast);
            dest.writeString(this.qrcode);
            dest.writeString(this.payAmount);
        }

        protected DataBean(Parcel in) {
            this.message = in.readString();
            this.toast = in.readString();
            this.qrcode = in.readString();
            this.payAmount = in.readString();
        }

        /**
         * Lets readParcelable rebuild the nested payload from a Parcel.
         */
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
