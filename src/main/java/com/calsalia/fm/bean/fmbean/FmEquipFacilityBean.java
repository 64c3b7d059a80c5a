/*
 * Groups equipment and facility reference data into several lists: equipment categories (with
 * brands and three parameter-value lists), facility categories, equipment items, facility items
 * and material entries. Each nested item type is Parcelable, so single items or lists can be
 * passed through Android Parcels. The outer holder is not Parcelable, so only its nested items can
 * cross that boundary. Each nested type writes its fields in one fixed order and its Parcel
 * constructor reads them back in the same order, through a static CREATOR. Any field added to a
 * nested type must go into both methods at the same position.
 */
package com.calsalia.fm.bean.fmbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldabex.commonbiz.bean.CrmOrderMaterielBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备设施数据
 */
public class FmEquipFacilityBean {

    /**
     * Stays null until set; no getter or setter here creates an empty list.
     */
    private ArrayList<EquipmentCategoryListBean> equipmentCategoryList ;

    /**
     * A category node: superiorId holds the id of its parent category. It also carries its brand
     * list and the value lists for its key parameter.
     */
    public static class EquipmentCategoryListBean implements Parcelable {
        private String equipmentCategoryId;
        private String equipmentCategoryName;
        private String superiorId;
        private String equipmentCategoryLevel;
        private String managementGranularity;
        private String classificationLevel;
        /**
         * Written as a typed list of FmBrandVoListBean, so its items must be that Parcelable type
         * for the round trip to work.
         */
        private List<FmBrandVoListBean> fmBrandVoList;
        private String keyParameterName;

        public String getEquipmentCategoryId() {
            return equipmentCategoryId;
        }

        public String getEquipmentCategoryName() {
            return equipmentCategoryName;
        }

        public String getClassificationLevel() {
            return classificationLevel;
        }

        public String getEquipmentCategoryLevel() {
            return equipmentCategoryLevel;
        }

        public String getManagementGranularity() {
            return managementGranularity;
        }

        public String getSuperiorId() {
            return superiorId;
        }

        public void setClassificationLevel(String classificationLevel) {
            this.classificationLevel = classificationLevel;
        }

        public void setEquipmentCategoryId(String equipmentCategoryId) {
            this.equipmentCategoryId = equipmentCategoryId;
        }

        public void setEquipmentCategoryLevel(String equipmentCategoryLevel) {
            this.equipmentCategoryLevel = equipmentCategoryLevel;
        }

