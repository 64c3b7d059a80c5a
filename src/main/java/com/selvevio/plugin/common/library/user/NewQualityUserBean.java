/*
 * Wraps an int code and a nested DataBean, and both classes flatten themselves into an Android
 * Parcel. The outer bean writes the code first and then the DataBean through writeParcelable; its
 * Parcel constructor reads them back in that order. DataBean writes its string fields and is
 * rebuilt through its own CREATOR.
 */
package com.selvevio.plugin.common.library.user;

import android.os.Parcel;
import android.os.Parcelable;

public class NewQualityUserBean implements Parcelable {

    /**
     * A code that is never set is 0, on a new bean and after parceling.
     */
    private int code;
    private DataBean data;

    public NewQualityUserBean() {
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
        // 0 means the flattened form carries no file descriptors.
        return 0;
    }

    /**
     * Writes the code int and then the data payload, and the Parcel constructor reads them back
     * in the same order. The two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // writeParcelable records the class name of data before its fields; a null data writes
        // only a null marker and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected NewQualityUserBean(Parcel in) {
        this.code = in.readInt();
        // The class loader resolves the DataBean class name stored by writeParcelable.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android requires this public static final field named CREATOR to rebuild the wrapper from a
     * Parcel.
     */
    public static final Creator<NewQualityUserBean> CREATOR = new Creator<NewQualityUserBean>() {
        @Override
        public NewQualityUserBean createFromParcel(Parcel source) {
            return new NewQualityUserBean(source);
        }

        @Override
        public NewQualityUserBean[] newArray(int size) {
            return new NewQualityUserBean[size];
        }
    };

    /**
     * Nested payload; its writeToParcel writes message, organId and userId in that order, and its
     * Parcel constructor reads them in the same order.
     */
    public static class DataBean implements Parcelable {

        private String message;
        private String organId;
        private Object toast;
        private String userId;

        public DataBean() {
        }

        public String getMessage() {
            return message;
        }

        public String getOrganId() {
            return organId;
        }

        /**
         * Returns toast typed as Object, so a caller must check the runtime type before casting
         * it.
         */
        public Object getToast() {
            return toast;
        }

        public String getUserId() {
            return userId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public void setToast(Object toast) {
            this.toast = toast;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
            dest.writeString(this.organId);
            dest.writeString(this.userId);
        }

        /**
         * Protected so that rebuilding goes through CREATOR; the read order must stay in step with
         * writeToParcel above.
         */
        protected DataBean(Parcel in) {
            this.message = in.readString();
            this.organId = in.readString();
            this.userId = in.readString();
        }

        /**
         * Reached by readParcelable in the outer constructor after the class name is resolved.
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
