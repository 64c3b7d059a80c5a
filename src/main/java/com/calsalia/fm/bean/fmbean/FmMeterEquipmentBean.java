/*
 * Carries a meter-equipment result made of message and toast strings, a total count and three
 * lists (equipment categories, facilities and meter equipment), and moves it through a Parcel.
 * writeToParcel writes the two strings, then the count, then the three lists with writeTypedList.
 * The Parcel constructor reads them back in the same order, building each list through its element
 * type's CREATOR. EquipmentCategoryListBean's own layout mixes strings and ints, so both sides of
 * every level must keep the same field order and types.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The lists are typed as ArrayList, the type createTypedArrayList returns, so the constructor can
 * assign them directly.
 */
public class FmMeterEquipmentBean implements Parcelable {
    /**
     * message :
     * toast :
     */

    private String message;
    private String toast;
    /**
     * Stored separately from the lists; nothing here keeps it equal to any list's size.
     */
    private int totalCount;
    private ArrayList<EquipmentCategoryListBean> equipmentCategoryList;
    private ArrayList<FacilityListBean> facilityList;
    private ArrayList<MeterEquipmentListBean> meterEquipmentList;

    public ArrayList<EquipmentCategoryListBean> getEquipmentCategoryList() {
        return equipmentCategoryList;
    }

    public void setEquipmentCategoryList(ArrayList<EquipmentCategoryListBean> equipmentCategoryList) {
        this.equipmentCategoryList = equipmentCategoryList;
    }

    public ArrayList<FacilityListBean> getFacilityList() {
        return facilityList;
    }

    public void setFacilityList(ArrayList<FacilityListBean> facilityList) {
        this.facilityList = facilityList;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MeterEquipmentListBean> getMeterEquipmentList() {
        return meterEquipmentList;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeterEquipmentList(ArrayList<MeterEquipmentListBean> meterEquipmentList) {
        this.meterEquipmentList = meterEquipmentList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One equipment category. The id and superiorId are strings, while level and type are ints,
     * and the parcel order is string, int, string, string, int.
     */
    public static class EquipmentCategoryListBean implements Parcelable {
        /**
         * equipmentCategoryId : 1
         * equipmentCategoryLevel : 0
         * equipmentCategoryName : 抄表设备分类
         * superiorId : -1
         * type : 0
         */

        private String equipmentCategoryId;
        private int equipmentCategoryLevel;
        private String equipmentCategoryName;
        private String superiorId;
        private int type;

        public String getEquipmentCategoryId() {
            return equipmentCategoryId;
        }

        public int getEquipmentCategoryLevel() {
            return equipmentCategoryLevel;
        }

        public String getEquipmentCategoryName() {
            return equipmentCategoryName;
        }

        public String getSuperiorId() {
            return superiorId;
        }

        public int getType() {
            return type;
        }

        public void setEquipmentCategoryId(String equipmentCategoryId) {
            this.equipmentCategoryId = equipmentCategoryId;
        }

        public void setEquipmentCategoryLevel(int equipmentCategoryLevel) {
            this.equipmentCategoryLevel = equipmentCategoryLevel;
        }

        public void setEquipmentCategoryName(String equipmentCategoryName) {
            this.equipmentCategoryName = equipmentCategoryName;
        }

        public void setSuperiorId(String superiorId) {
            this.superiorId = superiorId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.equipmentCategoryId);
            dest.writeInt(this.equipmentCategoryLevel);
            dest.writeString(this.equipmentCategoryName);
            dest.writeString(this.superiorId);
            // An int written where the reader expects a string, or the reverse, misaligns every
            // read after it. This sequence and the constructor's must therefore change together.
            dest.writeInt(this.type);
        }

        public EquipmentCategoryListBean() {
        }

        protected EquipmentCategoryListBean(Parcel in) {
            this.equipmentCategoryId = in.readString();
            this.equipmentCategoryLevel = in.readInt();
            this.equipmentCategoryName = in.readString();
            this.superiorId = in.readString();
            this.type = in.readInt();
        }

        public static final Creator<EquipmentCategoryListBean> CREATOR = new Creator<EquipmentCategoryListBean>() {
            @Override
            public EquipmentCategoryListBean createFromParcel(Parcel source) {
                return new EquipmentCategoryListBean(source);
            }

            @Override
            public EquipmentCategoryListBean[] newArray(int size) {
                return new EquipmentCategoryListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.toast);
        dest.writeInt(this.totalCount);
        // The three lists are written in a fixed order. A null list is written as a length of -1
        // and reads back as null; an empty list reads back as an empty list.
        dest.writeTypedList(this.equipmentCategoryList);
        dest.writeTypedList(this.facilityList);
        dest.writeTypedList(this.meterEquipmentList);
    }

    public FmMeterEquipmentBean() {
    }

    protected FmMeterEquipmentBean(Parcel in) {
        this.message = in.readString();
        this.toast = in.readString();
        // totalCount is read between the strings and the lists, matching its place in
        // writeToParcel.
        this.totalCount = in.readInt();
        this.equipmentCategoryList = in.createTypedArrayList(EquipmentCategoryListBean.CREATOR);
        this.facilityList = in.createTypedArrayList(FacilityListBean.CREATOR);
        // Reading the last list consumes the end of this bean's data, so any field added later
        // must be placed at the same position in both methods.
        this.meterEquipmentList = in.createTypedArrayList(MeterEquipmentListBean.CREATOR);
    }

    /**
     * Creator that Parcel readers call to rebuild the bean; newArray supplies an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<FmMeterEquipmentBean> CREATOR = new Parcelable.Creator<FmMeterEquipmentBean>() {
        @Override
        public FmMeterEquipmentBean createFromParcel(Parcel source) {
            return new FmMeterEquipmentBean(source);
        }

        @Override
        public FmMeterEquipmentBean[] newArray(int size) {
            return new FmMeterEquipmentBean[size];
        }
    };
}