        public void setEquipmentCategoryName(String equipmentCategoryName) {
            this.equipmentCategoryName = equipmentCategoryName;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public void setSuperiorId(String superiorId) {
            this.superiorId = superiorId;
        }

        public List<FmBrandVoListBean> getFmBrandVoList() {
            return fmBrandVoList;
        }

        public void setFmBrandVoList(List<FmBrandVoListBean> fmBrandVoList) {
            this.fmBrandVoList = fmBrandVoList;
        }

        public String getKeyParameterName() {
            return keyParameterName;
        }

        public void setKeyParameterName(String keyParameterName) {
            this.keyParameterName = keyParameterName;
        }

        /**
         * The three parameter-value lists are declared below their accessors but are parceled like
         * the other fields, in the order three, two, one.
         */
        public List<String> getParamValueThreeList() {
            return paramValueThreeList;
        }

        public void setParamValueThreeList(List<String> paramValueThreeList) {
            this.paramValueThreeList = paramValueThreeList;
        }

        public List<String> getParamValueTwoList() {
            return paramValueTwoList;
        }

        public void setParamValueTwoList(List<String> paramValueTwoList) {
            this.paramValueTwoList = paramValueTwoList;
        }

        public List<String> getParamValueOneList() {
            return paramValueOneList;
        }

        public void setParamValueOneList(List<String> paramValueOneList) {
            this.paramValueOneList = paramValueOneList;
        }

        /**
         * These three lists come last in both writeToParcel and the Parcel constructor, after
         * keyParameterName.
         */
        private List<String> paramValueThreeList;
        private List<String> paramValueTwoList;
        private List<String> paramValueOneList;

        /**
         * Brand entry with just an id and a name, both parceled as strings.
         */
        public static class FmBrandVoListBean implements Parcelable {

            private String fmBrandId;
            private String fmBrandName;

            public String getFmBrandId() {
                return fmBrandId;
            }

            public void setFmBrandId(String fmBrandId) {
                this.fmBrandId = fmBrandId;
            }

            public String getFmBrandName() {
                return fmBrandName;
            }

            public void setFmBrandName(String fmBrandName) {
                this.fmBrandName = fmBrandName;
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id then name; the Parcel constructor below reads them in that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fmBrandId);
                dest.writeString(this.fmBrandName);
            }

            public FmBrandVoListBean() {
            }

            /**
             * Reads the two strings in the order writeToParcel wrote them; swapping them would
             * exchange id and name.
             */
            protected FmBrandVoListBean(Parcel in) {
                this.fmBrandId = in.readString();
                this.fmBrandName = in.readString();
            }

            /**
             * Android looks up this public static CREATOR field when it rebuilds brand items from
             * a Parcel, for example through createTypedArrayList in the enclosing category.
             */
            public static final Creator<FmBrandVoListBean> CREATOR = new Creator<FmBrandVoListBean>() {
                @Override
                public FmBrandVoListBean createFromParcel(Parcel source) {
                    return new FmBrandVoListBean(source);
                }

                @Override
                public FmBrandVoListBean[] newArray(int size) {
                    return new FmBrandVoListBean[size];
                }
            };
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven fields in order: six strings, the brand list, keyParameterName, then the
         * three value lists. The Parcel constructor must read them in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.equipmentCategoryId);
            dest.writeString(this.equipmentCategoryName);
            dest.writeString(this.superiorId);
            dest.writeString(this.equipmentCategoryLevel);
            dest.writeString(this.managementGranularity);
            dest.writeString(this.classificationLevel);
            // writeTypedList writes a marker for a null list, so a null brand list comes back as
            // null rather than empty.
            dest.writeTypedList(this.fmBrandVoList);
            dest.writeString(this.keyParameterName);
            // A null string list is written as a marker and read back as null by
            // createStringArrayList.
            dest.writeStringList(this.paramValueThreeList);
            dest.writeStringList(this.paramValueTwoList);
            dest.writeStringList(this.paramValueOneList);
        }

        /**
         * Needed for code that builds an instance field by field through the setters instead of
         * from a Parcel.
         */
        public EquipmentCategoryListBean() {
        }

        /**
         * Reads the eleven values in the order writeToParcel wrote them; getting one out of step
         * would shift every later field.
         */
        protected EquipmentCategoryListBean(Parcel in) {
            this.equipmentCategoryId = in.readString();
            this.equipmentCategoryName = in.readString();
            this.superiorId = in.readString();
            this.equipmentCategoryLevel = in.readString();
            this.managementGranularity = in.readString();
            this.classificationLevel = in.readString();
            // Rebuilds the brand list through FmBrandVoListBean.CREATOR, the counterpart of
            // writeTypedList in writeToParcel.
            this.fmBrandVoList = in.createTypedArrayList(FmBrandVoListBean.CREATOR);
            this.keyParameterName = in.readString();
            this.paramValueThreeList = in.createStringArrayList();
            this.paramValueTwoList = in.createStringArrayList();
            this.paramValueOneList = in.createStringArrayList();
        }

        /**
         * The entry point Android uses to rebuild category items from a Parcel and to allocate
         * typed arrays of them.
         */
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

    /**
     * A facility category node with six string fields; superiorId holds the id of its parent
     * category, as in the equipment category type.
     */
    public static class FacilityCategoryListBean implements Parcelable {

        private String factilityCategoryId;
        private String factilityCategoryName;
        private String superiorId;
        private String facilityCategoryLevel;
        private String managementGranularity;
        private String classificationLevel;

        public String getClassificationLevel() {
            return classificationLevel;
        }

        public String getFacilityCategoryLevel() {
            return facilityCategoryLevel;
        }

        public String getFactilityCategoryId() {
            return factilityCategoryId;
        }

