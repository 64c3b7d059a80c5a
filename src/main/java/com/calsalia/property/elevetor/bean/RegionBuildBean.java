/*
 * Describes a region's buildings and their equipment as a tree. RegionBuildBean holds a code and a
 * DataEntity, and DataEntity holds region identity, message text, a total count and a list of
 * ListEntity entries. Each ListEntity names a building and a facility and holds a list of
 * EquipmentListEntity records. The outer RegionBuildBean is not Parcelable, so only DataEntity and
 * the types below it can go into a Parcel. Each Parcelable level writes its scalars and then its
 * child list with writeTypedList, and its Parcel constructor reads them back in the same order
 * through the child's CREATOR.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * This class has no parcel support, so to pass the response through a Parcel, pass its data field.
 */
public class RegionBuildBean {

    public int code;
    public DataEntity data;

    /**
     * The region-level payload. regionId is a String here, while facilityId and equipmentId below
     * are ints.
     */
    public static class DataEntity implements Parcelable {

        public String updateTime;
        public String message;
        public String regionId;
        public String regionName;
        public String toast;
        public int totalCount;
        public List<ListEntity> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.updateTime);
            dest.writeString(this.message);
            dest.writeString(this.regionId);
            dest.writeString(this.regionName);
            dest.writeString(this.toast);
            dest.writeInt(this.totalCount);
            // A null list goes out as size -1 and comes back as null from createTypedArrayList,
            // while an empty list comes back empty.
            dest.writeTypedList(this.list);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.updateTime = in.readString();
            this.message = in.readString();
            this.regionId = in.readString();
            this.regionName = in.readString();
            this.toast = in.readString();
            this.totalCount = in.readInt();
            this.list = in.createTypedArrayList(ListEntity.CREATOR);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One building-and-facility entry. facilityId is its only int and is written with writeInt
         * between facilityCode and facilityName.
         */
        public static class ListEntity implements Parcelable {

            public String buildingId;
            public String buildingName;
            public String description;
            public String facilityCode;
            public int facilityId;
            public String facilityName;
            public String regionId;
            public String regionName;
            public List<EquipmentListEntity> equipmentList;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.buildingId);
                dest.writeString(this.buildingName);
                dest.writeString(this.description);
                dest.writeString(this.facilityCode);
                dest.writeInt(this.facilityId);
                dest.writeString(this.facilityName);
                dest.writeString(this.regionId);
                dest.writeString(this.regionName);
                // equipmentList is written last, so it is also read last, after regionName.
                dest.writeTypedList(this.equipmentList);
            }

            public ListEntity() {
            }

            protected ListEntity(Parcel in) {
                this.buildingId = in.readString();
                this.buildingName = in.readString();
                this.description = in.readString();
                this.facilityCode = in.readString();
                this.facilityId = in.readInt();
                this.facilityName = in.readString();
                this.regionId = in.readString();
                this.regionName = in.readString();
                // Passes EquipmentListEntity.CREATOR for each element because writeTypedList
                // stores no class names.
                this.equipmentList = in.createTypedArrayList(EquipmentListEntity.CREATOR);
            }

            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };

            /**
             * A single piece of equipment with codes and names for its category, type, lift type
             * and maintenance company. It also carries its own region and building fields,
             * separate from its parent's.
             */
            public static class EquipmentListEntity implements Parcelable {

                public int equipmentCategoryId;
                public String equipmentCategoryName;
                public String equipmentCode;
                public int equipmentId;
                public String equipmentName;
                public String location;
                public String maintenanceCompany;
                public String maintenanceCompanyName;
                public String regionName;
                public String regionId;
                public String buildingId;
                public String buildingName;
                public int equipmentType;
                public String equipmentTypeName;
                public int liftType;
                public String liftTypeName;
                public String productCode;

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Seventeen fields go out in this order, with ints at positions one, four,
                 * thirteen and fifteen. Here regionName is written before regionId, the reverse of
                 * ListEntity, and the constructor below keeps that same order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.equipmentCategoryId);
                    dest.writeString(this.equipmentCategoryName);
                    dest.writeString(this.equipmentCode);
                    dest.writeInt(this.equipmentId);
                    dest.writeString(this.equipmentName);
                    dest.writeString(this.location);
                    dest.writeString(this.maintenanceCompany);
                    dest.writeString(this.maintenanceCompanyName);
                    dest.writeString(this.regionName);
                    dest.writeString(this.regionId);
                    dest.writeString(this.buildingId);
                    dest.writeString(this.buildingName);
                    dest.writeInt(this.equipmentType);
                    dest.writeString(this.equipmentTypeName);
                    dest.writeInt(this.liftType);
                    dest.writeString(this.liftTypeName);
                    dest.writeString(this.productCode);
                }

                public EquipmentListEntity() {
                }

                /**
                 * If this constructor swapped regionName and regionId to match ListEntity, each
                 * value would load into the other field. Both are Strings, so nothing would fail
                 * at runtime.
                 */
                protected EquipmentListEntity(Parcel in) {
                    this.equipmentCategoryId = in.readInt();
                    this.equipmentCategoryName = in.readString();
                    this.equipmentCode = in.readString();
                    this.equipmentId = in.readInt();
                    this.equipmentName = in.readString();
                    this.location = in.readString();
                    this.maintenanceCompany = in.readString();
                    this.maintenanceCompanyName = in.readString();
                    this.regionName = in.readString();
                    this.regionId = in.readString();
                    this.buildingId = in.readString();
                    this.buildingName = in.readString();
                    this.equipmentType = in.readInt();
                    this.equipmentTypeName = in.readString();
                    this.liftType = in.readInt();
                    this.liftTypeName = in.readString();
                    this.productCode = in.readString();
                }

                /**
                 * Named CREATOR so that ListEntity's createTypedArrayList can build each element.
                 */
                public static final Creator<EquipmentListEntity> CREATOR = new Creator<EquipmentListEntity>() {
                    @Override
                    public EquipmentListEntity createFromParcel(Parcel source) {
                        return new EquipmentListEntity(source);
                    }

                    @Override
                    public EquipmentListEntity[] newArray(int size) {
                        return new EquipmentListEntity[size];
                    }
                };
            }
        }
    }
}
