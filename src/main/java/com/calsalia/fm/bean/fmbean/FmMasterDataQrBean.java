/*
 * Holds a paged result made of a region id, message and toast strings, a page number and a list of
 * detail entries, and moves it through a Parcel. Each detail entry carries several code strings
 * and a list of DataConfigureDtoListBean items. The top-level writeToParcel writes the three
 * strings, then the detail list through each entry's writeToParcel, then pageNum last. The Parcel
 * constructor reads in that same order, rebuilding entries through PrecutDetailVoList.CREATOR and
 * their nested lists through DataConfigureDtoListBean.CREATOR.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FmMasterDataQrBean implements Parcelable {
    /**
     * Public as well as exposed through getRegionId and setRegionId, so code can change it without
     * going through the setter.
     */
    public String regionId;
    private String toast;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Defaults to 0 until set. In the parcel it comes after the detail list, not beside the other
     * scalars.
     */
    private int pageNum;
    private String message;
    private List<PrecutDetailVoList> precutDetailVoList;


    public int getPageNum() {
        return pageNum;
    }

    public List<PrecutDetailVoList> getPrecutDetailVoList() {
        return precutDetailVoList;
    }


    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPrecutDetailVoList(List<PrecutDetailVoList> precutDetailVoList) {
        this.precutDetailVoList = precutDetailVoList;
    }

    /**
     * One detail entry. Its parcel layout is five strings (code, ifUse, targetId, targetType,
     * managementGranularity) followed by the configure list.
     */
    public static class PrecutDetailVoList implements Parcelable {
        private String typename;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * ifUse : 否
         */
        public String code;

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        /**
         * code, targetType, ifUse and managementGranularity are public fields that also have
         * accessors, so direct writes bypass the setters.
         */
        public String targetType;
        public String ifUse;
        private String targetId;
        private List<DataConfigureDtoListBean> dataConfigureDtoList;
        public String managementGranularity;

        public String getManagementGranularity() {
            return managementGranularity;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<DataConfigureDtoListBean> getDataConfigureDtoList() {
            return dataConfigureDtoList;
        }

        public String getIfUse() {
            return ifUse;
        }


        public void setDataConfigureDtoList(List<DataConfigureDtoListBean> dataConfigureDtoList) {
            this.dataConfigureDtoList = dataConfigureDtoList;
        }

        public void setIfUse(String ifUse) {
            this.ifUse = ifUse;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All five values are strings. A reordering here that is not mirrored in the
            // constructor therefore fails silently: values land in the wrong fields and no
            // exception is thrown.
            dest.writeString(this.code);
            dest.writeString(this.ifUse);
            dest.writeString(this.targetId);
            dest.writeString(this.targetType);
            dest.writeString(this.managementGranularity);
            dest.writeTypedList(this.dataConfigureDtoList);
        }

        public PrecutDetailVoList() {
        }

        /**
         * This constructor is public, unlike the protected Parcel constructors in the other beans,
         * so other code can build an entry from a Parcel directly. It still requires the exact
         * writeToParcel layout.
         */
        public PrecutDetailVoList(Parcel in) {
            this.code = in.readString();
            this.ifUse = in.readString();
            this.targetId = in.readString();
            this.targetType = in.readString();
            this.managementGranularity = in.readString();
            this.dataConfigureDtoList = in.createTypedArrayList(DataConfigureDtoListBean.CREATOR);
        }

        public static final Parcelable.Creator<PrecutDetailVoList> CREATOR = new Parcelable.Creator<PrecutDetailVoList>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes regionId, toast and message as strings, then the list, then pageNum as an int;
        // the constructor below reads them back in this order.
        dest.writeString(this.regionId);
        dest.writeString(this.toast);
        dest.writeString(this.message);
        dest.writeTypedList(this.precutDetailVoList);
        dest.writeInt(this.pageNum);
    }

    public FmMasterDataQrBean() {
    }

    public FmMasterDataQrBean(Parcel in) {
        this.regionId = in.readString();
        this.toast = in.readString();
        this.message = in.readString();
        // The list must be read before pageNum because pageNum sits after it in the parcel. A null
        // list reads back as null.
        this.precutDetailVoList = in.createTypedArrayList(PrecutDetailVoList.CREATOR);
        this.pageNum = in.readInt();
    }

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