        public String getFactilityCategoryName() {
            return factilityCategoryName;
        }

        public String getManagementGranularity() {
            return managementGranularity;
        }

        public String getSuperiorId() {
            return superiorId;
        }

        public void setClassificationLevel(String classificationLevel) {
            this.classificationLevel = classificationLevel;
        }

        public void setFacilityCategoryLevel(String facilityCategoryLevel) {
            this.facilityCategoryLevel = facilityCategoryLevel;
        }

        public void setFactilityCategoryId(String factilityCategoryId) {
            this.factilityCategoryId = factilityCategoryId;
        }

        public void setFactilityCategoryName(String factilityCategoryName) {
            this.factilityCategoryName = factilityCategoryName;
        }

        public void setManagementGranularity(String managementGranularity) {
            this.managementGranularity = managementGranularity;
        }

        public void setSuperiorId(String superiorId) {
            this.superiorId = superiorId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, and the Parcel constructor reads them back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.factilityCategoryId);
            dest.writeString(this.factilityCategoryName);
            dest.writeString(this.superiorId);
            dest.writeString(this.facilityCategoryLevel);
            dest.writeString(this.managementGranularity);
            dest.writeString(this.classificationLevel);
        }

        public FacilityCategoryListBean() {
        }

        /**
         * Mirrors writeToParcel field for field; the two must change together.
         */
        protected FacilityCategoryListBean(Parcel in) {
            this.factilityCategoryId = in.readString();
            this.factilityCategoryName = in.readString();
            this.superiorId = in.readString();
            this.facilityCategoryLevel = in.readString();
            this.managementGranularity = in.readString();
            this.classificationLevel = in.readString();
        }

