/*
 * Holds one page of data tied to a region, with a toast and message text, a page number, a total
 * count and a list of detail entries that each carry their own nested list of configuration beans,
 * and moves it between Android components as a Parcel. The outer bean and the nested
 * PrecutDetailVoList each write their fields in writeToParcel, and each has a Parcel constructor
 * that reads them back. Each class's CREATOR calls that constructor, and the nested list is
 * rebuilt through the element type's CREATOR.
 */
package com.calsalia.property.business.offline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmMasterDataQrBean implements Parcelable {

    /**
     * Public and also reachable through getRegionId/setRegionId; both routes touch the same field.
     */
    public String regionId;//区域编码
    /**
     * toast and message have no getters or setters, so they are filled only by the Parcel
     * constructor and are carried through writeToParcel unchanged.
     */
    private String toast;
    private String message;

    /**
     * A null list survives the Parcel round trip as null, because writeTypedList marks null and
     * createTypedArrayList returns null for that mark.
     */
    private List<PrecutDetailVoList> precutDetailVoList;
    /**
     * Both ints stay 0 when the no-arg constructor is used and no setter is called.
     */
    private int pageNum;
    private int totalCount;

    public int getPageNum() {
        return pageNum;
    }

    public List<PrecutDetailVoList> getPrecutDetailVoList() {
        return precutDetailVoList;
    }

    public String getRegionId() {
        return regionId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPrecutDetailVoList(List<PrecutDetailVoList> precutDetailVoList) {
        this.precutDetailVoList = precutDetailVoList;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is regionId, toast, message, list, pageNum, totalCount. The Parcel constructor reads in this same
        // order, so any change here must be mirrored there, or every later field is misread.
        dest.writeString(this.regionId);
        dest.writeString(this.toast);
        dest.writeString(this.message);
        // Each element is written by its own writeToParcel, so the nested configuration lists
        // travel inside this call.
        dest.writeTypedList(this.precutDetailVoList);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.totalCount);
    }

    /**
     * Leaves every reference field null and both ints 0, ready to be filled through the setters.
     */
    public FmMasterDataQrBean() {
    }

    public static class PrecutDetailVoList implements Parcelable {

        public String code;
        public String ifUse;
        public String targetType;
        private String targetId;

        /**
         * Its element type must expose a CREATOR, since the Parcel constructor rebuilds this list
         * with it.
         */
        private List<DataConfigureDtoListBean> dataConfigureDtoList;
        private String managementGranularity;

        public String getCode() {
            return code;
        }

        public List<DataConfigureDtoListBean> getDataConfigureDtoList() {
            return dataConfigureDtoList;
        }

        public String getIfUse() {
            return ifUse;
        }

        public String getManagementGranularity() {
            return managementGranularity;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDataConfigureDtoList(List<DataConfigureDtoListBean> dataConfigureDtoList) {
            this.dataConfigureDtoList = dataConfigureDtoList;
        }

        public void setIfUse(String ifUse) {
            this.ifUse = ifUse;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is code, ifUse, targetId, targetType, the nested list, then managementGranularity; the Parcel
            // constructor below must read in exactly this order.
            dest.writeString(this.code);
            dest.writeString(this.ifUse);
            dest.writeString(this.targetId);
            dest.writeString(this.targetType);
            dest.writeTypedList(this.dataConfigureDtoList);
            dest.writeString(this.managementGranularity);
        }

        public PrecutDetailVoList() {
        }

        /**
         * Reads back the six values in the order writeToParcel wrote them.
         */
        public PrecutDetailVoList(Parcel in) {
            this.code = in.readString();
            this.ifUse = in.readString();
            this.targetId = in.readString();
            this.targetType = in.readString();
            // Each element is rebuilt by DataConfigureDtoListBean.CREATOR; null comes back as
            // null.
            this.dataConfigureDtoList = in.createTypedArrayList(DataConfigureDtoListBean.CREATOR);
            this.managementGranularity = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild instances; newArray serves typed
         * array creation.
         */
        public static final Creator<PrecutDetailVoList> CREATOR = new Creator<PrecutDetailVoList>() {
            @Override
            public PrecutDetailVoList createFromParcel(Parcel source) {
                return new PrecutDetailVoList(source);
            }

            @Override
            public PrecutDetailVoList[] newArray(int size) {
                return new PrecutDetailVoList[size];
            }
        };
    }

    /**
     * Reads the fields in the order the outer writeToParcel wrote them.
     */
    public FmMasterDataQrBean(Parcel in) {
        this.regionId = in.readString();
        this.toast = in.readString();
        this.message = in.readString();
        // Uses the nested CREATOR, so each element goes through the PrecutDetailVoList Parcel
        // constructor.
        this.precutDetailVoList = in.createTypedArrayList(PrecutDetailVoList.CREATOR);
        this.pageNum = in.readInt();
        this.totalCount = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel straight to the Parcel
     * constructor.
     */
    public static final Creator<FmMasterDataQrBean> CREATOR = new Creator<FmMasterDataQrBean>() {
        @Override
        public FmMasterDataQrBean createFromParcel(Parcel source) {
            return new FmMasterDataQrBean(source);
        }

        @Override
        public FmMasterDataQrBean[] newArray(int size) {
            return new FmMasterDataQrBean[size];
        }
    };
}