        /**
         * Rebuilds facility category items from a Parcel.
         */
        public static final Creator<FacilityCategoryListBean> CREATOR = new Creator<FacilityCategoryListBean>() {
            @Override
            public FacilityCategoryListBean createFromParcel(Parcel source) {
                return new FacilityCategoryListBean(source);
            }

            @Override
            public FacilityCategoryListBean[] newArray(int size) {
                return new FacilityCategoryListBean[size];
            }
        };
    }

    /**
     * Null until set, like the other list fields of this holder.
     */
    private ArrayList<FacilityCategoryListBean> facilityCategoryList ;
    /**
     * Stays null until set; once set, the items keep their selection, finished and material state
     * in memory.
     */
    private ArrayList<EquipmentListBean> equipmentList ;

    /**
     * A single piece of equipment with its region, group, location and a QR code link. It also
     * holds screen state (finished, selected) and lists of attached materials and parts.
     */
    public static class EquipmentListBean implements Parcelable {
        private String equipmentId;
        private String groupName;
        private String regionId;
        private String regionName;
        private String equipmentCode;
        private String equipmentName;
        private String equipmentCategoryId;
        private String location;
        private String groupId;
        private String qrCodeRelation;

        /**
         * A plain boolean that defaults to false. It is not parceled, so an item rebuilt from a
         * Parcel comes back as not finished.
         */
        private boolean isFinished;

        public boolean isFinished() {
            return isFinished;
        }

        public void setFinished(boolean finished) {
            isFinished = finished;
        }

        /**
         * Defaults to false. Like isFinished, it is left out of writeToParcel, so a parcel round
         * trip resets it.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public String getGroupName() {
            return groupName;
        }

        /**
         * Returns the stored list reference, or null if it was never set.
         */
        public List<FmFinishRequestBean.FmOrderMaterielDtoListBean> getmMaterialList() {
            return mMaterialList;
        }

        public void setmMaterialList(List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList) {
            this.mMaterialList = mMaterialList;
        }

        public List<FmMainPartBean.MainPartCategory.PartCategoryItem> getmPartList() {
            return mPartList;
        }

        public void setmPartList(List<FmMainPartBean.MainPartCategory.PartCategoryItem> mPartList) {
            this.mPartList = mPartList;
        }

        /**
         * Neither this list nor mPartList is written to the Parcel, so both are null on an item
         * rebuilt from one.
         */
        private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList;

        /**
         * Holds FmMainPartBean part items by reference, and is in memory only.
         */
        private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mPartList;


        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getEquipmentCode() {
            return equipmentCode;
        }

        public void setEquipmentCode(String equipmentCode) {
            this.equipmentCode = equipmentCode;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public String getEquipmentCategoryId() {
            return equipmentCategoryId;
        }

        public void setEquipmentCategoryId(String equipmentCategoryId) {
            this.equipmentCategoryId = equipmentCategoryId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the ten string fields, in declaration order ending with qrCodeRelation. The
         * two booleans and the material and part lists are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.equipmentId);
            dest.writeString(this.groupName);
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.equipmentCode);
            dest.writeString(this.equipmentName);
            dest.writeString(this.equipmentCategoryId);
            dest.writeString(this.location);
            dest.writeString(this.groupId);
            dest.writeString(this.qrCodeRelation);
        }

        public EquipmentListBean() {
        }

        /**
         * Reads the ten strings in the order writeToParcel wrote them. Every other field keeps its
         * Java default (false or null).
         */
        protected EquipmentListBean(Parcel in) {
            this.equipmentId = in.readString();
            this.groupName = in.readString();
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.equipmentCode = in.readString();
            this.equipmentName = in.readString();
            this.equipmentCategoryId = in.readString();
            this.location = in.readString();
            this.groupId = in.readString();
            this.qrCodeRelation = in.readString();
        }

        /**
         * Its accessors sit below the Parcel code, but qrCodeRelation is still parceled, as the
         * last string.
         */
        public String getQrCodeRelation() {
            return qrCodeRelation;
        }

        public void setQrCodeRelation(String qrCodeRelation) {
            this.qrCodeRelation = qrCodeRelation;
        }

        /**
         * Rebuilds equipment items from a Parcel through the constructor above.
         */
        public static final Creator<EquipmentListBean> CREATOR = new Creator<EquipmentListBean>() {
            @Override
            public EquipmentListBean createFromParcel(Parcel source) {
                return new EquipmentListBean(source);
            }

            @Override
            public EquipmentListBean[] newArray(int size) {
                return new EquipmentListBean[size];
            }
        };

    }

    /**
     * Material entries of type CrmOrderMaterielBean, kept in an ArrayList like the other lists.
     */
    private ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList ;

    /**
     * Each getter returns the stored ArrayList itself, so edits through the result change this
     * holder.
     */
    public ArrayList<EquipmentCategoryListBean> getEquipmentCategoryList() {
        return equipmentCategoryList;
    }

    public ArrayList<EquipmentListBean> getEquipmentList() {
        return equipmentList;
    }

    public ArrayList<FacilityCategoryListBean> getFacilityCategoryList() {
        return facilityCategoryList;
    }

    public ArrayList<FacilityListBean> getFacilityList() {
        return facilityList;
    }

    public ArrayList<CrmOrderMaterielBean> getMtOrderItemAddDtoList() {
        return mtOrderItemAddDtoList;
    }

    /**
     * Each setter keeps the given list by reference and accepts null.
     */
    public void setEquipmentCategoryList(ArrayList<EquipmentCategoryListBean> equipmentCategoryList) {
        this.equipmentCategoryList = equipmentCategoryList;
    }

    public void setEquipmentList(ArrayList<EquipmentListBean> equipmentList) {
        this.equipmentList = equipmentList;
    }

    public void setFacilityCategoryList(ArrayList<FacilityCategoryListBean> facilityCategoryList) {
        this.facilityCategoryList = facilityCategoryList;
    }

    /**
     * Stores a list of FacilityListBean items, a type declared outside this class.
     */
    public void setFacilityList(ArrayList<FacilityListBean> facilityList) {
        this.facilityList = facilityList;
    }

    public void setMtOrderItemAddDtoList(ArrayList<CrmOrderMaterielBean> mtOrderItemAddDtoList) {
        this.mtOrderItemAddDtoList = mtOrderItemAddDtoList;
    }

    /**
     * Declared last but used by getFacilityList and setFacilityList above; null until set.
     */
    private ArrayList<FacilityListBean> facilityList;



}
